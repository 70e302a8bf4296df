package animation2;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.DraweeHolder;

import java.lang.ref.WeakReference;
import java.util.List;

import app.core.Dimens;
import app.core.HeaderTransition;
import app.coverflow.CoverFlowView;
import app.nft.detail.LongPressAction;
import app.nft.detail.NftDetailView;
import app.torrerel.air.walletcore.moshi.ApiNft;
import app.ui3.AnimationView;
import app.ui3.BaseView;

import theme.ColorRole;
import theme.ThemeColors;

/**
 * The collapsible header of the NFT screen: the NFT's image over a cover flow of its collection,
 * with the name, the collection name, a checkmark and the wallet button under it. As the list
 * scrolls, the header moves between its normal layout, an expanded one (pulled down, the image
 * grows towards the full width) and a compact one (small image at the start, title beside it).
 */
public class HeaderView extends FrameLayout {
    /** The list offset at which the header shows its normal layout. */
    public static final int NORMAL_OFFSET_DP = 100;
    /** The list distance over which the header goes from normal to compact. */
    public static final float COMPACT_DISTANCE_DP = 105.0f;

    public final NftDetailView owner;
    public final ApiNft nft;
    public final List collectionNFTs;
    public final int topInset;
    public final int viewWidth;
    /** The screen that receives the header's actions (a long press opens the image full screen). */
    public final WeakReference delegateRef;
    /** Side of the image in the normal layout. */
    public final int avatarSize;

    public final CoverFlowView coverFlow;
    /** Stands over the centre of the cover flow, behind the image. */
    public final View centerOverlay;
    private final AnimationView animationView;
    public final BaseView nameLabel;
    public final BaseView nameSuffixLabel;
    public final ImageView checkmarkView;
    public final View walletButton;

    /** True while a finger is on the header. */
    public boolean isDragging;
    private float cornerRadius;
    private final DraweeHolder<GenericDraweeHierarchy> image;

