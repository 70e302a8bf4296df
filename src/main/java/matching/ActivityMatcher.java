package matching;

import app.torrerel.air.walletcore.moshi.MApiTransaction;

import kotlin.jvm.internal.Intrinsics;

/**
 * Tells whether a local activity (one the app made before the chain reported it) stands for the
 * activity already shown: the same id, or the same normalized hash of the external message that
 * sent it.
 */
public final class ActivityMatcher {
    private ActivityMatcher() {
    }

    public static boolean matchesLocal(MApiTransaction shown, MApiTransaction local) {
        if (Intrinsics.areEqual(shown.getId(), local.getId())) {
            return true;
        }
        String hash = shown.getExternalMsgHashNorm();
        return hash != null && hash.equals(local.getExternalMsgHashNorm());
    }
}
