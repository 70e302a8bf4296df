/*
 * Implements a single Kotlin Function1 callback that runs one of five blocks for the settings
 * screen it holds. The constraint blocks use a ConstraintAligner to stack the screen's views into
 * a vertical chain. The Boolean blocks react to the app-lock and biometric toggles. The app-lock
 * block saves the flag, starts or cancels the lock timer, and animates the height of the lock
 * group. It shares the screen's pendingAnimator and static AppLock, AccountIds and BiometricAuth
 * state with other code, and every branch returns Unit.INSTANCE.
 */
package app.animation2;

import android.animation.ValueAnimator;

import app.article.web.KeyValueStorage;
import app.core.AppLock;
import app.core.DensityUtils;
import app.core.LockScheduler;
import app.nav.Margin;
import app.nav.NavigationActivity;
import app.torrerel.air.walletcore.models.MAccount;
import rows.SettingsRowView;
import app.ui3.BaseView;
import app.ui3.ChartOverlayView;
import app.ui3.ConstraintAligner;
import app.ui3.ConstraintEntry;

import animators.ViewAnimatorUpdater;

import activity.AccountRegistry;

import biometric.BiometricAuth;

import account.AccountIds;

import kotlin.Unit;

import java.util.Timer;

import interpolation.Interpolators;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import toggles.SwitchRowView;

/**
 * Single callback class for the settings screen. The caseId given to the constructor picks which
 * block invoke runs. Cases 0, 3 and the default expect a ConstraintAligner; cases 1 and 2 expect a
 * Boolean.
 */
public final class LayoutAction implements Function1 {
    /**
     * Fixed at construction; any value other than 0 to 3 falls through to the default layout
     * block.
     */
    public final int caseId;
    /**
     * Screen whose views are constrained and whose pendingAnimator and toggle are read and written
     * by these blocks.
     */
    public final SettingsScreen screen;

