/*
 * Produces one value from three flow arguments, picking the branch by caseIndex. One branch pairs
 * the swap wallet state with the input state into a UI input state. The other builds the dapp list
 * for one token type, with a header in front. The bound receiver only has to be non-null.
 */
package app.swap;

import app.explore.DappItem;
import app.explore.DappsHeaderItem;
import app.explore.DappsViewModel;
import app.swap.estimate.SwapInputState;
import app.swap.estimate.SwapUiInputState;
import app.swap.estimate.SwapWalletState;
import app.torrerel.air.walletcore.moshi.ApiDapp;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.AdaptedFunctionReference;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DappListMapper extends AdaptedFunctionReference implements Function3 {
    public final int caseIndex;

    public DappListMapper(int i, Object receiver, Class owner, String name, String sig, int i2) {
        super(i, receiver, owner, name, sig, 4);
        caseIndex = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = caseIndex;
        Object receiver = this.receiver;
        switch (i) {
            case 0:
                SwapWalletState walletState = (SwapWalletState) obj;
                SwapInputState inputState = (SwapInputState) obj2;
                Continuation walletContinuation = (Continuation) obj3;
                ((SwapStateHolder) receiver).getClass();
                // A null wallet state yields null, so no UI state exists until wallet data does.
                return walletState == null ? null : new SwapUiInputState(walletState, inputState);
            default:
                String tokenType = (String) obj;
                Map<String, List<ApiDapp>> dappsMap = (Map<String, List<ApiDapp>>) obj2;
                Continuation dappsContinuation = (Continuation) obj3;
                ((DappsViewModel) receiver).getClass();
                
                ArrayList result = null;
                // A null token type, a null map or no entry for the type all give null rather than
                // an empty list.
                if (tokenType != null && dappsMap != null) {
                    List<ApiDapp> sublist = dappsMap.get(tokenType);
                    if (sublist != null) {
                        ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(sublist, 10));
                        int idx = 0;
                        for (ApiDapp item : sublist) {
                            int i3 = idx + 1;
                            // idx only goes negative once the count passes Integer.MAX_VALUE, and
                            // an index overflow is then thrown.
                            if (idx < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            // The flag marks the last entry: for three dapps it is false, false,
                            // true.
                            list.add(new DappItem(item, idx == sublist.size() - 1));
                            idx = i3;
                        }
                        ArrayList mutableItems = (ArrayList) CollectionsKt.toMutableList((java.util.Collection) list);
                        // The header goes at position 0, so three dapps give four items: the
                        // header, then the three entries in list order.
                        mutableItems.add(0, new DappsHeaderItem());
                        result = mutableItems;
                    }
                }
                return result;
        }
    }
}
