// Stand-in for the Kotlin Android Extensions synthetic views of layout collapsing_layout_channel (compiler plugin removed): each property is a findViewById on the row view.
package kotlinx.android.synthetic.main.collapsing_layout_channel.view

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView

private fun <T : View> View.find(name: String): T =
    findViewById(resources.getIdentifier(name, "id", context.packageName))

val View.button: Button get() = find("button")

val View.collapsing_container: RecyclerView get() = find("collapsing_container")
