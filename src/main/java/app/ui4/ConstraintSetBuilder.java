package app.ui4;

import android.content.Context;

import app.chain.view.AvatarView;
import app.chain.view.ImageContent;
import app.core.TokenImages;
import app.torrerel.air.walletcore.models.MAccount;
import app.torrerel.air.walletcore.moshi.MApiTransaction;
import activity.AccountRegistry;
import activity.AssetLookup;
import wallet.TokenInfo;

/**
 * The token avatar at the top of a transaction's details: the image of the transaction's token
 * with a chain badge of chainSize px. An unknown token resets it.
 */
public final class ConstraintSetBuilder extends AvatarView {
    public ConstraintSetBuilder(Context context, int size, int chainSize) {
        super(context);
        setMinimumWidth(size);
        setMinimumHeight(size);
        setChainSize(chainSize);
    }

    /** Shows the token of transaction, or resets when the token is not known. */
    public final void bind(MApiTransaction.Transaction transaction) {
        TokenInfo token = AssetLookup.find(transaction.slug, false);
        if (token == null) {
            reset(this);
            return;
        }
        MAccount account = AccountRegistry.current;
        ImageContent image = TokenImages.of(token, account != null && account.isMultichain());
        setContent(image, null);
    }

    public static void reset(ConstraintSetBuilder avatar) {
        avatar.reset();
    }
}
