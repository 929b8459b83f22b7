/*
 * Independent helpers: a non-empty list guard, reflective merging of two instances, view
 * inflation, click debouncing, flattening packages into a channel map, Glide loading with a
 * fallback URL, trailing whitespace trimming, dp conversion, and rerouting link taps in a
 * TextView. None of them shares state with another.
 */
package com.cyrolio.tvmovie.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cyrolio.tvmovie.R
import com.cyrolio.tvmovie.data.Channel
import com.cyrolio.tvmovie.data.bouquet.Package
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import kotlin.math.roundToInt
import kotlin.reflect.full.declaredMemberProperties
import kotlin.reflect.full.primaryConstructor

/*
List extensions
 */

inline fun <E> List<E>.ifNotEmpty(function: (List<E>) -> Unit) {
    if (! isEmpty()) {
        function(this)
    }
}

/**
 * Builds a new instance through the primary constructor, taking each parameter from this object's
 * property of the same name and falling back to other's when this one is null. Every constructor
 * parameter needs a matching declared property, or the !! throws.
 */
inline fun <reified T : Any> T.merge(other: T): T {
    val nameToProperty = T::class.declaredMemberProperties.associateBy { it.name }
    val primaryConstructor = T::class.primaryConstructor!!
    val args = primaryConstructor.parameters.associate { parameter ->
        val property = nameToProperty[parameter.name]!!
        // Only null counts as missing, so an empty string or zero in this wins over other's value.
        parameter to (property.get(this) ?: property.get(other))
    }
    return primaryConstructor.callBy(args)
}

/*
View extensions
 */

fun ViewGroup.inflate(layoutRes: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}

/**
 * Prevent click when clicked too often
 */
fun View.setSingleClickListener(func: () -> Unit) {
    // The object expression keeps lastClickedTime per listener, so each view debounces on its own.
    setOnClickListener(object : View.OnClickListener {
        var lastClickedTime: Long = 0
        override fun onClick(v: View) {
            // Clicks within 500 ms of the last accepted click are dropped, and dropped clicks do
            // not restart the window. For example, clicks at 1000, 1300 and 1600 ms run func at
            // 1000 and 1600.
            if ((SystemClock.elapsedRealtime() - lastClickedTime) < 500) {
                return
            }
            lastClickedTime = SystemClock.elapsedRealtime()
            func()
        }
    })
}

/*
Bundle extensions
 */
fun List<Package>.toMap(): Map<Int, Channel>
{
    val map: MutableMap<Int, Channel> = mutableMapOf()
    // Packages with null channels and channels without a channelId are skipped; when a channelId
    // repeats, the later channel overwrites the earlier one.
    this.forEach { ps ->
        ps.channels?.forEach { ch -> if(ch.channelId != null) map[ch.channelId!!.toInt()] = ch }
    }
    return map
}

/*
Glide extensions
 */

private fun fallbackFlow(view: ImageView, url: String): RequestBuilder<Drawable> =
    Glide.with(view)
        .load(url)
        .fitCenter()
        .error(R.drawable.ic_image_fail)
        .placeholder(R.drawable.ic_image_loading)

fun ImageView.loadImage(imageUrl: String, fallbackImageUrl: String = "") {

    // An empty imageUrl loads only the fallback, fit to centre, or leaves the view untouched if
    // both are empty. With only imageUrl the image is centre-cropped. With both, the fallback
    // request serves as the error request of the main one.
    when {
        imageUrl.isEmpty() -> {
            if (fallbackImageUrl.isNotEmpty()) fallbackFlow(this, fallbackImageUrl).into(this)
        }
        fallbackImageUrl.isEmpty() -> {
            Glide
                .with(this)
                .load(imageUrl)
                .centerCrop()
                .error(R.drawable.ic_image_fail)
                .placeholder(R.drawable.ic_image_loading)
                .into(this)
        }
        else -> {
            Glide.with(this)
                .load(imageUrl)
                .centerCrop()
                .error(
                    fallbackFlow(this, fallbackImageUrl)
                )
                .placeholder(R.drawable.ic_image_loading)
                .into(this)
        }
    }
}

fun CharSequence.trimTrailingWhiteSpace(): CharSequence {
    // Walks back from the end past whitespace, so index stops at the last non-whitespace
    // character, or at -1 when everything is whitespace, which gives an empty sequence.
    var index = this.length
    while (--index >= 0 && Character.isWhitespace(this[index]));
    return subSequence(0, index + 1)
}

fun Int.dpToPx(context: Context): Int {
    // Rounds to the nearest pixel; for example, 10 dp at density 2.625 gives 26.25, which becomes
    // 26.
    return (this * context.resources.displayMetrics.density).roundToInt()
}

fun TextView.handleUrlClicks(onClicked: ((String) -> Unit)? = null) {
    // Copies the text into an editable builder so that each URLSpan can be swapped for a clickable
    // span over the same range.
    val spannableString = SpannableStringBuilder.valueOf(text)
    val urlSpans = spannableString.getSpans(0, spannableString.length, URLSpan::class.java)

    for (span in urlSpans) {
        val clickable = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClicked?.invoke(span.url)
            }
        }
        // The replacement span only passes the span's URL to onClicked, so with no callback a tap
        // on a link does nothing.
        spannableString.setSpan(clickable, spannableString.getSpanStart(span), spannableString.getSpanEnd(span), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.removeSpan(span)
    }

    text = spannableString
    // LinkMovementMethod is what delivers taps on the text to the ClickableSpan onClick handlers.
    movementMethod = LinkMovementMethod.getInstance()
}
