// Stand-in for INFOnline's IOLSessionType (legacy IOL library, not served).
package de.infonline.lib

enum class IOLSessionType {
    SZM
}
