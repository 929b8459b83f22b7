// Stand-in for INFOnline's IOLEventType (legacy IOL library, not served).
package de.infonline.lib

enum class IOLEventType {
    ViewAppeared,
    DataRefresh
}
