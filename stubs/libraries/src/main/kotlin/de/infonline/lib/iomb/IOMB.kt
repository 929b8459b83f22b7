// Stand-in for INFOnline's IOMB measurement library (not served): its measurements send nothing.
package de.infonline.lib.iomb

import de.infonline.lib.iomb.measurements.Measurement
import de.infonline.lib.iomb.measurements.iomb.IOMBSetup
import io.reactivex.rxjava3.core.Single

object IOMB {
    /**
     * A measurement that takes events and drops them.
     */
    @JvmStatic
    fun create(setup: IOMBSetup): Single<Measurement> = Single.just(object : Measurement {
        override fun logEvent(event: IOLViewEvent) {}
    })
}
