package app.nav

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import account.AccountIds
import layout.ConstraintParams
import app.core.DensityUtils
import app.core.fadeOut
import app.core.hideKeyboard
import app.core.refreshTree
import app.core.setSimpleBackground
import app.core2.ActionConfig
import app.core2.DialogUtils
import app.core2.MathUtils
import app.dialog.BottomDialog
import layout.ConstraintParams as LayoutSize
import app.layout.ConstraintUpdate
import logging.LogCategory
import app.logging.Logger
import localization.Strings
import theme.ColorResolver
import app.wallet.ui2.FontLoader
import app.ui.transfer.ConstraintSetter
import app.ui3.Action
import app.ui3.ThemeAware
import app.ui3.TrackingScrollView
import app.ui4.BlurBackgroundView
import app.ui4.BlurConfig
import app.ui4.BlurOverlayView
import app.ui4.LoadingOverlayView
import app.wallet.ApiBridge
import wallet.ErrorCode
import wallet.WalletStatus
import kotlin.math.min

abstract class BaseScreenController(@JvmField val context: Context) : ThemeAware, Action {

    /** The context, for Java callers that read it through a getter. */
    fun getContext(): Context = context

    var window: NavigationController?
        get() = navigationController
        set(value) {
            navigationController = value
        }

    /** The navigation this screen is shown in (the same as window). */
    @JvmField
    var navigationController: NavigationController? = null

    /** The activity that shows this screen's navigation; null while the screen is in none. */
    open val navigationActivity: NavigationActivity? get() = navigationController?.getNavigationWindow()

    /** The same as [navigationActivity]. */
    open val activity: NavigationActivity? get() = navigationActivity

    /** The activity this screen is shown in; throws while the screen is shown in none. */
    fun requireHostActivity(): NavigationActivity =
        navigationActivity ?: throw IllegalStateException("$screenName is not shown in an activity")

    var presenter: Presenter? = null
    @JvmField val dialogs = ArrayList<BottomDialog>()

    private val defaultBlurConfig by lazy { BlurConfig(null, false, 63) }

    /** View group handed to the bottom sheet for its blur. */
    private val blurTarget: ViewGroup by lazy { container }

    private val rootContainer by lazy { ContainerView(context) }

    val holdInteraction: HoldInteraction? by lazy<HoldInteraction?> { HoldInteraction(this) }

    private val mainHandler by lazy(LazyThreadSafetyMode.NONE) {
        Handler(Looper.getMainLooper())
    }

    /** Title displayed in the floating navigation bar. */
    @JvmField var title: String? = null

    /** Optional subtitle below the main title in the navigation bar. */
    var subtitle: String? = null

    /** The floating navigation bar overlay (null if not yet created). */
    var navBar: CollectionFragment? = null
        set(value) {
            field = value
            margin = value
        }

    /** The top bar that the content is constrained below: the nav bar, for Java readers of the field. */
    @JvmField var margin: Margin? = null

    /** Whether the window has a bottom inset (bottom inset > 0). */
    var hasBottomInset = false

    /** Whether the navigation bar has been collapsed for the selected tab. */
    var navBarShown = false

    /** Set once content has been brought to the front for the first time. */
    var appeared = false

    /** True between onWillAppear and onDidAppear. */
    var appearing = false

    /** True until onWillAppear runs, and again after onWillDisappear. */
    var firstAppear = true

    /** Set when state changes arrive while the screen is not shown. */
    @JvmField var pendingRefresh = false

    var destroyed = false

    /** Last known dark mode state. */
    var lastDarkMode: Boolean? = null

    /** FontLoader.version at the last refresh: new fonts (an App Font picked) are set on the views by a full refresh. */
    var lastFontVersion: Int? = null

    /** Optional override for blur overlay visibility. */
    var overlayOverride: Boolean? = null

    private var isInputBlocked = false

    /** Last known bottom sheet expansion level. */
    var expansionLevel: Int? = null

