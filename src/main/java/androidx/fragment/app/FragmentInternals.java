package androidx.fragment.app;

/**
 * Accessor for package-private FragmentManager members that the app's merged result callbacks
 * (app.render.pipeline.AdapterCallbacks, app.http.client.TaggedWrapper) read: the queue of
 * launched fragments and the lookup of a fragment by its who.
 */
public final class FragmentInternals {

    private FragmentInternals() {
    }

    /** Removes and returns the oldest pending launch (a LaunchedFragmentInfo), or null. */
    public static Object pollLaunchedFragment(FragmentManager fragmentManager) {
        return fragmentManager.mLaunchedFragments.pollFirst();
    }

    public static String launchedWho(Object launchedFragmentInfo) {
        return ((FragmentManager.LaunchedFragmentInfo) launchedFragmentInfo).mWho;
    }

    public static int launchedRequestCode(Object launchedFragmentInfo) {
        return ((FragmentManager.LaunchedFragmentInfo) launchedFragmentInfo).mRequestCode;
    }

    public static Fragment findFragmentByWho(FragmentManager fragmentManager, String who) {
        return fragmentManager.findFragmentByWho(who);
    }
}
