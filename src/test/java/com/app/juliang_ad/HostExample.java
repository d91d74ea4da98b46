/*
 * Runs the module as a host app would under Robolectric: a plain activity asks for permissions,
 * the PermissionActivity it launched is built from its next started intent, every permission is
 * answered, and then both ads are shown. The main looper is idled after each step so callbacks
 * posted there run.
 */
package com.app.juliang_ad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.app.juliang_ad.activity.InterstitialActivity;
import com.app.juliang_ad.activity.PermissionActivity;
import com.app.juliang_ad.activity.VideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Example host app, started from the README; not a test.
@RunWith(RobolectricTestRunner.class)
public class HostExample
{
    @Test
    public void run()
    {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionActivity.RequestPermissions(host);
        PermissionActivity permissionActivity = Robolectric.buildActivity(PermissionActivity.class,
            shadowOf(host).getNextStartedActivity()).setup().get();
        String[] permissions = shadowOf(permissionActivity).getLastRequestedPermission().requestedPermissions;
        // The new array is zero-filled, and zero equals PackageManager.PERMISSION_GRANTED.
        permissionActivity.onRequestPermissionsResult(0, permissions, new int[permissions.length]); // all granted
        shadowOf(Looper.getMainLooper()).idle();

        InterstitialActivity.getInstance().ShowAd();
        shadowOf(Looper.getMainLooper()).idle();
        VideoActivity.getInstance().ShowAd();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
