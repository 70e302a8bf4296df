package biometric;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import app.animation2.SettingsScreen;
import localization.Strings;
import security.PasscodeProtection;

/**
 * Turns biometric unlock on and off for the settings screen. authenticate shows the system prompt
 * when the device has a strong biometric enrolled; it tells whether biometric unlock is on now,
 * which it is not before the user passes the prompt: once they do, the prompt's callback turns it
 * on (keeping the screen's passcode for the lock, PasscodeProtection) and checks the screen's
 * switch.
 */
public final class BiometricAuth {
    /** The prompt shown last, kept so that cancel can close it. */
    private static BiometricPrompt prompt;
    /** The Security screen whose switch asked for the prompt (LayoutAction kind 2 sets it). */
    public static WeakReference<SettingsScreen> requester = new WeakReference<>(null);

    private BiometricAuth() {
    }

    public static boolean authenticate(FragmentActivity activity, String title) {
        // 15 is BIOMETRIC_STRONG; 0 is BIOMETRIC_SUCCESS.
        if (BiometricManager.from(activity).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) != BiometricManager.BIOMETRIC_SUCCESS) {
            return false;
        }
        SettingsScreen screen = requester.get();
        BiometricPrompt.PromptInfo info = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setNegativeButtonText(Strings.localized("Cancel"))
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                .build();
        prompt = new BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                prompt = null;
                if (screen != null && PasscodeProtection.enable(activity, screen.password)) {
                    screen.toggleView().setChecked(true);
                }
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                prompt = null;
            }
        });
        prompt.authenticate(info);
        return false;
    }

    /** Closes a prompt still open; biometric unlock is off, so the kept passcode goes too. */
    public static void cancel(FragmentActivity activity) {
        PasscodeProtection.disable(activity);
        BiometricPrompt shown = prompt;
        prompt = null;
        if (shown != null) {
            shown.cancelAuthentication();
        }
    }
}
