/*
 * Shows the ad-free settings screen: the user's subscription status and a list of subscription
 * products offered through Play Billing. Content permissions and offered products are merged into
 * one LiveData of pairs. Each pair updates the status text and puts in a new ProductsAdapter.
 * Tapping a product starts the billing flow, or shows a toast if the status is already PAID. The
 * pur conductor is turned off from onResume until onPause.
 */
package com.cyrolio.tvmovie.ui.settings

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.ProductDetails
import com.cyrolio.pur.ContentPermissions
import com.cyrolio.pur.PurStatus
import com.cyrolio.pur.subscription.SubscriptionControl
import com.cyrolio.pur.subscription.getFormattedSubscriptionPrice
import com.cyrolio.tvmovie.R
import com.cyrolio.tvmovie.databinding.FragmentSettingsAdfreeBinding
import com.cyrolio.tvmovie.databinding.ProductBinding
import com.cyrolio.tvmovie.extensions.toast
import com.cyrolio.tvmovie.ui.main.purConductor
import com.cyrolio.utils.livedata.combine
import org.koin.android.ext.android.getKoin

class AdFreeFragment : SettingsItemFragment() {

    private lateinit var binding: FragmentSettingsAdfreeBinding

    private val mSubscriptionControl: SubscriptionControl by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get()
    }

    private val mContentPermissions: ContentPermissions.Provider by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get()
    }

    private val mCombination: LiveData<Pair<ContentPermissions, List<ProductDetails>>>

    init {
        // This runs in the constructor, so both lazy properties are fetched from Koin as soon as
        // the fragment is created.
        mCombination = combine(
            mContentPermissions.contentPermissions,
            mSubscriptionControl.offeredProducts,
        )
    }

    override val ivwCategory: String = "TVMm_Einstellungen"
    override val gaName: String = "Settings_Purchase"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val title = resources.getString(R.string.settings_item_adfree)
        this.title = title

        binding = FragmentSettingsAdfreeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.faq_text).text = Html.fromHtml(
            getString(R.string.pur_faq_text),
        )

        // The observer is tied to the view's lifecycle, so its updates stop when the view is
        // destroyed and start again with a new view.
        mCombination.observe(viewLifecycleOwner) { pair ->
            val isSubscribed = (pair.first.purStatus == PurStatus.PAID)
            val statusText = resources.getString(
                if (isSubscribed) {
                    R.string.settings_adfree_sub
                } else {
                    R.string.settings_adfree_no_sub
                },
            )
            val products = pair.second

            binding.apply {
                txtAdfreeStatus.text = statusText

                // A new adapter is built for every pair. Its click callback keeps that pair's
                // `isSubscribed`, so a status change takes effect only when the next pair arrives.
                containerProducts.adapter = ProductsAdapter(isSubscribed, products) {
                    if (isSubscribed) {
                        context?.toast(resources.getString(R.string.settings_adfree_sub))
                    } else {
                        // `requireActivity()` throws if the fragment is no longer attached when
                        // the tap is handled.
                        mSubscriptionControl.launchBillingFlow(requireActivity(), it)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The pur conductor stays disabled while this screen is visible
        purConductor.disable()
    }

    override fun onPause() {
        // The conductor is turned back on before `super.onPause()`, so each disable in onResume
        // has a matching enable.
        purConductor.enable()
        super.onPause()
    }

    /**
     * The adapter is an inner class so it can use the fragment's `context` and `resources` for
     * drawables and formatted strings.
     */
    inner class ProductsAdapter(
        private val adFree: Boolean,
        private val products: List<ProductDetails>,
        private val onProductClicked: (productDetails: ProductDetails) -> Unit,
    ) : RecyclerView.Adapter<ProductsAdapter.ViewHolder>() {

        inner class ViewHolder(val binding: ProductBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return ViewHolder(ProductBinding.inflate(inflater, parent, false))
        }

        override fun getItemCount(): Int {
            return products.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val productDetails = products[position]

            // When subscribed, every row gets a dark, see-through overlay. `adFree` stays fixed
            // for the adapter's life, so reused rows keep a consistent look.
            if (adFree) {
                holder.binding.root.foreground = ContextCompat.getDrawable(
                    context!!,
                    android.R.drawable.screen_background_dark_transparent,
                )
            }

            // The listener is set again on each bind so that it points to the product now shown in
            // that row.
            holder.binding.root.setOnClickListener {
                onProductClicked(productDetails)
            }
            // The row text fills the product's description and its formatted price into the
            // `settings_adfree_product` string.
            holder.binding.textView.text = resources.getString(
                R.string.settings_adfree_product,
                productDetails.description,
                productDetails.getFormattedSubscriptionPrice(),
            )
        }
    }
}
