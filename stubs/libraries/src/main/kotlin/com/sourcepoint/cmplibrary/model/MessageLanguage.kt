// Stand-in for Sourcepoint's MessageLanguage.
package com.sourcepoint.cmplibrary.model

enum class MessageLanguage {
    GERMAN
}
