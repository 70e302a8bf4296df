package lists;

import java.util.ArrayList;
import java.util.List;

import app.list2.ListItem;

/**
 * The items a list screen shows, in order. Deleting an item by its id removes it and tells the
 * listener which position went away.
 */
public final class ListStore {
    public final List<ListItem> items = new ArrayList<>();
    public ListUpdateListener listener;

    public final void setItems(List<? extends ListItem> newItems) {
        items.clear();
        items.addAll(newItems);
    }

    public final void delete(String id) {
        for (int position = 0; position < items.size(); position++) {
            String itemId = items.get(position).id;
            if (itemId != null && itemId.equals(id)) {
                items.remove(position);
                if (listener != null) {
                    listener.onRemoved(position, 1);
                }
                return;
            }
        }
    }
}
