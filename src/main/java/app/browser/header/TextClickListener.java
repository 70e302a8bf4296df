/*
 * Click listener that hands the text view it was built with to the header's showTabMenu;
 * RowViewFactory gives mode 0 to the large title and mode 1 to the small text view.
 */
package app.browser.header;

import android.view.View;

import app.ui3.BaseView;

public final class TextClickListener
implements View.OnClickListener {
    public final int mode;
    public final MinimizableHeaderView headerView;
    public final BaseView textView;

    public TextClickListener(MinimizableHeaderView headerView, BaseView textView, int mode) {
        this.mode = mode;
        this.headerView = headerView;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        MinimizableHeaderView headerView = this.headerView;
        BaseView textView = this.textView;
        // Every mode ends in the same showTabMenu call, which uses the stored textView, not the
        // view argument.
        switch (this.mode) {
            default: {
                headerView.showTabMenu(textView);
                break;
            }
            case 0: {
                headerView.showTabMenu(textView);
            }
        }
    }
}
