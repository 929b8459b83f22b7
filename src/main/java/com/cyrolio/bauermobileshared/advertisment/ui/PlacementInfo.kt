/*
 * Holds one placement's ad settings; only pageType can be reassigned later.
 */
package com.cyrolio.bauermobileshared.advertisment.ui

data class PlacementInfo(val placement: String, var pageType:String, val pageUrl:String, val mode:String, val target: String)
