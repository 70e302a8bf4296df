package accountcells;

import android.view.View;

import accountview.AccountCardView;
import accountview.ConstraintLambda;
import app.core.DensityUtils;
import app.nav.NavigationActivity;
import app.torrerel.air.walletcore.models.MAccount;
import app.ui3.CellView;
import layout.ConstraintParams;

/** An account tile of the account selector's grid: the account card; a tap picks the account. */
public final class AccountGridItemView extends CellView {
    public final AccountCardView cardView;
    public final ConstraintLambda pressListener;
    public final ConstraintLambda selectionListener;
    public MAccount account;

    public AccountGridItemView(NavigationActivity context, ConstraintLambda pressListener, ConstraintLambda selectionListener) {
        super(context, new ConstraintParams(-1, -2), 0);
        this.pressListener = pressListener;
        this.selectionListener = selectionListener;
        cardView = new AccountCardView(context, DensityUtils.dpToPx(104));
        addView(cardView, new ConstraintParams(-1, -2));
        setOnClickListener(this::onTap);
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
