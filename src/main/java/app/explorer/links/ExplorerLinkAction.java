/*
 * One callback type serves several balance-header actions, selected by caseIndex. Case 0 builds
 * and returns a padded, clickable view. Every other case computes a web address from the header's
 * token and account, hands it to openAccountWindow and returns Unit. Case 1 prefers a
 * block-explorer token page on the token's chain and falls back to a market-data page by symbol;
 * cases 2 to 4 and the default open market or search pages keyed by symbol or slug.
 */
package app.explorer.links;

import android.content.Context;
import android.view.View;

import chains.Chain;
import blockchain.ScanType;

import app.core.DensityUtils;

import network.CurrencyResolver;

import detail.ContainerFragment;

import java.util.Locale;

import kotlin.collections.ArraysKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;


import app.ui3.NftUiState;

import app.camera.LogFormatter;

import wallet.TokenInfo;

public final class ExplorerLinkAction implements Function0 {
    public final int caseIndex;
    public final BalanceHeaderView target;

    public ExplorerLinkAction(BalanceHeaderView target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        View obj = this.target;
        // Any caseIndex outside 0 to 4, negatives included, falls to the default branch.
        switch (this.caseIndex) {
            case 0:
                Context context = obj.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                NftUiState nftUiState = new NftUiState(context);
                // Converts 8 dp to pixels, so the padding keeps its physical size across screen
                // densities.
                int spacing = DensityUtils.dpToPx(8);
                nftUiState.setPadding(spacing, spacing, spacing, spacing);
                nftUiState.setOnClickListener(new ContainerFragment(6, nftUiState, obj));
                return nftUiState;
            case 1:
                BalanceHeaderView balanceHeaderView = (BalanceHeaderView) obj;
                TokenInfo tokenInfo = balanceHeaderView.token;
                String str = balanceHeaderView.accountId;
                // The network comes from the account id, not from the token, and is used only to
                // build the explorer base address.
                chain.Chain network = CurrencyResolver.resolve(str);
                String str2 = tokenInfo.symbol;
                String address = tokenInfo.address;
                String url;
                // Explorer token page when an address is known, otherwise the CoinMarketCap page by symbol
                if (address != null && address.length() != 0 || str2 == null) {
                    // Entered when the address is non-empty, or when there is no symbol to fall
                    // back on; a null address at this point leaves url null, so nothing opens.
                    if (address == null) {
                        url = null;
                    } else {
                        String str3 = tokenInfo.chain;
                        // An unknown chain name gives null and, like a chain without a scan type,
                        // leaves url null.
                        Chain chain = Chain.Companion.valueOfOrNull(str3);
                        if (chain == null) {
                            url = null;
                        } else {
                            ScanType scanType = chain.getScanType();
                            if (scanType == null) {
                                url = null;
                            } else {
                                switch (scanType) {
                                    case TONSCAN:
                                        url = scanType.baseUriBuilder(network).appendPath("jetton").appendPath(address).build().toString();
                                        break;
                                    case TRONSCAN:
                                        // appendEncodedPath keeps the # and / of this
                                        // fragment-style route unescaped, where appendPath would
                                        // encode them.
                                        url = scanType.baseUriBuilder(network).appendEncodedPath("#/token20").appendPath(address).build().toString();
                                        break;
                                    case SOLSCAN:
                                        url = scanType.baseUriBuilder(network).appendPath("token").appendPath(address).build().toString();
                                        break;
                                    default:
                                        // Each listed scanner uses the same token/<address> path
                                        // as the case above; any other scan type yields no link.
                                        if (ArraysKt.toSet(new ScanType[]{ScanType.ETHERSCAN, ScanType.BASESCAN, ScanType.BSCTRACE, ScanType.POLYGONSCAN, ScanType.ARBISCAN, ScanType.MONADSCAN, ScanType.SNOWTRACE, ScanType.HYPEREVMSCAN}).contains(scanType)) {
                                            url = scanType.baseUriBuilder(network).appendPath("token").appendPath(address).build().toString();
                                        } else {
                                            url = null;
                                        }
                                        break;
                                }
                            }
                        }
                    }
                } else {
                    // Example: with no address and symbol "ABC", this joins the currencies base
                    // and "ABC" with '/'.
                    url = LogFormatter.joinWithChar('/', "https://coinmarketcap.com/currencies/", str2);
                }
                // A null url is skipped, so tokens on unsupported chains open nothing.
                if (url != null) balanceHeaderView.openAccountWindow(url);
                return Unit.INSTANCE;
            case 2:
                BalanceHeaderView balanceHeaderView2 = (BalanceHeaderView) obj;
                // Uses the symbol unchanged, without the lowercasing the later cases apply.
                balanceHeaderView2.openAccountWindow("https://coinmarketcap.com/currencies/" + balanceHeaderView2.token.symbol);
                return Unit.INSTANCE;
            case 3:
                BalanceHeaderView balanceHeaderView3 = (BalanceHeaderView) obj;
                // Locale.ROOT keeps lowercasing independent of the device language; for example,
                // "TITAN" becomes "titan" rather than taking a dotless i under a Turkish locale.
                String lowerCase = balanceHeaderView3.token.slug.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                balanceHeaderView3.openAccountWindow("https://www.coingecko.com/coins/".concat(lowerCase));
                return Unit.INSTANCE;
            case 4:
                BalanceHeaderView balanceHeaderView4 = (BalanceHeaderView) obj;
                // Case 4 searches by symbol, while case 3 and the default branch use the slug.
                String lowerCase2 = balanceHeaderView4.token.symbol.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
                balanceHeaderView4.openAccountWindow("https://www.geckoterminal.com/?q=".concat(lowerCase2));
                return Unit.INSTANCE;
            default:
                BalanceHeaderView balanceHeaderView5 = (BalanceHeaderView) obj;
                String lowerCase3 = balanceHeaderView5.token.slug.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase3, "toLowerCase(...)");
                balanceHeaderView5.openAccountWindow("https://dexscreener.com/search?q=".concat(lowerCase3));
                return Unit.INSTANCE;
        }
    }

}
