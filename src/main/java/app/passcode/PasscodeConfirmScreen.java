/*
 * Controller for a passcode entry screen whose look and behaviour come from a header state, either
 * DefaultHeader or CustomHeader. The constructor derives layout flags from that header.
 * showOverlayIfNeeded adds the PasscodeView, applies constraints, paints the background and
 * registers for wallet events, and onDestroy unregisters. A verified passcode runs the success
 * callback; the passcodeVerified flag then blocks back presses, interaction and the dismiss
 * callback until resetPasscode clears it. onWillAppear starts biometry only outside a lockout that
 * grows with the stored count of failed attempts.
 */
package app.passcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import app.torrerel.n.utils.NativeUtilities;

import app.animation2.WalletRemovalCallback;

import app.core.WalletEvent;
import app.core.DensityUtils;
import app.core.ViewUtils;

import app.wallet.WalletChangedEvent;
import app.wallet.WalletEventListener;
import app.wallet.ApiBridge;

import app.core2.ScreenState;
import app.core2.ActionConfig;

import runtime.LazyHolder;
import java.util.ArrayList;

import kotlinx.coroutines.BuildersKt;

import app.nav.NavigationActivity;
import app.nav.BaseScreenController;
import app.nav.Margin;
import app.nav.NavigationController;

import tasks.WalletTaskCoroutine;

import app.ui4.BlurBackgroundView;

import app.actions.ActionListener;
import app.passcode.ui.PasscodeDelegate;
import app.passcode.ui.PasscodeView;
import app.drawable.BlurredImageDrawable;
import app.drawable.FadeEdgeDrawable;

import layout.ConstraintParams;
import androidx.core.graphics.Insets;

import functions.Action;
import functions.ActionCallback;

import theme.ColorResolver;
import theme.ColorRole;

import activity.AccountRegistry;

import logging.Logger2;
import logging.LogCategory;
import app.passcode.PasscodeModel;

import randomness.RandomUtil;

import app.prefs.PrefsReader;
import app.prefkeys.PrefKeys;

import app.errors.UnmatchedBranchError;

public final class PasscodeConfirmScreen extends BaseScreenController implements ActionListener, WalletEventListener, PasscodeDelegate {
    public final Action onDismiss;
    public final ActionCallback onSuccess;
    public WalletRemovalCallback biometricHelper;
    public final ScreenState headerInfo;
    public final boolean largeNavBar;
    public final boolean needsSetup;
    public final boolean navTitleEnabled;
    /**
     * getPasscodeView reads the view from this holder on every call rather than keeping its own
     * reference.
     */
    public final LazyHolder passcodeViewLazy;
    /**
     * Set once a passcode is accepted and cleared only by resetPasscode. It is read by isAnimated,
     * isInteractive, onBackPressed, onDestroy and onWillAppear.
     */
    public boolean passcodeVerified;
    public final boolean showsTitle;
    public final boolean skipBiometry;
    public final boolean hideNavBar;
    public ActionCallback verifiedCallback;
    /**
     * False only for a DefaultHeader with the motion background; isNavBarVisible returns it.
     */
    public final boolean dismissible;
    public final BlurredImageDrawable motionBackground;
    public final String screenName = "PasscodeConfirm";
    public final boolean titleVisible = true;
    /**
     * True for any header other than DefaultHeader. Such screens disable back navigation after
     * success and enable it again on reset.
     */
    public boolean needsBackNavigation;
    /** Checks the entered passcode before onSuccess runs; null accepts any passcode. */
    public kotlin.jvm.functions.Function1<? super String, Boolean> validator;
    /** Runs instead of onSuccess when the validator rejects the passcode. */
    public kotlin.jvm.functions.Function0<kotlin.Unit> onValidationFailed;
    /** False keeps the biometric prompt from starting on this screen. */
    public boolean allowsBiometrics = true;

