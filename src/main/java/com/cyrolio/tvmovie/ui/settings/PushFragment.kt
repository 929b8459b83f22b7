/*
 * Notification settings screen: it shows the reminder time taken from the alarm preference and
 * lets the user change it or open the push topic dialog. The binding is inflated in onCreateView
 * and used from onViewCreated onward, so setReminderTimeText only works while the view exists.
 * Changing the preference sets off a background job that reschedules the reminders of every loaded
 * bookmark list.
 */
package com.cyrolio.tvmovie.ui.settings

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyrolio.tvmovie.R
import com.cyrolio.tvmovie.databinding.FragmentSettingsPushBinding
import com.cyrolio.tvmovie.utils.AlarmPreference
import com.cyrolio.tvmovie.utils.BookmarkManager
import com.cyrolio.tvmovie.utils.showAlarmPreferenceDialog
import com.cleverpush.CleverPush
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject

class PushFragment : SettingsItemFragment() {

    override val gaName: String get() = "Settings_Notifications"
    override val ivwCategory: String get() = "TVMm_Einstellungen"
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        title = resources.getString(R.string.settings_item_notifications)
        binding = FragmentSettingsPushBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops caption updates once the view is destroyed,
        // before the binding would point at a dead view.
        settings.ALARM_PREFERENCE.observe(viewLifecycleOwner, ::setReminderTimeText)
        binding.btnReminder.setOnClickListener {
            // After the preference changes, reschedule all bookmark reminders in the background.
            settings.showAlarmPreferenceDialog(requireContext()) { _ ->
                bookmarks.load()
                    .flatMapCompletable { it.refreshReminders() }
                    .doOnError { Log.e("pushf", "could not reschedule reminders", it) }
                    .onErrorComplete()
                    .subscribeOn(Schedulers.io())
                    .subscribe()
            }
        }
        binding.txtPush.setOnClickListener {
            // Topic selection is handled entirely by the CleverPush SDK's own dialog.
            CleverPush.getInstance(requireContext()).showTopicsDialog()
        }
    }

    internal fun setReminderTimeText(value: AlarmPreference) {
        binding.txtReminderTime.text = value.caption(requireContext())
    }

    /**
     * Reading this before onCreateView has run throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSettingsPushBinding

    /**
     * Resolved lazily from Koin on first access, which here is the first reminder reschedule.
     */
    internal val bookmarks by inject<BookmarkManager.Provider>()


}
