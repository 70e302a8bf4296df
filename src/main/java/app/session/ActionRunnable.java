package app.session;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import java.lang.ref.WeakReference;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.ActivityUtils;
import app.dapp.cancel.OpenDappEvent;
import app.display.DisplayConfig;
import app.gatt.GattConnection;
import app.gatt.GattWriter;
import app.syvadex.SyvaDexController;
import app.ui3.ConstraintEntry;
import app.ui3.ThemedConstraintLayout;
import app.ui.wallet.ConfigLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One callback for several screens, chosen by kind. It serves as a completion block (Function0),
 * a lazy initializer and a Runnable alike:
 * kind 5 opens an OpenDappEvent's url in the browser once the dapp screen is dismissed,
 * kind 17 runs the wrapped completion, kind 24 builds the SyvaDex screen's scroll container,
 * kind 28 clears the search field once the browser page is presented,
 * kind 7 on a receive TokenPage refits the pager once the page's QR code is drawn,
 * kind 1 builds a GattConnection's session (its lazy GattWriter).
 * Kinds 6 and 7 (ConstraintSetter's paging) and 23 (PayWebViewClient)
 * are not written yet: their callers do not show what they build, so they throw.
 */
public final class ActionRunnable implements Function0, Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public ActionRunnable(Object target, int kind) {
        this(kind, target);
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 1: {
                // The session writes the connection's APDUs on its GATT link, the device's id its
                // requests' prefix; each packet written makes the connection wait for its answer.
                GattConnection connection = (GattConnection) target;
                return new GattWriter(connection.gattInteractor, connection.address, new ConfigLambda(2, connection));
            }
            case 5: {
                String url = ((OpenDappEvent) target).url;
                ActivityUtils.openIntent(DisplayConfig.getApplicationContext(), new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return Unit.INSTANCE;
            }
            case 7:
                if (target instanceof app.ui.tabs.TokenPage) {
                    // The page's QR code is drawn: its height may have changed, so its listener
                    // refits the receive pager.
                    Function0 listener = ((app.ui.tabs.TokenPage) target).getListener();
                    if (listener != null) {
                        listener.invoke();
                    }
                    return Unit.INSTANCE;
                }
                throw new IllegalStateException("ActionRunnable kind " + kind + " is not written yet");
            case 17:
                ((Function0) target).invoke();
                return Unit.INSTANCE;
            case 24: {
                SyvaDexController controller = (SyvaDexController) target;
                ConstraintEntry scrollContainer = new ConstraintEntry(new WeakReference<>(controller));
                scrollContainer.setClipToPadding(false);
                scrollContainer.addView((ThemedConstraintLayout) controller.contentLayout.getValue(), new ConstraintLayout.LayoutParams(-1, -2));
                return scrollContainer;
            }
            case 28:
                ((EditText) target).setText("");
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("ActionRunnable kind " + kind + " is not written yet");
        }
    }

    @Override
    public final void run() {
        invoke();
    }

    /** Signals that the work this callback waited for is done. */
    public final void complete() {
        invoke();
    }
}
