package app.common;

import app.torrerel.air.walletcore.moshi.MWalletPermission;

/** Keys that name a wallet permission independently of its display fields. */
public final class NameUtils {

    private NameUtils() {
    }

    /**
     * The key of a permission: its kind, chain and the addresses it binds (token and spender for an
     * approval, the delegate for a delegation). Two entries with the same key are one permission.
     */
    public static String keyOf(MWalletPermission item) {
        if (item instanceof MWalletPermission.Approval) {
            MWalletPermission.Approval approval = (MWalletPermission.Approval) item;
            return "approval:" + approval.chain + ":" + approval.tokenAddress + ":" + approval.spenderAddress;
        }
        MWalletPermission.Delegation delegation = (MWalletPermission.Delegation) item;
        return "delegation:" + delegation.chain + ":" + delegation.delegateAddress;
    }
}
