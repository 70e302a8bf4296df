package app.selmeza;

import app.torrerel.air.walletcore.moshi.MRpcUnlockResult;
import app.wallet.RpcError;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import localization.Strings;
import theme.ColorResolver;
import theme.ColorRole;

/**
 * The reply to unlockRpcApiKey for one field row (PasscodeCallback kind 5): an accepted passcode
 * shows the field's API key, editable when the row asked for it; anything else shows why not.
 */
public final class RpcUnlockHandler implements Function2 {
    public final RpcFieldRow entry;
    public final RpcChainScreen screen;
    /** The passcode the key was unlocked with. */
    public final String password;
    public final Boolean isEnabled;

    public RpcUnlockHandler(RpcFieldRow entry, RpcChainScreen screen, String password, Boolean isEnabled) {
        this.entry = entry;
        this.screen = screen;
        this.password = password;
        this.isEnabled = isEnabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MRpcUnlockResult result = (MRpcUnlockResult) obj;
        RpcError error = (RpcError) obj2;
        if (error == null && result != null && result.getOk()) {
            entry.unlockApiKey(result.getApiKey(), Boolean.TRUE.equals(isEnabled));
        } else {
            String message = error != null ? error.getMessage() : null;
            entry.showMessage(ColorResolver.resolve(ColorRole.Red), message != null ? message : Strings.text("Wrong passcode"));
        }
        return Unit.INSTANCE;
    }
}
