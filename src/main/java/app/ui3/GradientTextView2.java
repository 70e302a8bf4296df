/*
 * Text view that paints its glyphs with a radial gradient and can colour chosen character ranges.
 * The gradient centre sits at the view's middle, shifted right by gradientOffset, and its radius
 * is 40% of containerWidth. It is rebuilt on size changes and by either setter, and applyTextColor
 * removes it until the next rebuild.
 */
package app.ui3;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import java.util.List;

import kotlin.ranges.IntRange;

public abstract class GradientTextView2 extends BaseView {
    public int centerColor;
    public int edgeColor;
    public int gradientOffset;
    public int containerWidth;
    public List<IntRange> highlightRanges;

    public GradientTextView2(Context context) {
        super(context);
    }

    /**
     * Character ranges of the next text set that are drawn in the highlight colour (the parts of
     * an address that match a search).
     */
    public final void setHighlightRanges(List<IntRange> ranges) {
        this.highlightRanges = ranges;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Ranges apply to every later setText until replaced; a null or empty list leaves the text
        // untouched.
        List<IntRange> ranges = this.highlightRanges;
        if (text != null && ranges != null && !ranges.isEmpty()) {
            SpannableString highlighted = new SpannableString(text);
            for (IntRange range : ranges) {
                // IntRange is inclusive, so last + 1 is the exclusive end; e.g. 2..4 on "abcdef"
                // colours "cde", and -3..100 is clamped to all six characters.
                int start = Math.max(0, range.getFirst());
                int end = Math.min(highlighted.length(), range.getLast() + 1);
                if (start < end) {
                    highlighted.setSpan(new ForegroundColorSpan(getHighlightColor()), start, end, 33);
                }
            }
            text = highlighted;
        }
        super.setText(text, type);
    }

    public final int getContainerWidth() {
        return this.containerWidth;
    }

    public final int getGradientOffset() {
        return this.gradientOffset;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateGradient();
    }

    public final void updateGradient() {
        // Without a measured size or a container width there is nothing to size the gradient by,
        // so the current shader stays as it is.
        if (getWidth() == 0 || getHeight() == 0 || this.containerWidth == 0) {
            return;
        }
        // Example: width 200, height 40, offset 10 and container 300 give centre (110, 20) and
        // radius 120; beyond that the edge colour is clamped.
        float width = (getWidth() / 2.0f) + this.gradientOffset;
        float height = getHeight() / 2.0f;
        float f = this.containerWidth * 0.4f;
        RadialGradient radialGradient = new RadialGradient(width, height, f, this.centerColor, this.edgeColor, Shader.TileMode.CLAMP);
        Paint paint = getPaint();
        paint.setShader(radialGradient);
        invalidate();
    }

    public final void applyTextColor(int textColor) {
        super.setTextColor(textColor);
        // Only the shader is removed; the next updateGradient call restores a gradient from
        // centerColor -1 to this text colour.
        this.centerColor = -1;
        this.edgeColor = textColor;
        getPaint().setShader(null);
        invalidate();
    }

    public final void setContainerWidth(int containerWidth) {
        this.containerWidth = containerWidth;
        updateGradient();
    }

    public final void setGradientOffset(int gradientOffset) {
        this.gradientOffset = gradientOffset;
        updateGradient();
    }
}
