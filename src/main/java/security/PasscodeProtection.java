package security;

import android.content.Context;

import androidx.biometric.BiometricManager;

import account.AccountIds;

/**
 * Biometric unlock: turning it on (at passcode setup, or from the Security switch once the prompt
 * succeeded) needs a strong biometric enrolled on the device, and keeps the passcode for the lock
 * screen, which submits it after a biometric success (PasscodeView.startBiometry). The passcode is
 * kept in the app's private storage: nothing in the tree names a key store key for it.
 */
public final class PasscodeProtection {
    private static final String PASSCODE_KEY = "settings.biometricPasscode";

    private PasscodeProtection() {
    }

    /** Turns biometric unlock on when the device can do it; returns whether it is on. */
    public static boolean enable(Context context, String passcode) {
        boolean available = BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS
                && passcode != null;
        if (available) {
            AccountIds.globalStorageProvider.put(2, passcode, PASSCODE_KEY);
        }
        AccountIds.setFingerprintEnabled(available);
        return available;
    }

    /** Turns biometric unlock off. */
    public static void disable(Context context) {
        AccountIds.setFingerprintEnabled(false);
        AccountIds.globalStorageProvider.put(2, null, PASSCODE_KEY);
    }

    /**
     * Keeps the biometric choice of a passcode setup (a created or an imported wallet's). A null choice leaves
     * passcode protection as it is; true stores whether enabling succeeded, and false disables protection.
     */
    public static void keep(Context context, Boolean choice, String passcode) {
        if (choice != null) {
            if (choice.booleanValue()) {
                AccountIds.setProtectionEnabled(enable(context, passcode));
            } else {
                disable(context);
                AccountIds.setProtectionEnabled(false);
            }
        }
    }

    /** The passcode kept when biometric unlock was turned on, or null. */
    public static String passcode() {
        Object passcode = AccountIds.globalStorageProvider.get(PASSCODE_KEY);
        return passcode instanceof String ? (String) passcode : null;
    }
}
