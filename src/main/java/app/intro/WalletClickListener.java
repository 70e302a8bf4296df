/*
 * Click handler for intro-screen navigation, chosen by kind. Kind 0 pushes a new ScreenController
 * onto the IntroScreen. Any other kind shakes the link view while the screen is not initialized.
 * Once it is initialized, that kind builds a bottom-sheet NavigationController with
 * AddAccountOptionsScreen for the screen's network as its root and presents it from the hosting
 * activity.
 */
package app.intro;

import android.content.Context;
import android.view.View;

import addaccount.AddAccountOptionsScreen;
import app.core.ViewExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.nav.BaseScreenController;
import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.nav.SheetConfig;
import app.nav.SheetStyle;
import app.nav.PresentAnimation;
import screen.ScreenController;

public final class WalletClickListener implements View.OnClickListener {
    public final int kind;
    public final IntroScreen fragment;
    public final Context context;

    public WalletClickListener(int kind, Context context, IntroScreen fragment) {
        this.kind = kind;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Context context = this.context;
                ScreenController screenController = new ScreenController(context);
                this.fragment.pushController(screenController);
                return;
            default:
                IntroScreen fragment = this.fragment;
                // initialized is only set by ToggleClickListener's toggle branch, so the import
                // sheet opens only after that toggle has been turned on.
                if (!fragment.initialized) {
                    ViewExtensionsKt.shake(fragment.getLinkView(), 50L);
                } else {
                    NavigationActivity activity = fragment.getWindow() != null ? fragment.getWindow().getActivity() : null;
                    // checkNotNull throws when the screen has no window or activity, because the
                    // sheet controller cannot be built without an activity.
                    Intrinsics.checkNotNull(activity);
                    NavigationController navigationController = new NavigationController(activity, new SheetConfig(SheetStyle.BottomSheet));
                    navigationController.setRoot(new AddAccountOptionsScreen(this.context, fragment.network, true));
                    // The activity is looked up again and null-checked before presenting; if it is
                    // missing, the sheet is built but never shown.
                    NavigationActivity activity2 = fragment.getWindow() != null ? fragment.getWindow().getActivity() : null;
                    if (activity2 != null) {
                        activity2.presentNavigation(navigationController, PresentAnimation.DEFAULT, true, null);
                    }
                }
                return;
        }
    }
}
