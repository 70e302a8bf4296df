package app.rows;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.DensityUtils;
import app.history.AddressItem;
import app.list.ItemHolder;
import app.list2.ListItem;
import kotlin.jvm.functions.Function0;

/**
 * The holder of an address row (AddressItem): shows the address name, or the address, and runs
 * callback when the row is tapped.
 */
public final class ActionItemHolder extends ItemHolder {
    public final Function0<?> callback;

    public ActionItemHolder(ViewGroup parent, Function0<?> callback) {
        super(new TextView(parent.getContext()));
        this.callback = callback;
        TextView view = (TextView) itemView;
        view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        view.setPadding(DensityUtils.dpToPx(20), DensityUtils.dpToPx(16), DensityUtils.dpToPx(20), DensityUtils.dpToPx(16));
        view.setOnClickListener(v -> callback.invoke());
    }

    @Override
    public void bind(ListItem item) {
        AddressItem address = (AddressItem) item;
        ((TextView) itemView).setText(address.addressName != null ? address.addressName : address.address);
    }
}
