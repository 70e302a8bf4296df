package androidx.appcompat.app;

/**
 * Accessor for the package-private AppCompatDelegateImpl.AutoNightModeManager, whose time or
 * power-save broadcasts app.gatt.SystemEventReceiver (kind 2) receives.
 */
public final class AppCompatInternals {

    private AppCompatInternals() {
    }

    /** Tells an AutoNightModeManager that its broadcast arrived, so the night mode is re-applied. */
    public static void onAutoNightModeChange(Object autoNightModeManager) {
        ((AppCompatDelegateImpl.AutoNightModeManager) autoNightModeManager).onChange();
    }
}
