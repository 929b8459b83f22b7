/*
 * Shows the settings screen: a list of entries, each of which swaps a detail fragment into
 * fragmentContainer through the activity's fragment manager and adds it to the back stack. On
 * tablets, initView opens the first visible entry automatically, and highlightItem marks the
 * chosen row by tracking currentPosition. The version line combines the package's version name and
 * code with the feature snapshot. It is rebuilt on resume, on custom resume and on page selection.
 * The start page dialog reads the stored position, lets the user change it and writes the new one
 * back.
 */
package com.cyrolio.tvmovie.ui.settings

import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.cyrolio.tvmovie.R
import com.cyrolio.tvmovie.databinding.FragmentSettingsBinding
import com.cyrolio.tvmovie.extensions.setSingleClickListener
import com.cyrolio.tvmovie.tracking.ScreenTrackingInfo
import com.cyrolio.tvmovie.ui.base.BaseFragment
import com.cyrolio.tvmovie.ui.main.mainActivity
import com.cyrolio.utils.Option
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SettingsFragment : BaseFragment() {

    private lateinit var binding: FragmentSettingsBinding

    private var isInitialized = false

    /**
     * Lazy because requireContext needs an attached fragment; highlightItem uses these two as the
     * row backgrounds.
     */
    private val unselectedImage by lazy { ContextCompat.getDrawable(requireContext(), R.color.white) }
    private val selectedImage by lazy { ContextCompat.getDrawable(requireContext(), R.color.paleGrey) }

    /**
     * -1 means no row is highlighted. Only highlightItem changes it, and only on tablets, so on
     * phones repeated clicks on one entry open it each time.
     */
    private var currentPosition = -1

    override fun getTrackingInfo() = Option(ScreenTrackingInfo("Settings", "TVMm_Einstellungen"))
    /**
     * Computed once. If NameNotFoundException is thrown, both strings stay empty.
     */
    private val versionCodeAndName by lazy {
        var versionCode = ""
        var versionName = ""
        try {
            val packageInfo = context?.packageManager?.getPackageInfo(requireContext().packageName, 0)
            versionName = packageInfo?.versionName ?: ""
            versionCode = packageInfo?.versionCode.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        Pair(versionCode, versionName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun trackScreen() {
        // On tablets, tracking is done in onPageSelected through recordScreenViewEvents instead.
        if (systemUtils.isTablet().not()) {
            super.trackScreen()
        }
    }

    override fun onResume() {
        super.onResume()
        setVersionText()
    }

    override fun onCustomResume() {
        super.onCustomResume()
        setVersionText()
    }

    override fun onPageSelected() {
        setVersionText()
        mainActivity?.fab?.hide()
        if (systemUtils.isTablet()) {
            recordScreenViewEvents()
        }
    }

    override fun initView() {
        binding.containerRounded?.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_rounded_white)

        // Without Play Services, the ad-free row is hidden and gets no listener, so the tablet
        // default below falls to position 1.
        val playServicesAvailable = systemUtils.checkPlayServices()
        setVersionText()
        if (playServicesAvailable) {
            // Indices 0 to 7 must match both the when in onItemClicked and getViewForItemPosition.
            binding.btnAdfree.setSingleClickListener { onItemClicked(0) }
        } else {
            binding.btnAdfree.visibility = View.GONE
        }
        binding.btnChannel.setSingleClickListener { onItemClicked(1) }
        binding.btnPush.setSingleClickListener { onItemClicked(2) }
        binding.btnImprint.setSingleClickListener { onItemClicked(3) }
        binding.btnContact.setSingleClickListener { onItemClicked(4) }
        binding.btnData.setSingleClickListener { onItemClicked(5) }
        binding.btnTerms.setSingleClickListener { onItemClicked(6) }
        binding.btnBehaviour.setSingleClickListener { onItemClicked(7) }
        binding.btnSp.setSingleClickListener { openStartScreenDialog() }

        if (systemUtils.isTablet()) {
            // Fills the tablet detail pane with the first visible entry instead of leaving it
            // empty.
            onItemClicked(if (playServicesAvailable) 0 else 1)
        }

        isInitialized = true
    }

    private fun openStartScreenDialog() {
        val startPageItems = arrayOf<CharSequence>("Hot7 TV-Tipps", "Übersicht", "Programm")
        // Read the stored start page first so the dialog opens with it preselected
        settings.START_PAGE_POSITION.read()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { storedPosition ->
                    var newChoice = storedPosition
                    val builder = AlertDialog.Builder(context).apply {
                        setTitle(requireActivity().getString(R.string.select_startscreen))
                        setCancelable(true)
                        // The stored position preselects the row. Each tap only updates newChoice,
                        // so cancelling the dialog keeps the old value.
                        setSingleChoiceItems(startPageItems, storedPosition!!) { _, afterCheckedClicked ->
                            newChoice = afterCheckedClicked
                        }
                        // The OK button writes the choice and dismisses the dialog only after the
                        // write completes on the main thread.
                        setNegativeButton("OK") { dialog, _ ->
                            settings.START_PAGE_POSITION.write(newChoice)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe { dialog.dismiss() }
                        }
                    }

                    builder.create().show()
                }
    }

    private fun setVersionText() {
        // Example: versionCode "412" and features text "X" give "412, X". An empty versionCode
        // leaves features unchanged.
        var features: String = Feature.snapshot.features().toString()

        val info = versionCodeAndName
        val versionCode = info.first
        if (versionCode.isNotEmpty()) {
            features = if (features.isEmpty()) versionCode else "$versionCode, $features"
        }

        // The version_text format receives the version name first, then the combined code and
        // features string.
        binding.textVersion.text = String.format(getString(R.string.version_text), info.second, features)

    }

    private fun onItemClicked(position: Int) {
        // Ignores a click on the entry that is already highlighted.
        if (position != currentPosition) {
            // The else branch covers 0 and any other value with AdFreeFragment.
            val fragment = when (position) {
                1 -> ManageChannelsFragment()
                2 -> PushFragment()
                3 -> ImprintFragment()
                4 -> ContactFragment()
                5 -> DataFragment()
                6 -> TermsFragment()
                7 -> BehaviourSettingsFragment()
                else -> AdFreeFragment()
            }
            activity?.supportFragmentManager?.beginTransaction()?.apply {
                // Replaces whatever detail fragment is in the container, so only one entry is
                // shown at a time.
                replace(binding.fragmentContainer.id, fragment)
                addToBackStack("SettingsItem")
                commit()
            }
            if (systemUtils.isTablet()) {
                highlightItem(position)
            }
        }
    }

    private fun highlightItem(position: Int) {
        // On the first call, currentPosition -1 resolves to btnAdfree. Example: a tablet without
        // Play Services calls highlightItem(1), which sets the hidden btnAdfree to white,
        // btnChannel to paleGrey and currentPosition to 1.
        getViewForItemPosition(currentPosition).background = unselectedImage
        getViewForItemPosition(position).background = selectedImage
        currentPosition = position
    }

    /**
     * Any position outside 1..7 resolves to btnAdfree.
     */
    private fun getViewForItemPosition(position: Int): View = when (position) {
        1 -> binding.btnChannel
        2 -> binding.btnPush
        3 -> binding.btnImprint
        4 -> binding.btnContact
        5 -> binding.btnData
        6 -> binding.btnTerms
        7 -> binding.btnBehaviour
        else -> binding.btnAdfree
    }

}
