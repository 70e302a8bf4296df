package search;

import android.content.Context;

import app.ui3.BaseEditText;

/** The text field of the tablet search; moving the cursor drops the autocompleted site. */
public final class SearchEditText extends BaseEditText {
    public final SearchController owner;

    public SearchEditText(Context context, SearchController owner) {
        super(context);
        this.owner = owner;
        setSingleLine(true);
    }

    @Override
    public final void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        SearchController controller = this.owner;
        // owner is still null while the super constructor sets the first selection.
        if (controller == null || controller.suppressTextWatcher || controller.searchMatchedSite == null) {
            return;
        }
        controller.suppressTextWatcher = true;
        setTextKeepCursor(controller.searchKeyword);
        controller.searchMatchedSite = null;
        controller.suppressTextWatcher = false;
    }
}
