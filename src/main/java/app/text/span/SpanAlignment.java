/*
 * Chooses which pair of font metrics CenteredImageSpan centers its drawable between.
 */
package app.text.span;

public enum SpanAlignment {
   ASCENT_DESCENT,
   TOP_BOTTOM;
}
