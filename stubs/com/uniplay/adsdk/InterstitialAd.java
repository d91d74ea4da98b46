// Stand-in for the uniplay ad SDK (an ad service, not rebuilt): it answers on the main looper.
package com.uniplay.adsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd
{
    private final Handler m_Handler = new Handler(Looper.getMainLooper());
    private final Activity m_Activity;
    private InterstitialAdListener m_Listener;

    public InterstitialAd(Activity activity, String adId)
    {
        m_Activity = activity;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener)
    {
        m_Listener = listener;
    }

    public void loadInterstitialAd()
    {
        m_Handler.post(() ->
        {
            if (m_Activity == null)
                m_Listener.onInterstitialAdFailed("no activity");
            else
                m_Listener.onInterstitialAdReady();
        });
    }

    /**
     * The activity is ignored and no ad appears; show and close simply follow at once.
     */
    public void showInterstitialAd(Activity activity)
    {
        m_Handler.post(m_Listener::onInterstitialAdShow);
        m_Handler.post(m_Listener::onInterstitialAdClose);
    }
}
