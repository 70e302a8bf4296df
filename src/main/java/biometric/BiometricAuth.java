package biometric;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import localization.Strings;

/**
 * Turns biometric unlock on and off for the settings screen. authenticate shows the system prompt
 * when the device has a strong biometric enrolled and tells whether it could; cancel closes a
 * prompt that is still open.
 */
public final class BiometricAuth {
    /** The prompt shown last, kept so that cancel can close it. */
    private static BiometricPrompt prompt;

    private BiometricAuth() {
    }

    public static boolean authenticate(FragmentActivity activity, String title) {
        // 15 is BIOMETRIC_STRONG; 0 is BIOMETRIC_SUCCESS.
        if (BiometricManager.from(activity).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) != BiometricManager.BIOMETRIC_SUCCESS) {
            return false;
        }
        BiometricPrompt.PromptInfo info = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setNegativeButtonText(Strings.localized("Cancel"))
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                .build();
        prompt = new BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), new BiometricPrompt.AuthenticationCallback() {
        });
        prompt.authenticate(info);
        return true;
    }

    public static void cancel(FragmentActivity activity) {
        BiometricPrompt shown = prompt;
        prompt = null;
        if (shown != null) {
            shown.cancelAuthentication();
        }
    }
}