    public PasscodeConfirmScreen(Context context, ScreenState screenState, ActionCallback actionCallback, boolean z, Action action, int i) {
        super(context);
        // Mask bit 8 hides the nav bar, which also turns off swiping. Bit 16 forces skipBiometry
        // false, and bit 32 drops the dismiss action.
        boolean z2 = (i & 8) != 0;
        boolean z3 = (i & 16) != 0 ? false : z;
        Action dismissAction = (i & 32) != 0 ? null : action;
        this.headerInfo = screenState;
        this.onSuccess = actionCallback;
        this.hideNavBar = z2;
        this.skipBiometry = z3;
        this.onDismiss = dismissAction;
        boolean isDefault = screenState instanceof DefaultHeader;
        this.needsBackNavigation = !isDefault;
        this.dismissible = !(isDefault && ((DefaultHeader) screenState).showMotionBackgroundDrawable);
        BlurredImageDrawable blurredImageDrawable = new BlurredImageDrawable();
        // nextDouble lies in [0, 1), so rint of it times 7 gives a frame from 0 to 7; for example,
        // 0.93 gives 6.51, which rounds to 7. The clamp below keeps the index in that range.
        int rint = (int) Math.rint(RandomUtil.shared.generator().nextDouble() * 7);
        blurredImageDrawable.frameIndex = rint;
        if (rint < 0) {
            blurredImageDrawable.frameIndex = 0;
        } else if (rint > 7) {
            blurredImageDrawable.frameIndex = 7;
        }
        int frameIndex = blurredImageDrawable.frameIndex;
        float interpolation = blurredImageDrawable.interpolator.getInterpolation(blurredImageDrawable.progress);
        Bitmap bitmap = blurredImageDrawable.sourceBitmap;
        // Hands the bitmap, the chosen frame, the interpolated progress and the current
        // gradientColors to NativeUtilities.a. onUpdate repeats this call whenever those colors
        // change.
        NativeUtilities.a(blurredImageDrawable.sourceBitmap, frameIndex, interpolation, bitmap.getWidth(), bitmap.getHeight(), bitmap.getRowBytes(), blurredImageDrawable.gradientColors);
        this.motionBackground = blurredImageDrawable;
        this.passcodeViewLazy = new LazyHolder(new WalletRemovalCallback(this, 2));
        boolean isCustom = screenState instanceof CustomHeader;
        // A title bar is shown for every CustomHeader, but for a DefaultHeader only when its
        // showNavBar bit was set.
        this.showsTitle = isCustom || (isDefault && ((DefaultHeader) screenState).showNavBar);
        // Navbar titles are enabled for every DefaultHeader, but for a CustomHeader only when
        // showNavbarTitle is set.
        boolean z4 = (isCustom && ((CustomHeader) screenState).showNavbarTitle) || isDefault;
        this.navTitleEnabled = z4;
        String navbarTitle;
        boolean z5;
        // needsSetup ends up true when the title is disabled, null or empty. largeNavBar needs
        // both a shown title bar and a non-empty title. For example, a CustomHeader with
        // showNavbarTitle and a non-empty title gets a large bar, while one with a null title does
        // not.
        if (z4 && (navbarTitle = screenState.getNavbarTitle()) != null && navbarTitle.length() != 0) {
            z5 = false;
        } else {
            z5 = true;
        }
        this.needsSetup = z5;
        this.largeNavBar = this.showsTitle && !z5;
    }

    /**
     * When the validator rejects the passcode, this only calls onValidationFailed and returns.
     * Input stays open and passcodeVerified stays false, so the user can try again.
     */
    public static final void onPasscodeVerified(PasscodeConfirmScreen passcodeConfirmScreen, String str) {
        if (passcodeConfirmScreen.validator != null && !passcodeConfirmScreen.validator.invoke(str)) {
            if (passcodeConfirmScreen.onValidationFailed != null) {
                passcodeConfirmScreen.onValidationFailed.invoke();
            }
            return;
        }
        // Input is blocked and the flag is set before any callback runs, so onSuccess already sees
        // a verified screen and a later destroy skips onDismiss.
        passcodeConfirmScreen.blockInput();
        passcodeConfirmScreen.passcodeVerified = true;
        Logger2.log(LogCategory.PASSCODE_CONFIRM, "onPasscodeVerified: Running task");
        // Only a CustomHeader with a current account launches a WalletTaskCoroutine on
        // ApiBridge.scope with the account id and passcode. launch does not block, so onSuccess
        // runs without waiting for it.
        if (passcodeConfirmScreen.headerInfo instanceof CustomHeader) {
            String accountId = AccountRegistry.currentAccountId();
            if (accountId != null) {
                BuildersKt.launch(ApiBridge.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new WalletTaskCoroutine(accountId, str, 1));
            }
        }
        passcodeConfirmScreen.onSuccess.invoke(str);
        // For non-default headers the back action is turned off and the model is marked completed;
        // resetPasscode undoes both.
        if (passcodeConfirmScreen.needsBackNavigation) {
            Margin margin = passcodeConfirmScreen.getNavBar();
            if (margin != null) {
                margin.disableBack();
            }
            passcodeConfirmScreen.getPasscodeView().model.setCompleted(true);
        }
    }

