// Stand-in for the content backend's contact form (checked field by field) and e-publishing sign-in (always refused).
package contentserver

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

object Accounts {
    private val email = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")

    /** Checks the form's fields; a bad one answers 404 with {message}, which the app shows. */
    fun contactForm(body: String): Reply {
        val form = runCatching { Json.parseToJsonElement(body).jsonObject }.getOrNull()
        fun field(name: String) = form?.get(name)?.jsonPrimitive?.contentOrNull.orEmpty().trim()
        val problem = when {
            form == null -> "Die Anfrage konnte nicht gelesen werden."
            field("name").isEmpty() -> "Bitte gib deinen Namen an."
            !email.matches(field("actualEmail")) -> "Bitte gib eine gültige E-Mail-Adresse an."
            field("subject").substringAfter(" - ", "").isBlank() -> "Bitte gib einen Betreff an."
            field("message").isEmpty() -> "Bitte gib eine Nachricht ein."
            field("brand") != "tvmovie" -> "Unbekannte Marke."
            field("userAgent").isEmpty() -> "Unbekannte App."
            else -> null
        }
        return if (problem == null) jsonReply(200, buildJsonObject { put("success", true) })
        else jsonReply(404, buildJsonObject { put("message", problem) })
    }

    /**
     * The e-publishing sign-in grants an ad-free entitlement, so like a licence server it always refuses:
     * no credentials, token or timespan is ever accepted here.
     */
    fun refuse(): Reply = xml(401, "")

    /** The <result> element the app's XML models read; its httpResponseCode is also the HTTP status. */
    private fun xml(code: Int, content: String) = Reply(
        code,
        "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><result httpResponseCode=\"$code\">$content</result>",
        "application/xml; charset=utf-8"
    )
}
