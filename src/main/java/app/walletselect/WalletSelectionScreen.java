package app.walletselect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import accountview.AccountSectionState;
import app.core.DensityUtils;
import app.nav.BaseScreenController;
import app.ui.item.ActionClickListener;
import app.ui3.ConstraintAligner;
import app.ui3.ConstraintAnchorTarget;
import kotlin.Unit;
import localization.Strings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The wallets of the app, one section per WalletKind, with the kind shown in currentSection. The
 * bottom button (ActionClickListener kind 16) adds a wallet of the shown kind, or, in selection
 * mode, removes the accounts selected in the ALL section. Selection mode is offered only while
 * selectionEnabled.
 */
public final class WalletSelectionScreen extends BaseScreenController {
    public final List<WalletKind> sections = new ArrayList<>(Arrays.asList(WalletKind.values()));
    public final List<AccountSectionState> sectionItems = new ArrayList<>();
    public final boolean selectionEnabled;
    public boolean selectionMode;
    public int currentSection;
    public final ConstraintAnchorTarget actionButton;

    public WalletSelectionScreen(Context context, boolean selectionEnabled) {
        super(context);
        this.selectionEnabled = selectionEnabled;
        for (int i = 0; i < sections.size(); i++) {
            sectionItems.add(new AccountSectionState());
        }
        actionButton = new ConstraintAnchorTarget(context);
        actionButton.setId(View.generateViewId());
        actionButton.setOnClickListener(new ActionClickListener(16, this));
        updateButton();
    }

    @Override
    public String getScreenName() {
        return "WalletSelection";
    }

    @Override
    public void setupViews() {
        super.setupViews();
        setTitle(Strings.localize("Wallets"));
        getContainer().addView(actionButton, new ViewGroup.LayoutParams(0, DensityUtils.dp(50)));
        getContainer().setConstraints(block -> {
            ConstraintAligner aligner = (ConstraintAligner) block;
            aligner.alignStartAndEnd(actionButton, 20.0F);
            aligner.toBottom(actionButton, 20.0F);
            return Unit.INSTANCE;
        });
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
        updateButton();
    }

    public final void updateButton() {
        actionButton.setText(selectionMode ? Strings.localize("Remove") : Strings.localize("Add Wallet"));
    }
}
