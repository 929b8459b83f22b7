/*
 * User choices that the consent screen reports to ConsentManager through onAction.
 */
package com.cyrolio.tvmovie.consents

import androidx.annotation.Keep

@Keep
enum class ConsentActions {
    ACCEPT_ALL, REJECT_ALL, FAQ, SUBSCRIBE, SAVE_AND_EXIT
}
