/*
 * Turns history items and generic list items into rows. createHolder picks a holder for each view
 * type code, and onBindViewHolder wires clicks, binds the item and shapes the row's background. A
 * row gets rounded corners where it starts or ends a block. A block is a run of rows bounded by
 * GAP items or by the ends of the list.
 */
package app.history;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.dapp.wallet.DappFragment;

import app.core.DensityUtils;
import app.core.ViewExtensionsKt;

import app.core2.ActionConfig;

import app.list.ItemAdapter;
import app.list.ItemHolder;

import app.list2.ItemType;
import app.list2.ClickableListItem;
import app.list2.ListItem;
import app.list2.ListItemAction;

import app.nft.detail.ItemClickListener;

import app.ui.wallet.WalletHolder;

import app.ui.row.TextRowHolder;

import app.actions.Action;

import app.rows.ActionItemHolder;

import kotlin.NoWhenBranchMatchedException;

import theme.ColorResolver;
import theme.ColorRole;
import theme.ThemeColors;

import java.util.List;

public final class ItemListAdapter extends ItemAdapter {

    public DappFragment listener;
    public Action callback;

    @Override
    public final ItemHolder createHolder(ViewGroup parent, int viewType) {
        // 0, 1 and 2 are the view types of CurrencyAmountItem, AddressItem and SendRequestItem
        if (viewType == 2) return new WalletHolder(parent, 10);
        if (viewType == 0) return new WalletHolder(parent, 0);
        if (viewType == 1) {
            // Address rows get an action built with this adapter. This local variable shadows the
            // callback field.
            Action callback = new Action(8, this);
            return new ActionItemHolder(parent, callback);
        }
        // The checks run in order and return on the first match, so any ItemType code equal to 0,
        // 1 or 2 would be taken by the history holders above.
        if (viewType == ItemType.LIST_TITLE.code()) {
            return new WalletHolder(parent.getContext());
        }
        if (viewType == ItemType.LIST_TITLE_VALUE.code()) {
            return new WalletHolder(parent, 7);
        }
        if (viewType == ItemType.ICON_DUAL_LINE.code()) {
            return new WalletHolder(parent, 4);
        }
        if (viewType == ItemType.TEXT.code()) {
            return new WalletHolder(parent, 5);
        }
        if (viewType == ItemType.COPYABLE_TEXT.code()) {
            return new WalletHolder(parent, 6);
        }
        if (viewType == ItemType.EXPANDABLE_TEXT.code()) {
            return new WalletHolder(parent, 2);
        }
        if (viewType == ItemType.GAP.code()) {
            return new WalletHolder(parent, 3);
        }
        if (viewType == ItemType.ACTIVITY.code()) {
            return new WalletHolder(parent, 9);
        }
        if (viewType == ItemType.ALERT.code()) {
            return new TextRowHolder(parent);
        }

        // A code not matched above fails at once with an exception rather than producing a null
        // holder.
        throw new IllegalArgumentException("Unknown viewType: " + viewType);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        View view = itemHolder.itemView;
        ListItem item = getItem(position);
        // Only ClickableListItem rows get click setup, and a null action makes the view
        // non-clickable.
        ClickableListItem clickableItem = item instanceof ClickableListItem cli ? cli : null;
        if (clickableItem != null) {
            ListItemAction action = clickableItem.action;
            view.setClickable(action != null);
            if (action != null) {
                if (!(action instanceof ListItemAction)) {
                    throw new NoWhenBranchMatchedException();
                }
                // The listener captures the position and the item as they are at bind time.
                view.setOnClickListener(new ItemClickListener(this, position, item, action));
            }
        }
        // The item is stored on the holder before bind, and the corner logic below reads it back
        // from there.
        itemHolder.bind(itemHolder.item = getItem(position));

        ListItem currentItem = itemHolder.item;
        // Only GAP rows skip the rounding; a null item is rounded like an ordinary row.
        if (currentItem == null || currentItem.type != ItemType.GAP.code()) {
            boolean isPrevGap = position > 0 &&
                    getItem(position - 1).type == ItemType.GAP.code();
            boolean isNextGap = position < getItemCount() - 1 &&
                    getItem(position + 1).type == ItemType.GAP.code();
            // For example, in the list [A, GAP, B, C], A at position 0 gets a large top radius and
            // a small bottom radius because a gap follows it. B gets a small top radius, and C,
            // the last row, gets a small bottom radius.
            boolean isLast = position == getItemCount() - 1;

            float topRadius = 0f;
            if (position == 0)
                topRadius = DensityUtils.toPixels(ActionConfig.spacingLarge);
            else if (isPrevGap)
                topRadius = DensityUtils.toPixels(ActionConfig.spacingSmall);

            float bottomRadius = 0f;
            if (isLast || isNextGap)
                bottomRadius = DensityUtils.toPixels(ActionConfig.spacingSmall);
            // TextRowHolder rows keep their own background. Every other row is filled with the
            // theme's Background color at the computed radii.
            if (!(itemHolder instanceof TextRowHolder)) {
                List colorEntries = ThemeColors.entries;
                ViewExtensionsKt.setRoundedBackground(view, ColorResolver.resolve(ColorRole.Background), topRadius, bottomRadius);
            }

        }
    }
}
