package app.nav;

import android.view.View;

import app.popup.menu.PopupHost;
import kotlin.jvm.functions.Function0;
import v5.SelectionRowView;

/**
 * Click listener shared by several views; kind, fixed at construction, picks what a click does:
 * 7 selects a selection row (its onSelect runs), 9 hands a transaction row's transaction to its onTap, 15 dismisses the popup whose root was tapped
 * outside its content. Other kinds do nothing.
 */
public final class GuardedType implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public GuardedType(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 7: {
                Function0 onSelect = ((SelectionRowView) this.target).onSelect;
                if (onSelect != null) {
                    onSelect.invoke();
                }
                return;
            }
            case 9: {
                // A transaction row: its tap callback hears of the transaction shown.
                app.ui.chat.TransactionCell cell = (app.ui.chat.TransactionCell) this.target;
                kotlin.jvm.functions.Function1 onTap = cell.getOnTap();
                if (onTap != null && cell.getDetailView().transaction != null) {
                    onTap.invoke(cell.getDetailView().transaction);
                }
                return;
            }
            case 15:
                ((PopupHost) this.target).dismiss();
                return;
            default:
                return;
        }
    }
}
