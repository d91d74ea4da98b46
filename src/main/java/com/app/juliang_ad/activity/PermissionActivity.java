/*
 * Asks for location, phone-state and storage permissions, then starts loading both ad types with
 * the activity that launched it. RequestPermissions stores that host and starts this activity,
 * onCreate hands the check to the dispatcher, and each path ends in LoadAd followed by finish().
 */
package com.app.juliang_ad.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class PermissionActivity extends Activity
{
    /**
     * Static because the system creates the activity instance, and onCreate can only reach the
     * host through this field.
     */
    private static Activity m_hostActivity = null;
    /**
     * Never reset, so the ads are loaded at most once per process, however many times permissions
     * are requested.
     */
    private static boolean m_IsLoadAd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // If every permission is already held, permission() runs inside this call and the activity
        // finishes during onCreate.
        PermissionActivityPermissionsDispatcher.permissionWithPermissionCheck(this);
    }

    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void permission()
    {
        Log.d("AdTest", "permission");
        LoadAd();

        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        Log.d("AdTest", "onRequestPermissionsResult");

        // Runs even when permissions are refused; after a grant, permission() has already loaded,
        // so the flag makes this call do nothing.
        LoadAd();

        finish();
    }

    public static void RequestPermissions(Activity hostActivity)
    {
        Log.d("AdTest", "RequestPermissions");
        // Should this be null, the ad classes fall back to Helper.getCurrentActivity() for their
        // host.
        m_hostActivity = hostActivity;
        Intent intent = new Intent();
        intent.setClass(m_hostActivity, PermissionActivity.class);
        m_hostActivity.startActivity(intent);
    }

    public void LoadAd()
    {
        if (!m_IsLoadAd)
        {
            m_IsLoadAd = true;
            InterstitialActivity.getInstance().LoadAd(m_hostActivity);
            VideoActivity.getInstance().LoadAd(m_hostActivity);
        }
    }
}
