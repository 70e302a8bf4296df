/*
 * Routes clicks for a DexAggregator, and switching_field, fixed at construction, picks the action.
 * Mode 1 or 2 stores DEDUST or STON as selectedDex, marks that item selected and the other
 * unselected, then calls updateSelection. Every other mode passes the current selectedDex to
 * dexSelector.
 */
package app.swap.dex;

import android.view.View;

import app.torrerel.air.walletcore.moshi.ApiSwapDexLabel;

public final class DexClickListener implements View.OnClickListener {
    public final DexAggregator owner;
    public final int switching_field;

    public DexClickListener(DexAggregator nftMenuAction, int i) {
        this.switching_field = i;
        this.owner = nftMenuAction;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any mode other than 1 or 2, not only 0, falls through to the dexSelector call, so a new
        // mode needs its own case here.
        switch (this.switching_field) {
            case 0:
                DexAggregator menuAction = this.owner;
                menuAction.dexSelector.invoke(menuAction.selectedDex);
                return;
            case 1:
                DexAggregator nftMenuAction = this.owner;
                nftMenuAction.selectedDex = ApiSwapDexLabel.DEDUST;
                nftMenuAction.dedustItem.setSelectedDex(true);
                nftMenuAction.stonItem.setSelectedDex(false);
                nftMenuAction.updateSelection();
                return;
            case 2:
                DexAggregator nftMenuAction2 = this.owner;
                nftMenuAction2.selectedDex = ApiSwapDexLabel.STON;
                nftMenuAction2.stonItem.setSelectedDex(true);
                nftMenuAction2.dedustItem.setSelectedDex(false);
                nftMenuAction2.updateSelection();
                return;
            default:
                DexAggregator menuAction2 = this.owner;
                menuAction2.dexSelector.invoke(menuAction2.selectedDex);
                return;
        }
    }
}
