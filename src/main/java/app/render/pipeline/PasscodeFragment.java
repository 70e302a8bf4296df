package app.render.pipeline;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

import app.list2.ListItem;

/**
 * How the lists of app.list2 items are diffed (kind 0): two rows are the same item when they have
 * the same type and id (items without an id only match themselves), and the same content when they
 * are equal.
 */
public final class PasscodeFragment extends DiffUtil.ItemCallback<ListItem> {
    public final int kind;

    public PasscodeFragment(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean areItemsTheSame(ListItem oldItem, ListItem newItem) {
        if (oldItem == newItem) {
            return true;
        }
        if (oldItem.type != newItem.type || oldItem.id == null) {
            return false;
        }
        return oldItem.id.equals(newItem.id);
    }

    @Override
    public boolean areContentsTheSame(ListItem oldItem, ListItem newItem) {
        return Objects.equals(oldItem, newItem);
    }
}
