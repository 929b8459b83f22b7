/*
 * Holds one EPG broadcast as a mutable, serializable record and derives its timing from the
 * airTime and airTimeEnd strings. startInstant and endInstant parse those strings once, truncate
 * them to whole seconds and cache the result in transient fields. The LocalDateTime,
 * epoch-millisecond and hasStarted/hasEnded/isAiring accessors all build on those two instants, so
 * a missing or unparseable time falls back to a fixed bound from the companion object. empty and
 * dehydrated build stripped instances, isSeries classifies by category and genre text, and
 * zattooLink maps channelId to a fixed URL. The caches are filled on first read and never reset,
 * so airTime and airTimeEnd have to be set before any time-based accessor is read.
 */
package com.cyrolio.tvmovie.data

import com.cyrolio.tvmovie.data.detail.Image
import com.cyrolio.tvmovie.data.detail.Rating
import com.cyrolio.tvmovie.timeline.Now
import com.cyrolio.tvmovie.timeline.parseAsDatabaseEpgInstant
import com.cyrolio.utils.Option
import com.cyrolio.utils.Try
import com.cyrolio.utils.getOrDefault

import java.io.Serializable
import java.time.Instant
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale

import kotlin.ReplaceWith

/**
 * Only id is non-null; every other constructor field is a nullable var, so a partially filled
 * instance (see empty) is a normal state. As a data class, equals, hashCode and copy cover only
 * these constructor parameters, so the cached instants and date-times below never affect equality,
 * and a copy starts with empty caches.
 */
