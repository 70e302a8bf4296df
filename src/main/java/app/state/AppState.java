package app.state;

import account.AccountIds;
import activity.EnvironmentHolder;

/**
 * The app-wide state the screens share: the wallet core's environment (held by
 * {@link EnvironmentHolder}, reached here as {@code AppState.environment}), the running screen
 * transitions counted in {@link AccountIds}, and the language in use.
 */
public final class AppState extends EnvironmentHolder {
    public static final AppState INSTANCE = new AppState();

    private AppState() {
    }

    /** Counts a starting transition; storage writes wait while any runs. */
    public static void animationStarted() {
        AccountIds.beginAnimation();
    }

    public static void animationEnded() {
        AccountIds.release();
    }

    public static String languageCode() {
        return AccountIds.languageCode();
    }
}
