package app.wallet.assets;

import app.torrerel.air.walletcore.moshi.ApiGroupedWalletVariant;
import app.wallet.RpcError;

import app.core.oe_2;

public final class VariantsCallback implements vl.c_2 {
    public final po.h continuation;

    public VariantsCallback(po.h continuation) {
        this.continuation = continuation;
    }

    @Override
    public final Object x(Object obj, Object obj2) {
        ApiGroupedWalletVariant[] apiGroupedWalletVariantArr = (ApiGroupedWalletVariant[]) obj;
        RpcError rpcError = (RpcError) obj2;
        po.h continuation = this.continuation;
        // The result is passed on only when y() returns true. Otherwise it is dropped.
        if (continuation.y()) {
            if (rpcError != null) {
                // An error becomes a failed result that carries its message. A null array with no
                // error resolves to an empty array, never to null.
                continuation.h(oe_2.a(new Exception(rpcError.error.getMessage())));
            } else {
                continuation.h(apiGroupedWalletVariantArr != null ? apiGroupedWalletVariantArr : new ApiGroupedWalletVariant[0]);
            }
        }
        return il.s_2.a;
    }
}
