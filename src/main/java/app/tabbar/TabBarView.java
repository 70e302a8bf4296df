package app.tabbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.DensityUtils;
import app.core.ViewExtensionsKt;
import app.shadow.ShadowUtils;
import app.ui3.BlurLayer;
import app.ui3.RoundedShadowView;
import app.ui3.ThemeAware;
import com.tonorganizationae.wallet.R;
import hooks.Hook;
import localization.Strings;
import theme.ColorResolver;
import theme.ColorRole;

/**
 * The tab bar along the bottom of TabsController: a rounded pill with one button per tab id
 * (1 wallet, 3 explore, 4 settings) over a blur of the content container behind it. Selecting a
 * tab, by tap or by setSelectedItemId, hands the new id to the listener.
 */
public class TabBarView extends FrameLayout implements ThemeAware {
    private static final int[] TAB_IDS = {1, 3, 4};
    private static final String[] TAB_TITLES = {"Wallet", "Explore", "Settings"};
    /** Each tab's icon, and the filled one of the selected tab (as TabletTabs shows them). */
    private static final int[] TAB_ICONS = {R.drawable.ic_tab_wallet, R.drawable.ic_tab_explore, R.drawable.ic_tab_settings};
    private static final int[] TAB_SELECTED_ICONS = {R.drawable.ic_tab_wallet_filled, R.drawable.ic_tab_explore_filled, R.drawable.ic_tab_settings_filled};

    /** The content the blur shows through. */
    public final ViewGroup contentContainer;
    /** The pill holding the blur and the buttons; TabsController moves it with the bar. */
    public final LinearLayout headerView;
    public final BlurLayer blurLayer;
    /** Created when the bar is first attached. */
    public RoundedShadowView shadow;
    /** False while TabsController has the blur paused. */
    public boolean blurActive = true;
    private final TextView[] buttons = new TextView[TAB_IDS.length];
    private Hook listener;
    private int selectedItemId = 1;
    private boolean tabsEnabled = true;

    public TabBarView(Context context, ViewGroup contentContainer) {
        super(context);
        this.contentContainer = contentContainer;
        FrameLayout pill = new FrameLayout(context);
        BlurLayer blur = new BlurLayer(context, null, null) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // As wide as the buttons that the pill wraps (the pill then gives it its own size), not the bar's width.
                setMeasuredDimension(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : 0,
                        MeasureSpec.getSize(heightMeasureSpec));
            }
        };
        blur.setSource(contentContainer);
        // The theme's background, as a popup's blur has it, nine tenths opaque: the labels (Tint, SecondaryText) stand
        // out on it in both themes, whatever the content under the bar.
        blur.setTint(ColorRole.Background, 230);
        this.blurLayer = blur;
        pill.addView(blur, new FrameLayout.LayoutParams(-1, -1));
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < TAB_IDS.length; i++) {
            int id = TAB_IDS[i];
            TextView button = new app.ui3.BaseView(context);
            button.setGravity(Gravity.CENTER);
            button.setTextSize(12f);
            button.setText(Strings.localize(TAB_TITLES[i]));
            button.setPadding(DensityUtils.dpToPx(20), 0, DensityUtils.dpToPx(20), 0);
            button.setOnClickListener(v -> {
                if (this.tabsEnabled) {
                    setSelectedItemId(id);
                }
            });
            this.buttons[i] = button;
            row.addView(button, new LinearLayout.LayoutParams(-2, -1));
        }
        pill.addView(row, new FrameLayout.LayoutParams(-2, -1));
        this.headerView = new LinearLayout(context);
        this.headerView.addView(pill, new LinearLayout.LayoutParams(-2, -1));
        ViewExtensionsKt.setRoundedBackgroundWithOutline(this.headerView, 0, DensityUtils.dpToPxF(28.0f), true);
        addView(this.headerView, new FrameLayout.LayoutParams(-2, DensityUtils.dpToPx(56), Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        updateButtons();
    }

    public final void setListener(Hook listener) {
        this.listener = listener;
    }

    public final int getSelectedItemId() {
        return this.selectedItemId;
    }

    /** Selects the tab and tells the listener; selecting the selected tab again does nothing. */
    public final void setSelectedItemId(int id) {
        if (id == this.selectedItemId) {
            return;
        }
        this.selectedItemId = id;
        updateButtons();
        Hook l = this.listener;
        if (l != null) {
            l.accept(id);
        }
    }

    /** While disabled, taps on the buttons are ignored. */
    public final void setTabsEnabled(boolean enabled) {
        this.tabsEnabled = enabled;
    }

    /** The width of the pill once laid out, or null before that. */
    public final Integer getMinimizedWidth() {
        int width = this.headerView.getWidth();
        return width > 0 ? Integer.valueOf(width) : null;
    }

    /** The button of the settings tab (4). */
    public final View getSettingsItemView() {
        return this.buttons[2];
    }

    public final boolean getPausedBlurViews() {
        return !this.blurActive;
    }

    private void updateButtons() {
        for (int i = 0; i < TAB_IDS.length; i++) {
            this.buttons[i].setTextColor(ColorResolver.resolve(TAB_IDS[i] == this.selectedItemId ? ColorRole.Tint : ColorRole.SecondaryText));
            this.buttons[i].setCompoundDrawablesWithIntrinsicBounds(0, TAB_IDS[i] == this.selectedItemId ? TAB_SELECTED_ICONS[i] : TAB_ICONS[i], 0, 0);
        }
    }

    /** The labels take the new theme's colours (the theme walk reaches the bar as it does its blur). */
    @Override
    public void applyTheme() {
        updateButtons();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.shadow == null) {
            this.shadow = ShadowUtils.attachShadow(this.headerView, DensityUtils.dpToPxF(28.0f), false);
        }
        updateButtons();
        this.blurLayer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        this.blurLayer.stop();
        super.onDetachedFromWindow();
    }
}
