/*
 * Focus listener for two search screens: the TabsController field at index 0 and the
 * SearchController field at any other index, with the same steps in both branches. On a focus
 * change it raises the owner's suppressTextWatcher flag. It then passes the current text on focus
 * gain, or null on focus loss, to the screen's onSearchChanged and highlights that query. Finally
 * it posts a task that lowers the flag again. A focus loss during a configuration change is
 * ignored.
 */
package app.tabs;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.view.View;

import app.explore.ExploreFragment;
import app.nft.detail.ActionHandler;
import search.SearchController;
import app.ui3.BaseEditText;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final int index;
    /**
     * Typed as Object and cast in each branch; if the index does not match the owner's type, the
     * cast throws ClassCastException.
     */
    public final Object owner;
    public final Context context;
    public final BaseEditText editText;

    public SearchFocusListener(Object owner, Context context, BaseEditText editText, int i) {
        this.index = i;
        this.owner = owner;
        this.context = context;
        this.editText = editText;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.index) {
            case 0: {
                TabsController r = (TabsController) this.owner;
                SearchEditText editText = (SearchEditText) this.editText;
                // A raised flag means the controller is already changing the field, as in
                // SearchEditText.onSelectionChanged, so this focus change is skipped entirely.
                if (!r.suppressTextWatcher) {
                    String strValueOf = null;
                    if (!hasFocus) {
                        Context context = this.context;
                        Activity activity = context instanceof Activity ? (Activity) context : null;
                        // Keep the search state while the activity is being recreated
                        if (activity != null && activity.isChangingConfigurations()) {
                            return;
                        }
                    }
                    r.suppressTextWatcher = true;
                    if (hasFocus) {
                        Editable text = editText.getText();
                        if (text != null) {
                            strValueOf = text.toString();
                        }
                    }
                    ExploreFragment tabBar = r.tabBar;
                    if (tabBar != null) {
                        tabBar.onSearchChanged(strValueOf, hasFocus);
                    }
                    // highlightQuery always receives a string, because the null from a focus loss
                    // becomes an empty string.
                    r.highlightQuery(strValueOf == null ? "" : strValueOf);
                    // ViewActionRunnable index 3 lowers the flag on a later pass of the view's
                    // message queue rather than now, so the flag stays raised for anything this
                    // change triggers synchronously.
                    editText.post(new ViewActionRunnable(r, 3));
                }
                return;
            }
            default: {
                SearchController favoritesScreen = (SearchController) this.owner;
                search.SearchEditText editText2 = (search.SearchEditText) this.editText;
                if (!favoritesScreen.suppressTextWatcher) {
                    String strValueOf2 = null;
                    if (!hasFocus) {
                        Context context = this.context;
                        Activity activity2 = context instanceof Activity ? (Activity) context : null;
                        if (activity2 != null && activity2.isChangingConfigurations()) {
                            return;
                        }
                    }
                    favoritesScreen.suppressTextWatcher = true;
                    if (hasFocus) {
                        Editable text2 = editText2.getText();
                        if (text2 != null) {
                            strValueOf2 = text2.toString();
                        }
                    }
                    ((ActionHandler) favoritesScreen.host.first).onSearchChanged(strValueOf2, hasFocus);
                    favoritesScreen.highlightQuery(strValueOf2 == null ? "" : strValueOf2);
                    editText2.post(() -> favoritesScreen.suppressTextWatcher = false);
                }
                return;
            }
        }
    }
}
