package search;

import android.view.KeyEvent;
import android.widget.TextView;

import app.core.ViewExtensionsKt;
import app.enummap.ActivityRef;
import app.links.UrlSource;
import app.refs.WeakActivityHolder;
import app.torrerel.air.walletcore.models.MExploreHistory;
import java.lang.ref.Reference;

/**
 * Opens what the tablet search field holds (the autocompleted site, or the typed text) on the IME
 * Done action or an Enter key press.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final SearchEditText editText;
    public final SearchController owner;

    public EditorActionListener(SearchEditText editText, SearchController owner) {
        this.editText = editText;
        this.owner = owner;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // 6 is IME_ACTION_DONE, 0 is ACTION_DOWN and 66 is KEYCODE_ENTER.
        if (actionId != 6 && (event == null || event.getAction() != 0 || event.getKeyCode() != 66)) {
            return false;
        }
        MExploreHistory.VisitedSite site = owner.searchMatchedSite;
        String target = site != null ? site.getUrl() : String.valueOf(editText.getText());
        Reference reference = WeakActivityHolder.reference;
        ActivityRef activityRef = reference != null ? (ActivityRef) reference.get() : null;
        if (activityRef != null && activityRef.handleUrl(target, UrlSource.OS_EXTERNAL)) {
            editText.setText("");
        }
        editText.clearFocus();
        ViewExtensionsKt.hideKeyboard(editText);
        return true;
    }
}
