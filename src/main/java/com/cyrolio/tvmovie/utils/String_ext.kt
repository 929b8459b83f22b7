package com.cyrolio.tvmovie.utils

inline fun Char.isHtmlSpecialCharacter(): Boolean {
    return when (this) {
        '<', '>', '&', '"', '\'' -> true
        else -> false
    }
}

/**
 * Other characters become decimal references, e.g. 'é' gives "&#233;".
 */
fun Char.toHtmlEntityOrCharacterReference(): String {
    return when (this) {
        '<' -> "&lt;"
        '>' -> "&gt;"
        '&' -> "&amp;"
        '"' -> "&quot;"
        '\'' -> "&apos;"
        else -> String.format("&#%d;", this.code)
    }
}

/**
 * Returns the same instance when nothing needs escaping. A builder is created only at the first
 * special character.
 */
fun String.escapeHtmlSpecialCharacters(): String {
    return run {
        for (index in indices) {
            val ch: Char = this[index]

            if (ch.isHtmlSpecialCharacter()) {
                val sb = StringBuilder().apply {
                    append(this@run, 0, index) // copy chars before found character

                    // escape found character
                    append(ch.toHtmlEntityOrCharacterReference())

                    // inspect remaining string
                    var offset = index + 1

                    // offset marks the first uncopied character, so runs between specials are
                    // copied in one append. For example, "a<b&c" gives "a&lt;b&amp;c".
                    for (skippedIndex in offset until this@run.length) {
                        val char: Char = this@run[skippedIndex]
                        if (char.isHtmlSpecialCharacter()) {
                            if (offset < skippedIndex) append(this@run, offset, skippedIndex) // copy chars between current position and found character

                            append(char.toHtmlEntityOrCharacterReference()) // append escaped character
                            offset = skippedIndex + 1
                        }
                    }

                    if (offset < this@run.length) append(this@run, offset, this@run.length) // copy remaining chars
                }

                return@run sb.toString()
            }
        }
        this
    }
}
