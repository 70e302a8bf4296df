package app.core;

import activity.AssetLookup;
import app.chain.view.ImageContent;
import app.chain.view.UrlModel;
import chains.Chain;
import token.Token;
import wallet.TokenInfo;

/**
 * The picture of a swap or send asset: the image of the known token with its slug, and the icon
 * of the asset's chain as a badge when asked for. An asset with no known image gets the
 * placeholder.
 */
public final class TokenImageContent {
    private TokenImageContent() {
    }

    public static ImageContent from(Token token, boolean showChain) {
        TokenInfo info = AssetLookup.find(token.getId(), false);
        String image = info != null ? info.image : null;
        Chain chain = showChain ? token.getChain() : null;
        int badge = chain != null ? chain.getIconRes() : 0;
        // Mask 60 takes the defaults for all but the image and the badge, as TokenImages does.
        return new ImageContent(new UrlModel(image != null ? image : ""), badge, 0, null, null, 60);
    }
}
