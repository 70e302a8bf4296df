package activity;

import java.lang.ref.Reference;

/**
 * What the screens pick up after a background load or a reset: the last saved-address payload of
 * the current account, and the accounts screen while it is shown.
 */
public final class ActivityHolder {
    /** The payload loaded for the current account; null until one arrives. */
    public static ActivityPayload pendingPayload;
    /** The accounts screen, told when all accounts are removed; null while none is shown. */
    public static Reference<?> reference;

    private ActivityHolder() {
    }
}