    /** Last known bottom sheet expansion value. */
    @JvmField var expansionValue: Float? = null

    @JvmField var loadingOverlay: LoadingOverlayView? = null

    @JvmField var blurView: BlurOverlayView? = null

    @JvmField var bottomSheetView: BlurBackgroundView? = null

    private var pendingRunnable: Runnable? = null

    // region Lifecycle

    open fun onWillAppear() {
        Logger.info(LogCategory.SCREEN, "VCWillAppear: $screenName hash=${hashCode()}")
        // Runs once per appear cycle; onWillDisappear re-arms it by setting firstAppear back to
        // true.
        if (!firstAppear) return
        // Must be cleared before refreshState below, or refreshState would only set pendingRefresh
        // again instead of refreshing.
        firstAppear = false

        if (pendingRefresh) {
            refreshState()
        }
        updateLayout()

        blurView?.restoreBlur()
        bottomSheetView?.showBlur()
        appearing = true
    }

    open fun onWillDisappear() {
        Logger.warn(LogCategory.SCREEN, "VCWillDisappear: $screenName ${hashCode()}")
        // A screen that never got onWillAppear has nothing to tear down.
        if (firstAppear) return
        container.hideKeyboard()
        // From here until the next onWillAppear, refreshState only records pendingRefresh.
        firstAppear = true
        holdInteraction?.releaseHold()
    }

    open fun onDidAppear() {
        Logger.info(LogCategory.SCREEN, "VCDidAppear: $screenName hash=${hashCode()}")
        appearing = false
        holdInteraction
        notifyAppeared()
    }

    open fun onDestroy() {
        destroyed = true
        pendingRunnable?.let { mainHandler.removeCallbacks(it) }
        pendingRunnable = null
        holdInteraction?.releaseHold()
        dismissDialogs()
        container.removeAllViews()
    }

    open fun onBoundsChanged(l: Int, t: Int, r: Int, b: Int) {
        // Skips bounds with zero width.
        if (hasBottomSheet() && l != r) layoutBlurViews()
    }

    /** True once the screen's views were set up (showOverlayIfNeeded), at its first appearance. */
    private var overlaid = false

    /** The first appearance sets the screen's views up; coming back to it (a pop) finds them in place. */
    open fun notifyAppeared() {
        if (overlaid) return
        overlaid = true
        ApiBridge.runAfterAppear { showOverlayIfNeeded() }
    }

    /** Counterpart of [notifyAppeared]: the screen went out of view. */
    open fun notifyDisappeared() {}

    /** Bring content and navbar above blur overlays. */
    open fun bringContentToFront() {
        val tabBar = window?.tabBarController
        if (tabBar != null) {
            // Posted, so the tab bar is reset on a later main-thread pass, not inside the current
            // call.
            container.post { tabBar.setTopControllerForInteraction(null) }
        }
        if (appeared) {
            firstAppear = false
            // A deferred refresh replaces the rest of the work for this call.
            if (pendingRefresh) { refreshState(); return }
        } else {
            appeared = true
            navBar?.bringToFront()
            headerView?.bringToFront()
        }
    }

    /** Runs when the screen is the top one again after a navigation over it was dismissed. */
    open fun onBecameTop() {
        updateLayout()
    }

    /** The view that holds the screen's content. */
    fun contentView(): ContainerView = container

    fun pushController(controller: BaseScreenController) {
        window?.push(controller, true, null)
    }

    /** Leaves the screen: pops it, or dismisses its navigation when it is the only screen there. */
    open fun close() {
        window?.navigateBack(true)
    }

    // endregion

    // region Configuration

    abstract val screenName: String

    open val transparent: Boolean get() = false
    open val isCompact: Boolean get() = false
    open val isBlurEnabled: Boolean get() = false
    open val showsBlurOverlay: Boolean get() = true
    open fun isInteractive(): Boolean = true
    open fun hasBottomSheet(): Boolean = false
    open val isSwipeable: Boolean get() = false
    open val isFullScreen: Boolean get() = false
    open val canGoBack: Boolean get() = true

