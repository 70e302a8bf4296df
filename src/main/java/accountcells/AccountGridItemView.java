package accountcells;

import android.view.View;

import accountview.AccountCardView;
import accountview.CellBinder;
import accountview.ConstraintLambda;
import app.core.DensityUtils;
import app.nav.NavigationActivity;
import app.torrerel.air.walletcore.models.MAccount;
import app.ui3.CellView;
import layout.ConstraintParams;

/** An account tile of the account selector's grid: the account card; a tap picks the account, a held finger opens its menu. */
public final class AccountGridItemView extends CellView {
    public final AccountCardView cardView;
    public final ConstraintLambda pressListener;
    public final ConstraintLambda selectionListener;
    /** A finger held on the tile: the account's menu (IconMenuItem.bindGridCell, CellBinder kind 1). */
    public final CellBinder longPressListener;
    public MAccount account;

    public AccountGridItemView(NavigationActivity context, ConstraintLambda pressListener, ConstraintLambda selectionListener, CellBinder longPressListener) {
        super(context, new ConstraintParams(-1, -2), 0);
        this.pressListener = pressListener;
        this.selectionListener = selectionListener;
        this.longPressListener = longPressListener;
        cardView = new AccountCardView(context, DensityUtils.dpToPx(104));
        // The card's width:height is the list's (126:82): the balance above the address.
        ConstraintParams cardParams = new ConstraintParams(-1, 0);
        cardParams.dimensionRatio = "126:82";
        addView(cardView, cardParams);
        setOnClickListener(this::onTap);
        setOnLongClickListener(view -> {
            if (account != null) {
                longPressListener.invoke(this, this, account);
            }
            return true;
        });
    }

    private void onTap(View view) {
        pressListener.invoke(this);
        if (account != null) {
            selectionListener.invoke(account);
        }
    }

    public final void setAccount(MAccount account) {
        this.account = account;
        cardView.setAccount(account);
    }
}
