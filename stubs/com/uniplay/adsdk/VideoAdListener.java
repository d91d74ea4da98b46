// Stand-in for the uniplay ad SDK (an ad service, not rebuilt).
package com.uniplay.adsdk;

public interface VideoAdListener
{
    void onVideoAdReady();
    void onVideoAdStart();
    void onVideoAdProgress(int position, int duration);
    void onVideoAdFailed(String reason);
    void onVideoAdComplete();
    void onVideoAdClose();
}
