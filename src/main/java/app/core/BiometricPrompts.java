package app.core;

import android.os.Build;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.Executor;

import androidx.lifecycle.a1_2;
import androidx.lifecycle.y0_2;
import app.auth.AuthResultHandler;
import checks.NullChecks;
import app.core2.BitFlags;
import app.core2.ClassRefs;
import app.exec.HandlerExecutor;
import app.extras.ExtrasBundle;
import app.fragments.FragmentHost;
import app.fragments.FragmentRegistry;
import functions.Action;
import logging.LogCategory;
import logging.Logger2;
import app.reflect.ClassRef;
import app.shared.PromptInfo;
import localization.Strings;
import androidx.fragment.app.FragmentActivity;
import app.ui.lock.LockControllerWrapper;
import viewmodel.TonApiFetcher;
import library.version.ClassVisitorA;

/** Shows the biometric prompt for an activity. */
public abstract class BiometricPrompts {

  public static void showBiometricPrompt(
      FragmentActivity activity,
      String title,
      String negativeText,
      Action onSuccess,
      Action onError)
  {
    // A null title fails here; an empty title fails further down, after the executor is chosen.
    NullChecks.checkParameter(title, "title");
    // getMainExecutor exists only from API 28 (P); older versions use a HandlerExecutor.
    Executor executor =  Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
        ? activity.getMainExecutor()
        : new HandlerExecutor(1);

    // A null negativeText becomes the localized "Cancel" before the checks below run.
    if(negativeText == null) {
      Object strings = Strings.INSTANCE;
      negativeText = Strings.localized("Cancel");
    }


    if (android.text.TextUtils.isEmpty(title)) {
      throw new IllegalArgumentException("Title must be set and non-empty.");
    }
    // The authenticator mask is fixed at 15, so this result is the same on every call.
    final boolean isDeviceCredentialAllowed = BitFlags.allowsDeviceCredential(15) ;
    // Negative text and device credential exclude each other: exactly one of them must be present.
    if (android.text.TextUtils.isEmpty(negativeText) && !isDeviceCredentialAllowed) {
      throw new IllegalArgumentException("Negative text must be set and non-empty.");
    } else if (!android.text.TextUtils.isEmpty(negativeText) && isDeviceCredentialAllowed) {
      throw new IllegalArgumentException("Negative text must not be set if "
          + "device credential authentication is allowed.");
    }
    PromptInfo info = new PromptInfo(
        15,
        title,
        negativeText
    );

    AuthResultHandler callback = new AuthResultHandler(onError, onSuccess);
    ClassVisitorA vvv = new ClassVisitorA(Build.VERSION_CODES.M, false);

    if (executor == null) {
      throw new IllegalArgumentException("Executor must not be null.");
    }
    FragmentRegistry z = ((FragmentHost) activity.fragments
        .host)
        .manager;
    // View model from the activity's store and factory.
    a1_2 store = activity.getStore();
    y0_2 factory = activity.getFactory();
    ExtrasBundle extras = activity.getCreationExtras();
    NullChecks.checkParameter(factory, "factory");
    TonApiFetcher provider = new TonApiFetcher(store, factory, extras);
    ClassRef modelClass = ClassRefs.of(LockControllerWrapper.class);
    // Local and anonymous classes have no qualified name, so they cannot form the key below.
    String className = modelClass.qualifiedName();
    if (className == null) {
      throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }
    LockControllerWrapper app = (LockControllerWrapper) provider.get(
        modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));


    vvv.fragmentManager = z;
    // Executor and callback are assigned before authenticate is called.
    app.executor  = executor;
    app.callback = callback;
    try {
      // Any failure from authenticate is logged and reported through onError instead of
      // propagating.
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
