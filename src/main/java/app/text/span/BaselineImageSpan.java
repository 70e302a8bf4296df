/*
 * An ImageSpan that draws its drawable resting on the text's descent line, moved down by
 * verticalOffset, and widens the span by horizontalPadding. getSize raises the line's ascent and
 * top so the drawable's height fits above the baseline.
 */
package app.text.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import kotlin.jvm.internal.Intrinsics;

public final class BaselineImageSpan extends ImageSpan {
   public final int verticalOffset;
   public final int horizontalPadding;

   public BaselineImageSpan(int verticalOffset, int horizontalPadding, Drawable drawable) {
      super(drawable);
      this.verticalOffset = verticalOffset;
      this.horizontalPadding = horizontalPadding;
   }

   public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
      Intrinsics.checkNotNullParameter(canvas, "canvas");
      Intrinsics.checkNotNullParameter(text, "text");
      Intrinsics.checkNotNullParameter(paint, "paint");
      int saveCount = canvas.save();

      try {
         // Moves the canvas so the drawable's bottom bound lands at baseline plus descent plus
         // verticalOffset. For example, baseline 100, descent 5, bounds bottom 20 and offset 2 put
         // the drawable's origin at y 87. The save and restoreToCount pair keeps this translation
         // from affecting later drawing.
         canvas.translate(x, (float)(y + paint.getFontMetricsInt().descent - this.getDrawable().getBounds().bottom + this.verticalOffset));
         this.getDrawable().draw(canvas);
      } finally {
         canvas.restoreToCount(saveCount);
      }

   }

   public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetrics) {
      Intrinsics.checkNotNullParameter(paint, "paint");
      int size = super.getSize(paint, text, start, end, fontMetrics) + this.horizontalPadding;
      if (fontMetrics != null) {
         Rect bounds = this.getDrawable().getBounds();
         Intrinsics.checkNotNullExpressionValue(bounds, "getBounds(...)");
         int boundsBottom = bounds.bottom;
         int boundsTop = bounds.top;
         // Ascent and top only ever move upward: with ascent -30, a drawable 40 high and offset 2,
         // both become -38.
         fontMetrics.top = fontMetrics.ascent = Math.min(fontMetrics.ascent, -(boundsBottom - boundsTop) + this.verticalOffset);
      }

      return size;
   }
}
