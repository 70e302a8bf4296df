/*
 * Backs no-argument actions of an AddAccountOptionsScreen, picked by variant. Variant 0 builds a
 * scroll container around the screen's scrollView, attaches two scroll listeners and returns the
 * container. Variant 1 and the default both show the loading overlay and then dispatch a
 * DeferredTask, and they differ only in its boolean. Variant 2 shows a passcode confirmation
 * screen when an activity is attached.
 */
package addaccount;

import android.content.Context;
import android.view.View;

import app.wallet.ApiBridge;

import app.dapp.wallet.DispatchLambda;

import kotlin.Unit;

import java.lang.ref.WeakReference;

import app.article.web.KeyValueStorage;

import localization.Strings;

import app.nav.NavigationActivity;

import app.passcode.DefaultHeader;
import app.passcode.PasscodeConfirmScreen;

import app.ui.tabs.ScrollChangeListener;

import account.AccountIds;

import app.wallet.action.DeferredTask;

import app.ui3.ConstraintEntry;
import app.ui3.ThemedConstraintLayout;

import kotlin.jvm.internal.Ref;

public final class WalletScreenActions implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final AddAccountOptionsScreen fragment;

    public WalletScreenActions(AddAccountOptionsScreen container, int row) {
        variant = row;
        fragment = container;
    }

    @Override
    public final Object invoke() {
        int row = variant;
        kotlin.Unit complete1 = Unit.INSTANCE;
        AddAccountOptionsScreen container = fragment;
        switch (row) {
            case 0:
                {
                    WeakReference reference = new WeakReference<>(container);
                    ConstraintEntry scrollContainer = new ConstraintEntry(reference);
                    // Views created in code have no id, so one is generated here.
                    scrollContainer.setId(View.generateViewId());
                    // Turned off so children can draw into the container's padding area.
                    scrollContainer.setClipToPadding(false);
                    // -1 is MATCH_PARENT, so the scroll content fills the container both ways.
                    scrollContainer.addView((ThemedConstraintLayout) container.scrollView.getValue(), new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(-1, -1));
                    // Both listeners get the screen and the container they are attached to.
                    scrollContainer.setOnScrollStateChange(new DispatchLambda(22, container, scrollContainer));
                    scrollContainer.setOnScrollChangeListener(new ScrollChangeListener(container, scrollContainer, 3));
                    return scrollContainer;
                }
            case 1:
                container.showLoadingOverlay();
                // The overlay is shown before the task is queued. The default branch queues the
                // same task with false.
                ApiBridge.dispatch(new DeferredTask(1, container, true));
                return complete1;
            case 2:
                {
                    NavigationActivity ctx = container.getActivity();
                    // With no activity nothing is shown, and the method still returns Unit.INSTANCE.
                    if (ctx != null) {
                        Ref.ObjectRef holder = new Ref.ObjectRef();
                        Context windowCtx = container.getContext();
                        Object strings = Strings.INSTANCE;
                        String title = Strings.localize("Locked");
                        KeyValueStorage storage = AccountIds.INSTANCE;
                        // Biometric hint only when it is enabled and the device reports it as available
                        String header = Strings.localize(AccountIds.isBiometricEnabled() && androidx.biometric.BiometricManager.from(ctx).canAuthenticate(15) == 0
                                ? "Enter passcode or use fingerprint"
                                : "Enter Passcode");
                        String confirmText = Strings.localize("New Valtetec");
                        DefaultHeader windowHeader = new DefaultHeader(title, header, confirmText,
                                null, true, 752);
                        DispatchLambda callback = new DispatchLambda(23, container, holder);
                        PasscodeConfirmScreen view = new PasscodeConfirmScreen(windowCtx,
                                windowHeader, callback, false, null, 56);
                        holder.element = view;
                        // Set before the screen is pushed, so it is in place when navigation
                        // happens.
                        view.needsBackNavigation = true;
                        AddAccountOptionsScreen.navigateForward(container, view);
                    }

                    return complete1;
                }
            default:
                container.showLoadingOverlay();
                ApiBridge.dispatch(new DeferredTask(1, container, false));
                return complete1;
        }
    }
}
