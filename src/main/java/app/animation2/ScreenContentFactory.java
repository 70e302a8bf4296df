/*
 * Supplies pieces of the security settings screen: kind selects which one, and each call to invoke
 * builds a fresh view or runs a one-off action for the screen held in a field. Kinds 1, 2, 3 and
 * the default return views: the MFA row, the app lock switch, the lock container and the biometric
 * switch. Kind 5 assembles the whole content column from the screen's other parts, and kinds 0 and
 * 4 perform actions and return Unit. Kind 1's row uses a kind 4 instance as its click action, so
 * tapping it presents the MFA controller.
 */
package app.animation2;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;

import app.torrerel.air.walletcore.models.MAccount;

import com.tonorganizationae.wallet.R;

import activity.AccountRegistry;

import app.core.DensityUtils;
import app.core.ViewUtils;

import app.core2.ActionConfig;

import app.nav.NavigationController;

import app.ui3.BaseView;
import app.ui3.ChartOverlayView;
import app.ui3.ThemedConstraintLayout;

import app.wallet.ApiBridge;
import app.wallet.BridgeClient;
import app.wallet.RpcCall;

import wallet.AccountType;

import text.ArgEncoder;

import kotlin.Unit;

import androidx.biometric.BiometricManager;

import callbacks.ResultCallback;

import collections.ListUtils2;

import layout.ConstraintParams;
import functions.Action;

import items.SettingsItem;
import items.SettingsItemKind;

import app.connect.send.MfaViewController;

import panel.PanelView;

import rows.SettingsRowView;

import kotlin.jvm.internal.Intrinsics;

import span.BadgeSpan;

import account.AccountIds;

import app.article.web.KeyValueStorage;

import toggles.SwitchRowView;

import localization.Strings;

import theme.ColorResolver;
import theme.ColorRole;

import java.util.ArrayList;

public final class ScreenContentFactory implements Action {

    public final Context context;

    public final int kind;

    public final SettingsScreen screen;

    /**
     * The two constructors differ only in parameter order and set the same three fields.
     */
    public ScreenContentFactory(Context context, SettingsScreen settingsScreen, int i) {
        this.kind = i;
        this.context = context;
        this.screen = settingsScreen;
    }

