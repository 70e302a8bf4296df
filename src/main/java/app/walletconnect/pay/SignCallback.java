/*
 * A one-argument callback whose kind picks among three actions over five captured objects. Kind 0
 * handles a passcode entered for signing WalletConnect Pay data: it runs the first FlagSetter,
 * then launches SignTransactionCoroutine with the second one, or runs the second at once when
 * nothing can be signed. Kind 1 turns the user's yes or no into a WebView geolocation answer.
 * Every other kind posts a DeferredTask to the main thread once a Bitmap arrives.
 */
package app.walletconnect.pay;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import widget.PriceWidgetState;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.webkit.GeolocationPermissions;

import androidx.lifecycle.LifecycleOwnerKt;

import app.torrerel.air.walletcore.models.MAccount;
import app.torrerel.air.walletcore.moshi.api.ApiUpdate;
import app.torrerel.air.walletcore.moshi.inject.ApiDappSessionChain;

import app.wallet.sync.SignTransactionCoroutine;

import kotlin.Unit;

import java.util.Set;

import kotlinx.coroutines.BuildersKt;

import app.browser.download.BrowserFragment;

import app.swap.ui.DeferredTask;
import app.swap.ui.SwapScreen;

import activity.AccountRegistry;

import kotlin.jvm.functions.Function1;

import app.passcode.PasscodeConfirmScreen;

import runtime.AnimatorHolder;
import kotlin.jvm.internal.Intrinsics;

public final class SignCallback implements functions.ActionCallback {
    /**
     * Selects the branch: 0 signs data, 1 answers geolocation, and any other value posts the
     * deferred task.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public SignCallback(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final Object invoke(Object p0) {
        int kind = this.kind;
        if (kind == 0) {
            final FlagSetter resetFlag = (FlagSetter) this.first;
            final WalletConnectPayController this$0 = (WalletConnectPayController) this.second;
            final ApiUpdate.ApiUpdateWalletConnectPaySignData $update = (ApiUpdate.ApiUpdateWalletConnectPaySignData) this.third;
            final AnimatorHolder controllerRef = (AnimatorHolder) this.fourth;
            final FlagSetter flagSetter = (FlagSetter) this.fifth;
            String passcode = (String) p0;
            Intrinsics.checkNotNullParameter(passcode, "passcode");
            // The first flag callback runs before anything else, even when no signing follows.
            resetFlag.invoke();
            Object obj = controllerRef.value;
            // The holder must already contain the passcode screen; an empty one throws an
            // UninitializedPropertyAccessException naming passcodeVC.
            if (obj == null) {
                Intrinsics.throwUninitializedPropertyAccessException("passcodeVC");
                throw null;
            }
            PasscodeConfirmScreen vc = (PasscodeConfirmScreen) obj;
            // If the account or chain is missing, nothing is signed and fifth lowers the flag set
            // above again.
            MAccount account = AccountRegistry.findAccount($update.accountId);
            if (account != null) {
                ApiDappSessionChain chain = account.getDappChain($update.operationChain);
                if (chain != null) {
                    // The coroutine runs in the navigator's lifecycle scope and receives the fifth
                    // captured object, the second flag callback, together with the controller and
                    // the passcode screen.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$0.navigator), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SignTransactionCoroutine(chain, $update, passcode, flagSetter, this$0, vc, null, 3));
                    return Unit.INSTANCE;
                }
            }
            flagSetter.invoke();
            return Unit.INSTANCE;
        } else if (kind != 1) {
            final PriceWidgetState owner = (PriceWidgetState) this.first;
            final SwapScreen target = (SwapScreen) this.second;
            final String containerId = (String) this.third;
            final Double[][] point = (Double[][]) this.fourth;
            final String bitmapUrl = (String) this.fifth;
            Bitmap it = (Bitmap) p0;
            // The posted task runs on the main looper whatever thread delivered the Bitmap. It
            // gets the captured widget state, screen, container id, points and URL.
            new Handler(Looper.getMainLooper()).post(new DeferredTask(owner, target, containerId, point, bitmapUrl));
            return Unit.INSTANCE;
        } else {
            final BrowserFragment fragment = (BrowserFragment) this.first;
            final String $origin = (String) this.second;
            final Set $allowedOrigins = (Set) this.third;
            final GeolocationPermissions.Callback $callback = (GeolocationPermissions.Callback) this.fourth;
            final String $origin2 = (String) this.fifth;
            // On yes, the origin's permissions are saved before the WebView callback is told to
            // allow. Retain is false in both cases, so WebView itself does not remember the
            // decision.
            if (((Boolean) p0).booleanValue()) {
                fragment.savePermissions($origin, $allowedOrigins);
                $callback.invoke($origin2, true, false);
            } else {
                $callback.invoke($origin2, false, false);
            }
            return Unit.INSTANCE;
        }
    }
}
