package androidx.core.splashscreen;

import java.lang.reflect.Field;

/**
 * Reaches the exit-animation state of the library's package-private {@code SplashScreen.Impl}
 * (its keep-on-screen condition, the pending exit listener and the view provider kept while the
 * splash screen stays up), for the app's merged copy of the listener that
 * {@code setOnExitAnimationListener} adds. Impl is a private class and these fields are private,
 * so they are read and written by reflection.
 */
public final class SplashScreenInternals {
    private SplashScreenInternals() {
    }

    /** The condition that keeps the splash screen on screen. */
    public static SplashScreen.KeepOnScreenCondition waitPredicate(Object impl) {
        return (SplashScreen.KeepOnScreenCondition) get(impl, "splashScreenWaitPredicate");
    }

    /** The exit listener that has not been handed a view provider yet, or null. */
    public static SplashScreen.OnExitAnimationListener exitListener(Object impl) {
        return (SplashScreen.OnExitAnimationListener) get(impl, "animationListener");
    }

    public static void setExitListener(Object impl, SplashScreen.OnExitAnimationListener listener) {
        set(impl, "animationListener", listener);
    }

    /** Keeps the provider until the condition lets the splash screen go. */
    public static void setViewProvider(Object impl, SplashScreenViewProvider provider) {
        set(impl, "mSplashScreenViewProvider", provider);
    }

    private static Field field(String name) throws ReflectiveOperationException {
        Field field = Class.forName("androidx.core.splashscreen.SplashScreen$Impl").getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static Object get(Object impl, String name) {
        try {
            return field(name).get(impl);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("SplashScreen.Impl." + name, e);
        }
    }

    private static void set(Object impl, String name, Object value) {
        try {
            field(name).set(impl, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("SplashScreen.Impl." + name, e);
        }
    }
}
