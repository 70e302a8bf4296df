/*
 * A collapsible text block that shows one ellipsized line with a "More" button and expands to the
 * full multi-line text when the button is tapped. The preview and the full text hold the same
 * string and share the same top-left corner, and only one of them is visible at a time.
 * `expandAnimator` asks for a new layout on every update, and `onMeasure` turns its current value
 * into the view's height using the two measured text heights. The expansion only runs one way.
 */
package app.ui.row;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import interpolation.Interpolators;

import app.core.DensityUtils;
import app.core.ViewUtils;

import app.core2.LayoutMath;

import app.drawable.TintableRippleDrawable;

import localization.Strings;

import app.animation.TextAnimator;

import shapes.ShapeFactory;

import theme.ColorRole;
import theme.ThemeColors;

import app.ui3.MultilineTextView;
import app.ui3.ThemeAware;

import app.wallet.ui2.FontLoader;
import app.wallet.ui2.FontWeight;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.Unit;

public final class ExpandableTextView extends ViewGroup implements ThemeAware {

  /**
   * Length of the expand animation in milliseconds.
   */
  private static final long EXPAND_DURATION_MS = 280;

  public final MultilineTextView fullText;
  public final AppCompatTextView previewText;
  public final AppCompatTextView moreButton;
  public final TintableRippleDrawable rippleBackground;
  /**
   * Each animation update requests a layout, so `onMeasure` runs again and picks up the new
   * animated height.
   */
  public final TextAnimator expandAnimator = new TextAnimator(EXPAND_DURATION_MS, Interpolators.DECELERATE_INTERPOLATOR, false, null, (c, animator, animating, previous) -> {
    requestLayout();
    return Unit.INSTANCE;
  }, 8);
  public final boolean initialized;

  public ExpandableTextView(Context context) {
    super(context, null, 0);

    // The ripple uses the same 4dp radius on all four corners.
    rippleBackground = ShapeFactory.create(null, DensityUtils.toPxFloat(4), DensityUtils.toPxFloat(4), DensityUtils.toPxFloat(4), DensityUtils.toPxFloat(4));

    moreButton = new AppCompatTextView(context, null);
    // The zero vertical padding keeps the button's height at its 24sp line height.
    ViewUtils.setPaddingDp(moreButton, 6, 0, 6, 0);
    moreButton.setLineHeight(TypedValue.COMPLEX_UNIT_SP, 24);
    moreButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontLoader.scaledSize(16));
    moreButton.setTypeface(FontLoader.typeface(FontWeight.Regular));
    moreButton.setText(Strings.get("More"));
    moreButton.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
    moreButton.setBackground(rippleBackground);

    fullText = new MultilineTextView(context);
    fullText.setLineHeight(TypedValue.COMPLEX_UNIT_SP, 24);
    fullText.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontLoader.scaledSize(16));
    fullText.setTypeface(FontLoader.typeface(FontWeight.Regular));
    fullText.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
    // Hidden until the button is tapped, so the view starts collapsed.
    fullText.setVisibility(View.GONE);

    previewText = new AppCompatTextView(context, null);
    // The 4dp/2dp padding matches the offsets that `onLayout` adds to the button, so the button's
    // text sits on the preview's line.
    ViewUtils.setPaddingDp(previewText, 4, 2, 4, 2);
    previewText.setLineHeight(TypedValue.COMPLEX_UNIT_SP, 24);
    previewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontLoader.scaledSize(16));
    previewText.setTypeface(FontLoader.typeface(FontWeight.Regular));
    previewText.setEllipsize(TextUtils.TruncateAt.END);
    previewText.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
    previewText.setSingleLine(true);
    previewText.setMaxLines(1);

    // Tapping swaps the preview for the full text and drives the animator toward the expanded end;
    // the height then grows through onMeasure.
    moreButton.setOnClickListener(v -> {
      // The new visibility only appears once a layout pass runs, and the animator's update
      // callback requests one.
      fullText.setVisibility(View.VISIBLE);
      previewText.setVisibility(View.GONE);
      moreButton.setVisibility(View.GONE);
      expandAnimator.animateTo(true, true);
    });

    setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
    ViewUtils.setPaddingDp(this, 16, 6, 16, 18);
    addView(fullText);
    addView(previewText);
    addView(moreButton);

    applyTheme();
    // Set last, so `isThemeChanged` reports false during the `applyTheme` call just above.
    initialized = true;
  }

  @Override
  public final boolean isThemeChanged() {
    // Returns true only after the constructor has finished.
    return initialized;
  }

  @Override
  public final void onLayout(boolean changed, int l, int t, int r, int b) {
    int top = getPaddingTop();
    int left = getPaddingLeft();
    // The full text and the preview are both placed at the same top-left padding corner;
    // visibility decides which one is shown.
    fullText.layout(
        left,
        top,
        left + fullText.getMeasuredWidth(),
        top + fullText.getMeasuredHeight()
    );

    previewText.layout(
        left,
        top,
        left + previewText.getMeasuredWidth(),
        top + previewText.getMeasuredHeight()
    );

    // The button's right edge is the content edge; the layout then moves it 4dp further right and
    // 2dp down.
    int moreRight = getMeasuredWidth() - getPaddingRight();
    moreButton.layout(
        moreRight - moreButton.getMeasuredWidth() + DensityUtils.toPx(4),
        top + DensityUtils.toPx(2),
        moreRight + DensityUtils.toPx(4),
        top + moreButton.getMeasuredHeight() + DensityUtils.toPx(2)
    );
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The size is taken whatever the spec mode is, and the view always uses it as its own width.
    int availableWidth = MeasureSpec.getSize(widthMeasureSpec);
    int contentWidth = availableWidth - getPaddingLeft() - getPaddingRight();

    // Measured first, because the preview's width depends on the button's width.
    moreButton.measure(
        MeasureSpec.UNSPECIFIED,
        MeasureSpec.UNSPECIFIED
    );
    fullText.measure(
        MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
        MeasureSpec.UNSPECIFIED
    );
    // The preview gives up the button's width plus 8dp. For example, at density 1 a width of 360
    // leaves 328 of content; with a 50px button the preview gets 270.
    previewText.measure(
        MeasureSpec.makeMeasureSpec(contentWidth - moreButton.getMeasuredWidth() - DensityUtils.toPx(8), MeasureSpec.EXACTLY),
        MeasureSpec.UNSPECIFIED
    );

    // Height follows the expand animation between the one-line preview and the full text
    int previewHeight = previewText.getMeasuredHeight();
    int fullHeight = fullText.getMeasuredHeight();
    int animatedHeight = LayoutMath.resolveHeight(expandAnimator.getValue(), previewHeight, fullHeight);
    int height = getPaddingTop() + animatedHeight + getPaddingBottom();

    setMeasuredDimension(availableWidth, height);
  }

  @Override
  public final void applyTheme() {
    fullText.setTextColor(ThemeColors.resolve(ColorRole.PrimaryText));
    previewText.setTextColor(ThemeColors.resolve(ColorRole.PrimaryText));
    moreButton.setTextColor(ThemeColors.resolve(ColorRole.Tint));
    // Only the ripple colour changes; the 4dp corner shape set in the constructor stays.
    rippleBackground.setRippleColor(ThemeColors.resolve(ColorRole.TintRipple));
  }

  public final void setText(CharSequence text) {
    // Both views get the same text, so expanding shows the full form of what the preview
    // truncates.
    fullText.setText(text);
    previewText.setText(text);
  }
}
