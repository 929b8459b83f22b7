// Stand-in for AdAlliance's AdSlotManagerConfig; its settings are taken and not used.
package io.adalliance.androidads.adslots

import android.content.Context

class AdSlotManagerConfig(context: Context, adUnit: String) {
    fun setYieldlab(slotIds: HashMap<String, String>): AdSlotManagerConfig = this

    fun setTestMode(testMode: Boolean): AdSlotManagerConfig = this
}
