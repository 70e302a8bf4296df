/*
 * Lazily builds the two child views of a ThemeOptionView, chosen by variant. Variant 0 builds a
 * preview from ActionsWidget using a StyleConfig that carries only the option's ThemeStyle. Any
 * other variant builds a text label naming the style. ThemeOptionView wraps one instance per
 * variant in LazyKt.lazy, so invoke runs at most once per child, on first access.
 */
package app.widget.theme;

import android.widget.TextView;

import app.torrerel.air.airasframework.WidgetConfigurationWindow;
import app.torrerel.air.widgets.actionsWidget.ActionsWidget;

import app.error.UnknownStyleException;
import app.ui3.BaseView;
import localization.Strings;
import app.widget.style.StyleConfig;
import functions.Action;

public final class ThemeItemFactory implements Action {
    public final int variant;
    public final WidgetConfigurationWindow window;
    public final ThemeOptionView owner;

    public ThemeItemFactory(WidgetConfigurationWindow widgetConfigurationWindow, ThemeOptionView themeOptionView, int variant) {
        this.variant = variant;
        this.window = widgetConfigurationWindow;
        this.owner = themeOptionView;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        ThemeOptionView themeOptionView = this.owner;
        WidgetConfigurationWindow widgetConfigurationWindow = this.window;
        switch (i) {
            case 0:
                return new ActionsWidget().buildPreview(widgetConfigurationWindow, new StyleConfig(themeOptionView.identifier, null, null, null, null), true)
                    .apply(widgetConfigurationWindow, themeOptionView);
            default:
                TextView baseView = new BaseView(widgetConfigurationWindow);
                // Ordinal 0 gets the localized "Vivid" text and ordinal 1 gets "Neutral". Any
                // other ordinal throws UnknownStyleException, so adding a ThemeStyle value needs a
                // branch here.
                int ordinal = themeOptionView.identifier.ordinal();
                String text;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw new UnknownStyleException();
                    }
                    Strings strings = Strings.INSTANCE;
                    text = Strings.localized("Neutral");
                } else {
                    Strings strings2 = Strings.INSTANCE;
                    text = Strings.localized("Vivid");
                }
                baseView.setText(text);
                return baseView;
        }
    }
}
