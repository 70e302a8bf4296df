package search;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.FrameLayout;

import activity.VisitedSiteHistory;
import app.db.MultiRoleHolder;
import app.strings.StringMatcher;
import app.torrerel.air.walletcore.models.MExploreHistory;
import text.ArgEncoder;
import theme.ColorResolver;
import theme.ColorRole;

/**
 * The search field of the tablet layout: the typed keyword, autocompleted with the first visited
 * site that matches it. host carries the tablet's callbacks.
 */
public final class SearchController extends FrameLayout {
    public final MultiRoleHolder host;
    public final SearchEditText editText;
    /** What the user typed, without the autocompleted part. */
    public String searchKeyword = "";
    /** The visited site that autocompletes the keyword, or null. */
    public MExploreHistory.VisitedSite searchMatchedSite;
    /** Raised while the field's text is set from here, so the watchers skip it. */
    public boolean suppressTextWatcher;

    public SearchController(Context context, MultiRoleHolder host) {
        super(context);
        this.host = host;
        this.editText = new SearchEditText(context, this);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public final EditText getEditText() {
        return editText;
    }

    public final String getSearchKeyword() {
        return searchKeyword;
    }

    /** Stores the typed keyword and autocompletes it. */
    public final void updateKeyword(String keyword) {
        highlightQuery(keyword);
    }

    /** Autocompletes the field with the first visited site whose host or URL starts with the query. */
    public final void highlightQuery(String queryText) {
        this.searchKeyword = queryText;
        MExploreHistory.VisitedSite site = null;
        MExploreHistory history = VisitedSiteHistory.current;
        if (queryText.length() != 0 && history != null) {
            for (Object item : history.getVisitedSites()) {
                MExploreHistory.VisitedSite visitedSite = (MExploreHistory.VisitedSite) item;
                String hostString = Uri.parse(visitedSite.getUrl()).getHost();
                if (hostString != null && StringMatcher.startsWith(hostString, queryText) || StringMatcher.startsWith(visitedSite.getUrl(), queryText)) {
                    site = visitedSite;
                    break;
                }
            }
        }
        this.searchMatchedSite = site;
        if (site == null) {
            return;
        }
        Uri parsedUri = Uri.parse(site.getUrl());
        String hostValue = parsedUri.getHost();
        String displayText = hostValue != null && StringMatcher.startsWith(hostValue, queryText)
                ? hostValue : parsedUri.getScheme() + "://" + hostValue;
        String combined = ArgEncoder.withSeparator(displayText, " — ").append(site.getTitle()).toString();
        SpannableString spannable = new SpannableString(combined);
        // Only the autocompleted part is tinted; the typed prefix keeps the field's color.
        spannable.setSpan(new ForegroundColorSpan(ColorResolver.resolve(ColorRole.Tint)), Math.min(queryText.length(), combined.length()), combined.length(), 33);
        boolean wasSuppressed = suppressTextWatcher;
        suppressTextWatcher = true;
        editText.setText(spannable);
        editText.setSelection(Math.min(queryText.length(), editText.length()), editText.length());
        suppressTextWatcher = wasSuppressed;
    }
}
