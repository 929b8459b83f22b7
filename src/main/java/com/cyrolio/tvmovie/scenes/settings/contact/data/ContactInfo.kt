/*
 * Serializable contact form data; every field defaults to empty, and subject, brand and userAgent
 * can be reassigned after construction.
 */
package com.cyrolio.tvmovie.scenes.settings.contact.data

import kotlinx.serialization.Serializable

@Serializable
data class ContactInfo(val name: String = "",
                       val actualEmail: String = "",
                       var subject: String = "",
                       val message: String = "",
                       var brand: String = "",
                       var userAgent: String = "")
