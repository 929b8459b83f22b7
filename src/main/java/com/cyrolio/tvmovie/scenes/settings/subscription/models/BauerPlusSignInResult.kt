/*
 * Serializable model for an XML "result" element with empty namespace and prefix. httpResponseCode
 * is read as an attribute, and authToken as a child element that falls back to null when absent.
 */
package com.cyrolio.tvmovie.scenes.settings.subscription.models

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@XmlSerialName("result", "", "")
@Serializable
data class BauerPlusSignInResult(
    @XmlElement(false)
    val httpResponseCode: Int,
    @XmlElement(true)
    val authToken: String? = null
)
