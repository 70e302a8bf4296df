package app.sheet;

/**
 * State of a bottom sheet: expanded (3), collapsed (4) or hidden (5).
 */
public class SheetController {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;

    public int state = STATE_COLLAPSED;

    /** Hides the sheet, or shows it collapsed. */
    public void setHidden(boolean hidden) {
        this.state = hidden ? STATE_HIDDEN : STATE_COLLAPSED;
    }

    public void expand() {
        this.state = STATE_EXPANDED;
    }
}