    /** Whether pushing and popping this screen animates. */
    open fun shouldAnimate(): Boolean = true

    open fun isAnimated(): Boolean = true

    /** False for a screen that takes less than the full height of the navigation it is in. */
    open fun isFullHeight(): Boolean = true

    /** The height, in px, a screen that is not full height asks for; null keeps the current one. */
    open fun preferredHeight(): Int? = null

    /** Whether the screen shows its header above the content. */
    open fun shouldShowHeader(): Boolean = true

    /** Whether the sheet showing this screen can be dragged open to full height. */
    open fun isExpandable(): Boolean = false

    /** Left system-bar inset of the window, in px; 0 outside a window. */
    open fun startInset(): Int = window?.systemBars?.left ?: 0

    /** Right system-bar inset of the window, in px; 0 outside a window. */
    open fun endInset(): Int = window?.systemBars?.right ?: 0

    /** Padding in px a screen adds on its start side beyond the inset; none by default. */
    open fun extraStartPadding(): Int = 0

    /** A tag that identifies the screen in logs and analytics, or null. */
    open fun getTag(): String? = null
    open val headerView: View? get() = null

    /** Blur view if present, else the navigation bar. */
    open val topBarView: View? get() = blurView ?: navBar

    open val blurConfig: BlurConfig get() = defaultBlurConfig

    open val container: ContainerView get() = rootContainer

    open fun getTabIndex(): Int? = null

    open fun hasTabIndex(): Boolean = getTabIndex() != null

    open fun createSubController(): Controller? = null

    fun hasTabBar(): Boolean = window?.tabBarController != null

    val isTabSelected: Boolean get() = window?.isTabSelected() == true

    val appWindow: AppWindow? get() = window?.appWindow

    open val isNavBarVisible: Boolean
        get() {
            val appWindow = appWindow
            return appWindow != null && appWindow.hasNavBar && !isTabSelected
        }

    /** Runs before the screen is first shown; builds its views ([setupViews]). */
    open fun onPreCreate() {
        setupViews()
    }

    /** Builds the screen's views; run once from [onPreCreate]. */
    open fun setupViews() {}

    open fun beforeResetContainer() {}

    // endregion

    // region Swipe back

    /** The screen's swipe-back container was attached for the first time. */
    open fun onInitialize() {}

    /** The screen's swipe-back container was configured, right after [onInitialize]. */
    open fun onConfigurationChanged() {}

    /** True turns the swipe-back gesture off for this screen. */
    @JvmField var swipeBackDisabled = false

    /** Drives this screen's swipe-back gesture once its navigation has set it up. */
    @JvmField var swipeBackListener: SwipeBackTouchListener? = null

    /** True lets a swipe back start anywhere on the screen, not only from the leading edge. */
    open fun allowsFullSwipe(): Boolean = false

    /** A modal screen starts a swipe back only from its leading edge. */
    open fun isModal(): Boolean = false

    // endregion

    // region Insets

    /** Right system-bar inset in pixels. */
    val bottomInset: Int
        get() {
            val systemBars = window?.systemBars ?: return 0
            Strings.ensureLoaded()
            return systemBars.right
        }

    /** Left system-bar inset in pixels. 0 when hosted in a tab bar. */
    val topInset: Int
        get() {
            if (!hasTabBar()) {
                val systemBars = window?.systemBars
                if (systemBars != null) {
                    Strings.ensureLoaded()
                    return systemBars.left
                }
            }
            return 0
        }

    /**
     * The start-side offset of a screen in a tab bar, in pixels: its callers add it to [topInset] (the left inset,
     * which a screen in a tab bar leaves out) as a horizontal padding, so it is the left system-bar inset there; 0
     * outside a tab bar.
     */
    val tabBarHeight: Int
        get() = if (hasTabBar()) window?.systemBars?.left ?: 0 else 0

    val rootContentTopPadding: Int
        get() = if (hasTabBar()) ActionConfig.topPadding else 0

