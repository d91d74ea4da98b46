// Stand-in for the uniplay ad SDK (an ad service, not rebuilt): it answers on the main looper.
package com.uniplay.adsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class VideoAd
{
    private static VideoAd s_Instance;

    private final Handler m_Handler = new Handler(Looper.getMainLooper());
    private Activity m_Activity;
    private VideoAdListener m_Listener;

    public static VideoAd getInstance()
    {
        if (s_Instance == null)
            s_Instance = new VideoAd();
        return s_Instance;
    }

    public void init(Activity activity, String adId, VideoAdListener listener)
    {
        m_Activity = activity;
        m_Listener = listener;
    }

    public void loadVideoAd()
    {
        m_Handler.post(() ->
        {
            if (m_Activity == null)
                m_Listener.onVideoAdFailed("no activity");
            else
                m_Listener.onVideoAdReady();
        });
    }

    /**
     * No video plays; start, complete and close are posted back to back.
     */
    public void playVideoAd()
    {
        m_Handler.post(m_Listener::onVideoAdStart);
        m_Handler.post(m_Listener::onVideoAdComplete);
        m_Handler.post(m_Listener::onVideoAdClose);
    }
}
