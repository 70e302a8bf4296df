package app.animation2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.lang.ref.WeakReference;

import account.AccountIds;
import activity.AccountRegistry;
import app.nav.BaseScreenController;
import app.torrerel.air.walletcore.models.MAccount;
import app.ui.tabs.ScrollChangeListener;
import app.ui3.BaseView;
import app.ui3.ChartOverlayView;
import app.ui3.ConstraintEntry;
import app.ui3.VectorAdapter;
import kotlin.Lazy;
import kotlin.LazyKt;
import localization.Strings;
import options.AutoLockOption;
import panel.PanelView;
import toggles.SwitchRowView;

/**
 * The security settings screen: recovery phrase, passcode and biometrics, 2FA, app lock with its
 * auto-lock interval. Its rows are built by ScreenContentFactory, laid out by LayoutAction and
 * clicked through ClickHandler; the app lock switch animates the lock group's height.
 */
public final class SettingsScreen extends BaseScreenController {
    /** The passcode the screen was opened with (or changed to); the recovery phrase is fetched with it. */
    public String password;
    /** Text shown to the system prompt when biometrics are turned on. */
    public final String biometricHint = Strings.localized("Biometric Authentication");
    /** The running lock group height animation, cancelled by the next toggle. */
    public ValueAnimator pendingAnimator;

    /** Scroll view under the navigation bar that holds the whole content. */
    public final Lazy headerEntry;
    /** The whole content (kind 5 of ScreenContentFactory). */
    public final Lazy contentLazy;
    /** App lock switch (SwitchRowView). */
    public final Lazy appLockSwitch;
    /** App lock switch plus the auto-lock panel, clipped (ThemedConstraintLayout). */
    public final Lazy lockGroupLazy;
    /** 2FA row (SettingsRowView). */
    public final Lazy mfaItem;
    /** Biometric switch (SwitchRowView). */
    public final Lazy biometricSwitch;

    /** Auto-lock row under the app lock switch, opening the interval menu. */
    public final VectorAdapter autoLockRow;
    /** The chosen interval, shown at the end of the auto-lock row. */
    public final BaseView autoLockLabel;
    /** Holds the auto-lock row; shown while app lock is on. */
    public final PanelView lockPanel;

    public final BaseView mnemonicView;
    public final Lazy mnemonicGap;
    public final LinearLayout securityGroup;
    public final View securityFooter;
    public final Lazy securityHint;
    public final ChartOverlayView securityGap;
    public final Lazy mfaHint;
    public final Lazy mfaGap;
    public final Lazy lockHint;
    public final ChartOverlayView lockGap;
    public final LinearLayout lowerSection;
    public final Lazy lowerHint;
    public final ChartOverlayView lowerGap;
    public final View bottomView;

