package app.nav;

import ui.ColorMath;
import vl.b_2;

public final class ActionItem {
   public final b_2 onClick;
   public final String title;
   public final Integer iconResId;

   /**
    * Bit 1 of defaults discards the title and bit 2 discards iconResId, whatever was passed. For
    * example, defaults 3 leaves both null.
    */
   public ActionItem(String title, Integer iconResId, b_2 onClick, int defaults) {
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
    * Equality covers title, iconResId and onClick, the same fields hashCode uses. onClick must be
    * non-null for both methods.
    */
   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ActionItem) {
            ActionItem item = (ActionItem)other;
            if (wl.i.b(this.title, item.title)
               && wl.i.b(this.iconResId, item.iconResId)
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
      // iconDrawable and isEnabled are printed as fixed text, not read from fields.
      return "ActionItem(title=" + this.title + ", iconResId=" + this.iconResId + ", " + "iconDrawable=null, " + "isEnabled=true, " + "onClick=" + this.onClick + ")";
   }
}
