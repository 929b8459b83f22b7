/*
 * Callbacks a video ad SDK uses to report hiding, load failure, readiness, tracked events and
 * clicks.
 */
package com.video.adsdk;

public interface VideoAdSDKListener {
    void onAdvertisingDidHide();
    void onAdvertisingFailedToLoad(Exception e);
    void onAdvertisingIsReadyToPlay();
    void onAdvertisingEventTracked(String event);
    void onAdvertisingClicked();
}
