/*
 * Pairs the upper and lower banner slots that one screen uses.
 */
package com.cyrolio.android.util;

final class AdInfo {
    AdObject bannerTop;
    AdObject bannerBottom;

    AdInfo(final AdObject top, final AdObject bottom) {
        this.bannerTop = top;
        this.bannerBottom = bottom;
    }
}