    @Override
    public final Object invoke(Object obj) {
        // caseId picks the constraint block or settings toggle this callback handles
        switch (this.caseId) {
            case 0: {
                // The cast throws ClassCastException if a caller passes anything other than a
                // ConstraintAligner.
                ConstraintAligner constraintAligner = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
                SettingsScreen settingsScreen = this.screen;
                ConstraintEntry headerEntry = (ConstraintEntry) settingsScreen.headerEntry.getValue();
                Margin margin = settingsScreen.margin;
                // Throws NullPointerException if margin has not been assigned yet, so this block
                // must run only after the screen sets it.
                Intrinsics.checkNotNull(margin);
                // Chains the header entry to the margin, then pins it to the start, end and bottom
                // edges with zero offsets.
                constraintAligner.connectTopToBottom(headerEntry, margin, 0.0f);
                constraintAligner.alignStartAndEnd((ConstraintEntry) settingsScreen.headerEntry.getValue(), 0.0f);
                constraintAligner.alignBottom((ConstraintEntry) settingsScreen.headerEntry.getValue(), 0.0f);
                return Unit.INSTANCE;
            }
            case 1: {
                final boolean z = ((Boolean) obj).booleanValue();
                KeyValueStorage storage = AccountIds.globalStorageProvider;
                // The storage provider must be initialised before the toggle fires; otherwise an
                // UninitializedPropertyAccessException is thrown, and the throw null after it is
                // never reached.
                if (storage == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("globalStorageProvider");
                    throw null;
                }
                storage.put(2, Boolean.valueOf(z), "settings.isAppLockEnabled");
                if (z) {
                    // Copies the stored timeout into AppLock before scheduling, so the new timer
                    // uses the current setting.
                    AppLock.lockTimeout = AccountIds.settings().lockTimeout;
                    LockScheduler.schedule(null);
                } else {
                    // The timer is null when none was ever scheduled, so the null check lets
                    // disabling run safely at any time.
                    Timer timer = AppLock.timer;
                    if (timer != null) {
                        timer.cancel();
                    }
                }
                final SettingsScreen settingsScreen2 = this.screen;
                // Cancels an animation still running from an earlier toggle, so two animators
                // never write the same height.
                ValueAnimator valueAnimator = settingsScreen2.pendingAnimator;
                if (valueAnimator != null) {
                    valueAnimator.cancel();
                }
                settingsScreen2.pendingAnimator = null;
                // The switch row's measured height falls back to 50dp when the row is not laid out
                // yet. For example, if the switch height is 0 and dp(50) is 150 px, the collapsed
                // height is 150 and the expanded height is 300.
                int collapsedHeight = DensityUtils.dp(50);
                Integer valueOf = Integer.valueOf(((SwitchRowView) settingsScreen2.appLockSwitch.getValue()).getHeight());
                if (!(valueOf.intValue() > 0)) {
                    valueOf = null;
                }
                int intValue2 = valueOf != null ? valueOf.intValue() : collapsedHeight;
                int expandedHeight = collapsedHeight + intValue2;
                // Zero is View.VISIBLE; the panel is shown whether the group is expanding or
                // collapsing.
                settingsScreen2.lockPanel.setVisibility(0);
                // With reduced motion the final height is applied at once and the method returns,
                // leaving pendingAnimator null.
                if (AccountIds.isReduceMotion()) {
                    settingsScreen2.getLockGroup().getLayoutParams().height = z ? expandedHeight : intValue2;
                    settingsScreen2.getLockGroup().requestLayout();
                    return Unit.INSTANCE;
                }
                // Starts from the group's current height so a reversed toggle continues smoothly;
                // an unmeasured group starts from the collapsed height.
                Integer valueOf2 = Integer.valueOf(settingsScreen2.getLockGroup().getHeight());
                if (!(valueOf2.intValue() > 0)) {
                    valueOf2 = null;
                }
                int startHeight = valueOf2 != null ? valueOf2.intValue() : intValue2;
                int targetHeight = z ? expandedHeight : intValue2;
                // Runs for 250 ms with a decelerating curve; the updater writes each value into
                // the screen, and the listener receives the target height for the end of the
                // animation.
                ValueAnimator duration = ValueAnimator.ofInt(startHeight, targetHeight);
                duration.setDuration(250L);
                duration.setInterpolator(Interpolators.decelerate);
                duration.addUpdateListener(new ViewAnimatorUpdater(3, settingsScreen2));
                duration.addListener(new SheetAnimatorListener(settingsScreen2, targetHeight, 0));
                duration.start();
                // Kept so the next toggle can cancel this animation.
                settingsScreen2.pendingAnimator = duration;
                return Unit.INSTANCE;
            }
            case 2: {
                boolean z2 = ((Boolean) obj).booleanValue();
                // Acts only when the requested value differs from isBiometricEnabled(); otherwise
                // nothing is stored or changed.
                if (AccountIds.isBiometricEnabled() != z2) {
                    if (z2) {
                        NavigationActivity activity = this.screen.getActivity();
                        Intrinsics.checkNotNull(activity);
                        // A WeakReference lets BiometricAuth reach the screen without keeping it
                        // alive after it closes.
                        BiometricAuth.requester = new java.lang.ref.WeakReference<>(this.screen);
                        boolean authenticated = BiometricAuth.authenticate(activity, this.screen.biometricHint);
                        // The stored flag follows the authentication result, not the requested
                        // value.
                        AccountIds.setFingerprintEnabled(authenticated);
                        if (!authenticated) {
                            // On failure the switch is turned back off so it matches the stored
                            // false flag.
                            this.screen.toggleView().setChecked(false);
                        }
                    } else {
                        NavigationActivity activity = this.screen.getActivity();
                        Intrinsics.checkNotNull(activity);
                        // Turning the option off cancels any biometric prompt in progress before
                        // storing false.
                        BiometricAuth.cancel(activity);
                        AccountIds.setFingerprintEnabled(false);
                    }
                }
                return Unit.INSTANCE;
            }
            case 3: {
                ConstraintAligner constraintAligner3 = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(constraintAligner3, "$this$setConstraints");
                SettingsScreen settingsScreen4 = this.screen;
                // Puts the switch at the top at full width, with lockPanel directly under it at
                // full width; this is the stack that the case-1 height animation expands and
                // collapses.
                constraintAligner3.alignTop((SwitchRowView) settingsScreen4.appLockSwitch.getValue(), 0.0f);
                constraintAligner3.alignStartAndEnd((SwitchRowView) settingsScreen4.appLockSwitch.getValue(), 0.0f);
                constraintAligner3.connectTopToBottom(settingsScreen4.lockPanel, (SwitchRowView) settingsScreen4.appLockSwitch.getValue(), 0.0f);
                constraintAligner3.alignStartAndEnd(settingsScreen4.lockPanel, 0.0f);
                return Unit.INSTANCE;
            }
            default: {
                ConstraintAligner constraintAligner2 = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(constraintAligner2, "$this$setConstraints");
                SettingsScreen settingsScreen3 = this.screen;
                MAccount mAccount = AccountRegistry.account;
                // Restricted accounts skip the mnemonic row and its gap, and the security group
                // moves to the top; other accounts stack the mnemonic view, its gap, then the
                // security group.
                if (mAccount != null && mAccount.isRestricted()) {
                    constraintAligner2.alignTop(settingsScreen3.getSecurityGroup(), 0.0f);
                } else {
                    constraintAligner2.alignTop(settingsScreen3.mnemonicView, 0.0f);
                    constraintAligner2.alignStartAndEnd(settingsScreen3.mnemonicView, 0.0f);
                    constraintAligner2.connectTopToBottom((ChartOverlayView) settingsScreen3.mnemonicGap.getValue(), settingsScreen3.mnemonicView, 0.0f);
                    constraintAligner2.connectTopToBottom(settingsScreen3.getSecurityGroup(), (ChartOverlayView) settingsScreen3.mnemonicGap.getValue(), 0.0f);
                }
                constraintAligner2.connectTopToBottom(settingsScreen3.securityFooter, settingsScreen3.getSecurityGroup(), 0.0f);
                // Each section follows one pattern: the group, a hint 8 below it inset 16 on each
                // side, then a gap 4 below the hint.
                constraintAligner2.connectTopToBottom((BaseView) settingsScreen3.securityHint.getValue(), settingsScreen3.securityFooter, (float) 8);
                constraintAligner2.alignStartAndEnd((BaseView) settingsScreen3.securityHint.getValue(), (float) 16);
                constraintAligner2.connectTopToBottom(settingsScreen3.securityGap, (BaseView) settingsScreen3.securityHint.getValue(), (float) 4);
                // The MFA row, its hint and its gap are placed between the security gap and the
                // lock group only when MFA is available; otherwise the lock group follows the
                // security gap directly.
                if (SettingsScreen.isMfaAvailable()) {
                    constraintAligner2.connectTopToBottom((SettingsRowView) settingsScreen3.mfaItem.getValue(), settingsScreen3.securityGap, 0.0f);
                    constraintAligner2.connectTopToBottom((BaseView) settingsScreen3.mfaHint.getValue(), (SettingsRowView) settingsScreen3.mfaItem.getValue(), (float) 8);
                    constraintAligner2.alignStartAndEnd((BaseView) settingsScreen3.mfaHint.getValue(), (float) 16);
                    constraintAligner2.connectTopToBottom((ChartOverlayView) settingsScreen3.mfaGap.getValue(), (BaseView) settingsScreen3.mfaHint.getValue(), (float) 4);
                    constraintAligner2.connectTopToBottom(settingsScreen3.getLockGroup(), (ChartOverlayView) settingsScreen3.mfaGap.getValue(), 0.0f);
                } else {
                    constraintAligner2.connectTopToBottom(settingsScreen3.getLockGroup(), settingsScreen3.securityGap, 0.0f);
                }
                constraintAligner2.alignStartAndEnd(settingsScreen3.getLockGroup(), 0.0f);
                constraintAligner2.connectTopToBottom((BaseView) settingsScreen3.lockHint.getValue(), settingsScreen3.getLockGroup(), (float) 8);
                constraintAligner2.alignStartAndEnd((BaseView) settingsScreen3.lockHint.getValue(), (float) 16);
                constraintAligner2.connectTopToBottom(settingsScreen3.lockGap, (BaseView) settingsScreen3.lockHint.getValue(), (float) 4);
                // The lower section follows the lock section's gap and uses the same hint-and-gap
                // pattern.
                constraintAligner2.connectTopToBottom(settingsScreen3.lowerSection, settingsScreen3.lockGap, 0.0f);
                constraintAligner2.alignStartAndEnd(settingsScreen3.lowerSection, 0.0f);
                constraintAligner2.connectTopToBottom((BaseView) settingsScreen3.lowerHint.getValue(), settingsScreen3.lowerSection, (float) 8);
                constraintAligner2.alignStartAndEnd((BaseView) settingsScreen3.lowerHint.getValue(), (float) 16);
                constraintAligner2.connectTopToBottom(settingsScreen3.lowerGap, (BaseView) settingsScreen3.lowerHint.getValue(), (float) 4);
                // The bottom view ends the chain, below the last gap.
                constraintAligner2.connectTopToBottom(settingsScreen3.bottomView, settingsScreen3.lowerGap, 0.0f);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Both arguments are stored as given; invoke reads them on every call.
     */
    public LayoutAction(SettingsScreen settingsScreen, int caseId) {
        this.caseId = caseId;
        this.screen = settingsScreen;
    }
}
