package app.nft.detail;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import activity.AccountRegistry;
import animation2.ExpandableLayout;
import animators.ViewAnimatorUpdater;
import animation2.HeaderDelegate;
import animation2.HeaderView;
import app.chain.view.ImageContent;
import app.chain.view.UrlModel;
import app.core.DensityUtils;
import app.core.ResourceDrawables;
import com.tonorganizationae.wallet.R;
import app.core2.ActionConfig;
import app.drawable.RotatingDrawable;
import app.nav.BaseScreenController;
import app.nav.Margin;
import app.nav.NavigationController;
import app.torrerel.air.walletcore.models.MAccount;
import app.torrerel.air.walletcore.moshi.ApiNft;
import app.ui3.AnimationView;
import app.ui3.BaseView;
import app.camera.TaskDispatcher;
import layout.ConstraintParams;
import app.widgets.RowView;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import localization.Strings;
import theme.ColorRole;
import theme.ThemeColors;
import ui.preview.PreviewAnimatorListener;
import ui.preview.PreviewOverlay;

import java.util.Collections;
import java.util.List;

/**
 * The detail page of one NFT: a collapsible header with the NFT's image (and the other NFTs of its
 * collection in a cover flow) over a list holding the description, the attributes and the owner
 * rows. Most views are built on first use by HomeViewFactory; the row sections are laid out by
 * ConstraintSetter, the taps are handled by NftItemClickListener and SheetAction.
 */
public final class NftDetailView extends BaseScreenController implements HeaderDelegate {
    /** Attribute lists longer than this start collapsed behind a show-all button. */
    public static final int COLLAPSED_ATTRIBUTES = 5;

    public final String showingAccountId;
    public final ApiNft nft;
    public final List collectionNFTs;
    public final boolean single;

    public boolean expanded;
    public boolean resumed;
    public boolean started;
    public ValueAnimator animator;
    public Margin margin;
    public RotatingDrawable arrowDrawable;

    public final BaseView contractLabel;
    public final BaseView ownerLabel;
    public final BaseView collectionLabel;
    public final BaseView descriptionLabel;
    public final BaseView attributesLabel;
    public final ExpandableLayout attributesView;
    public final Lazy<View> titleText;
    public final Lazy<View> descriptionText;
    public final Lazy<View> showAllText;
    public final Lazy<View> showAllButton;
    public final Lazy<View> avatarState;
    public final Lazy<View> scrollContainer;

    private final Lazy recyclerViewLazy;
    private final Lazy collapsibleLayoutLazy;
    private final Lazy shareButtonLazy;
    private final Lazy sendButtonLazy;
    private final Lazy externalLinkRowLazy;
    private final Lazy collectionRowLazy;
    private final Lazy attributesRowLazy;

