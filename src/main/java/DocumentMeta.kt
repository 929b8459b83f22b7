/*
 * Holds one page's id, locale, meta and Open Graph text, and sponsored and community flags,
 * serializable both by kotlinx.serialization and Java serialization.
 */
import kotlinx.serialization.Serializable

/**
 * The kotlinx plugin needs StructureTerms to be serializable as well, or this class fails to
 * compile.
 */
@Serializable
data class DocumentMeta(
        val structureTerms: StructureTerms,
        val pageId: String,
        val locale: String,
        val metaTitle: String,
        val metaDescription: String,
        val ogTitle: String,
        val ogDescription: String,
        val sponsored: Boolean,
        val community: Boolean
) : java.io.Serializable
