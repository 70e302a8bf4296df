package listeners;

import android.content.Context;
import android.view.View;

import activity.AssetLookup;
import app.nav.NavigationController;
import app.ui.tabs.AttributeValue;
import app.ui.tabs.ReceiveTokenPage;

/**
 * Click listener that opens a screen built over a context. Kind 1 is the receive page's link row:
 * it pushes the Create Invoice screen for TON onto the page's navigation.
 */
public final class ContextClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Context context;

    public ContextClickListener(int kind, Object owner, Context context) {
        this.kind = kind;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        ReceiveTokenPage page = (ReceiveTokenPage) this.owner;
        NavigationController navigation = page.navigationController;
        // A page that is not shown in a navigation has nowhere to push the invoice screen.
        if (navigation == null) {
            return;
        }
        // A TON token that is not loaded yet leaves the asset null; the invoice screen then waits
        // for one.
        navigation.push(new AttributeValue(this.context, AssetLookup.getToken("toncoin", false)), true, null);
    }
}
