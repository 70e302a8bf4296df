package app.account.row;

import android.content.Context;
import android.widget.FrameLayout;

import app.torrerel.air.walletcore.models.MAccount;

import kotlin.jvm.functions.Function1;

/**
 * Account row of a list. A selectable row toggles its check on tap (ActionClickListener kind 8);
 * any other row reports its account to selectionListener.
 */
public final class SelectableAccountItem extends FrameLayout {
    public final boolean selectable;
    public final Function1 selectionListener;
    public MAccount account;
    public boolean checked;

    public SelectableAccountItem(Context context, boolean selectable, Function1 selectionListener) {
        super(context);
        this.selectable = selectable;
        this.selectionListener = selectionListener;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
        setSelected(checked);
    }
}
