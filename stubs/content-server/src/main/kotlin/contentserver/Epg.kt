// Stand-in for the content backend's programme data: channel catalogue, day schedules, search, home teasers, broadcast pages.
package contentserver

import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

object Epg {
    val berlin: ZoneId = ZoneId.of("Europe/Berlin")
    private val channels = resource("channels.json").jsonArray.map { it.jsonObject }
    private val shows = resource("shows.json").jsonObject
    private val schedule = resource("schedule.json").jsonObject
    private val weekdays = listOf("Mo", "Di", "Mi", "Do", "Fr", "Sa", "So")
    private val weekdayNames = listOf("Montag", "Dienstag", "Mittwoch", "Donnerstag", "Freitag", "Samstag", "Sonntag")
    private val stampFormat = DateTimeFormatter.ofPattern("yyyyMMddHHmm")
    private val hhmm = DateTimeFormatter.ofPattern("HH:mm")
    private const val SITE = "https://www.listings.example"

    /** One airing, computed from a schedule row ["Mo-Fr", "20:15", showKey, highlightCategory?] and the day. */
    class Broadcast(val channel: JsonObject, val showKey: String, val start: ZonedDateTime, val end: ZonedDateTime, val tip: String?) {
        val show = shows[showKey]!!.jsonObject
        val channelId = channel.int("originId")
        val stamp: String = start.format(stampFormat)
        val title = show.str("title")
        val category = show.str("category")
        val subTitle = if (category == "Serie") "Folge ${start.dayOfYear % 40 + 1}" else null
        val slug = "${slugOf(title)}-$channelId-$stamp"
        val url = "/tv/$slug"
        val imageId = "ep-$showKey"
        val runtime = Duration.between(start, end).toMinutes().toInt()
        fun flag(name: String) = show[name]?.jsonPrimitive?.boolean ?: false
    }

    fun channels(limit: Int?): Reply = jsonReply(200, buildJsonObject {
        putJsonArray("results") {
            channels.take(limit ?: channels.size).forEach { addJsonObject { put("documentData", it) } }
        }
    })

    /** One channel's broadcasts on the requested day; airTime is "yyyy-MM-dd" or "yyyy-MM-ddT00:00". */
    fun channelDay(channelId: String?, airTime: String?): Reply {
        val date = airTime?.take(10)?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
            ?: return errorReply(400, "Invalid airTime: $airTime", "BAD_REQUEST")
        val channel = channels.firstOrNull { it.str("originId") == channelId }
            ?: return jsonReply(404, buildJsonObject { putJsonArray("results") {} })
        return jsonReply(200, buildJsonObject {
            putJsonArray("results") {
                addJsonObject {
                    putJsonObject("channel") {
                        put("originId", channel.int("originId"))
                        put("name", channel.str("name"))
                        putJsonObject("logo") {
                            val logo = channel["logo"]!!.jsonObject
                            put("imageId", logo.str("imageId"))
                            put("height", logo.int("height"))
                            put("width", logo.int("width"))
                            put("seoName", logo.str("url"))
                        }
                    }
                    putJsonArray("broadcasts") { day(channel, date).forEach { add(entry(it)) } }
                }
            }
        })
    }

    /** Broadcasts of the next seven days whose title contains the phrase, grouped under a day label. */
    fun search(phrase: String): Reply {
        val now = ZonedDateTime.now(berlin)
        val groups = buildJsonObject {
            if (phrase.isNotBlank()) for (offset in 0L..6L) {
                val date = now.toLocalDate().plusDays(offset)
                val hits = channels.flatMap { day(it, date) }
                    .filter { it.title.contains(phrase.trim(), ignoreCase = true) && it.end.isAfter(now) }
                    .sortedBy { it.start }
                if (hits.isEmpty()) continue
                putJsonArray(dayLabel(date, offset)) {
                    hits.forEach {
                        addJsonObject {
                            put("title", it.title)
                            put("url", it.url)
                            put("airTime", iso(it.start))
                            put("airTimeEnd", iso(it.end))
                            putJsonObject("channel") {
                                put("originId", it.channelId)
                                putJsonObject("logo") {
                                    val logo = it.channel["logo"]!!.jsonObject
                                    put("imageId", logo.str("imageId"))
                                    put("width", logo.int("width"))
                                    put("height", logo.int("height"))
                                }
                            }
                        }
                    }
                }
            }
        }
        return jsonReply(200, buildJsonObject { put("broadcasts", groups) })
    }

