/*
 * Handles the submit action of the search field. The typed text is first offered to the current
 * activity as an external URL. If the activity does not take it, the text becomes a browser page,
 * built from the autocompleted site when one is shown and from UrlParser otherwise. That page is
 * presented in a new navigation stack. Both paths end with the field unfocused and the keyboard
 * hidden.
 */
package app.tabs;

import android.content.Context;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.TextView;

import app.browser.download.BrowserFragment;
import app.core.ViewExtensionsKt;
import app.core2.UrlParser;
import app.enummap.ActivityRef;
import app.links.UrlSource;
import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.nav.PresentAnimation;
import app.refs.WeakActivityHolder;
import app.session.ActionRunnable;
import app.torrerel.air.walletcore.models.MExploreHistory;

import activity.VisitedSiteHistory;

import wallet.PayConfig;

import java.lang.ref.Reference;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final SearchEditText editText;
    public final TabsController owner;
    public final Context context;

    public SearchEditorActionListener(SearchEditText searchEditText, TabsController tabsController, Context context) {
        this.editText = searchEditText;
        this.owner = tabsController;
        this.context = context;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        TabsController r = this.owner;
        SearchEditText searchEditText = this.editText;
        // Proceeds only for IME action 6 (EditorInfo.IME_ACTION_DONE) or an Enter key-down
        // (KEYCODE_ENTER 66, ACTION_DOWN 0); key-ups and other actions return false at once.
        if (actionId != 6 && (event == null || event.getAction() != 0 || event.getKeyCode() != 66)) {
            return false;
        }
        Reference reference = WeakActivityHolder.reference;
        if (reference != null) {
            ActivityRef activityRef = (ActivityRef) reference.get();
            if (activityRef != null && activityRef.handleUrl(String.valueOf(searchEditText.getText()), UrlSource.OS_EXTERNAL)) {
                // The activity consumed the text, so the field is emptied and the event is
                // reported as handled.
                searchEditText.setText("");
                searchEditText.clearFocus();
                ViewExtensionsKt.hideKeyboard(searchEditText);
                return true;
            }
        }
        PayConfig config;
        MExploreHistory.VisitedSite site = r.matchedSite;
        // An autocompleted site takes priority over the raw text; SearchEditText clears it as soon
        // as the cursor moves.
        if (site != null) {
            config = new PayConfig(site.getUrl(), null, null, true, true);
        } else {
            kotlin.Pair parsed = UrlParser.parse(String.valueOf(searchEditText.getText()));
            boolean boolValue = (Boolean) parsed.getFirst();
            Uri uri = (Uri) parsed.getSecond();
            // When the first value from UrlParser.parse is false, the text is recorded as a search
            // in VisitedSiteHistory. The same flag becomes the last PayConfig argument, which the
            // matched-site path always sets to true.
            if (!boolValue) {
                VisitedSiteHistory.addSearch(String.valueOf(searchEditText.getText()));
            }
            config = new PayConfig(String.valueOf(uri), null, null, true, boolValue);
        }
        BrowserFragment browser = new BrowserFragment(this.context, r, config);
        NavigationActivity activity = r.getNavigationActivity();
        // getNavigationActivity must return non-null on this path; checkNotNull throws otherwise.
        kotlin.jvm.internal.Intrinsics.checkNotNull(activity);
        NavigationController tab = new NavigationController(activity);
        tab.setRoot(browser);
        NavigationActivity activity2 = r.getNavigationActivity();
        kotlin.jvm.internal.Intrinsics.checkNotNull(activity2);
        activity2.presentNavigation(tab, PresentAnimation.DEFAULT, true, new ActionRunnable(28, searchEditText));
        searchEditText.clearFocus();
        ViewExtensionsKt.hideKeyboard(searchEditText);
        return false;
    }
}
