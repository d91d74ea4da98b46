/*
 * Finds the foreground activity by reflection into android.app.ActivityThread, returning the
 * activity of the first record in its private mActivities map whose paused flag is false; any
 * failure is printed and gives null, as does finding no such record.
 */
package com.app.juliang_ad.activity;

import android.app.Activity;

import java.lang.reflect.Field;
import java.util.Map;

public class Helper
{
    public static Activity getCurrentActivity()
    {
        try
        {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            for (Object activityRecord : ((Map<?, ?>) getField(activityThread, "mActivities")).values())
            {
                if (!(Boolean) getField(activityRecord, "paused"))
                    return (Activity) getField(activityRecord, "activity");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    private static Object getField(Object object, String name) throws Exception
    {
        // getDeclaredField looks only at the object's own class, not its superclasses.
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }
}
