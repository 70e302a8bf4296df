/*
 * Click listener that sends a tap to one of four MinimizableHeaderView actions, chosen by the mode
 * fixed at construction.
 */
package app.browser.header;

import android.view.View;

public final class ClickActionListener
implements View.OnClickListener {
    public final int mode;
    public final MinimizableHeaderView headerView;

    public ClickActionListener(MinimizableHeaderView headerView, int mode) {
        this.mode = mode;
        this.headerView = headerView;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 handles the up arrow, 1 the chevron and 2 the more menu; any other value,
        // negatives included, minimizes the header.
        switch (this.mode) {
            default: {
                MinimizableHeaderView.minimize(this.headerView);
                break;
            }
            case 2: {
                MinimizableHeaderView.showMoreMenu(this.headerView);
                break;
            }
            case 1: {
                this.headerView.onChevronClick();
                break;
            }
            case 0: {
                MinimizableHeaderView.onUpArrowClick(this.headerView);
            }
        }
    }
}
