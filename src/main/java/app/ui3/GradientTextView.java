/*
 * Draws one line of animated text inside a view whose width is fixed to that text, colored either
 * by a theme role or by a horizontal gradient of theme colors. The text goes to an
 * AnimatedTextDrawable, which calls back through onTextChanged to trigger a new layout and through
 * invalidateText to trigger a redraw. setGradientColor stores the color roles and calls refresh,
 * which either sets a plain color or builds the gradient over the measured width. onSizeChanged
 * rebuilds the gradient whenever the width differs from the width last used for it.
 */
package app.ui3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.view.View;

import animation.AnimatedTextDrawable;
import animation.AnimatedTextHost;
import collections.ListUtils2;
import theme.ColorRole;
import theme.ThemeColors;
import app.wallet.ui2.FontLoader;
import app.wallet.ui2.FontWeight;
import app.core.DensityUtils;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class GradientTextView extends View implements AnimatedTextHost, Refreshable {
   public final AnimatedTextDrawable textAnimator;
   public TextPaint textPaint;
   public String currentText;
   public float gradientWidth;
   public ColorRole[] gradientColors;

   public GradientTextView(Context context) {
      super(context);
      // Flag 1 is Paint.ANTI_ALIAS_FLAG.
      TextPaint paint = new TextPaint(1);
      paint.setTypeface(FontLoader.getTypeface(FontWeight.Regular));
      paint.setTextSize(DensityUtils.dpF(FontLoader.scaled(16.0F)));
      this.textPaint = paint;
      this.textAnimator = new AnimatedTextDrawable(paint, this);
      // gradientColors is still null here, so this call only sets the SecondaryText color.
      this.refresh();
   }

   @Override
   public final void refresh() {
      if (this.gradientColors == null) {
         this.textPaint.setColor(ThemeColors.getColor(ColorRole.SecondaryText));
      } else {
         // Before the first measure the width is 0, so the gradient spans nothing; onSizeChanged
         // later rebuilds it because the real width differs from the stored gradientWidth.
         this.updateGradient((float)this.getMeasuredWidth());
      }
   }

   @Override
   public final void onTextChanged(AnimatedTextDrawable animator) {
      this.requestLayout();
   }

   // Spreads the gradient colors horizontally over the given width.
   public final void updateGradient(float width) {
      ColorRole[] colorRoles = this.gradientColors;
      if (colorRoles != null) {
         // Stored so that onSizeChanged can skip rebuilding when the width has not changed.
         this.gradientWidth = width;
         ArrayList colors = new ArrayList<>(colorRoles.length);

         for (ColorRole role : colorRoles) {
            colors.add(Integer.valueOf(ThemeColors.getColor(role)));
         }

         int[] colorValues = ListUtils2.toIntArray(colors);
         // Null positions spread the colors evenly, and CLAMP repeats the end colors past width;
         // for example, three roles over 300 px put their stops at 0, 150 and 300.
         LinearGradient shader = new LinearGradient(0.0F, 0.0F, width, 0.0F, colorValues, null, Shader.TileMode.CLAMP);
         this.textPaint.setShader(shader);
      }
   }

   @Override
   public final void dispatchDraw(Canvas canvas) {
      super.dispatchDraw(canvas);
      // Example: a width of 200, an animation offset of 120 and a right padding of 8 give x = 72.
      float x = (float)this.getMeasuredWidth() - this.textAnimator.getAnimationOffset() - (float)this.getPaddingRight();
      float y = (float)this.getMeasuredHeight() / 2.0F + (float)this.getPaddingTop();
      this.textAnimator.drawText(canvas, x, y);
   }

   @Override
   public final void invalidateText(AnimatedTextDrawable animator) {
      this.invalidate();
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int totalWidth = this.textAnimator.totalWidth + this.getPaddingLeft() + this.getPaddingRight();
      // 1073741824 is MeasureSpec.EXACTLY, so the parent's width spec is ignored and the view is
      // exactly the text width plus horizontal padding.
      super.onMeasure(MeasureSpec.makeMeasureSpec(totalWidth, 1073741824), heightMeasureSpec);
   }

   @Override
   public final void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      if ((float)w != this.gradientWidth && this.gradientColors != null) {
         this.updateGradient((float)w);
      }
   }

   public final void setAmount(String text) {
      // Setting the same text again returns early and does not restart the animation; null-safe
      // comparison.
      if (!Intrinsics.areEqual(this.currentText, text)) {
         this.currentText = text;
         this.textAnimator.setText(text, this.isAttachedToWindow());
      }
   }

   public final void setGradientColor(ColorRole[] colors) {
      // Arrays.equals compares element by element, so a new array holding the same roles is a
      // no-op, and null equals null.
      if (!Arrays.equals(this.gradientColors, colors)) {
         this.gradientColors = colors;
         if (colors == null) {
            // refresh only sets a color when the roles are null, so without this reset the old
            // gradient would keep painting the text.
            this.textPaint.setShader(null);
         }
         this.refresh();
      }
   }

   public final void setTextColor(int color) {
      // While a gradient shader is set, the shader takes over the paint's color, so this has no
      // visible effect until setGradientColor(null).
      this.textPaint.setColor(color);
      this.invalidate();
   }
}
