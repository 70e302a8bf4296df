/*
 * An ImageSpan that centers its drawable vertically on the text, with optional left and right
 * margins. The four-argument constructor reads a bit mask: bit 16 selects centering between ascent
 * and descent instead of top and bottom, and bits 4 and 8 set the left and right margins to zero.
 * getSize reports the drawable's right bound plus both margins and reshapes the line metrics
 * around the text's center, while draw places the drawable at the center chosen by the alignment.
 */
package app.text.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import kotlin.jvm.internal.Intrinsics;

public final class CenteredImageSpan extends ImageSpan {
   public final SpanAlignment alignment;
   public final boolean flipHorizontal;
   public final int leftMargin;
   public final int rightMargin;

   public CenteredImageSpan(Drawable drawable) {
      // Mask 28 sets bits 4, 8 and 16, so this constructor gives no margins and centers between
      // ascent and descent.
      this(drawable, 0, 0, 28);
      Intrinsics.checkNotNullParameter(drawable, "drawable");
   }

   public CenteredImageSpan(Drawable drawable, int left, int right, int mask) {
      super(drawable);
      SpanAlignment spanAlignment;
      if ((mask & 16) != 0) {
         spanAlignment = SpanAlignment.ASCENT_DESCENT;
      } else {
         spanAlignment = SpanAlignment.TOP_BOTTOM;
      }

      Intrinsics.checkNotNullParameter(drawable, "drawable");
      int start;
      if ((mask & 4) != 0) {
         start = 0;
      } else {
         start = left;
      }

      if ((mask & 8) != 0) {
         right = 0;
      }

      this.flipHorizontal = false;
      this.leftMargin = start;
      this.rightMargin = right;
      this.alignment = spanAlignment;
   }

   public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
      Intrinsics.checkNotNullParameter(canvas, "canvas");
      Intrinsics.checkNotNullParameter(text, "text");
      Intrinsics.checkNotNullParameter(paint, "paint");
      Drawable drawable = this.getDrawable();
      int saveCount = canvas.save();

      try {
         Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
         int center;
         if (this.alignment == SpanAlignment.ASCENT_DESCENT) {
            // Finds the middle of the chosen metric pair, measured from baseline y. For example,
            // descent 10 and ascent -30 at y 100 give 110 - 20 = 90.
            center = metrics.descent + y - (metrics.descent - metrics.ascent) / 2;
         } else {
            center = metrics.bottom + y - (metrics.bottom - metrics.top) / 2;
         }

         int drawableBottom = drawable.getBounds().bottom;
         int drawableTop = drawable.getBounds().top;
         // After the left margin, the drawable's top is placed half its height above that center.
         canvas.translate(x + (float)this.leftMargin, (float)(center - (drawableBottom - drawableTop) / 2));
         if (this.flipHorizontal) {
            int width = drawable.getBounds().width();
            // Mirrors the drawable around its own middle: move to the center, flip x, then move
            // back, so it stays in the same place.
            canvas.translate((float)width / 2.0F, (float)drawable.getBounds().height() / 2.0F);
            canvas.scale(-1.0F, 1.0F);
            canvas.translate((float)(-width) / 2.0F, (float)(-drawable.getBounds().height()) / 2.0F);
         }

         drawable.draw(canvas);
      } finally {
         canvas.restoreToCount(saveCount);
      }
   }

   public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetrics) {
      Intrinsics.checkNotNullParameter(paint, "paint");
      Intrinsics.checkNotNullParameter(text, "text");
      Rect bounds = this.getDrawable().getBounds();
      Intrinsics.checkNotNullExpressionValue(bounds, "getBounds(...)");
      if (fontMetrics != null) {
         Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
         int descent = metrics.descent;
         int ascent = metrics.ascent;
         int height = bounds.bottom - bounds.top;
         int center = (descent - ascent) / 2 + ascent;
         int halfHeight = height / 2;
         // The line's ascent and descent are rewritten to fit the drawable around the text's
         // center, always from ascent and descent whatever the alignment. For example, ascent -30,
         // descent 10 and height 24 give center -10, so ascent -22 and descent 2.
         fontMetrics.top = fontMetrics.ascent = center - halfHeight;
         fontMetrics.descent = fontMetrics.bottom = center + halfHeight;
      }

      // Width uses bounds.right rather than width, so a left bound greater than zero also adds to
      // the size.
      return bounds.right + this.leftMargin + this.rightMargin;
   }
}