    fun refreshWindowInsets() {
        window?.refreshInsets()
    }

    open fun onWindowReady() {
        refreshWindowInsets()
    }

    // endregion

    open fun onSlide(offset: Int, value: Float) {
        // Kept so later code can read the last slide state.
        expansionLevel = offset
        expansionValue = value
        navBar?.setExpansionValue(value)
        blurView?.let { it.translationZ = navBar?.translationZ ?: 0f }
        if (value < 1f) {
            val bgRadius = ActionConfig.cornerRadius
            // A corner radius of 0 in ActionConfig falls back to 24dp.
            val baseRadius = if (bgRadius == 0f) {
                DensityUtils.dpToPx(24f)
            } else {
                DensityUtils.dpToPx(bgRadius)
            }
            blurView?.let {
                // The radius reaches full size by value 0.8. For value 0.9: (1 - 0.9) * 5 = 0.5,
                // giving half the radius.
                it.setSimpleBackground(0, min(1f, (1 - value) * 5) * baseRadius)
            }
        } else {
            blurView?.background = null
        }
        // Content moves down by the hidden share of the nav bar. For value 0.5 and a 112px bar, it
        // moves 56px.
        val offsetY = (1 - value) * (navBar?.height ?: 0)
        val content = container
        // Clipping is off so translated children still draw outside the container bounds.
        content.clipChildren = false
        content.clipToPadding = false
        content.translationY = offsetY
        val scrollView = container.getChildAt(0) as? NestedScrollView
        val titleView = scrollView?.getChildAt(0)
        // The opposite shift keeps the title in place while the content moves.
        titleView?.translationY = -offsetY
    }

