/*
 * Room type converters that store lists of domain objects, and dates, as text. Each list is
 * serialized to JSON with Gson using a precomputed TypeToken, so the element type survives
 * erasure. Null maps to null in both directions. Dates are written as ISO-8601 instants in UTC.
 * Reading a date tries several steps in turn: ISO first, then Gson's date format, then falling
 * back to the current time.
 */
package com.cyrolio.tvmovie.utils

import androidx.room.TypeConverter
import com.cyrolio.tvmovie.data.Category
import com.cyrolio.tvmovie.data.Channel
import com.cyrolio.tvmovie.data.Person
import com.cyrolio.tvmovie.data.detail.Image
import com.cyrolio.tvmovie.data.detail.Rating
import com.cyrolio.utils.Try
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.time.Instant
import java.time.format.DateTimeFormatter
import java.util.Date

class Converters {

    /**
     * A null list is stored as SQL NULL rather than a JSON null string, while an empty list
     * becomes [].
     */
    @TypeConverter
    fun fromChannelList(list: List<Channel>?): String? = if (list == null) null else gson.toJson(list, typeTokenForListOfChannel)

    @TypeConverter
    fun toChannelList(jsonString: String?): List<Channel>? = if (jsonString == null) null else gson.fromJson(jsonString, typeTokenForListOfChannel)


    @TypeConverter
    fun fromCategoryList(list: List<Category>?): String? = if (list == null) null else gson.toJson(list, typeTokenForListOfCategory)

    @TypeConverter
    fun toCategoryList(jsonString: String?): List<Category>? = if (jsonString == null) null else gson.fromJson(jsonString, typeTokenForListOfCategory)


    @TypeConverter
    fun fromPersonList(list: List<Person>?): String? = if (list == null) null else gson.toJson(list, typeTokenForListOfPerson)

    @TypeConverter
    fun toPersonList(jsonString: String?): List<Person>? = if (jsonString == null) null else gson.fromJson(jsonString, typeTokenForListOfPerson)


    @TypeConverter
    fun fromImageList(list: List<Image>?): String? = if (list == null) null else gson.toJson(list, typeTokenForListOfImage)

    @TypeConverter
    fun toImageList(jsonString: String?): List<Image>? = if (jsonString == null) null else gson.fromJson(jsonString, typeTokenForListOfImage)


    @TypeConverter
    fun fromRatingList(list: List<Rating>?): String? = if (list == null) null else gson.toJson(list, typeTokenForListOfRating)

    @TypeConverter
    fun toRatingList(jsonString: String?): List<Rating>? = if (jsonString == null) null else gson.fromJson(jsonString, typeTokenForListOfRating)


    /**
     * Converting to an Instant makes the text zone-independent. For example, epoch millisecond 0
     * is written as 1970-01-01T00:00:00Z, and ISO_INSTANT prints fractional seconds only when they
     * are nonzero.
     */
    @TypeConverter
    fun fromDate(date: Date?): String? = if (date == null) null else instantFormat.format(date.toInstant())

    /**
     * ISO_INSTANT parsing is tried first. If it throws, the text is parsed as a Gson Date. If both
     * fail, the result is the current time rather than null or an exception, so an unreadable
     * stored value is read back as now.
     */
    @TypeConverter
    fun toDate(jsonString: String?): Date? =
        if (jsonString == null) null else Try { Date.from(instantFormat.parse(jsonString, Instant::from)) }
            .recoverWith { Try { gson.fromJson(jsonString, typeTokenForDate) as Date } }
            .getOrElse { Date() }


    companion object {

        /**
         * DateTimeFormatter is immutable, so this single instance serves every call.
         */
        val instantFormat: DateTimeFormatter = DateTimeFormatter.ISO_INSTANT
        val gson = Gson()
        /**
         * An anonymous TypeToken subclass captures the full List<Channel> type that a class
         * literal would lose to erasure. The tokens are built once here instead of on each call.
         */
        private val typeTokenForListOfChannel = object : TypeToken<List<Channel>>() {}.type
        private val typeTokenForListOfCategory = object : TypeToken<List<Category>>() {}.type
        private val typeTokenForListOfPerson = object : TypeToken<List<Person>>() {}.type
        private val typeTokenForListOfImage = object : TypeToken<List<Image>>() {}.type
        private val typeTokenForListOfRating = object : TypeToken<List<Rating>>() {}.type
        /**
         * Used only by toDate's fallback step, to read the text as Gson's own Date representation.
         */
        val typeTokenForDate = object : TypeToken<Date>() {}.type

    }
}
