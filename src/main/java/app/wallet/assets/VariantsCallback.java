/*
 * Bridges a callback-style RPC that returns grouped wallet variants into a suspended coroutine:
 * invoke resumes the waiting continuation at most once, with either the array or a failure.
 */
package app.wallet.assets;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;
import app.torrerel.air.walletcore.moshi.ApiGroupedWalletVariant;
import app.wallet.RpcError;


public final class VariantsCallback implements Function2 {
    public final CancellableContinuation continuation;

    public VariantsCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ApiGroupedWalletVariant[] apiGroupedWalletVariantArr = (ApiGroupedWalletVariant[]) obj;
        RpcError rpcError = (RpcError) obj2;
        CancellableContinuation continuation = this.continuation;
        // A cancelled or already resumed continuation is left alone, so late or repeated callbacks
        // are ignored.
        if (continuation.isActive()) {
            if (rpcError != null) {
                continuation.resumeWith(ResultKt.createFailure(new Exception(rpcError.error.message())));
            } else {
                // A null result without an error resumes with an empty array, so the caller never
                // receives null.
                continuation.resumeWith(apiGroupedWalletVariantArr != null ? apiGroupedWalletVariantArr : new ApiGroupedWalletVariant[0]);
            }
        }
        return Unit.INSTANCE;
    }
}
