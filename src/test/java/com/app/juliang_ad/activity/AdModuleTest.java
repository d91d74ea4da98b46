/*
 * Checks the ad module under Robolectric by reading what it logs under the tag AdTest. Each test
 * starts from cleared static state and a fresh resumed host activity, drives PermissionActivity or
 * the two ad singletons, then idles the main looper so the stub SDK's posted callbacks run before
 * the log is compared. The expected log lists pin the exact order of ready, show and close events
 * and the reload that follows a close.
 */
package com.app.juliang_ad.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.uniplay.adsdk.VideoAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AdModuleTest
{
    /**
     * Order matters: the granted-path test compares this array element by element with what
     * PermissionActivity requests.
     */
    private static final String[] PERMISSIONS = {"android.permission.ACCESS_FINE_LOCATION",
        "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_PHONE_STATE",
        "android.permission.WRITE_EXTERNAL_STORAGE"};

    private Activity m_Host;

    @Before
    public void setUp()
    {
        // Statics are reset because singletons and host references would otherwise carry over from
        // one test into the next; a boolean field cannot take null, so it gets false instead.
        for (Class<?> c : asList(InterstitialActivity.class, VideoActivity.class, PermissionActivity.class, VideoAd.class))
            for (Field field : c.getDeclaredFields())
                if (Modifier.isStatic(field.getModifiers()))
                    ReflectionHelpers.setStaticField(field, field.getType() == boolean.class ? false : null);
        // setup() runs the activity through create, start and resume, so it is a live, resumed
        // host.
        m_Host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private PermissionActivity startPermissionActivity()
    {
        PermissionActivity.RequestPermissions(m_Host);
        return Robolectric.buildActivity(PermissionActivity.class, shadowOf(m_Host).getNextStartedActivity()).setup().get();
    }

    /**
     * Idles first so queued SDK callbacks have logged, then keeps messages containing the given
     * text; an empty string matches every message.
     */
    private static List<String> adLog(String ad)
    {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag("AdTest").stream().map(item -> item.msg).filter(msg -> msg.contains(ad))
            .collect(Collectors.toList());
    }

    /**
     * List.contains needs a message exactly equal to "permission". Exactly one ready entry per ad
     * shows each was loaded once, and both ad classes must keep the same host instance.
     */
    private void assertPermissionThenBothAdsLoadedOnceForHost(boolean permissionRan, PermissionActivity activity)
    {
        assertEquals(permissionRan, adLog("").contains("permission"));
        assertEquals(asList("onInterstitialAdReady: m_IsReadyAd"), adLog("Interstitial"));
        assertEquals(asList("onVideoAdReady: m_IsReadyAd"), adLog("Video"));
        assertSame(m_Host, ReflectionHelpers.getStaticField(InterstitialActivity.class, "m_hostActivity"));
        assertSame(m_Host, ReflectionHelpers.getStaticField(VideoActivity.class, "m_hostActivity"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void grantedPermissionsLoadBothAdsOnceForHostAndFinish()
    {
        PermissionActivity activity = startPermissionActivity();
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(0, request.requestCode);
        assertEquals(asList(PERMISSIONS), asList(request.requestedPermissions));
        // Four zeros mean all four permissions were granted.
        activity.onRequestPermissionsResult(0, PERMISSIONS, new int[] {0, 0, 0, 0});
        assertPermissionThenBothAdsLoadedOnceForHost(true, activity);
    }

    @Test
    public void heldPermissionsRunPermissionWithoutAsking()
    {
        // With the permissions already held, no request dialog is expected and the granted path
        // runs directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        PermissionActivity activity = startPermissionActivity();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertPermissionThenBothAdsLoadedOnceForHost(true, activity);
    }

    @Test
    public void refusedPermissionsSkipPermissionButStillLoadAndFinish()
    {
        PermissionActivity activity = startPermissionActivity();
        // The -1 in third place is PERMISSION_DENIED; one refusal is enough to skip the permission
        // step, yet both ads still load and the activity still finishes.
        activity.onRequestPermissionsResult(0, PERMISSIONS, new int[] {0, 0, -1, 0});
        assertPermissionThenBothAdsLoadedOnceForHost(false, activity);
    }

    @Test
    public void showWhenReadyShowsThenLoadsTheNext()
    {
        // These LoadAd calls pass no activity; the assertion below expects m_Host, the only
        // activity set up here, to end up as host anyway.
        InterstitialActivity.getInstance().LoadAd();
        VideoActivity.getInstance().LoadAd();
        // Draining the looper here lets both ready callbacks arrive before ShowAd, so the show
        // takes the ready path.
        adLog("");
        assertSame(m_Host, ReflectionHelpers.getStaticField(InterstitialActivity.class, "m_hostActivity"));
        InterstitialActivity.getInstance().ShowAd();
        VideoActivity.getInstance().ShowAd();
        // After the close a second ready entry appears, meaning a close starts loading the next
        // ad.
        assertEquals(asList("onInterstitialAdReady: m_IsReadyAd", "call ShowInterstitialAd", "onInterstitialAdShow",
            "onInterstitialAdClose", "onInterstitialAdReady: m_IsReadyAd"), adLog("Interstitial"));
        assertEquals(asList("onVideoAdReady: m_IsReadyAd", "call ShowVideoAd", "onVideoAdStart",
            "onVideoAdClose", "onVideoAdReady: m_IsReadyAd"), adLog("Video"));
    }

    @Test
    public void showBeforeReadyShowsAsSoonAsReady()
    {
        // No idle between load and show, so ShowAd runs before the ready callback and the
        // m_ImmediatelyShow branch shows the ad on arrival.
        InterstitialActivity.getInstance().LoadAd(m_Host);
        VideoActivity.getInstance().LoadAd(m_Host);
        InterstitialActivity.getInstance().ShowAd();
        VideoActivity.getInstance().ShowAd();
        // Only the first five entries are compared, leaving out whatever follows the close.
        assertEquals(asList("call ShowInterstitialAd", "onInterstitialAdReady: m_ImmediatelyShow",
            "onInterstitialAdReady: m_IsReadyAd", "onInterstitialAdShow", "onInterstitialAdClose"), adLog("Interstitial").subList(0, 5));
        assertEquals(asList("call ShowVideoAd", "onVideoAdReady: m_ImmediatelyShow",
            "onVideoAdReady: m_IsReadyAd", "onVideoAdStart", "onVideoAdClose"), adLog("Video").subList(0, 5));
    }

    @Test
    public void showBeforeAnyLoadLoadsThenShows()
    {
        // With nothing loaded yet, ShowAd itself has to start a load; only the show and start
        // events are checked, not their order.
        InterstitialActivity.getInstance().ShowAd();
        VideoActivity.getInstance().ShowAd();
        assertTrue(adLog("").containsAll(asList("onInterstitialAdShow", "onVideoAdStart")));
    }
}
