/*
 * Maps a point from a view's local coordinates into the coordinate space of one of its ancestors,
 * changing the array in place.
 */
package com.cyrolio.tvmovie.ui.views

import android.view.View
import android.view.ViewParent

/**
 * Returns false if the walk reaches a non-View parent before the ancestor, and the point is then
 * only partly transformed.
 */
fun View.transformFromViewToAncestorSpace(ancestor: View, point: FloatArray): Boolean {
    if (ancestor === this) {
        return true
    }
    matrix.mapPoints(point)
    point[0] = point[0] + left
    point[1] = point[1] + top
    var vp: ViewParent? = parent
    // Walk up the hierarchy, applying each parent's scroll, transform and offset
    while (vp !== ancestor) {
        if (vp !is View) {
            return false
        }
        point[0] = point[0] - vp.getScrollX()
        point[1] = point[1] - vp.getScrollY()
        vp.getMatrix().mapPoints(point)
        point[0] = point[0] + vp.getLeft()
        point[1] = point[1] + vp.getTop()
        vp = vp.getParent()
    }
    return true
}
