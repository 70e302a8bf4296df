/*
 * Controller for the passcode screen, named SetPasscode for both its screen name and its tag.
 * Header, passcode input and footer are created lazily by ConstraintHolder factories 0, 1 and 2.
 * showOverlayIfNeeded adds the first two and applies their constraints, onWillAppear posts a focus
 * request, and onDidAppear runs updateLayout, which places the header and footer against system
 * insets and refocuses the input on later layouts. finalizeSetup hands the stored passcode and the
 * biometrics choice to completionCallback, and whether a passcode was supplied also controls
 * isInteractive and back handling.
 */
package ui.passcode;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.DensityUtils;
import app.core.ViewExtensionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import app.ui3.ConstraintAligner;
import app.ui3.ConstraintAnchorTarget;

import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;
import androidx.transition.Transition;

import app.nav.BaseScreenController;
import app.nav.NavigationActivity;
import app.nav.NavigationController;

import app.ui4.HeaderView;

import app.passcode.PasscodeModel;

import logging.LogCategory;
import logging.Logger2;
import androidx.core.graphics.Insets;

import theme.ColorRole;
import theme.ThemeColors;

import kotlin.jvm.internal.Intrinsics;

public final class PasscodeScreen extends BaseScreenController {
    public final Lazy headerLayout;
    public final boolean biometricsAllowed;

    public final kotlin.jvm.functions.Function2 completionCallback;
    public final Lazy footerButton;
    public final boolean hasExistingPasscode;
    public boolean keyboardShown;
    /**
     * Stays false until the first updateLayout finishes, so that first pass never moves focus.
     */
    public boolean firstLayoutDone;
    public final Lazy passcodeInput;
    /**
     * Holds getHasBottomInset from the previous updateLayout; when set, the next refocus uses the
     * double request in focusInput.
     */
    public boolean pendingFocus;
    public final String existingPasscode;

    public final String screenName;

    public PasscodeScreen(Context ctx, boolean biometrics, String existingPasscode, kotlin.jvm.functions.Function2 callback) {
        super(ctx);
        Intrinsics.checkNotNullParameter(ctx, "context");
        Intrinsics.checkNotNullParameter(callback, "onCompletion");
        this.biometricsAllowed = biometrics;
        this.existingPasscode = existingPasscode;
        this.completionCallback = callback;
        this.screenName = "SetPasscode";
        this.hasExistingPasscode = existingPasscode != null;
        ConstraintHolder headerFactory = new ConstraintHolder(ctx, this, 0);
        this.headerLayout = LazyKt.lazy(headerFactory);
        ConstraintHolder passcodeFactory = new ConstraintHolder(ctx, this, 1);
        this.passcodeInput = LazyKt.lazy(passcodeFactory);
        ConstraintHolder footerFactory = new ConstraintHolder(ctx, this, 2);
        this.footerButton = LazyKt.lazy(footerFactory);
    }

    /**
     * Logs the biometrics choice, drops focus and asks to hide the keyboard before calling
     * completionCallback; existingPasscode may be null and is passed on as it is.
     */
    public static final void finalizeSetup(PasscodeScreen screen, boolean isBiometricsActivated) {
        LogCategory cat = LogCategory.PASSCODE_CONFIRM;
        ByteArrayOutputStream buffer = Logger2.buffer;
        Logger2.log(cat, "finalize: isBiometricsActivated=" + isBiometricsActivated);

        screen.getContainer().clearFocus();
        ViewExtensionsKt.hideKeyboard(screen.getContainer());

        kotlin.jvm.functions.Function2 request = screen.completionCallback;
        String pass = screen.existingPasscode;
        request.invoke(pass, isBiometricsActivated);
    }

    @Override
    public void showOverlayIfNeeded() {
        super.showOverlayIfNeeded();
        getContainer().addView(getHeader());
        getContainer().addView(getPasscodeInput());
        // Type 1 of PasscodeConstraints places the header and input; the footer is positioned
        // later, in updateLayout.
        getContainer().setConstraints(new PasscodeConstraints(this, 1));
        String passcode = this.existingPasscode;
        if (passcode != null) {
            showNavBar(64);
            setOverlayVisible(false, false);
        }
        // onUpdate applies the themed background color right away, before the screen appears.
        onUpdate();
    }

    @Override
    public String getScreenName() {
        return this.screenName;
    }

    @Override
    public void onDidAppear() {
        super.onDidAppear();
        updateLayout();
    }

