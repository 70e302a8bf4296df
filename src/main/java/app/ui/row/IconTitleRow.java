/*
 * A 60dp list row with an avatar icon at the start, a one-line title near the top and a maskable
 * one-line value near the bottom, over a ripple background. `bind` fills it in. With an image, the
 * title and value start after a row-height offset. Without one, the icon is cleared and they move
 * to a 20dp start margin. `applyTheme` recolours the ripple and invalidates the separator drawable
 * that the ripple wraps.
 */
package app.ui.row;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.chain.view.AvatarView;
import app.chain.view.ImageContent;
import app.chain.view.RadiusModel;

import collections.CollectionUtils;

import app.core.DensityUtils;

import app.core2.MathUtils;

import app.display.DisplayConfig;

import app.drawable.SeparatorDrawable;
import app.drawable.TintableRippleDrawable;

import theme.ColorRole;
import theme.ThemeColors;

import app.ui3.BaseView;
import app.ui3.ThemeAware;

import app.wallet.ui2.FontLoader;
import app.wallet.ui2.FontWeight;

import mask.MaskConfig;
import mask.SensitiveDataView;

import java.util.List;

public final class IconTitleRow extends FrameLayout implements ThemeAware {

  public static final int defaultValue = 0;

  public final AvatarView iconView;
  public final BaseView titleView;
  public final SensitiveDataView valueView;
  /**
   * Shared with `rippleBackground` as its content layer, so invalidating it redraws the
   * background.
   */
  public final SeparatorDrawable drawableState = new SeparatorDrawable();
  public final TintableRippleDrawable rippleBackground = new TintableRippleDrawable(drawableState, new ShapeDrawable(new RectShape()));

  public IconTitleRow(Context context) {
    super(context);

    iconView = new AvatarView(context);
    // A square icon whose side comes from `DisplayConfig`, vertically centred with a 12dp start
    // margin.
    iconView.setLayoutParams(new LayoutParams(DensityUtils.toPx(DisplayConfig.getIconSize()), DensityUtils.toPx(DisplayConfig.getIconSize()), Gravity.CENTER_VERTICAL | Gravity.START) {{
      setMarginStart(DensityUtils.toPx(12));
    }});
    titleView = new BaseView(context);
    titleView.setLayoutParams(new LayoutParams(-2, -2) {{
      setMarginStart(MathUtils.roundToInt(DensityUtils.toPxFloat(DisplayConfig.getRowHeight())));
      topMargin = DensityUtils.toPx(9);
    }});
    titleView.setEllipsize(TextUtils.TruncateAt.END);
    titleView.setSingleLine(true);
    titleView.setSizeAndWeight(FontLoader.scaledSize(16), FontWeight.Medium);
    titleView.setTextColor(ColorRole.PrimaryText);
    valueView = new SensitiveDataView(
        new BaseView(context) {{
          setEllipsize(TextUtils.TruncateAt.END);
          setSingleLine(true);
          setSizeAndWeight(13.f, FontWeight.Regular);
          setTextColor(ColorRole.SecondaryText);
        }},
        new MaskConfig(4 + Math.abs(titleView.hashCode()) % 8, 2, Gravity.START | Gravity.CENTER_VERTICAL, 0, 0, 0, 504)
    );

    setLayoutParams(new ViewGroup.LayoutParams(-1, DensityUtils.toPx(60)));
    setBackground(rippleBackground);

    addView(iconView);
    addView(titleView);
    addView(valueView, new LayoutParams(-2, -2) {{
      // Bottom-anchored with a 10dp margin, while the title is top-anchored with a 9dp margin,
      // which stacks the two lines inside the fixed 60dp height.
      gravity = Gravity.START | Gravity.BOTTOM;
      setMarginStart(MathUtils.roundToInt(DensityUtils.toPxFloat(DisplayConfig.getRowHeight())));
      bottomMargin = DensityUtils.toPx(10);
    }});

    applyTheme();
  }

  @Override
  public final void applyTheme() {
    rippleBackground.setRippleColor(ThemeColors.resolve(ColorRole.BackgroundRipple));
    drawableState.invalidateSelf();
  }

  public final void bind(
      ImageContent imageContent,
      CharSequence title,
      CharSequence value,
      Float rounding
  ) {
    // A null rounding leaves whatever rounding the icon already had from an earlier `bind`.
    if (rounding != null) {
      iconView.setDefaultRounding(new RadiusModel(rounding));
    }

    if (imageContent != null) {
      iconView.setContent(imageContent, null);
    } else {
      iconView.clear();
    }

    // With an image, the offset is the row-height value converted to pixels and rounded; without
    // one it is 20dp. Both the title and the value get it.
    int startOffset = MathUtils.roundToInt(DensityUtils.toPxFloat(imageContent != null ? DisplayConfig.getRowHeight() : 20));
    for (View view : (List<View>) CollectionUtils.asList(new View[]{titleView, valueView})) {
      if (view.getLayoutParams() instanceof MarginLayoutParams params) {
        params.setMarginStart(startOffset);
        // Setting the params again is what makes the margin change take effect in the next layout.
        view.setLayoutParams(params);
      }
    }
    titleView.setText(title);
    ((BaseView) valueView.getContentView()).setText(value);
    // The value is always bound unmasked.
    valueView.setSensitiveData(false);

    applyTheme();
  }
}
