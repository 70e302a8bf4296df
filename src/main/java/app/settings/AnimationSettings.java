package app.settings;

import account.AccountIds;

/** Whether the app animates its views: the animation level the user set in the settings is above off. */
public final class AnimationSettings {

    private AnimationSettings() {
    }

    public static boolean areAnimationsEnabled() {
        return AccountIds.animationsEnabled();
    }
}