    @Override
    public void onWillAppear() {
        super.onWillAppear();
        // Type 2 focuses the input now and again 500 ms later; post delays the first request until
        // the current message finishes.
        getPasscodeInput().post(new PasscodeFocusTask(this, 2));
    }

    @Override
    public void onWillDisappear() {
    }

    public final HeaderView getHeader() {
        return (HeaderView)this.headerLayout.getValue();
    }

    @Override
    public void onUpdate() {
        int bgColor = ThemeColors.colorFor(ColorRole.Background);
        getContainer().setBackgroundColor(bgColor);
    }

    @Override
    public boolean shouldAnimate() {
        return false;
    }

    /** Focuses the passcode input now and once more after 500 ms, in case the first request is lost. */
    public final void focusInput() {
        new PasscodeFocusTask(this, 2).run();
    }

    public final PasscodeModel getPasscodeInput() {
        return (PasscodeModel)this.passcodeInput.getValue();
    }

    @Override
    public String getTag() {
        return this.screenName;
    }

    @Override
    public void updateLayout() {
        super.updateLayout();
        ConstraintAligner aligner = new ConstraintAligner(getContainer());
        HeaderView header = getHeader();
        int dp = DensityUtils.dpToPx(64);
        NavigationController h0 = getWindow();
        int cutBottom = 0;
        Insets systemBars;
        int topInset;
        if (h0 != null && (systemBars = h0.getSystemBars()) != null) {
            topInset = systemBars.top;
        } else {
            topInset = 0;
        }
        // Same header placement as in PasscodeConstraints: 64dp plus the top system bar inset.
        aligner.alignTopWithMargin(header, dp + topInset);
        ConstraintAnchorTarget footer = (ConstraintAnchorTarget)this.footerButton.getValue();
        int footerGap = DensityUtils.dpToPx(16);
        int keyboard = h0 != null ? h0.getImeInsetBottom() : 0;
        Insets bottomBars;
        int navBottom;
        if (h0 != null && (bottomBars = h0.getSystemBars()) != null) {
            navBottom = bottomBars.bottom;
        } else {
            navBottom = 0;
        }
        // The footer clears whichever is taller, the keyboard or the navigation bar, plus 16dp;
        // e.g. a 700 px keyboard over a 48 px bar gives 700 px plus 16dp.
        int bottomPadding = Math.max(keyboard, navBottom);
        aligner.alignBottomWithMargin(footer, bottomPadding + footerGap);
        Transition transition = new ChangeBounds();
        transition.setDuration(300L);
        ConstraintLayout container = aligner.constraintLayout;
        // The ChangeBounds transition is registered before the constraints are applied, so the
        // moves animate over 300 ms.
        TransitionManager.beginDelayedTransition(container, transition);
        aligner.apply(container);

        BaseScreenController topController = null;
        container.setConstraintSet(null);
        container.requestLayout();
        if (h0 != null) {
            ArrayList<BaseScreenController> viewControllers = h0.getViewControllers();
            if (viewControllers != null) {
                topController = (BaseScreenController) CollectionsKt.lastOrNull(viewControllers);
            }
        }
        // Refocus happens only when this controller is last in the navigation stack and an earlier
        // layout pass has completed.
        boolean isLast = Intrinsics.areEqual(topController, this);
        if (isLast && this.firstLayoutDone) {
            NavigationActivity activity = getActivity();
            if (activity != null) {
                Insets cutout = activity.getCutoutInsets();
                if (cutout != null) {
                    cutBottom = cutout.bottom;
                }
            }
            // Refocus is also skipped when the cutout has a bottom inset or keyboardShown is set;
            // with no activity or no cutout, cutBottom stays 0.
            if (cutBottom == 0 && !this.keyboardShown) {
                if (this.pendingFocus) {
                    focusInput();
                } else {
                    getPasscodeInput().requestFocus();
                }
            }
        }
        // Both flags are updated on every call, after the focus check, so that check always sees
        // the previous call's values.
        this.pendingFocus = getHasBottomInset();
        this.firstLayoutDone = true;
    }

    @Override
    public final boolean isInteractive() {
        return this.hasExistingPasscode;
    }

    @Override
    public boolean onBackPressed() {
        // Without a supplied passcode this returns true without calling the base handler.
        String passcode = this.existingPasscode;
        if (passcode == null) {
            return true;
        }
        return super.onBackPressed();
    }
}
