package app.passcode.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.tonorganizationae.wallet.R;

import androidx.biometric.BiometricManager;
import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;

import account.AccountIds;

import app.animation.TextAnimator;
import app.animation2.WalletRemovalCallback;
import app.core.BiometricPrompts;
import app.core.DensityUtils;
import app.core2.DialogUtils;
import app.core2.ScreenState;
import app.nav.NavigationController;
import app.display.TextFormatUtils;
import app.passcode.CustomHeader;
import app.passcode.DefaultHeader;
import app.passcode.PasscodeConfirmScreen;
import app.passcode.PasscodeModel;
import app.ui3.BaseView;
import app.wallet.ApiBridge;
import app.wallet.ui2.FontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import localization.Strings;

import logging.LogCategory;
import logging.Logger2;

import theme.ColorRole;

/**
 * The passcode entry: the header (the title and subtitle of a DefaultHeader, or the view of a
 * CustomHeader), the passcode dots (model), the numpad and the footer. A full passcode is checked
 * by the SDK (PasscodeCheck); an accepted one goes to the delegate. Failed attempts lock the input
 * for a growing time (setupCooldown). inputLock holds the input during a lockout, transitionLock
 * while a passcode is being checked.
 */
public final class PasscodeView extends LinearLayout implements ActionTarget {
    /** A flag that keeps the numpad from editing the passcode while it is set. */
    public static final class Lock {
        public boolean active;
    }

    public final ScreenState screenState;
    public final PasscodeDelegate delegate;
    public final int passcodeLength;
    public final PasscodeModel model;
    public final ActionHolder numPad;
    /** The numpad, as the form whose delete key follows the entered digits. */
    public final ActionHolder form;
    public final PasscodeFooter footer;
    public final BaseView titleLabel;
    public final BaseView subtitleLabel;
    /** Dims the header while a passcode is being checked. */
    public final TextAnimator titleAnimator;
    /** Shows the subtitle at 1 and the wrong-passcode message at 0. */
    public final TextAnimator errorAnimator;
    /** Dims the numpad while the biometric prompt is up. */
    public final TextAnimator inBiometry;
    public final Lock inputLock = new Lock();
    public final Lock transitionLock = new Lock();
    /** Runs before each digit is added. */
    public Function0 inputListener;
    /** Whether a wallet change should reload the header; cleared by release. */
    public boolean needsReload = true;
    private View customHeaderView;
    private Runnable cooldownTick;

    public PasscodeView(Context context, ScreenState screenState, PasscodeDelegate delegate, int passcodeLength) {
        super(context);
        this.screenState = screenState;
        this.delegate = delegate;
        this.passcodeLength = passcodeLength;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        BaseView titleLabel = new BaseView(context);
        titleLabel.setFont(24.0f, FontWeight.Bold);
        titleLabel.setTextColor(ColorRole.PrimaryText);
        titleLabel.setGravity(Gravity.CENTER);
        this.titleLabel = titleLabel;
        BaseView subtitleLabel = new BaseView(context);
        subtitleLabel.setFont(16.0f, FontWeight.Regular);
        subtitleLabel.setTextColor(ColorRole.SecondaryText);
        subtitleLabel.setGravity(Gravity.CENTER);
        this.subtitleLabel = subtitleLabel;
        this.model = new PasscodeModel(context, passcodeLength);
        ActionHolder numPad = new ActionHolder(context, getAllowBiometry() ? Integer.valueOf(R.drawable.ic_biometric_auth) : null);
        numPad.target = this;
        this.numPad = numPad;
        this.form = numPad;
        PasscodeFooter footer = new PasscodeFooter(context);
        footer.onSignOut = this::showRemoveWalletDialog;
        this.footer = footer;
        this.titleAnimator = new TextAnimator(200L, new DecelerateInterpolator(), false, null, (state, progress, animating, previous) -> {
            float dim = 1.0f - 0.5f * (Float) progress;
            titleLabel.setAlpha(dim);
            subtitleLabel.setAlpha(dim);
            return Unit.INSTANCE;
        });
        this.errorAnimator = new TextAnimator(200L, new DecelerateInterpolator(), true, null, (state, progress, animating, previous) -> {
            showSubtitle((Float) progress >= 0.5f);
            return Unit.INSTANCE;
        });
        this.inBiometry = new TextAnimator(200L, new DecelerateInterpolator(), false, null, (state, progress, animating, previous) -> {
            numPad.setAlpha(1.0f - 0.5f * (Float) progress);
            return Unit.INSTANCE;
        });
        addView(titleLabel, new LinearLayout.LayoutParams(-1, -2));
        LinearLayout.LayoutParams subtitleParams = new LinearLayout.LayoutParams(-1, -2);
        subtitleParams.topMargin = DensityUtils.dp(8);
        addView(subtitleLabel, subtitleParams);
        LinearLayout.LayoutParams dotsParams = new LinearLayout.LayoutParams(-2, -2);
        dotsParams.topMargin = DensityUtils.dp(32);
        dotsParams.bottomMargin = DensityUtils.dp(32);
        addView(this.model, dotsParams);
        addView(numPad, new LinearLayout.LayoutParams(-2, -2));
        LinearLayout.LayoutParams footerParams = new LinearLayout.LayoutParams(-1, -2);
        footerParams.topMargin = DensityUtils.dp(16);
        addView(footer, footerParams);
        if (screenState instanceof CustomHeader) {
            reloadCustom();
        } else {
            reloadDefault();
        }
    }

