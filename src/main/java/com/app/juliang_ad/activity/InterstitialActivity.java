/*
 * Manages one interstitial ad from the uniplay SDK through a lazily created shared instance.
 * LoadAd binds a host activity, creates the ad object once and starts a load, and the SDK reports
 * back through the listener callbacks below. ShowAd either shows an ad that is already loaded or
 * asks for a load and flags it to show as soon as it arrives. Closing an ad starts the next load,
 * so a later ShowAd can usually show at once.
 */
package com.app.juliang_ad.activity;

import android.app.Activity;
import android.util.Log;

import com.uniplay.adsdk.InterstitialAd;
import com.uniplay.adsdk.InterstitialAdListener;

public class InterstitialActivity implements InterstitialAdListener
{
    /**
     * Every field is static, so getInstance, the public methods and the SDK callbacks all read and
     * write the same state.
     */
    private static InterstitialActivity m_InterstitialActivity = null;
    private static InterstitialAd m_interstitialAd = null;
    private static Activity m_hostActivity = null;
    /**
     * Set only by onInterstitialAdReady when no show is pending, and cleared by ShowAd just before
     * showing.
     */
    private static boolean m_IsReadyAd = false;
    /**
     * Set by ShowAd when nothing is loaded; onInterstitialAdReady consumes it and
     * onInterstitialAdFailed clears it.
     */
    private static boolean m_ImmediatelyShow = false;

    public static InterstitialActivity getInstance()
    {
        if (m_InterstitialActivity == null)
        {
            m_InterstitialActivity = new InterstitialActivity();
        }
        return m_InterstitialActivity;
    }

    public void LoadAd()
    {
        LoadAd(null);
    }

    public void LoadAd(Activity hostActivity)
    {
        // An ad that is already loaded is not replaced by a new load.
        if (!m_IsReadyAd)
        {
            // The host is bound only once: after LoadAd(a) then LoadAd(b), the ad still uses a.
            if (m_hostActivity == null)
            {
                if (hostActivity == null)
                    m_hostActivity = Helper.getCurrentActivity();
                else
                    m_hostActivity = hostActivity;
            }

            if (m_interstitialAd == null)
            {
                m_interstitialAd = new InterstitialAd(m_hostActivity, "YOUR_INTERSTITIAL_AD_ID");
                m_interstitialAd.setInterstitialAdListener(this);
            }
            m_interstitialAd.loadInterstitialAd();
        }
    }

    public void ShowAd()
    {
        Log.d("AdTest", "call ShowInterstitialAd");
        if (m_IsReadyAd)
        {
            // The flag is cleared first, so a second ShowAd does not reuse this ad but requests a
            // new one.
            m_IsReadyAd = false;
            m_interstitialAd.showInterstitialAd(m_hostActivity);
        }
        else
        {
            m_ImmediatelyShow = true;
            // Passing no host here keeps the one bound earlier, or falls back to
            // Helper.getCurrentActivity() on the first load.
            LoadAd();
        }
    }


    @Override
    public void onInterstitialAdReady()
    {
        // A pending show takes the ad straight away, so m_IsReadyAd stays false for this ad.
        if (m_ImmediatelyShow)
        {
            Log.d("AdTest", "onInterstitialAdReady: m_ImmediatelyShow");
            m_ImmediatelyShow = false;
            m_interstitialAd.showInterstitialAd(m_hostActivity);
        }
        else
        {
            Log.d("AdTest", "onInterstitialAdReady: m_IsReadyAd");
            m_IsReadyAd = true;
        }
    }

    @Override
    public void onInterstitialAdShow()
    {
        Log.d("AdTest", "onInterstitialAdShow");
    }

    @Override
    public void onInterstitialAdClick()
    {
        Log.d("AdTest", "onInterstitialAdClick");
    }

    @Override
    public void onInterstitialAdFailed(String reason)
    {
        Log.d("AdTest", "onInterstitialAdFailed: " + reason);
        // Without this, a later successful load would pop up unrequested instead of being kept as
        // ready.
        m_ImmediatelyShow = false;
    }

    @Override
    public void onInterstitialAdClose()
    {
        Log.d("AdTest", "onInterstitialAdClose");
        // m_IsReadyAd is already false here, so this reload may later set it again for the next
        // ShowAd.
        m_interstitialAd.loadInterstitialAd();
    }
}
