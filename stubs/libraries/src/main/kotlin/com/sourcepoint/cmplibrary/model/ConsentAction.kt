// Stand-in for Sourcepoint's ConsentAction: the action the user took on the message.
package com.sourcepoint.cmplibrary.model

import com.sourcepoint.cmplibrary.model.exposed.ActionType

data class ConsentAction(
    val actionType: ActionType,
    val customActionId: String? = null
)
