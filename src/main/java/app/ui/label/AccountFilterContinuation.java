/*
 * Coroutine body that builds account suggestions for address autocomplete. It makes three passes:
 * drop the current account; when chainName is set, keep accounts that have that chain; keep
 * accounts whose address and name pass AutoCompleteView.matchesKeyword. The survivors are returned
 * sorted by SortComparator(12). invoke builds a fresh copy through create and runs it at once, so
 * each call filters the accounts returned by ApiBridge at that moment.
 */
package app.ui.label;

import activity.AccountRegistry;
import app.core.ResultUtils;
import app.torrerel.air.walletcore.models.MAccount;
import app.wallet.ApiBridge;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import sorting.SortComparator;

public final class AccountFilterContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Null means no chain filter: every account passes the second pass, and the third pass checks
     * all of an account's chains.
     */
    public final String chainName;
    public final AutoCompleteView view;
    public final String keyword;

    public AccountFilterContinuation(String str, AutoCompleteView autoCompleteView, String str2, kotlin.coroutines.Continuation cVar) {
        super(2, cVar);
        this.chainName = str;
        this.view = autoCompleteView;
        this.keyword = str2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        AccountFilterContinuation m = new AccountFilterContinuation(this.chainName, this.view, this.keyword, completion);
        return m;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        Iterable accounts = ApiBridge.getAccounts();
        // Skip the current account
        ArrayList arrayList = new ArrayList();
        for (Object obj : accounts) {
            // The current account id is fetched again for each account compared.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(((MAccount) obj).accountId, AccountRegistry.getCurrentAccountId())) {
                arrayList.add(obj);
            }
        }
        // Keep accounts that have the filtered chain
        ArrayList arrayList2 = new ArrayList();
        for (Object obj2 : arrayList) {
            if (this.chainName != null && !((MAccount) obj2).byChain.containsKey(this.chainName)) {
            } else {
                arrayList2.add(obj2);
            }
        }
        // Keep accounts with an address matching the keyword
        ArrayList arrayList3 = new ArrayList();
        for (Object obj3 : arrayList2) {
            MAccount mAccount = (MAccount) obj3;
            boolean z = true;
            if (this.chainName != null) {
                MAccount.AccountChain chain = (MAccount.AccountChain) mAccount.byChain.get(this.chainName);
                // The previous pass ensured the chain is present, so the keyword is matched
                // against that chain's address together with the account name.
                z = AutoCompleteView.matchesKeyword(this.view, chain != null ? chain.address : null, mAccount.name, this.keyword);
            } else {
                Collection values = mAccount.byChain.values();
                // With no chain filter, an account that has no chains at all is dropped.
                if (values != null && values.isEmpty()) {
                    z = false;
                } else {
                    // The account is kept as soon as any chain's address matches, and dropped if
                    // the chains run out first. Example: with two chains where only the second
                    // matches, it is kept after two matchesKeyword calls.
                    Iterator it = values.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            z = false;
                            break;
                        } else if (AutoCompleteView.matchesKeyword(this.view, ((MAccount.AccountChain) it.next()).address, mAccount.name, this.keyword)) {
                            break;
                        }
                    }
                }
            }
            if (z) {
                arrayList3.add(obj3);
            }
        }
        return kotlin.collections.CollectionsKt.sortedWith(arrayList3, new SortComparator(12));
    }

    @Override
    public final Object invoke(Object eVar, Object cVar) {
        // The scope argument is only passed to create and not kept; the body runs with kotlin.Unit
        // as its incoming result.
        return ((AccountFilterContinuation) create((kotlinx.coroutines.CoroutineScope) eVar, (kotlin.coroutines.Continuation) cVar)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
