/*
 * Builds parts of a widget configuration window as no-argument functions chosen by mode. Mode 0
 * refreshes app focus and returns Unit. Mode 1 builds a "Theme" label on the window, and any other
 * mode builds a "Preview" label. Both labels use localized text and a medium 16 sp font.
 */
package windows;

import app.torrerel.air.airasframework.WidgetConfigurationWindow;

import theme.ColorRole;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import localization.Strings;

import app.wallet.ui2.FontLoader;
import app.wallet.ui2.FontWeight;

import app.ui3.BaseView;

public final class WidgetConfigurationAction implements Function0 {
    public final int mode;
    public final WidgetConfigurationWindow window;

    public WidgetConfigurationAction(WidgetConfigurationWindow widgetConfigurationWindow, int i) {
        this.mode = i;
        this.window = widgetConfigurationWindow;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        WidgetConfigurationWindow widgetConfigurationWindow = this.window;
        switch (this.mode) {
            case 0:
                int version = WidgetConfigurationWindow.VERSION;
                widgetConfigurationWindow.updateAppFocus();
                return Unit.INSTANCE;
            case 1:
                BaseView baseView = new BaseView(widgetConfigurationWindow);
                Object strings = Strings.INSTANCE;
                // The text is looked up through Strings.get with the key "Theme".
                baseView.setText(Strings.get("Theme"));
                baseView.setFont(FontLoader.sp(16.0f), FontWeight.Medium);
                return baseView;
            default:
                BaseView baseView2 = new BaseView(widgetConfigurationWindow);
                Object strings2 = Strings.INSTANCE;
                baseView2.setText(Strings.get("Preview"));
                FontWeight fontWeight = FontWeight.Medium;
                baseView2.setFont(FontLoader.sp(16.0f), fontWeight);
                // Only the preview label sets a text color, using the tint role; the theme label
                // keeps BaseView's default color.
                baseView2.setTextColor(ColorRole.Tint);
                return baseView2;
        }
    }
}