    /** Add a floating navigation bar overlay on top of the content. */
    fun showNavigationBar(pendingMode: Int) {
        // Requires an attached window.
        if (window == null) throw Exception()
        // The bar is created once and reused. Later calls only refresh its title, subtitle and
        // visibility.
        if (navBar == null) {
            navBar = CollectionFragment(this, pendingMode)
            container.addView(navBar, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        navBar!!.setTitle(getTitle() ?: "", false)
        navBar!!.setSubtitle(subtitle, false)
        navBar?.visibility = View.VISIBLE
    }

    /** The same as [showNavigationBar]. */
    fun showNavBar(pendingMode: Int) = showNavigationBar(pendingMode)

    /** Re-show the loading overlay if the window is in overlay mode. */
    open fun showOverlayIfNeeded() {
        if (isBlurEnabled) {
            val appWindow = appWindow
            if (appWindow != null && appWindow.isOverlay) showLoadingOverlay()
        }
    }

    // region Blur overlay

    fun createBlurView() {
        blurView = BlurOverlayView(context, blurConfig)
        if (isCompact) blurView?.horizontalPadding = 0f
        container.addView(blurView!!, ConstraintParams(ViewGroup.LayoutParams.MATCH_PARENT, 0))
        container.setConstraints(ConstraintSetter(27, this))
    }

    fun addBottomSheet() {
        val sheet = BlurBackgroundView(context, blurTarget, transparent, hasTabBar())
        // Assigned before computeBottomSheetHeight so the new sheet's extraTopHeight is counted.
        bottomSheetView = sheet
        if (isCompact) sheet.horizontalPadding = 0f
        container.addView(sheet, ConstraintParams(ViewGroup.LayoutParams.MATCH_PARENT, computeBottomSheetHeight()))
        container.setConstraints(BlurConstraintSetter(sheet, 0))
    }

    /** Attach or remove the bottom sheet depending on navigation bar visibility. */
    fun updateBottomSheetVisibility() {
        val shouldShow = isNavBarVisible && !isTabSelected
        val sheet = bottomSheetView
        if (shouldShow && sheet == null) {
            addBottomSheet()
            // addBottomSheet already sizes the sheet, so no height update is needed here.
            return
        }
        if (!shouldShow && sheet != null) {
            sheet.hideBlur()
            (sheet.parent as? ViewGroup)?.removeView(sheet)
            bottomSheetView = null
        }
    }

    /** Height of the bottom sheet: base bar height plus bottom system-bar inset and extra top height. */
    fun computeBottomSheetHeight(): Int {
        val extraTop = bottomSheetView?.getExtraTopHeight() ?: 0
        val baseHeight = MathUtils.round(DensityUtils.dpToPx(ActionConfig.barHeight))
        val systemBottom = window?.systemBars?.bottom ?: 0
        // For example, a 56dp bar at density 2 is 112px. Add a 48px bottom inset and 0 extra, and
        // the height is 160px.
        return baseHeight + systemBottom + extraTop
    }

    /** Update the bottom sheet view height after size changes. */
    fun updateBottomSheetHeight() {
        val sheet = bottomSheetView ?: return
        // A detached sheet is not resized.
        if (sheet.parent == null) return
        val newHeight = computeBottomSheetHeight()
        // Layout params change only when the height differs, which avoids an extra layout request.
        if (sheet.layoutParams?.height != newHeight) {
            sheet.updateLayoutParams { height = newHeight }
        }
        container.setConstraints(BlurConstraintSetter(sheet, 1))
    }

    /** Apply padding, insets and maximum width to the blur and bottom sheet views. */
    fun layoutBlurViews() {
        if (blurView == null && bottomSheetView == null) return

        // Compact screens drop horizontal padding and both insets.
        val horizontalPadding = if (isCompact) 0f else DensityUtils.dpToPxInt(ActionConfig.horizontalPadding).toFloat()
        // 0 means no width cap. The 600dp cap applies only to screens with a bottom sheet.
        val maxWidth = if (hasBottomSheet()) DensityUtils.dpToPxInt(600).toFloat() else 0f

        // Compact screens in a tab bar whose tab is not selected are lifted 6dp.
        val topOffset = if (isCompact && hasTabBar() && !isTabSelected) -DensityUtils.dpToPx(6f) else 0f

        val blur = blurView
        if (blur != null) {
            blur.horizontalPadding = horizontalPadding
            blur.setInsets((if (isCompact) 0f else topInset.toFloat()) + topOffset, if (isCompact) 0f else bottomInset.toFloat())
            blur.maxContentWidth = maxWidth
        }

        val sheet = bottomSheetView
        if (sheet != null) {
            sheet.horizontalPadding = horizontalPadding
            sheet.setInsets(topOffset + (if (isCompact) 0f else topInset.toFloat()), if (!isCompact) bottomInset.toFloat() else 0f)
            sheet.maxContentWidth = maxWidth
        }
    }

    open fun updateLayout() {
        // Nothing is laid out until the container is configured.
        if (!container.configured) return
        val cutout = appWindow?.cutoutInsets?.bottom ?: 0
        hasBottomInset = cutout > 0
        layoutBlurViews()
        navBar?.updateLayout()

        // Pan dialogs up if the keyboard blocks them, restore when space returns
        for (d in dialogs) {
            val dv = d.anchorView
            val vc = d.parentViewController.get() ?: continue
            val targetTranslation = if (vc.hasBottomInset) {
                val owner = d.parentViewController.get()
                val visibleBottom = if (owner == null) {
                    0
                } else {
                    (owner.window?.bottom ?: 0) - (owner.window?.imeInsetBottom ?: 0)
                }
                // The dialog is kept 16dp above the keyboard's top edge and is never moved down.
                // For example, window bottom 2000 minus keyboard 800 gives 1200. With 16dp = 48px
                // and an anchor bottom of 1500, the translation is -348.
                min(0, visibleBottom - DensityUtils.dpToPxInt(16) - dv.bottom).toFloat()
            } else 0f
            dv.animate().translationY(targetTranslation).setDuration(250).setInterpolator(DecelerateInterpolator()).start()
        }
        if (isTabSelected && !navBarShown) {
            // navBarShown is set only when collapse() reports success, so a failed collapse is
            // retried on the next updateLayout.
            if (navBar != null && navBar?.collapse() == true) navBarShown = true
        } else if (!isTabSelected && navBarShown) {
            navBarShown = false
            navBar?.expand()
        }

        // Visibility is updated before height, so a sheet added here is also resized.
        updateBottomSheetVisibility()
        updateBottomSheetHeight()
    }

    open fun applyLayout() {
        // An explicit setOverlayVisible choice takes precedence over showsBlurOverlay.
        val shouldShow = overlayOverride ?: showsBlurOverlay
        if (shouldShow) {
            createBlurView()
        }
        if (isNavBarVisible && !isTabSelected) addBottomSheet()
        layoutBlurViews()
    }

    fun setOverlayVisible(visible: Boolean, animated: Boolean) {
        // Recorded so that a later applyLayout honours this choice.
        overlayOverride = visible
        val blur = blurView
        if (blur != null) {
            blur.setOverlayVisible(visible, animated)
            return
        }
        // With no blur view yet, hiding does nothing and showing creates one. The nav bar and
        // header are then raised above it.
        if (visible) {
            createBlurView()
            navBar?.bringToFront()
            headerView?.bringToFront()
            layoutBlurViews()
        }
    }

    // endregion

    // region Scrolling

    /** Called when the scroll offset changes. Controls blur opacity. */
    fun onScrolled(scrollView: ViewGroup, scrollY: Int) {
        // A negative scroll offset is shifted by the top padding before the at-top test.
        val y = if (scrollY < 0) scrollY + scrollView.paddingTop else scrollY
        if (y <= 0) {
            // At top — hide blur effects
            blurView?.setBlurVisible(false)
            bottomSheetView?.hideBlur()
            // The bounce is reset only when this window is the tab bar's top controller.
            if (window?.tabBarController?.getTopController() == window) {
                window?.tabBarController?.resetBounce()
            }
        } else {
            blurView?.restoreBlur()
            // Blur alpha ramps quickly: full opacity by 20dp
            val blurAlpha = (y / DensityUtils.dpToPx(20f)).coerceIn(0f, 1f)
            blurView?.blurAlpha = blurAlpha
            bottomSheetView?.showBlur()
            window?.tabBarController?.returnToIcon()
        }
    }

    /** Bind a RecyclerView for scroll-based blur. */
    fun bindRecyclerView(recyclerView: RecyclerView) {
        scheduleScrollUpdate(
            recyclerView,
            { recyclerView.canScrollVertically(-1) },
            { recyclerView.computeVerticalScrollOffset() }
        )
    }

    /** Bind a scroll view for scroll-based blur. */
    fun bindScrollView(scrollView: TrackingScrollView) {
        scheduleScrollUpdate(
            scrollView,
            { scrollView.canScrollVertically(-1) },
            { scrollView.scrollY }
        )
    }

    /** Apply the current offset, then re-check every 500 ms while the view can scroll up. */
    fun scheduleScrollUpdate(scrollView: ViewGroup, canScrollUp: () -> Boolean, getScrollY: () -> Int) {
        onScrolled(scrollView, getScrollY())
        // One polling chain per controller: binding another view cancels the previous view's
        // chain.
        pendingRunnable?.let { mainHandler.removeCallbacks(it) }
        // Polling stops once the view is at the top, after that offset has been applied once.
        if (!canScrollUp()) return
        val runnable = Runnable { scheduleScrollUpdate(scrollView, canScrollUp, getScrollY) }
        pendingRunnable = runnable
        mainHandler.postDelayed(runnable, 500)
    }

    // endregion

    /** What is known of the wallet this screen works on; a screen resets it to UNKNOWN when it starts over. */
    var walletStatus: WalletStatus = WalletStatus.UNKNOWN

    fun setStatus(status: WalletStatus) {
        walletStatus = status
    }

    open fun onFailure(error: ErrorCode?) {
        DialogUtils.createDialog(this,
            Strings.localized("Error"),
            (error ?: ErrorCode.UNKNOWN).message())
    }

    fun blockInput() {
        // The flag pairs each lockInput with one unlockInput, so repeated calls don't lock twice.
        if (isInputBlocked) return
        isInputBlocked = true
        AccountIds.lockInput()
    }

    fun unblockInput() {
        if (!isInputBlocked) return
        isInputBlocked = false
        AccountIds.unlockInput()
    }

    fun showTitle(title: String, allowActionIfEnoughSpace: Boolean) {
        setTitle(title)
        navBar?.setTitle(title, allowActionIfEnoughSpace)
    }

    fun showSubtitle(subtitle: String?) {
        this.subtitle = subtitle
        navBar?.setSubtitle(subtitle, true)
    }

    open fun setTitle(title: String?) {
        this.title = title
    }

    open fun getTitle(): String? = title

    fun dismissDialogs() {
        // Iterates a copy so the list may change while dialogs dismiss.
        for (dialog in dialogs.toList()) {
            dialog.dismiss()
        }
    }

    /** Dismiss the top dialog; returns true if there was none. */
    open fun onBackPressed(): Boolean {
        val dialog = dialogs.lastOrNull()
        if (dialog != null) {
            dialog.dismiss()
            // false means the back press was consumed by closing a dialog.
            return false
        }
        return true
    }

    // region Loading overlay

    open fun showLoadingOverlay() {
        // At most one overlay exists. Its own callback hides it without unblocking input.
        if (loadingOverlay == null) {
            loadingOverlay = LoadingOverlayView(this) { hideLoadingOverlay(false) }
            loadingOverlay!!.clearAnimation()
            loadingOverlay?.alpha = 1f
            container.addView(loadingOverlay, LayoutSize(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ))
        }
    }

    fun hideLoadingOverlay(unblock: Boolean) {
        // Only an attached overlay is faded out. It is removed and cleared once the fade ends.
        if (loadingOverlay?.parent != null) {
            val overlay = loadingOverlay
            if (overlay != null) {
                overlay.fadeOut {
                    container.removeView(loadingOverlay)
                    loadingOverlay = null
                    if (unblock) unblockInput()
                }
            }
        }
    }

    // endregion

    // region Theme

    open fun onUpdate() {}

    override fun perform() {}

    /** The theme walk reaches a screen here; it refreshes its colours. */
    override fun applyTheme() = refreshState()

    /** True makes refreshState run onUpdate even when the dark mode did not change. */
    open fun forceThemeUpdate(): Boolean = false

    open fun refreshState() {
        // While the screen is not shown, the refresh is deferred to onWillAppear.
        if (firstAppear) {
            pendingRefresh = true
            return
        }
        var needsFullRefresh = true
        // A full refresh runs when dark mode changed, when a deferred refresh is pending, and on
        // the first call, since lastDarkMode starts as null.
        if (ColorResolver.isDarkMode() == lastDarkMode && !pendingRefresh) {
            needsFullRefresh = false
        }
        if (FontLoader.version != lastFontVersion) needsFullRefresh = true
        lastFontVersion = FontLoader.version
        lastDarkMode = ColorResolver.isDarkMode()
        pendingRefresh = false

        if (needsFullRefresh || forceThemeUpdate()) {
            onUpdate()
        }

        // Re-apply colors recursively through the view hierarchy
        refreshTree(container, !needsFullRefresh)
        updateBottomSheetVisibility()

        if (needsFullRefresh) {
            val blur = blurView
            if (blur != null) {
                container.setConstraints(ConstraintUpdate(19, blur, this))
            }
            bottomSheetView?.updateBlurState()
            updateBottomSheetHeight()
        }
    }
    // endregion

    companion object {
        /** Shows child on top of host, in host's navigation. */
        @JvmStatic
        fun attachTo(host: BaseScreenController, child: BaseScreenController) {
            host.pushController(child)
        }
    }
}
