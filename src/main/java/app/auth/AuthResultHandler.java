package app.auth;

import androidx.biometric.BiometricPrompt;

import functions.Action;

/**
 * Passes the outcome of a biometric prompt on: a recognised biometric runs onSuccess, an error
 * (including a cancel) runs onError. A single failed attempt runs neither, since the prompt stays
 * up for another try.
 */
public final class AuthResultHandler extends BiometricPrompt.AuthenticationCallback {
    public final Action onError;
    public final Action onSuccess;

    public AuthResultHandler(Action onError, Action onSuccess) {
        this.onError = onError;
        this.onSuccess = onSuccess;
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        onError.invoke();
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        onSuccess.invoke();
    }
}
