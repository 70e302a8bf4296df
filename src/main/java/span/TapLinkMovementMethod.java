/*
 * Makes link taps in a TextView forgiving and tap-only. DOWN and UP are hit-tested against
 * clickable spans, using a window of horizontalSlop pixels on each side of the touch and a touch
 * point moved up by verticalOffset. On a hit the event is consumed, and on UP the first span found
 * is clicked if the press was shorter than the long-press timeout. Misses and all other actions go
 * to LinkMovementMethod.
 */
package span;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

import java.util.Objects;

public final class TapLinkMovementMethod extends LinkMovementMethod {

    public final int horizontalSlop;
    public final int verticalOffset;

    public long lastDownTime;

    public TapLinkMovementMethod(int horizontalSlop, int verticalOffset) {
        this.horizontalSlop = horizontalSlop;
        this.verticalOffset = verticalOffset;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The DOWN time is kept so the next UP can measure how long the press lasted.
            lastDownTime = event.getEventTime();
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {
            // Converts view coordinates to layout coordinates by removing padding and adding
            // scroll.
            int x = (int) (event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX());
            int y = (int) (event.getY() - widget.getTotalPaddingTop() + widget.getScrollY());
            Layout layout = widget.getLayout();
            if (layout == null) return false;
            int line = layout.getLineForVertical(Math.max(0, y - verticalOffset));
            // For example, x 100 with slop 20 searches the offsets under 80..120, and the left
            // edge is held at 0.
            int left = Math.max(0, x - horizontalSlop);
            int right = x + horizontalSlop;
            int startXOffset = layout.getOffsetForHorizontal(line, left);
            int endXOffset = layout.getOffsetForHorizontal(line, right);
            // Ordered because the two offsets can come out reversed, as in right-to-left text.
            int start = Math.min(startXOffset, endXOffset);
            int end = Math.max(startXOffset, endXOffset);
            ClickableSpan[] spans = buffer.getSpans(start, end, ClickableSpan.class);
            Objects.requireNonNull(spans);
            if (spans.length == 0) {
                // Without a span, the base class handles the event as usual.
                return super.onTouchEvent(widget, buffer, event);
            } else {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    long upTime = event.getEventTime();
                    long delta = upTime - lastDownTime;
                    // A hold of at least the long-press timeout is ignored, so long presses never
                    // click.
                    if (delta < ViewConfiguration.getLongPressTimeout()) {
                        spans[0].onClick(widget);
                    }
                }
            }
            return true;
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