    @Override
    public final void onPasscodeVerified(String passcode) {
        onPasscodeVerified(this, passcode);
    }

    @Override
    public final void updateLayout() {
        super.updateLayout();
        // Each layout update reapplies only the top constraint (kind 0).
        getContainer().setConstraints(new ConstraintsSetter(this, 0));
        ScreenState screenState = this.headerInfo;
        // A DefaultHeader with the motion background keeps the view's padding as it is.
        if ((screenState instanceof DefaultHeader) && ((DefaultHeader) screenState).showMotionBackgroundDrawable) {
            return;
        }
        PasscodeView passcodeView = getPasscodeView();
        int b = DensityUtils.dp(ActionConfig.spacing);
        int i1 = getTabBarHeight() + b;
        int i2 = getTopInset() + i1;
        int b2 = DensityUtils.dp(ActionConfig.spacing);
        // The first padding value adds top inset, tab bar height and spacing. The third adds
        // bottom inset and spacing. The last is 48 dp only for a CustomHeader.
        ViewUtils.applyPadding(passcodeView, i2, 0, getBottomInset() + b2, screenState instanceof CustomHeader ? DensityUtils.dp(48) : 0);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Undoes the listener registration made in showOverlayIfNeeded.
        ApiBridge.removeListener(this);
        getPasscodeView().release();
        // onDismiss runs only when the screen closes without a verified passcode.
        if (!this.passcodeVerified) {
            Action action = this.onDismiss;
            if (action != null) {
                action.invoke();
            }
        }
    }

    @Override
    public final String getScreenName() {
        return this.screenName;
    }

    @Override
    public final boolean isAnimated() {
        return !this.passcodeVerified;
    }

    /**
     * Always true, since titleVisible is a constant.
     */
    @Override
    public final boolean isBlurEnabled() {
        return this.titleVisible;
    }

    @Override
    public final boolean isInteractive() {
        return !this.passcodeVerified;
    }

    @Override
    public final boolean isNavBarVisible() {
        return this.dismissible;
    }

    @Override
    public final boolean isSwipeable() {
        return !this.hideNavBar;
    }

    @Override
    public final void onWalletEvent(WalletEvent walletEvent) {
        // A reload happens only on a WalletChangedEvent, and only while the view reports
        // needsReload. The branch follows the view's own screenState, and any other state type
        // throws UnmatchedBranchError.
        if ((walletEvent instanceof WalletChangedEvent) && getPasscodeView().needsReload) {
            ScreenState screenState = getPasscodeView().screenState;
            if (screenState instanceof DefaultHeader) {
                getPasscodeView().reloadDefault();
            } else if (screenState instanceof CustomHeader) {
                getPasscodeView().reloadCustom();
            } else {
                throw new UnmatchedBranchError();
            }
        }
    }

    /**
     * Returns the screen to entry mode after a verification. It clears the flag, the entered
     * passcode and the failure state, reactivates the num pad, and restores the back action for
     * non-default headers.
     */
    public final void resetPasscode() {
        this.passcodeVerified = false;
        unblockInput();
        PasscodeView passcodeView = getPasscodeView();
        PasscodeModel passcodeModel = passcodeView.model;
        passcodeModel.setFailed(false);
        passcodeModel.setPasscode("");
        passcodeView.numPad.setActive(true);
        if (this.needsBackNavigation) {
            Margin margin = getNavBar();
            if (margin != null) {
                margin.enableBack();
            }
        }
    }

