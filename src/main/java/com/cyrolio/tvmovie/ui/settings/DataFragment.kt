/*
 * Data protection settings screen with two entry points. One button replaces this screen with the
 * embedded data protection page and adds the change to the back stack. A second button opens the
 * privacy manager. That button is shown only while purConductor reports the manager as available.
 */
package com.cyrolio.tvmovie.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyrolio.pur.ContentPermissions
import com.cyrolio.tvmovie.R
import com.cyrolio.tvmovie.databinding.FragmentSettingsDataBinding
import com.cyrolio.tvmovie.ui.main.purConductor
import com.cyrolio.tvmovie.ui.main.showPrivacyManager
import org.koin.android.ext.android.inject

class DataFragment: SettingsItemFragment() {
    override val gaName: String = "Settings_Data_Protection"
    override val ivwCategory: String = "TVMm_Einstellungen"
    private lateinit var binding: FragmentSettingsDataBinding
    /**
     * Resolved lazily through Koin on first access.
     */
    private val mContentPermissions: ContentPermissions.Provider by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        title = resources.getString(R.string.settings_item_data_protection)
        binding = FragmentSettingsDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnData.setOnClickListener{
            activity?.apply {
                supportFragmentManager
                    ?.beginTransaction()
                    ?.replace(this@DataFragment.id, DataWebFragment())
                    ?.addToBackStack("SettingsItem")
                    ?.commit()
            }
        }
        // Visibility tracks availability only while this view is alive.
        purConductor.privacyManagerAvailable.observe(viewLifecycleOwner){
            binding.btnPrivacyManager.visibility = if(it) View.VISIBLE else View.GONE
        }
        binding.btnPrivacyManager.setOnClickListener {
            showPrivacyManager()
        }
    }
}