    /** Home: today's 20:15 broadcasts as EpgBroadcast teasers, tips first, seven at most. */
    fun home(): Reply {
        val today = LocalDate.now(berlin)
        val prime = channels.mapNotNull { channel -> day(channel, today).firstOrNull { it.start.toLocalTime() == LocalTime.of(20, 15) } }
        val picks = prime.sortedBy { it.tip == null }.take(7)
        return jsonReply(200, buildJsonObject {
            putJsonObject("body") {
                putJsonArray("paragraphs") {
                    addJsonObject {
                        put("paragraphType", "vodEpgTeaserGroup")
                        putJsonObject("vodEpgTeaserGroup") {
                            put("headline", "Heute im TV")
                            putJsonArray("teasers") { picks.forEach { add(teaser(it)) } }
                        }
                    }
                }
            }
            putJsonObject("pageMeta") {
                put("numPages", 1)
                put("id", "home")
                put("pageType", "home")
                put("url", "/")
            }
            putJsonObject("metaData") {}
        })
    }

    /** The /tv/<slug> page; the slug ends in -<channelId>-<yyyyMMddHHmm> and must match a scheduled airing. */
    fun broadcastDetail(slug: String): Reply {
        val match = Regex("-(\\d+)-(\\d{12})$").find(slug)
        val start = match?.let { runCatching { LocalDateTime.parse(it.groupValues[2], stampFormat) }.getOrNull() }
        val channel = channels.firstOrNull { it.str("originId") == match?.groupValues?.get(1) }
        val broadcast = if (start == null || channel == null) null
            else day(channel, start.toLocalDate()).firstOrNull { it.slug == slug }
        if (broadcast == null) return errorReply(404, "Page not found: /tv/$slug", "PAGE_NOT_FOUND")
        val show = broadcast.show
        val today = LocalDate.now(berlin)
        return jsonReply(200, buildJsonObject {
            putJsonObject("body") {
                put("headline", broadcast.title)
                putJsonObject("additionalHeaders") {
                    putJsonObject("badges") {
                        put("isLive", broadcast.flag("live"))
                        put("isHD", true)
                        put("isNew", broadcast.flag("new"))
                        put("isDailyTip", broadcast.tip == "Tages-Tipp")
                    }
                    putJsonObject("metadata") {
                        putJsonObject("top") {
                            val date = broadcast.start.toLocalDate()
                            put("airDate", if (date == today) "heute" else date.format(DateTimeFormatter.ofPattern("dd.MM.")))
                            put("airTime", "${broadcast.start.format(hhmm)} - ${broadcast.end.format(hhmm)}")
                            put("runtime", broadcast.runtime)
                            put("channelName", broadcast.channel.str("name"))
                        }
                        putJsonObject("bottom") {
                            put("country", show.str("country"))
                            put("year", show.int("year"))
                            put("genre", show.str("genre"))
                        }
                    }
                }
                putJsonArray("paragraphs") {
                    addJsonObject {
                        put("paragraphType", "image")
                        putJsonObject("image") {
                            put("imageAltText", broadcast.title)
                            put("imageCredit", broadcast.channel.str("name"))
                            put("mimetype", "image/jpeg")
                            put("imageId", broadcast.imageId)
                            put("seoName", slugOf(broadcast.title))
                        }
                    }
                    addJsonObject {
                        put("paragraphType", "text")
                        put("text", (broadcast.subTitle?.let { "<p><strong>$it</strong></p>" } ?: "") + "<p>${show.str("text")}</p>")
                    }
                    show["rating"]?.jsonArray?.let { values ->
                        addJsonObject {
                            put("paragraphType", "epgBroadcastRating")
                            putJsonObject("epgBroadcastRating") {
                                put("headline", "Bewertung")
                                putJsonArray("ratings") {
                                    listOf("Humor", "Anspruch", "Action", "Spannung", "Erotik").zip(values).forEach { (name, value) ->
                                        addJsonObject { put("name", name); put("value", value.jsonPrimitive.int) }
                                    }
                                }
                            }
                        }
                    }
                    addJsonObject {
                        put("paragraphType", "tabbedInfo")
                        putJsonObject("tabbedInfo") {
                            putJsonArray("tabs") {
                                tab("Darsteller", pairs(show["cast"]?.jsonArray))
                                tab("Stab", pairs(show["crew"]?.jsonArray))
                                tab("Infos", listOf("Genre" to show.str("genre"), "Land" to show.str("country"), "Jahr" to show.str("year"),
                                    "Sender" to broadcast.channel.str("name"), "Dauer" to "${broadcast.runtime} Min."))
                            }
                        }
                    }
                }
            }
            putJsonObject("metaData") {
                putJsonObject("ogImage") { put("width", 1600); put("height", 900); put("imageId", broadcast.imageId) }
                put("hasVideo", false)
                putJsonObject("teaser") { put("titleLong", broadcast.title) }
                put("canonical", "$SITE${broadcast.url}")
            }
            putJsonObject("pageMeta") {
                put("pageType", "epgBroadcast")
                put("articleType", broadcast.category)
                put("url", broadcast.url)
                put("baseUrl", SITE)
                put("id", "${broadcast.stamp}${broadcast.channelId}")
            }
        })
    }

