/*
 * Holds seven immutable boolean flags, serializable with both kotlinx.serialization and Java
 * object serialization.
 */
import kotlinx.serialization.Serializable

@Serializable
data class Flags(
    val isLive: Boolean,
    val isHD: Boolean,
    val is16to9: Boolean,
    val isDolbyDigital: Boolean,
    val isLastBroadcast: Boolean,
    val isYouthProtected: Boolean,
    val isNew: Boolean,
) : java.io.Serializable