    /** Keeps the header in step with the list while it scrolls. */
    public final RecyclerView.OnScrollListener dragCallback = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            positionHeader(dy);
        }
    };

    public NftDetailView(Context context, ApiNft nft) {
        this(context, AccountRegistry.activeAccountId, nft, Collections.singletonList(nft), true);
    }

    public NftDetailView(Context context, String showingAccountId, ApiNft nft, List collectionNFTs, boolean single) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(nft, "nft");
        this.showingAccountId = showingAccountId;
        this.nft = nft;
        this.collectionNFTs = collectionNFTs;
        this.single = single;

        this.contractLabel = label(context, nft.ownerAddress, false);
        this.ownerLabel = label(context, Strings.localized("Owner"), true);
        this.collectionLabel = label(context, Strings.localized("Description"), true);
        this.descriptionLabel = this.collectionLabel;
        this.attributesLabel = label(context, Strings.localized("Attributes"), true);
        this.attributesView = new ExpandableLayout(context, COLLAPSED_ATTRIBUTES);
        this.attributesView.setId(View.generateViewId());

        this.titleText = lazyView(context, HomeViewFactory.TYPE_TITLE);
        this.descriptionText = this.titleText;
        this.showAllButton = lazyView(context, HomeViewFactory.TYPE_OPEN_IN_EXPLORER);
        this.showAllText = LazyKt.lazy(() -> (View) label(context, Strings.localized("Show All"), false));
        this.avatarState = lazyView(context, HomeViewFactory.TYPE_NFT_IMAGE);
        // The list's content, built at the list's first layout (its top padding reads the page's width): its rows stacked (kind 0).
        this.scrollContainer = LazyKt.lazy(() -> {
            app.ui3.ThemedConstraintLayout content = (app.ui3.ThemedConstraintLayout) new HomeViewFactory(context, this, -1).invoke();
            content.setConstraints(new ConstraintSetter(this, 0));
            return (View) content;
        });
        this.recyclerViewLazy = lazyView(context, HomeViewFactory.TYPE_RECYCLER_VIEW);
        this.collapsibleLayoutLazy = lazyView(context, HomeViewFactory.TYPE_MENU_ITEM);
        this.shareButtonLazy = lazyView(context, HomeViewFactory.TYPE_SHARE_BUTTON);
        this.sendButtonLazy = lazyView(context, HomeViewFactory.TYPE_SEND_BUTTON);
        this.externalLinkRowLazy = lazyRow(context, HomeViewFactory.TYPE_LAYOUT);
        this.collectionRowLazy = lazyRow(context, HomeViewFactory.TYPE_COLLECTION_LAYOUT);
        this.attributesRowLazy = lazyRow(context, HomeViewFactory.TYPE_ATTRIBUTES_LAYOUT);
    }

    private static BaseView label(Context context, String text, boolean title) {
        BaseView view = new BaseView(context);
        view.setId(View.generateViewId());
        view.setText(text);
        view.setTextSize(title ? 16.0f : 14.0f);
        return view;
    }

    private Lazy<View> lazyView(Context context, int type) {
        return (Lazy) LazyKt.lazy(new HomeViewFactory(context, this, type));
    }

    private Lazy lazyRow(Context context, int type) {
        return LazyKt.lazy(() -> {
            RowView row = new RowView(context);
            row.setId(View.generateViewId());
            row.addView((View) new HomeViewFactory(context, this, type).invoke(),
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return row;
        });
    }

    @Override
    public final String getScreenName() {
        return "NftDetail";
    }

    @Override
    public final boolean isFullScreen() {
        return true;
    }

    /** Builds the screen's views once it is in its navigation (onPreCreate). */
    @Override
    public void setupViews() {
        super.setupViews();
        ViewGroup root = getContainer();
        if (getRecyclerView().getParent() == null) {
            // The page has its own background: the screen it is presented over doesn't show through.
            root.setBackgroundColor(ThemeColors.get(ColorRole.Background));
            root.addView(getRecyclerView(), new ViewGroup.LayoutParams(-1, -1));
            // The header spans the page: its image, name and collection are placed in it by its transitions.
            root.addView(getCollapsibleLayout(), new ViewGroup.LayoutParams(-1, -1));
            root.addView(getHeaderView2());
            // The Send and share buttons, laid out by ConstraintSetter kind 4.
            ((android.widget.ImageView) getSendButton()).setImageDrawable(ResourceDrawables.get(context, R.drawable.ic_header_send_outline));
            getSendButton().setContentDescription(Strings.localized("Send"));
            ((android.widget.ImageView) getShareButton()).setImageDrawable(ResourceDrawables.get(context, R.drawable.ic_act_share_outline));
            getShareButton().setContentDescription(Strings.localized("Share"));
            getHeaderView2().setContentDescription(Strings.localized("More"));
            // The row is as wide as its buttons (ConstraintSetter kind 4's margins), at More's start and level with it.
            androidx.constraintlayout.widget.ConstraintLayout.LayoutParams actions = new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(-2, DensityUtils.dp(56));
            actions.endToStart = actions.topToTop = actions.bottomToBottom = getHeaderView2().getId();
            root.addView((View) new HomeViewFactory(context, this, HomeViewFactory.TYPE_ACTIONS_LAYOUT).invoke(), actions);
            getRecyclerView().addOnScrollListener(this.dragCallback);
            showDetails();
            // The first commit's constraints: the list under the header (kind 1) and the attributes' bottom (kind 5).
            getContainer().setConstraints(new ConstraintSetter(this, 1));
            ((app.ui3.ThemedConstraintLayout) getAttributesRow().getChildAt(0)).setConstraints(new ConstraintSetter(this, 5));
        }
        getRecyclerView().post(new DelayedTask(this, 3));
    }

    /** The NFT's description under its collection's title, and its attributes (each its trait and value). */
    private void showDetails() {
        ((BaseView) this.descriptionText.getValue()).setText(this.nft.description);
        java.util.List<app.torrerel.air.walletcore.moshi.ApiNftMetadata.Attribute> attributes =
                this.nft.metadata != null ? this.nft.metadata.getAttributes() : null;
        this.attributesView.removeAllViews();
        this.attributesRowLazy.getValue();
        if (attributes == null || attributes.isEmpty()) {
            getAttributesRow().setVisibility(View.GONE);
            return;
        }
        for (app.torrerel.air.walletcore.moshi.ApiNftMetadata.Attribute attribute : attributes) {
            android.widget.LinearLayout row = new android.widget.LinearLayout(context);
            row.addView(label(context, attribute.getTraitType(), false), new android.widget.LinearLayout.LayoutParams(0, -2, 1.0f));
            row.addView(label(context, attribute.getValue(), false), new android.widget.LinearLayout.LayoutParams(0, -2, 1.0f));
            this.attributesView.addView(row);
        }
    }

    public final RecyclerView getRecyclerView() {
        return (RecyclerView) this.recyclerViewLazy.getValue();
    }

    public final HeaderView getCollapsibleLayout() {
        return (HeaderView) this.collapsibleLayoutLazy.getValue();
    }

    /** The "more" button over the header's top end corner. */
    public final View getHeaderView2() {
        return (View) this.avatarState.getValue();
    }

    public final View getShareButton() {
        return (View) this.shareButtonLazy.getValue();
    }

    public final View getSendButton() {
        return (View) this.sendButtonLazy.getValue();
    }

    public final BaseView getContractLabel() {
        return this.contractLabel;
    }

    public final RowView getExternalLinkRow() {
        return (RowView) this.externalLinkRowLazy.getValue();
    }

    public final RowView getCollectionRow() {
        return (RowView) this.collectionRowLazy.getValue();
    }

    public final RowView getAttributesRow() {
        return (RowView) this.attributesRowLazy.getValue();
    }

    /** The navigation this page is shown in; it holds the window's system-bar insets. */
    public final NavigationController getInsetsHost() {
        return getWindow();
    }

    public final View getRootView() {
        return getContainer();
    }

    public final boolean hasManyAttributes() {
        return this.attributesView.getChildCount() > COLLAPSED_ATTRIBUTES;
    }

    public final boolean isOwnedByCurrentAccount() {
        MAccount account = AccountRegistry.activeAccount;
        String owner = this.nft.ownerAddress;
        if (account == null || owner == null) {
            return false;
        }
        for (MAccount.AccountChain chain : account.byChain.values()) {
            if (owner.equals(chain.address)) {
                return true;
            }
        }
        return false;
    }

    /** Start of the rows: level with the header's image edge on wide screens, else 0. */
    public final int startOffset() {
        View parent = (View) getRootView().getParent();
        int width = parent == null ? 0 : parent.getWidth();
        return Math.max(0, (width - DensityUtils.dpToPx(600)) / 2);
    }

    public final int startInset() {
        NavigationController window = getWindow();
        if (window == null || window.getSystemBars() == null) {
            return 0;
        }
        return window.getSystemBars().left;
    }

    public final int endInset() {
        NavigationController window = getWindow();
        if (window == null || window.getSystemBars() == null) {
            return 0;
        }
        return window.getSystemBars().right;
    }

    /**
     * Bottom padding of the list: the system bar, or the given extra height (room for the expanded
     * attributes) when there is one.
     */
    public final void updatePadding(Integer extra) {
        RecyclerView list = getRecyclerView();
        int bottom = extra != null ? extra.intValue() : endInsetBottom();
        list.setPadding(list.getPaddingLeft(), list.getPaddingTop(), list.getPaddingRight(), bottom);
        // Room to scroll past the rows, not a margin: the rows are drawn over it.
        list.setClipToPadding(false);
    }

    private int endInsetBottom() {
        NavigationController window = getWindow();
        if (window == null || window.getSystemBars() == null) {
            return 0;
        }
        return window.getSystemBars().bottom;
    }

    @Override
    public final void updateLayout() {
        super.updateLayout();
        // The list's bottom padding stays DelayedTask 3's: with many attributes, the room to scroll the header to compact.
        updateShowAllText();
    }

    /** The show-all button reads "Show All" while collapsed and "Collapse" while expanded. */
    public final void updateShowAllText() {
        ((BaseView) this.showAllText.getValue()).setText(Strings.localized(this.expanded ? "Collapse" : "Show All"));
        ((View) this.showAllButton.getValue()).setVisibility(hasManyAttributes() ? View.VISIBLE : View.GONE);
    }

    /** Fades the row sections in with the header's expansion (0 hidden, 1 shown). */
    public final void updateSectionBackgrounds(float progress) {
        getExternalLinkRow().setAlpha(progress);
        getCollectionRow().setAlpha(progress);
        getAttributesRow().setAlpha(progress);
    }

    /** Lays the header out for the list's offset after a scroll of dy pixels. */
    public final void positionHeader(int dy) {
        HeaderView header = getCollapsibleLayout();
        // The header's transitions place its image and labels by the list's offset: the header itself stays in place.
        header.update();
        this.started = !scrollPastCollapsed(this);
    }

    public final void onHeaderExpanded() {
        updateSectionBackgrounds(1.0f);
    }

    /**
     * Shows the NFT's image full screen: a preview grows out of the header's image, and closing it
     * gives the image back to the header (SheetAction 1). An NFT without an image has no preview.
     */
    public final void openFullScreen() {
        NavigationController navigation = getWindow();
        if (navigation == null) {
            return;
        }
        AnimationView source = getCollapsibleLayout().getAnimationView();
        Rect position = new Rect();
        source.getGlobalVisibleRect(position);
        String url = this.nft.imageUrl != null ? this.nft.imageUrl : this.nft.thumbnailUrl;
        if (url == null) {
            return;
        }
        ImageContent content = new ImageContent(new UrlModel(url), 0, 0, null, null, 62);
        PreviewOverlay overlay = new PreviewOverlay(context, source, content, position,
                (float) DensityUtils.dpToPx(ActionConfig.cornerRadius), new SheetAction(this, 1));
        // Once the preview is shown (its backdrop and image in place), its opening animation runs.
        navigation.present(overlay, false, () -> {
            overlay.getContainer().post(new TaskDispatcher(7, this, overlay));
            return Unit.INSTANCE;
        });
    }

    /** True once the list has scrolled the header beyond its collapsed height. */
    public static boolean scrollPastCollapsed(NftDetailView view) {
        return view.getRecyclerView().computeVerticalScrollOffset() >= view.getCollapsibleLayout().getHeight();
    }

    /**
     * The preview takes over the image: the header stops drawing its centre item meanwhile, and its image, moved into the
     * preview, grows from its place to the middle as the backdrop darkens (ViewAnimatorUpdater 8), then takes the
     * preview's size (PreviewAnimatorListener 1). Closed, SheetAction 1 gives it back to the header.
     */
    public static void playOpenAnimation(NftDetailView view, PreviewOverlay overlay) {
        new DelayedTask(view, 2).run();
        AnimationView source = overlay.getSourceView();
        view.getCollapsibleLayout().removeView(source);
        source.setPivotX(0.0f);
        source.setPivotY(0.0f);
        // Under the preview's own image, which stays clear while the source is shown and takes the fingers.
        overlay.getContainer().addView(source, overlay.getContainer().indexOfChild(overlay.getZoomImage()), new ConstraintParams(overlay.getCropSize(), overlay.getCropSize()));
        overlay.getContainer().onTransitionStart();
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(300L);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ViewAnimatorUpdater(8, overlay));
        animator.addListener(new PreviewAnimatorListener(overlay, 1));
        animator.start();
    }
}
