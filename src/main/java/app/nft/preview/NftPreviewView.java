package app.nft.preview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.chain.view.AvatarView;
import app.chain.view.ImageContent;
import app.chain.view.UrlModel;
import app.core.DensityUtils;
import app.torrerel.air.walletcore.moshi.ApiNft;
import app.ui3.BaseView;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * A row of thumbnails of the NFTs being sent. As many thumbnails as fit the width are shown; when
 * some do not fit, the last slot shows "+N" and a tap on it runs the "more" listener. The slots
 * are worked out on measure and kept in measureCache (the width they were made for) and
 * layoutCache (how many NFTs got a thumbnail); a caller that changes nfts clears both and asks
 * for a new layout.
 */
public final class NftPreviewView extends ViewGroup {
    public static final int THUMB_DP = 64;
    public static final int GAP_DP = 8;

    public List nfts = Collections.emptyList();
    public Integer measureCache;
    public Integer layoutCache;
    private Function0 onMoreClickListener;
    private final BaseView moreView;

    public NftPreviewView(Context context) {
        super(context);
        this.moreView = new BaseView(context);
        this.moreView.setGravity(android.view.Gravity.CENTER);
        this.moreView.setOnClickListener(v -> {
            if (this.onMoreClickListener != null) {
                this.onMoreClickListener.invoke();
            }
        });
    }

    public final void setOnMoreClickListener(Function0 listener) {
        this.onMoreClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int thumb = DensityUtils.dpToPx(THUMB_DP);
        int gap = DensityUtils.dpToPx(GAP_DP);
        if (this.measureCache == null || this.measureCache != width || this.layoutCache == null) {
            this.measureCache = width;
            int slots = Math.max(1, (width + gap) / (thumb + gap));
            int shown = this.nfts.size() <= slots ? this.nfts.size() : slots - 1;
            this.layoutCache = shown;
            removeAllViews();
            for (int i = 0; i < shown; i++) {
                ApiNft nft = (ApiNft) this.nfts.get(i);
                AvatarView avatarView = new AvatarView(getContext());
                String url = nft.imageUrl;
                avatarView.setContent(new ImageContent(new UrlModel(url == null ? "" : url), 0, 0, null, null, 62), null);
                addView(avatarView);
            }
            if (shown < this.nfts.size()) {
                this.moreView.setText("+" + (this.nfts.size() - shown));
                addView(this.moreView);
            }
        }
        int exactly = MeasureSpec.makeMeasureSpec(thumb, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(exactly, exactly);
        }
        setMeasuredDimension(width, getChildCount() == 0 ? 0 : thumb);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int thumb = DensityUtils.dpToPx(THUMB_DP);
        int gap = DensityUtils.dpToPx(GAP_DP);
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, 0, left + thumb, thumb);
            left += thumb + gap;
        }
    }
}
