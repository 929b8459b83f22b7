/*
 * Runs as a WorkManager job that refreshes the channel bouquet, then fetches the daily tip, stores
 * it and posts a notification for its first broadcast. createWork injects the repository first. It
 * then chains the Rx steps so that the bouquet is in place before the tip is requested.
 */
package com.cyrolio.tvmovie.ui.main

import android.content.Context

import androidx.work.RxWorker
import androidx.work.WorkerParameters

import com.cyrolio.tvmovie.BaseApp
import com.cyrolio.tvmovie.extensions.toMap
import com.cyrolio.tvmovie.repository.BroadcastRepository
import com.cyrolio.tvmovie.utils.NotificationUtils
import com.cyrolio.tvmovie.utils.TimeUtils

import io.reactivex.Single

import javax.inject.Inject

class DailyTipWorker(appContext: Context, workerParams: WorkerParameters) : RxWorker(appContext, workerParams) {

    /**
     * Filled by applicationComponent.inject in createWork, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository : BroadcastRepository


    override fun createWork(): Single<Result> {
        val app = applicationContext as BaseApp
        app.applicationComponent.inject(this)

        // The first non-empty bouquet wins, and if the source ends without one, first falls back
        // to an empty list that is still stored below.
        return repository.getBouquet(false)
            .filter { it.isNotEmpty() }
            .first(listOf())
            .map {
                BroadcastRepository.setBouquet(it)

                repository.channelMap = it.toMap()
            }
            .flatMap {
                repository.getDailyTip()
                    .map {
                        val categories = it.categories
                        // No categories gives failure, while a first category without broadcasts
                        // still gives success and only skips storage and notification.
                        if (categories.isNullOrEmpty())  Result.failure() else {
                            val b = categories[0].broadcasts?.firstOrNull()
                            if (b != null) {
                                it.date = TimeUtils.today
                                repository.insertDailyTip(it)

                                NotificationUtils.cancelNotification(NotificationUtils.DAILY_TIP_ID.toInt(), applicationContext)
                                NotificationUtils.setDailyTipNotification(broadcast = b, context = applicationContext)
                            }

                            Result.success()
                        }
                    }
            }
            .map {
                it
            }
    }

}
