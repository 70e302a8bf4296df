/*
 * Bundles many unrelated two-argument callbacks into one Function2 type, where the integer passed
 * to the constructor picks which branch of invoke runs on every call. Some branches react to an
 * account-switch result by posting an unlocked event or by failing. Others fold coroutine context
 * elements into a string, a merged context, a count or a single element, or trim numeric text. Two
 * present an NFT-related screen on whichever navigation controller is frontmost. The only state an
 * instance holds is its fixed selector, so one object can be invoked any number of times.
 */
package app.wallet.action;

import kotlin.coroutines.CombinedContext;
import kotlin.collections.CollectionsKt;
import android.content.Context;

import app.torrerel.air.walletcore.models.MAccount;
import app.torrerel.air.walletcore.moshi.ApiNft;

import app.wallet.ApiBridge;
import app.wallet.RpcError;
import app.wallet.WalletUnlockedEvent;

import app.wallet.ui3.AddressInputHost;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.ThreadContextElement;

import logging.LogCategory;
import logging.Logger2;
import logging.SwitchMaps;

import messages.LazyMessage;

import chains.Chain;

import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.nav.TabBarController;

import ui.ChainHolder;
import ui.NftPreview;

import wallet.ErrorCode;

import app.display.TextFormatUtils;

public final class ActionDispatcher implements Function2 {
    /**
     * Fixed at construction. Values 0 to 21 each have a case, and any other value falls to the
     * default, which returns Unit.
     */
    public final int kind;

