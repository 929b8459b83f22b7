/*
 * Turns each opening "coco-shopping-bag" tag met while Html parses markup into an inline shopping
 * bag image followed by a space. The drawable is loaded once, lazily, on first use, and if that
 * load gives no drawable the tag adds nothing. Closing tags are skipped, so the image lands where
 * the tag opens.
 */
package com.cyrolio.tvmovie.utils

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import com.cyrolio.tvmovie.R
import com.cyrolio.utils.Try
import androidx.appcompat.content.res.AppCompatResources
import org.xml.sax.XMLReader

internal class TagHandler(val context: Context) : Html.TagHandler {
    private val coCoSymbol: Drawable? by lazy {
        Try {
            AppCompatResources.getDrawable(context, R.drawable.ic_coco_shopping_bag)
        }.doOnSuccess { drawable ->
            drawable?.let {
                // ImageSpan sizes itself from the drawable's bounds, so without setting them here
                // the image would take up no room.
                it.bounds = Rect(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            }
        }.getOrNull()
    }

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        if (!opening) return

        if (tag ==  "coco-shopping-bag" && coCoSymbol != null) {
            // ALIGN_CENTER only exists from Android 10 (Q), so older versions fall back to
            // baseline alignment.
            val imgSpan = ImageSpan(coCoSymbol!!, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) DynamicDrawableSpan.ALIGN_CENTER else DynamicDrawableSpan.ALIGN_BASELINE)
            val startIndex = output.length

            // The span covers just this one object replacement character; with output length 5 it
            // spans 5 to 6, and EXCLUSIVE_EXCLUSIVE keeps the space appended next outside it.
            output.append("\uFFFC")
            output.setSpan(imgSpan, startIndex, output.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            output.append(" ")
        }
    }
}
