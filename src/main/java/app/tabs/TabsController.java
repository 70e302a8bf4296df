/*
 * Runs the wallet's tabbed root screen. A bottom tab bar sits over a content container that shows
 * one tab's navigation at a time, together with a header bar, an address field and a fab used on
 * tab 3, a gradient spacer behind the bar and an optional update banner. A navigation that is the
 * activity's top can be shrunk into a 48dp card above the tab bar (presentNav), then either grown
 * back onto the activity's stack (restoreNav with finishRestore) or dropped (dismissNav); the
 * static apply*Frame helpers compute each animation frame. The fields contentAlpha,
 * minimizedOffset and the offsetAnimator value feed updatePresentation, which sizes and moves the
 * tab bar and keeps the header, the gradient and the card in step. setupViews registers with
 * ApiBridge so wallet events reach onWalletEvent, and onDestroy unregisters; the address field
 * autocompletes from visited-site history in highlightQuery.
 */
package app.tabs;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.RectF;
import android.net.Uri;
import android.text.Editable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.animation.FloatAnimator;
import app.animation.TextAnimator;
import accountpopup.ActionLambda;
import app.browser.download.BrowserFragment;
import app.callbacks.TaggedAction;
import collections.CollectionUtils;
import app.collections.ListUtils;
import collections.ListUtils2;
import app.core.ColorUtils;
import app.core.DensityUtils;
import app.core.FloatUtils;
import app.core.MapUtilsKt;
import app.core.ViewExtensionsKt;
import app.core.ViewUtils;
import app.core.WalletEvent;
import app.core2.ActionConfig;
import app.core2.MathUtils;
import app.dispatch.TaggedDelegate;
import app.drawable.HorizontalGradientDrawable;
import app.drawable.TintableRippleDrawable;
import app.explore.ExploreFragment;
import interpolation.Interpolators;
import runtime.LazyHolder;
import kotlin.Pair;
import app.tabs.TransitionEndListener;
import app.camera.LogFormatter;
import app.nav.BackdropClickListener;
import app.nav.BaseScreenController;
import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.nft.detail.NftActionListener;
import account.AccountIds;
import app.shadow.ShadowUtils;
import shapes.ShapeFactory;
import accounts.SheetStateCallback;
import activity.AccountRegistry;
import app.state.ActivityFlags;
import activity.VisitedSiteHistory;
import app.strings.StringMatcher;
import text.ArgEncoder;
import app.tabbar.TabBarView;
import localization.Strings;
import theme.ColorResolver;
import theme.ColorRole;
import app.toast.ToastLayout;
import app.toast.ToastView;
import app.browser.header.FloatValueAction;
import app.torrerel.air.walletcore.models.MExploreHistory;
import app.ui3.BaseView;
import app.ui3.BlurLayer;
import app.ui3.ChartOverlayView;
import app.ui3.RecyclableView;
import app.ui3.RoundedShadowView;
import app.ui3.ThemedConstraintLayout;
import app.ui4.BlurBackgroundView;
import app.wallet.AccountChangedEvent;
import app.wallet.WalletAddedEvent;
import app.wallet.WalletBalanceEvent;
import app.wallet.ApiBridge;
import app.wallet.WalletEventListener;
import app.wallet.WalletIdleEvent;
import app.wallet.WalletUnlockedEvent;
import app.wallet.ui2.BezierInterpolator;
import app.wallet.ui2.FontLoader;
import app.wallet.ui2.FontWeight;
import app.wallet.ui2.WalletFeedback;

import com.tonorganizationae.wallet.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Besides the tab host role, it listens for wallet events, which onWalletEvent turns into tab
 * switches, pops and banner updates.
 */
public final class TabsController extends TabHostController implements WalletEventListener {
    /**
     * Tab ids (1 and 4) on which updateBanner may show the update banner; on any other tab the
     * banner is faded out.
     */
    public static final Set KEYBOARD_MODES = ListUtils.setOf((Object[]) new Integer[]{1, 4});
    /**
     * Set to true in the constructor and only returned by isTabBarVisible.
     */
    public final boolean tabBarVisible;
    /**
     * Lazily computed collapsed fab width, read as a Number; setupViews uses it as the fab's first
     * width and layoutFab grows the fab from it.
     */
    public final LazyHolder fabWidthLazy;
    public final String tabTitle;
    /**
     * Blur layer tinted with SearchFieldBackground at alpha 204; onExploreAttached attaches it to
     * the Explore root view, and pauseViews and resumeViews pause and resume it first.
     */
    public final BlurLayer blurHelper;
    /**
     * Start positions for the four gradient colours built in onUpdate; computeGradientStops blends
     * each one toward its computed target by contentAlpha.
     */
    public final float[] blendStops;
    public final LazyHolder headerLazy;
    public final LazyHolder addressFieldLazy;
    public final LazyHolder fabLazy;
    /**
     * 250ms eased animator whose fraction, 0 to 1, widens the fab and shifts the address field
     * padding in layoutFab.
     */
    public final TextAnimator fractionAnimator;
    /**
     * Extra bar height: updateLayout animates it to computeMaxOffset, and updatePresentation reads
     * its value, treating a negative one as 0.
     */
    public final FloatAnimator offsetAnimator;
    public final ThemedConstraintLayout contentContainer;
    public final TabBarView tabBar2;
    /**
     * Current visibility of the tab bar and the presented card, 0 to 1, starting at 1; it scales
     * the bar's alpha and height in updatePresentation and the gradient blend.
     */
    public float contentAlpha;
    /**
     * Shadow drawn behind the minimized card. presentNav creates it once, and removeBackdrop
     * removes and nulls it; while it is null, applyPresentedBounds sets elevation instead.
     */
    public RoundedShadowView minimizedBackdrop;
    public RoundedShadowView blurOverlay;
    public BaseView updateBanner;
    /**
     * The latest fade animator. Each fade cancels it before starting a new one, and
     * updatePresentation moves the presented card only while it is running.
     */
    public ValueAnimator tabAnimator;
    /**
     * Height in pixels the bar gains to make room for the minimized card: 8dp + 48dp once
     * presented, shrinking to 0 in applyCollapseFrame and set to 0 by finishRestore; null counts
     * as 0.
     */
    public Float minimizedOffset;
    /**
     * Card Y from the last present frame; during a fade, updatePresentation places the card at
     * this value plus the fade offset. A dismiss without animation clears it.
     */
    public Float presentedOffsetY;
    /**
     * The navigation currently minimized into the card, or null; presentNav sets it, and
     * restoreNav, dismissNav and onDestroy clear it.
     */
    public NavigationController presentedNav;
    /**
     * Progress receiver passed to presentNav; dismiss frames report their fraction to it, and
     * restoreNav resets it to 0 before expanding.
     */
    public FloatValueAction transitionCallback;
    public HorizontalGradientDrawable gradientBackground;
    public View spacerView;
    public boolean supportsBack;
    /**
     * The text the user typed, without any autocompleted suffix; getAddressText returns it while a
     * site is matched, and several callers put it back into the field.
     */
    public String searchQuery;
    /**
     * Visited site whose autocompletion the field is showing, or null; highlightQuery sets it on
     * every non-empty query.
     */
    public MExploreHistory.VisitedSite matchedSite;
    /**
     * Tab id from restoreSelectedTab, read and cleared by setupViews.
     */
    public Integer pendingTabId;
    public TintableRippleDrawable bannerBackground;
    public int backgroundColor;
    /**
     * True only while onUpdate rewrites the address field through highlightQuery.
     */
    public boolean suppressTextWatcher;
    /**
     * The alpha (0 or 1) the last fade aims at; fadeIn and fadeOut return at once when it already
     * matches, so repeated calls don't restart an animation.
     */
    public float targetAlpha;
    /**
     * Whether updateBanner last chose to show the banner; it keeps the banner from being built or
     * faded in twice.
     */
    public boolean bannerShown;
    /** Cleared by ViewRemovalTask once a removed navigation has left the content container. */
    public boolean pendingRefresh2;
    /** The tab host showing the pages, once one is attached; refreshed when the tabs load. */
    public java.lang.ref.WeakReference hostRef = new java.lang.ref.WeakReference(null);

