package app.core;

import app.chain.view.ImageContent;
import app.chain.view.UrlModel;
import app.torrerel.air.walletcore.moshi.ApiTokenWithPrice;

import chains.Chain;

import wallet.TokenInfo;

/**
 * The picture of a token: its image, with the icon of the chain it lives on as a small badge when
 * asked for (accounts that hold several chains show it, so tokens of the same name can be told
 * apart). A token without an image gets the placeholder.
 */
public final class TokenImages {
    private TokenImages() {
    }

    public static ImageContent of(TokenInfo token, boolean showChain) {
        return content(token.image, showChain ? token.getBlockchain() : null);
    }

    /** The same for a token of the price list; the picture is the same on mainnet and testnet. */
    public static ImageContent forToken(ApiTokenWithPrice token, boolean testnet) {
        return content(token.image, token.chain);
    }

    private static ImageContent content(String image, Chain chain) {
        int badge = chain != null ? chain.getIconRes() : 0;
        // Mask 60 takes the defaults for all but the image and the badge.
        return new ImageContent(new UrlModel(image != null ? image : ""), badge, 0, null, null, 60);
    }
}
