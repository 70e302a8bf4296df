/*
 * Draws a string as a row of glyphs, one per code point, that a layout engine animates, and fades
 * the whole row out when the text is cleared. setText splits the text into runs and hands them to
 * the engine with a version range. It then drives the fade animator. Engine callbacks and setText
 * both end in updateBounds, which measures the row and tells the host when its width changes.
 * drawText paints each glyph at the position the engine holds for it.
 */
package animation;

import android.graphics.Canvas;
import android.text.TextPaint;
import android.view.View;

import accounts.SheetStateCallback;

import app.animation.TextAnimator;

import app.nft.detail.ActionHandler;

import app.display.TextFormatUtils;

import glyph.AnimatedTextListener;
import glyph.AnimationState;
import glyph.GlyphList;
import glyph.GlyphRun;
import glyph.TextGlyph;
import glyph.TextLayoutEngine;

import interpolation.Interpolators;

import app.core2.MathUtils;

import ranges.TextRange;

import split.SplitSettings;

import java.util.ArrayList;
import java.util.Iterator;

public final class AnimatedTextDrawable implements AnimatedTextListener
{

	/**
	 * Every TextLine built in setText uses this paint, and each measures its width and height
	 * once, when it is constructed.
	 */
	public final TextPaint paint;
	public final View view;
	public final GlyphList glyphs;
	public final TextAnimator animator;
	/**
	 * Raised by one on each non-empty setText; the value before the increase is what GlyphList
	 * compares against and records.
	 */
	public long textVersion;
	/**
	 * Width last reported to the host, so onTextChanged fires only when the width actually
	 * changes.
	 */
	public int lastWidth;
	public int totalWidth;
	/**
	 * Sum of the measured widths of glyphs that are not being removed; totalWidth instead spans
	 * the bounds of all glyphs, removing ones included.
	 */
	public int visibleLength;


	public AnimatedTextDrawable( final TextPaint paint, final AnimatedTextHost view )
	{
		this.paint = paint;
		this.view = (View) view;
		this.glyphs = new GlyphList( this );
		// Its progress drives the whole-row fade in drawText, and its value marks the hidden state
		// that setText sets.
		this.animator = new TextAnimator( 180L, Interpolators.DECELERATE_INTERPOLATOR,
				false,
				new ActionHandler( 25, this ),
				new SheetStateCallback( 6, this ) );
		this.textVersion = 1L;
	}


	public final void drawText( final Canvas canvas, final float x, final float y )
	{
		Iterator it = this.glyphs.iterator();
		while( it.hasNext() )
		{
			final TextGlyph glyph = (TextGlyph) it.next();
			final int textX = Math.round( glyph.getBounds().left + x );
			final GlyphRun run = (GlyphRun) glyph.item;
			final TextLine line = run.line;
			// The baseline sits at three quarters of the line height, scaled by the run's animated
			// scale; e.g. height 40, scale 1 and y 10 give 40.
			final int textY = Math.round( line.height * 0.75f * run.scale.value + y );
			// Progress 0 draws at full glyph alpha and progress 1 draws fully transparent; e.g.
			// progress 0.25 and glyph alpha 0.8 give 0.75 × 0.8 × 255 = 153.
			final float alpha = 1.0f * ( 1.0f - this.animator.getProgress() );
			// All lines share one paint, so the alpha is set again before each glyph is drawn.
			line.paint.setAlpha( MathUtils.roundToInt( alpha * glyph.getAlpha() * 255 ) );
			canvas.drawText( line.text, textX, textY, line.paint );
		}
	}


	public final float getAnimationOffset()
	{
		return ((AnimationState) this.glyphs.engine.state.value).offset;
	}


	public final void invalidateView()
	{
		getAnimationOffset();
		( (AnimatedTextHost) this.view ).invalidateText( this );
	}


	public final void setText( final String text, final boolean animated )
	{
		TextAnimator animator = this.animator;
		// Null or empty text skips the glyph update and keeps the current glyphs, so they can fade
		// out; only the animator and the bounds change.
		if( text != null && text.length() != 0 )
		{
			final long version = this.textVersion;
			this.textVersion = 1L + version;
			// At progress 1 the row is fully transparent, so glyph changes are applied without
			// animation even when animated is true.
			final boolean animateChanges = animated && (double) animator.getProgress() != 1.0;
			final GlyphList glyphList = this.glyphs;
			final int splitMode = SplitSettings.mode;
			ArrayList runs;
			if( text.length() == 0 )
			{
				runs = null;
			}
			else
			{
				// one run per code point
				runs = new ArrayList( text.length() );
				for( int i = 0; i < text.length(); )
				{
					final int startIndex = i;
					// Advancing by charCount keeps surrogate pairs together: "e😀" gives two runs,
					// and the second run is two chars long.
					i += Character.charCount( text.codePointAt( i ) );
					final String substring = text.substring( startIndex, i );
					final int size = runs.size();
					final TextPaint paint = glyphList.drawable.paint;
					final GlyphRun glyphRun = new GlyphRun( size, new TextLine( paint, substring ) );
					runs.add( glyphRun );
				}
			}
			final TextLayoutEngine engine = glyphList.engine;
			final boolean hasText = runs != null && !runs.isEmpty();
			final long oldVersion = glyphList.textVersion;
			// The engine gets new runs only when the version or the emptiness differs from what
			// GlyphList last recorded.
			if( oldVersion != version || glyphList.hasText != hasText )
			{
				glyphList.textVersion = version;
				glyphList.hasText = hasText;
				if( hasText )
				{
					engine.setRuns( runs, animateChanges, new TextRange( oldVersion, version ) );
				}
				else
				{
					engine.setRuns( null, animateChanges, null );
				}
			}

		}
		// True means hidden: null or empty text fades the row out, and any other text fades it in.
		animator.setValue( text == null || text.length() == 0, animated );
		updateBounds();
	}


	public final void updateBounds()
	{
		Iterator it = this.glyphs.iterator();
		float minX = Float.POSITIVE_INFINITY;
		float maxX = Float.NEGATIVE_INFINITY;
		int length = 0;
		int length2 = 0;
		while( it.hasNext() )
		{
			final TextGlyph glyph = (TextGlyph) it.next();
			length++;
			minX = Math.min( minX, glyph.getBounds().left );
			maxX = Math.max( maxX, glyph.getBounds().right );
			if( !glyph.removing )
			{
				length2 += ( (GlyphRun) glyph.item ).line.width;
			}

		}
		// The span of all glyph bounds, rounded up; e.g. glyphs at 0–10 and 10–25.4 give 26. With
		// no glyphs the width is 0 rather than an infinite span.
		this.totalWidth = length > 0 ? TextFormatUtils.ceilToInt( Float.valueOf( maxX - minX ) ) : 0;
		this.visibleLength = length2;
		// while hiding nothing counts as visible; the width collapses once fully hidden
		if( this.animator.value )
		{
			this.visibleLength = 0;
			if( (double) this.animator.getProgress() == 1.0D )
			{
				this.totalWidth = 0;
			}
		}

		final int width = this.totalWidth;
		if( width != this.lastWidth )
		{
			this.lastWidth = width;
			( (AnimatedTextHost) this.view ).onTextChanged( this );
		}

	}


	@Override
	public final void onStateChanged( final TextLayoutEngine engine, final boolean textChanged )
	{
		// Engine changes move glyphs, so the size is measured again before the redraw is
		// requested.
		updateBounds();
		invalidateView();
	}


}
