/*
 * Immutable menu action holding an optional title, an optional icon resource id and a click
 * callback, with value equality over all three; the constructor's defaults bitmask can force the
 * title or the icon to null.
 */
package app.nav;


import kotlin.jvm.internal.Intrinsics;
import app.display.ColorMath;
import kotlin.jvm.functions.Function1;

public final class ActionItem {
   public final Function1 onClick;
   public final String title;
   public final Integer iconResId;

   /**
    * Bit 1 of defaults discards the given title and bit 2 discards the icon id; for example
    * defaults 3 yields an item with both null, while 0 keeps both.
    */
   public ActionItem(String title, Integer iconResId, Function1 onClick, int defaults) {
      String resolvedTitle = title;
      if ((defaults & 1) != 0) {
         resolvedTitle = null;
      }

      Integer resolvedIconResId = iconResId;
      if ((defaults & 2) != 0) {
         resolvedIconResId = null;
      }

      this.title = resolvedTitle;
      this.iconResId = resolvedIconResId;
      this.onClick = onClick;
   }

   /**
    * Title and icon compare null-safely, but onClick must not be null, since equals and hashCode
    * call methods on it directly.
    */
   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ActionItem) {
            ActionItem item = (ActionItem)other;
            if (Intrinsics.areEqual(this.title, item.title)
               && Intrinsics.areEqual(this.iconResId, item.iconResId)
               && this.onClick.equals(item.onClick)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // A null title or icon contributes 0 before the sum is mixed through ColorMath.combine.
      int titleHash;
      if (this.title == null) {
         titleHash = 0;
      } else {
         titleHash = this.title.hashCode();
      }

      int iconHash;
      if (this.iconResId == null) {
         iconHash = 0;
      } else {
         iconHash = this.iconResId.hashCode();
      }

      int combined = ColorMath.combine((titleHash * 31 + iconHash) * 961, 31, true);
      return this.onClick.hashCode() + combined;
   }

   @Override
   public final String toString() {
      // The icon drawable and enabled state are printed as fixed values rather than read from
      // fields.
      return "ActionItem(title=" + this.title + ", iconResId=" + this.iconResId + ", " + "iconDrawable=null, " + "isEnabled=true, " + "onClick=" + this.onClick + ")";
   }
}