    /**
     * Builds the views that exist before setupViews. The tab bar's selection listener is a
     * TaggedDelegate with tag 15, and the header (0), address field (1) and fab (2) come from lazy
     * factories, so each is created on first use.
     */
    public TabsController(Context ctx) {
        super(ctx);
        this.tabTitle = "Tabs";
        this.contentContainer = new ThemedConstraintLayout(ctx);
        // Dark theme uses SecondaryBackground and light uses Background; onUpdate recomputes this
        // colour for the spacer gradient.
        this.backgroundColor = ColorResolver.isDark() ? ColorResolver.resolve(ColorRole.SecondaryBackground) : ColorResolver.resolve(ColorRole.Background);
        TaggedDelegate tabListener = new TaggedDelegate(15, this);
        TabBarView tabBar = new TabBarView(ctx, this.contentContainer);
        tabBar.setListener(tabListener);
        this.tabBar2 = tabBar;
        this.headerLazy = new LazyHolder(new ContentViewFactory(ctx, this, 0));
        BlurLayer blurLayer = new BlurLayer(ctx, null, null);
        blurLayer.setTint(ColorRole.SearchFieldBackground, 204);
        this.blurHelper = blurLayer;
        this.addressFieldLazy = new LazyHolder(new ContentViewFactory(ctx, this, 1));
        this.fabLazy = new LazyHolder(new ContentViewFactory(ctx, this, 2));
        this.fabWidthLazy = new LazyHolder(new ContainerFragment(this, 2));
        // Each animated offset value goes to ConstraintsApplier with tag 1; the decelerate
        // interpolator eases it.
        this.offsetAnimator = new FloatAnimator(Interpolators.DECELERATE_INTERPOLATOR, new ConstraintsApplier(this, 1));
        BezierInterpolator easing = BezierInterpolator.EASE_BOTH;
        this.fractionAnimator = new TextAnimator(250L, easing, false, null, new SheetStateCallback(1, this), 8);
        this.tabBarVisible = true;
        this.blendStops = new float[]{0.0f, 0.333f, 0.666f, 1.0f};
        this.searchQuery = "";
        this.contentAlpha = 1.0f;
        this.targetAlpha = 1.0f;
    }

    @Override
    public final int getSavedIndex() {
        return this.tabBar2.getSelectedItemId();
    }

    /** The screens pushed above this one; a restored controller pushes them again in notifyAppeared. */
    @Override
    public final List getSavedItems() {
        // With a stack of three screens, the second and third are saved and the root is left out;
        // a stack of one or none gives an empty list.
        List stack = this.getStackControllers();
        return stack.size() > 1 ? new ArrayList(stack.subList(1, stack.size())) : kotlin.collections.CollectionsKt.emptyList();
    }

    /** The address field's text, put back into the field by setupViews after a restore. */
    @Override
    public final String getSavedTitle() {
        return this.getAddressText();
    }

    @Override
    public final void onBarAttached(ExploreFragment bar) {
        this.onExploreAttached(bar);
    }

    @Override
    public final void onBeforeSave() {
        // Empties the content container before saving, so the shown tab's navigation is detached.
        this.clearContent();
    }

    @Override
    public final void restoreSelectedTab(int savedIndex) {
        // Only records the id; setupViews later adds this tab first and then selects it on the
        // bar.
        this.pendingTabId = savedIndex;
    }

    /**
     * Returns the cutout's bottom inset minus the system bottom inset, minus 75dp, plus 7dp, minus
     * another 56dp while a card is presented, never below 0. At one pixel per dp, a 200px cutout
     * bottom, a 24px system bottom and no card give 200 - 24 - 75 + 7 = 108. A missing activity or
     * missing insets count as 0.
     */
    public final float computeMaxOffset() {
        NavigationActivity activity = this.getActivity();
        androidx.core.graphics.Insets cutoutInsets;
        int cutoutInset;
        if (activity != null && (cutoutInsets = activity.getCutoutInsets()) != null) {
            cutoutInset = cutoutInsets.bottom;
        } else {
            cutoutInset = 0;
        }
        NavigationActivity activity2 = this.getActivity();
        androidx.core.graphics.Insets systemInsets;
        int systemInset;
        if (activity2 != null && (systemInsets = activity2.systemInsets) != null) {
            systemInset = systemInsets.bottom;
        } else {
            systemInset = 0;
        }
        return Math.max(cutoutInset - systemInset - DensityUtils.dpToPx(75) - DensityUtils.dpToPx(-7) - (this.presentedNav != null ? DensityUtils.dpToPx(56) : 0), 0.0f);
    }

    public final LayoutNotifyingView getFab() {
        return (LayoutNotifyingView) this.fabLazy.getValue();
    }

    /**
     * Returns the activity's system bottom inset minus 2dp, so a 48px inset at one pixel per dp
     * gives 46. Without an activity or insets the result is -2dp.
     */
    public final int getTopInset2() {
        NavigationActivity activity = this.getActivity();
        androidx.core.graphics.Insets systemInsets;
        int insetPx;
        if (activity != null && (systemInsets = activity.systemInsets) != null) {
            insetPx = systemInsets.bottom;
        } else {
            insetPx = 0;
        }
        return DensityUtils.dpToPx(-2) + insetPx;
    }

    /**
     * Re-runs layout. It restores z-order over the bottom sheet, animates offsetAnimator to the
     * new computeMaxOffset, refreshes the active tab, offsets the bar's header view and the fab by
     * ActionConfig.SPACING, and re-sizes the bar through updatePresentation. It also resets the
     * address field when another tab is shown.
     */
    @Override
    public final void updateLayout() {
        super.updateLayout();
        // The bottom sheet that super adds (a tab host shows it while there are accounts) goes over the container's
        // children: the tab bar and what ensureSpacer raises with it come back in front of it, in ensureSpacer's order.
        if (this.bottomSheetView != null && this.contentView().indexOfChild(this.bottomSheetView) > this.contentView().indexOfChild(this.tabBar2)) {
            this.tabBar2.bringToFront();
            if (this.blurOverlay != null) {
                this.blurOverlay.bringToFront();
            }
            this.getFab().bringToFront();
            this.getHeaderBar().bringToFront();
        }
        Float maxOffset = this.computeMaxOffset();
        this.offsetAnimator.animateTo(maxOffset, true);
        NavigationController activeNav = this.getActiveNav();
        if (activeNav != null) {
            activeNav.refresh();
        }
        this.getTopInset2();
        TabBarView targetNav = this.tabBar2;
        targetNav.headerView.setTranslationY(DensityUtils.dpToPxF(ActionConfig.SPACING));
        RoundedShadowView shadow = targetNav.shadow;
        if (shadow != null) {
            // The tab bar's own shadow follows its anchor again after the header view moved.
            shadow.alignToAnchor();
        }
        this.updatePresentation();
        this.getFab().setTranslationY(DensityUtils.dpToPxF(ActionConfig.SPACING) - DensityUtils.dpToPx(10));
        // Focus stays on the address field only while isExploreSelected holds.
        if (!this.isExploreSelected() && this.getAddressField().hasFocus()) {
            this.getAddressField().clearFocus();
        }
        // An autocompletion left on another tab is undone: the field gets the typed query back,
        // and highlightQuery, which finds no site outside Explore, clears matchedSite for a
        // non-empty query.
        if (this.matchedSite != null && !this.isExploreSelected()) {
            this.getAddressField().setText(this.searchQuery);
            this.highlightQuery(this.searchQuery);
        }
        // The fab and the spacer depend on the sizes settled above, so they are updated last.
        this.layoutFab();
        this.updateSpacerHeight();
    }

    /**
     * Lays out the tab bar from contentAlpha. With fullHeight = 68dp + overlay + minimizedOffset,
     * the bar gets height round(alpha * fullHeight) + getTopInset2 + SPACING dp and a translation
     * of 2dp * alpha + overlay. At one pixel per dp, with overlay 0, offset 56 and alpha 1,
     * fullHeight is 124; at alpha 0.5 the bar's part drops to 62.
     */
    public final void updatePresentation() {
        float overlayHeight = this.offsetAnimator.value.floatValue();
        float validRevealOffset = 0.0f;
        // A negative animated offset would shrink the bar below its base height, so it is clamped
        // to 0.
        if (overlayHeight < 0.0f) {
            overlayHeight = 0.0f;
        }
        Float rawMinimized = this.minimizedOffset;
        if (rawMinimized != null) {
            validRevealOffset = rawMinimized;
        }
        int barHeight = DensityUtils.dpToPx(75);
        float fullHeight = DensityUtils.dpToPx(-7) + barHeight + overlayHeight + validRevealOffset;
        float alpha = this.contentAlpha;
        // How far the card must drop as the bar fades; it is 0 at alpha 1 and the whole fullHeight
        // at alpha 0.
        float yOffset = (1.0f - alpha) * fullHeight;
        TabBarView tabContainer = this.tabBar2;
        tabContainer.setAlpha(alpha);
        NavigationController presented = this.presentedNav;
        if (presented != null) {
            presented.setAlpha(this.contentAlpha);
        }
        ViewGroup.LayoutParams params = tabContainer.getLayoutParams();
        if (params != null) {
            int navIntrinsicBase = this.getTopInset2();
            int expandedHeight = MathUtils.round(this.contentAlpha * fullHeight) + navIntrinsicBase;
            int paddedHeight = MathUtils.round(DensityUtils.dpToPxF(ActionConfig.SPACING)) + expandedHeight;
            // Layout params are reassigned only when the height changes, which avoids a relayout
            // on every frame.
            if (params.height != paddedHeight) {
                params.height = paddedHeight;
                tabContainer.setLayoutParams(params);
            }
        }
        int barHeight2 = DensityUtils.dpToPx(75);
        // This subtraction leaves only the clamped overlay height, so the bar sits that far below
        // its base place.
        float baseDistance = fullHeight - (DensityUtils.dpToPx(-7) + barHeight2 + validRevealOffset);
        tabContainer.setTranslationY(DensityUtils.dpToPx(2) * this.contentAlpha + baseDistance);
        this.syncSpacerOffset();
        HorizontalGradientDrawable gradient = this.gradientBackground;
        if (gradient != null) {
            gradient.setPositions(this.computeGradientStops(this.contentAlpha));
        }
        ValueAnimator animator = this.tabAnimator;
        // The card follows the bar only during a fade, using the Y saved by the last present
        // frame.
        if (animator != null && animator.isRunning()) {
            NavigationController nav = this.presentedNav;
            if (nav != null && this.presentedOffsetY != null) {
                Float savedOffsetY = this.presentedOffsetY;
                nav.setY(savedOffsetY + yOffset);
                RoundedShadowView backdrop = this.minimizedBackdrop;
                if (backdrop != null) {
                    this.applyPresentedBounds(nav, backdrop.getAlpha(), nav.getWidth(), nav.getHeight(), DensityUtils.dpToPx(24));
                }
            }
        }
        NavigationController activeNav = this.getActiveNav();
        if (activeNav != null) {
            activeNav.refresh();
        }
    }

