/*
 * String helpers that extract a news id from a URL, detect news links and trim price strings to
 * two decimals.
 */
package com.cyrolio.tvmovie.base.utils

internal fun String.getNewsIdFromUrl(): String {
    val match = Regex("/news/([^/?]+)").find(this)
    // Without a /news/ match, takes the last path segment before any query: "a/b?x" gives "b".
    return match?.groupValues?.get(1) ?: this.substringBefore("?").substringAfterLast("/").takeIf { it.isNotBlank() } ?: ""
}

internal fun String.formatPrice(): String? {
    this.toDoubleOrNull() ?: return null

    val firstPart = this.substringBefore('.')
    // Without a decimal point there are no fraction digits to take
    val dotIndex = indexOf('.')
    // Digits are cut, not rounded: "1.999" gives "1.99", "12.3" gives "12.30".
    val secondPart = if (dotIndex >= 0) this.getOrNull(dotIndex + 1) ?: '0' else '0'
    val thirdPart = if (dotIndex >= 0) this.getOrNull(dotIndex + 2) ?: '0' else '0'

    return "$firstPart.$secondPart$thirdPart"
}

internal fun String.isNewsDetailLink(): Boolean = this.contains("/news/")
