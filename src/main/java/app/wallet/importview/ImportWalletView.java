/*
 * Shows the screen that adds a view wallet from a typed address or domain: an animation, title,
 * note and input field stacked in container2, plus a Continue button that starts disabled.
 * updateKeyboardLayout switches between two arrangements depending on whether the navigation
 * controller reports a wide screen. In the narrow one, container2 scrolls inside a ScrollView and
 * the button sits in the outer container. In the wide one, the button joins container2, which is
 * docked at the bottom. showOverlayIfNeeded adds the children, and updateLayout,
 * updateBottomPadding and getTabIndex then follow insets and cache container2's height.
 * onViewWalletImported stores and activates the resulting account.
 */
package app.wallet.importview;

import activity.AccountRegistry;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ScrollView;

import app.actions.ClickHandler;
import app.animation2.DispatchCallback;
import app.core.AccountActivator;
import app.torrerel.air.walletcore.models.AccountChainsJson;
import app.torrerel.air.walletcore.moshi.MImportedViewWalletResponse;
import app.wallet.RpcError;
import wallet.AccountType;
import app.article.web.KeyValueStorage;
import app.core.DensityUtils;
import app.core.ViewExtensionsKt;
import app.core2.ActionConfig;
import app.display.DisplayConfig;
import app.display.TextFormatUtils;
import app.nav.BaseScreenController;
import app.nav.Margin;
import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.nav.SwipeBackLayout;
import app.ui.TextWatcherHolder;
import app.ui.tabs.ConstraintSetUpdater;
import app.ui3.AnimationView;
import app.ui3.BaseView;
import app.ui3.ConstraintAnchorTarget;
import app.ui3.ThemedConstraintLayout;
import app.ui4.EditorView;
import app.wallet.ui2.FontWeight;
import animators.ViewAnimatorUpdater;
import chain.Chain;
import com.tonorganizationae.wallet.R;
import callbacks.ClickAction;
import app.dapp.wallet.DispatchLambda;
import account.AccountIds;
import interpolation.Interpolators;
import accountpopup.ViewFactory;
import runtime.LazyHolder;
import java.util.List;
import androidx.core.graphics.Insets;
import localization.Strings;
import kotlin.jvm.internal.Intrinsics;
import theme.ColorResolver;
import theme.ColorRole;
import theme.ThemeColors;

public final class ImportWalletView extends BaseScreenController {
    public final AnimationView animationView;
    public final boolean allowNetworkSwitch;
    /**
     * True when the screen was opened over a wallet already open (another wallet exists): once the
     * imported wallet is active, the sheet goes away first and ImportCallback goes on. False when
     * it is the first wallet, which opens right away.
     */
    public final boolean overlayMode;
    /**
     * Despite its name, holds the input EditorView, which ImportViewFactory index 1 produces;
     * getInputField reads it.
     */
    public final LazyHolder animationViewHolder;
    /**
     * container2's measured height minus its bottom padding, valid for cachedWidth. A value of 0
     * means nothing is cached, and updateKeyboardLayout resets both fields to 0.
     */
    public int cachedHeight;
    public int cachedWidth;
    public final ConstraintAnchorTarget continueButton;
    public final ThemedConstraintLayout container2;
    /**
     * Bottom inset last applied in the wide arrangement; updateLayout stops early while the new
     * inset equals it.
     */
    public int imeInset;
    /**
     * Running padding animation, cancelled in updateLayout before a new one starts.
     */
    public ValueAnimator insetAnimator;
    /**
     * Null until updateKeyboardLayout first runs, and again after showOverlayIfNeeded resets it.
     * TRUE when the controller is absent or not wide, FALSE when it is wide.
     */
    public Boolean keyboardVisible;
    /**
     * True while the animation is shown; set false once updateLayout fades it out because the
     * content would not fit.
     */
    public boolean isCollapsed;
    public final BaseView noteText;
    public final Chain network;
    /**
     * Yields the ScrollView that getScrollView returns, produced by ViewFactory with kind 19.
     */
    public final LazyHolder scrollViewHolder;
    public final String screenName;
    /**
     * Attached to the input in showOverlayIfNeeded and detached in onDestroy.
     */
    public final TextWatcherHolder textWatcher;
    public final BaseView titleText;