    /**
     * Keeps the spacer as tall as computeContentHeight and refreshes the gradient stops, which
     * depend on that height. Nothing happens without a spacer or its layout params.
     */
    public final void updateSpacerHeight() {
        View spacer = this.spacerView;
        if (spacer != null) {
            int contentHeight = this.computeContentHeight();
            ViewGroup.LayoutParams params = spacer.getLayoutParams();
            if (params != null) {
                if (params.height != contentHeight) {
                    params.height = contentHeight;
                    spacer.setLayoutParams(params);
                }
                HorizontalGradientDrawable gradient = this.gradientBackground;
                if (gradient != null) {
                    gradient.setPositions(this.computeGradientStops(this.contentAlpha));
                }
            }
        }
    }

    // Keeps the header bar attached above the tab bar as it moves.
    public final void syncSpacerOffset() {
        // The header sits SPACING dp below the bar's current translation; the method is called
        // after every bar move, including in the frame helpers.
        ToastLayout header = this.getHeaderBar();
        float tabTranslation = this.tabBar2.getTranslationY();
        header.setTranslationY(DensityUtils.dpToPxF(ActionConfig.SPACING) + tabTranslation);
    }

    /**
     * Spacer height: the 75dp - 7dp bar, plus getTopInset2, plus the rounded minimizedOffset. At
     * one pixel per dp with a 46px inset and a 56px offset this gives 68 + 46 + 56 = 170.
     */
    public final int computeContentHeight() {
        int barHeight = DensityUtils.dpToPx(75);
        int withMargin = DensityUtils.dpToPx(-7) + barHeight;
        int total = this.getTopInset2() + withMargin;
        Float minOffset = this.minimizedOffset;
        return MathUtils.round(minOffset != null ? minOffset.floatValue() : 0.0f) + total;
    }

    /**
     * Computes targets from t = (16dp + system bottom inset) / content height, clamped to 0..1: {1
     * - t, 1 - 0.10196078t, the same, 1}. For example, 64px over 200px gives t = 0.32, so the
     * first target is 0.68. Each blendStops value, its target and the factor then go to
     * LogFormatter.lerp.
     */
    public final float[] computeGradientStops(float contentAlphaFactor) {
        int contentHeight = this.computeContentHeight();
        float margin = DensityUtils.dpToPxF(16.0f);
        NavigationActivity activity = this.getActivity();
        androidx.core.graphics.Insets systemInsets;
        int insetPx;
        if (activity != null && (systemInsets = activity.systemInsets) != null) {
            insetPx = systemInsets.bottom;
        } else {
            insetPx = 0;
        }
        float fadeHeight = margin + insetPx;
        float currentTopStop = 0.0f;
        // A zero or negative content height would divide badly, so t stays 0 and the targets
        // become {1, 1, 1, 1}.
        if (contentHeight > 0) {
            currentTopStop = FloatUtils.clamp(fadeHeight / contentHeight, 0.0f, 1.0f);
        }
        float stop0 = 1.0f - currentTopStop;
        float middleStop = 1.0f - currentTopStop * 0.10196078f;
        float[] targetStops = {stop0, middleStop, middleStop, 1.0f};
        float target0 = targetStops[0];
        float[] stops = this.blendStops;
        float result0 = LogFormatter.lerp(stops[0], target0, contentAlphaFactor, target0);
        float target1 = targetStops[1];
        float result1 = LogFormatter.lerp(stops[1], target1, contentAlphaFactor, target1);
        float target2 = targetStops[2];
        float result2 = LogFormatter.lerp(stops[2], target2, contentAlphaFactor, target2);
        float target3 = targetStops[3];
        return new float[]{result0, result1, result2, LogFormatter.lerp(stops[3], target3, contentAlphaFactor, target3)};
    }

    // Autocompletes the address field with the first visited site matching the query.
    public final void highlightQuery(String queryText) {
        // The query is stored first, so later callers can restore it. An empty query returns at
        // once and leaves both the field and matchedSite as they are.
        this.searchQuery = queryText;
        if (queryText.length() != 0) {
            int matchLength = queryText.length();
            MExploreHistory.VisitedSite site = null;
            Object match = null;
            // Sites are searched only on Explore; on any other tab, or without history, site stays
            // null and matchedSite is cleared.
            if (matchLength != 0 && this.isExploreSelected()) {
                MExploreHistory history = VisitedSiteHistory.current;
                if (history != null) {
                    Iterable visitedSites = history.getVisitedSites();
                    if (visitedSites != null) {
                        for (Object objectItem : visitedSites) {
                            MExploreHistory.VisitedSite visitedSite = (MExploreHistory.VisitedSite) objectItem;
                            String hostString = Uri.parse(visitedSite.getUrl()).getHost();
                            // A site matches when its host, or else its full URL, begins with the
                            // query as StringMatcher.startsWith decides. The first match in
                            // history order wins.
                            if (hostString != null && StringMatcher.startsWith(hostString, queryText) || StringMatcher.startsWith(visitedSite.getUrl(), queryText)) {
                                match = objectItem;
                                break;
                            }
                        }
                        site = (MExploreHistory.VisitedSite) match;
                        match = site;
                    }
                }
            }
            this.matchedSite = site;
            if (match != null) {
                Uri parsedUri = Uri.parse(site.getUrl());
                String hostValue = parsedUri.getHost();
                String displayText;
                // When the host itself matches, only the host is shown; otherwise scheme and host
                // are shown, so that the typed prefix still lines up with the start of the text.
                if (hostValue != null && StringMatcher.startsWith(hostValue, queryText)) {
                    displayText = parsedUri.getHost();
                } else {
                    displayText = parsedUri.getScheme() + "://" + parsedUri.getHost();
                }
                // The suggestion reads as the display text, then " — ", then the site title,
                // joined through ArgEncoder.
                String combined = ArgEncoder.withSeparator(displayText, " — ").append(site.getTitle()).toString();
                SpannableString spannable = new SpannableString(combined);
                int colorCode = ColorResolver.resolve(ColorRole.Tint);
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; the tint covers everything after
                // the display text, that is, the separator and the title.
                spannable.setSpan(new ForegroundColorSpan(colorCode), displayText != null ? displayText.length() : 0, combined.length(), 33);
                this.getAddressField().setText(spannable);
                int totalLength = this.getAddressField().length();
                EditText addressField = this.getAddressField();
                int queryStart = queryText.length();
                // Selection runs from the end of the typed prefix to the end of the suggestion,
                // both clamped to the field length, so typing replaces the suggested part. For
                // query "ex" and "example.org — Ex" that is 2 to 16.
                int queryLength = queryStart > totalLength ? totalLength : queryStart;
                int combinedLength = combined.length();
                addressField.setSelection(queryLength, combinedLength <= totalLength ? combinedLength : totalLength);
                // Posted to the fab's queue, so ViewActionRunnable tag 0 runs after the field has
                // taken the new text.
                this.getFab().post(new ViewActionRunnable(this, 0));
            }
        }
    }

    /**
     * Starts a fade of the bar toward 0 from the current contentAlpha. The animation length is
     * 250ms scaled by the distance left, so at alpha 0.4 it takes 100ms. Tabs are disabled during
     * the fade, and PopupShape tag 1 handles each frame.
     */
    @Override
    public final void fadeOut() {
        if (this.targetAlpha == 0.0f) {
            return;
        }
        this.tabBar2.setTabsEnabled(false);
        ValueAnimator running = this.tabAnimator;
        if (running != null) {
            running.cancel();
        }
        ValueAnimator proxyAlpha = ValueAnimator.ofFloat(this.contentAlpha, 0.0f);
        proxyAlpha.setDuration((long) (250L * this.contentAlpha));
        proxyAlpha.setInterpolator(new DecelerateInterpolator());
        proxyAlpha.addUpdateListener(new PopupShape(this, proxyAlpha, 1));
        // targetAlpha is set before start so that a nested call during the first frame sees the
        // new target.
        this.targetAlpha = 0.0f;
        proxyAlpha.start();
        this.tabAnimator = proxyAlpha;
    }

