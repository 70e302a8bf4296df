/*
 * Builds the ConstraintAligner block that positions the panel's tab bar, using a panel, a margin
 * and a mode fixed when the object is constructed; invoke returns Unit.
 */
package app.tablet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.ui3.ConstraintAligner;

public final class ConstraintsUpdater implements Function1 {
   public final int mode;
   public final TabletTabs panel;
   public final int margin;

   public ConstraintsUpdater(TabletTabs panel, int margin, int mode) {
      this.mode = mode;
      this.panel = panel;
      this.margin = margin;
   }

   @Override
   public final Object invoke(Object receiver) {
      // Mode 0 pins the tab bar's top with the margin and its bottom flush. Mode 1, and any other
      // value, pins only its start edge with the margin, so an unknown mode falls back to the
      // start-only rule.
      switch (this.mode) {
         case 0:
            ConstraintAligner topAligner = (ConstraintAligner)receiver;
            Intrinsics.checkNotNullParameter(topAligner, "$this$setConstraints");
            TabletTabs tabs = this.panel;
            topAligner.alignTopWithMargin(tabs.getTabBar(), this.margin);
            topAligner.alignBottom(tabs.getTabBar(), 0.0F);
            break;
         case 1:
         default:
            ConstraintAligner startAligner = (ConstraintAligner)receiver;
            Intrinsics.checkNotNullParameter(startAligner, "$this$setConstraints");
            startAligner.alignStartWithMargin(this.panel.getTabBar(), this.margin);
            break;
      }

      return Unit.INSTANCE;
   }
}
