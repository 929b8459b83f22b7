package com.cyrolio.tvmovie.tracking.agf

/**
 * AGFTracker adds fixed segB, segC and subbrand values to each call.
 */
interface AGFInterface {
    /**
     * Send a trackcode to AGF.
     *
     * @param section The section under which to track the event.
     *
     * @param assetid The assetid of the event.
     *
     * @param segA The segmentation of the event.
     **/
    fun track(section: String, assetid: String, segA: String)
}
