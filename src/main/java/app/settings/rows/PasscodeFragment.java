/*
 * Builds the Appearance settings screen. The constructor creates every toggle row at once from the
 * current stored settings. The theme picker and the scrolling body are built on first request and
 * reused after that. setupViews adds the navigation bar and the body to the container, passes the
 * constraints to SettingsToggleHandler kind 1, and paints the background through onUpdate.
 */
package app.settings.rows;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import account.AccountIds;
import accounts.ConstraintsApplier;
import app.nav.BaseScreenController;
import app.nav.NavigationBar;
import app.theme.ThemePickerView;
import app.ui3.BaseView;
import cells.ToggleItem;
import kotlin.Lazy;
import kotlin.LazyKt;
import localization.Strings;
import widgets.ContentLayout;

/**
 * The Appearance settings: the theme picker, the palette, toggles for blur, the gradient
 * navigation bar, rounded corners, rounded toolbars and side gutters, the app font and the rounded
 * balance font. Each toggle stores its setting and lets the open activity apply it
 * (SettingsToggleHandler); pendingRefresh tells the screens behind that they must refresh.
 */
public final class PasscodeFragment extends BaseScreenController {
    public final ToggleItem blurRow;
    public final ToggleItem gradientNavigationBarRow;
    public final ToggleItem roundedCornersRow;
    public final ToggleItem roundedCornersDetailRow;
    public final ToggleItem toolbarRow;
    public final ToggleItem sideGuttersRow;
    public final ToggleItem fontToggleRow;
    public final Lazy paletteHolder;
    public final Lazy fontHolder;
    /** Shown at the end of the app font row. */
    public final BaseView fontValueView;
    public NavigationBar navigationBar;
    public ValueAnimator cornerRadiusAnimator;
    public ValueAnimator sideGutterAnimator;
    private ThemePickerView themePicker;
    private ContentLayout rootLayout;

    public PasscodeFragment(Context context) {
        super(context);
        // Read once and shared by the Rounded Corners and Rounded Sheets rows, so both start in
        // the same state; when nothing is stored it counts as on.
        boolean roundedCorners = storedFlag("settings.roundedCorners", true);
        this.blurRow = new ToggleItem(context, Strings.localize("Blur"), AccountIds.isBlurEnabled(), new SettingsToggleHandler(this, 0));
        this.gradientNavigationBarRow = new ToggleItem(context, Strings.localize("Gradient Navigation Bar"), AccountIds.isEnabled(), new SettingsToggleHandler(this, 3));
        this.roundedCornersRow = new ToggleItem(context, Strings.localize("Rounded Corners"), roundedCorners, new SettingsToggleHandler(this, 4));
        // No handler is passed, so this row has no toggle action of its own in this class.
        this.roundedCornersDetailRow = new ToggleItem(context, Strings.localize("Rounded Sheets"), roundedCorners, null);
        this.toolbarRow = new ToggleItem(context, Strings.localize("Rounded Toolbars"), AccountIds.isActive(), new SettingsToggleHandler(this, 5));
        this.sideGuttersRow = new ToggleItem(context, Strings.localize("Side Gutters"), AccountIds.isCompactMode(), new SettingsToggleHandler(this, 6));
        // Unlike the other toggles, this row reports changes to ConstraintsApplier kind 17 with
        // the context, not to a SettingsToggleHandler; it starts off when nothing is stored.
        this.fontToggleRow = new ToggleItem(context, Strings.localize("Rounded Balance Font"), storedFlag("settings.roundedBalanceFont", false), new ConstraintsApplier(17, context));
        // Both holders run their factory with kind 1 on first access only, while themePicker() and
        // rootLayout() use kind 0 of the same factories.
        this.paletteHolder = LazyKt.lazy(new SettingsViewFactory(context, 1));
        this.fontHolder = LazyKt.lazy(new SettingsSectionFactory(context, this, 1));
        this.fontValueView = new BaseView(context);
        this.fontValueView.setTextStyle(16.0f, null);
        this.fontValueView.setTextColor(theme.ColorRole.SecondaryText);
        // Element 2 of the array from FontLoader.appFont() is localized and shown as the row's
        // value text.
        this.fontValueView.setText(Strings.localize(app.wallet.ui2.FontLoader.appFont()[2]));
    }

    private static boolean storedFlag(String key, boolean fallback) {
        // A missing provider and an unset key both lead to the fallback value instead of an
        // exception.
        Boolean stored = AccountIds.globalStorageProvider != null ? AccountIds.globalStorageProvider.getBoolean(key) : null;
        return stored != null ? stored : fallback;
    }

    @Override
    public String getScreenName() {
        return "Appearance";
    }

    public final ThemePickerView themePicker() {
        if (themePicker == null) {
            // Built on first call by SettingsViewFactory kind 0, given a freshly generated view
            // id, and cached for every later call.
            themePicker = (ThemePickerView) new SettingsViewFactory(getContext(), 0).invoke();
            themePicker.setId(View.generateViewId());
        }
        return themePicker;
    }

    /** The scrolling body: the appearance section (SettingsSectionFactory kind 0). */
    public final ContentLayout rootLayout() {
        // Cached, so setupViews and SettingsAnimatorUpdater's padding frames work on the same view
        // instance.
        if (rootLayout == null) {
            rootLayout = new ContentLayout(getContext());
            rootLayout.addView((View) new SettingsSectionFactory(getContext(), this, 0).invoke());
        }
        return rootLayout;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        setTitle(Strings.localize("Appearance"));
        navigationBar = new NavigationBar(getContext());
        getContainer().addView(navigationBar, new ConstraintLayout.LayoutParams(-1, -2));
        // Both children must be in the container before SettingsToggleHandler kind 1 sets the
        // constraints; the body's 0 by 0 size leaves its size to those constraints.
        getContainer().addView(rootLayout(), new ConstraintLayout.LayoutParams(0, 0));
        getContainer().setConstraints(new SettingsToggleHandler(this, 1));
        // Called here so the background is set on first setup, and not only when onUpdate runs
        // again.
        onUpdate();
    }

    /** Its own background in the current theme, under its sections, as the other settings screens have. */
    @Override
    public void onUpdate() {
        getContainer().setBackgroundColor(theme.ThemeColors.color(theme.ColorRole.SecondaryBackground));
    }
}
