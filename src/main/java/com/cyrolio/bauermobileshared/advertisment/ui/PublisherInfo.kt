/*
 * Exposes one shared publisher ID string as a companion-object property.
 */
package com.cyrolio.bauermobileshared.advertisment.ui

class PublisherInfo {
    companion object {
        val PUBLISHER = "YOUR_PUBLISHER_ID"

    }

}
