/*
 * Models an XML period element whose start and end dates are read from child elements and kept as
 * unparsed strings.
 */
package com.cyrolio.tvmovie.scenes.settings.subscription.models

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("period", "", "")
data class Period(
    @XmlElement(true) val startDate: String,
    @XmlElement(true) val endDate: String,
)
