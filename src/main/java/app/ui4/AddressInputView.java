/*
 * Contract for an address input widget that can be shown, hidden, faded in, cleared, exposed as a
 * CellView and filled from an account plus text.
 */
package app.ui4;

import app.torrerel.air.walletcore.models.MAccount;
import app.ui3.CellView;

public interface AddressInputView
{
    void clear();

    CellView getAsCell();

    int getHorizontalScrollOffset();

    void hide();

    void setAccount(final MAccount account, final String text);

    void setFadeInPercent(final float percent);

    void show();
}
