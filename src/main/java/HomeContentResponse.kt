import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonArray
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Serializable
data class HomeContentResponse(
    @SerialName("results")
    val homeCards: List<HomeCard>  // Store the array of HomeCards
) {
    companion object : KoinComponent {
        /**
         * Resolved lazily from Koin, so a Json instance must be registered before the first parse.
         */
        private val json: Json by inject()

        fun parse(jsonElement: JsonObject) : HomeContentResponse {
            // A missing "results" key yields an empty list, but a value that is not an array
            // throws.
            val jsonElementValue = jsonElement["results"]?.jsonArray ?: JsonArray(listOf())
            return HomeContentResponse(
                homeCards = jsonElementValue.asSequence().map {
                    // One card that fails to decode is logged and dropped, so it never fails the
                    // whole response.
                    val decodeResponse = runCatching {
                        json.decodeFromJsonElement<HomeCard>(it)
                    }
                    decodeResponse.exceptionOrNull()?.let { exception ->
                        println("****ERROR: Error decoding HomeCard: $exception")
                    }
                    decodeResponse.getOrNull()
                }.filterNotNull().toList()
            )
        }
    }
}
