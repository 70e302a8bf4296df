/*
 * Serves as one long-click listener for many unrelated views, picking the behaviour by caseIndex
 * and casting target to the type that case expects, so each index must be paired with a matching
 * target. Returning true consumes the long press; returning false leaves it unhandled for the
 * view. Some cases act directly, such as copying text, opening a full-screen view or selecting a
 * chain. Others build popups through BottomSheetHelper.showPopup anchored to the pressed view.
 */
package app.nft.detail;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.core.graphics.Insets;

import app.torrerel.air.walletcore.models.MAccount;

import com.tonorganizationae.wallet.R;

import animation2.HeaderDelegate;
import animation2.HeaderView;

import app.wallet.ApiBridge;
import app.assets.list.AssetRowView;
import app.assets.list.CustomTextUpdated;
import chains.AccountTypes;
import chains.Chain;
import app.coverflow.ScrollState;
import app.core2.ActionConfig;
import app.core2.BottomSheetHelper;
import app.home.AccountController;
import accountpopup.ActionLambda;
import header.HeaderMode;
import app.home.WalletHeaderView;
import localization.Strings;
import wallet.AccountType;
import wallet.TokenBalance;
import app.nav.NavigationController;
import app.permissions.ViewActionTask;
import app.popup.menu.AnchorAlignment;
import app.popup.menu.Arity;
import app.popup.menu.CustomViewItem;
import app.popup.menu.IconConfig;
import app.popup.menu.MenuDefaults;
import app.popup.menu.OutlinePathFactory;
import app.popup.menu.PathShape;
import app.popup.menu.PopupItem;
import app.popup.menu.TitleItem;
import app.tabs.TabsController;
import app.tabs.TabsMenuAction;
import theme.ColorRole;
import app.tokenlist.TokenRowView;
import app.ui.info.VersionView;
import app.ui.transfer.SelectableTextView;
import app.ui4.AccountData;
import app.ui4.AccountRowView;
import app.core.Dimens;
import app.core.MapUtilsKt;
import app.core.ViewExtensionsKt;
import app.wallet.ui2.FontLoader;
import app.wallet.ui2.ViewAction;
import app.web.WebPageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Ref;

public final class LongPressAction implements View.OnLongClickListener {
    public final int caseIndex;
    public final Object target;

    /**
     * A target of the wrong type for the chosen index fails with a ClassCastException when the
     * long press happens, not here.
     */
    public LongPressAction(int index, Object obj) {
        this.caseIndex = index;
        this.target = obj;
    }

