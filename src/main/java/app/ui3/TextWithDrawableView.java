/*
 * A small chip with a rounded, ripple-backed background that shows animated text followed by a
 * 16dp drawable tinted the same color as the text. setText applies at most one change every 300 ms
 * and posts later ones with a delay. Each applied change goes to an AnimatedTextDrawable, which
 * calls back to trigger a new layout or a redraw. onMeasure sizes the view exactly to the text
 * width, the padding and, when shown, a 16dp slot for the drawable. When animateDrawable is set,
 * dispatchDraw widens the left padding and fades the drawable while the text animation runs.
 */
package app.ui3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;

import animation.AnimatedTextDrawable;
import animation.AnimatedTextHost;
import async.RunnableWrapper;
import app.drawable.TintableRippleDrawable;
import app.core2.MathUtils;
import shapes.ShapeFactory;
import localization.Strings;
import theme.ColorRole;
import theme.ThemeColors;
import app.wallet.ui2.FontLoader;
import app.wallet.ui2.FontWeight;
import app.core.DensityUtils;
import utils.NumberUtils;
import app.core.ViewUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

public final class TextWithDrawableView extends View implements AnimatedTextHost, Refreshable {
   public final AnimatedTextDrawable textAnimator;
   public final TintableRippleDrawable backgroundDrawable;
   public String text;
   public final Drawable drawable;
   public final boolean animateDrawable;
   public boolean shouldShowDrawable;
   public final TextPaint textPaint;
   public RunnableWrapper pendingTextUpdate;
   /**
    * In SystemClock.uptimeMillis time. It starts at 0, so the first setText is normally applied at
    * once.
    */
   public long lastTextUpdateTime;

   public TextWithDrawableView(Context context, Drawable drawable, boolean animateDrawable) {
      super(context);
      this.drawable = drawable;
      this.animateDrawable = animateDrawable;

      // Flag 1 is Paint.ANTI_ALIAS_FLAG.
      TextPaint paint = new TextPaint(1);
      paint.setTypeface(FontLoader.getTypeface(FontWeight.Regular));
      paint.setTextSize(DensityUtils.sp(14.0F));
      this.textPaint = paint;
      this.textAnimator = new AnimatedTextDrawable(this.textPaint, this);
      float radius = DensityUtils.dpF(8.0F);
      this.backgroundDrawable = ShapeFactory.create(null, radius, radius, radius, radius);
      this.shouldShowDrawable = true;
      // -2 is WRAP_CONTENT, so the width follows onMeasure while the height is fixed at 20dp.
      this.setLayoutParams(new ViewGroup.LayoutParams(-2, DensityUtils.dp(20)));
      ViewUtils.setPadding(this, 6, 0, 6, 0);
      this.setBackground(this.backgroundDrawable);
      this.refresh();
   }

   @Override
   public final void refresh() {
      ColorRole textRole = ColorRole.SecondaryText;
      int textColor = ThemeColors.getColor(textRole);
      this.textPaint.setColor(textColor);
      this.backgroundDrawable.setRippleColor(ThemeColors.getColor(ColorRole.BackgroundRipple));
      // The drawable passed to the constructor is dereferenced here, so it must be non-null.
      this.drawable.setTint(ThemeColors.getColor(textRole));
   }

   @Override
   public final void onTextChanged(AnimatedTextDrawable animator) {
      this.requestLayout();
   }

