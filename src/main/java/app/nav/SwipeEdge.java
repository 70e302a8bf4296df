/*
 * Two-value enum naming the leading and trailing edges.
 */
package app.nav;

public enum SwipeEdge {
   LEADING,
   TRAILING;
}
