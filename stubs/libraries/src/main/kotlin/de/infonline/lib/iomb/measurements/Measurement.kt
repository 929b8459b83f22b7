// Stand-in for INFOnline's IOMB Measurement (IOMB library, not served).
package de.infonline.lib.iomb.measurements

import de.infonline.lib.iomb.IOLViewEvent

interface Measurement {
    fun logEvent(event: IOLViewEvent)
}
