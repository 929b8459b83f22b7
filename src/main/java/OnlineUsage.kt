/*
 * Holds a single URL, serializable through kotlinx.serialization or Java serialization.
 */
import kotlinx.serialization.Serializable

@Serializable
data class OnlineUsage(
    val url: String
) : java.io.Serializable
