/*
 * Only the DEVICE_CREDENTIAL bit is tested; the other bits of the mask are ignored.
 */
package app.core2;

/** Tests on androidx.biometric authenticator flags. */
public final class BitFlags {

    /** BiometricManager.Authenticators.DEVICE_CREDENTIAL. */
    private static final int DEVICE_CREDENTIAL = 1 << 15;

    private BitFlags() {
    }

    public static boolean allowsDeviceCredential(int authenticators) {
        return (authenticators & DEVICE_CREDENTIAL) != 0;
    }
}
