/*
 * One click listener serves several screens. The int kind chosen at construction selects which
 * branch of onClick runs, and target and payload are cast to the types that branch expects.
 * Branches forward the click to a host callback, open a collection popup menu, start an RPC reset
 * call through the shared web view, switch the passcode length, or toggle a chart line. Each
 * instance holds final fields, so every click uses the same pair of objects.
 */
package app.ui4;

import android.view.View;
import android.widget.ImageView;

import app.torrerel.air.walletcore.models.MCollectionTabToShow;
import app.torrerel.air.walletcore.moshi.MRpcResetResult;

import callback.Action;

import app.chain.ChainIcons;

import com.tonorganizationae.wallet.R;

import chain.Chain;

import network.CurrencyResolver;

import app.core.ViewExtensionsKt;

import app.wallet.ApiBridge;
import app.wallet.CollectWebView;
import app.wallet.RpcCall;

import app.core2.BottomSheetHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;

import api.JsonArgsBuilder;

import widget.IconView;

import app.ui3.ConstraintAnchorTarget;
import app.ui3.NftUiState;
import app.ui3.ThemeAware;

import wallet.WalletNetwork;

import blockchain.ScanType;

import app.indicator.ChartLine;
import app.indicator.ChartSettings;
import app.indicator.CheckIndicatorView;
import app.indicator.DataSeries;

import localization.Strings;

import app.collectibles.ui.AllNftsTab;
import app.collectibles.ui.CollectionFragment;
import app.collectibles.ui.CollectionLinkAction;
import app.collectibles.ui.CollectionTab;
import app.collectibles.ui.ListViewFactory;
import app.collectibles.ui.ReadOnlyTab;
import app.collectibles.ui.SingleCollectionTab;

import v5.SelectionView;

import app.selmeza.NetworkItemMenu;
import app.selmeza.RpcChainScreen;
import app.selmeza.RpcFieldRow;
import app.selmeza.RpcResultHandler;
import selmeza.SelmeZaScreen;

import theme.ColorRole;

import app.popup.menu.AnchorAlignment;
import app.popup.menu.IconConfig;
import app.popup.menu.MenuDefaults;
import app.popup.menu.PopupItem;
import app.popup.menu.TitleItem;

import ui.passcode.PasscodeScreen;