   @Override
   public final void dispatchDraw(Canvas canvas) {
      AnimatedTextDrawable textAnimator = this.textAnimator;
      boolean animateDrawable = this.animateDrawable;
      if (animateDrawable) {
         Strings.init();
         // Shift the text right by the part of the animation that is still running.
         this.setPadding(
            DensityUtils.dp(6) + (int) (textAnimator.visibleLength - textAnimator.getAnimationOffset()),
            this.getPaddingTop(),
            this.getPaddingRight(),
            this.getPaddingBottom()
         );
      }

      super.dispatchDraw(canvas);
      Strings.init();
      // The text baseline sits 5dp below the vertical middle.
      textAnimator.drawText(
         canvas,
         this.getPaddingLeft(),
         this.getMeasuredHeight() / 2.0F + DensityUtils.dp(5)
      );
      if (this.text != null && this.shouldShowDrawable) {
         canvas.save();
         float paddingLeft = this.getPaddingLeft();
         // Places the drawable right after the animated text and centers its 16dp box vertically
         // (half height minus 8dp).
         canvas.translate(
            textAnimator.getAnimationOffset() + paddingLeft,
            this.getMeasuredHeight() / 2.0F - DensityUtils.dpF(8.0F)
         );
         // Fade the drawable out while the text animation is still in progress.
         float alpha = 1.0F;
         if (animateDrawable) {
            // Example: a remaining length of 5 gives progress 0.5 and about half alpha; 10 or more
            // hides the drawable, and 0 or less leaves it fully opaque.
            float progress = NumberUtils.clamp(
               (textAnimator.visibleLength - textAnimator.getAnimationOffset()) / 10,
               0.0F,
               1.0F
            );
            alpha = 1.0F - progress;
         }

         this.drawable.setAlpha(MathUtils.round(255 * alpha));
         this.drawable.draw(canvas);
         canvas.restore();
      }
   }

   public final Drawable getDrawable() {
      return this.drawable;
   }

   public final boolean getShouldShowDrawable() {
      return this.shouldShowDrawable;
   }

   @Override
   public final void invalidateText(AnimatedTextDrawable animator) {
      this.invalidate();
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      Strings.init();
      int totalWidth = this.textAnimator.totalWidth + this.getPaddingLeft() + this.getPaddingRight();
      if (this.shouldShowDrawable) {
         // The 16dp slot is reserved only while the drawable is shown, matching the bounds set
         // below.
         totalWidth += DensityUtils.dp(16);
      }

      super.onMeasure(MeasureSpec.makeMeasureSpec(totalWidth, 1073741824), heightMeasureSpec);
      if (this.shouldShowDrawable) {
         this.drawable.setBounds(0, 0, DensityUtils.dp(16), DensityUtils.dp(16));
      }
   }

   public final void setShouldShowDrawable(boolean value) {
      this.shouldShowDrawable = value;
      // The measured width depends on this flag, so a new layout is needed.
      this.requestLayout();
   }

   public final void setText(String text) {
      if (!Intrinsics.areEqual(this.text, text)) {
         RunnableWrapper pending = this.pendingTextUpdate;
         // Marks any delayed update still waiting as cancelled before it is replaced.
         if (pending != null) {
            ((AtomicBoolean)pending.cancelled).set(true);
         }

         this.pendingTextUpdate = null;
         this.text = text;
         // Empty or null text disables the view; XOR with true negates the test.
         boolean enabled = (text == null || text.length() == 0) ^ true;
         this.setEnabled(enabled);

         Strings.init();
         // Apply at most one text change every 300 ms; later ones are posted with a delay.
         long currentTime = SystemClock.uptimeMillis();
         long timeElapsed = currentTime - lastTextUpdateTime;
         // Example: a last update at 1000 and now 1100 give a delay of 200; at 1400 the delay is 0
         // and the text is applied at once.
         long delay = Math.max(0L, 300 - timeElapsed);
         if (delay == 0L) {
            this.textAnimator.setText(text, this.isAttachedToWindow());
            this.lastTextUpdateTime = currentTime;
         } else {
            // On this path textAnimator and lastTextUpdateTime are not touched now; the posted
            // task receives this view and the time of the request.
            ViewUpdateTask task = new ViewUpdateTask(this, currentTime);
            RunnableWrapper wrapper = new RunnableWrapper(task);
            this.pendingTextUpdate = wrapper;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(wrapper, delay);
         }
      }
   }
}
