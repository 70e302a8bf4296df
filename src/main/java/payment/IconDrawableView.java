/*
 * Draws the host PaymentPopup's icon drawable centred in an 18dp square.
 */
package payment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.core.DensityUtils;

public final class IconDrawableView extends View {
   public final PaymentPopup host;
   public final int size;

   public IconDrawableView(Context context, PaymentPopup host) {
      super(context);
      this.host = host;
      this.size = DensityUtils.dp(18);
   }

   public final int getSize() {
      return this.size;
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // Example: a 100px-wide view with a 36px size gives left (100 - 36) / 2 = 32, so the bounds
      // span 32 to 68.
      int left = (this.getWidth() - this.size) / 2;
      int top = (this.getHeight() - this.size) / 2;
      Drawable icon = this.host.icon;
      int size = this.size;
      icon.setBounds(left, top, left + size, size + top);
      this.host.icon.draw(canvas);
   }

   @Override
   public final boolean verifyDrawable(Drawable who) {
      // Invalidations from the host icon count only while getVisibility() returns 0; other
      // drawables go to View's default check.
      return who.equals(this.host.icon) ? this.getVisibility() == 0 : super.verifyDrawable(who);
   }
}
