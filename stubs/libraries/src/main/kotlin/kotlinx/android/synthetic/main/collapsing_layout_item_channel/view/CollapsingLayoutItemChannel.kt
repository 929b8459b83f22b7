// Stand-in for the Kotlin Android Extensions synthetic views of layout collapsing_layout_item_channel (compiler plugin removed): each property is a findViewById on the row view.
package kotlinx.android.synthetic.main.collapsing_layout_item_channel.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat

private fun <T : View> View.find(name: String): T =
    findViewById(resources.getIdentifier(name, "id", context.packageName))

val View.channelImage: ImageView get() = find("channelImage")

val View.channelName: TextView get() = find("channelName")

val View.toggle_selected: SwitchCompat get() = find("toggle_selected")
