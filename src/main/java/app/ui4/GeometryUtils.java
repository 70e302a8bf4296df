package app.ui4;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.torrerel.air.walletcore.models.MAccount;
import com.tonorganizationae.wallet.R;
import wallet.AccountType;

/**
 * The small badge after an account's name: the ledger icon for a hardware account, the eye for a
 * view-only one; gone for every other account.
 */
public final class GeometryUtils extends AppCompatImageView {
    public GeometryUtils(Context context) {
        super(context);
        setId(View.generateViewId());
        setScaleType(ScaleType.FIT_START);
        setVisibility(View.GONE);
    }

    public final void bind(MAccount account) {
        AccountType type = account != null ? account.accountType : null;
        if (type == AccountType.HARDWARE) {
            setImageResource(R.drawable.ic_wallet_ledger);
            setVisibility(View.VISIBLE);
        } else if (type == AccountType.VIEW) {
            setImageResource(R.drawable.ic_wallet_eye);
            setVisibility(View.VISIBLE);
        } else {
            setImageDrawable(null);
            setVisibility(View.GONE);
        }
    }
}