    /**
     * Mirror of fadeOut toward 1, taking (1 - contentAlpha) * 250ms; from 0.4 that is 150ms. Tabs
     * are enabled at once, and PopupShape tag 0 handles frames.
     */
    @Override
    public final void fadeIn() {
        if (this.targetAlpha == 1.0f) {
            return;
        }
        this.tabBar2.setTabsEnabled(true);
        ValueAnimator running = this.tabAnimator;
        if (running != null) {
            running.cancel();
        }
        ValueAnimator proxyAlpha = ValueAnimator.ofFloat(this.contentAlpha, 1.0f);
        proxyAlpha.setDuration((long) ((1.0f - this.contentAlpha) * 250L));
        proxyAlpha.setInterpolator(new DecelerateInterpolator());
        proxyAlpha.addUpdateListener(new PopupShape(this, proxyAlpha, 0));
        this.targetAlpha = 1.0f;
        proxyAlpha.start();
        this.tabAnimator = proxyAlpha;
    }

    public final ToastLayout getHeaderBar() {
        return (ToastLayout) this.headerLazy.getValue();
    }

    @Override
    public final NavigationController getActiveNav() {
        return this.getTab(this.tabBar2.getSelectedItemId());
    }

    /**
     * Back on any tab other than Home switches to Home and consumes the press; on Home it returns
     * false.
     */
    @Override
    public final boolean handleBack() {
        TabBarView tabBar = this.tabBar2;
        if (tabBar.getSelectedItemId() != 1) {
            tabBar.setSelectedItemId(1);
            return true;
        }
        return false;
    }

    /**
     * Defers to the active tab's canPop; with no active tab it returns true.
     */
    @Override
    public final boolean onBackPressed() {
        NavigationController tabController = this.getActiveNav();
        if (tabController != null) {
            return tabController.canPop();
        }
        return true;
    }

    /**
     * Re-applies theme-dependent state: updates each tab not attached to a parent view, recolours
     * the banner, rebuilds the spacer gradient or removes the spacer as AccountIds.isEnabled
     * decides, resets the field's highlight colour and re-runs autocompletion and presentation.
     */
    @Override
    public final void onUpdate() {
        int primaryColor = ColorResolver.resolve(ColorRole.Tint);
        Collection<NavigationController> tabGroups = (Collection<NavigationController>) this.tabs.values();
        for (NavigationController group : tabGroups) {
            // Tabs with a parent are skipped here; only detached tabs get update() from this
            // method.
            if (group.getParent() != null) {
                continue;
            }
            group.update();
        }
        TintableRippleDrawable bannerBg = this.bannerBackground;
        if (bannerBg != null) {
            bannerBg.setContentColor(primaryColor);
        }
        this.tabBar2.getSelectedItemId();
        // While AccountIds.isEnabled holds, the spacer is created on demand and its constraints
        // are re-applied; otherwise an attached spacer is removed and forgotten.
        if (AccountIds.isEnabled()) {
            if (this.spacerView == null) {
                this.ensureSpacer();
                this.contentView().setConstraints(new ConstraintsApplier(this, 2));
            }
            this.backgroundColor = ColorResolver.isDark() ? ColorResolver.resolve(ColorRole.SecondaryBackground) : ColorResolver.resolve(ColorRole.Background);
            // The gradient fades from a transparent to an opaque background colour, with alpha 229
            // in the two middle stops.
            HorizontalGradientDrawable nativeGradient = new HorizontalGradientDrawable(new int[]{ColorUtils.withAlpha(this.backgroundColor, 0), ColorUtils.withAlpha(this.backgroundColor, 229), ColorUtils.withAlpha(this.backgroundColor, 229), this.backgroundColor});
            nativeGradient.setPositions(this.computeGradientStops(this.contentAlpha));
            this.gradientBackground = nativeGradient;
            View spacer = this.spacerView;
            if (spacer != null) {
                spacer.setBackground(nativeGradient);
            }
        } else {
            View spacer = this.spacerView;
            if ((spacer != null ? spacer.getParent() : null) != null) {
                this.contentView().removeView(this.spacerView);
                this.spacerView = null;
            }
        }
        // Text selection highlight uses the tint at alpha 51.
        this.getAddressField().setHighlightColor(ColorUtils.withAlpha(primaryColor, 51));
        // The flag brackets the rewrite so the field's watcher can tell this refresh from user
        // typing.
        this.suppressTextWatcher = true;
        this.highlightQuery(this.searchQuery);
        this.suppressTextWatcher = false;
        this.updatePresentation();
    }

    /**
     * After a restore, the top screen of every tab is marked pendingRefresh so it reloads when
     * shown.
     */
    @Override
    public final void refreshState() {
        super.refreshState();
        if (this.restored) {
            Iterable<NavigationController> allTabs = (Iterable<NavigationController>) this.tabs.values();
            for (NavigationController group : allTabs) {
                BaseScreenController item = (BaseScreenController) ListUtils2.lastOrNull(group.getViewControllers());
                if (item != null) {
                    item.pendingRefresh = true;
                }
            }
        }
    }

    /**
     * Sets fab width = collapsed + fraction * (content width - 2 * HORIZONTAL_INSET dp - 20dp -
     * collapsed) and the field padding to 21 - 5f dp on the left and 48f dp on the right. At
     * fraction 0 the fab keeps its collapsed width with padding 21/0, and at 1 it fills the row
     * with padding 16/48.
     */
    public final void layoutFab() {
        ViewGroup.LayoutParams currentParams = this.getFab().getLayoutParams();
        TextAnimator animator = this.fractionAnimator;
        if (currentParams != null) {
            LayoutNotifyingView fabContainer = this.getFab();
            ViewGroup.LayoutParams fabParams = this.getFab().getLayoutParams();
            float collapsedWidth = ((Number) this.fabWidthLazy.getValue()).intValue();
            fabParams.width = MathUtils.round((this.contentView().getWidth() - DensityUtils.dpToPx(ActionConfig.HORIZONTAL_INSET) * 2 - DensityUtils.dpToPxF(20.0f) - collapsedWidth) * animator.getFraction() + collapsedWidth);
            fabContainer.setLayoutParams(fabParams);
        }
        ViewUtils.setPadding(this.getAddressField(), DensityUtils.toPxInt(animator.getFraction() * -5.0f + 21.0f), 0, DensityUtils.toPxInt(animator.getFraction() * 48.0f + 0.0f), 0);
    }

    /**
     * Adds the spacer once, full width and computeContentHeight tall. Because a newly added child
     * lands on top, the tab bar, shadow overlay, fab and header are raised again afterwards, in
     * that order.
     */
    public final void ensureSpacer() {
        if (this.spacerView != null) {
            return;
        }
        View container = new View(this.context);
        container.setId(View.generateViewId());
        this.spacerView = container;
        this.contentView().addView(this.spacerView, new ViewGroup.LayoutParams(-1, this.computeContentHeight()));
        this.tabBar2.bringToFront();
        View shadowOverlay = this.blurOverlay;
        if (shadowOverlay != null) {
            shadowOverlay.bringToFront();
        }
        this.getFab().bringToFront();
        this.getHeaderBar().bringToFront();
    }

