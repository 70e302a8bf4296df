package security;

import android.content.Context;

import androidx.biometric.BiometricManager;

import account.AccountIds;

/**
 * Biometric unlock chosen while a passcode is set up. Biometrics only confirm the user (the
 * passcode is still entered on the numpad), so turning it on needs a strong biometric enrolled on
 * the device and stores nothing but the setting.
 */
public final class PasscodeProtection {
    private PasscodeProtection() {
    }

    /** Turns biometric unlock on when the device can do it; returns whether it is on. */
    public static boolean enable(Context context, String passcode) {
        boolean available = BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS;
        AccountIds.setFingerprintEnabled(available);
        return available;
    }

    /** Turns biometric unlock off. */
    public static void disable(Context context) {
        AccountIds.setFingerprintEnabled(false);
    }
}