    public ActionDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                return unit;
            case 1:
                ApiBridge apiBridge = ApiBridge.instance;
                return unit;
            case 2:
                return unit;
            case 3:
                MAccount mAccount = (MAccount) obj;
                // Only a non-null account triggers the event; a null account is ignored and Unit
                // is still returned.
                if (mAccount != null) {
                    ApiBridge.post(new WalletUnlockedEvent(false));
                }
                return unit;
            case 4:
                MAccount mAccount2 = (MAccount) obj;
                ErrorCode errorCode = (ErrorCode) obj2;
                // Either a missing account or any error code counts as failure. The message is
                // logged lazily under the account category, and a plain Exception is thrown
                // through rethrow, so it escapes even though invoke declares no checked exception.
                if (mAccount2 == null || errorCode != null) {
                    ArrayList lines = new ArrayList();
                    lines.add(SwitchMaps.categoryIndex[0] != 1 ? "<redacted>" : "activateAccount: Failed to switch to deeplink account");
                    Logger2.logLazy(LogCategory.ACCOUNT, new LazyMessage(29, lines));
                    throw rethrow(new Exception("Switch-Back Account Failure"));
                }
                // Reached only with a non-null account and no error code.
                ApiBridge.post(new WalletUnlockedEvent(false));
                return unit;
            case 5:
                return unit;
            case 6:
                String str = (String) obj;
                int intValue = ((Integer) obj2).intValue();
                // A null input fails here with the Kotlin null-check exception before any
                // trimming. The integer from the second argument becomes the trimmer's first
                // argument. This branch passes true and selector 7 passes false; the two are
                // otherwise the same.
                Intrinsics.checkNotNullParameter(str, "input");
                return TextFormatUtils.trimWithDecimalPriority(intValue, true, str);
            case 7:
                String str2 = (String) obj;
                int intValue2 = ((Integer) obj2).intValue();
                Intrinsics.checkNotNullParameter(str2, "input");
                return TextFormatUtils.trimWithDecimalPriority(intValue2, false, str2);
            case 8:
                String str3 = (String) obj;
                Element element = (Element) obj2;
                Intrinsics.checkNotNullParameter(str3, "acc");
                Intrinsics.checkNotNullParameter(element, "element");
                // Folds elements into a comma-separated list. An empty accumulator is replaced by
                // the element's own text, so folding A and then B gives "A" and then "A, B".
                return str3.length() == 0 ? element.toString() : str3 + ", " + element;
            case 9:
                CoroutineContext coroutineContext = (CoroutineContext) obj;
                Element element2 = (Element) obj2;
                Intrinsics.checkNotNullParameter(coroutineContext, "acc");
                Intrinsics.checkNotNullParameter(element2, "element");
                // Drops any earlier element with the same key, so the new element replaces it
                // instead of appearing twice.
                CoroutineContext minusKey = coroutineContext.minusKey(element2.getKey());
                ContinuationInterceptor.Key key = ContinuationInterceptor.Key;
                EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
                // If nothing else remains, the element alone is the whole context.
                if (minusKey == emptyContext) {
                    return element2;
                }
                ContinuationInterceptor contextElement = (ContinuationInterceptor) minusKey.get(key);
                if (contextElement == null) {
                    return new CombinedContext(minusKey, element2);
                }
                CoroutineContext minusKey2 = minusKey.minusKey(key);
                return minusKey2 == emptyContext ? new CombinedContext(element2, contextElement) : new CombinedContext(new CombinedContext(minusKey2, element2), contextElement);
            case 10:
                Boolean bool = (Boolean) obj;
                bool.booleanValue();
                return bool;
            case 11:
                CoroutineContext coroutineContext2 = (CoroutineContext) obj;
                Element element3 = (Element) obj2;
                // Selectors 11 and 12 both merge the element into the context through the
                // context's own plus.
                return coroutineContext2.plus(element3);
            case 12:
                CoroutineContext coroutineContext3 = (CoroutineContext) obj;
                Element element4 = (Element) obj2;
                return coroutineContext3.plus(element4);
            case 13:
                MAccount mAccount3 = (MAccount) obj;
                ErrorCode errorCode2 = (ErrorCode) obj2;
                if (mAccount3 == null || errorCode2 != null) {
                    throw new Error();
                }
                ApiBridge.post(new WalletUnlockedEvent(false));
                return unit;
            case 14:
                return unit;
            case 15:
                int intValue3 = ((Integer) obj).intValue();
                // Counts by adding one to the running Integer and ignores the element.
                return Integer.valueOf(intValue3 + 1);
            case 16:
                Element element5 = (Element) obj2;
                // The accumulator is an Integer count or, after a match from zero, an element, and
                // any non-Integer reads as a count of 1. Elements that are not thread-context
                // elements leave it unchanged. Starting from 0, the first thread-context element
                // becomes the result itself and each later one yields a number: 0, then the
                // element, then 2, then 3.
                int intValue4 = obj instanceof Integer ? ((Number) obj).intValue() : 1;
                if (!(element5 instanceof ThreadContextElement)) {
                    return obj;
                }
                if (intValue4 == 0) {
                    return element5;
                }
                return Integer.valueOf(intValue4 + 1);
            case 17:
                ThreadContextElement threadContextElement = (ThreadContextElement) obj;
                Element element6 = (Element) obj2;
                // Keeps the first thread-context element found. A non-null accumulator is returned
                // unchanged; otherwise the element is taken only if it is a thread-context
                // element, and null is returned if not.
                return threadContextElement != null ? threadContextElement : element6 instanceof ThreadContextElement ? (ThreadContextElement) element6 : null;
            case 18:
                return obj;
            case 19:
                NavigationController navigationController2 = (NavigationController) obj;
                List<ApiNft> list = (List) obj2;
                Intrinsics.checkNotNullParameter(navigationController2, "nav");
                Intrinsics.checkNotNullParameter(list, "nfts");
                // Only the first NFT's chain is used to build the preview over the whole list. An
                // empty list, or a first NFT without a chain, does nothing.
                ApiNft apiNft = (ApiNft) CollectionsKt.firstOrNull(list);
                if (apiNft != null) {
                    Chain chain = apiNft.chain;
                    if (chain != null) {
                        Context context = navigationController2.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                        NftPreview nftPreview = new NftPreview(context, new ChainHolder(chain), list, null);
                        NavigationActivity window = navigationController2.getParentWindow();
                        // The preview goes to the selected tab navigation of the topmost
                        // controller in the window's stack when one exists. Otherwise it goes to
                        // the topmost controller itself, and if the stack is null or empty, to the
                        // controller passed in.
                        NavigationController navigationController3 = (NavigationController) CollectionsKt.lastOrNull(window.navStack);
                        TabBarController tabBarController;
                        NavigationController selectedNavigation;
                        if (navigationController3 != null && (tabBarController = navigationController3.getTabBarController()) != null) {
                            selectedNavigation = tabBarController.selectedNavigation();
                        } else {
                            selectedNavigation = null;
                        }
                        if (selectedNavigation != null) {
                            selectedNavigation.present(nftPreview, true, null);
                        } else {
                            ArrayList arrayList2 = window.navStack;
                            if (arrayList2 != null) {
                                NavigationController topNavigation = (NavigationController) CollectionsKt.lastOrNull(arrayList2);
                                if (topNavigation != null) {
                                    navigationController2 = topNavigation;
                                }
                            }
                            navigationController2.present(nftPreview, true, null);
                        }
                    }
                }
                return unit;
            case 20:
                NavigationController navigationController4 = (NavigationController) obj;
                List<ApiNft> list2 = (List) obj2;
                Intrinsics.checkNotNullParameter(navigationController4, "nav");
                Intrinsics.checkNotNullParameter(list2, "nfts");
                // Same routing as selector 19, but any non-empty list opens the address input
                // screen, and no chain is needed.
                if (!list2.isEmpty()) {
                    Context context2 = navigationController4.getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                    AddressInputHost addressInputHost = new AddressInputHost(context2, list2);
                    NavigationActivity window2 = navigationController4.getParentWindow();
                    NavigationController navigationController5 = (NavigationController) CollectionsKt.lastOrNull(window2.navStack);
                    TabBarController tabBarController2;
                    NavigationController selectedNavigation2;
                    if (navigationController5 != null && (tabBarController2 = navigationController5.getTabBarController()) != null) {
                        selectedNavigation2 = tabBarController2.selectedNavigation();
                    } else {
                        selectedNavigation2 = null;
                    }
                    if (selectedNavigation2 != null) {
                        selectedNavigation2.present(addressInputHost, true, null);
                    } else {
                        ArrayList arrayList3 = window2.navStack;
                        if (arrayList3 != null) {
                            NavigationController topNavigation2 = (NavigationController) CollectionsKt.lastOrNull(arrayList3);
                            if (topNavigation2 != null) {
                                navigationController4 = topNavigation2;
                            }
                        }
                        navigationController4.present(addressInputHost, true, null);
                    }
                }
                return unit;
            case 21:
                RpcError rpcError = (RpcError) obj2;
                // Only a non-null error is logged, prefixed with the handler label; null leaves no
                // log entry.
                if (rpcError != null) {
                    Logger2.log(LogCategory.TON_CONNECT, "handleDeeplink: " + rpcError);
                }
                return unit;
            default:
                return unit;
        }
    }

    // Throws a checked exception from a method that does not declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
