/*
 * Deserializes an XML result element where the HTTP response code is read from an attribute, not a
 * child element, and the timespans child may be absent, leaving null.
 */
package com.cyrolio.tvmovie.scenes.settings.subscription.models

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("result", "", "")
data class EntitlementTimespansResult(
    @XmlElement(false)
    val httpResponseCode: Int,
    val timespans: Timespans? = null,
)
