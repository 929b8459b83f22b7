// Stand-in for INFOnline's IOMBSetup (IOMB library, not served): holds the setup, connects nowhere.
package de.infonline.lib.iomb.measurements.iomb

class IOMBSetup(val baseUrl: String, val offerIdentifier: String)
