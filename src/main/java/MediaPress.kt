/*
 * Describes one airing on a channel, with its length in seconds and its flags.
 */
import kotlinx.serialization.Serializable

/**
 * Optional fields left out of the input decode to their defaults.
 */
@Serializable
data class MediaPress(
    val airTime: String,
    val channelName: String,
    val genreName: String? = null,
    val categoryName: String? = null,
    val productionYear: Int? = null,
    val countriesOfProduction: List<String> = emptyList(),
    val bruttoLengthInSeconds: Int,
    val flags: Flags
) : java.io.Serializable
