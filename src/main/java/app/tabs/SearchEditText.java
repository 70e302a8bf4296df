package app.tabs;

import android.content.Context;
import android.graphics.Rect;

import app.ui3.BaseEditText;

public final class SearchEditText extends BaseEditText {
    public final TabsController owner;

    public SearchEditText(Context context, TabsController r) {
        super(context);
        this.owner = r;
    }

    @Override
    public final void onFocusChanged(boolean z, int i, Rect rect) {
        super.onFocusChanged(z, i, rect);
        // Every focus change animates fractionAnimator toward the new state.
        this.owner.fractionAnimator.animateTo(z, true);
    }

    @Override
    public final void onSelectionChanged(int i, int i2) {
        super.onSelectionChanged(i, i2);
        TabsController r = this.owner;
        // Skipped while the controller is editing the text itself, or when no autocompleted site
        // is shown; also while EditText's constructor sets the first text, before owner is set (the
        // inner class this was set its outer reference before that).
        if (r == null || r.suppressTextWatcher || r.matchedSite == null) {
            return;
        }
        // Moving the cursor drops the autocompleted site and restores the typed query
        r.suppressTextWatcher = true;
        setTextKeepCursor(r.searchQuery);
        r.matchedSite = null;
        // Cleared right away, unlike the focus path, because setTextKeepCursor finishes within
        // this call.
        r.suppressTextWatcher = false;
    }
}
