package popup;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import functions.Action;
import functions.ActionCallback;

/**
 * A sheet that stands its top margin below the top of a host view, over a dimmed backdrop, holding
 * the given content; it slides up into place. While dragging is allowed, the sheet follows the
 * finger down; let go past a third of its height, it closes, otherwise it springs back. Picking a
 * position of the content closes it too.
 */
public final class DraggablePopup {
    public final Context context;
    public final View content;
    /** Left and right margin of the sheet, px. */
    public final int horizontalMargin;
    /** Bottom margin of the sheet, px. */
    public final int bottomMargin;
    /** Room the sheet leaves above it, px: where it stands from the host's top. */
    public final int topMargin;
    /** Given the popup's root view once it is shown. */
    public final ActionCallback onShown;
    /** Given the position picked (-1 for none) once the popup is gone. */
    public final ActionCallback onSettled;
    /** Given the position picked, as soon as it is picked. */
    public final ActionCallback onPositionSelected;
    /** Run when a drag of the sheet starts; may be null. */
    public final Action onDragStarted;
    /** Run once the popup is gone, however it went. */
    public final Action onDismissed;
    /** Run when the user closes the popup (backdrop tap or drag down). */
    public final Action onClosed;
    /** The options the popup was made with. */
    public final int flags;
    public boolean dragAllowed;
    public FrameLayout root;
    public FrameLayout sheet;
    public int selectedPosition = -1;
    public boolean dismissed;
    private float downY;
    private boolean dragging;

    public DraggablePopup(Context context, View content, int horizontalMargin, int bottomMargin, int topMargin, ActionCallback onShown, ActionCallback onSettled, ActionCallback onPositionSelected, Action onDragStarted, Action onDismissed, Action onClosed, int flags) {
        this.context = context;
        this.content = content;
        this.horizontalMargin = horizontalMargin;
        this.bottomMargin = bottomMargin;
        this.topMargin = topMargin;
        this.onShown = onShown;
        this.onSettled = onSettled;
        this.onPositionSelected = onPositionSelected;
        this.onDragStarted = onDragStarted;
        this.onDismissed = onDismissed;
        this.onClosed = onClosed;
        this.flags = flags;
    }

    public final void setDragAllowed(boolean allowed) {
        this.dragAllowed = allowed;
    }

    /** Adds the popup over the host and slides the sheet in. */
    public final void show(ViewGroup host) {
        FrameLayout root = new FrameLayout(this.context);
        root.setBackgroundColor(0x66000000);
        root.setOnClickListener(v -> close());
        FrameLayout sheet = new FrameLayout(this.context);
        sheet.setBackgroundColor(0xFFFFFFFF);
        sheet.setClickable(true);
        sheet.addView(this.content, new FrameLayout.LayoutParams(-1, -2));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2, Gravity.TOP);
        params.setMargins(this.horizontalMargin, this.topMargin, this.horizontalMargin, this.bottomMargin);
        root.addView(sheet, params);
        sheet.setOnTouchListener(this::onSheetTouch);
        this.root = root;
        this.sheet = sheet;
        host.addView(root, new ViewGroup.LayoutParams(-1, -1));
        sheet.post(() -> {
            sheet.setTranslationY(sheet.getHeight());
            sheet.animate().translationY(0.0f).setDuration(250L).start();
        });
        this.onShown.invoke(root);
    }

    private boolean onSheetTouch(View v, MotionEvent event) {
        if (!this.dragAllowed) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.downY = event.getRawY();
                this.dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = Math.max(0.0f, event.getRawY() - this.downY);
                if (!this.dragging && dy > 0.0f) {
                    this.dragging = true;
                    if (this.onDragStarted != null) {
                        this.onDragStarted.invoke();
                    }
                }
                v.setTranslationY(dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (v.getTranslationY() > v.getHeight() / 3.0f) {
                    close();
                } else {
                    v.animate().translationY(0.0f).setDuration(200L).start();
                }
                this.dragging = false;
                return true;
            default:
                return false;
        }
    }

    /** Picks a position of the content: the popup reports it and goes. */
    public final void selectPosition(int position) {
        if (this.dismissed) {
            return;
        }
        this.selectedPosition = position;
        this.onPositionSelected.invoke(Integer.valueOf(position));
        dismiss();
    }

    /** The user closes the popup. */
    public final void close() {
        if (this.dismissed) {
            return;
        }
        this.onClosed.invoke();
        dismiss();
    }

    /** Slides the sheet out and removes the popup; runs once. */
    public final void dismiss() {
        if (this.dismissed) {
            return;
        }
        this.dismissed = true;
        FrameLayout root = this.root;
        FrameLayout sheet = this.sheet;
        Runnable remove = () -> {
            if (root != null && root.getParent() instanceof ViewGroup) {
                ((ViewGroup) root.getParent()).removeView(root);
            }
            this.onDismissed.invoke();
            this.onSettled.invoke(Integer.valueOf(this.selectedPosition));
        };
        if (sheet == null) {
            remove.run();
        } else {
            sheet.animate().translationY(sheet.getHeight()).setDuration(200L).withEndAction(remove).start();
        }
    }
}
