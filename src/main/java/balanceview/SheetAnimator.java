package balanceview;

import java.util.List;

/**
 * One computed frame of an ExpandableSheet: the rects to draw at (positionX, positionY). run()
 * hands them to the sheet; posted tells whether it runs from the main thread's queue.
 */
public final class SheetAnimator implements Runnable, SheetCallback {
    public final ExpandableSheet sheet;
    public final float positionX;
    public final float positionY;
    public final boolean posted;
    public final List rects;

    public SheetAnimator(ExpandableSheet sheet, float positionX, float positionY, boolean posted, List rects) {
        this.sheet = sheet;
        this.positionX = positionX;
        this.positionY = positionY;
        this.posted = posted;
        this.rects = rects;
    }

    @Override
    public final void run() {
        this.sheet.applyFrame(this.rects, this.positionX, this.positionY);
    }

    @Override
    public final void onItemsApplied() {
        run();
    }
}