    @Override
    public final void showOverlayIfNeeded() {
        super.showOverlayIfNeeded();
        boolean z = this.navTitleEnabled;
        ScreenState screenState = this.headerInfo;
        if (z) {
            // A missing title is shown as an empty string.
            String navbarTitle = screenState.getNavbarTitle();
            if (navbarTitle == null) {
                navbarTitle = "";
            }
            showTitle(navbarTitle, true);
        }
        if (this.showsTitle) {
            showNavBar(64);
        }
        // Headers with no usable navbar title hide the overlay.
        if (this.needsSetup) {
            setOverlayVisible(false, false);
        }
        NavigationController navigationController = getWindow();
        ArrayList<BaseScreenController> viewControllers;
        int size;
        if (navigationController != null && (viewControllers = navigationController.getViewControllers()) != null) {
            size = viewControllers.size();
        } else {
            size = 0;
        }
        // With no window, or fewer than two controllers on the stack, there is nothing to go back
        // to, so the back action is turned off.
        if (size < 2) {
            Margin margin = getNavBar();
            if (margin != null) {
                margin.disableBack();
            }
        }
        // The view must be added before the kind 1 constraints pin its top and bottom, and before
        // onUpdate paints the container background.
        getContainer().addView(getPasscodeView(), new ConstraintParams(-1, 0));
        getContainer().setConstraints(new ConstraintsSetter(this, 1));
        onUpdate();
        ApiBridge.addListener(this);
        // Only the motion-background header gets a num pad click callback.
        if ((screenState instanceof DefaultHeader) && ((DefaultHeader) screenState).showMotionBackgroundDrawable) {
            getPasscodeView().setDoOnNumPadClick(new WalletRemovalCallback(this, 3));
        }
    }

    @Override
    public final void onUpdate() {
        ScreenState screenState = this.headerInfo;
        boolean z = screenState instanceof DefaultHeader;
        // For the motion background, the drawable gets the tint plus three shifted variants. Other
        // headers get a fade-edge drawable or a flat color.
        if (z && ((DefaultHeader) screenState).showMotionBackgroundDrawable) {
            int a = ColorResolver.resolve(ColorRole.Tint);
            float[] fArr = new float[3];
            Color.colorToHSV(a, fArr);
            // Three hue/saturation/value shifted variants of the tint color
            ArrayList arrayList = new ArrayList();
            // Hue wraps around 360, and saturation and value stay within 0 to 1. For a tint with
            // hue 355, the first variant has hue 5 and the second has hue 345.
            arrayList.add(Integer.valueOf(Color.HSVToColor(new float[]{(fArr[0] + 10.0f) % 360.0f, Math.min(fArr[1] + 0.075f, 1.0f), Math.max(fArr[2] - 0.075f, 0.0f)})));
            arrayList.add(Integer.valueOf(Color.HSVToColor(new float[]{((fArr[0] - 10.0f) + 360.0f) % 360.0f, Math.max(fArr[1] - 0.075f, 0.0f), Math.min(fArr[2] + 0.075f, 1.0f)})));
            arrayList.add(Integer.valueOf(Color.HSVToColor(new float[]{fArr[0], Math.min(fArr[1] + 0.05f, 1.0f), Math.max(fArr[2] - 0.05f, 0.0f)})));
            getContainer().setBackground(this.motionBackground);
            BlurredImageDrawable blurredImageDrawable = this.motionBackground;
            int a2 = ColorResolver.resolve(ColorRole.Tint);
            Object obj = arrayList.get(0);
            int intValue = ((Number) obj).intValue();
            Object obj2 = arrayList.get(1);
            int intValue2 = ((Number) obj2).intValue();
            Object obj3 = arrayList.get(2);
            int intValue3 = ((Number) obj3).intValue();
            blurredImageDrawable.fallback = null;
            int[] iArr = blurredImageDrawable.gradientColors;
            // The four colors are the tint followed by the three variants. The drawable is redrawn
            // only when one of them differs from what it already holds, so repeated updates with
            // an unchanged tint do no work.
            if (iArr[0] != a2 || iArr[1] != intValue || iArr[2] != intValue2 || iArr[3] != intValue3) {
                iArr[0] = a2;
                iArr[1] = intValue;
                iArr[2] = intValue2;
                iArr[3] = intValue3;
                Bitmap bitmap = blurredImageDrawable.sourceBitmap;
                // Without a source bitmap the new colors are stored but nothing is redrawn.
                if (bitmap != null) {
                    NativeUtilities.a(bitmap, blurredImageDrawable.frameIndex, blurredImageDrawable.interpolator.getInterpolation(blurredImageDrawable.progress), bitmap.getWidth(), bitmap.getHeight(), bitmap.getRowBytes(), blurredImageDrawable.gradientColors);
                    blurredImageDrawable.invalidateSelf();
                    return;
                }
                return;
            }
            return;
        }
        boolean hasTabBar = hasTabBar();
        ColorRole colorRole = ColorRole.SecondaryBackground;
        if (hasTabBar) {
            // With a tab bar, DefaultHeader screens fade from the Background color and others from
            // SecondaryBackground. Without a tab bar the container is painted flat
            // SecondaryBackground.
            int a3 = z ? ColorResolver.resolve(ColorRole.Background) : ColorResolver.resolve(colorRole);
            getContainer().setBackground(new FadeEdgeDrawable(a3, false));
            return;
        }
        View container = getContainer();
        container.setBackgroundColor(ColorResolver.resolve(colorRole));
    }

