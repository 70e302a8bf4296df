/*
 * Holds a value that pairs a section with a row; equality, hashing and text are all built from
 * both fields.
 */
package app.text.span;

import app.camera.LogFormatter;

public final class IndexPath {
   public final int row;
   public final int section;

   public IndexPath(int section, int row) {
      this.section = section;
      this.row = row;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof IndexPath)) {
         return false;
      } else {
         IndexPath path = (IndexPath)other;
         if (this.section != path.section) {
            return false;
         } else {
            return this.row == path.row;
         }
      }
   }

   public int hashCode() {
      int sectionHash = Integer.hashCode(this.section);
      // Uses the usual multiplier of 31, which keeps the hash consistent with equals. For example,
      // section 2 and row 5 hash to 67.
      return Integer.hashCode(this.row) + sectionHash * 31;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("IndexPath(section=");
      builder.append(this.section);
      builder.append(", row=");
      return LogFormatter.appendField(builder, this.row, ')');
   }
}
