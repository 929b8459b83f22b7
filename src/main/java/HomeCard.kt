/*
 * Groups document data, document and publication metadata, and a string id, serializable both
 * ways.
 */
import kotlinx.serialization.Serializable

@Serializable
data class HomeCard(
    val documentData: DocumentData,
    val documentMeta: DocumentMeta,
    val publicationMeta: PublicationMeta,
    val id: String,
) : java.io.Serializable
