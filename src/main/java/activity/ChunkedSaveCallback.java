/*
 * Completion step for a history load that retries on failure. A null array or a non-null error
 * code triggers AssetLookup.loadHistory again with one fewer remaining attempt. With none left, it
 * completes with null data and the error. On success the array, account id and period key are
 * passed to b_2.k before completing with the data.
 */
package activity;

import kotlin.jvm.functions.Function2;

import completion.Completion;
import app.display.PortfolioPeriod;
import wallet.ErrorCode;

import kotlin.Unit;

public final class ChunkedSaveCallback implements Function2 {
    public final int remainingDepth;
    public final String accountId;
    public final PortfolioPeriod chainConfig;
    public final Completion result;

    public ChunkedSaveCallback(int i, Completion completion, String str, PortfolioPeriod portfolioPeriod) {
        this.remainingDepth = i;
        this.accountId = str;
        this.chainConfig = portfolioPeriod;
        this.result = completion;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Double[][] dArr = (Double[][]) obj;
        ErrorCode errorCode = (ErrorCode) obj2;
        String str = this.accountId;
        PortfolioPeriod portfolioPeriod = this.chainConfig;
        Completion completion = this.result;
        if (dArr == null || errorCode != null) {
            int i = this.remainingDepth;
            // Example: built with remainingDepth 2, failures retry with 1 and then 0. A third
            // failure completes with null, FALSE and the error, which is null when only the array
            // was missing.
            if (i > 0) {
                AssetLookup assetLookup = AssetLookup.INSTANCE;
                AssetLookup.loadHistory(i - 1, completion, str, portfolioPeriod);
            } else {
                completion.complete(null, Boolean.FALSE, errorCode);
            }
        } else {
            com.facebook.imagepipeline.nativecode.b_2.k(str, portfolioPeriod.key, dArr);
            completion.complete(dArr, Boolean.FALSE, null);
        }
        return Unit.INSTANCE;
    }
}