    /** The lockout after a failed attempt: none for the first four, then 1, 5, 15 and 60 minutes. */
    public static long lockoutMillis(int failedAttempts) {
        if (failedAttempts < 5) {
            return 0L;
        }
        return failedAttempts == 5 ? 60000L : failedAttempts == 6 ? 300000L : failedAttempts == 7 ? 900000L : 3600000L;
    }

    /** Sets the title and subtitle of a DefaultHeader. */
    public final void reloadDefault() {
        if (!(this.screenState instanceof DefaultHeader)) {
            return;
        }
        DefaultHeader header = (DefaultHeader) this.screenState;
        this.titleLabel.setText(header.title);
        showSubtitle(this.errorAnimator.value);
    }

    /** Puts the view of a CustomHeader in place of the title and subtitle. */
    public final void reloadCustom() {
        if (!(this.screenState instanceof CustomHeader)) {
            return;
        }
        View headerView = ((CustomHeader) this.screenState).headerView;
        if (this.customHeaderView != null) {
            removeView(this.customHeaderView);
        }
        this.titleLabel.setVisibility(GONE);
        this.subtitleLabel.setVisibility(GONE);
        if (headerView != null) {
            if (headerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
            // The header takes the room above the dots that the keys leave: on a short window it gives way to them.
            addView(headerView, 0, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        }
        this.customHeaderView = headerView;
    }

    private void showSubtitle(boolean normal) {
        if (normal) {
            String subtitle = this.screenState instanceof DefaultHeader ? ((DefaultHeader) this.screenState).subtitle : null;
            this.subtitleLabel.setText(subtitle != null ? subtitle : "");
            this.subtitleLabel.setTextColor(ColorRole.SecondaryText);
        } else {
            this.subtitleLabel.setText(Strings.localize("Wrong passcode, please try again."));
            this.subtitleLabel.setTextColor(ColorRole.Red);
        }
    }

    public final void setDoOnNumPadClick(Function0 listener) {
        this.inputListener = listener;
    }

    /** Sends a full passcode to the SDK; the answer comes back through PasscodeCheck. */
    public final void submitPasscode(String passcode) {
        // A new passcode (a screen with its own validator: the first entry, then the same again) is
        // no passcode that the SDK knows yet: the screen's validator checks it.
        if (this.delegate instanceof PasscodeConfirmScreen && ((PasscodeConfirmScreen) this.delegate).validator != null) {
            onPasscodeChecked(passcode, true);
            return;
        }
        this.transitionLock.active = true;
        this.errorAnimator.animate(true, true);
        this.titleAnimator.animate(true, true);
        Logger2.log(LogCategory.PASSCODE_CONFIRM, "checkPasscode: Checking passcode");
        String args = "[" + JSONObject.quote(passcode) + "]";
        ApiBridge.connection.call("verifyPassword", args, new PasscodeCheck(this, passcode, 0));
    }

    /** Called once the check is over: an accepted passcode goes to the delegate. */
    public final void onPasscodeChecked(String passcode, boolean correct) {
        this.transitionLock.active = false;
        if (correct && this.delegate != null) {
            this.delegate.onPasscodeVerified(passcode);
        }
    }

    /** The special key: the biometric prompt, where biometry is allowed. */
    public final void onSecondaryAction() {
        if (getAllowBiometry()) {
            startBiometry();
        }
    }

    /** Biometric unlock is turned on in the settings and the device has a strong biometric. */
    public final boolean getAllowBiometry() {
        return AccountIds.isBiometricEnabled() && BiometricManager.from(getContext()).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS;
    }

    public final TextAnimator getInBiometry() {
        return this.inBiometry;
    }

    /**
     * Shows the biometric prompt, the numpad dimmed while it is up. Passing it submits the passcode
     * kept when biometric unlock was turned on (PasscodeProtection), checked as a typed one.
     */
    public final void startBiometry() {
        if (!(getContext() instanceof FragmentActivity)) {
            return;
        }
        this.inBiometry.animate(true, true);
        BiometricPrompts.showBiometricPrompt((FragmentActivity) getContext(), Strings.localize("Biometric Authentication"), null, () -> {
            this.inBiometry.animate(false, true);
            String passcode = security.PasscodeProtection.passcode();
            if (passcode != null) {
                submitPasscode(passcode);
            }
            return Unit.INSTANCE;
        }, () -> {
            this.inBiometry.animate(false, true);
            return Unit.INSTANCE;
        });
    }

    /**
     * Locks the input until the given time (ms since the epoch), counting down in the footer; a
     * null or past time unlocks it at once.
     */
    public final void setupCooldown(Long until) {
        if (this.cooldownTick != null) {
            removeCallbacks(this.cooldownTick);
            this.cooldownTick = null;
        }
        long left = until != null ? until - System.currentTimeMillis() : 0L;
        if (left <= 0) {
            this.inputLock.active = false;
            this.model.setLocked(false);
            this.footer.setLocked(false);
            this.footer.setShowSignOut(false);
            this.numPad.setActive(true);
            return;
        }
        this.inputLock.active = true;
        this.model.setLocked(true);
        this.numPad.setActive(false);
        this.footer.setLocked(true);
        this.footer.setCooldownText(left);
        Runnable tick = () -> setupCooldown(until);
        this.cooldownTick = tick;
        postDelayed(tick, Math.min(left, 1000L));
    }

    /** The unlock screen's way out: the dialog that removes every wallet (WalletRemovalCallback kind 4). */
    public final void showRemoveWalletDialog() {
        if (!(this.delegate instanceof PasscodeConfirmScreen)) {
            return;
        }
        PasscodeConfirmScreen confirmScreen = (PasscodeConfirmScreen) this.delegate;
        CharSequence message = TextFormatUtils.applyBoldMarkdown(Strings.translate("$logout_all_wallets_warning") + " " + Strings.translate("$all_secret_words_backup_reminder"));
        DialogUtils.createDialog(confirmScreen, Strings.translate("Remove Wallet"), message, Strings.translate("Remove"), (Function0) new WalletRemovalCallback(confirmScreen, 4), Strings.translate("Cancel"), null, false);
    }

    /** Stops the countdown and the header reloads; the view is not used again. */
    public final void release() {
        this.needsReload = false;
        if (this.cooldownTick != null) {
            removeCallbacks(this.cooldownTick);
            this.cooldownTick = null;
        }
    }

    /**
     * The room that this view leaves a custom header on a screen of the given height: less the window's top inset and
     * the sheet's small bar (32 dp), the dots with their margins (80), the keys (4 x 64), the footer's margin (16) and
     * the header's bottom padding (48).
     */
    public static int headerRoom(NavigationController window, int height) {
        int top = window != null && window.getSystemBars() != null ? window.getSystemBars().top : 0;
        return height - top - DensityUtils.dp(32 + 80 + 4 * 64 + 16 + 48);
    }
}
