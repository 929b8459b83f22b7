// Stand-in for Taboola's TBLClassicListener; the stand-in only ever calls onAdReceiveFail.
package com.taboola.android.listeners

interface TBLClassicListener {
    fun onAdReceiveSuccess() {}

    fun onResize(height: Int) {}

    fun onUpdateContentCompleted() {}

    fun onEvent(actionType: Int, aidString: String?) {}

    /**
     * True lets the SDK open the item itself.
     */
    fun onItemClick(
        placementName: String?,
        itemId: String?,
        clickUrl: String?,
        isOrganic: Boolean,
        itemData: String?
    ): Boolean = true

    fun onAdReceiveFail(errorMsg: String?) {}
}
