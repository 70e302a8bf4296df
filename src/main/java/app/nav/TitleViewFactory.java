/*
 * Supplier that builds a title view for an ActionMenuItem: mode 0 wraps the owner's title label in
 * a new FrameLayout, and any other mode delegates to ActionMenuItem.buildTitleView.
 */
package app.nav;

import android.content.Context;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function0;

public final class TitleViewFactory implements Function0 {
   public final int mode;
   public final Context context;
   public final ActionMenuItem owner;

   public TitleViewFactory(Context context, ActionMenuItem owner, int mode) {
      this.mode = mode;
      this.context = context;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      Object result;
      switch(this.mode) {
      case 0:
         result = new FrameLayout(this.context);
         FrameLayout frame = (FrameLayout)result;
         // The label fills the frame's width and takes its own height, since -1 and -2 are
         // match-parent and wrap-content.
         frame.addView(this.owner.getTitleLabel(), new FrameLayout.LayoutParams(-1, -2));
         break;
      default:
         result = ActionMenuItem.buildTitleView(this.context, this.owner);
      }

      return result;
   }
}
