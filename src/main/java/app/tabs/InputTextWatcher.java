/*
 * Keeps a search or domain text field in step with its owning controller, with mode deciding how
 * owner and editText are cast. Only onTextChanged acts. Modes 0 and 1 push typed text into a tabs
 * controller or a search controller, rewrite the field from the stored query and notify a
 * listener. Any other mode forces a domain field to lowercase. Each mode raises a flag on its
 * owner before calling setText, so the change event fired by the watcher's own edit does not run
 * the logic again.
 */
package app.tabs;

import android.text.Editable;
import android.text.TextWatcher;


import java.util.Locale;

import app.explore.ExploreFragment;
import app.nft.detail.ActionHandler;
import search.SearchController;
import android.widget.EditText;
import app.ui3.DomainInputView;

import kotlin.jvm.internal.Intrinsics;

public final class InputTextWatcher implements TextWatcher {
    public final int mode;
    public final Object owner;
    public final EditText editText;

    public InputTextWatcher(Object obj, EditText dismissAnimation, int i) {
        this.mode = i;
        this.owner = obj;
        this.editText = dismissAnimation;
    }

    private void ignoreAfterEdit(Editable editable) {
    }

    private void ignoreBeforeEdit(Editable editable) {
    }

    private void ignoreEdit(Editable editable) {
    }

    private void ignoreBeforeChange(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void ignoreChangeEvent(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void ignoreChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    /**
     * Does nothing in any mode, and beforeTextChanged is the same; all work happens in
     * onTextChanged.
     */
    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
        switch (this.mode) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (this.mode) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String obj;
        switch (this.mode) {
            case 0:
                SearchEditText searchEditText = (SearchEditText) this.editText;
                TabsController collectionFragment = (TabsController) this.owner;
                // Skips the event when the text already equals the stored query or while the flag
                // is set, which is true during this method's own setText call below.
                if ((s == null || !s.equals(collectionFragment.searchQuery)) && !collectionFragment.suppressTextWatcher) {
                    collectionFragment.suppressTextWatcher = true;
                    // A null text counts as length 0, so it always takes the shorter branch and
                    // the query becomes an empty string.
                    int length = s != null ? s.length() : 0;
                    int length2 = collectionFragment.searchQuery.length();
                    String str = "";
                    // Growing text goes through highlightQuery, while equal or shorter text is
                    // stored as-is and the match is dropped; for example, typing c after ab gives
                    // length 3 over 2 and calls highlightQuery with abc.
                    if (length > length2) {
                        if (s != null && (obj = s.toString()) != null) {
                            str = obj;
                        }
                        collectionFragment.highlightQuery(str);
                    } else {
                        if (s != null && (obj = s.toString()) != null) {
                            str = obj;
                        }
                        collectionFragment.searchQuery = str;
                        collectionFragment.matchedSite = null;
                    }
                    // With no match, the field is rewritten to the stored query and the cursor is
                    // placed after the inserted text, clamped to the query length: inserting 1
                    // char at 2 gives 3, but with a 2-char query the cursor lands at 2.
                    if (collectionFragment.matchedSite == null) {
                        int i = start + count;
                        searchEditText.setText(collectionFragment.searchQuery);
                        int length3 = collectionFragment.searchQuery.length();
                        searchEditText.setSelection(i > length3 ? length3 : i);
                    }
                    ExploreFragment searchListener = collectionFragment.tabBar;
                    if (searchListener != null) {
                        searchListener.onSearchChanged(collectionFragment.searchQuery, searchEditText.hasFocus());
                    }
                    // post queues the follow-up on the view's message loop, so it runs only after
                    // this event has finished.
                    searchEditText.post(new ViewActionRunnable(collectionFragment, 3));
                }
                return;
            case 1:
                // Mode 1 repeats mode 0 against a SearchController, using getSearchKeyword,
                // updateKeyword and searchMatchedSite in place of the tabs fields.
                search.SearchEditText searchField = (search.SearchEditText) this.editText;
                SearchController searchState = (SearchController) this.owner;
                if ((s == null || !s.equals(searchState.getSearchKeyword())) && !searchState.suppressTextWatcher) {
                    searchState.suppressTextWatcher = true;
                    int length4 = s != null ? s.length() : 0;
                    int length5 = searchState.getSearchKeyword().length();
                    String str2 = "";
                    if (length4 > length5) {
                        if (s != null && (obj = s.toString()) != null) {
                            str2 = obj;
                        }
                        searchState.updateKeyword(str2);
                    } else {
                        if (s != null && (obj = s.toString()) != null) {
                            str2 = obj;
                        }
                        searchState.searchKeyword = str2;
                        searchState.searchMatchedSite = null;
                    }
                    if (searchState.searchMatchedSite == null) {
                        int i2 = start + count;
                        searchField.setText(searchState.getSearchKeyword());
                        int length6 = searchState.getSearchKeyword().length();
                        searchField.setSelection(i2 > length6 ? length6 : i2);
                    }
                    ((ActionHandler) searchState.host.first).onSearchChanged(searchState.getSearchKeyword(), searchField.hasFocus());
                    // The flag is cleared by a posted task rather than inline, so the text
                    // callbacks fired by setText above still see it set and return early.
                    searchField.post(() -> searchState.suppressTextWatcher = false);
                }
                return;
            default:
                // Every other mode lowercases the domain field; here acceptable is the guard, and
                // nothing is changed while it is true.
                DomainInputView domainInputView = (DomainInputView) this.owner;
                if (!domainInputView.acceptable) {
                    EditText editText2 = this.editText;
                    // The current field text is read instead of s, and a null Editable is treated
                    // as empty.
                    Editable text = editText2.getText();
                    if (text != null) {
                        obj = text.toString();
                    } else {
                        obj = null;
                    }
                    if (obj == null) {
                        obj = "";
                    }
                    // Locale.ROOT keeps the case mapping independent of the device language. Only
                    // text containing capitals is rewritten, for example Abc becomes abc, and the
                    // cursor goes back to its old start index.
                    String lowerCase = obj.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                    if (!obj.equals(lowerCase)) {
                        int selectionStart = editText2.getSelectionStart();
                        // acceptable is raised around setText so the change event it fires returns
                        // at once, then lowered again.
                        domainInputView.acceptable = true;
                        editText2.setText(lowerCase);
                        editText2.setSelection(selectionStart);
                        domainInputView.acceptable = false;
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
