package app.ui3;

import android.content.Context;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's plain edit field, with no underline. While empty, its hint can float: drawn at a
 * scale and moved by an offset, both animated by the owner (FloatAnimatorUpdater), and placed by
 * floatingHintGravity. setProgress moves the hint's alpha and offset from source to target.
 * refresh repaints it for the theme.
 */
public class BaseEditText extends AppCompatEditText implements Refreshable {

    public float hintScale = 1.0f;
    public float hintOffset;
    public int floatingHintGravity = Gravity.START | Gravity.CENTER_VERTICAL;
    public final AnimValueSet animValueSet = new AnimValueSet(new AnimValues(1.0f, 0.0f), new AnimValues(1.0f, 0.0f), new AnimValues(1.0f, 0.0f));

    public BaseEditText(Context context) {
        super(context);
        setId(View.generateViewId());
        setBackground(null);
    }

    public final void setScale(float scale) {
        this.hintScale = scale;
    }

    public final void setOffset(float offset) {
        this.hintOffset = offset;
    }

    /** progress 0 is the source state, 1 the target. */
    public void setProgress(float progress) {
        AnimValues current = animValueSet.current;
        AnimValues source = animValueSet.source;
        AnimValues target = animValueSet.target;
        current.alpha = source.alpha + (target.alpha - source.alpha) * progress;
        current.offset = source.offset + (target.offset - source.offset) * progress;
        invalidate();
    }

    public final void setFloatingHintGravity(int gravity) {
        this.floatingHintGravity = gravity;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        AnimValues current = animValueSet.current;
        float offset = hintOffset + current.offset;
        boolean floating = hintScale != 1.0f || offset != 0.0f || current.alpha != 1.0f;
        if (!floating || getText() == null || getText().length() > 0) {
            super.onDraw(canvas);
            return;
        }
        int save = canvas.saveLayerAlpha(0, 0, getWidth() + getScrollX(), getHeight(), Math.round(255 * current.alpha));
        float pivotX = (floatingHintGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL ? getWidth() / 2.0f : getPaddingLeft();
        canvas.translate(0.0f, offset);
        canvas.scale(hintScale, hintScale, pivotX, getHeight() / 2.0f);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }

    /** Replaces the text and puts the selection back where it was, clamped to the new length. */
    public void setTextKeepCursor(String newText) {
        int start = getSelectionStart();
        int end = getSelectionEnd();
        setText(newText);
        if (start >= 0 && end >= 0) {
            int length = getText() != null ? getText().length() : 0;
            setSelection(Math.min(start, length), Math.min(end, length));
        }
    }

    @Override
    public void refresh() {
    }
}
