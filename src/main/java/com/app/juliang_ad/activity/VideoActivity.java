/*
 * Manages rewarded-style video ads through the SDK's shared VideoAd object, following the same
 * ready and pending-show pattern as the interstitial class. LoadAd binds the host once,
 * initialises VideoAd once with this class as listener, and requests a load. ShowAd plays a loaded
 * video or marks one to play on arrival, and closing a video triggers the next load.
 */
package com.app.juliang_ad.activity;

import android.app.Activity;
import android.util.Log;

import com.uniplay.adsdk.VideoAd;
import com.uniplay.adsdk.VideoAdListener;

public class VideoActivity implements VideoAdListener
{
    private static VideoActivity m_VideoActivity = null;
    /**
     * VideoAd is a shared SDK object, so init with this listener is done only on the first LoadAd.
     */
    private static boolean m_IsInitAd = false;
    private static Activity m_hostActivity = null;
    /**
     * True only between a ready callback with no pending show and the next ShowAd.
     */
    private static boolean m_IsReadyAd = false;
    private static boolean m_ImmediatelyShow = false;

    public static VideoActivity getInstance()
    {
        if (m_VideoActivity == null)
        {
            m_VideoActivity = new VideoActivity();
        }
        return m_VideoActivity;
    }

    public void LoadAd()
    {
        LoadAd(null);
    }

    public void LoadAd(Activity hostActivity)
    {
        if (!m_IsReadyAd)
        {
            if (m_hostActivity == null)
            {
                if (hostActivity == null)
                    m_hostActivity = Helper.getCurrentActivity();
                else
                    m_hostActivity = hostActivity;
            }

            if (!m_IsInitAd)
            {
                m_IsInitAd = true;
                // Later calls keep the first host and listener, because init is never repeated.
                VideoAd.getInstance().init(m_hostActivity, "YOUR_VIDEO_AD_ID", this);
            }
            VideoAd.getInstance().loadVideoAd();
        }
    }


    public void ShowAd()
    {
        Log.d("AdTest", "call ShowVideoAd");
        if (m_IsReadyAd)
        {
            // Cleared before playing, so a second ShowAd requests a fresh load instead of
            // replaying.
            m_IsReadyAd = false;
            VideoAd.getInstance().playVideoAd();
        }
        else
        {
            m_ImmediatelyShow = true;
            // Passing no host reuses the bound one, or falls back to Helper.getCurrentActivity()
            // on the first load.
            LoadAd();
        }
    }

    @Override
    public void onVideoAdReady()
    {
        // A pending show plays the video directly, so m_IsReadyAd stays false.
        if (m_ImmediatelyShow)
        {
            Log.d("AdTest", "onVideoAdReady: m_ImmediatelyShow");
            m_ImmediatelyShow = false;
            VideoAd.getInstance().playVideoAd();
        }
        else
        {
            Log.d("AdTest", "onVideoAdReady: m_IsReadyAd");
            m_IsReadyAd = true;
        }
    }

    @Override
    public void onVideoAdStart()
    {
        Log.d("AdTest", "onVideoAdStart");
    }

    @Override
    public void onVideoAdProgress(int i, int i1)
    {

    }

    @Override
    public void onVideoAdFailed(String reason)
    {
        Log.d("AdTest", "onVideoAdFailed: " + reason);
        // Dropping the pending request means a later successful load is stored as ready rather
        // than played.
        m_ImmediatelyShow = false;
    }

    @Override
    public void onVideoAdComplete()
    {

    }

    @Override
    public void onVideoAdClose()
    {
        Log.d("AdTest", "onVideoAdClose");
        // Starts the next load at once; m_IsReadyAd is false here, so LoadAd's guard would not
        // block it either.
        VideoAd.getInstance().loadVideoAd();
    }
}