    public SettingsScreen(Context context, String password) {
        super(context);
        this.password = password;
        SettingsScreen screen = this;
        headerEntry = LazyKt.lazy(() -> {
            ConstraintEntry entry = new ConstraintEntry(new WeakReference<>(screen));
            entry.addView((View) screen.contentLazy.getValue());
            entry.setOnScrollChangeListener(new ScrollChangeListener(screen, entry, 1));
            return entry;
        });
        contentLazy = LazyKt.lazy(new ScreenContentFactory(context, this, 5));
        appLockSwitch = LazyKt.lazy(new ScreenContentFactory(context, this, 2));
        lockGroupLazy = LazyKt.lazy(new ScreenContentFactory(context, this, 3));
        mfaItem = LazyKt.lazy(new ScreenContentFactory(context, this, 1));
        biometricSwitch = LazyKt.lazy(new ScreenContentFactory(context, this, 6));

        autoLockLabel = new BaseView(context);
        autoLockLabel.setText(storedAutoLock().label());
        autoLockLabel.setTextColor(theme.ColorRole.SecondaryText);
        autoLockRow = new VectorAdapter(context);
        autoLockRow.addView(row(Strings.localized("Auto-Lock")), new LinearLayout.LayoutParams(0, -2, 1.0f));
        autoLockRow.addView(autoLockLabel);
        autoLockRow.setOnClickListener(new ClickHandler(this, 1));
        lockPanel = new PanelView(context, autoLockRow);

        mnemonicView = row(Strings.localized("Recovery Phrase"));
        mnemonicView.setOnClickListener(v -> new ScreenContentFactory(screen, context, 0).invoke());
        mnemonicGap = LazyKt.lazy(() -> new ChartOverlayView(context));
        BaseView passcodeRow = row(Strings.localized("Change Passcode"));
        passcodeRow.setOnClickListener(new ClickHandler(this, 0));
        securityGroup = new LinearLayout(context);
        securityGroup.setOrientation(LinearLayout.VERTICAL);
        securityGroup.setId(View.generateViewId());
        securityGroup.addView(passcodeRow);
        securityGroup.addView(toggleView());
        securityFooter = new ChartOverlayView(context);
        securityFooter.setId(View.generateViewId());
        securityHint = LazyKt.lazy(() -> hint(Strings.localized("Biometric Authentication")));
        securityGap = new ChartOverlayView(context);
        securityGap.setId(View.generateViewId());
        mfaHint = LazyKt.lazy(() -> hint(Strings.localized("2FA with Telegram")));
        mfaGap = LazyKt.lazy(() -> {
            ChartOverlayView gap = new ChartOverlayView(context);
            gap.setId(View.generateViewId());
            return gap;
        });
        lockHint = LazyKt.lazy(() -> hint(Strings.localized("Allow App Lock")));
        lockGap = new ChartOverlayView(context);
        lockGap.setId(View.generateViewId());
        lowerSection = new LinearLayout(context);
        lowerSection.setOrientation(LinearLayout.VERTICAL);
        lowerSection.setId(View.generateViewId());
        lowerHint = LazyKt.lazy(() -> hint(""));
        lowerGap = new ChartOverlayView(context);
        lowerGap.setId(View.generateViewId());
        bottomView = new ChartOverlayView(context);
        bottomView.setId(View.generateViewId());
    }

    private BaseView row(String title) {
        BaseView view = new BaseView(context);
        view.setId(View.generateViewId());
        view.setText(title);
        view.setTextColor(theme.ColorRole.PrimaryText);
        return view;
    }

    private BaseView hint(String text) {
        BaseView view = row(text);
        view.setTextSize(13.0f);
        view.setTextColor(theme.ColorRole.SecondaryText);
        return view;
    }

    /**
     * The auto-lock interval stored in the settings (ViewActionTask kind 8), also while app lock is off: it is the one
     * that locks once app lock is allowed again. None stored: never.
     */
    private static AutoLockOption storedAutoLock() {
        Object seconds = AccountIds.globalStorageProvider.get("settings.autolockValue");
        for (AutoLockOption option : AutoLockOption.values()) {
            if (seconds instanceof Number && option.getSeconds() == ((Number) seconds).intValue()) {
                return option;
            }
        }
        return AutoLockOption.NEVER;
    }

    /** 2FA is offered for an active account that can sign and has a TON wallet. */
    public static boolean isMfaAvailable() {
        MAccount account = AccountRegistry.activeAccount;
        return account != null && account.canSign() && account.hasTonWallet();
    }

    /** The biometric switch. */
    public final SwitchRowView toggleView() {
        return (SwitchRowView) biometricSwitch.getValue();
    }

    /** Passcode row and biometric switch. */
    public final LinearLayout getSecurityGroup() {
        return securityGroup;
    }

    /** App lock switch and auto-lock panel; its height is what the app lock switch animates. */
    public final View getLockGroup() {
        return (View) lockGroupLazy.getValue();
    }

    @Override
    public String getScreenName() {
        return "Security";
    }

    @Override
    public void showOverlayIfNeeded() {
        super.showOverlayIfNeeded();
        showTitle(Strings.localized("Security"), true);
        showNavBar(64); // the bar that LayoutAction kind 0 puts the content under
        getContainer().addView((View) headerEntry.getValue(), new ConstraintLayout.LayoutParams(0, 0));
        getContainer().setConstraints(new LayoutAction(this, 0));
        onUpdate();
    }

    /** Its own background in the current theme, under its sections, as the other settings screens have. */
    @Override
    public void onUpdate() {
        getContainer().setBackgroundColor(theme.ThemeColors.color(theme.ColorRole.SecondaryBackground));
    }
}
