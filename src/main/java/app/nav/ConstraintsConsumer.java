/*
 * Single-argument callback that receives a ConstraintAligner and, by type, either aligns all its
 * edges with the owner's inset (type 0) or passes it to ActionMenuItem.layoutItem for the owner
 * (any other type); it always returns Unit.
 */
package app.nav;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.ui3.ConstraintAligner;

public final class ConstraintsConsumer implements Function1 {
   public final int type;
   public final ActionMenuItem owner;

   public ConstraintsConsumer(ActionMenuItem owner, int type) {
      this.type = type;
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object receiver) {
      switch(this.type) {
      case 0:
         ConstraintAligner.alignAllEdges((ConstraintAligner)receiver, this.owner.inset);
         break;
      default:
         ActionMenuItem.layoutItem(this.owner, (ConstraintAligner)receiver);
      }

      return Unit.INSTANCE;
   }
}
