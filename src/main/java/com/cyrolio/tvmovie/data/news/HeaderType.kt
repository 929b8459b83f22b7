/*
 * Enumerates three header kinds: video, gallery and text.
 */
package com.cyrolio.tvmovie.data.news

enum class HeaderType {
    VIDEO, GALLERY, TEXT
}
