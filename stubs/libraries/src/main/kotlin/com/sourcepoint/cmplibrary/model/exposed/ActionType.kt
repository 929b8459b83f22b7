// Stand-in for Sourcepoint's ActionType.
package com.sourcepoint.cmplibrary.model.exposed

enum class ActionType {
    ACCEPT_ALL,
    REJECT_ALL,
    CUSTOM,
    PM_DISMISS,
    SAVE_AND_EXIT
}
