/*
 * Routes a view click to one of many small behaviors, chosen by an integer kind, so one listener
 * class can serve rows, buttons, fields and sheets across the app. The constructor pairs the kind
 * with a target object. onClick switches on the kind, casts the target to the type that branch
 * expects and acts on it: it may invoke a callback stored on the target, toggle the target's
 * state, or open a dialog, popup or sheet. Kinds 0 to 28 each have their own case, and any other
 * value falls through to the default branch.
 */
package app.ui.item;

import kotlin.NoWhenBranchMatchedException;
import android.content.Context;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import accountview.AccountSectionState;
import mc.AccountItemView;
import app.account.row.SelectableAccountItem;
import addaccount.AddAccountOptionsScreen;
import app.core.DensityUtils;
import app.core.KeyboardUtils;
import app.core2.BottomSheetHelper;
import app.core2.DialogUtils;
import app.dapps.DisconnectAction;
import list.ListScreen;
import app.dapps.ListScreenHost;
import app.display.TextFormatUtils;
import app.explore.rows.SearchRow;
import app.explore.rows.SiteRow;
import activity.VisitedSiteHistory;
import app.hardware.HardwareConfig;
import app.hardware.HardwareImportScreen;
import app.hardware.ImportCallback;
import app.wallet.importview.ImportWalletView;
import localization.Strings;
import app.ledger.LedgerAccountInfo;
import logging.LogCategory;
import app.logging.Logger;
import app.nav.NavigationActivity;
import app.nav.DismissAnimation;
import app.nav.NavigationController;
import app.nav.SheetConfig;
import app.nav.SheetStyle;
import app.nav.BaseScreenController;
import app.palette.PaletteColorItem;
import app.permissions.ViewActionTask;
import app.popup.menu.AnchorAlignment;
import app.popup.menu.PopupItem;
import app.render.pipeline.AdapterCallbacks;
import app.enummap.ActivityRef;
import app.refs.WeakActivityHolder;
import account.AccountIds;
import app.article.web.KeyValueStorage;
import app.swap.SwapSummary;
import app.animation.TextAnimator;
import app.theme.ThemeOptionView;
import app.torrerel.air.walletcore.models.MAccount;
import app.torrerel.air.walletcore.models.MExploreHistory;
import app.ui.actions.ActionItem;
import accountpopup.ActionLambda;
import app.ui.animation.TapAnimator;
import app.ui.input.ListPanel;
import app.ui.input.PasswordField;
import app.ui.input.SearchField;
import app.ui.factory2.ViewFactory;
import app.ui.layout.SwapReviewScreen;
import app.ui.row.ExpandableTextView;
import app.ui.transfer.ConstraintSetter;
import app.ui.transfer.TransferInfoRow;
import app.ui3.DomainInputView;
import app.ui3.ThemedConstraintLayout;
import app.wallet.display.TokenDisplayHolder;
import app.wallet.ui2.FontLoader;
import app.wallet.ui4.LedgerAccountItem;
import app.wallet.ui4.LoadMoreButton;
import app.walletselect.WalletKind;
import app.walletselect.WalletSelectionScreen;
import chain.Chain;
import java.lang.ref.Reference;
import java.util.List;
import java.util.Set;
import wallet.TokenBalance;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 28 have their own cases, and every other value
     * runs the default ConstraintSetter branch.
     */
    public final int kind;
    /**
     * Must be an instance of the type that the chosen kind casts to, otherwise onClick fails with
     * a ClassCastException.
     */
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Each branch returns right after its action, so one click performs exactly one behavior; the
     * clicked view itself is used only by kind 25 and the default branch.
     */
    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((ActionLambda) obj).invoke();
                return;
            case 1:
                // The callback fires only when the holder currently has a token, so a row without
                // bound data ignores taps.
                TokenDisplayHolder tokenHolder = (TokenDisplayHolder) obj;
                TokenBalance holding = tokenHolder.token;
                if (holding != null) {
                    kotlin.jvm.functions.Function1 tokenCallback = tokenHolder.callback;
                    if (tokenCallback != null) {
                        tokenCallback.invoke(holding);
                    }
                }
                return;
            case 2:
                // Passes the item's own value to its callback; a missing callback makes the tap a
                // no-op.
                ActionItem item = (ActionItem) obj;
                kotlin.jvm.functions.Function1 callback = item.callback;
                if (callback != null) {
                    callback.invoke(item.value);
                }
                return;
            case 3:
                // Focuses the text field first and then asks for the keyboard on that same field,
                // so a tap on the domain input view starts typing in its text field.
                DomainInputView domainInput = (DomainInputView) obj;
                domainInput.getTextField().requestFocus();
                KeyboardUtils.showKeyboard(domainInput.getTextField());
                return;
            case 4:
                PaletteColorItem item2 = (PaletteColorItem) obj;
                // Hands the item's index and color name to its owner, which performs the
                // selection.
                item2.owner.select(item2.index, item2.colorName);
                return;
            case 5:
                // Closes the topmost navigation of the window that hosts the swap summary; nothing
                // happens if the summary has no controller or the controller has no parent window.
                NavigationController controller = ((SwapSummary) obj).navigationController;
                if (controller != null) {
                    NavigationActivity activity = controller.getParentWindow();
                    if (activity != null) {
                        activity.dismissTopNavigation(DismissAnimation.DEFAULT, true, null);
                    }
                }
                return;
            case 6:
                kotlin.jvm.functions.Function0 action = ((TransferInfoRow) obj).onTap;
                if (action != null) {
                    action.invoke();
                }
                return;
            case 7:
                // Hands the bound account to the listener stored as longPressListener; a row with
                // no account ignores the tap.
                AccountItemView accountView = (AccountItemView) obj;
                MAccount account = accountView.account;
                if (account != null) {
                    accountView.longPressListener.invoke(account);
                }
                return;
            case 8:
                SelectableAccountItem selectableItem = (SelectableAccountItem) obj;
                // Selectable rows flip their checked state; other rows report their account to the
                // selection listener instead, and only when an account is bound.
                if (selectableItem.selectable) {
                    selectableItem.setChecked(!selectableItem.checked);
                } else {
                    MAccount account2 = selectableItem.account;
                    if (account2 != null) {
                        selectableItem.selectionListener.invoke(account2);
                    }
                }
                return;
            case 9:
                SearchField searchField = (SearchField) obj;
                // Clears the query in place and then refreshes the field; when the input has not
                // been created, nothing is cleared or refreshed.
                EditText editText = searchField.input;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    searchField.refresh();
                }
                return;
            case 10:
                ((ListPanel) obj).reset();
                return;
            case 11:
                PasswordField passwordField = (PasswordField) obj;
                TextView textView = passwordField.input;
                if (textView != null) {
                    // Read before the swap; getSelectionEnd gives -1 when the text has no
                    // selection, which the check below skips.
                    int position = textView.getSelectionEnd();
                    TextView textView2 = passwordField.input;
                    // Toggle between masked and visible password text, keeping the cursor position
                    if (textView2 != null && textView2.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        passwordField.input.setTransformationMethod(null);
                    } else {
                        passwordField.input.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (position >= 0) {
                        passwordField.input.setSelection(position);
                    }
                    passwordField.refresh();
                }
                return;
            case 12:
                // Builds a two-entry menu, Bluetooth then USB, whose ImportCallback instances
                // share the screen and differ only by the index 0 or 1 passed with it.
                PopupItem[] popupItems = new PopupItem[2];
                HardwareImportScreen importScreen = (HardwareImportScreen) obj;
                ThemedConstraintLayout contentView = importScreen.getContentView();
                String bluetoothTitle = Strings.localize("Bluetooth");
                ImportCallback bluetoothCallback = new ImportCallback(importScreen, 0);
                popupItems[0] = new PopupItem(null, bluetoothTitle, false, bluetoothCallback);
                String usbTitle = Strings.localize("USB");
                ImportCallback usbCallback = new ImportCallback(importScreen, 1);
                popupItems[1] = new PopupItem(null, usbTitle, false, usbCallback);
                // The horizontal offset is the content width minus dp(116); for a 1080-pixel-wide
                // view where dp(116) returns 348, the popup is offset by 732 pixels.
                BottomSheetHelper.showPopup(contentView, kotlin.collections.CollectionsKt.listOf(popupItems), -2, importScreen.getContentView().getWidth() - DensityUtils.dp(116), 0, AnchorAlignment.ALIGNED, true, null, app.popup.menu.MenuDefaults.INSTANCE, null, null);
                return;
            // Kinds 13, 18 and 19 all run the target ViewFactory in the same way.
            case 13:
                ((ViewFactory) obj).invoke();
                return;
            case 14:
                ThemeOptionView themeOptionView = (ThemeOptionView) obj;
                String str = themeOptionView.identifier;
                // The theme identifier is logged first, then persisted under the settings.theme
                // key, and then the live activity reloads its theme.
                Logger.log(LogCategory.SETTINGS, "themeChanged: theme=" + str);
                KeyValueStorage storage = AccountIds.globalStorageProvider;
                // A missing global storage provider is treated as an uninitialized property and
                // throws, rather than skipping the save.
                if (storage == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("globalStorageProvider");
                    throw null;
                }
                storage.put(2, str, "settings.theme");
                // The activity is held weakly; if it is gone, the choice is still saved but no
                // reload happens.
                Reference themeReference = WeakActivityHolder.reference;
                if (themeReference != null) {
                    ActivityRef activityRef = (ActivityRef) themeReference.get();
                    if (activityRef != null) {
                        ActivityRef.reloadTheme(activityRef);
                    }
                }
                return;
            case 15:
                SwapReviewScreen reviewScreen = (SwapReviewScreen) obj;
                // Invokes the review callback with the current state value, and only when that
                // value is not null.
                String str2 = (String) reviewScreen.stateHolder.getValue();
                if (str2 != null) {
                    reviewScreen.callback.invoke(str2);
                }
                return;
            case 16:
                // MAINNET is the chain passed to whichever add-wallet screen this branch creates.
                Chain chain = Chain.MAINNET;
                WalletSelectionScreen selectionScreen = (WalletSelectionScreen) obj;
                if (selectionScreen.selectionEnabled && !selectionScreen.selectionMode) {
                    selectionScreen.setSelectionMode(false, false);
                }
                // In selection mode, the tap asks to remove the wallets selected in the ALL
                // section; otherwise it opens a screen for adding a wallet of the screen's current
                // kind.
                if (selectionScreen.selectionMode) {
                    // Selected ids come from the section state at the index where WalletKind.ALL
                    // sits in the section list, so that list and the state list must stay in step.
                    Set data = ((AccountSectionState) selectionScreen.sectionItems.get(selectionScreen.sections.indexOf(WalletKind.ALL))).selectedIds;
                    NavigationActivity activity2 = selectionScreen.getActivity();
                    List accountIds = kotlin.collections.CollectionsKt.toList(data);
                    BaseScreenController topController = activity2.getTopViewController();
                    if (topController != null) {
                        // The confirmation is shown on the top controller; its Remove action runs
                        // a ViewActionTask that holds the id list and the activity, and Cancel has
                        // no action.
                        DialogUtils.createDialog(topController, Strings.localize("Remove Wallet"), TextFormatUtils.applyBoldMarkdown(FontLoader.formatNames(accountIds)), Strings.localize("Remove"), (kotlin.jvm.functions.Function0) new ViewActionTask(12, accountIds, activity2), Strings.localize("Cancel"), null, false);
                    }
                } else {
                    WalletKind walletKind = selectionScreen.getKind();
                    // Ordinals 0 and 1 open AddAccountOptionsScreen, 2 opens HardwareImportScreen,
                    // 3 opens ImportWalletView, and any other ordinal throws
                    // NoWhenBranchMatchedException.
                    int ordinal = walletKind.ordinal();
                    // Stays null when the weakly held activity has been collected, which skips
                    // presenting anything below.
                    BaseScreenController screen;
                    if (ordinal != 0 && ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                throw new NoWhenBranchMatchedException();
                            }
                            Reference ref = WeakActivityHolder.reference;
                            BaseScreenController root;
                            if (ref != null && (root = (ActivityRef) ref.get()) != null) {
                                Context context = root.context;
                                screen = new ImportWalletView(context, chain, false);
                            } else {
                                screen = null;
                            }
                        } else {
                            Reference ref = WeakActivityHolder.reference;
                            BaseScreenController root;
                            if (ref != null && (root = (ActivityRef) ref.get()) != null) {
                                Context context = root.context;
                                HardwareConfig config = new HardwareConfig(chain);
                                screen = new HardwareImportScreen(context, config, null, 12);
                            } else {
                                screen = null;
                            }
                        }
                    } else {
                        Reference ref = WeakActivityHolder.reference;
                        BaseScreenController root;
                        if (ref != null && (root = (ActivityRef) ref.get()) != null) {
                            Context context = root.context;
                            screen = new AddAccountOptionsScreen(context, chain, false);
                        } else {
                            screen = null;
                        }
                    }
                    if (screen != null) {
                        NavigationActivity activity3 = selectionScreen.getActivity();
                        SheetConfig sheetConfig;
                        // LEDGER gets a default SheetConfig, while every other kind uses the
                        // BottomSheet style.
                        if (walletKind == WalletKind.LEDGER) {
                            sheetConfig = new SheetConfig();
                        } else {
                            sheetConfig = new SheetConfig(SheetStyle.BottomSheet);
                        }
                        NavigationController nav = new NavigationController(activity3, sheetConfig);
                        nav.setRoot(screen);
                        NavigationActivity activity4 = selectionScreen.getActivity();
                        if (activity4 != null) {
                            // Present the new sheet once the current one has been dismissed
                            activity4.dismissTopNavigation(DismissAnimation.DEFAULT, true, new ViewFactory(7, selectionScreen, nav));
                        }
                    }
                }
                return;
            case 17:
                BaseScreenController historyScreen = (BaseScreenController) obj;
                // Replaces the visit history with a new MExploreHistory and saves it, then pops
                // the screen's navigation back to its root if the screen has a navigation
                // controller.
                VisitedSiteHistory.current = new MExploreHistory();
                VisitedSiteHistory.save(VisitedSiteHistory.storage, VisitedSiteHistory.current);
                NavigationController controller3 = historyScreen.navigationController;
                if (controller3 != null) {
                    controller3.popToRoot(true, null);
                }
                return;
            case 18:
                ((ViewFactory) obj).invoke();
                return;
            case 19:
                ((ViewFactory) obj).invoke();
                return;
            case 20:
                SearchRow searchRow = (SearchRow) obj;
                searchRow.listener.invoke(searchRow.keyword);
                return;
            case 21:
                SiteRow siteRow = (SiteRow) obj;
                // Rows without a visited site ignore the tap.
                MExploreHistory.VisitedSite site = siteRow.site;
                if (site != null) {
                    siteRow.listener.invoke(site);
                }
                return;
            case 22:
                LoadMoreButton loadMoreButton = (LoadMoreButton) obj;
                // Acts only while collapsed: it expands the button and then notifies the tap
                // listener, so further taps while expanded do nothing.
                if (!loadMoreButton.expanded) {
                    loadMoreButton.setExpanded(true, true);
                    kotlin.jvm.functions.Function0 action5 = loadMoreButton.onTapListener;
                    if (action5 != null) {
                        action5.invoke();
                    }
                }
                return;
            case 23:
                LedgerAccountItem ledgerItem = (LedgerAccountItem) obj;
                LedgerAccountInfo info = ledgerItem.account;
                // The callback, if any, receives the account first; the selector then marks the
                // account's address with true even when no callback is set.
                if (info != null) {
                    kotlin.jvm.functions.Function1 actionCallback = ledgerItem.callback;
                    if (actionCallback != null) {
                        actionCallback.invoke(info);
                    }
                    ledgerItem.selector.select(info.address, true);
                }
                return;
            case 24:
                app.widget.theme.ThemeOptionView themeOption = (app.widget.theme.ThemeOptionView) obj;
                // A different ThemeOptionView type from kind 14; this one only reports its
                // identifier to onSelect and persists nothing itself.
                themeOption.onSelect.invoke(themeOption.identifier);
                return;
            case 25:
                ((TapAnimator) obj).invoke(view);
                return;
            case 26:
                // The dialog is created on the ListScreen stored as the callbacks' target, and its
                // Disconnect button runs a DisconnectAction for that screen.
                AdapterCallbacks callbacks = ((ListScreenHost) obj).callbacks;
                if (callbacks != null) {
                    ListScreen listScreen = (ListScreen) callbacks.target;
                    DialogUtils.createDialog(listScreen, Strings.localize("Disconnect Dapps"), Strings.localize("Are you sure you want to disconnect all websites?"), Strings.localize("Disconnect"), new DisconnectAction(listScreen, 1), Strings.localize("Cancel"), null, false);
                }
                return;
            case 27:
                TextAnimator animator = ((ExpandableTextView) obj).expandAnimator;
                // Animates to the opposite of the current expanded state, so each tap toggles the
                // text.
                animator.animate(!animator.expanded, true);
                return;
            case 28:
                ((kotlin.jvm.functions.Function0) obj).invoke();
                return;
            default:
                ((ConstraintSetter) obj).invoke(view);
                return;
        }
    }
}
