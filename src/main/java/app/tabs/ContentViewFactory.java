/*
 * Implements a Kotlin no-argument function that builds one of three TabsController views, chosen
 * by the index given at construction. Index 0 gives a toast layout anchored to the content
 * container, index 1 the search field wired to its listeners, and any other index a hidden rounded
 * panel holding the blur view and the address field. Each call creates a new view.
 */
package app.tabs;

import android.content.Context;
import android.widget.FrameLayout;

import app.core.DensityUtils;
import app.core.ViewExtensionsKt;
import localization.Strings;
import app.toast.ToastLayout;
import app.toast.ToastView;
import app.ui3.ThemedConstraintLayout;

public final class ContentViewFactory implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final Context context;
    public final TabsController owner;

    public ContentViewFactory(Context context, TabsController tabsController, int i) {
        this.index = i;
        this.context = context;
        this.owner = tabsController;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        TabsController r = this.owner;
        Context context = this.context;
        switch (i) {
            case 0:
                ToastLayout toastHelper = new ToastLayout(context, false);
                ThemedConstraintLayout value = r.contentContainer;
                // Re-anchors only when the anchor differs; an existing toast view is moved to the
                // new anchor and re-themed with it.
                if (toastHelper.anchor != value) {
                    toastHelper.anchor = value;
                    ToastView toastView = toastHelper.toastView;
                    if (toastView != null && toastView.anchor != value) {
                        toastView.anchor = value;
                        toastView.applyTheme();
                    }
                }
                return toastHelper;
            case 1:
                SearchEditText forceToolbar = new SearchEditText(context, r);
                forceToolbar.setHint(Strings.localize("Search app or enter address"));
                // All three listeners receive the controller, so typing, focus changes and the
                // Done or Enter action all act on TabsController state.
                forceToolbar.addTextChangedListener(new InputTextWatcher(r, forceToolbar, 0));
                forceToolbar.setOnFocusChangeListener(new SearchFocusListener(r, context, forceToolbar, 0));
                forceToolbar.setOnEditorActionListener(new SearchEditorActionListener(forceToolbar, r, context));
                return forceToolbar;
            default:
                LayoutNotifyingView layoutNotifyingView = new LayoutNotifyingView(context, r);
                // Starts hidden: fully transparent, INVISIBLE (4) and shifted up by 10 dp, so it
                // shows only after alpha, visibility and translation are all reset.
                layoutNotifyingView.setAlpha(0.0f);
                layoutNotifyingView.setVisibility(4);
                layoutNotifyingView.setTranslationY(-(float) DensityUtils.dpToPx(10));
                // The blur view is added before the address field, so in this FrameLayout it draws
                // behind it; both fill the panel, since -1 is MATCH_PARENT.
                layoutNotifyingView.addView(r.blurHelper, new FrameLayout.LayoutParams(-1, -1));
                ViewExtensionsKt.setRoundedBackgroundWithOutline(layoutNotifyingView, 0, DensityUtils.dpToPxFloat(24.0f), true);
                layoutNotifyingView.addView(r.getAddressField(), new FrameLayout.LayoutParams(-1, -1));
                return layoutNotifyingView;
        }
    }
}
