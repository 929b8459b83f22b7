// Stand-in for Sourcepoint's CampaignType.
package com.sourcepoint.cmplibrary.exception

enum class CampaignType {
    GDPR
}
