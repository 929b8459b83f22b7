/*
 * Binds one switch on the behaviour settings screen to the KEEP_TITLES_VISIBLE setting in both
 * directions. The switch's checked state follows the stored value through an observer tied to the
 * view lifecycle, and each toggle by the user writes the new state back to the store.
 */
package com.cyrolio.tvmovie.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import com.cyrolio.tvmovie.R
import io.reactivex.schedulers.Schedulers

class BehaviourSettingsFragment : SettingsItemFragment() {
    override val gaName = "Settings_Behaviour"
    override val ivwCategory = "TVMm_Einstellungen"
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        title = getString(R.string.settings_behaviour)
        return inflater.inflate(R.layout.fragment_settings_behaviour, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<SwitchCompat>(R.id.keep_titles_visible)?.apply {
            // The observer is bound to viewLifecycleOwner, so updates stop once this view is
            // destroyed.
            settings.KEEP_TITLES_VISIBLE.observe(viewLifecycleOwner){ value ->
                isChecked = value
            }
            // The write runs on the IO scheduler so the store call stays off the main thread;
            // nothing is done with its result.
            setOnCheckedChangeListener { _, state ->
               settings.KEEP_TITLES_VISIBLE.write(state).subscribeOn(Schedulers.io()).subscribe()
            }
        }
    }
}
