// Stand-in for the uniplay ad SDK (an ad service, not rebuilt).
package com.uniplay.adsdk;

public interface InterstitialAdListener
{
    void onInterstitialAdReady();
    void onInterstitialAdShow();
    void onInterstitialAdClick();
    void onInterstitialAdFailed(String reason);
    void onInterstitialAdClose();
}