    @Override
    public final boolean onLongClick(View view) {
        boolean handled;
        switch (this.caseIndex) {
            case 0: {
                String str = null;
                NftDetailView nftDetailView = (NftDetailView) this.target;
                // A null view fails this check, since the popup needs the view as its anchor.
                Intrinsics.checkNotNull(view);
                String description = nftDetailView.nft.description;
                // Only a non-empty description opens the copy popup; null or empty text does
                // nothing, yet the press is still consumed.
                if (description != null) {
                    if (description.length() > 0) {
                        str = description;
                    }
                    if (str != null) {
                        Integer valueOf = Integer.valueOf(R.drawable.ic_copy_30);
                        Object obj = Strings.INSTANCE;
                        // The single Copy Description item hands the text to ViewActionTask case
                        // 3, and the popup is placed below the view inside an outline with the
                        // configured corner radius.
                        BottomSheetHelper.showPopup(view, MapUtilsKt.listOfOne(new PopupItem(valueOf, Strings.localize("Copy Description"), false, new ViewActionTask(3, nftDetailView, str))), -2, 0, 0, AnchorAlignment.BELOW, true, OutlinePathFactory.create(view, Dimens.dpF(ActionConfig.cornerRadius)), Arity.INSTANCE, null, null);
                    }
                }
                return true;
            }
            case 1: {
                HeaderView headerView = (HeaderView) this.target;
                // Full screen opens only when the header is not being dragged and its cover flow
                // is idle, so a long press during a drag or scroll is ignored but still consumed.
                if (!headerView.isDragging && headerView.coverFlow.getScrollState() == ScrollState.IDLE) {
                    // When no delegate is present nothing happens; when one is present it is
                    // treated as the NFT detail view.
                    HeaderDelegate delegate = (HeaderDelegate) headerView.delegateRef.get();
                    if (delegate != null) {
                        ((NftDetailView) delegate).openFullScreen();
                    }
                }
                return true;
            }
            case 2:
                ((VersionView) this.target).presenter.onVersionAction();
                return true;
            case 3: {
                AssetRowView assetRowView = (AssetRowView) this.target;
                // Only rows whose content is a CustomTextUpdated claim the press, even when no
                // longPressAction is set; other rows return false.
                if (assetRowView.content instanceof CustomTextUpdated) {
                    Function0 action = assetRowView.longPressAction;
                    if (action != null) {
                        action.invoke();
                    }
                    handled = true;
                } else {
                    handled = false;
                }
                return handled;
            }
            case 4: {
                WalletHeaderView walletHeaderView = (WalletHeaderView) this.target;
                // Only a collapsed header handles the press. It takes the first entry of the
                // account's byChain map and selects it if the key maps to a known chain; a missing
                // account, an empty map or an unknown key selects nothing but still returns true.
                if (walletHeaderView.state == HeaderMode.Collapsed) {
                    AccountController accountController = walletHeaderView.accountController;
                    MAccount mAccount = accountController.account;
                    if (mAccount != null) {
                        Map.Entry entry = (Map.Entry) CollectionsKt.firstOrNull(mAccount.byChain.entrySet());
                        if (entry != null) {
                            Chain chain = AccountTypes.fromKey((String) entry.getKey());
                            if (chain != null) {
                                accountController.selectChain((MAccount.AccountChain) entry.getValue(), chain);
                            }
                        }
                    }
                    handled = true;
                } else {
                    handled = false;
                }
                return handled;
            }
            case 5: {
                TokenRowView tokenRowView = (TokenRowView) this.target;
                TokenBalance tokenBalance = tokenRowView.tokenBalance;
                if (tokenBalance != null) {
                    Function1 actionCallback = tokenRowView.onLongPress;
                    if (actionCallback != null) {
                        actionCallback.invoke(tokenBalance);
                    }
                }
                // The result depends only on the callback, so a set callback consumes the press
                // even when there is no balance to pass.
                return tokenRowView.onLongPress != null;
            }
            case 6: {
                TabsController tabsController = (TabsController) this.target;
                ApiBridge apiBridge = ApiBridge.INSTANCE;
                List accounts = ApiBridge.getAccounts();
                Integer valueOf2 = Integer.valueOf(R.drawable.ic_add);
                Integer iconSize = Dimens.dp(28);
                Integer iconPadding = Dimens.dp(17);
                ColorRole colorRole = ColorRole.SubtitleText;
                IconConfig iconConfig = new IconConfig(valueOf2, colorRole, iconSize, iconPadding);
                Object obj2 = Strings.INSTANCE;
                TitleItem titleItem = new TitleItem(iconConfig, Strings.localize("Add Wallet"), null, null, null, null, null, 252);
                PopupItem popupItem = new PopupItem(titleItem, true, new TabsMenuAction(tabsController, 0));
                int height = tabsController.contentView().getHeight();
                NavigationController navigationController = tabsController.getWindow();
                Insets systemBars;
                int topInset;
                if (navigationController != null && (systemBars = navigationController.getSystemBars()) != null) {
                    topInset = systemBars.top;
                } else {
                    topInset = 0;
                }
                // Number of account rows that fit above the tab bar.
                int maxRows = (height - topInset - Dimens.dp(64) - tabsController.tabBar2.getHeight() - Dimens.dp(55)) / Dimens.dp(56);
                // For example, at density 1 with a height of 800, a top inset of 24 and a tab bar
                // of 56, 800-24-64-56-55 = 601, and 601/56 gives 10 rows. Below one row no popup
                // is shown and the press is left unhandled.
                if (maxRows < 1) {
                    return false;
                }
                int size;
                // When all accounts fit, they are all listed; otherwise one row is given up for
                // the Show All Wallets item, and the list is capped at 10 accounts. With 12
                // accounts and 10 rows, 9 accounts show plus Show All; with 5 accounts, all 5 show
                // and Show All is left out.
                if (accounts.size() <= maxRows) {
                    size = accounts.size();
                } else {
                    size = maxRows - 1;
                }
                if (size > 10) {
                    size = 10;
                }
                boolean allShown = accounts.size() <= size;
                PopupItem showAll = allShown ? null : new PopupItem(new TitleItem(new IconConfig(Integer.valueOf(R.drawable.ic_show_all), colorRole, iconSize, iconPadding), Strings.localize("Show All Wallets"), null, null, null, null, null, 252), false, new TabsMenuAction(tabsController, 1));
                // The account rows' callbacks reach the popup through this holder, which is filled
                // only once showPopup returns below.
                Ref.ObjectRef popupRef = new Ref.ObjectRef();
                List head = MapUtilsKt.listOfOne(popupItem);
                Iterable shownAccounts = CollectionsKt.take(accounts, size);
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(shownAccounts, 10));
                int position = 0;
                for (Object item : shownAccounts) {
                    int nextPosition = position + 1;
                    // The index can go negative only after integer overflow, which throws instead
                    // of building a row.
                    if (position < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    MAccount account = (MAccount) item;
                    // Only when Show All follows is the final account row flagged as last; for
                    // example, with a size of 9 that is the row at position 8.
                    boolean isLast = !allShown && position == size + (-1);
                    Context context = tabsController.context;
                    String address = account.accountId;
                    String name = account.name;
                    chain.Chain style = account.network;
                    Map byChain = account.byChain;
                    AccountType accountType = account.accountType;
                    ActionLambda onSelect = new ActionLambda(16, popupRef, account);
                    arrayList.add(new PopupItem(new CustomViewItem(new AccountRowView(context, new AccountData(address, name, style, byChain, accountType), false, true, isLast, onSelect::invoke)), isLast, null, 4));
                    position = nextPosition;
                }
                // Items run Add Wallet first, then the accounts, then Show All when present, since
                // listOfNotNull drops a null Show All.
                List items = CollectionsKt.plus(CollectionsKt.plus(head, arrayList), CollectionsKt.listOfNotNull(showAll));
                Intrinsics.checkNotNull(view);
                // The popup opens above the anchor with a 3 dp offset, inside a rounded outline
                // path built from the view.
                popupRef.element = BottomSheetHelper.showPopup(view, items, -2, 0, Dimens.dp(3), AnchorAlignment.ABOVE, true, new PathShape(ViewExtensionsKt.outlinePath(view, Dimens.dpF(100.0f), 0.0f, Dimens.dp(-4), 0.0f, Dimens.dp(-4))), MenuDefaults.INSTANCE, null, null);
                return true;
            }
            case 7: {
                SelectableTextView selectableTextView = (SelectableTextView) this.target;
                Context context2 = selectableTextView.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                // The short toast appears only when copyToClipboard reports success, and the press
                // is consumed either way.
                if (FontLoader.copyToClipboard(context2, selectableTextView.text, selectableTextView.bodyText.getText().toString())) {
                    Context context3 = selectableTextView.getContext();
                    Object obj5 = Strings.INSTANCE;
                    Toast.makeText(context3, Strings.localize("Data Copied"), 0).show();
                }
                return true;
            }
            case 8:
                ((Function0) this.target).invoke();
                return true;
            case 9:
                ((ViewAction) this.target).perform();
                return true;
            default:
                // Any index above 9 goes to the web page view, whose own result decides whether
                // the press is consumed.
                return WebPageView.handleLongClick((WebPageView) this.target);
        }
    }
}
