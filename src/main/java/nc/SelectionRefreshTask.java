/*
 * Runnable that applies a captured selection change to one account row. It then syncs the owner's
 * icon with the expanded state, a check icon when expanded and a list icon otherwise. Finally it
 * asks the owner to update its rows.
 */
package nc;

import com.tonorganizationae.wallet.R;

import accountview.AccountRow;

import app.ui3.NftUiState;

import theme.ColorRole;

import app.display.TextFormatUtils;

public final class SelectionRefreshTask implements Runnable {
    public final boolean allowToggle;
    public final AccountRow item;
    public final PopupShape owner;
    public final boolean selected;

    public SelectionRefreshTask(boolean selected, PopupShape popupShape, AccountRow accountRow, boolean allowToggle) {
        this.selected = selected;
        this.owner = popupShape;
        this.item = accountRow;
        this.allowToggle = allowToggle;
    }

    @Override
    public final void run() {
        boolean isSelected = this.selected;
        PopupShape popupShape = this.owner;
        AccountRow accountRow = this.item;
        // A selection on an owner that is not selectable leaves the row's highlight unchanged.
        if (isSelected && popupShape.selectable) {
            accountRow.setHighlighted(true);
        } else if (!isSelected) {
            accountRow.setHighlighted(false);
        }
        ((NftUiState) popupShape.iconLazy.getValue()).setImageDrawable(TextFormatUtils.getDrawableOrNull(popupShape.context, popupShape.expanded ? R.drawable.ic_check : R.drawable.ic_list));
        ((NftUiState) popupShape.iconLazy.getValue()).setTintColors(popupShape.expanded ? ColorRole.Tint : ColorRole.SecondaryText, ColorRole.BackgroundRipple);
        // That same case also returns before updateRows. Every other case falls through to it.
        if (!popupShape.selectable && isSelected) {
            return;
        }
        // The argument is true only when deselecting with allowToggle set. For example,
        // selected=false with allowToggle=true gives true, and selected=true gives false.
        popupShape.updateRows(!isSelected && this.allowToggle);
    }
}
