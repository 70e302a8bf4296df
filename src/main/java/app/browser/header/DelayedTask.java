/*
 * Runnable that starts the header's minimize transition for mode 0 and selects the title for any
 * other mode.
 */
package app.browser.header;

public final class DelayedTask
implements Runnable {
    public final int mode;
    public final MinimizableHeaderView headerView;

    public DelayedTask(MinimizableHeaderView headerView, int mode) {
        this.mode = mode;
        this.headerView = headerView;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                MinimizableHeaderView.selectTitle(this.headerView);
                break;
            }
            case 0: {
                // RowViewFactory mode 2 posts this mode on the main looper with a 2000 ms delay.
                MinimizableHeaderView.startMinimizeTransition(this.headerView);
            }
        }
    }
}
