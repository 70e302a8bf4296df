package activities;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflective handles used to relaunch an activity below API 28: the activity's token and main
 * thread fields, the ActivityThread stop methods and the API 26/27 relaunch method. A handle that
 * cannot be found stays null, and the caller then falls back to Activity.recreate().
 */
public final class Recreation {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Class activityThreadClass = findActivityThreadClass();
    public static final Field threadField = findField("mMainThread");
    public static final Field tokenField = findField("mToken");
    /**
     * performStopActivity(IBinder, boolean, String).
     */
    public static final Method stopMethod = findStopMethod(true);
    /**
     * performStopActivity(IBinder, boolean).
     */
    public static final Method legacyStopMethod = findStopMethod(false);
    /**
     * requestRelaunchActivity, present on API 26 and 27.
     */
    public static final Method relaunchMethod = findRelaunchMethod();

    private static Class findActivityThreadClass() {
        try {
            return Class.forName("android.app.ActivityThread");
        } catch (Throwable t) {
            return null;
        }
    }

    private static Field findField(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method findStopMethod(boolean withReason) {
        if (activityThreadClass == null) {
            return null;
        }
        try {
            Method method = withReason
                    ? activityThreadClass.getDeclaredMethod("performStopActivity", android.os.IBinder.class, boolean.class, String.class)
                    : activityThreadClass.getDeclaredMethod("performStopActivity", android.os.IBinder.class, boolean.class);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method findRelaunchMethod() {
        if (activityThreadClass == null || (android.os.Build.VERSION.SDK_INT != 26 && android.os.Build.VERSION.SDK_INT != 27)) {
            return null;
        }
        try {
            Method method = activityThreadClass.getDeclaredMethod("requestRelaunchActivity", android.os.IBinder.class, java.util.List.class,
                    java.util.List.class, int.class, boolean.class, android.content.res.Configuration.class,
                    android.content.res.Configuration.class, boolean.class, boolean.class);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Posts a stop of the activity ahead of everything else, when it is still the instance being
     * recreated (same token and hash). Returns whether the stop was queued.
     */
    public static boolean queueStop(Object recreatingToken, int recreatingHash, Activity activity) {
        try {
            final Object token = tokenField.get(activity);
            if (token != recreatingToken || activity.hashCode() != recreatingHash) {
                return false;
            }
            final Object thread = threadField.get(activity);
            mainHandler.postAtFrontOfQueue(() -> {
                try {
                    if (stopMethod != null) {
                        stopMethod.invoke(thread, token, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        legacyStopMethod.invoke(thread, token, Boolean.FALSE);
                    }
                } catch (RuntimeException e) {
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable t) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t);
                }
            });
            return true;
        } catch (Throwable t) {
            Log.e("ActivityRecreator", "Exception while fetching field values", t);
            return false;
        }
    }
}
