// Stand-in for Sourcepoint's config { } builder.
package com.sourcepoint.cmplibrary.creation

import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.MessageLanguage
import com.sourcepoint.cmplibrary.model.exposed.SpConfig

/**
 * Applies the block to a new builder and returns the SpConfig it builds.
 */
fun config(block: SpConfigBuilder.() -> Unit): SpConfig = SpConfigBuilder().apply(block).build()

class SpConfigBuilder {
    var accountId = 0
    var propertyId = 0
    var propertyName = ""
    var messLanguage = MessageLanguage.GERMAN
    private val campaigns = mutableListOf<CampaignType>()

    /** `+CampaignType.GDPR` adds a campaign. */
    operator fun CampaignType.unaryPlus() {
        campaigns.add(this)
    }

    fun build() = SpConfig(accountId, propertyId, propertyName, messLanguage, campaigns.toList())
}
