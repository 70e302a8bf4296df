/*
 * A text view whose theme step depends on a fixed variant. Variant 1 forces the primary text
 * colour after the base theming, and every other variant keeps only the base theming.
 */
package app.ui.row;

import android.content.Context;

import theme.ColorRole;
import theme.ThemeColors;

import app.ui3.BaseView;

public final class TintedTextView extends BaseView {

  public final int variant;

  public TintedTextView(Context context, int variant) {
    super(context);
    this.variant = variant;
  }

  @Override
  public void applyTheme() {
    switch (variant) {
      default: {
        super.applyTheme();
        break;
      }
      case 1: {
        super.applyTheme();
        // Runs after `super.applyTheme()`, so this colour wins over whatever the base step set.
        setTextColor(ThemeColors.resolve(ColorRole.PrimaryText));
        break;
      }
    }
  }
}
