/*
 * Moves a ViewPager to the given page without the smooth-scroll animation.
 */
package com.cyrolio.tvmovie.ui.detail

import androidx.viewpager.widget.ViewPager

private class ImageGalleryPageSelector(
    private val viewPager: ViewPager
) : (Int) -> Unit {

    override fun invoke(currentPage: Int) = viewPager.setCurrentItem(currentPage, false)

}
