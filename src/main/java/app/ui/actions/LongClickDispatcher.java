/*
 * Handles long presses for several kinds of view with one listener class. The integer type, fixed
 * at construction, picks the branch, and that branch casts view and data to the classes it needs.
 * Types 0, 1 and 6 copy an address to the clipboard. When the copy succeeds they also vibrate and
 * show a toast naming the chain. Types 2 and 3 pass the press to an account callback, types 4 and
 * 5 open a Send/Multisend popup, and any other type opens an NFT menu.
 */
package app.ui.actions;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.torrerel.air.walletcore.models.MAccount;
import app.torrerel.air.walletcore.moshi.ApiNft;
import app.torrerel.air.walletcore.moshi.MApiTransaction;

import com.tonorganizationae.wallet.R;

import app.wallet.ui2.FontLoader;
import app.wallet.ui2.HapticType;

import app.core2.BottomSheetHelper;

import app.popup.menu.AnchorAlignment;
import app.popup.menu.MenuDefaults;
import app.popup.menu.PopupItem;

import app.ui3.BaseView;

import app.ui.chat.TransactionCell;

import app.ui4.ActionHandler;
import app.ui4.ActionItemView;
import app.ui4.ActionBarView;
import app.ui4.AddressData;
import app.ui4.ItemView;
import app.ui4.SendActionHandler;
import app.ui4.SendActionView;
import app.ui4.ViewGroupRef;

import app.accountlist.AccountChipView;
import mc.AccountItemView;
import mc.PressFrame;

import kotlin.text.StringsKt;

import chains.Chain;
import chains.AccountTypes;

import app.torrerel.air.walletcore.moshi.MApiTransaction;
import localization.Strings;

import java.util.ArrayList;

public final class LongClickDispatcher implements View.OnLongClickListener {

    /**
     * Selects the branch in onLongClick. Callers must pass a view and data of the classes that
     * branch casts to, or the cast throws ClassCastException.
     */
    public final int type;
    public final View view;
    public final Object data;

    public LongClickDispatcher(View view, Object data, int type) {
        this.type = type;
        this.view = view;
        this.data = data;
    }