    public final PasscodeView getPasscodeView() {
        return (PasscodeView) this.passcodeViewLazy.getValue();
    }

    /**
     * Adds 64 dp below a large nav bar, or 32 dp otherwise, to the top system bar inset, which
     * counts as 0 without a window. For example, if dp(64) is 128 px, a 24 px inset gives 152 px.
     */
    public final int getSystemBarsHeight() {
        int i;
        NavigationController navigationController = getWindow();
        Insets systemBars;
        if (navigationController != null && (systemBars = navigationController.getSystemBars()) != null) {
            i = systemBars.top;
        } else {
            i = 0;
        }
        return i + DensityUtils.dp(this.largeNavBar ? 64 : 32);
    }

    @Override
    public final void onWillAppear() {
        super.onWillAppear();
        // Biometrics start only when all of these hold: the header asks for it, the activity is
        // not in the background (a missing window counts as foreground), both the view and this
        // screen allow it, and skipBiometry is off.
        ScreenState screenState = this.headerInfo;
        boolean z = screenState instanceof DefaultHeader;
        DefaultHeader defaultHeader = z ? (DefaultHeader) screenState : null;
        boolean z2 = false;
        if (defaultHeader != null) {
            z2 = defaultHeader.startWithBiometricsFlag;
        } else {
            CustomHeader customHeader = screenState instanceof CustomHeader ? (CustomHeader) screenState : null;
            if (customHeader != null) {
                z2 = customHeader.startWithBiometrics;
            }
        }
        NavigationActivity window = getWindow() != null ? getWindow().getActivity() : null;
        if ((window == null || !window.appInBackground) && z2 && getPasscodeView().getAllowBiometry() && this.allowsBiometrics && !this.skipBiometry) {
            // Lockout lengths: 0 to 4 failed attempts give none, 5 give 60 s, 6 give 5 min, 7 give
            // 15 min, and 8 or more, or a negative count, give 1 h. A missing pref counts as 0.
            Long h = PrefsReader.readLong(PrefKeys.key("lastFailedAttempt"));
            long longValue = h != null ? h.longValue() : 0L;
            Integer g = PrefsReader.readInt(PrefKeys.key("failedLoginAttempts"));
            int intValue = g != null ? g.intValue() : 0;
            // Lockout time grows with the number of failed attempts
            long j = (intValue < 0 || intValue >= 5) ? intValue == 5 ? 60000L : intValue == 6 ? 300000L : intValue == 7 ? 900000L : 3600000L : 0L;
            // For example, after 6 failures with the last at time T, biometry stays off until T +
            // 300000 ms. After that it starts, unless a passcode was already verified.
            if (longValue + j <= System.currentTimeMillis()) {
                if (!this.passcodeVerified) {
                    getPasscodeView().startBiometry();
                }
            } else {
                getPasscodeView().getInBiometry().animate(false, true);
            }
        } else {
            getPasscodeView().getInBiometry().animate(false, true);
        }
        // The cooldown end time is recomputed with the same table whether or not biometry started,
        // so the two copies of the table must change together.
        PasscodeView passcodeView = getPasscodeView();
        Long h2 = PrefsReader.readLong(PrefKeys.key("lastFailedAttempt"));
        long longValue2 = h2 != null ? h2.longValue() : 0L;
        Integer g2 = PrefsReader.readInt(PrefKeys.key("failedLoginAttempts"));
        int intValue2 = g2 != null ? g2.intValue() : 0;
        passcodeView.setupCooldown(longValue2 + ((intValue2 < 0 || intValue2 >= 5) ? intValue2 == 5 ? 60000L : intValue2 == 6 ? 300000L : intValue2 == 7 ? 900000L : 3600000L : 0L));
    }

    @Override
    public final void applyLayout() {
        BlurBackgroundView blurBackgroundView = this.bottomSheetView;
        if (blurBackgroundView != null) {
            blurBackgroundView.hideBlur();
        }
    }

    @Override
    public final boolean onBackPressed() {
        // After verification this returns false at once, without delegating to the base
        // controller.
        if (this.passcodeVerified) {
            return false;
        }
        return super.onBackPressed();
    }
}
