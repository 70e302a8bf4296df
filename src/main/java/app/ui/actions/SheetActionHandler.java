/*
 * Dispatches the callbacks of a transaction details screen through one Function1, choosing the
 * behaviour by the case number fixed at construction. Cases 0 to 10 cast the argument to a String
 * or a ConstraintAligner and then either dismiss the top navigation, start the decryptComment RPC,
 * or lay out the host's views from system-bar insets and dp paddings. Any other case number reads
 * the argument as a WalletAction and then toggles the bottom sheet, opens a prefilled send or swap
 * screen, or shares an explorer link. All the data comes from the host, and every branch returns
 * Unit unless it throws.
 */
package app.ui.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.Insets;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import app.torrerel.air.walletcore.moshi.MApiTransaction;

import network.CurrencyResolver;
import app.wallet.ui2.KeyedAction;
import app.wallet.ApiBridge;
import app.wallet.CollectWebView;
import app.wallet.RpcCall;
import chains.Chain;
import chains.AccountTypes;
import common.AmountMapper;
import app.core2.ActionConfig;
import config.AppLinks;
import activity.AccountRegistry;
import activity.AssetLookup;
import kotlin.NoWhenBranchMatchedException;
import functions.Action;
import callbacks.ResultCallback;
import localization.Strings;
import api.JsonArgsBuilder;
import token.Amount;
import app.torrerel.air.walletcore.moshi.MApiTransaction;
import app.nav.NavigationActivity;
import app.nav.PresentAnimation;
import app.nav.NavigationController;
import app.nav.SheetConfig;
import app.dapp.ui.InitialValues;
import app.swap.SwapFragment;
import wallet.TokenInfo;
import app.ui3.DismissAnimation;
import app.ui4.WalletAction;
import app.core.Dimens;
import app.ui3.ConstraintAligner;
import app.ui3.ThemedConstraintLayout;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Callbacks of the transaction details screen, selected by {@link #caseId}.
 */
public final class SheetActionHandler implements Function1<Object, Object> {

    /**
     * Screen whose views, insets, transaction and account id every case reads; the handler keeps
     * no other state.
     */
    public final TransactionDetailsScreen host;

    /**
     * One instance is made per callback site, and caseId chooses which switch branch invoke runs,
     * so the argument passed later must have the type that case casts to.
     */
    public SheetActionHandler(TransactionDetailsScreen host, int caseId) {
        this.caseId = caseId;
        this.host = host;
    }

    /**
     * Values 0 to 10 select a dedicated branch; any other value falls to the WalletAction branch.
     */
    public final int caseId;

    /**
     * The argument's runtime type depends on caseId: a String for 0, 4 and 8, a ConstraintAligner
     * for the other numbered cases, and a WalletAction for the default. A mismatch throws
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        int caseId = this.caseId;
        // The share link stays null unless the share branch can build it.
        String url = null;
        // Insets default to 0 when there is no navigation controller or it reports no system-bar
        // insets.
        int topInset = 0;
        int bottomInset = 0;
        Unit unit = Unit.INSTANCE;
        final TransactionDetailsScreen host = this.host;
        switch (caseId) {
            case 0:
                // The string is wrapped in a KeyedAction with key 1 and handed to the dismissal,
                // which presumably runs it after the screen closes. If the activity is gone,
                // nothing happens.
                final String call_dialog = (String) obj;
                NavigationActivity activity = host.getActivity();
                if (activity != null) {
                    final KeyedAction action = new KeyedAction(1, call_dialog);
                    activity.dismissTopNavigation(app.nav.DismissAnimation.DEFAULT, true, action);
                }
                return unit;

            case 1:
                // Pins the background layer to the bottom system-bar inset and indents it from the
                // start and end insets by the horizontal padding.
                final ConstraintAligner constraintAligner = (ConstraintAligner) obj;
                ThemedConstraintLayout backgroundLayer = host.getBackgroundLayer();
                NavigationController navigation = host.navigationController;
                if (navigation != null) {
                    final Insets insets = navigation.getSystemBars();
                    if (insets != null) {
                        bottomInset = insets.bottom;
                    }
                }
                constraintAligner.toBottomPx(backgroundLayer, bottomInset);
                int dp = Dimens.dpToPx(ActionConfig.horizontalPadding);
                constraintAligner.toStartPx(backgroundLayer, host.startInset() + dp);
                int dp2 = Dimens.dpToPx(ActionConfig.horizontalPadding);
                constraintAligner.toEndPx(backgroundLayer, host.endInset() + dp2);
                // The addresses section may not exist, so it is aligned only when present, with
                // the same start and end offsets as the background layer.
                ThemedConstraintLayout themedConstraintLayout = host.addressesSection;
                if (themedConstraintLayout != null) {
                    int dp22 = Dimens.dpToPx(ActionConfig.horizontalPadding);
                    constraintAligner.toStartPx(themedConstraintLayout, host.startInset() + dp22);
                    int dp3 = Dimens.dpToPx(ActionConfig.horizontalPadding);
                    constraintAligner.toEndPx(themedConstraintLayout, host.endInset() + dp3);
                }
                return unit;

            case 2:
                // Places the scroll layout 64dp plus the top inset below the top and sizes it to
                // fill the rest of the nav container.
                final ConstraintAligner constraintAligner2 = (ConstraintAligner) obj;
                ThemedConstraintLayout scrollLayout = host.getScrollLayout();
                NavigationController navigation2 = host.navigationController;
                if (navigation2 != null) {
                    final Insets insets2 = navigation2.getSystemBars();
                    if (insets2 != null) {
                        topInset = insets2.top;
                    }
                }
                constraintAligner2.toTopPx(scrollLayout, Dimens.dpToPx(64) + topInset);
                final int id = host.getScrollLayout().getId();
                NavigationActivity activity2 = host.getActivity();
                // Throws NullPointerException if the screen is detached, because the container
                // height is needed for the layout height.
                Objects.requireNonNull(activity2);
                int height = activity2.getNavContainer().getHeight();
                // The top inset is read again here and has the same value as topInset above.
                int currentTopInset = 0;
                NavigationController navigation3 = host.navigationController;
                if (navigation3 != null) {
                    Insets insets3 = navigation3.getSystemBars();
                    if (insets3 != null) {
                        currentTopInset = insets3.top;
                    }
                }
                int dp4 = Dimens.dpToPx(64);
                // The height is the container height minus the inset minus 64dp, matching the top
                // offset so the layout ends at the container bottom. For example, with a height of
                // 2000, an inset of 80 and 64dp converting to 168 px, the result is 1752.
                constraintAligner2.getConstraint(id).layout.mHeight = height - currentTopInset - dp4;
                return unit;

            case 3:
                final ConstraintAligner constraintAligner3 = (ConstraintAligner) obj;
                final NestedScrollView nestedScrollView = (NestedScrollView) host.scrollViewLazy.getValue();
                // Lazily creates the scroll view if needed and constrains it to all four edges.
                ConstraintAligner.allEdges(constraintAligner3, nestedScrollView);
                return unit;

            case 4:
                // Same dismissal as case 0.
                final String call_dialog2 = (String) obj;
                NavigationActivity activity3 = host.getActivity();
                if (activity3 != null) {
                    final KeyedAction action2 = new KeyedAction(1, call_dialog2);
                    activity3.dismissTopNavigation(app.nav.DismissAnimation.DEFAULT, true, action2);
                }
                return unit;

            case 5:
                // Same layout as case 2: the scroll layout sits 64dp plus the top inset down, and
                // its height fills what remains of the container.
                final ConstraintAligner constraintAligner4 = (ConstraintAligner) obj;
                ThemedConstraintLayout scrollLayout2 = host.getScrollLayout();
                NavigationController navigation4 = host.navigationController;
                if (navigation4 != null) {
                    final Insets insets4 = navigation4.getSystemBars();
                    if (insets4 != null) {
                        topInset = insets4.top;
                    }
                }
                constraintAligner4.toTopPx(scrollLayout2, Dimens.dpToPx(64) + topInset);
                final int id2 = host.getScrollLayout().getId();
                NavigationActivity activity4 = host.getActivity();
                Objects.requireNonNull(activity4);
                int height2 = activity4.getNavContainer().getHeight();
                int currentTopInset2 = 0;
                NavigationController navigation5 = host.navigationController;
                if (navigation5 != null) {
                    Insets insets5 = navigation5.getSystemBars();
                    if (insets5 != null) {
                        currentTopInset2 = insets5.top;
                    }
                }
                int dp5 = Dimens.dpToPx(64);
                constraintAligner4.getConstraint(id2).layout.mHeight = height2 - currentTopInset2 - dp5;
                return unit;

            case 6:
                // Stacks the fee label and detail rows vertically: the label 16dp from the top,
                // each row under its predecessor, and the last row on the bottom.
                final ConstraintAligner constraintAligner5 = (ConstraintAligner) obj;
                constraintAligner5.toTop(host.getFeeLabel(), 16.0f);
                ArrayList arrayList = host.detailRows;
                int index = 0;
                // The first row hangs below the fee label. Each later row hangs below the previous
                // one, which is fetched by stepping index back one before it is restored to next.
                // With rows A, B and C, A goes under the label, B under A and C under B.
                for (Object entry : arrayList) {
                    int next = index + 1;
                    final DismissAnimation dismissAnimation = (DismissAnimation) entry;
                    if (index == 0) {
                        constraintAligner5.topToBottom(dismissAnimation, host.getFeeLabel(), 0.0f);
                    } else {
                        index = index - 1;
                        Object previous = arrayList.get(index);
                        constraintAligner5.topToBottom(dismissAnimation, (View) previous, 0.0f);
                    }
                    constraintAligner5.toCenterX(dismissAnimation, 0.0f);
                    index = next;
                }
                // CollectionsKt.last throws NoSuchElementException when detailRows is empty, so
                // this case needs at least one row.
                constraintAligner5.toBottom((View) CollectionsKt.last(arrayList), 0.0f);
                constraintAligner5.toStart(host.getFeeLabel(), 20.0f);
                return unit;

            case 7:
                final ConstraintAligner constraintAligner6 = (ConstraintAligner) obj;
                // Throws if the swap view has not been created; it is centred with 24 and 21 as
                // its top and bottom margins.
                final SwapTransactionView swapTransactionView = host.swapView;
                Objects.requireNonNull(swapTransactionView);
                constraintAligner6.toCenterX(swapTransactionView, 0.0f);
                constraintAligner6.toTop(swapTransactionView, 24.0f);
                constraintAligner6.toBottom(swapTransactionView, 21.0f);
                return unit;

            case 8:
                // The argument is the pin, sent with the current account id and the serialized
                // transaction, in that order, as the JSON arguments of decryptComment.
                final String pin = (String) obj;
                final String currentAccountId = AccountRegistry.currentAccountId();
                // Throws NullPointerException when no account is current.
                Objects.requireNonNull(currentAccountId);
                final MApiTransaction tx = host.transaction;
                final JsonArgsBuilder jsonArgsBuilder = new JsonArgsBuilder();
                jsonArgsBuilder.addString(currentAccountId);
                jsonArgsBuilder.addValue(tx, MApiTransaction.class);
                jsonArgsBuilder.addString(pin);
                final String json = jsonArgsBuilder.toJson();
                // The screen callback with key 7 is wrapped in ResultCallback key 4, which
                // receives the String result of the RPC.
                callback.Action screenCallback = new callback.Action(7, host);
                ResultCallback resultAction = new ResultCallback(4, screenCallback);
                CollectWebView webView = ApiBridge.webView;
                // Without a bridge web view the request is silently dropped, and no callback
                // fires.
                if (webView != null) {
                    webView.callRpc("decryptComment", json, new RpcCall(resultAction, "decryptComment", webView, json, String.class));
                }
                return unit;

            case 9:
                final ConstraintAligner constraintAligner7 = (ConstraintAligner) obj;
                // Caps the status text width at the actions container width minus the fee text
                // width minus 38dp. For example, 1000 - 300 - 100 leaves 600 px. It relies on both
                // views already being measured.
                constraintAligner7.constrainWidth(host.getStatusText().getId(), host.getActionsContainer().getWidth() - host.getFeeText().getWidth() - Dimens.dpToPx(38));
                return unit;

            case 10:
                final ConstraintAligner constraintAligner8 = (ConstraintAligner) obj;
                // Attaches the status text to the end edge and passes 0 as its width instead of
                // the fixed cap of case 9.
                constraintAligner8.toEnd(host.getStatusText(), 0.0f);
                constraintAligner8.constrainWidth(host.getStatusText().getId(), 0);
                return unit;

            default:
                final Context context = host.context;
                final WalletAction identifier = (WalletAction) obj;
                // Branches on the WalletAction ordinal; only ordinals 8, 9 and 10 are handled, and
                // any other ordinal throws Error.
                switch (identifier.ordinal()) {
                    case 8:
                        ViewGroup.LayoutParams layoutParams = host.getContainer().getLayoutParams();
                        // The behaviour is looked up only when the container sits in a
                        // CoordinatorLayout with a BottomSheetBehavior; otherwise the action does
                        // nothing.
                        CoordinatorLayout.LayoutParams c = layoutParams instanceof CoordinatorLayout.LayoutParams ? (CoordinatorLayout.LayoutParams) layoutParams : null;
                        CoordinatorLayout.Behavior behavior = c != null ? c.getBehavior() : null;
                        BottomSheetBehavior bottomSheetBehavior = behavior instanceof BottomSheetBehavior ? (BottomSheetBehavior) behavior : null;
                        if (bottomSheetBehavior != null) {
                            // Toggles between the half-expanded state (6) and fully expanded (3);
                            // any state other than half-expanded goes to half-expanded.
                            if (bottomSheetBehavior.getState() == 6) {
                                bottomSheetBehavior.setState(3);
                            } else {
                                bottomSheetBehavior.setState(6);
                            }
                        }
                        break;

                    case 9:
                        NavigationActivity activity5 = host.getActivity();
                        Objects.requireNonNull(activity5);
                        // A new navigation stack is built, given a root that depends on the
                        // transaction kind, and presented only if the host still has an activity.
                        final NavigationController navigationController = new NavigationController(activity5, SheetConfig.DEFAULT);
                        MApiTransaction currentTransaction = host.transaction;
                        if (currentTransaction instanceof MApiTransaction.Transaction) {
                            final MApiTransaction.Transaction transaction = (MApiTransaction.Transaction) currentTransaction;
                            final String assetIdentifier = transaction.slug;
                            final TokenInfo tokenInfo = AssetLookup.find(assetIdentifier, false);
                            // Unknown tokens and NFT transfers open nothing, because the break
                            // leaves the controller without a root and unpresented.
                            if (tokenInfo == null || transaction.isNft()) {
                                break;
                            }
                            final String address = transaction.getPeerAddress();
                            BigInteger bigIntegerAbs = transaction.amount.abs();
                            MathContext mathcontext = MathContext.UNLIMITED;
                            // The raw integer amount is scaled by the token's decimals. For
                            // example, a transfer of -1500000000 with 9 decimals becomes
                            // "1.500000000". UNLIMITED precision keeps the digits exact.
                            String plainString = new BigDecimal(bigIntegerAbs, tokenInfo.decimals, mathcontext).toPlainString();
                            final String comment = transaction.comment;
                            // The send screen is prefilled with the peer address, the positive
                            // amount and the original comment.
                            InitialValues initialValues = new InitialValues(20, address, plainString, comment);
                            navigationController.setRoot(new app.dapp.ui.SwapFragment(context, assetIdentifier, initialValues));
                        } else if (currentTransaction instanceof MApiTransaction.Swap) {
                            MApiTransaction.Swap swap = (MApiTransaction.Swap) currentTransaction;
                            final TokenInfo tokenInfo2 = swap.getFromToken();
                            if (tokenInfo2 == null) {
                                break;
                            }
                            final TokenInfo tokenInfo3 = swap.getToToken();
                            if (tokenInfo3 == null) {
                                break;
                            }
                            // A swap opens the swap screen with the same from and to tokens and
                            // the absolute source amount; it opens nothing if either token is
                            // unknown.
                            final Amount amountFromAsset = AmountMapper.toAmount(tokenInfo2);
                            Amount amountFromAsset2 = AmountMapper.toAmount(tokenInfo3);
                            Double amount = Math.abs(swap.fromAmount);
                            navigationController.setRoot(new SwapFragment(context, amountFromAsset, amountFromAsset2, amount));
                        } else {
                            // The transaction must be either a plain transaction or a swap; any
                            // other subtype throws.
                            throw new NoWhenBranchMatchedException();
                        }
                        NavigationActivity activity6 = host.getActivity();
                        if (activity6 != null) {
                            activity6.presentNavigation(navigationController, PresentAnimation.DEFAULT, true, new ActionMenuItem(host, 0));
                        }
                        break;

                    case 10:
                        // Shares a plain-text explorer link for the transaction through the system
                        // chooser.
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("text/plain");
                        MApiTransaction tx2 = host.transaction;
                        String accountId = host.showingAccountId;
                        final chain.Chain network = CurrencyResolver.resolve(accountId);
                        final String hash = tx2.getHash();
                        // The link stays null when the hash or the chain is unknown
                        shareUrl:
                        {
                            if (hash != null && hash.length() != 0) {
                                TokenInfo tokenInfo4 = AssetLookup.find(tx2.getAssetId(), false);
                                Chain blockchain;
                                // The chain comes from the asset's token info. If the token is
                                // unknown, only swaps fall back to Chain.ton, and any other
                                // transaction gets no link.
                                if ((tokenInfo4 != null ? tokenInfo4.chain : null) != null) {
                                    final String chainName = tokenInfo4.chain;
                                    blockchain = AccountTypes.fromKey(chainName);
                                    if (blockchain == null) {
                                        break shareUrl;
                                    }
                                } else {
                                    if (!(tx2 instanceof MApiTransaction.Swap)) {
                                        break shareUrl;
                                    }
                                    blockchain = Chain.ton;
                                }
                                // Builds https on the explorer host with the path tx, chain name,
                                // hash, plus testnet=true when the shown account is on the test
                                // network.
                                final Uri.Builder builderAppendPath = new Uri.Builder().appendPath("tx").appendPath(blockchain.name()).appendPath(hash);
                                Objects.requireNonNull(builderAppendPath);
                                builderAppendPath.scheme("https").authority(AppLinks.explorerHost);
                                if (network == chain.Chain.TESTNET) {
                                    builderAppendPath.appendQueryParameter("testnet", "true");
                                }
                                url = builderAppendPath.build().toString();
                            }
                        }
                        // When no link could be built, the text extra is null and the chooser is
                        // still shown.
                        intent.putExtra("android.intent.extra.TEXT", url);
                        final Context context2 = host.getActivity();
                        // Sharing needs a live activity; without one, the intent is discarded.
                        if (context2 != null) {
                            String stringPlain = Strings.localize("Share");
                            Intent chooser = Intent.createChooser(intent, stringPlain);
                            context2.startActivity(chooser);
                        }
                        break;

                    default:
                        // Any WalletAction ordinal other than 8, 9 or 10 fails here.
                        throw new Error();
                }
                return unit;
        }
    }
}
