/*
 * Deletes bookmarked broadcasts and series. Each favorite deletion first cancels the alarm whose
 * request code is the favorite id parsed as Int, then deletes the favorite in the repository.
 * deleteSeries removes the series record, then loads its favorite ids on the IO scheduler and
 * deletes each one, with the subscription cleared through autoClear. A static helper checks
 * whether two times of day lie within 15 minutes of each other.
 */
package com.cyrolio.tvmovie.ui.bookmark

import android.content.Context
import com.cyrolio.tvmovie.data.favorite.Series
import com.cyrolio.tvmovie.repository.BroadcastRepository
import com.cyrolio.tvmovie.ui.base.BasePresenter
import com.cyrolio.tvmovie.utils.cancelAlarm
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class BookmarkPresenter @Inject constructor(val repository: BroadcastRepository, val context: Context) : BasePresenter<BookmarkView>() {

    /**
     * Every id must parse as an Int, or toInt throws before the repository delete runs. All alarms
     * are cancelled before the batch delete.
     */
    fun deleteMultipleFavorites(ids:List<String>){
        ids.forEach { id ->
            context.cancelAlarm(id.toInt())
        }
        repository.deleteMultipleFavorites(ids)
    }

    fun deleteFavorite(id:String) {
        context.cancelAlarm(id.toInt())
        repository.deleteFavorite(id)
    }

    fun deleteSeries(series: Series) {
        repository.deleteSeries(series.id)
        // The series' favorites are deleted on the IO thread, and errors from the lookup are
        // ignored.
        repository.getFavoritesFromSeries(series.id)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { ids -> ids.forEach { deleteFavorite(it) } },
                        { /* do nothing */ }
                ).autoClear()
    }

    companion object {

        private const val SERIES_TIME_RANGE = 15

        /**
         * @return true if within SERIES_TIME_RANGE, otherwise false
         */
        fun isInSeriesTimeRange(airTime: Date, lastLoadedDay: Date): Boolean {
            val cal = Calendar.getInstance()
            cal.time = lastLoadedDay
            // Time of day is encoded as minutes since midnight, and the date is ignored. For example,
            // 20:15 becomes 1215, which matches air times from 20:00 to 20:30.
            val minutes = cal[Calendar.HOUR_OF_DAY]*60 + cal[Calendar.MINUTE]
            cal.time = airTime
            val minutesAirTime = cal[Calendar.HOUR_OF_DAY]*60 + cal[Calendar.MINUTE]
            // Both bounds are inclusive, and the window does not wrap past midnight. For example,
            // a last loaded time of 00:05 gives -10..20, so an air time of 23:55 (1435) does not
            // match.
            return (minutes - SERIES_TIME_RANGE) <= minutesAirTime && minutesAirTime <= (minutes + SERIES_TIME_RANGE)
        }
    }
}
