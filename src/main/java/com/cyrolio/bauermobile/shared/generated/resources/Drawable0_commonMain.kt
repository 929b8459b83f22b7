/*
 * Declares the fullscreen and fullscreen_exit drawables, each backed by one XML file under the MD
 * prefix and built lazily on first read of its Res.drawable property. It also registers both
 * drawables for the aggregate drawable map.
 */
@file:OptIn(InternalResourceApi::class)

package com.cyrolio.bauermobile.shared.generated.resources

import kotlin.Lazy

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

private const val MD: String = "composeResources/com.cyrolio.bauermobile.shared.generated.resources/"

private val fullscreenLazy: Lazy<DrawableResource> = lazy {
    // The empty qualifier set makes this single file apply under every configuration.
    DrawableResource(
  "drawable:fullscreen",
    setOf(
      ResourceItem(setOf(),
    "${MD}drawable/fullscreen.xml", -1, -1),
    )
)
  }

private val fullscreen_exitLazy: Lazy<DrawableResource> = lazy {
    DrawableResource(
  "drawable:fullscreen_exit",
    setOf(
      ResourceItem(setOf(),
    "${MD}drawable/fullscreen_exit.xml", -1, -1),
    )
)
  }

public val Res.drawable.fullscreen: DrawableResource by fullscreenLazy

public val Res.drawable.fullscreen_exit: DrawableResource by fullscreen_exitLazy

/**
 * Map keys are bare names, while resource ids carry a prefix: "fullscreen" maps to the resource
 * with id "drawable:fullscreen".
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  map.put("fullscreen", Res.drawable.fullscreen)
  map.put("fullscreen_exit", Res.drawable.fullscreen_exit)
}
