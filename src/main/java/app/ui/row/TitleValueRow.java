package app.ui.row;

import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.core.DensityUtils;
import app.core.ViewUtils;

import theme.ColorRole;

import app.ui3.BaseView;
import app.ui3.ThemeAware;

import app.wallet.ui2.FontWeight;

public final class TitleValueRow extends FrameLayout implements ThemeAware {

  public final BaseView titleView;
  public final BaseView valueView;

  public TitleValueRow(Context context) {
    super(context);

    titleView = new BaseView(context);
    titleView.setSingleLine(true);
    titleView.setMaxLines(1);
    titleView.setLineHeight(TypedValue.COMPLEX_UNIT_SP, 24);
    titleView.setSizeAndWeight(14.f, FontWeight.Medium);
    titleView.setTextColor(ColorRole.Tint);
    // Lets links inside the title text respond to taps; the transparent highlight on the next line
    // hides the tap highlight.
    titleView.setMovementMethod(LinkMovementMethod.getInstance());
    titleView.setHighlightColor(Color.TRANSPARENT);
    // Both views turn on custom emoji rendering so emoji in titles and values display.
    titleView.setUseCustomEmoji(true);

    valueView = new BaseView(context);
    valueView.setSingleLine(true);
    valueView.setMaxLines(1);
    valueView.setLineHeight(TypedValue.COMPLEX_UNIT_SP, 24);
    valueView.setSizeAndWeight(14.f, FontWeight.Regular);
    valueView.setTextColor(ColorRole.SecondaryText);
    valueView.setUseCustomEmoji(true);

    ViewUtils.setPaddingDpFloat(this, 20, 17, 20, 0);
    setLayoutParams(new ViewGroup.LayoutParams(-1, DensityUtils.toPx(40)));

    // The two children are placed by gravity alone, title against the left and value against the
    // right, with no space reserved between them.
    addView(titleView, new LayoutParams(-2, -2) {{
      gravity = Gravity.LEFT;
    }});
    addView(valueView, new LayoutParams(-2, -2) {{
      gravity = Gravity.RIGHT;
    }});

    applyTheme();
  }

  public final void setTitle(CharSequence title) {
    titleView.setText(title);
  }

  public final void setValue(CharSequence value) {
    valueView.setText(value);
  }

  @Override
  public final void applyTheme() {
    // The children resolve their own colours from the roles set above; the row adds no colours of
    // its own.
    titleView.applyTheme();
    valueView.applyTheme();
  }
}
