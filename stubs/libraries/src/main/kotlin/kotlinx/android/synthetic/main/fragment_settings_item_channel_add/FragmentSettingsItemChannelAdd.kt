// Stand-in for the Kotlin Android Extensions synthetic views of layout fragment_settings_item_channel_add (compiler plugin removed): each property is a findViewById on the fragment's view.
package kotlinx.android.synthetic.main.fragment_settings_item_channel_add

import android.view.View
import android.widget.Button
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

private fun <T : View> Fragment.find(name: String): T {
    val view = requireView()
    return view.findViewById(view.resources.getIdentifier(name, "id", view.context.packageName))
}

val Fragment.recyclerView: RecyclerView get() = find("recyclerView")

val Fragment.search_bar: SearchView get() = find("search_bar")

val Fragment.btn_cancel: Button get() = find("btn_cancel")