data class Broadcast(
    val id: String,

    var channelId: Int?,
    var title: String?,
    var text: String?,
    var airTime: String?,
    var airTimeEnd: String?,
    var bruttoLength: Int?,

    var genreId: Int?,
    var genreName: String?,
    var categoryId: String?,
    var categoryName: String?,

    var isNew: Boolean?,
    var isLive: Boolean?,
    var isHd: Boolean?,
    var is16To9: Boolean?,
    var isDolbyDigital: Boolean?,
    var isLastBroadcast: Boolean?,
    var isYouthProtected: Boolean?,
    var originalTitle: String?,
    var countryOfProduction: String?,
    var showviewNumber: String?,
    var contentId: Int?,
    var referenceNumber: String?,
    var weblink: String?,

    var season: Int?,
    var episode: Int?,
    var previewImage: Image?,

    var subTitle: String?,
    var images: List<Image>?,
    var productionYear: Int?,
    var persons: List<Person>?,
    var imdbId: String?,
    var leadText: String?,
    var ratings: List<Rating>?,
    var conclusion: String?,
    var ageRating: String?,
    var movieStarValue: Int?,

    var hasTrailer: Boolean?,
    var highlightCategory: String?,

    var isDetailed: Boolean = false
) : Serializable {
    /**
     * Caches for the parsed times. They are transient, so Java serialization drops them and they
     * are rebuilt lazily on the first read after deserialization.
     */
    @Transient
    private var mStartInstant: Instant? = null
    /**
     * Cache behind endInstant; it is filled once from airTimeEnd and not cleared afterwards.
     */
    @Transient
    private var mEndInstant: Instant? = null
    /**
     * Cache behind getStartDateTime; it depends on startInstant, so it reflects whatever airTime
     * held when startInstant was first read.
     */
    @Transient
    private var mStartDateTime: LocalDateTime? = null
    /**
     * Cache behind getEndDateTime, derived from endInstant in the same way.
     */
    @Transient
    private var mEndDateTime: LocalDateTime? = null

    /**
     * Case-insensitive substring test on both categoryName and genreName. For example, a
     * categoryName of "Serien" lowercases to "serien", which contains "serie", so this is true.
     * When both fields are null, the result is false.
     */
    val isSeries: Boolean
        get() {
            return containsText(categoryName, "serie") || containsText(genreName, "serie")
        }

    /** Keeps only the id, channel, title and airing times; everything else is reset. */
    fun dehydrated() = empty(id).copy(
        channelId = channelId,
        title = title,
        airTime = airTime,
        airTimeEnd = airTimeEnd,
        bruttoLength = bruttoLength
    )

    /** Parsed lazily from airTime; falls back to distantPast if it can't be parsed. */
    val startInstant: Instant
        get() {
            // Null means "not computed yet". A successful parse and the fallback both produce a
            // non-null value, so parsing runs at most once per instance.
            if (mStartInstant == null) {
                // Changing airTime after this assignment has no effect on startInstant,
                // getStartDateTime or any start-based check for this instance.
                mStartInstant =
                    parseTimestamp(airTime, distantPast)
            }
            // Non-null here because the branch above assigned it whenever it was still null.
            return mStartInstant!!
        }


    /**
     * Parsed lazily from airTimeEnd; falls back to distantFuture, so a broadcast without a
     * readable end time never counts as ended.
     */
    val endInstant: Instant
        get() {
            // The same compute-once pattern as startInstant, with its own cache.
            if (mEndInstant == null) {
                mEndInstant =
                    parseTimestamp(airTimeEnd, distantFuture)
            }
            return mEndInstant!!
        }

    /**
     * Converts startInstant into wall-clock time through Now.epg.atEpgZone and caches the result.
     * Reading it forces startInstant to be computed first.
     */
    fun getStartDateTime(): LocalDateTime {
        if (mStartDateTime == null) {
            mStartDateTime = Now.epg.atEpgZone(startInstant).toLocalDateTime()
        }

        return mStartDateTime!!
    }

    /**
     * Counterpart of getStartDateTime for endInstant. It is cached independently, so the two
     * conversions run only when each is first requested.
     */
    fun getEndDateTime(): LocalDateTime {
        if (mEndDateTime == null) {
            mEndDateTime = Now.epg.atEpgZone(endInstant).toLocalDateTime()
        }

        return mEndDateTime!!
    }

    /**
     * Because the instants are truncated to seconds, these values are always whole multiples of
     * 1000. For example, an airTime of 20:15:30.750 yields a value ending in 30000 ms, not 30750.
     */
    fun getStartEpochMilli(): Long = startInstant.toEpochMilli()
    fun getEndEpochMilli(): Long = endInstant.toEpochMilli()

    @Deprecated(
        "use one of the other representations",
        replaceWith = ReplaceWith("startInstant")
    )
    /**
     * Builds a new java.util.Date from startInstant on every read; nothing is cached for it.
     */
    val startJUDate: Date
        get() = Date.from(startInstant)

    /**
     * The default argument is evaluated on each call, so each call compares against the current
     * clock. hasNotStarted(x) is always the negation of hasStarted(x) for the same argument.
     */
    fun hasNotStarted(currentEpochMillis: Long = System.currentTimeMillis()) = getStartEpochMilli() > currentEpochMillis
    fun hasNotStarted(instant: Instant) = startInstant > instant

    /**
     * The start is inclusive: at exactly the start instant this returns true. A missing start
     * falls back to distantPast, which makes this true for any instant after that bound.
     */
    fun hasStarted(instant: Instant) = startInstant <= instant
    fun hasStarted(currentEpochMillis: Long = System.currentTimeMillis()) = getStartEpochMilli() <= currentEpochMillis

    /**
     * The end is inclusive here: at exactly the end millisecond this returns true, while isAiring
     * at the same moment returns false. For example, with an end of 21:00:00.000, hasEnded at
     * 21:00:00.000 is true.
     */
    fun hasEnded(currentEpochMillis: Long = System.currentTimeMillis()) = getEndEpochMilli() <= currentEpochMillis
    fun hasEnded(instant: Instant) = endInstant <= instant

    /**
     * Half-open range [start, end): at the exact end millisecond this returns false, consistent
     * with hasEnded(now).
     */
    fun isAiring(currentEpochMillis: Long = System.currentTimeMillis()): Boolean {
        // Both values come from the cached, second-truncated instants. Calling isAiring therefore
        // also fills the startInstant and endInstant caches.
        val startEpochMilli = getStartEpochMilli()
        val endEpochMilli = getEndEpochMilli()

        return startEpochMilli <= currentEpochMillis && currentEpochMillis < endEpochMilli
    }

    /**
     * Instant overload with the same half-open rule as the millisecond version. When both times
     * are missing, the range spans distantPast to distantFuture, so the broadcast counts as airing
     * at any instant in between.
     */
    fun isAiring(instant: Instant): Boolean {
        return startInstant <= instant && instant < endInstant
    }

    /**
     * Follows previewImage and then filepath with safe calls; the result is null if either is
     * null. There is no fallback to the images list.
     */
    val fallBackImageURLBig: String?
        get() {
            return previewImage?.filepath?.imageFilepathBig
        }

    /**
     * Same chain as fallBackImageURLBig, but it reads the small variant.
     */
    val fallBackImageURLSmall: String?
        get() = previewImage?.filepath?.imageFilepathSmall

    /**
     * The bounds are built once, when the class is first initialized. Both are anchored in the EPG
     * zone through Now.epg.atEpgZone, so the fallback instants depend on that zone.
     */
    companion object {
        /**
         * The fallback for a missing or unparseable airTime. It is early enough that hasStarted
         * and hasEnded comparisons against it behave as "long ago".
         */
        private val distantPast: Instant = Now.epg.atEpgZone(LocalDateTime.of(1901, 1, 1, 0, 0, 0, 0)).toInstant()
        /**
         * The fallback for a missing or unparseable airTimeEnd. It keeps hasEnded false and
         * isAiring bounded on the end side.
         */
        private val distantFuture: Instant = Now.epg.atEpgZone(LocalDateTime.of(2101, 12, 31, 23, 59, 59, 0)).toInstant()

        /**
         * Every field except id is null. isDetailed is left at its default of false, which
         * dehydrated relies on, so a dehydrated copy is never marked detailed.
         */
        fun empty(id: String): Broadcast {
            return Broadcast(
                id = id,
                channelId = null,
                title = null,
                text = null,
                airTime = null,
                airTimeEnd = null,
                bruttoLength = null,
                genreId = null,
                genreName = null,
                categoryId = null,
                categoryName = null,
                isNew = null,
                isLive = null,
                isHd = null,
                is16To9 = null,
                isDolbyDigital = null,
                isLastBroadcast = null,
                isYouthProtected = null,
                originalTitle = null,
                countryOfProduction = null,
                showviewNumber = null,
                contentId = null,
                referenceNumber = null,
                weblink = null,
                season = null,
                episode = null,
                previewImage = null,
                subTitle = null,
                images = null,
                productionYear = null,
                persons = null,
                imdbId = null,
                leadText = null,
                ratings = null,
                conclusion = null,
                ageRating = null,
                movieStarValue = null,
                hasTrailer = null,
                highlightCategory = null
            )
        }

        /**
         * Private to the companion object, yet still reachable from isSeries because the class can
         * access its companion's private members. Lowercasing happens only on the value, so
         * callers pass text that is already lowercase, as isSeries does with "serie".
         */
        private fun containsText(value: String?, text: String): Boolean {
            if (value != null) {
                return value.lowercase(Locale.GERMANY).contains(text)
            }

            return false
        }
    }

    /**
     * Uses the Option and Try chain so that a parse exception becomes an empty result rather than
     * propagating. Any empty step, whether absent input or a failed parse, ends in getOrDefault
     * returning the given bound. A parsed value is truncated to whole seconds, so 20:15:30.750
     * becomes 20:15:30.
     */
    private fun parseTimestamp(jsonValue: String?, default: Instant): Instant {
        return Option(jsonValue)
            .flatMap { Try.toOption(it.parseAsDatabaseEpgInstant()) }
            .map { it.truncatedTo(ChronoUnit.SECONDS) }
            .getOrDefault(default)
    }

    /**
     * Returns one fixed URL string per listed channelId; every other id gets the else string.
     */
    fun zattooLink(): String {
        // A null channelId becomes -1, which matches no branch and so lands in else. Branches
        // match by constant value, so the out-of-order 173 before 167 does not change the result.
        return when (channelId ?: -1) {
            1 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Dard%26partner%3Dpartnerde13"
            }
            2 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Dzdf%26partner%3Dpartnerde13"
            }
            3 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Drtl_deutschland%26partner%3Dpartnerde13"
            }
            4 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Dsat1_deutschland%26partner%3Dpartnerde13"
            }
            5 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Dbr%26partner%3Dpartnerde13"
            }
            6 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Dndr-schleswig-holstein%26partner%3Dpartnerde13"
            }
            7 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Dhr%26partner%3Dpartnerde13"
            }
            8 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Dswr-fernsehen-bw%26partner%3Dpartnerde13"
            }
            9 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Dwdr-koeln%26partner%3Dpartnerde13"
            }
            11 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Dpro7_deutschland%26partner%3Dpartnerde13"
            }
            12 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3D3sat%26partner%3Dpartnerde13"
            }
            13 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Dsuper_rtl_deutschland%26partner%3Dpartnerde13"
            }
            14 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Dcomedycentral_de%26partner%3Dpartnerde13"
            }
            30 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Deurosport%26partner%3Dpartnerde13"
            }
            32 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Dmtvgermany%26partner%3Dpartnerde13"
            }
            38 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3DDE_arte%26partner%3Dpartnerde13"
            }
            39 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Dkabel_eins_deutschland%26partner%3Dpartnerde13"
            }
            41 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Dmdr-sachsen%26partner%3Dpartnerde13"
            }
            42 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Dcnn-international%26partner%3Dpartnerde13"
            }
            43 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Drtl2_deutschland%26partner%3Dpartnerde13"
            }
            46 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Dvox_Deutschland%26partner%3Dpartnerde13"
            }
            47 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Dntv_de%26partner%3Dpartnerde13"
            }
            48 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Deuronewsgerman%26partner%3Dpartnerde13"
            }
            52 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Ddmax%26partner%3Dpartnerde13"
            }
            54 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Dqvc_germany%26partner%3Dpartnerde13"
            }
            55 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Dtele-5%26partner%3Dpartnerde13"
            }
            56 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Dbr-alpha%26partner%3Dpartnerde13"
            }
            57 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Drbb%26partner%3Dpartnerde13"
            }
            60 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Dphoenix%26partner%3Dpartnerde13"
            }
            69 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Dnickelodeon%26partner%3Dpartnerde13"
            }
            76 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Dkika%26partner%3Dpartnerde13"
            }
            101 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Dtoggo_plus%26partner%3Dpartnerde13"
            }
            129 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Da_tv%26partner%3Dpartnerde13"
            }
            137 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Dzdf-info%26partner%3Dpartnerde13"
            }
            156 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Dbibeltv%26partner%3Dpartnerde13"
            }
            173 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Dweltderwunder%26partner%3Dpartnerde13"
            }
            167 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Dkabel1_doku%26partner%3Dpartnerde13"
            }
            168 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Dn24_doku%26partner%3Dpartnerde13"
            }
            238 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Ddeluxe-music%26partner%3Dpartnerde13"
            }
            259 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Dsonnenklartv%26partner%3Dpartnerde13"
            }
            294 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Dzdfneo%26partner%3Dpartnerde13"
            }
            296 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Dfashiontv%26partner%3Dpartnerde13"
            }
            316 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Dservus_tv%26partner%3Dpartnerde13"
            }
            318 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Dsixx_deutschland%26partner%3Dpartnerde13"
            }
            427 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Drtlnitro_de%26partner%3Dpartnerde13"
            }
            430 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Dsat1gold%26partner%3Dpartnerde13"
            }
            436 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Dpro7maxx%26partner%3Dpartnerde13"
            }
            437 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Dric%26partner%3Dpartnerde13"
            }
            445 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Dtlc%26partner%3Dpartnerde13"
            }
            555 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Dvox_up_de%26partner%3Dpartnerde13"
            }
            573 -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%3Dhgtv_de%26partner%3Dpartnerde13"
            }
            else -> {
                "https://www.awin1.com/cread.php?awinmid=23724&awinaffid=397635&clickref=tvm-zattoo-app-21&ued=https%3A%2F%2Fzattoo.com%2Fclient%2Faffiliate%3Fcid%26partner%3Dpartnerde13"
            }
        }
    }
}
