/*
 * Handles taps on an NFT detail screen, branching on an integer action code fixed at construction
 * so that one listener class can serve several views. Code 0 animates the attributes panel between
 * its collapsed and full heights. Code 1 opens the NFT through the owner's navigation controller,
 * and code 2 shows an address dialog anchored to the tapped view. Every other code builds and
 * shows a popup menu. All branches read and write state on the owning detail view, including its
 * expanded flag and its running animator.
 */
package app.nft.detail;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;

import animation2.ExpandableLayout;

import app.core.DensityUtils;

import app.core2.ActionConfig;
import app.core2.BottomSheetHelper;
import app.core2.NftHelper;

import app.nav.NavigationController;

import app.popup.menu.AnchorAlignment;
import app.popup.menu.IconConfig;
import app.popup.menu.MenuDefaults;
import app.popup.menu.OutlinePathFactory;
import app.popup.menu.PopupItem;
import app.popup.menu.TitleItem;

import app.torrerel.air.walletcore.models.MAccount;

import app.ui3.NftUiState;

import app.wallet.ui2.DialogLauncher;

import activity.AccountRegistry;
import activity.NftLinkData;
import activity.NftStore;

import chains.Chain;

import com.tonorganizationae.wallet.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import localization.Strings;

import theme.ColorResolver;
import theme.ColorRole;

