/*
 * Builds one of two settings views on demand, chosen by an int given at construction. Selector 0
 * builds the appearance section: it adds the theme picker, the palette and a stack of fixed-height
 * rows to a ThemedConstraintLayout, and disables the corner rows when the gradient bar is off. It
 * then hands positioning to SettingsToggleHandler selector 2 and pads the bottom by the window
 * inset. Any other selector returns a single "App Font" row whose click opens a font picker.
 */
package app.settings.rows;

import android.content.Context;
import android.view.ViewGroup;

import cells.ToggleItem;

import components.RowStyle;
import components.SettingsRow;

import layout.ConstraintParams;
import kotlin.jvm.functions.Function0;

import listeners.FontPickerClickListener;

import localization.Strings;

import app.nav.NavigationController;

import app.palette.PaletteView;

import app.core.DensityUtils;

import app.ui3.ThemedConstraintLayout;

public final class SettingsSectionFactory implements Function0 {
    // Selects which section this factory builds.
    public final int switching_field;
    public final Context context;
    public final PasscodeFragment fragment;

    public SettingsSectionFactory(
            Context context, PasscodeFragment fragment, int switching_field) {
        this.switching_field = switching_field;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Only 0 builds the section; every other value falls through to the font row branch.
        switch (this.switching_field) {
            case 0:
                ThemedConstraintLayout $this$invoke = new ThemedConstraintLayout(this.context);
                // The theme picker takes full width (-1, MATCH_PARENT) and wraps its height (-2,
                // WRAP_CONTENT). Views added after it get width 0, which leaves their horizontal
                // extent to the alignStartAndEnd constraints that SettingsToggleHandler selector 2
                // applies.
                $this$invoke.addView(this.fragment.themePicker(), new ViewGroup.LayoutParams(-1, -2));
                $this$invoke.addView((PaletteView) this.fragment.paletteHolder.getValue(), new ConstraintParams(0, -2));
                ToggleItem blurRow = this.fragment.blurRow;
                // Each toggle row gets the same fixed height, DensityUtils.px(50).
                int rowHeight = DensityUtils.px(50);
                $this$invoke.addView(blurRow, new ConstraintParams(0, rowHeight));
                ToggleItem gradientNavigationBarRow = this.fragment.gradientNavigationBarRow;
                rowHeight = DensityUtils.px(50);
                $this$invoke.addView(gradientNavigationBarRow, new ConstraintParams(0, rowHeight));
                ToggleItem roundedCornersRow = this.fragment.roundedCornersRow;
                rowHeight = DensityUtils.px(50);
                $this$invoke.addView(roundedCornersRow, new ConstraintParams(0, rowHeight));
                ToggleItem roundedCornersDetailRow = this.fragment.roundedCornersDetailRow;
                rowHeight = DensityUtils.px(50);
                $this$invoke.addView(roundedCornersDetailRow, new ConstraintParams(0, rowHeight));
                ToggleItem toolbarRow = this.fragment.toolbarRow;
                rowHeight = DensityUtils.px(50);
                $this$invoke.addView(toolbarRow, new ConstraintParams(0, rowHeight));
                ToggleItem sideGuttersRow = this.fragment.sideGuttersRow;
                rowHeight = DensityUtils.px(50);
                $this$invoke.addView(sideGuttersRow, new ConstraintParams(0, rowHeight));
                SettingsRow fontRow = (SettingsRow) this.fragment.fontHolder.getValue();
                rowHeight = DensityUtils.px(50);
                $this$invoke.addView(fontRow, new ConstraintParams(0, rowHeight));
                ToggleItem fontToggleRow = this.fragment.fontToggleRow;
                rowHeight = DensityUtils.px(50);
                $this$invoke.addView(fontToggleRow, new ConstraintParams(0, rowHeight));
                // When the gradient bar row starts off, both corner rows start disabled.
                if (!gradientNavigationBarRow.isOn()) {
                    roundedCornersRow.setEnabled(false);
                    roundedCornersDetailRow.setEnabled(false);
                }

                // Views are only added in order here; their vertical stacking and gaps come from
                // this constraint pass. A new row therefore needs both an addView above and a
                // matching entry in SettingsToggleHandler selector 2.
                $this$invoke.setConstraints(new SettingsToggleHandler(this.fragment, 2));
                NavigationController window = this.fragment.getWindow();
                // Only the bottom padding is set: it is the window's bottom inset, or 0 when
                // getWindow returns null.
                $this$invoke.setPadding(0, 0, 0, window != null ? window.getBottomInset() : 0);
                return $this$invoke;
            default:
                Object strings = Strings.INSTANCE;
                String title = Strings.get("App Font");
                RowStyle style = RowStyle.PRIMARY;
                // The row starts with an empty value string; the visible value comes from the
                // fragment's fontValueView, which is set next.
                SettingsRow $this$invoke$iv = new SettingsRow(this.context, title, "", style, false);
                $this$invoke$iv.setValueView(this.fragment.fontValueView);
                $this$invoke$iv.setOnClickListener(new FontPickerClickListener(13, this.fragment, this.context));
                return $this$invoke$iv;
        }
    }

}
