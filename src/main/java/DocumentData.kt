/*
 * Serializable broadcast record whose getters derive display values on each access: the first
 * image id, the Berlin-local air time as HH:mm, the whole-minute runtime, and flags read through
 * from mediaPress.
 */
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.Serializable

@Serializable
data class DocumentData(
    val headline: String,
    val mediaPress: MediaPress,
    val images: List<Image> = emptyList()
) : java.io.Serializable {
    /**
     * Falls back to a fixed id when images is empty.
     */
    val imageId: String
        get() = images.firstOrNull()?.imageId ?: "62e71af4"

    val hour: String
        get() = parseHour(mediaPress.airTime)

    /**
     * Integer division truncates, so 150 seconds gives 2.
     */
    val runtimeMinutes: Int
        get() = mediaPress.bruttoLengthInSeconds / 60

    val isLive: Boolean get() = mediaPress.flags.isLive
    val isHD: Boolean get() = mediaPress.flags.isHD
    val is16to9: Boolean get() = mediaPress.flags.is16to9
    val isDolbyDigital: Boolean get() = mediaPress.flags.isDolbyDigital
    val isLastBroadcast: Boolean get() = mediaPress.flags.isLastBroadcast
    val isYouthProtected: Boolean get() = mediaPress.flags.isYouthProtected
    val isNew: Boolean get() = mediaPress.flags.isNew

    private fun parseHour(airTime: String): String {
        // Instant.parse throws on a malformed airTime, so reading hour can throw.
        val instant = Instant.parse(airTime)
        val zone = TimeZone.of("Europe/Berlin")
        val localDateTime = instant.toLocalDateTime(zone)
        // Padding turns hour 7, minute 5 into "07:05".
        val hour = localDateTime.hour.toString().padStart(2, '0')
        val minute = localDateTime.minute.toString().padStart(2, '0')
        return "$hour:$minute"
    }
}