import app.chart2.PortfolioFragment;
import app.chart2.SimpleChartSection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 6 pick the matching case, and 7 or any other value falls
     * to the chart-line toggle.
     */
    public final int kind;
    /**
     * The object the click acts on. Its runtime type must match what the branch for kind casts it
     * to, or onClick throws ClassCastException.
     */
    public final Object target;
    /**
     * The second object the branch needs, such as the clicked view or the data item. It is cast
     * per branch, just like target.
     */
    public final Object payload;

    /**
     * General constructor. The caller supplies kind and must pass a target and payload whose types
     * fit that kind's branch.
     */
    public ClickHandler(ThemeAware themeAware, Object obj, int i) {
        this.kind = i;
        this.target = themeAware;
        this.payload = obj;
    }

    /**
     * Fixes kind 7, so clicks reach the chart-line toggle with the section as target and the
     * series as payload.
     */
    public ClickHandler(PortfolioFragment fragment, SimpleChartSection section, DataSeries series) {
        this.kind = 7;
        this.target = section;
        this.payload = series;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                // Case 0 hands the image view to the hosted item's callback. A null callback makes
                // the click a no-op.
                ItemHost itemHost = (ItemHost) this.target;
                ImageView imageView = (ImageView) this.payload;
                Function1 callback = itemHost.item.getCallback();
                if (callback != null) {
                    callback.invoke(imageView);
                    return;
                }
                return;
            case 1:
                // Case 1 only acts while the bar has some alpha, so taps on a fully faded bar are
                // ignored. The action reaches onAction when one is set.
                ActionBarView actionBarView = (ActionBarView) this.target;
                WalletAction walletAction = (WalletAction) this.payload;
                if (actionBarView.getAlpha() > 0.0f) {
                    Function1 actionCallback = actionBarView.onAction;
                    if (actionCallback != null) {
                        actionCallback.invoke(walletAction);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                // Case 2 builds the collection screen's overflow menu and shows it anchored to the
                // NFT state.
                CollectionFragment collectiblesScreen = (CollectionFragment) this.target;
                NftUiState nft = (NftUiState) this.payload;
                WalletNetwork network = WalletNetwork.GETGEMS;
                ArrayList arrayList = new ArrayList();
                String str = collectiblesScreen.viewModel.accountId;
                Chain.Companion.getClass();
                Chain chain = CurrencyResolver.resolve(str);
                CollectionTab collectionTab = collectiblesScreen.collection;
                // A single collection on the ton chain gets two link rows, one for the marketplace
                // and one for the explorer. Both are built from the collection address and the
                // chain resolved from the account id. A single collection on any other chain adds
                // no link rows.
                if (collectionTab instanceof SingleCollectionTab) {
                    MCollectionTabToShow mCollectionTabToShow = ((SingleCollectionTab) collectionTab).collection;
                    String address = mCollectionTabToShow.getAddress();
                    if (Intrinsics.areEqual(mCollectionTabToShow.getChain(), "ton")) {
                        arrayList.add(new PopupItem(CollectionFragment.titleItem(ChainIcons.iconFor(network), "Getgems"), false, new CollectionLinkAction(address, chain)));
                        ScanType scanType = ScanType.TONSCAN;
                        Intrinsics.checkNotNullParameter(scanType, "<this>");
                        Integer obj;
                        // The scan type is fixed to TONSCAN just above, so this switch always
                        // yields the TONSCAN icon. The default branch would give a null icon.
                        switch (scanType) {
                            case TONSCAN:
                                obj = Integer.valueOf(R.drawable.ic_tonscan);
                                break;
                            default:
                                obj = null;
                                break;
                        }
                        arrayList.add(new PopupItem(CollectionFragment.titleItem(obj, scanType.getLabel()), false, new CollectionLinkAction(chain, address)));
                    }
                } else if (Intrinsics.areEqual(collectionTab, AllNftsTab.INSTANCE)) {
                    // The all-NFTs tab offers two marketplace rows whose actions are TapAction 19
                    // and 20 rather than per-collection links.
                    arrayList.add(new PopupItem(CollectionFragment.titleItem(ChainIcons.iconFor(WalletNetwork.FRAGMENT), "Fragment"), false, new TapAction(19)));
                    arrayList.add(new PopupItem(CollectionFragment.titleItem(ChainIcons.iconFor(network), "Getgems"), false, new TapAction(20)));
                } else if (collectionTab instanceof ReadOnlyTab) {
                    // Read-only tabs and a null tab show no menu at all. Any other tab type throws
                    // NoWhenBranchMatchedException.
                    return;
                } else {
                    if (collectionTab == null) {
                        return;
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                }
                // Marks the last link row with a separator, which divides it from the Reorder and
                // Select rows added next. With no link rows the list is empty and nothing is
                // marked.
                PopupItem popupItem = (PopupItem) CollectionsKt.lastOrNull(arrayList);
                if (popupItem != null) {
                    popupItem.hasSeparator = true;
                }
                // Reorder and Select are always appended, each built by ListViewFactory on the
                // screen with kinds 13 and 14.
                arrayList.add(new PopupItem(new TitleItem(new IconConfig(Integer.valueOf(R.drawable.ic_reorder), ColorRole.PrimaryLightText, null, 12), Strings.get("Reorder"), null, null, null, null, null, 252), false, new ListViewFactory(collectiblesScreen, 13), 2));
                arrayList.add(new PopupItem(new TitleItem(new IconConfig(Integer.valueOf(R.drawable.ic_tick_30), ColorRole.PrimaryLightText, null, 12), Strings.get("Select"), null, null, null, null, null, 252), false, new ListViewFactory(collectiblesScreen, 14), 2));
                BottomSheetHelper.showPopup(nft, arrayList, -2, 0, 0, AnchorAlignment.ALIGNED, true, null, MenuDefaults.INSTANCE, null, null);
                return;
            case 3:
                // Case 3 forwards the NFT state to the selection view's onSelect, if one is set.
                SelectionView selectionView = (SelectionView) this.target;
                NftUiState nftUiState = (NftUiState) this.payload;
                Function1 actionCallback2 = selectionView.onSelect;
                if (actionCallback2 != null) {
                    actionCallback2.invoke(nftUiState);
                    return;
                }
                return;
            case 4:
                // Case 4 opens the screen's network item menu with the clicked icon as its
                // argument, when the menu exists.
                SelmeZaScreen selmeZaScreen = (SelmeZaScreen) this.target;
                IconView iconView = (IconView) this.payload;
                NetworkItemMenu networkItemMenu = selmeZaScreen.networkMenu;
                if (networkItemMenu != null) {
                    networkItemMenu.invoke(iconView);
                    return;
                }
                return;
            case 5:
                RpcChainScreen rpcResetRequest = (RpcChainScreen) this.target;
                RpcFieldRow rpcResetRow = (RpcFieldRow) this.payload;
                // Case 5 puts the row's button into loading state before the asynchronous call.
                // RpcResultHandler receives the row and the screen so it can handle the reply.
                rpcResetRow.button.setLoading(true);
                String chain2 = rpcResetRequest.chain;
                String network2 = RpcChainScreen.getRpcKey();
                String field = rpcResetRow.item.getField();
                Intrinsics.checkNotNullParameter(chain2, "chain");
                Intrinsics.checkNotNullParameter(field, "field");
                // Arguments are serialized by JsonArgsBuilder in the fixed order chain, RPC key,
                // field.
                JsonArgsBuilder jsonArgsBuilder = new JsonArgsBuilder();
                jsonArgsBuilder.addString(chain2);
                jsonArgsBuilder.addString(network2);
                jsonArgsBuilder.addString(field);
                String json = jsonArgsBuilder.toJson();
                RpcResultHandler result = new RpcResultHandler(rpcResetRow, rpcResetRequest);
                Action action2 = new Action(4, result);
                CollectWebView webView = ApiBridge.webView;
                // The call only happens when ApiBridge holds a web view. RpcCall is given the
                // method name, the args and MRpcResetResult as the reply type.
                if (webView != null) {
                    Intrinsics.checkNotNullParameter(json, "args");
                    webView.call("resetRpcOverride", json, new RpcCall(action2, "resetRpcOverride", webView, json, MRpcResetResult.class));
                    return;
                }
                return;
            case 6:
                PasscodeScreen passcodeScreen = (PasscodeScreen) this.target;
                ConstraintAnchorTarget constraintAnchorTarget = (ConstraintAnchorTarget) this.payload;
                // Case 6 clears the typed digits first, then swaps the length between 4 and 6, and
                // the label offers the other length. Example: at 4 the length becomes 6 and the
                // label reads Use 4-digit Passcode. Any length other than 4 switches to 4.
                passcodeScreen.getPasscodeInput().setPasscode("");
                if (passcodeScreen.getPasscodeInput().getPassLength() == 4) {
                    passcodeScreen.getPasscodeInput().setPassLength(6);
                    constraintAnchorTarget.setText(Strings.get("Use 4-digit Passcode"));
                    return;
                }
                passcodeScreen.getPasscodeInput().setPassLength(4);
                constraintAnchorTarget.setText(Strings.get("Use 6-digit Passcode"));
                return;
            default:
                // The default case (kind 7) toggles one series line of the chart. lineEnabledById
                // maps a series id to its enabled flag, and checkBoxes maps an id to its indicator
                // view.
                SimpleChartSection simpleChartSection = (SimpleChartSection) this.target;
                String itemID = ((DataSeries) this.payload).id;
                LinkedHashMap linkedHashMap = simpleChartSection.lineEnabledById;
                LinkedHashMap linkedHashMap2 = simpleChartSection.checkBoxes;
                // True when the line is explicitly disabled, so this click enables it and the same
                // flag becomes the stored value. An absent id counts as enabled here and gets
                // disabled.
                boolean disable = Intrinsics.areEqual(linkedHashMap.get(itemID), Boolean.FALSE);
                Collection collection = linkedHashMap.values();
                Intrinsics.checkNotNullExpressionValue(collection, "<get-values>(...)");
                Collection<Boolean> $this$count$iv = collection;
                int i;
                // Counts only the ids stored as TRUE; absent ids are not counted. The overflow
                // check throws if the count ever wraps past Integer.MAX_VALUE.
                if ($this$count$iv.isEmpty()) {
                    i = 0;
                } else {
                    int count$iv = 0;
                    for (Boolean next : $this$count$iv) {
                        Intrinsics.checkNotNull(next);
                        if (next.booleanValue() && (count$iv = count$iv + 1) < 0) {
                            CollectionsKt.throwCountOverflow();
                        }
                    }
                    i = count$iv;
                }
                // Enabling is always allowed, but disabling is allowed only while more than one
                // line is on. Example: with A and B on, clicking A gives i = 2, so A turns off.
                // Clicking B then gives i = 1 and falls through to the shake.
                if (disable || i > 1) {
                    linkedHashMap.put(itemID, Boolean.valueOf(disable));
                    PortfolioFragment.updateIndicators(linkedHashMap2, linkedHashMap, true);
                    ChartSettings chartSettings = simpleChartSection.chartView;
                    // Each chart line is shown unless its series id maps to FALSE, so ids missing
                    // from the map stay visible. Refresh runs only when the chart has lines.
                    if (!chartSettings.getLines().isEmpty()) {
                        Iterator it = chartSettings.getLines().iterator();
                        while (it.hasNext()) {
                            ChartLine next2 = (ChartLine) it.next();
                            next2.visible = !Intrinsics.areEqual(simpleChartSection.lineEnabledById.get(next2.series.id), Boolean.FALSE);
                        }
                        chartSettings.refresh();
                        return;
                    }
                    return;
                }
                // The last enabled line cannot be switched off: shake its checkbox instead
                CheckIndicatorView checkIndicatorView = (CheckIndicatorView) linkedHashMap2.get(itemID);
                if (checkIndicatorView != null) {
                    ViewExtensionsKt.shake(checkIndicatorView, 100L);
                }
                // Indicators are redrawn from the unchanged map, passing false rather than the
                // true used after a change.
                PortfolioFragment.updateIndicators(linkedHashMap2, linkedHashMap, false);
                return;
        }
    }


}
