/*
 * Lets an item tell whether another is the same item and whether their contents match.
 */
package app.text.span;

public interface DiffItem {
   boolean hasSameContents(DiffItem other);

   boolean isSameItem(DiffItem other);
}