    public HeaderView(Context context, NftDetailView owner, ApiNft nft, List collectionNFTs, int topInset, int viewWidth, WeakReference delegateRef) {
        super(context);
        this.owner = owner;
        this.nft = nft;
        this.collectionNFTs = collectionNFTs;
        this.topInset = topInset;
        // Built while its page isn't laid out yet (the parent's width still 0), it takes the window's width, which the page fills.
        this.viewWidth = viewWidth > 0 ? viewWidth : context.getResources().getDisplayMetrics().widthPixels;
        this.delegateRef = delegateRef;
        // 144dp: the compact layout's scale (0.28) makes it the top bar's 40dp image, and at rest the title (157dp below the
        // top padding) lies 13dp under it.
        this.avatarSize = Math.min(this.viewWidth, Dimens.dpInt(144));
        setId(View.generateViewId());
        setClipChildren(false);

        coverFlow = new CoverFlowView(context);
        addView(coverFlow, new LayoutParams(-1, avatarSize, Gravity.TOP));
        centerOverlay = new View(context);
        addView(centerOverlay, new LayoutParams(avatarSize, avatarSize, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        animationView = new AnimationView(context);
        animationView.setClipToOutline(true);
        animationView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        addView(animationView, new LayoutParams(avatarSize, avatarSize, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        animationView.setOnLongClickListener(new LongPressAction(1, this));
        // The image shows the NFT's picture, loaded by Fresco as an AvatarView's is: its placeholder until it comes, or for none.
        // Both are square and fit the view: in the preview, which sizes the view to the window, they stand in its middle.
        String url = nft.imageUrl != null ? nft.imageUrl : nft.thumbnailUrl;
        GradientDrawable placeholder = new GradientDrawable();
        placeholder.setColor(ThemeColors.color(ColorRole.SecondaryBackground));
        placeholder.setSize(avatarSize, avatarSize);
        image = DraweeHolder.create(new GenericDraweeHierarchyBuilder(getResources()).setFadeDuration(0)
                .setPlaceholderImage(placeholder, ScalingUtils.ScaleType.FIT_CENTER).setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER).build(), context);
        image.setController(Fresco.newDraweeControllerBuilder().setUri(url == null ? null : Uri.parse(url)).build());
        image.onAttach();
        animationView.setImageDrawable(image.getTopLevelDrawable());
        layoutAnimationView();

        nameLabel = new BaseView(context);
        nameLabel.setText(nft.name);
        nameLabel.setTextSize(22.0f);
        addView(nameLabel, new LayoutParams(-2, -2, Gravity.TOP | Gravity.START));
        nameSuffixLabel = new BaseView(context);
        nameSuffixLabel.setText(nft.collectionName);
        addView(nameSuffixLabel, new LayoutParams(-2, -2, Gravity.TOP | Gravity.START));
        // One line each, cut to the room that applyTransition gives them, scaled toward their start as the image is.
        for (BaseView label : new BaseView[] {nameLabel, nameSuffixLabel}) {
            label.setSingleLine(true);
            label.setEllipsize(android.text.TextUtils.TruncateAt.END);
            label.setPivotX(0.0f);
        }
        checkmarkView = new ImageView(context);
        checkmarkView.setVisibility(nft.collectionName != null ? View.VISIBLE : View.GONE);
        addView(checkmarkView, new LayoutParams(Dimens.dpInt(16), Dimens.dpInt(16), Gravity.TOP | Gravity.START));
        walletButton = new View(context);
        addView(walletButton, new LayoutParams(Dimens.dpInt(36), Dimens.dpInt(36), Gravity.TOP | Gravity.END));
    }

    public final AnimationView getAnimationView() {
        return animationView;
    }

    public final View getAvatarImageView() {
        return animationView;
    }

    public final CoverFlowView getAvatarCoverFlowView() {
        return coverFlow;
    }

    public final int getImageSize() {
        return avatarSize;
    }

    public final int getViewWidth() {
        return viewWidth;
    }

    /**
     * Space above the image: the status bar and the 56dp bar of Send, Share and More, in which the compact layout puts the
     * title and subtitle (53dp and 28dp above this padding).
     */
    public final float getTopExtraPadding() {
        return (float) topInset + Dimens.dp(56.0f);
    }

    /** Where the title starts in the compact layout, beside the small image. */
    public final float getTitleCompactTranslationX() {
        return Dimens.dp(70.0f);
    }

    public final float getSubtitleCompactTranslationX() {
        return Dimens.dp(70.0f);
    }

    /** How far the list under the header has scrolled, in px. */
    public final int getRealScrollOffset() {
        return owner.getRecyclerView().computeVerticalScrollOffset();
    }

    /** The list offset at which the header is collapsed by percent (0 normal, 1 compact). */
    public final int scrollOffsetFor(float percent) {
        return Dimens.dpInt(NORMAL_OFFSET_DP) + Math.round(percent * Dimens.dp(COMPACT_DISTANCE_DP));
    }

    /** True once the list is past halfway to the compact layout. */
    public final boolean getTargetIsCollapsed() {
        return getRealScrollOffset() > scrollOffsetFor(0.5f);
    }

    /** Puts the image back at its normal size, centred under the status bar. */
    public final void layoutAnimationView() {
        LayoutParams params = (LayoutParams) animationView.getLayoutParams();
        params.width = avatarSize;
        params.height = avatarSize;
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.topMargin = topInset;
        animationView.setLayoutParams(params);
        ((LayoutParams) centerOverlay.getLayoutParams()).topMargin = topInset;
        ((LayoutParams) coverFlow.getLayoutParams()).topMargin = topInset;
        // Given back by the preview, it takes the place and scale that the list's offset gives it again.
        if (isLaidOut()) {
            update();
        }
    }

    /** Lays the header out for the list's current offset. */
    public final void update() {
        int offset = getRealScrollOffset();
        int normal = Dimens.dpInt(NORMAL_OFFSET_DP);
        HeaderTransition transition;
        if (offset >= normal) {
            transition = new NormalToCompactTransition(this, Math.min(1.0f, (offset - normal) / Dimens.dp(COMPACT_DISTANCE_DP)));
        } else {
            transition = new NormalToExpandTransition(this, (normal - offset) / (float) normal);
        }
        applyTransition(transition);
    }

    public final void applyTransition(HeaderTransition transition) {
        transition.onStart();
        int size = transition.getStartImageSize();
        if (animationView.getParent() == this) {
            LayoutParams params = (LayoutParams) animationView.getLayoutParams();
            // Also by its laid-out size: a size given during the list's first layout isn't laid out, and is asked for again.
            if (params.width != size || animationView.getWidth() != size) {
                params.width = size;
                params.height = size;
                animationView.setLayoutParams(params);
            }
            // It shrinks toward its start (the compact layout puts its start 17 px from the view's), about its middle height.
            animationView.setPivotX(0.0f);
            animationView.setPivotY(size / 2.0f);
            animationView.setTranslationX(transition.getTranslationX());
            animationView.setTranslationY(transition.getTranslationY() - topInset);
            animationView.setScaleX(transition.getScale());
            animationView.setScaleY(transition.getScale());
        }
        cornerRadius = transition.getCornerRadius();
        animationView.invalidateOutline();
        nameLabel.setTranslationX(transition.getTitleTranslationX());
        nameLabel.setTranslationY(transition.getTitleTranslationY());
        nameLabel.setScaleX(transition.getTitleScale());
        nameLabel.setScaleY(transition.getTitleScale());
        nameSuffixLabel.setTranslationX(transition.getSubtitleTranslationX());
        nameSuffixLabel.setTranslationY(transition.getSubtitleTranslationY());
        nameSuffixLabel.setScaleX(transition.getSubtitleScale());
        nameSuffixLabel.setScaleY(transition.getSubtitleScale());
        // In the bar (above the image's top) the labels end before Send's row; under the image, as far from the end as they
        // start from the start.
        for (BaseView label : new BaseView[] {nameLabel, nameSuffixLabel}) {
            float end = label.getTranslationY() < getTopExtraPadding() ? ((View) owner.getSendButton().getParent()).getLeft() : viewWidth - getTitleCompactTranslationX();
            label.setMaxWidth(Math.max(0, Math.round((end - label.getTranslationX()) / label.getScaleX())));
        }
        checkmarkView.setTranslationY(transition.getSubtitleTranslationY());
        checkmarkView.setTranslationX(transition.getSubtitleTranslationX() + nameSuffixLabel.getWidth() + Dimens.dp(4.0f));
        transition.onEnd();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        image.onAttach();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        image.onDetach();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            isDragging = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            isDragging = false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