    /**
     * Minimizes navController into a card above the tab bar. This happens only when it is the
     * activity's top navigation; otherwise progressInbound gets fraction 1 and nothing else
     * changes. The navigation is taken off the activity's stack and its backdrop is removed, the
     * new top is told it appeared, and the navigation is added to this content view and animated
     * down to the card frame.
     */
    @Override
    public final void presentNav(NavigationController navController, FloatValueAction childrenCaller, FloatValueAction progressInbound) {
        NavigationActivity activity = this.getActivity();
        Integer rootHeightOrNull = null;
        ArrayList navStack;
        NavigationController topNav;
        if (activity != null && (navStack = activity.navStack) != null) {
            topNav = (NavigationController) ListUtils2.lastOrNull(navStack);
        } else {
            topNav = null;
        }
        if (!Objects.equals(topNav, navController)) {
            progressInbound.setFraction(1.0f);
            return;
        }
        // A previously minimized card is dropped without animation, so only one card exists at a
        // time.
        if (this.presentedNav != null) {
            this.dismissNav(false);
        }
        this.transitionCallback = progressInbound;
        this.presentedNav = navController;
        NavigationActivity navWindow = navController.getParentWindow();
        ChartOverlayView topBackdrop = (ChartOverlayView) ListUtils2.lastOrNull(navWindow.navBackdrops);
        // With two or more entries, the entry that ArgEncoder.get returns for 2 is put back at the
        // bottom of the nav container, made visible and told it will appear before the top is
        // removed.
        if (navWindow.navStack.size() >= 2) {
            navWindow.getNavContainer().addView((View) ArgEncoder.get(navWindow.navStack, 2), 0);
            ((NavigationController) ArgEncoder.get(navWindow.navStack, 2)).setVisibility(0);
            ((NavigationController) ArgEncoder.get(navWindow.navStack, 2)).willAppear();
        }
        navWindow.getNavContainer().removeView((View) ListUtils2.lastOrNull(navWindow.navStack));
        ArrayList stackList = navWindow.navStack;
        stackList.remove(CollectionUtils.lastIndex(stackList));
        ArrayList backdropList = navWindow.navBackdrops;
        backdropList.remove(CollectionUtils.lastIndex(backdropList));
        navWindow.getNavContainer().removeView(topBackdrop);
        NavigationController newTop = (NavigationController) ListUtils2.lastOrNull(navWindow.navStack);
        if (newTop != null) {
            newTop.didAppear();
        }
        // Elevation is cleared because the card's depth comes from minimizedBackdrop or from
        // applyPresentedBounds.
        navController.setElevation(0.0f);
        // The shadow is created once and kept at alpha 0 until frames raise it.
        if (this.minimizedBackdrop == null) {
            RoundedShadowView createRef = new RoundedShadowView(this.context);
            createRef.setAlpha(0.0f);
            this.contentView().addView(createRef);
            View presented = this.presentedNav;
            if (presented != null) {
                presented.bringToFront();
            }
            this.minimizedBackdrop = createRef;
        }
        this.contentView().addView(navController);
        int navHeight = navController.getHeight();
        // Card frame: 48dp tall, with the tab bar's minimized width centred, or else the
        // navigation width minus 20dp at x = 10dp. A 400px width with a 300px minimized width
        // gives x = 50.
        int collapsedHeight = DensityUtils.dpToPx(48);
        int navWidth = navController.getWidth();
        TabBarView footerTabs = this.tabBar2;
        Integer minimizedWidth = footerTabs.getMinimizedWidth();
        int collapsedWidth;
        if (minimizedWidth != null) {
            collapsedWidth = minimizedWidth;
        } else {
            collapsedWidth = navWidth - DensityUtils.dpToPx(20);
        }
        float collapsedX;
        if (minimizedWidth != null) {
            collapsedX = (navWidth - collapsedWidth) / 2.0f;
        } else {
            collapsedX = DensityUtils.dpToPx(10);
        }
        // A content view that hasn't been measured reports 0, so the activity's nav container
        // height is used instead.
        int rootHeight = this.contentView().getHeight();
        Integer boxedRootHeight = rootHeight;
        if (rootHeight > 0) {
            rootHeightOrNull = boxedRootHeight;
        }
        int availableHeight;
        if (rootHeightOrNull != null) {
            availableHeight = rootHeightOrNull;
        } else {
            NavigationActivity activity2 = this.getActivity();
            if (activity2 != null) {
                View container = activity2.getNavContainer();
                if (container != null) {
                    availableHeight = container.getHeight();
                } else {
                    availableHeight = 0;
                }
            } else {
                availableHeight = 0;
            }
        }
        // The card ends 4dp above the bar: available height minus getTopInset2, minus 48dp, minus
        // 4dp.
        int collapsedY = availableHeight - this.getTopInset2() - collapsedHeight - DensityUtils.dpToPx(4);
        // The bar gains 56dp, the card height plus 8dp, and the spacer and bar move at once to
        // make room.
        this.minimizedOffset = DensityUtils.dpToPxF(8.0f) + collapsedHeight;
        this.updateSpacerHeight();
        int margin = DensityUtils.dpToPx(-7);
        float baseOffset = this.getTopInset2() + margin;
        Float offset = this.minimizedOffset;
        footerTabs.setTranslationY(-(offset + baseOffset) + DensityUtils.dpToPx(2));
        this.syncSpacerOffset();
        this.updatePresentation();
        // With animations, blur is paused for the 150ms run, and TransitionEndListener tag 3
        // handles the end; otherwise the final frame is applied directly.
        if (AccountIds.animationsEnabled()) {
            this.pauseViews();
            ValueAnimator justTicker = ValueAnimator.ofInt(0, 1);
            justTicker.setDuration(150L);
            justTicker.setInterpolator(new AccelerateDecelerateInterpolator());
            justTicker.addUpdateListener(new TransitionUpdateListener(justTicker, this, collapsedY, navController, collapsedHeight, navHeight, collapsedWidth, navWidth, collapsedX, childrenCaller));
            justTicker.addListener(new TransitionEndListener(this, navController, 3));
            justTicker.start();
            return;
        }
        applyPresentFrame(this, collapsedY, navController, collapsedHeight, navHeight, collapsedWidth, navWidth, collapsedX, childrenCaller, 1.0f);
    }

