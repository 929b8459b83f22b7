/*
 * Wraps one MainStructure value, serializable through both kotlinx.serialization and Java object
 * streams.
 */
import kotlinx.serialization.Serializable

@Serializable
data class StructureTerms(
    val mainStructure: MainStructure,
) : java.io.Serializable {
    companion object
}
