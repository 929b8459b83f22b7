/*
 * Re-arms bookmark reminders once the device finishes booting. The alarm manager provider and
 * database come from Koin lazily on first use. On boot it loads the manager, streams all favorites
 * and schedules a reminder for each broadcast still in the future.
 */
package com.cyrolio.tvmovie.ui.bookmark

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.cyrolio.tvmovie.repository.CacheDefectLevel
import com.cyrolio.tvmovie.repository.TVMovieDatabase
import com.cyrolio.tvmovie.utils.AlarmManager
import io.reactivex.schedulers.Schedulers
import org.koin.java.KoinJavaComponent

class BootReceiver: BroadcastReceiver() {

    private val alarmManagerProvider: AlarmManager.Provider by KoinJavaComponent.inject(AlarmManager.Provider::class.java)
    internal val database: TVMovieDatabase by KoinJavaComponent.inject(TVMovieDatabase::class.java)

    // After a reboot, schedules reminders again for bookmarked broadcasts that haven't started yet.
    override fun onReceive(context: Context?, intent: Intent?) {
        // Any other action, or a null intent, does nothing.
        when (intent?.action) {
            // The io scheduler does the work while blockingAwait holds onReceive until every
            // reminder is scheduled, because the process may be killed once the receiver returns;
            // errors are rethrown here.
            Intent.ACTION_BOOT_COMPLETED -> alarmManagerProvider.load(CacheDefectLevel.MISSING)
                .flatMapCompletable { alarmManager ->
                    database.favoriteDao.enumerateAll().map { it.broadcast }
                        .filter { it.hasNotStarted() }
                        .flatMapCompletable { alarmManager.scheduleReminder(it) }
                }.subscribeOn(Schedulers.io()).blockingAwait()
        }
    }
}
