/*
 * Validates the title and button text, builds prompt info that allows authenticator mask 15, wraps
 * the two actions in an AuthResultHandler and starts a BiometricPrompt on the activity's main
 * executor. A failure thrown while starting authentication is logged and reported through onError
 * instead of being rethrown.
 */
package app.core;

import android.os.Build;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.Executor;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import app.auth.AuthResultHandler;
import checks.NullChecks;
import functions.Action;
import logging.LogCategory;
import logging.Logger2;
import localization.Strings;
import androidx.fragment.app.FragmentActivity;

/** Shows the biometric prompt for an activity. */
public abstract class BiometricPrompts {

  public static void showBiometricPrompt(
      FragmentActivity activity,
      String title,
      String negativeText,
      Action onSuccess,
      Action onError)
  {
    NullChecks.checkParameter(title, "title");
    // API 28 and later expose the main executor on the context directly; older versions go through
    // ContextCompat.
    Executor executor =  Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
        ? activity.getMainExecutor()
        : ContextCompat.getMainExecutor(activity);

    // A null button text falls back to the localized Cancel string, so only an explicitly empty
    // string reaches the empty-text check below.
    if(negativeText == null) {
      Object strings = Strings.INSTANCE;
      negativeText = Strings.localized("Cancel");
    }


    if (android.text.TextUtils.isEmpty(title)) {
      throw new IllegalArgumentException("Title must be set and non-empty.");
    }
    // DEVICE_CREDENTIAL is bit 32768, which 15 does not contain, so this flag is false and the
    // second branch below never throws.
    final boolean isDeviceCredentialAllowed = (15 & BiometricManager.Authenticators.DEVICE_CREDENTIAL) != 0;
    if (android.text.TextUtils.isEmpty(negativeText) && !isDeviceCredentialAllowed) {
      throw new IllegalArgumentException("Negative text must be set and non-empty.");
    } else if (!android.text.TextUtils.isEmpty(negativeText) && isDeviceCredentialAllowed) {
      throw new IllegalArgumentException("Negative text must not be set if "
          + "device credential authentication is allowed.");
    }
    BiometricPrompt.PromptInfo info = new BiometricPrompt.PromptInfo.Builder()
        .setAllowedAuthenticators(15)
        .setTitle(title)
        .setNegativeButtonText(negativeText)
        .build();

    AuthResultHandler callback = new AuthResultHandler(onError, onSuccess);

    if (executor == null) {
      throw new IllegalArgumentException("Executor must not be null.");
    }
    // The prompt keeps its state in a view model of the activity, with the executor and callback.
    BiometricPrompt vvv = new BiometricPrompt(activity, executor, callback);
    // Any Throwable is caught here, not just exceptions; onError runs once and the method returns
    // with no prompt shown.
    try {
      vvv.authenticate(info);
    } catch(Throwable t) {
      ByteArrayOutputStream buffer = Logger2.buffer;
      String msg = "BiometricPrompt.authenticate failed: " + t.getMessage();
      Logger2.log(LogCategory.PASSCODE_CONFIRM, msg);
      onError.invoke();
      return;
    }

  }
}
