/*
 * Holds one glyph's text together with its paint and the size measured from that paint at
 * construction: the width is the measured advance rounded up, and the height is the
 * ascent-to-descent span truncated to an int.
 */
package animation;

import android.text.TextPaint;

import app.display.TextFormatUtils;

import kotlin.jvm.internal.Intrinsics;

public final class TextLine
{

	public final String text;
	public final TextPaint paint;
	public final int width;
	public final int height;


	public TextLine( final TextPaint paint, final String text )
	{
		this.text = text;
		this.paint = paint;
		this.width = TextFormatUtils.ceilToInt( paint.measureText( text ) );
		this.height = (int) ( paint.getFontMetrics().descent - paint.getFontMetrics().ascent );
	}


	@Override
	public final boolean equals( final Object obj )
	{
		// Equality and the hash use only the text, so lines with different paints but the same
		// text are equal.
		return obj instanceof TextLine ? Intrinsics.areEqual( ( (TextLine) obj ).text, this.text ) : false;
	}


	@Override
	public final int hashCode()
	{
		return this.text.hashCode();
	}


}
