package app.walletselect;

import android.content.Context;

import accountview.AccountSectionState;
import app.nav.BaseScreenController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The wallets' selector as its bottom button (ActionClickListener kind 16) sees it: one section per
 * WalletKind, with the kind shown in currentSection; the button adds a wallet of the shown kind, or,
 * in selection mode, removes the accounts selected in the ALL section. Selection mode is offered
 * only while selectionEnabled. The selector sheet, nc.PopupShape, is one.
 */
public abstract class WalletSelectionScreen extends BaseScreenController {
    public final List<WalletKind> sections = new ArrayList<>(Arrays.asList(WalletKind.values()));
    public final List<AccountSectionState> sectionItems = new ArrayList<>();
    public final boolean selectionEnabled;
    public boolean selectionMode;
    public int currentSection;

    protected WalletSelectionScreen(Context context, boolean selectionEnabled) {
        super(context);
        this.selectionEnabled = selectionEnabled;
        for (int i = 0; i < sections.size(); i++) {
            sectionItems.add(new AccountSectionState());
        }
    }

    /** The kind of the section shown. */
    public final WalletKind getKind() {
        return sections.get(currentSection);
    }

    /** Turns selection mode on or off; turning it off clears every section's selection. */
    public final void setSelectionMode(boolean selectionMode, boolean animated) {
        this.selectionMode = selectionMode;
        if (!selectionMode) {
            for (AccountSectionState state : sectionItems) {
                state.selectedIds.clear();
            }
        }
    }
}
