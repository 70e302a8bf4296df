/*
 * Groups three ViewPropertiesState snapshots: current, which SearchEditText draws, and source and
 * target, the endpoints its setProgress blends into current. equals, hashCode and toString cover
 * all three.
 */
package app.ui3;

import kotlin.jvm.internal.Intrinsics;

public final class ViewPropertiesStateSet {
   public final ViewPropertiesState current;
   public final ViewPropertiesState source;
   public final ViewPropertiesState target;

   public ViewPropertiesStateSet(ViewPropertiesState current, ViewPropertiesState source, ViewPropertiesState target) {
      this.current = current;
      this.source = source;
      this.target = target;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ViewPropertiesStateSet)) {
         return false;
      } else if (!Intrinsics.areEqual(this.current, ((ViewPropertiesStateSet)other).current)) {
         return false;
      } else if (!Intrinsics.areEqual(this.source, ((ViewPropertiesStateSet)other).source)) {
         return false;
      } else {
         return Intrinsics.areEqual(this.target, ((ViewPropertiesStateSet)other).target);
      }
   }

   @Override
   public final int hashCode() {
      // Unlike equals, which compares null-safely, this dereferences every state, so all three
      // must be non-null.
      int result = this.current.hashCode();
      result = result * 31 + this.source.hashCode();
      return result * 31 + this.target.hashCode();
   }

   @Override
   public final String toString() {
      return "ViewPropertiesStateSet(current=" + this.current + ", source=" + this.source + ", target=" + this.target + ")";
   }
}
