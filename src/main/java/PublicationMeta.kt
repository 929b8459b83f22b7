/*
 * Wraps one OnlineUsage value, serializable through both kotlinx.serialization and Java object
 * streams.
 */
import kotlinx.serialization.Serializable

@Serializable
data class PublicationMeta(
    val onlineUsage: OnlineUsage,
) : java.io.Serializable {
    companion object
}
