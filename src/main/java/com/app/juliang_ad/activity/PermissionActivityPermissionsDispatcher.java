/*
 * Decides when PermissionActivity.permission() runs. It runs at once if all four permissions are
 * held. Otherwise they are requested, and it runs from the result only when verifyPermissions
 * accepts the grant results.
 */
package com.app.juliang_ad.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PermissionActivityPermissionsDispatcher
{
    private static final int REQUEST_PERMISSION = 0;

    private static final String[] PERMISSION_PERMISSION = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private PermissionActivityPermissionsDispatcher()
    {
    }

    static void permissionWithPermissionCheck(PermissionActivity target)
    {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PERMISSION))
        {
            target.permission();
        } else
        {
            ActivityCompat.requestPermissions(target,
                    PERMISSION_PERMISSION, REQUEST_PERMISSION);
        }
    }

    static void onRequestPermissionsResult(PermissionActivity target, int requestCode,
                                           int[] grantResults)
    {
        // Only request code 0 is handled; results with any other code are ignored.
        switch (requestCode)
        {
            case REQUEST_PERMISSION:
                // On refusal nothing runs here, but PermissionActivity still loads the ads after
                // this call returns.
                if (PermissionUtils.verifyPermissions(grantResults))
                {
                    target.permission();
                }
                break;
        }
    }
}
