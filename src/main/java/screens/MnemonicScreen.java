package screens;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import app.core.CheckSource;
import app.nav.NavigationController;
import app.secretphrase.HostFragment;
import app.tasks.DispatchRunnable;
import chain.Chain;
import localization.Strings;

/**
 * The recovery phrase of a wallet, shown again from the settings: its words in the secret-phrase layout,
 * without the word check, and "Done" closing it. A screenshot taken while it shows brings up the
 * security warning (DispatchRunnable kind 5).
 */
public class MnemonicScreen extends HostFragment {
    /** Told by the system when the screen is captured while this screen shows (API 34 on). */
    private Activity.ScreenCaptureCallback screenCaptureCallback;

    public MnemonicScreen(Context context, Chain network, String[] words) {
        super(context, network, words);
        this.isAlternate = true;
    }

    @Override
    public String getScreenName() {
        return "MnemonicScreen";
    }

    public static String localized(String key) {
        return Strings.localized(key);
    }

    @Override
    public String getTitle() {
        return Strings.localized("Done");
    }

    /** The word check is not offered here (isAlternate hides it), so it has no source. */
    @Override
    public CheckSource getStateHolder() {
        return null;
    }

    @Override
    public void onContinue() {
        NavigationController navigationController = this.navigationController;
        if (navigationController != null) {
            navigationController.dismiss(true);
        }
    }

    @Override
    public boolean shouldShowBack() {
        return true;
    }

    @Override
    public boolean isCancellable() {
        return true;
    }

    @Override
    public void onDidAppear() {
        super.onDidAppear();
        if (Build.VERSION.SDK_INT >= 34 && screenCaptureCallback == null && context instanceof Activity) {
            screenCaptureCallback = () -> getContainer().post(new DispatchRunnable(5, this));
            ((Activity) context).registerScreenCaptureCallback(context.getMainExecutor(), screenCaptureCallback);
        }
    }

    @Override
    public void onWillDisappear() {
        super.onWillDisappear();
        if (Build.VERSION.SDK_INT >= 34 && screenCaptureCallback != null) {
            ((Activity) context).unregisterScreenCaptureCallback(screenCaptureCallback);
            screenCaptureCallback = null;
        }
    }
}
