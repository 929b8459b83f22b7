import kotlinx.serialization.Serializable

/**
 * Also java.io.Serializable, so it works with Java serialization as well as JSON.
 */
@Serializable
data class Image(val imageId: String) : java.io.Serializable
