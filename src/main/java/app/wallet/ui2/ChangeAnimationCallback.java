package app.wallet.ui2;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.label.AutoCompleteAddressItem;
import app.ui.label.AutoCompleteView;
import app.ui3.CellHolder;

import kotlin.Unit;

/**
 * Run by a saved-address row of the address suggestions when its item changed: the row's position
 * is marked as changed with the item as payload, so the list plays its change animation for it.
 * AutoCompleteView applies pending sections only once no row is animating any more.
 */
public final class ChangeAnimationCallback implements Arity {
    public final CellHolder holder;
    public final AutoCompleteView view;
    public final AutoCompleteAddressItem item;
    public final int kind;

    public ChangeAnimationCallback(CellHolder holder, AutoCompleteView view, AutoCompleteAddressItem item, int kind) {
        this.holder = holder;
        this.view = view;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // A row asks while it is bound, inside the list's layout, where no change may be marked: it is marked after it.
        this.view.post(() -> {
            RecyclerView.Adapter adapter = this.holder.getBindingAdapter();
            int position = this.holder.getBindingAdapterPosition();
            if (adapter != null && position != RecyclerView.NO_POSITION) {
                adapter.notifyItemChanged(position, this.item);
            }
        });
        return Unit.INSTANCE;
    }
}
