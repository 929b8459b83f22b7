// Stand-in for INFOnline's IOLViewEvent of the legacy IOL library (not served): a plain record of the event.
package de.infonline.lib

class IOLViewEvent(val type: IOLViewEventType, val category: String?, val comment: String?) {
    enum class IOLViewEventType {
        Appeared
    }
}
