/*
 * Adapts the owner menu item's cell-binding methods to a three-argument Kotlin function. Each call
 * receives a cell, its view and an account, checks each for null, and forwards them to bindCell
 * for kind 0 or to bindGridCell for any other kind. Arguments are cast to the types the kind
 * expects, so a cell from the other layout throws ClassCastException.
 */
package accountview;

import app.torrerel.air.walletcore.models.MAccount;

import app.ui3.ThemedConstraintLayout;

import mc.AccountItemView;
import accountcells.AccountGridItemView;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class CellBinder implements Function3 {
    public final IconMenuItem owner;

    public final int kind;

    public CellBinder(IconMenuItem iconMenuItem, int i) {
        this.kind = i;
        this.owner = iconMenuItem;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        IconMenuItem iconMenuItem = this.owner;
        switch (i) {
            case 0:
                AccountItemView accountItemView = (AccountItemView) obj;
                ThemedConstraintLayout themedConstraintLayout = (ThemedConstraintLayout) obj2;
                MAccount mAccount = (MAccount) obj3;
                // A null argument throws NullPointerException naming the parameter, before the
                // owner is touched.
                Objects.requireNonNull(accountItemView, "cell");
                Objects.requireNonNull(themedConstraintLayout, "view");
                Objects.requireNonNull(mAccount, "account");
                iconMenuItem.bindCell(accountItemView, themedConstraintLayout, mAccount);
                break;
            default:
                // Grid path: the first argument must be an AccountGridItemView.
                AccountGridItemView accountGridItemView = (AccountGridItemView) obj;
                ThemedConstraintLayout themedConstraintLayout2 = (ThemedConstraintLayout) obj2;
                MAccount mAccount2 = (MAccount) obj3;
                Objects.requireNonNull(accountGridItemView, "cell");
                Objects.requireNonNull(themedConstraintLayout2, "view");
                Objects.requireNonNull(mAccount2, "account");
                iconMenuItem.bindGridCell(accountGridItemView, themedConstraintLayout2, mAccount2);
                break;
        }
        return Unit.INSTANCE;
    }
}
