// Stand-in for INFOnline's IOLSessionPrivacySetting (legacy IOL library, not served).
package de.infonline.lib

enum class IOLSessionPrivacySetting {
    LIN
}