public final class NftItemClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; 0, 1 and 2 have their own cases, and any other value opens the
     * menu.
     */
    public final int action;
    public final NftDetailView owner;

    public NftItemClickListener(NftDetailView owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        View anchorView = null;
        switch (action) {
            case 0:
                NftDetailView owner = this.owner;
                // The flag is flipped before the target height is chosen, so the animation heads
                // toward the new state.
                boolean expanded = !owner.expanded;
                ExpandableLayout attributesView = owner.attributesView;
                owner.expanded = expanded;
                ValueAnimator running = owner.animator;
                // Cancelling the previous animator keeps two animators from driving the same
                // panel; the new one starts from the current height.
                if (running != null) {
                    running.cancel();
                }

                // For example, if the panel is mid-expansion at 120 px and is tapped again, this
                // animator runs from 120 px down to the collapsed height over 300 ms.
                ValueAnimator animator = ValueAnimator.ofInt(attributesView.getHeight(),
                        owner.expanded ? attributesView.getFullHeight() : attributesView.getCollapsedHeight());
                animator.setDuration(300L);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.addUpdateListener(new ViewAnimatorListener(owner, 1));
                animator.start();
                // Runs after the flag flips, so it sees the new expanded state.
                owner.updateShowAllText();
                // Stored so the next tap can cancel this animator.
                owner.animator = animator;
                break;

            case 1:
                NftDetailView owner2 = this.owner;
                NavigationController window = owner2.navigationController;
                // With no navigation controller set, the tap does nothing.
                if (window != null) {
                    NftHelper.openNft(owner2.showingAccountId, owner2.nft, window);
                }
                break;

            case 2:
                NftDetailView owner3 = this.owner;
                // The dialog anchors to the tapped view's parent when that parent is a View, and
                // otherwise to the tapped view itself.
                ViewParent parentView = view.getParent();
                if (parentView instanceof View) {
                    anchorView = (View) parentView;
                }

                if (anchorView == null) {
                    anchorView = view;
                }

                String ownerAddress = owner3.nft.ownerAddress;
                // The dialog is shown only when the NFT has an owner address and an account is
                // active; otherwise the tap is ignored.
                if (ownerAddress != null) {
                    MAccount account = AccountRegistry.activeAccount;
                    if (account != null) {
                        DialogLauncher.show(new WeakReference<>(owner3), anchorView, null,
                                Chain.ton, account.network, ownerAddress, 0, null, true, true,
                                OutlinePathFactory.create(anchorView, DensityUtils.dpToPx(ActionConfig.cornerRadius)),
                                new ConstraintSetter(owner3, 11), 448);
                    }
                }
                break;

            default:
                NftDetailView owner4 = this.owner;
                // The current avatar state is passed to the popup helper along with the menu
                // items.
                NftUiState value = (NftUiState) owner4.avatarState.getValue();
                List items = new ArrayList();
                String accountId = owner4.showingAccountId;
                items.addAll(NftHelper.createMenuItems(owner4.nft, accountId));
                // Marks the last helper-supplied entry with a separator, dividing it from the
                // entries added below; this is skipped when the helper returns nothing.
                if (!items.isEmpty()) {
                    ((PopupItem) kotlin.collections.CollectionsKt.last(items)).hasSeparator = true;
                }

                String nftAddress = owner4.nft.address;
                NftLinkData linkState = NftStore.state;
                if (linkState != null) {
                    Map renewable = linkState.renewable;
                    // Renew is offered only when the NFT's address is a key in the renewable map,
                    // the current account owns the NFT and it is not on sale.
                    if (renewable != null && renewable.containsKey(nftAddress) && owner4.isOwnedByCurrentAccount() && !owner4.nft.isOnSale) {
                        Integer iconRes = R.drawable.ic_renew;
                        String label = Strings.localized("Renew");
                        SheetAction action2 = new SheetAction(owner4, 2);
                        items.add(new PopupItem(iconRes, label, false, action2));
                    }
                }

                String collectionAddress = owner4.nft.collectionAddress;
                // The link entry applies only to NFTs whose collection address equals one of these
                // two fixed values.
                if (kotlin.jvm.internal.Intrinsics.areEqual(collectionAddress, "EQC3dNlesgVD8YbAazcauIrXBPfiVhMMr5YYk2in0Mtsz0Bz") || kotlin.jvm.internal.Intrinsics.areEqual(collectionAddress, "EQCA14o1-VWhS2efqoh_9M1b_A9DtKTuoqfmkn83AbJzwnPi")) {
                    if (owner4.isOwnedByCurrentAccount() && !owner4.nft.isOnSale) {
                        NftLinkData currentLinkState = NftStore.state;
                        String linkedWallet = null;
                        if (currentLinkState != null) {
                            HashMap linkedAddresses = currentLinkState.linkedAddresses;
                            if (linkedAddresses != null) {
                                // Looks up the wallet currently linked to this NFT's address, if
                                // any.
                                linkedWallet = (String) linkedAddresses.get(nftAddress);
                            }
                        }

                        Integer iconRes = R.drawable.ic_link;
                        // A non-blank linked wallet yields the change label; a null or blank value
                        // yields the link label.
                        String label = linkedWallet != null && !kotlin.text.StringsKt.isBlank(linkedWallet) ? "Change Linked Wallet" : "Link to Wallet";
                        String localizedLabel = Strings.localized(label);
                        SheetAction action3 = new SheetAction(owner4, 3);
                        items.add(new PopupItem(iconRes, localizedLabel, false, action3));
                    }
                }

                // Exactly one of Unhide or Hide is always added, so the menu is never empty when
                // it is shown.
                if (owner4.nft.isHidden()) {
                    Integer iconRes = R.drawable.ic_nft_unhide;
                    String label = Strings.localized("Unhide");
                    SheetAction action4 = new SheetAction(owner4, 4);
                    items.add(new PopupItem(iconRes, label, false, action4));
                } else {
                    Integer iconRes = R.drawable.ic_nft_hide;
                    String label = Strings.localized("Hide");
                    SheetAction action5 = new SheetAction(owner4, 5);
                    items.add(new PopupItem(iconRes, label, false, action5));
                }

                // Burn uses the same ownership and not-on-sale rule as Renew, and its title is
                // tinted with the red color role.
                if (owner4.isOwnedByCurrentAccount() && !owner4.nft.isOnSale) {
                    Integer iconRes = R.drawable.ic_burn;
                    String label = Strings.localized("$burn_action");
                    ColorRole critical = ColorRole.Red;
                    Integer color = ColorResolver.resolve(critical);
                    TitleItem titleItem = new TitleItem(new IconConfig(iconRes,
                            null, (Integer) DensityUtils.dpToPxInt(28), 8),
                            label,
                            color, null, null, null, null, 248);
                    SheetAction action6 = new SheetAction(owner4, 6);
                    items.add(new PopupItem(titleItem, false, action6));
                }

                // Shows the assembled items in a popup built with the shared menu defaults.
                BottomSheetHelper.showPopup(value, items,
                        -2, 0, 0, AnchorAlignment.ALIGNED, true,
                        null, MenuDefaults.INSTANCE, null,
                        null);
                break;
        }
    }
}