    /** A channel's airings on one day: each ends where the next starts, the last where the next day begins. */
    private fun day(channel: JsonObject, date: LocalDate): List<Broadcast> {
        val rows = rows(channel, date)
        val nextDay = date.plusDays(1)
        val dayEnd = rows(channel, nextDay).firstOrNull()?.let { nextDay.atTime(it.first) } ?: nextDay.atStartOfDay()
        return rows.mapIndexed { index, (time, row) ->
            val end = rows.getOrNull(index + 1)?.let { date.atTime(it.first) } ?: dayEnd
            Broadcast(channel, row[2].jsonPrimitive.content, date.atTime(time).atZone(berlin), end.atZone(berlin), row.getOrNull(3)?.jsonPrimitive?.content)
        }
    }

    private fun rows(channel: JsonObject, date: LocalDate): List<Pair<LocalTime, JsonArray>> =
        schedule[channel.str("originId")]?.jsonArray.orEmpty().map { it.jsonArray }
            .filter { date.dayOfWeek.value - 1 in days(it[0].jsonPrimitive.content) }
            .map { LocalTime.parse(it[1].jsonPrimitive.content) to it }
            .sortedBy { it.first }

    /** "Mo-Fr", "Sa", "Mo,Mi,Fr" to weekday indexes, Monday = 0. */
    private fun days(spec: String): List<Int> = spec.split(",").flatMap { part ->
        val bounds = part.split("-").map { weekdays.indexOf(it.trim()) }
        (bounds.first()..bounds.last()).toList()
    }

    private fun entry(broadcast: Broadcast) = buildJsonObject {
        put("originId", broadcast.stamp.toLong() * 1000 + broadcast.channelId)
        put("title", broadcast.title)
        broadcast.subTitle?.let { put("subTitle", it) }
        put("url", broadcast.url)
        put("genreName", broadcast.show.str("genre"))
        put("categoryName", broadcast.category)
        put("airTime", iso(broadcast.start))
        put("airTimeEnd", iso(broadcast.end))
        put("runtime", broadcast.runtime)
        broadcast.tip?.let { put("highlightCategory", it) }
        putJsonObject("flags") {
            put("isLive", broadcast.flag("live"))
            put("isHD", true)
            put("isDolbyDigital", broadcast.flag("dolby"))
            put("isLastBroadcast", false)
            put("isYouthProtected", broadcast.flag("fsk16"))
            put("isNew", broadcast.flag("new"))
        }
    }

    private fun teaser(broadcast: Broadcast) = buildJsonObject {
        put("assetId", "${broadcast.stamp}${broadcast.channelId}")
        put("assetType", "EpgBroadcast")
        put("url", broadcast.url)
        put("imageId", broadcast.imageId)
        put("mimetype", "image/jpeg")
        put("seoName", slugOf(broadcast.title))
        put("imageAltText", broadcast.title)
        put("target", "_self")
        put("titleLong", broadcast.title)
        put("titleShort", broadcast.title)
        put("textShort", broadcast.show.str("text"))
        put("roofline", broadcast.show.str("genre"))
        put("airTime", iso(broadcast.start))
        put("airTimeEnd", iso(broadcast.end))
        putJsonObject("channelLogo") {
            put("imageId", broadcast.channel["logo"]!!.jsonObject.str("imageId"))
            put("imageAltText", broadcast.channel.str("name"))
        }
    }

    /** Adds a tab of key/value items; an empty list adds no tab. */
    private fun JsonArrayBuilder.tab(title: String, items: List<Pair<String, String>>) {
        if (items.isEmpty()) return
        addJsonObject {
            put("title", title)
            putJsonArray("items") { items.forEach { (key, value) -> addJsonObject { put("key", key); put("value", value) } } }
        }
    }

    /** [["Regie", "Name"], ...] to pairs. */
    private fun pairs(array: JsonArray?) = array.orEmpty().map { it.jsonArray[0].jsonPrimitive.content to it.jsonArray[1].jsonPrimitive.content }

    private fun dayLabel(date: LocalDate, offset: Long) = when (offset) {
        0L -> "Heute"
        1L -> "Morgen"
        else -> "${weekdayNames[date.dayOfWeek.value - 1]}, ${date.format(DateTimeFormatter.ofPattern("dd.MM."))}"
    }

    private fun iso(time: ZonedDateTime): String = time.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
}

fun JsonObject.str(name: String): String = this[name]!!.jsonPrimitive.content
fun JsonObject.int(name: String): Int = this[name]!!.jsonPrimitive.int

/** "Der Küchenchef von Lyon" to "der-kuechenchef-von-lyon". */
fun slugOf(text: String): String = text.lowercase()
    .replace("ä", "ae").replace("ö", "oe").replace("ü", "ue").replace("ß", "ss")
    .replace(Regex("[^a-z0-9]+"), "-").trim('-')
