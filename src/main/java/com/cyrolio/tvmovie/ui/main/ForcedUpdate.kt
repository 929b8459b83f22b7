package com.cyrolio.tvmovie.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cyrolio.tvmovie.timeline.Now
import com.cyrolio.utils.livedata.combine
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * Singleton holding the [Instant] at which a forced update is enforced.
 */
object ForcedUpdate {
    /**
     * Deadlines are given as Berlin wall-clock time, so conversion follows that zone's
     * daylight-saving offset.
     */
    private val mZone = ZoneId.of("Europe/Berlin")

    /**
     * Instant.MAX stands for no deadline: `now >= deadline` stays false until a real value is set,
     * and the getter's `!!` never sees null.
     */
    private val mDeadline = MutableLiveData<Instant>(Instant.MAX)

    /**
     * [LiveData] whether the forced update is required at the current time as defined by [Now].
     */
    val required: LiveData<Boolean> = combine(mDeadline, Now.instant) { deadline, now ->
        now >= deadline
    }

    /**
     * The [Instant] at which obsolescence should begin to be enforced. Can be obtained
     * from a [LocalDateTime] with [toObsolescenceDeadline].
     */
    var deadline: Instant
        get() = mDeadline.value!!
        set(value) {
            // LiveData.setValue must be called on the main thread.
            mDeadline.value = value
        }

    /**
     * Whether obsolescence is valid at the given time.
     */
    fun isRequiredAt(instant: Instant) = deadline <= instant

    /**
     * Converts a [LocalDateTime] to the value that shall be assigned to [deadline].
     */
    fun LocalDateTime.toObsolescenceDeadline(): Instant = atZone(mZone).toInstant()

    /**
     * Creates a [LiveData] which emits [default] while the update is [required] and
     * the values of this [LiveData] otherwise.
     *
     * @param default The value emitted while the update is required.
     */
    fun <T : Any> LiveData<T>.defaultIfUpdateRequired(default: T): LiveData<T> = combine(required, this) { ohs, data ->
        if (ohs) default else data
    }
}
