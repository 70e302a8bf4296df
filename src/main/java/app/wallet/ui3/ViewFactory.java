/*
 * Builds the views of the address-input screen, chosen by kind, from parts the host holds or
 * creates lazily through getValue. Kinds 0, 4, 5 and 6 stack children vertically. The number of
 * NFTs decides how kinds 4 to 6 arrange them. Exactly one NFT shows a preview plus a 60 dp row,
 * and puts the header above the NFT section. Any other count shows the list view, and the header
 * sits above the results only when there are more than one. The default kind overlays the
 * autocomplete view on the toolbar in a frame.
 */
package app.wallet.ui3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import app.chain.view.ImageContent;
import app.chain.view.UrlModel;

import app.core.DensityUtils;
import app.core.ViewExtensionsKt;

import app.core2.ActionConfig;

import app.nft.detail.ActionHandler;

import app.torrerel.air.walletcore.moshi.ApiNft;

import app.ui.label.AutoCompleteView;
import app.ui.row.IconTitleRow;

import app.ui3.DismissAnimation;

import app.ui4.StubListener;

import app.nft.preview.NftPreviewView;

import java.lang.ref.WeakReference;
import java.util.List;

import functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class ViewFactory implements Action {
    public final int kind;
    public final Context context;
    public final AddressInputHost screen;

    public ViewFactory(Context context, AddressInputHost addressInputHost, int i) {
        this.kind = i;
        this.context = context;
        this.screen = addressInputHost;
    }

    @Override // functions.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                LinearLayout layout = new LinearLayout(this.context);
                // Orientation 1 is vertical.
                layout.setOrientation(1);
                layout.setClipChildren(false);
                // The same ActionConfig padding is applied on the left and right, with none on top
                // or bottom.
                layout.setPadding(DensityUtils.dpToPx(ActionConfig.PADDING), 0, DensityUtils.dpToPx(ActionConfig.PADDING), 0);
                AddressInputHost addressInputHost = this.screen;
                // Adding the children in this order puts the top bar above the bottom part.
                layout.addView((LinearLayout) addressInputHost.topBar.getValue(), new ViewGroup.LayoutParams(-1, -2));
                layout.addView((FrameLayout) addressInputHost.bottom.getValue(), new ViewGroup.LayoutParams(-1, -2));
                return layout;
            case 1:
                AddressInputHost addressInputHost2 = this.screen;
                AutoCompleteView autoCompleteView = new AutoCompleteView(this.context);
                autoCompleteView.setAutoCompleteConfig(new StubListener(2));
                autoCompleteView.setActiveChain(addressInputHost2.activeChain);
                // Starts with an empty query and hidden (8 is GONE), which matches the resting
                // state that ViewStateReset restores.
                autoCompleteView.updateQuery("", false);
                autoCompleteView.setVisibility(8);
                ViewExtensionsKt.setOutlineCorners(autoCompleteView, DensityUtils.dpToPxFloat((float) ActionConfig.RADIUS));
                autoCompleteView.onSelected = new ActionHandler(9, addressInputHost2);
                // The view keeps only a weak reference to the screen.
                autoCompleteView.setViewController(new WeakReference<>(addressInputHost2));
                return autoCompleteView;
            case 2:
                IconTitleRow iconTitleRow = new IconTitleRow(this.context);
                iconTitleRow.setId(View.generateViewId());
                // selectedNft must be non-null when kind 2 runs.
                ApiNft nft = this.screen.selectedNft;
                String str = nft.imageUrl;
                // A missing image URL becomes an empty URL.
                if (str == null) {
                    str = "";
                }
                iconTitleRow.bind(new ImageContent(new UrlModel(str), 0, 0, null, null, 62), nft.name, nft.collectionName, DensityUtils.dpToPxFloat(12.0f));
                return iconTitleRow;
            case 3:
                NftPreviewView nftPreviewView = new NftPreviewView(this.context);
                nftPreviewView.setId(View.generateViewId());
                AddressInputHost addressInputHost3 = this.screen;
                // Tapping "more" runs SectionFactory kind 1, which requests NFTs for the account.
                nftPreviewView.setOnMoreClickListener(new SectionFactory(addressInputHost3, 1));
                List nfts = addressInputHost3.nfts;
                Intrinsics.checkNotNullParameter(nfts, "nfts");
                // The list is replaced and both caches dropped before requestLayout, so the next
                // pass works from the new list rather than from cached results.
                nftPreviewView.nfts = nfts;
                nftPreviewView.layoutCache = null;
                nftPreviewView.measureCache = null;
                nftPreviewView.requestLayout();
                return nftPreviewView;
            case 4:
                LinearLayout layout2 = new LinearLayout(this.context);
                layout2.setOrientation(1);
                AddressInputHost addressInputHost4 = this.screen;
                // Only a count of exactly one takes this branch, and zero NFTs falls through to
                // the list view.
                if (addressInputHost4.nfts.size() == 1) {
                    layout2.addView(addressInputHost4.singleNftView, new ViewGroup.LayoutParams(-1, -2));
                    layout2.addView((IconTitleRow) addressInputHost4.singleNftRow.getValue(), new ViewGroup.LayoutParams(-1, DensityUtils.dpToPx(60)));
                } else {
                    layout2.addView((NftPreviewView) addressInputHost4.nftListView.getValue(), new ViewGroup.LayoutParams(-1, -2));
                }
                return layout2;
            case 5:
                LinearLayout layout3 = new LinearLayout(this.context);
                layout3.setOrientation(1);
                AddressInputHost addressInputHost5 = this.screen;
                // Kind 5 shows the header only for more than one NFT and kind 6 only for exactly
                // one. With one NFT the header goes above the NFT section, with several it goes
                // above the results, and with none it is not shown.
                if (addressInputHost5.nfts.size() > 1) {
                    layout3.addView((LinearLayout) addressInputHost5.nftsHeader.getValue(), new ViewGroup.LayoutParams(-1, -2));
                    layout3.addView(new Space(this.context), new ViewGroup.LayoutParams(-1, DensityUtils.dpToPx(12)));
                }
                layout3.addView(addressInputHost5.resultsView, new ViewGroup.LayoutParams(-1, -2));
                layout3.addView(addressInputHost5.actionsView(), new ViewGroup.LayoutParams(-1, -2));
                // A 12 dp spacer after the actions.
                layout3.addView(new Space(this.context), new ViewGroup.LayoutParams(-1, DensityUtils.dpToPx(12)));
                return layout3;
            case 6:
                LinearLayout layout4 = new LinearLayout(this.context);
                layout4.setOrientation(1);
                AddressInputHost addressInputHost6 = this.screen;
                if (addressInputHost6.nfts.size() == 1) {
                    layout4.addView((LinearLayout) addressInputHost6.nftsHeader.getValue(), new ViewGroup.LayoutParams(-1, -2));
                    layout4.addView(new Space(this.context), new ViewGroup.LayoutParams(-1, DensityUtils.dpToPx(12)));
                }
                layout4.addView(addressInputHost6.nftsView, new ViewGroup.LayoutParams(-1, -2));
                layout4.addView((DismissAnimation) addressInputHost6.dismissView.getValue(), new ViewGroup.LayoutParams(-1, -2));
                return layout4;
            default:
                FrameLayout header = new FrameLayout(this.context);
                // Turning off child clipping lets the toolbar and autocomplete view draw beyond
                // the frame's bounds while they are translated.
                header.setClipChildren(false);
                header.addView(this.screen.toolbarView(), new FrameLayout.LayoutParams(-1, -2));
                // Added second, so FrameLayout draws it over the toolbar. Its layout height is 0.
                header.addView(this.screen.autoCompleteView(), new FrameLayout.LayoutParams(-1, 0));
                return header;
        }
    }
}
