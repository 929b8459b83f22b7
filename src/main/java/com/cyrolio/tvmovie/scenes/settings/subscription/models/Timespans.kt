/*
 * Models the XML timespans element, with no namespace or prefix, whose period child elements
 * deserialize into a list of Period values.
 */
package com.cyrolio.tvmovie.scenes.settings.subscription.models

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("timespans", "", "")
data class Timespans (
    @XmlElement(true)
    val period: List<Period>,
)
