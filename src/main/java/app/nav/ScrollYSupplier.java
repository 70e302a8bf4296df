/*
 * Supplier over a ConstraintEntry: mode 0 returns true exactly when getScrollState() is 0, and any
 * other mode returns getScrollY() boxed as an Integer, so callers must cast the result by the mode
 * they built.
 */
package app.nav;

import kotlin.jvm.functions.Function0;
import app.ui3.ConstraintEntry;

public final class ScrollYSupplier implements Function0 {
   public final int mode;
   public final ConstraintEntry view;

   public ScrollYSupplier(ConstraintEntry view, int mode) {
      this.mode = mode;
      this.view = view;
   }

   @Override
   public final Object invoke() {
      switch (this.mode) {
         case 0:
            ConstraintEntry entry = this.view;
            boolean idle;
            if (entry.getScrollState() == 0) {
               idle = true;
            } else {
               idle = false;
            }

            return idle;
         default:
            return this.view.getScrollY();
      }
   }
}
