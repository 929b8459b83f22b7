/*
 * Shows the bitmap a Taboola image view loads by hosting that view invisibly and mirroring its
 * drawable into Compose state. A pre-draw listener copies each new bitmap into state. The
 * composable shows a loading text until a bitmap is present, then an image whose clicks go to the
 * hidden view. A null view shows a fixed message instead.
 */
package com.cyrolio.tvmovie.advertisement.ui

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import com.taboola.android.tblnative.TBLImageView

@Composable
fun ArticleImage(view: TBLImageView?, modifier: Modifier = Modifier) {
    // Holds the bitmap last read from the view; null selects the loading text.
    var state by remember {
        mutableStateOf<Bitmap?>(null)
    }

    view?.let {
        AndroidView(
            modifier = modifier,
            factory = {
                view.apply {
                    // Transparent and zero-sized, the view stays in the hierarchy, so its tree
                    // still raises the pre-draw callbacks used below.
                    alpha = 0f
                    layoutParams = ViewGroup.LayoutParams(0, 0)
                }
            }
        )

        // Keyed on the view, so a different view removes the old listener and registers a fresh
        // one.
        DisposableEffect(it) {
            // Retrieve the image
            (it.drawable as? BitmapDrawable)?.let { drawable ->
                state = drawable.bitmap
            }

            val preDrawListener = ViewTreeObserver.OnPreDrawListener {
                // Runs before each frame; any drawable that is not a BitmapDrawable, including
                // none, clears the state and brings back the loading text.
                when (val drawable = it.drawable) {
                    is BitmapDrawable -> {
                        val bitmap = drawable.bitmap
                        // Compared by reference, so only a different bitmap object replaces the
                        // shown image.
                        if (bitmap != state) {
                            state = bitmap
                        }
                    }
                    else -> state = null
                }
                // Returning true lets the pending draw go ahead.
                true
            }

            // Listen for loading finish
            view.viewTreeObserver.addOnPreDrawListener(preDrawListener)

            onDispose {
                view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
            }
        }

        when (val bitmap = state) {
            null -> {
                // Display loading
                Box(modifier = modifier, contentAlignment = Alignment.Center) {
                    Text(text = "Loading image...", textAlign = TextAlign.Center)
                }
            }
            else -> {
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = null,
                    modifier = modifier.clickable {
                        // The Compose image takes the clicks, so they are passed to the hidden
                        // view.
                        it.handleClick()
                    },
                    contentScale = ContentScale.FillWidth
                )
            }
        }
    } ?: run {
        // View is null
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            Text(text = "TBLImageView is null", textAlign = TextAlign.Center)
        }
    }
}
