// Stand-in for INFOnline's IOMB IOLViewEvent (IOMB library, not served): a plain record of the event.
package de.infonline.lib.iomb

class IOLViewEvent(val type: IOLViewEventType, val category: String?) {
    enum class IOLViewEventType {
        Appeared
    }
}