    public ScreenContentFactory(SettingsScreen settingsScreen, Context context, int i) {
        this.kind = i;
        this.screen = settingsScreen;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        SettingsScreen settingsScreen = this.screen;
        Context context = this.context;
        switch (this.kind) {
            case 0:
                // checkNotNull throws when no account is active, so this kind must only run while
                // an account is active.
                String accountId = AccountRegistry.getActiveAccountId();
                Intrinsics.checkNotNull(accountId);
                String password = settingsScreen.password;
                ArrayList argList = new ArrayList<>();
                ArgEncoder.append(String.class, accountId, argList);
                ArgEncoder.append(String.class, password, argList);
                // The encoded account id and password are joined with commas inside square
                // brackets, forming the argument list sent with the call.
                String argsJson = ListUtils2.joinToString(argList, ",", "[", "]", null, 56);
                ContextAction contextAction = new ContextAction(0, settingsScreen, context);
                // The reply is routed to the wrapped ContextAction; if the request is never sent,
                // that callback never runs and this method still returns Unit.
                ResultCallback resultCallback = new ResultCallback(4, contextAction);
                // The request is only sent when the bridge is connected
                BridgeClient client = ApiBridge.client;
                if (client != null) {
                    client.call("fetchMnemonic", argsJson, new RpcCall(resultCallback, "fetchMnemonic", client, argsJson, String[].class));
                }
                return unit;

            case 1:
                SettingsRowView settingsRowView = new SettingsRowView(context, 6);
                Integer mfaIcon = R.drawable.ic_mfa;
                String mfaTitle = Strings.localized("2FA with Telegram");
                SpannableStringBuilder builder = new SpannableStringBuilder(mfaTitle);
                builder.append("  ");
                // The start index is taken after the two spaces are appended, so the badge span
                // covers only the appended text. With a 17-character title the span runs from 19
                // to 22.
                int length = builder.length();
                builder.append("TON");
                int textColor = ColorResolver.resolve(ColorRole.SecondaryText);
                int backgroundColor = ColorResolver.resolve(ColorRole.SecondaryBackground);
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either end of
                // the badge is not pulled into the span.
                builder.setSpan(new BadgeSpan("TON"), length, builder.length(), 33);
                settingsRowView.bind(new SettingsItem(SettingsItemKind.MFA, mfaIcon, builder, null, false, null), null, true, true, true,
                        new ScreenContentFactory(settingsScreen, context, 4));
                return settingsRowView;

            case 2:
                String appLockTitle = Strings.localized("Allow App Lock");
                KeyValueStorage storageProvider = AccountIds.globalStorageProvider;
                // Reading the storage before it has been set throws the uninitialized-property
                // exception rather than falling back to a default.
                if (storageProvider == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("globalStorageProvider");
                    throw null;
                }
                // App lock counts as enabled unless explicitly switched off
                boolean appLockEnabled = !Intrinsics.areEqual(storageProvider.get("settings.isAppLockEnabled"), Boolean.FALSE);
                LayoutAction appLockAction = new LayoutAction(settingsScreen, 1);
                Context appLockContext = this.context;
                return new SwitchRowView(appLockContext, appLockTitle, appLockEnabled, false, false, null, appLockAction);

            case 3:
                final ThemedConstraintLayout constraintLayout = new ThemedConstraintLayout(context);
                constraintLayout.setId(View.generateViewId());
                // The switch and the 50 dp tall panel below it are placed by LayoutAction kind 3.
                // Clipping to the outline keeps the children drawn within the container's outline.
                constraintLayout.addView((SwitchRowView) settingsScreen.appLockSwitch.getValue(), new ConstraintParams(-1, -2));
                PanelView lockPanel = settingsScreen.lockPanel;
                constraintLayout.addView(lockPanel, new ConstraintParams(-1, DensityUtils.dp(50)));
                constraintLayout.setConstraints(new LayoutAction(settingsScreen, 3));
                constraintLayout.setClipToOutline(true);
                constraintLayout.setClipChildren(true);
                return constraintLayout;

            case 4:
                NavigationController navigationController = settingsScreen.navigationController;
                if (navigationController != null) {
                    navigationController.present(new MfaViewController(context), true, null);
                }
                return unit;

            case 5:
                ThemedConstraintLayout contentLayout = new ThemedConstraintLayout(context);
                int startMargin = DensityUtils.dp(ActionConfig.margin);
                // The final padding call at the end repeats these sides and adds the navigation
                // bottom inset, so that later call is the one that takes effect.
                ViewUtils.updatePadding(contentLayout, settingsScreen.startInset() + startMargin, 0, DensityUtils.dp(ActionConfig.margin), 0);
                // The recovery phrase section is only shown for mnemonic accounts
                MAccount account = AccountRegistry.activeAccount;
                // accountType is read only when an account exists; a null account yields null,
                // which never equals MNEMONIC.
                if ((account != null ? account.accountType : null) == AccountType.MNEMONIC) {
                    contentLayout.addView(settingsScreen.mnemonicView);
                    ChartOverlayView mnemonicGap = (ChartOverlayView) settingsScreen.mnemonicGap.getValue();
                    contentLayout.addView(mnemonicGap, new ViewGroup.LayoutParams(-1, DensityUtils.dp(12)));
                }
                // Each section goes in as a group, hint and 12 dp gap. For ViewGroup.LayoutParams,
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
                contentLayout.addView(settingsScreen.getSecurityGroup(), new ConstraintParams(-1, -2));
                contentLayout.addView(settingsScreen.securityFooter);
                contentLayout.addView((BaseView) settingsScreen.securityHint.getValue(), new ViewGroup.LayoutParams(-1, -2));
                ChartOverlayView securityGap = settingsScreen.securityGap;
                contentLayout.addView(securityGap, new ViewGroup.LayoutParams(-1, DensityUtils.dp(12)));
                // When MFA is unavailable, the MFA row, hint and gap are skipped entirely, leaving
                // the lock group directly after the security gap.
                if (SettingsScreen.isMfaAvailable()) {
                    contentLayout.addView((SettingsRowView) settingsScreen.mfaItem.getValue(), new ConstraintParams(-1, -2));
                    contentLayout.addView((BaseView) settingsScreen.mfaHint.getValue(), new ViewGroup.LayoutParams(-1, -2));
                    ChartOverlayView mfaGap = (ChartOverlayView) settingsScreen.mfaGap.getValue();
                    contentLayout.addView(mfaGap, new ViewGroup.LayoutParams(-1, DensityUtils.dp(12)));
                }
                contentLayout.addView(settingsScreen.getLockGroup(), new ConstraintParams(-1, -2));
                contentLayout.addView((BaseView) settingsScreen.lockHint.getValue(), new ViewGroup.LayoutParams(-1, -2));
                ChartOverlayView lockGap = settingsScreen.lockGap;
                contentLayout.addView(lockGap, new ViewGroup.LayoutParams(-1, DensityUtils.dp(12)));
                contentLayout.addView(settingsScreen.lowerSection, new ConstraintParams(-1, -2));
                contentLayout.addView((BaseView) settingsScreen.lowerHint.getValue(), new ViewGroup.LayoutParams(-1, -2));
                ChartOverlayView lowerGap = settingsScreen.lowerGap;
                contentLayout.addView(lowerGap, new ViewGroup.LayoutParams(-1, DensityUtils.dp(12)));
                contentLayout.addView(settingsScreen.bottomView);
                contentLayout.setConstraints(new LayoutAction(settingsScreen, 4));
                int marginPx = DensityUtils.dp(ActionConfig.margin);
                // Left padding is the screen's start inset plus the margin in pixels, while the
                // right side gets only the margin.
                int leftPadding = settingsScreen.startInset() + marginPx;
                int rightPadding = DensityUtils.dp(ActionConfig.margin);
                NavigationController contentNavigation = settingsScreen.navigationController;
                // Without a navigation controller the bottom padding stays 0.
                ViewUtils.updatePadding(contentLayout, leftPadding, 0, rightPadding, contentNavigation != null ? contentNavigation.getBottomInset() : 0);
                return contentLayout;

            default:
                // Any kind other than 0 to 5 lands here.
                String biometricTitle = Strings.localized("Biometric Authentication");
                boolean biometricEnabled = AccountIds.isBiometricEnabled();
                Integer biometricIcon = R.drawable.ic_biometric_auth;
                LayoutAction biometricAction = new LayoutAction(settingsScreen, 2);
                Context biometricContext = this.context;
                View view = new SwitchRowView(biometricContext, biometricTitle, biometricEnabled, true, false, biometricIcon, biometricAction);
                // Hidden when the device can't authenticate biometrically
                view.setVisibility(BiometricManager.from(biometricContext).canAuthenticate(15) != 0 ? 8 : 0);
                return view;
        }
    }
}