    @Override
    public final boolean onLongClick(View view) {
        boolean handled = false;
        // Only branches 4 and 5 read this, to pick the haptic effect they play before showing
        // their popup.
        HapticType hapticType = HapticType.LIGHT_TAP;
        String label;
        switch (type) {
            // Type 0 copies the peer address that TransactionItemView.bindTransaction stored. The
            // address, a Transaction subtype, its nft and the nft's chain must all be non-null, or
            // the branch returns false.
            case 0: {
                TransactionItemView itemView = (TransactionItemView) this.view;
                BaseView anchorView = (BaseView) this.data;
                String accountAddress = itemView.accountAddress;
                if (accountAddress != null) {
                    MApiTransaction pbTransaction = itemView.transaction;
                    MApiTransaction.Transaction tx = pbTransaction instanceof MApiTransaction.Transaction
                        ? (MApiTransaction.Transaction) pbTransaction : null;
                    if (tx != null) {
                        ApiNft nft = tx.nft;
                        if (nft != null) {
                            Chain nftChain = nft.chain;
                            if (nftChain != null) {
                                Context context = anchorView.getContext();
                                boolean isCopied = FontLoader.copyToClipboard(context, "", accountAddress);
                                if (isCopied) {
                                    FontLoader.vibrate(context);
                                    // The "%chain%" token is replaced after localization, so every
                                    // translation must keep it. For example, a chain whose display
                                    // name is "X" yields "X Address Copied".
                                    String str = Strings.localized("%chain% Address Copied");
                                    Toast.makeText(context, StringsKt.replace(str, "%chain%", nftChain.getDisplayName(), false), 0).show();
                                }
                                // The press counts as handled once a chain is found, even if the
                                // clipboard copy failed and no toast appeared.
                                handled = true;
                            }
                        }
                    }
                }
                break;
            } case 1: {
                // Type 1 follows the type 0 pattern but reads label and counterparty straight from
                // TransactionItemView2. It never inspects a transaction.
                TransactionItemView2 tiv2 = (TransactionItemView2) this.view;
                BaseView anchorView = (BaseView) this.data;
                String name = tiv2.label;
                if (name != null) {
                    Chain chain2 = tiv2.counterparty;
                    if (chain2 != null) {
                        Context context = anchorView.getContext();
                        boolean isCopied = FontLoader.copyToClipboard(context, "", name);
                        if (isCopied) {
                            FontLoader.vibrate(context);
                            String str = Strings.localized("%chain% Address Copied");
                            Toast.makeText(context, StringsKt.replace(str, "%chain%", chain2.getDisplayName(), false), 0).show();
                        }
                        handled = true;
                    }
                }
                break;
            }
            case 2: {
                AccountItemView aiv = (AccountItemView) this.view;
                PressFrame pf = (PressFrame) this.data;
                // Type 2 calls the selection listener only when an account is bound, but it
                // consumes the press either way.
                MAccount accountFinal = aiv.account;
                if (accountFinal != null) {
                    aiv.selectionListener.invoke(aiv, pf, accountFinal);
                }
                handled = true;
                break;
            }
            case 3: {
                AccountChipView acv = (AccountChipView) this.view;
                PressFrame pfAcchip = (PressFrame) this.data;
                // A locked chip consumes the long press without calling the listener or running
                // any other step.
                if (acv.locked)
                    return true;
                MAccount account = acv.account;
                if (account != null) {
                    acv.listener.onLongPress(acv, pfAcchip, account);
                }
                handled = true;
                break;
            }
            case 4: {
                SendActionView sendView = (SendActionView) this.view;
                ActionItemView actionItemView = (ActionItemView) this.data;
                float alpha = sendView.getAlpha();
                // A fully transparent view (alpha 0) gets no haptic and no popup, and the press is
                // not consumed.
                boolean isVisible = alpha > 0f;
                if (isVisible) {
                    FontLoader.performHaptic(sendView, hapticType);
                    ArrayList<PopupItem> list = new ArrayList<>();
                    Integer in = R.drawable.ic_header_popup_menu_send_outline;
                    label = Strings.localized("Send");
                    // ActionHandler uses index 0 for Send and 1 for Multisend, while case 5's
                    // SendActionHandler uses 1 and 2. Indices are not interchangeable between the
                    // two handler classes.
                    ActionHandler ah = new ActionHandler(sendView, 0);
                    PopupItem item = new PopupItem(in, label, false, ah);
                    list.add(item);
                    in = R.drawable.ic_header_popup_menu_multisend_outline;
                    label = Strings.localized("Multisend");
                    ah = new ActionHandler(sendView, 1);
                    item = new PopupItem(in, label, false, ah);
                    list.add(item);
                    BottomSheetHelper.showPopup(actionItemView, list, -2, 0, 0, AnchorAlignment.BELOW, true, null, MenuDefaults.DEFAULT, null, null);
                    handled = true;
                }
                break;
            }
            case 5: {
                ActionBarView panelView = (ActionBarView) this.view;
                ItemView itemView = (ItemView) this.data;
                float alpha = panelView.getAlpha();
                boolean isVisible = alpha > 0f;
                if (isVisible) {
                    FontLoader.performHaptic(panelView, hapticType);
                    ArrayList<PopupItem> popupItems = new ArrayList<>();
                    Integer in = R.drawable.ic_header_popup_menu_send_outline;
                    label = Strings.localized("Send");
                    SendActionHandler ah = new SendActionHandler(panelView, 1);
                    PopupItem item = new PopupItem(in, label, false, ah);
                    popupItems.add(item);
                    in = R.drawable.ic_header_popup_menu_multisend_outline;
                    label = Strings.localized("Multisend");
                    ah = new SendActionHandler(panelView, 2);
                    item = new PopupItem(in, label, false, ah);
                    popupItems.add(item);
                    BottomSheetHelper.showPopup(itemView, popupItems, -2, 0, 0, AnchorAlignment.BELOW, true, null, MenuDefaults.DEFAULT, null, null);
                    handled = true;
                }
                break;
            }
            case 6: {
                ViewGroupRef vgr = (ViewGroupRef) this.view;
                // In this branch the Context arrives through data rather than from the view.
                Context context = (Context) this.data;
                AddressData addressData = vgr.addressData;
                if (addressData != null) {
                    // The stored chain key is resolved through AccountTypes.fromKey. A null result
                    // means nothing is copied and the press is not consumed.
                    Chain chainEnum = AccountTypes.fromKey(addressData.chain);
                    if (chainEnum != null) {
                        String str = addressData.address;
                        boolean bool = FontLoader.copyToClipboard(context, "", str);
                        if (bool) {
                            FontLoader.vibrate(context);
                            Toast.makeText(context, StringsKt.replace(Strings.localized("%chain% Address Copied"), "%chain%", chainEnum.getDisplayName(), false), 0).show();
                        }
                        handled = true;
                    }
                }
                break;
            } default: {
                // Any type outside 0 to 6 lands here. It casts the view to TransactionCell and the
                // data to ApiNft, and it always consumes the press.
                TransactionCell.Companion.showNftMenu(((TransactionCell) this.view), ((ApiNft) this.data));
                handled = true;
                break;
            }

        }
        return handled;
    }
}
