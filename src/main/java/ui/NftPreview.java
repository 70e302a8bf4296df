/*
 * Shows a screen with a title over a row of NFT thumbnails. onWindowReady builds a padded vertical
 * column the first time the window is ready and adds it to the screen's container; later calls
 * leave the container as it is. The title is the given one, or else the NFT count.
 */
package ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.core.DensityUtils;
import app.nav.BaseScreenController;
import app.nft.preview.NftPreviewView;
import app.ui3.BaseView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import localization.Strings;

/**
 * A screen that previews a list of NFTs of one chain: a title (the given one, or the NFT count)
 * over a row of their thumbnails.
 */
public final class NftPreview extends BaseScreenController {
    public final ChainHolder chainHolder;
    /**
     * Checked non-null in the constructor and later handed to the preview view as the same list.
     */
    public final List nfts;
    public final String title;

    public NftPreview(Context context, ChainHolder chainHolder, List nfts, String title) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(nfts, "nfts");
        this.chainHolder = chainHolder;
        this.nfts = nfts;
        this.title = title;
    }

    @Override
    public final String getScreenName() {
        return "NftPreview";
    }

    @Override
    public final void onWindowReady() {
        super.onWindowReady();
        ViewGroup root = getContainer();
        // A container that already has children was built on an earlier call, so adding the column
        // again would duplicate it.
        if (root.getChildCount() > 0) {
            return;
        }
        android.widget.LinearLayout column = new android.widget.LinearLayout(this.context);
        column.setOrientation(android.widget.LinearLayout.VERTICAL);
        int padding = DensityUtils.dpToPx(20);
        column.setPadding(padding, padding, padding, padding);
        BaseView titleView = new BaseView(this.context);
        titleView.setTextSize(17.0f);
        // With no title and three NFTs, the text is "3 " followed by Strings.get("NFTs").
        titleView.setText(this.title != null ? this.title : this.nfts.size() + " " + Strings.get("NFTs"));
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        column.addView(titleView, new ViewGroup.LayoutParams(-1, -2));
        NftPreviewView previewView = new NftPreviewView(this.context);
        previewView.setId(View.generateViewId());
        previewView.nfts = this.nfts;
        column.addView(previewView, new ViewGroup.LayoutParams(-1, -2));
        root.addView(column, new ViewGroup.LayoutParams(-1, -2));
    }
}
