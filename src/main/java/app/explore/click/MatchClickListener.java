package app.explore.click;

import android.view.View;

import app.explore.rows.AccountRow;

/**
 * Click on a wallet row of the explore search. Kind 20 is one of the user's own wallets and goes
 * to the row's primary listener; kind 19 is a wallet found by address or domain and goes to its
 * secondary listener. Either way the listener gets the match the row was bound to.
 */
public final class MatchClickListener implements View.OnClickListener {
    public final int kind;
    public final AccountRow row;
    public final Object match;

    public MatchClickListener(int kind, AccountRow row, Object match) {
        this.kind = kind;
        this.row = row;
        this.match = match;
    }

    @Override
    public void onClick(View view) {
        if (kind == 20) {
            row.primaryListener.invoke(match);
        } else {
            row.secondaryListener.invoke(match);
        }
    }
}
