// Replacement for PermissionsDispatcher's PermissionUtils (its AAR needs androidx): the members called.
package permissions.dispatcher;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionUtils
{
    public static boolean hasSelfPermissions(Context context, String... permissions)
    {
        for (String permission : permissions)
        {
            // Unlike the library, permissions absent at this API level are not skipped.
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    public static boolean verifyPermissions(int... grantResults)
    {
        if (grantResults.length == 0)
            return false;
        for (int result : grantResults)
        {
            if (result != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }
}