    public ImportWalletView(Context context, Chain network, boolean allowNetworkSwitch) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(network, "network");
        this.network = network;
        this.allowNetworkSwitch = allowNetworkSwitch;
        this.overlayMode = AccountRegistry.activeAccount != null;
        this.screenName = "ImportViewWallet";
        this.isCollapsed = true;
        AnimationView animationView = new AnimationView(context);
        animationView.play(R.raw.animation_bill, true, new ClickAction(animationView, 3));
        this.animationView = animationView;
        BaseView title = new BaseView(context);
        title.setTextStyle(28.0f, FontWeight.Medium);
        Object obj = Strings.INSTANCE;
        // The title is the localized "View Mode" followed by the network's display suffix.
        title.setText(Strings.localize("View Mode").concat(network.displaySuffix()));
        // 17 is Gravity.CENTER, which centres the text both ways.
        title.setGravity(17);
        ColorRole primaryText = ColorRole.PrimaryText;
        title.setTextColor(primaryText);
        this.titleText = title;
        BaseView note = new BaseView(context);
        note.setTextStyle(17.0f, FontWeight.Regular);
        note.setText(TextFormatUtils.applyBoldMarkdown(Strings.localize("$import_view_account_note")));
        note.setGravity(17);
        note.setTextColor(primaryText);
        note.setLineHeight(2, 26.0f);
        this.noteText = note;
        // The input editor is not built in the constructor; the factory is handed to the holder
        // instead.
        ImportViewFactory factory = new ImportViewFactory(this, 1);
        this.animationViewHolder = new LazyHolder(factory);
        ConstraintAnchorTarget button = new ConstraintAnchorTarget(context);
        button.setText(Strings.localize("Continue"));
        button.setEnabled(false);
        button.setOnClickListener(new ClickHandler(23, this));
        this.continueButton = button;
        this.container2 = new ThemedConstraintLayout(context);
        ViewFactory viewFactory = new ViewFactory(context, 19);
        this.scrollViewHolder = new LazyHolder(viewFactory);
        this.textWatcher = new TextWatcherHolder(5, this);
    }

    /**
     * Fills container2 and applies the arrangement. It must run before updateKeyboardLayout's
     * constraint sets can find the children they reference.
     */
    @Override
    public final void showOverlayIfNeeded() {
        super.showOverlayIfNeeded();
        showNavBar(64);
        Margin margin = this.margin;
        if (margin != null) {
            Margin.apply(margin, null, 3);
        }
        NavigationController navController = this.navigationController;
        // The system bar bottom becomes container2's bottom padding, or 0 when there is no
        // controller or no insets.
        int bottomInset = 0;
        if (navController != null) {
            Insets systemBars = navController.getSystemBars();
            if (systemBars != null) {
                bottomInset = systemBars.bottom;
            }
        }
        ThemedConstraintLayout container = this.container2;
        container.setPadding(0, 0, 0, bottomInset);
        // The animation is a fixed 104dp square. The other children use width 0 with WRAP_CONTENT
        // height, so in a ConstraintLayout their width comes from the alignStartAndEnd margins.
        ViewGroup.LayoutParams animationParams = new ViewGroup.LayoutParams(DensityUtils.dp(104), DensityUtils.dp(104));
        container.addView(this.animationView, animationParams);
        ViewGroup.LayoutParams titleParams = new ViewGroup.LayoutParams(0, -2);
        container.addView(this.titleText, titleParams);
        ViewGroup.LayoutParams noteParams = new ViewGroup.LayoutParams(0, -2);
        container.addView(this.noteText, noteParams);
        container.addView(getInputField(), new ViewGroup.LayoutParams(0, -2));
        // Must run after the children are added, because the constraints it applies refer to them.
        // The arrangement that updateLayout built at the screen's first appearance, before these children, is built again.
        this.keyboardVisible = null;
        // Because keyboardVisible is now null, the equality check in updateKeyboardLayout cannot
        // match, so the detach, re-add and both constraint sets all run again.
        updateKeyboardLayout();
        EditorView inputField = getInputField();
        inputField.getClass();
        TextWatcherHolder watcher = this.textWatcher;
        Intrinsics.checkNotNullParameter(watcher, "textWatcher");
        // Added only after the arrangement is built; onDestroy removes the same watcher instance.
        inputField.input.addTextChangedListener(watcher);
        // An address filled in before (a link's) enables Continue as a typed one does.
        watcher.afterTextChanged(inputField.input.getText());
        // Paints the input field's outlined background for the current theme.
        onUpdate();
    }

    /**
     * Returns container2's content height plus its current bottom padding, capped at the nav
     * container's height. It returns null when container2 measures to 0 or less. The width used is
     * the largest of the content, controller and nav container widths.
     */
    @Override
    public final Integer getTabIndex() {
        int width = getContainer().getWidth();
        View windowView = this.navigationController;
        int windowWidth = windowView != null ? windowView.getWidth() : 0;
        NavigationActivity activity = getNavigationActivity();
        int navWidth = 0;
        if (activity != null) {
            View navContainer = activity.getNavContainer();
            if (navContainer != null) {
                navWidth = navContainer.getWidth();
            }
        }
        int width2 = Math.max(width, Math.max(windowWidth, navWidth));
        ThemedConstraintLayout container = this.container2;
        int paddingBottom = container.getPaddingBottom();
        Integer num = null;
        // Re-measure only when nothing is cached or the available width changed
        if (this.cachedHeight == 0 || this.cachedWidth != width2) {
            // 1073741824 is MeasureSpec.EXACTLY for the width and 0 is UNSPECIFIED for the height,
            // so the measured height is the full content height.
            container.measure(View.MeasureSpec.makeMeasureSpec(width2, 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
            Integer measured = Integer.valueOf(container.getMeasuredHeight());
            if (measured.intValue() <= 0) {
                measured = null;
            }
            if (measured == null) {
                return null;
            }
            // Padding is left out of the cache, so a later padding change (updateLayout animates
            // it) needs no re-measure. For example, content 640 with padding 40 caches 600.
            this.cachedHeight = measured.intValue() - paddingBottom;
            this.cachedWidth = width2;
        }
        int desired = this.cachedHeight + paddingBottom;
        NavigationActivity activity2 = getNavigationActivity();
        if (activity2 != null) {
            View navContainer2 = activity2.getNavContainer();
            if (navContainer2 != null) {
                Integer navHeight = Integer.valueOf(navContainer2.getHeight());
                if (navHeight.intValue() <= 0) {
                    navHeight = null;
                }
                if (navHeight != null) {
                    num = navHeight;
                    // For example, cache 600 plus padding 40 gives 640; with a nav height of 500
                    // the result is 500.
                    return Integer.valueOf(Math.min(desired, num.intValue()));
                }
            }
        }
        return Integer.valueOf(desired);
    }

    public final void updateBottomPadding() {
        // Runs only in the narrow arrangement; when keyboardVisible is FALSE or null there is no
        // scroll view layout to pad.
        if (!Intrinsics.areEqual(this.keyboardVisible, Boolean.TRUE)) {
            return;
        }
        NavigationController navController = this.navigationController;
        int bottomInset = 0;
        if (navController != null) {
            Insets systemBars = navController.getSystemBars();
            if (systemBars != null) {
                bottomInset = systemBars.bottom;
            }
        }
        int localImeInset = 0;
        NavigationController navController2 = this.navigationController;
        if (navController2 != null) {
            localImeInset = navController2.getImeInsetBottom();
        }
        // Uses the larger of the system bar and IME insets. For example, bars 48 and keyboard 300
        // give 300, and a hidden keyboard gives 48.
        int inset = Math.max(bottomInset, localImeInset);
        getContainer().setConstraints(new ConstraintSetUpdater(inset, 6, this));
        ScrollView scrollView = getScrollView();
        // Reserves room at the end of the scroll for 32dp, the button's height and the inset.
        // setClipToPadding(false) in updateKeyboardLayout lets content draw into that room while
        // scrolling.
        scrollView.setPadding(0, 0, 0, DensityUtils.dp(32) + this.continueButton.getButtonHeight() + inset);
    }

    @Override
    public final boolean isNavBarVisible() {
        return false;
    }

    /**
     * Keeps the narrow arrangement unless the controller is wide, and returns at once when
     * keyboardVisible already matches. Otherwise it detaches the button and container2, clears the
     * height cache and rebuilds the hierarchy and constraints for the chosen arrangement.
     */
    public final void updateKeyboardLayout() {
        NavigationController navController = this.navigationController;
        boolean keyboardActive = navController != null && navController.isWideScreen();
        boolean shouldBeVisible = !keyboardActive;
        if (Intrinsics.areEqual(this.keyboardVisible, shouldBeVisible)) {
            return;
        }
        this.keyboardVisible = shouldBeVisible;
        View button = this.continueButton;
        ViewParent buttonParent = button.getParent();
        ViewGroup parentGroup = buttonParent instanceof ViewGroup ? (ViewGroup) buttonParent : null;
        // A view can have only one parent; without this removeView, the later addView would throw
        // IllegalStateException.
        if (parentGroup != null) {
            parentGroup.removeView(button);
        }
        ThemedConstraintLayout container = this.container2;
        ViewParent containerParent = container.getParent();
        ViewGroup parentGroup2 = containerParent instanceof ViewGroup ? (ViewGroup) containerParent : null;
        if (parentGroup2 != null) {
            parentGroup2.removeView(container);
        }
        // The button moves in or out of container2, so the old cached height would be wrong until
        // getTabIndex measures again.
        this.cachedWidth = 0;
        this.cachedHeight = 0;
        if (!keyboardActive) {
            // Content scrolls inside the scroll view, the button stays pinned to the screen
            getScrollView().addView(container, new ViewGroup.LayoutParams(-1, -2));
            getScrollView().setClipToPadding(false);
            // The scroll view is added only when detached, that is, on the first narrow pass or
            // after a wide pass removed it.
            if (getScrollView().getParent() == null) {
                getContainer().addView(getScrollView(), new ViewGroup.LayoutParams(0, 0));
            }
            getContainer().addView(button, new ViewGroup.LayoutParams(0, -2));
            // container2's inner constraints are set before the outer ones. updateBottomPadding
            // comes last and passes its TRUE check because keyboardVisible was set above.
            container.setConstraints(new ImportViewConstraints(this, 0));
            getContainer().setConstraints(new ImportViewConstraints(this, 2));
            updateBottomPadding();
        } else {
            // No scroll view: the button becomes part of the content container
            ViewParent scrollParent = getScrollView().getParent();
            ViewGroup parentGroup3 = scrollParent instanceof ViewGroup ? (ViewGroup) scrollParent : null;
            if (parentGroup3 != null) {
                parentGroup3.removeView(getScrollView());
            }
            getContainer().addView(container, new ViewGroup.LayoutParams(0, -2));
            container.addView(button, new ViewGroup.LayoutParams(0, -2));
            container.setConstraints(new ImportViewConstraints(this, 3));
            // Index 4 reaches the default case, which docks container2 at the bottom.
            getContainer().setConstraints(new ImportViewConstraints(this, 4));
        }
    }

    /**
     * Refreshes the sheet background, then gives the input field a rounded outline background in
     * the Background colour, sized by the ActionConfig dimension.
     */
    @Override
    public final void onUpdate() {
        updateBackground();
        EditorView inputField = getInputField();
        List colors = ThemeColors.colors;
        ViewExtensionsKt.setRoundedBackgroundWithOutline(inputField, ColorResolver.resolve(ColorRole.Background), DensityUtils.dimen(ActionConfig.dimenRes), false);
    }

    @Override
    public final boolean shouldAnimate() {
        return false;
    }

    @Override
    public final String getTag() {
        return this.screenName;
    }

    /**
     * The importViewAccount reply (ActionHandler kind 20). The view wallet is stored under the
     * title it came with, selected and activated; DispatchCallback kind 9 then opens it. A failure
     * stops the progress and is told in the error dialog.
     */
    public final void onViewWalletImported(MImportedViewWalletResponse response, Object error) {
        // Both a missing response and any error count as failure. Only an RpcError's inner error
        // reaches onFailure; any other error passes null.
        if (response == null || error != null) {
            this.continueButton.setLoading(false);
            onFailure(error instanceof RpcError ? ((RpcError) error).error : null);
            return;
        }
        String accountId = response.accountId;
        // The title is trimmed, and a null or blank result is stored as null. For example, "
        // Savings " becomes "Savings" and "   " becomes null.
        String title = response.title != null ? response.title.trim() : null;
        // The account is selected first, then stored with its per-chain addresses as JSON, then
        // activated.
        AccountIds.selectAccount(accountId, false);
        AccountIds.addAccount(accountId, AccountType.VIEW.getValue(), AccountChainsJson.toJson(response.byChain), title == null || title.isEmpty() ? null : title, null, null, 64);
        AccountActivator.activate(accountId, false, true, false, new DispatchCallback(9, this, response), 52);
    }

    @Override
    public final String getScreenName() {
        return this.screenName;
    }

    /**
     * Reads the editor from animationViewHolder, which ImportViewFactory index 1 supplies.
     */
    public final EditorView getInputField() {
        return (EditorView) this.animationViewHolder.getValue();
    }

    public final ScrollView getScrollView() {
        return (ScrollView) this.scrollViewHolder.getValue();
    }

    /**
     * Rounds the container's top corners by its distance from the window top, capped at the
     * ActionConfig dimension. For example, a top of 10 with a cap of 16 gives radius 10, and a top
     * of 0 gives square corners.
     */
    public final void updateBackground() {
        View windowView = this.navigationController;
        int windowY = (int) (windowView != null ? windowView.getY() : 0.0f);
        float target = Math.min(getContainer().getTop() + windowY, DensityUtils.dimen(ActionConfig.dimenRes));
        View container = getContainer();
        List colors = ThemeColors.colors;
        ViewExtensionsKt.setRoundedBackground(container, ColorResolver.resolve(ColorRole.SecondaryBackground), target, 0.0f);
    }

    /**
     * Pushes the margin down by however far the sheet's top lies above the system top inset. For
     * example, an inset of 40 and a top of 25 give 15, and any top at or below 40 gives 0.
     */
    public final void updateTranslation() {
        updateBackground();
        View windowView = this.navigationController;
        int windowY = (int) (windowView != null ? windowView.getY() : 0.0f);
        int containerTop = getContainer().getTop() + windowY;
        NavigationActivity activity = getNavigationActivity();
        int systemTop = 0;
        if (activity != null) {
            Insets systemInsets = activity.systemInsets;
            if (systemInsets != null) {
                systemTop = systemInsets.top;
            }
        }
        Margin margin = this.margin;
        if (margin != null) {
            margin.setTranslationY(Math.max(0.0f, systemTop - containerTop));
        }
    }

    /**
     * Nothing beyond the base update happens without a controller. The narrow arrangement only
     * refreshes padding and translation; the wide one reacts to inset changes by fading the
     * animation and moving container2's padding.
     */
    @Override
    public final void updateLayout() {
        super.updateLayout();
        NavigationController navController = this.navigationController;
        if (navController != null) {
            updateKeyboardLayout();
            if (Intrinsics.areEqual(this.keyboardVisible, Boolean.TRUE)) {
                updateBottomPadding();
                updateTranslation();
                return;
            }
            int localImeInset = 0;
            NavigationController navController2 = this.navigationController;
            if (navController2 != null) {
                localImeInset = navController2.getImeInsetBottom();
            }
            Insets navSystemBars = navController.getSystemBars();
            int newInset = Math.max(navSystemBars != null ? navSystemBars.bottom : 0, localImeInset);
            if (this.imeInset == newInset) {
                return;
            }
            ValueAnimator activeAnimator = this.insetAnimator;
            if (activeAnimator != null) {
                activeAnimator.cancel();
            }
            ThemedConstraintLayout container = this.container2;
            int oldPadding = container.getPaddingBottom();
            this.imeInset = newInset;
            // Measured at the widest of the content, controller and DisplayConfig.getItemMargin()
            // widths.
            int measureWidth = Math.max(getContainer().getWidth(), Math.max(navController.getWidth(), DisplayConfig.getItemMargin()));
            // Measure with the new inset to see whether the content still fits
            container.setPadding(0, 0, 0, newInset);
            container.measure(View.MeasureSpec.makeMeasureSpec(measureWidth, 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
            int measuredHeight = container.getMeasuredHeight();
            NavigationActivity activity = getNavigationActivity();
            int navHeight = 0;
            if (activity != null) {
                View navContainerView = activity.getNavContainer();
                if (navContainerView != null) {
                    navHeight = navContainerView.getHeight();
                }
            }
            // The content no longer fits when its height with the new padding exceeds the nav
            // container's. For example, 700 against 650 hides the animation.
            boolean isAnimationHidden = measuredHeight > navHeight;
            // The old padding is restored because the real change goes through d, either directly
            // or animated.
            container.setPadding(0, 0, 0, oldPadding);
            AnimationView animation = this.animationView;
            // isCollapsed keeps each fade from repeating on every layout pass; a fade runs only
            // when the fit result changes.
            if (isAnimationHidden && this.isCollapsed) {
                this.isCollapsed = false;
                ViewExtensionsKt.fadeOut(animation, 150L, 0f, null);
            } else if (!isAnimationHidden && !this.isCollapsed) {
                this.isCollapsed = true;
                ViewExtensionsKt.fadeIn(animation, 300L, null);
            }
            DispatchLambda d = new DispatchLambda(28, this, navController);
            KeyValueStorage storage = AccountIds.storage;
            // With animations off, the new inset is applied in one step through d.
            if (!AccountIds.animationsEnabled()) {
                d.invoke(newInset);
                return;
            }
            // Animates from the padding in place to the new inset over 300ms, wired to d through
            // ViewAnimatorUpdater.
            ValueAnimator animator = ValueAnimator.ofInt(oldPadding, newInset);
            animator.setDuration(300L);
            animator.setInterpolator(Interpolators.DEFAULT);
            animator.addUpdateListener(new ViewAnimatorUpdater(10, d));
            animator.start();
            // Kept so that a later inset change cancels this animation before starting its own.
            this.insetAnimator = animator;
        }
    }

    @Override
    public final boolean hasTabIndex() {
        return false;
    }

    /**
     * True only in the narrow arrangement; null and FALSE both give false.
     */
    @Override
    public final boolean isInteractive() {
        return Intrinsics.areEqual(this.keyboardVisible, Boolean.TRUE);
    }

    /**
     * Removes the watcher that showOverlayIfNeeded attached to the input field.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        EditorView inputField = getInputField();
        TextWatcherHolder watcher = this.textWatcher;
        inputField.removeWatcher(watcher);
    }

    /**
     * Recomputes the margin's translation on each slide so it follows the sheet's moving top.
     */
    @Override
    public final void onSlide(int position, float offset) {
        super.onSlide(position, offset);
        updateTranslation();
    }
}
