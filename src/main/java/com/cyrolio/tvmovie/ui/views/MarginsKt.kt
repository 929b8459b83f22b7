/*
 * Adds a Pixels factory that reads a dimension resource as whole pixels. It also stores optional
 * Margins overrides on a View as a tag, and the getter returns null when the tag is absent or
 * holds another type.
 */
@file:JvmName("MarginsKt")

package com.cyrolio.tvmovie.ui.views

import android.content.Context
import android.view.View
import androidx.annotation.DimenRes
import com.cyrolio.tvmovie.R

operator fun Margins.Pixels.Companion.invoke(context: Context, @DimenRes dimenRes: Int): Margins.Pixels =
        Margins.Pixels(context.resources.getDimensionPixelSize(dimenRes))

var View.marginOverrides: Margins?
    get() = getTag(R.id.margin_overrides) as? Margins
    set(value) = setTag(R.id.margin_overrides, value)
