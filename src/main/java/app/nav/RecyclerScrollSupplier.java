/*
 * Supplier over a RecyclerView whose result type depends on mode: 0 yields a Boolean that is true
 * when the scroll state is 0, the idle state, and any other mode yields the current vertical
 * scroll offset as an Integer, so callers cast by the mode they chose.
 */
package app.nav;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

public final class RecyclerScrollSupplier implements Function0 {
   public final int mode;
   public final RecyclerView recyclerView;

   public RecyclerScrollSupplier(RecyclerView recyclerView, int mode) {
      this.mode = mode;
      this.recyclerView = recyclerView;
   }

   @Override
   public final Object invoke() {
      switch (this.mode) {
         case 0:
            RecyclerView view = this.recyclerView;
            boolean idle;
            if (view.getScrollState() == 0) {
               idle = true;
            } else {
               idle = false;
            }

            return idle;
         default:
            return this.recyclerView.computeVerticalScrollOffset();
      }
   }
}
