package assets;

import wallet.TokenInfo;

/** An asset action about one token. */
public final class TokenTarget extends AssetTarget {
    public final TokenInfo token;

    public TokenTarget(TokenInfo token) {
        this.token = token;
    }

    @Override
    public String getId() {
        return "token";
    }
}