    /**
     * True only when tab 3 (Explore) exists and is selected, this controller is the activity's top,
     * and tab 3 holds exactly one screen.
     */
    @Override
    public final boolean isExploreSelected() {
        NavigationController tailFetch = this.getTab(3);
        if (tailFetch != null && this.tabBar2.getSelectedItemId() == 3) {
            NavigationActivity activity = this.getActivity();
            if (Objects.equals(activity != null ? activity.getTopViewController() : null, this) && tailFetch.getViewControllers().size() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports the tab bar's paused-blur state.
     */
    @Override
    public final boolean isBlurPaused() {
        return this.tabBar2.getPausedBlurViews();
    }

    /**
     * Pauses every blur that draws over this screen: the search blur, the header toast overlay,
     * the tab bar blur, the bottom sheet and a minimized browser's header blur. blurActive keeps
     * the tab bar blur from being paused twice.
     */
    @Override
    public final void pauseViews() {
        this.blurHelper.pause();
        ToastView toastView = this.getHeaderBar().toastView;
        if (toastView != null) {
            toastView.hideOverlay();
        }
        TabBarView tabBar = this.tabBar2;
        if (tabBar.blurActive) {
            tabBar.blurActive = false;
            BlurLayer tabBlur = tabBar.blurLayer;
            if (tabBlur != null) {
                tabBlur.pause();
            }
        }
        BlurBackgroundView background = this.bottomSheetView;
        if (background != null) {
            background.setPlaying(false);
        }
        NavigationController presented = this.presentedNav;
        BrowserFragment browserScreen = null;
        ArrayList<BaseScreenController> valueList;
        BaseScreenController topCapability;
        if (presented != null && (valueList = presented.getViewControllers()) != null) {
            topCapability = (BaseScreenController) ListUtils2.lastOrNull(valueList);
        } else {
            topCapability = null;
        }
        // Only a browser screen on top of the card has a header blur to pause.
        if (topCapability instanceof BrowserFragment) {
            browserScreen = (BrowserFragment) topCapability;
        }
        if (browserScreen != null) {
            BlurLayer headerBlur = ((BrowserFragment) browserScreen).getHeaderView().blurLayer;
            if (headerBlur != null) {
                headerBlur.pause();
            }
        }
    }

    /**
     * Counterpart of pauseViews. The toast overlay resumes only when the header has an anchor, is
     * enabled and its toast is not yet attached; the tab bar blur resumes only if it was paused.
     */
    @Override
    public final void resumeViews() {
        this.blurHelper.resume();
        ToastLayout sideQuest = this.getHeaderBar();
        if (sideQuest.anchor != null && sideQuest.enabled) {
            ToastView toastView = sideQuest.toastView;
            if (toastView != null && !toastView.isAttached) {
                toastView.isAttached = true;
                BlurLayer toastBlur = toastView.overlay;
                if (toastBlur != null) {
                    toastBlur.resume();
                }
            }
        }
        TabBarView tabBar = this.tabBar2;
        if (!tabBar.blurActive) {
            tabBar.blurActive = true;
            BlurLayer tabBlur = tabBar.blurLayer;
            if (tabBlur != null) {
                tabBlur.resume();
            }
        }
        BlurBackgroundView background = this.bottomSheetView;
        if (background != null) {
            background.setPlaying(true);
        }
        NavigationController presented = this.presentedNav;
        BrowserFragment browserScreen = null;
        ArrayList<BaseScreenController> valueList;
        BaseScreenController topCapability;
        if (presented != null && (valueList = presented.getViewControllers()) != null) {
            topCapability = (BaseScreenController) ListUtils2.lastOrNull(valueList);
        } else {
            topCapability = null;
        }
        if (topCapability instanceof BrowserFragment) {
            browserScreen = (BrowserFragment) topCapability;
        }
        if (browserScreen != null) {
            BlurLayer headerBlur = ((BrowserFragment) browserScreen).getHeaderView().blurLayer;
            if (headerBlur != null) {
                headerBlur.resume();
            }
        }
    }

    /**
     * Routes wallet events. An account change pops this navigation to root unless a temporary
     * account is being saved; an added wallet pops and shows feedback; unlock and idle go to Home
     * and drop the card; a balance event updates the banner; anything else goes to
     * handleWalletEvent.
     */
    @Override
    public final void onWalletEvent(WalletEvent walletEvent) {
        if (walletEvent instanceof AccountChangedEvent) {
            // Both the registry flag and the event's own flag must be false for the pop to happen.
            if (!AccountRegistry.savingTemporaryAccount && !((AccountChangedEvent) walletEvent).savingTemporaryAccount) {
                NavigationController navRef = this.navigationController;
                if (navRef != null) {
                    navRef.popToRoot(true, null);
                }
            }
            return;
        }
        if (walletEvent instanceof WalletAddedEvent) {
            NavigationController tabDeclare = this.navigationController;
            if (tabDeclare != null) {
                tabDeclare.popToRoot(true, null);
            }
            WalletFeedback.showViewWalletAdded(this, ((WalletAddedEvent) walletEvent).address);
            return;
        }
        boolean unlocked = walletEvent instanceof WalletUnlockedEvent;
        TabBarView local = this.tabBar2;
        if (!unlocked && !walletEvent.equals(WalletIdleEvent.INSTANCE)) {
            if (walletEvent instanceof WalletBalanceEvent) {
                this.updateBanner(local.getSelectedItemId());
                return;
            }
            this.handleWalletEvent(walletEvent);
            return;
        }
        // Switches to Home only if it isn't already selected, then drops any card without
        // animation.
        if (local.getSelectedItemId() != 1) {
            local.setSelectedItemId(1);
        }
        this.dismissNav(false);
    }

    /**
     * The search blur samples the Explore root view.
     */
    @Override
    public final void onExploreAttached(ExploreFragment exploreVC) {
        this.blurHelper.attach(exploreVC.getRootView());
    }

    /**
     * Shows a screen on Settings: pops to root, selects tab 4, dismisses everything over the
     * activity's root, then pushes top animated when it isn't null.
     */
    @Override
    public final void onChildPushed(BaseScreenController top) {
        NavigationController container = this.navigationController;
        if (container != null) {
            container.popToRoot(true, null);
        }
        this.tabBar2.setSelectedItemId(4);
        NavigationActivity rootActivity = this.getActivity();
        if (rootActivity != null) {
            rootActivity.dismissToRoot(null);
        }
        if (top != null) {
            NavigationController tabController = this.navigationController;
            if (tabController != null) {
                tabController.push(top, true, null);
            }
        }
    }

    /**
     * Same reset as onChildPushed but onto Explore (tab 3); a non-null uri is then loaded in the
     * Explore screen.
     */
    @Override
    public final void openExplore(Uri uri) {
        NavigationController container = this.navigationController;
        if (container != null) {
            container.popToRoot(true, null);
        }
        this.tabBar2.setSelectedItemId(3);
        NavigationActivity rootActivity = this.getActivity();
        if (rootActivity != null) {
            rootActivity.dismissToRoot(null);
        }
        if (uri != null) {
            ExploreFragment explore = this.tabBar;
            if (explore != null) {
                explore.loadUrl(uri);
            }
        }
    }

    /**
     * A wallet sync expands any card back onto the activity's stack, animated when
     * AccountIds.animationsEnabled holds.
     */
    @Override
    public final void onWalletSync() {
        this.restoreNav(AccountIds.animationsEnabled());
    }

    @Override
    public final void notifyAppeared() {
        super.notifyAppeared();
        NavigationController activeNav = this.getActiveNav();
        if (activeNav != null) {
            activeNav.didAppear();
        }
        // Whether the header toast shows depends on the selected tab and on being top, so it is
        // re-checked on appearance.
        this.updateToastEnabled(this.tabBar2.getSelectedItemId());
        // The pending list is swapped for kotlin.collections.CollectionsKt.emptyList() before pushAll, so each entry is pushed only
        // once.
        if (this.savedItems.isEmpty()) {
            return;
        }
        List pushed = this.savedItems;
        this.savedItems = kotlin.collections.CollectionsKt.emptyList();
        NavigationController nav = this.navigationController;
        if (nav != null) {
            nav.pushAll(pushed);
        }
    }

    @Override
    public final void notifyDisappeared() {
        // After disappearing, the toast is re-checked, so it turns off when this is no longer top.
        super.notifyDisappeared();
        this.updateToastEnabled(this.tabBar2.getSelectedItemId());
    }

    /** A navigation over the tabs was dismissed (the browser closed, the lock gone): the shown tab's screen is the top one again. */
    @Override
    public void onBecameTop() {
        super.onBecameTop();
        this.updateToastEnabled(this.tabBar2.getSelectedItemId());
        NavigationController activeNav = this.getActiveNav();
        if (activeNav != null && !activeNav.getViewControllers().isEmpty()) {
            activeNav.getViewControllers().get(activeNav.getViewControllers().size() - 1).onBecameTop();
        }
    }

    /**
     * Forwards willAppear to the active tab and resumes the blurs paused while hidden.
     */
    @Override
    public final void onWillAppear() {
        super.onWillAppear();
        NavigationController notifierRef = this.getActiveNav();
        if (notifierRef != null) {
            notifierRef.willAppear();
        }
        this.resumeViews();
    }

    @Override
    public final void onWillDisappear() {
        super.onWillDisappear();
        NavigationController notifierRef = this.getActiveNav();
        if (notifierRef != null) {
            notifierRef.willDisappear();
        }
        this.getHeaderBar().setToastEnabled(false);
        // On leaving, the field loses any autocompleted suffix and shows the typed query again.
        this.getAddressField().setText(this.searchQuery);
        this.highlightQuery(this.searchQuery);
    }

    /**
     * Shows the update banner on tabs 1 and 4 while ActivityFlags.ENABLED is true, building it on
     * first need and fading it in over 300ms. In every other case a shown banner fades out over
     * 300ms and ActionLambda tag 15 runs when it finishes.
     */
    public final void updateBanner(int currentTab) {
        if (Objects.equals(ActivityFlags.ENABLED, Boolean.TRUE)) {
            if (KEYBOARD_MODES.contains(currentTab)) {
                if (this.bannerShown) {
                    return;
                }
                this.bannerShown = true;
                if (this.updateBanner == null) {
                    BaseView updateLocalVar = new BaseView(this.context);
                    updateLocalVar.setFont(FontLoader.ofSize(16.0f), FontWeight.Medium);
                    // The %app_name% placeholder is filled from the app's localized name string.
                    updateLocalVar.setText(Strings.format("Update %app_name%",
                            MapUtilsKt.mapOf(new Pair("%app_name%", updateLocalVar.getContext().getString(R.string.app_locale_name_key)))));
                    // Gravity 17 is Gravity.CENTER.
                    updateLocalVar.setGravity(17);
                    float cornerRadius = DensityUtils.dpToPxF(24.0f);
                    TintableRippleDrawable retRef = ShapeFactory.createRounded(null, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
                    retRef.setContentColor(ColorResolver.resolve(ColorRole.Tint));
                    retRef.setRippleColor(ColorResolver.resolve(ColorRole.BackgroundRipple));
                    this.bannerBackground = retRef;
                    updateLocalVar.setBackground(retRef);
                    updateLocalVar.setTextColor(ColorRole.White);
                    updateLocalVar.setPadding(DensityUtils.dpToPx(16), DensityUtils.dpToPx(12), DensityUtils.dpToPx(16), DensityUtils.dpToPx(12));
                    updateLocalVar.setElevation(DensityUtils.dpToPxF(6.0f));
                    updateLocalVar.setAlpha(0.0f);
                    updateLocalVar.setOnClickListener(new NftActionListener(10, updateLocalVar, this));
                    this.updateBanner = updateLocalVar;
                    this.contentView().addView(this.updateBanner, new ViewGroup.LayoutParams(-2, -2));
                    // ConstraintsApplier tag 0 positions the new banner in the content view.
                    this.contentView().setConstraints(new ConstraintsApplier(this, 0));
                }
                View newContent = this.updateBanner;
                if (newContent != null) {
                    newContent.setVisibility(0);
                }
                BaseView banner = this.updateBanner;
                if (banner != null) {
                    ViewExtensionsKt.fadeIn(banner, 300L, null);
                    return;
                }
                return;
            }
        }
        if (this.bannerShown) {
            this.bannerShown = false;
            View updateMeta = this.updateBanner;
            if (updateMeta != null && updateMeta.getVisibility() == 0) {
                ViewExtensionsKt.fadeOut(updateMeta, 300L, 0f, new ActionLambda(15, this, updateMeta));
            }
        }
    }

    public final SearchEditText getAddressField() {
        return (SearchEditText) this.addressFieldLazy.getValue();
    }

    /**
     * Tears down: unregisters from ApiBridge, removes and destroys a minimized navigation with its
     * shadow, and detaches the tab bar listener.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        ApiBridge.unregister(this);
        NavigationController local = this.presentedNav;
        if (local != null) {
            this.removeBackdrop(local);
            this.contentView().removeView(local);
            local.destroy();
        }
        this.presentedNav = null;
        this.transitionCallback = null;
        this.tabBar2.setListener(null);
    }

    // Interpolates the presented navigation from full size into the minimized bar.
    public static final void applyPresentFrame(TabsController ctrl, int targetY, NavigationController navController, int collapsedHeight, int fullHeight, int collapsedWidth, int fullWidth, float collapsedX, FloatValueAction stageExecutor, float isStageFloat) {
        // Frame f of presenting, 0 to 1: Y = targetY * f, and size shrinks from full to collapsed.
        // Full height 800 and collapsed 48 give 48 + round(752 * 0.5) = 424 at f = 0.5. The corner
        // radius grows to 24dp, and the shadow alpha follows f.
        float translationY = targetY * isStageFloat;
        ctrl.presentedOffsetY = translationY;
        navController.setTranslationY(translationY);
        float remaining = 1 - isStageFloat;
        int totalSize = MathUtils.round((fullHeight - collapsedHeight) * remaining) + collapsedHeight;
        int translationPoint = MathUtils.round((fullWidth - collapsedWidth) * remaining) + collapsedWidth;
        ViewGroup.LayoutParams heldCheck = navController.getLayoutParams();
        // The caller's progress receiver gets f before the layout params change.
        stageExecutor.setFraction(isStageFloat);
        heldCheck.height = totalSize;
        heldCheck.width = translationPoint;
        navController.setLayoutParams(heldCheck);
        navController.setTranslationX(isStageFloat * collapsedX);
        float renderFloat = DensityUtils.dpToPx(24) * isStageFloat;
        ViewExtensionsKt.setRoundedBackgroundWithOutline(navController, 0, renderFloat, true);
        ctrl.applyPresentedBounds(navController, isStageFloat, translationPoint, totalSize, renderFloat);
    }

    // Interpolates the minimized navigation back to full size.
    public static final void applyDismissFrame(TabsController ctrl, float startY, NavigationController nav, int fullHeight, int startHeight, int fullWidth, int startWidth, float startX, float fraction) {
        // Frame f of expanding, 0 to 1: Y, X and the corner radius shrink by 1 - f, and size moves
        // from the card to full. Start height 48 and full 800 give 800 + round(-752 * 0.75) = 236
        // at f = 0.25.
        FloatValueAction callback = ctrl.transitionCallback;
        if (callback != null) {
            callback.setFraction(fraction);
        }
        float remaining = 1 - fraction;
        nav.setTranslationY(startY * remaining);
        int height = MathUtils.round((startHeight - fullHeight) * remaining) + fullHeight;
        int width = fullWidth + MathUtils.round((startWidth - fullWidth) * remaining);
        ViewGroup.LayoutParams layoutParams = nav.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        nav.setLayoutParams(layoutParams);
        nav.setTranslationX(startX * remaining);
        float cornerRadius = DensityUtils.dpToPx(24) * remaining;
        // The outline is kept only while the radius is above 0, so the final frame has square,
        // unclipped corners.
        ViewExtensionsKt.setRoundedBackgroundWithOutline(nav, 0, cornerRadius, cornerRadius > 0.0f);
        ctrl.applyPresentedBounds(nav, 1.0f - fraction, width, height, cornerRadius);
    }

    /**
     * Frame f of dropping the card: minimizedOffset shrinks from 48dp to 0, the bar and header
     * move back, and the card and its shadow fade to contentAlpha * (1 - f).
     */
    public static final void applyCollapseFrame(TabsController ctrl, NavigationController nav, float fraction) {
        float remaining = 1 - fraction;
        ctrl.minimizedOffset = DensityUtils.dpToPx(48) * remaining;
        ctrl.updateSpacerHeight();
        View tabBar = ctrl.tabBar2;
        int margin = DensityUtils.dpToPx(-7);
        float baseOffset = ctrl.getTopInset2() + margin;
        Float offset = ctrl.minimizedOffset;
        float collapsedY = -(offset + baseOffset);
        tabBar.setTranslationY(DensityUtils.dpToPx(2) * remaining + collapsedY);
        ctrl.syncSpacerOffset();
        ctrl.updatePresentation();
        float alpha = ctrl.contentAlpha * remaining;
        if (nav != null) {
            nav.setAlpha(alpha);
        }
        View backdrop = ctrl.minimizedBackdrop;
        if (backdrop != null) {
            backdrop.setAlpha(alpha);
        }
    }

    // Puts the restored navigation back on top of the activity's stack.
    public static final void finishRestore(TabsController ctrl, NavigationController nav) {
        // The offset reaches 0 before the bar is moved, so the bar returns to its base place.
        ctrl.minimizedOffset = 0.0f;
        ctrl.updateSpacerHeight();
        View tabBar = ctrl.tabBar2;
        int margin = DensityUtils.dpToPx(-7);
        float baseOffset = ctrl.getTopInset2() + margin;
        Float offset = ctrl.minimizedOffset;
        tabBar.setTranslationY(-(offset + baseOffset));
        ctrl.syncSpacerOffset();
        ctrl.updatePresentation();
        ctrl.removeBackdrop(nav);
        ctrl.contentView().removeView(nav);
        NavigationActivity activity = ctrl.getActivity();
        if (activity != null) {
            // A new backdrop (black at alpha 76, starting transparent, clicks handled by
            // BackdropClickListener) is pushed with the navigation, as the activity keeps one
            // backdrop per stack entry.
            ChartOverlayView backdrop = new ChartOverlayView(activity);
            backdrop.setBackgroundColor(ColorUtils.withAlpha(-16777216, 76));
            backdrop.setOnClickListener(new BackdropClickListener(0, activity));
            backdrop.setAlpha(0.0f);
            activity.navBackdrops.add(backdrop);
            activity.getNavContainer().addView(backdrop);
            activity.navStack.add(nav);
            // The screen on top of the entry ArgEncoder.get returns for 2 is told it will
            // disappear.
            BaseScreenController previousTop = (BaseScreenController) ListUtils2.lastOrNull(((NavigationController) ArgEncoder.get(activity.navStack, 2)).getViewControllers());
            if (previousTop != null) {
                previousTop.onWillDisappear();
            }
            // Height -1 (MATCH_PARENT) for full-screen navigations, otherwise 0.
            activity.getNavContainer().addView(nav, new ViewGroup.LayoutParams(-1, nav.getOverFullScreen() ? -1 : 0));
            // A full-screen navigation hides and removes the entry under it and the last backdrop
            // in navBackdrops.
            if (nav.getOverFullScreen()) {
                NavigationController previousNav = (NavigationController) ArgEncoder.get(activity.navStack, 2);
                previousNav.setVisibility(8);
                activity.getNavContainer().removeView(previousNav);
                View lastBackdrop = (ChartOverlayView) ListUtils2.lastOrNull(activity.navBackdrops);
                if (lastBackdrop != null) {
                    lastBackdrop.setVisibility(8);
                    activity.getNavContainer().removeView(lastBackdrop);
                }
            }
            nav.didAppear();
        }
    }

    /**
     * Walks the whole view tree depth first, calling recycle on every RecyclableView and recursing
     * into every ViewGroup, including a group that is itself recyclable.
     */
    public static final void recycleTree(ViewGroup group) {
        int next;
        for (int index = 0; index < group.getChildCount(); index = next) {
            next = index + 1;
            View child = group.getChildAt(index);
            // A null child at an index below getChildCount is treated as an out-of-range index.
            if (child == null) {
                throw new IndexOutOfBoundsException();
            }
            if (child instanceof RecyclableView) {
                ((RecyclableView) child).recycle();
            }
            if (child instanceof ViewGroup) {
                recycleTree((ViewGroup) child);
            }
        }
    }

    @Override
    public final ViewGroup getContentContainer() {
        return this.contentContainer;
    }

    /**
     * Height from the bottom reserved by the bar: 75dp + round(62dp on Explore + computeMaxOffset
     * + minimizedOffset) + getTopInset2. At one pixel per dp on Explore, with offset 0, no card
     * and a 46px inset, this is 75 + 62 + 46 = 183.
     */
    @Override
    public final int getBottomBarHeight() {
        float maxOffset = this.computeMaxOffset();
        Float minOffset = this.minimizedOffset;
        float minimized = minOffset != null ? minOffset.floatValue() : 0.0f;
        int contentHeight = MathUtils.round((this.tabBar2.getSelectedItemId() == 3 ? DensityUtils.dpToPx(62) : 0) + maxOffset + minimized);
        int withBar = DensityUtils.dpToPx(75) + contentHeight;
        return this.getTopInset2() + withBar;
    }

    /**
     * The header toast is enabled only on Home, while this controller is the activity's top and
     * the Home tab holds exactly one screen; a missing Home tab disables it.
     */
    public final void updateToastEnabled(int tabId) {
        boolean enabled = true;
        NavigationController homeNav = this.getTab(1);
        if (tabId == 1) {
            NavigationActivity activity = this.getActivity();
            ArrayList<BaseScreenController> viewControllers;
            if (!Objects.equals(activity != null ? activity.getTopViewController() : null, this) || homeNav == null
                    || (viewControllers = homeNav.getViewControllers()) == null || viewControllers.size() != 1) {
                enabled = false;
            }
        } else {
            enabled = false;
        }
        this.getHeaderBar().setToastEnabled(enabled);
    }

    /**
     * Builds the screen in z-order: the container, the tab bar (height 0 until updatePresentation
     * sets it), the header, the fab at the bottom with its shadow, and the spacer, then the
     * constraints. It then shows the pending or Home tab, restores the field text and runs the
     * first banner, toast and theme updates.
     */
    @Override
    public final void setupViews() {
        super.setupViews();
        this.setOverlayVisible(false, false);
        ApiBridge.register(this);
        TabBarView tabBar = this.tabBar2;
        tabBar.setClipChildren(false);
        tabBar.setClipToPadding(false);
        ViewGroup root = this.contentView();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
        ViewGroup container = this.contentContainer;
        root.addView(container, params);
        this.contentView().addView(tabBar, new ViewGroup.LayoutParams(-1, 0));
        this.contentView().addView(this.getHeaderBar(), new FrameLayout.LayoutParams(-1, -2));
        // Gravity 80 is Gravity.BOTTOM; the fab starts at its collapsed width and is 48dp tall.
        this.contentView().addView(this.getFab(), new FrameLayout.LayoutParams(((Number) this.fabWidthLazy.getValue()).intValue(), DensityUtils.dpToPx(48), 80));
        this.blurOverlay = ShadowUtils.attachShadow(this.getFab(), DensityUtils.dpToPxF(24.0f), false);
        this.ensureSpacer();
        this.contentView().setConstraints(new ConstraintsApplier(this, 3));
        Integer pending = this.pendingTabId;
        int initialTab;
        if (pending != null) {
            initialTab = pending;
        } else {
            initialTab = 1;
        }
        // The restored tab is added directly so it shows before the bar's selection changes.
        container.addView(this.getOrCreateTab(initialTab), new ViewGroup.LayoutParams(-1, -1));
        Integer restoredTab = this.pendingTabId;
        if (restoredTab != null) {
            int restoredId = restoredTab;
            this.pendingTabId = null;
            // Home is the bar's starting selection, so only another tab needs setSelectedItemId.
            if (restoredId != 1) {
                tabBar.setSelectedItemId(restoredId);
            }
        }
        boolean exploreTabSelected = initialTab == 3;
        // The fab shows only for Explore; visibility 4 is INVISIBLE, so the fab keeps its layout
        // space.
        this.getFab().setAlpha(exploreTabSelected ? 1.0f : 0.0f);
        this.getFab().setVisibility(exploreTabSelected ? 0 : 4);
        RoundedShadowView overlay = this.blurOverlay;
        if (overlay != null) {
            overlay.alignToAnchor();
        }
        String text = this.savedTitle;
        // savedTitle is cleared before use, so a later setupViews won't apply it twice.
        this.savedTitle = "";
        this.getAddressField().setText(text);
        // Both runnables are posted, so they run after the first layout pass.
        this.contentView().post(new ViewActionRunnable(this, 1));
        tabBar.post(new ViewActionRunnable(this, 2));
        this.updateToastEnabled(tabBar.getSelectedItemId());
        this.updateBanner(tabBar.getSelectedItemId());
        this.onUpdate();
        ApiBridge.post(new TaggedAction(27, this));
    }

    /** Shows the tab the bar selected (1 Home, 3 Explore, 4 Settings) in place of the one shown, as setupViews shows the first. */
    public final void selectTab(int id) {
        ViewGroup container = this.contentContainer;
        // The container holds at most the one shown tab, so its first child is the one to notify.
        View shown = container.getChildCount() > 0 ? container.getChildAt(0) : null;
        if (shown instanceof NavigationController) {
            ((NavigationController) shown).willDisappear();
        }
        container.removeAllViews();
        NavigationController tab = this.getOrCreateTab(id);
        container.addView(tab, new ViewGroup.LayoutParams(-1, -1));
        // The tab's top screen appears (its views are built on its first appearance).
        tab.resume();
        // The fab is shown only for tab 3, as in setupViews.
        boolean exploreTabSelected = id == 3;
        this.getFab().setAlpha(exploreTabSelected ? 1.0f : 0.0f);
        this.getFab().setVisibility(exploreTabSelected ? 0 : 4);
        this.updateToastEnabled(id);
        this.updateBanner(id);
    }

    @Override
    public final boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public final void clearContent() {
        this.contentContainer.removeAllViews();
    }

    @Override
    public final List getStackControllers() {
        NavigationController nav = this.navigationController;
        if (nav != null) {
            return nav.getStack();
        }
        return kotlin.collections.CollectionsKt.emptyList();
    }

    @Override
    public final NavigationController getNavController() {
        return this.navigationController;
    }

    @Override
    public final String getAddressText() {
        // While an autocompletion is shown, the field holds the suggestion; the typed query is
        // returned instead, with "" when the field is empty.
        if (this.matchedSite != null) {
            return this.searchQuery;
        }
        Editable text = this.getAddressField().getText();
        if (text != null) {
            String value = text.toString();
            if (value != null) {
                return value;
            }
        }
        return "";
    }

    @Override
    public final String getTitle() {
        return this.tabTitle;
    }

    @Override
    public final String getScreenName() {
        return this.tabTitle;
    }

    /**
     * With a shadow, it sets the shadow's alpha and its bounds to the card's on-screen rectangle
     * (layout position plus translation, with the given size and radius), redrawing only when
     * something changed. Without a shadow, elevation becomes 1.5dp * alpha.
     */
    public final void applyPresentedBounds(NavigationController nav, float alpha, int width, int height, float cornerRadius) {
        RoundedShadowView backdrop = this.minimizedBackdrop;
        if (backdrop != null) {
            backdrop.setAlpha(alpha);
            float left = nav.getLeft();
            float x = nav.getTranslationX() + left;
            float top = nav.getTop();
            float y = nav.getTranslationY() + top;
            float right = width + x;
            float bottom = height + y;
            RectF bounds = backdrop.bounds;
            if (bounds.left == x && bounds.top == y && bounds.right == right && bounds.bottom == bottom && backdrop.topCornerRadius == cornerRadius && backdrop.boundsValid) {
                return;
            }
            bounds.set(x, y, right, bottom);
            backdrop.topCornerRadius = cornerRadius;
            backdrop.boundsValid = true;
            backdrop.invalidate();
            return;
        }
        nav.setElevation(DensityUtils.dpToPxF(1.5f) * alpha);
    }

    /**
     * Removes and forgets the card shadow, and clears the navigation's elevation when one is
     * given.
     */
    public final void removeBackdrop(NavigationController nav) {
        RoundedShadowView backdrop = this.minimizedBackdrop;
        if (backdrop != null) {
            this.contentView().removeView(backdrop);
        }
        this.minimizedBackdrop = null;
        if (nav != null) {
            nav.setElevation(0.0f);
        }
    }

    /**
     * Recycles the view tree of every created tab, shown or not.
     */
    @Override
    public final void recycleViews() {
        Collection<NavigationController> allTabs = (Collection<NavigationController>) this.tabs.values();
        for (NavigationController group : allTabs) {
            recycleTree(group);
        }
    }

    /**
     * Drops the card. Without animation it applies the last collapse frame, removes the shadow and
     * the view, destroys the navigation and clears the card state. Animated, it runs 250ms of
     * CollapseUpdateListener frames, and TransitionEndListener tag 0 handles the end.
     */
    @Override
    public final void dismissNav(boolean animated) {
        NavigationController presented = this.presentedNav;
        if (presented == null) {
            return;
        }
        if (!animated) {
            applyCollapseFrame(this, presented, 1.0f);
            this.removeBackdrop(presented);
            this.contentView().removeView(this.presentedNav);
            presented.destroy();
            this.presentedNav = null;
            this.presentedOffsetY = null;
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(0, 1);
        animator.setDuration(250L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new CollapseUpdateListener(animator, this, presented, 0));
        animator.addListener(new TransitionEndListener(this, presented, 0));
        animator.start();
    }

    @Override
    public final boolean shouldShowNavigationBar() {
        return false;
    }

    @Override
    public final boolean isTabBarVisible() {
        return this.tabBarVisible;
    }

    public final void restoreNav(boolean animated) {
        NavigationController presented = this.presentedNav;
        if (presented == null) {
            return;
        }
        // presentedNav is cleared first, so an event during the animation finds no card to restore
        // again.
        this.presentedNav = null;
        // The card's current geometry and the content size are captured now, as the start and end
        // of the expand frames.
        int navHeight = presented.getHeight();
        int rootHeight = this.contentView().getHeight();
        int navWidth = presented.getWidth();
        int rootWidth = this.contentView().getWidth();
        float navY = presented.getY();
        float translationX = presented.getTranslationX();
        if (animated) {
            this.pauseViews();
            ValueAnimator animator = ValueAnimator.ofInt(0, 1);
            animator.setDuration(150L);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            FloatValueAction callback = this.transitionCallback;
            if (callback != null) {
                callback.setFraction(0.0f);
            }
            animator.addUpdateListener(new ProgressUpdateListener(animator, this, navY, presented, rootHeight, navHeight, rootWidth, navWidth, translationX));
            animator.addListener(new TransitionEndListener(this, presented, 1));
            animator.start();
            return;
        }
        FloatValueAction callback = this.transitionCallback;
        if (callback != null) {
            callback.setFraction(0.0f);
        }
        // Without animation, the last expand frame is applied and the navigation goes straight
        // back onto the activity's stack.
        applyDismissFrame(this, navY, presented, rootHeight, navHeight, rootWidth, navWidth, translationX, 1.0f);
        finishRestore(this, presented);
    }
}
