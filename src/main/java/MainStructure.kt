import kotlinx.serialization.Serializable

/**
 * Also java.io.Serializable, so it works with Java serialization as well as JSON.
 */
@Serializable
data class MainStructure(val capiId: String, val name: String) : java.io.Serializable
