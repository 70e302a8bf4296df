/*
 * Keeps a stack of NavigationController views inside one container view and drives how they are
 * presented, dismissed and laid out again. navStack and navBackdrops are parallel lists: entry i
 * of navBackdrops is the dimming view for navigation i, or null, and every add or remove touches
 * both at the same index. transitionState gates the work: while a present waits for layout, later
 * present and dismiss calls wait for a post or a layout listener, and each animation is stored in
 * transitionAnimator so the next transition can cancel or end it. Lifecycle callbacks report focus
 * over ApiBridge and manage a sensor listener, a screen-recording callback and permission
 * callbacks kept by request code.
 */
package app.nav

import callbacks.ResultCallback as ResultAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.activity.enableEdgeToEdge
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import app.torrerel.air.airasframework.MainWindow
import back.NavigationBackCallback
import app.wallet.ApiBridge
import bridge.AppPaused
import bridge.AppResumed
import app.wallet.RpcCall as BridgeCallback
import app.mnemonic.check.LambdaDispatcher
import theme.ColorRole
import theme.ThemeColors
import com.facebook.imagepipeline.core.ImagePipelineFactory
import app.core.ColorUtils
import app.core.hideKeyboard
import app.core.Dimens
import util.Device
import app.core.ViewUtils
import component.ActivityComponent
import container.Container
import app.ui.factory.DeferredAction
import account.AccountIds as ActionDispatcher
import app.display.DisplayConfig
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity as i
import handlers.ResultHandlers
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import localization.Strings as Locales
import logging.LogCategory
import logging.Logger2
import windows.MainWindowAction
import interpolation.Interpolators
import insets.InsetsHelper
import animation.QualityLevel
import outline.RoundedOutline
import dispatch.DispatchRunnable
import sensors.ScreenTransitions
import sensors.SensorState
import app.enummap.ActivityRef
import tasks.LogFlushTask
import theme.ThemeController
import transitions.DismissSlideUpdateListener
import views.ActivityViews
import app.ui3.Action
import app.ui3.ChartOverlayView
import app.ui3.ThemeAware
import app.ui3.ThemedConstraintLayout

/**
 * Subclasses only supply createRootNavigation; onCreate installs that root through
 * replaceNavigation.
 */
abstract class NavigationActivity : i(), ThemeAware, Action, AppWindow {
    @JvmField var systemInsets: Insets? = null
    override var cutoutInsets: Insets? = null
    /**
     * A null inset counts as 0, so this is false until the first insets arrive.
     */
    override val hasNavBar: Boolean get() = (systemInsets?.bottom ?: 0) > 0
    /** Set while the window runs a blocking operation, so screens that appear show their loading overlay. */
    override var isOverlay = false
    /**
     * Set in onPause and cleared in onResume, which replays the appear callbacks and the resume
     * event only when this was true.
     */
    @JvmField var appInBackground = false
    /**
     * The present or dismiss animator that is running. The next transition cancels or ends it, and
     * completeDismiss sets it back to null.
     */
    @JvmField var transitionAnimator: ValueAnimator? = null
    var isAnimating = false
    var skipResume = false
    var lastThemeDark: Boolean? = null
    var darkModeOverride: Boolean? = null
    var statusBarDark: Boolean? = null
    /**
     * Holds only the latest navigation that queuePendingNavigation could not present yet; each new
     * call overwrites it.
     */
    var pendingNavController: NavigationController? = null
    /**
     * Created on first use and reset to null once runPendingCallbacks has run the queue, so null
     * means nothing is waiting.
     */
    var pendingCallbacks: ArrayList<() -> Unit>? = null
    @JvmField var contentState: LambdaDispatcher? = null
    @JvmField var hasPendingLayout = false
    var wideScreenMode = false
    /** Set by the layout pass that switched between phone and wide-screen layout; cleared by the next one of the same size. */
    var modeChanged = false

    // Shown while a transition runs, hidden when idle
    val statusBarView: View by lazy { ActivityViews(this, 6).invoke() as View }
    val themeController: ThemeController by lazy { ActivityViews(this, 7).invoke() as ThemeController }
    val component: ActivityComponent by lazy { ActivityViews(this, 8).invoke() as ActivityComponent }
    /**
     * The root view, passed to setContentView in onCreate. Every navigation and backdrop is a
     * child of it, and its post calls are how work is deferred to the main thread.
     */
    val navigationContainer: ThemedConstraintLayout by lazy {
        ActivityViews(this, 9).invoke() as ThemedConstraintLayout
    }
    /** Padded by the status bar inset; pinned to the top of the navigation container. */
    val insetsHelper: InsetsHelper by lazy { InsetsHelper(this) }
    /**
     * A layer over all of the window's content (MATCH_PARENT) for views that float above every
     * navigation, such as a context menu's cutout; added on first use.
     */
    private val overlayLayer: ViewGroup by lazy {
        // Added with addContentView, so it is placed after the view given to setContentView and
        // draws above the navigation container.
        android.widget.FrameLayout(this).also {
            addContentView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    fun overlayView(): ViewGroup = overlayLayer

    /** Hides the soft keyboard, whichever view of this activity has it open. */
    fun dismissKeyboard() = hideKeyboard()

    /** The navigation container under the name most callers use. */
    val navContainer: ThemedConstraintLayout get() = navigationContainer
    /**
     * The last entry is the top navigation and entry 0 is the root, which dismissTopNavigation
     * never removes.
     */
    @JvmField var navStack = ArrayList<NavigationController>()
    /**
     * Same size and order as navStack; null entries stand for navigations without a dimming
     * backdrop.
     */
    @JvmField var navBackdrops = ArrayList<ChartOverlayView?>()
    /**
     * Any value other than NONE marks a transition in progress and keeps statusBarView visible, as
     * set in updateTransitionState.
     */
    var transitionState = TransitionState.NONE
    /**
     * Registered as a field initializer because AndroidX requires activity-result launchers to be
     * registered before the activity is started.
     */
    val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), WindowInsetsHandler(this))
    /**
     * Each permission request takes the next code, starting at 100, so codes do not collide while
     * earlier requests are still open.
     */
    var nextPermissionRequestCode = 100
    /**
     * Maps a request code to its callback until onRequestPermissionsResult removes and runs it.
     */
    val permissionCallbacks = LinkedHashMap<Int, (Array<String>, IntArray) -> Unit>()
    /**
     * Registered in onStart and removed in onStop, on API 35 and above only.
     */
    val screenRecordingCallback = ScreenRecordWarningListener(this)

    val topNavigation: NavigationController? get() = navStack.lastOrNull()

    val topViewController: BaseScreenController?
        get() = navStack.lastOrNull()?.viewControllers?.lastOrNull()

    /**
     * Returns false only when fewer than two navigations exist. In that case the task is sent to
     * the back and nothing is removed; every other path returns true, even when the work is
     * deferred or ignored.
     */
    fun dismissTopNavigation(
        animation: DismissAnimation = DismissAnimation.DEFAULT,
        animated: Boolean = true,
        completion: (() -> Unit)? = null,
    ): Boolean {
        // While a present waits for layout, the dismiss is retried later. If the container is
        // already laid out, the retry is posted to the main thread; otherwise a layout listener
        // retries after the next layout pass.
        if (transitionState == TransitionState.PRESENT_WAITING_FOR_LAYOUT) {
            val view: View = navigationContainer
            if (view.isLaidOut && !view.isLayoutRequested) {
                if (transitionState == TransitionState.PRESENT_WAITING_FOR_LAYOUT) {
                    navigationContainer.post { dismissTopNavigation(animation, animated, completion) }
                    return true
                }
                dismissTopNavigation(animation, animated, completion)
                return true
            }
            view.addOnLayoutChangeListener(DismissOnLayout(this, animation, animated, completion))
            return true
        }
        // Only the root is left, so the whole task is sent to the back and the root stays in
        // place.
        if (navStack.size < 2) {
            moveTaskToBack(true)
            return false
        }
        val topNav = navStack.lastOrNull()
        // A second request while the top is already going away is ignored, so one navigation
        // cannot be disposed twice.
        if (topNav != null && topNav.isDismissing) {
            return true
        }
        if (topNav != null) {
            topNav.willDisappear()
            ViewUtils.stopAnimations(topNav)
            ViewUtils.detachFocus(topNav)
            topNav.isDismissing = true
        }
        val belowNav: View? = navStack.getOrNull(navStack.size - 2)
        // True only when a present is interrupted and the navigation under the top is still
        // attached. In that case its current scale is kept instead of being reset to 0.95.
        val belowAttached = transitionState == TransitionState.PRESENTING && belowNav?.parent != null
        // A running present is cancelled. A running dismiss is ended, which jumps it to its final
        // value so its finish listener completes that removal before this one starts.
        when (transitionState) {
            TransitionState.PRESENTING -> transitionAnimator?.cancel()
            TransitionState.DISMISSING -> transitionAnimator?.end()
            else -> {}
        }
        // A full-screen top had the navigations under it detached, so they are re-attached and
        // shown before the top moves away.
        if (navStack.lastOrNull()?.overFullScreen == true) {
            showNavigationsFrom(this, navStack.size - 2)
        }
        val backdrop = navBackdrops.lastOrNull()
        // The backdrop's current alpha is captured so the slide animation fades it from where it
        // is now.
        val backdropAlpha = backdrop?.alpha ?: 0.0f
        if (animated && ActionDispatcher.animationsEnabled()) {
            updateTransitionState(TransitionState.DISMISSING)
            val navAlpha = topNav?.alpha ?: 1.0f
            // Non-default dismiss: a 300 ms scale-and-fade. The backdrop is hidden at once, and
            // the animator is started through a runnable posted to the container instead of
            // directly.
            if (animation != DismissAnimation.DEFAULT) {
                val belowTop = navStack[navStack.size - 2]
                if (!belowAttached) {
                    belowTop.scaleX = 0.95f
                    belowTop.scaleY = 0.95f
                }
                backdrop?.alpha = 0.0f
                transitionAnimator?.cancel()
                // The int range 0..1 only supplies timing; ScaleFadeUpdateListener reads the
                // animator's progress itself.
                val animator = ValueAnimator.ofInt(0, 1)
                animator.duration = 300L
                animator.addUpdateListener(
                    ScaleFadeUpdateListener(belowAttached, animator, belowTop, topNav, navAlpha)
                )
                animator.addListener(DismissFinishListener(topNav, this, backdrop, completion, 1))
                ActionDispatcher.beginAnimation()
                navigationContainer.post(DispatchRunnable(15, animator))
                transitionAnimator = animator
                return true
            }
            transitionAnimator?.cancel()
            val startY = topNav?.y?.toInt() ?: 0
            val baseY = topNav?.y?.toInt() ?: 0
            // Slides the top down from its current y by Dimens.dp(48). If that returns 96, a top
            // at y 100 moves from 100 to 196 over 200 ms.
            val animator = ValueAnimator.ofInt(startY, Dimens.dp(48) + baseY)
            animator.duration = 200L
            animator.interpolator = Interpolators.dismiss
            animator.addUpdateListener(DismissSlideUpdateListener(backdrop, backdropAlpha, topNav, navAlpha))
            animator.addListener(DismissFinishListener(topNav, this, backdrop, completion, 0))
            ActionDispatcher.beginAnimation()
            animator.start()
            transitionAnimator = animator
            return true
        }
        // Without animation the final state is applied directly, and completeDismiss removes the
        // top synchronously before this returns.
        backdrop?.alpha = 0.0f
        topNav?.y = navigationContainer.bottom.toFloat()
        completeDismiss(backdrop, topNav, this, completion)
        return true
    }

    /**
     * The top index goes through the animated dismiss. Any lower index is torn down at once, and
     * the same index is removed from both parallel lists; an index outside the stack throws from
     * the list access.
     */
    fun removeNavigationAt(index: Int) {
        if (index == navStack.size - 1) {
            dismissTopNavigation()
            return
        }
        val backdrop = navBackdrops[index]
        val nav = navStack[index]
        nav.willDisappear()
        ViewUtils.stopAnimations(nav)
        ViewUtils.detachFocus(nav)
        nav.isDismissing = true
        nav.dispose()
        navStack.removeAt(index)
        navBackdrops.removeAt(index)
        navigationContainer.removeView(backdrop)
        navigationContainer.removeView(nav)
    }

    fun removeNavigation(navigationController: NavigationController) {
        // A controller that is not on the stack is ignored.
        val index = navStack.indexOf(navigationController)
        if (index == -1) {
            return
        }
        removeNavigationAt(index)
    }

    fun dismissToRoot(completion: (() -> Unit)?) {
        ScreenTransitions.prepare()
        // A copy is used because removeNavigation changes navStack during the loop.
        val snapshot = ArrayList(navStack)
        val last = snapshot.size - 1
        // Starts at 1 so the root is never removed. The loop stops at the first attached
        // navigation or at the top, whichever comes first.
        var index = 1
        // Hidden navigations below the top go without animation
        while (index < last && snapshot[index].parent == null) {
            removeNavigation(snapshot[index])
            index++
        }
        if (navStack.size > 1) {
            // Each animated dismiss calls this method again when it finishes, so navigations are
            // removed one at a time. Example: with [root, A detached, B detached, C], A and B are
            // removed, C slides away, and the next call finds only the root and runs completion.
            dismissTopNavigation(completion = { dismissToRoot(completion) })
            return
        }
        completion?.invoke()
    }

    /**
     * The action runs right away only if the current host is both initialized and ready; otherwise
     * it is queued and later runs in the order it was added.
     */
    fun runWhenHostReady(action: () -> Unit) {
        val host = ActivityRef.current?.get()
        if (host != null && host.initialized) {
            val readyHost = ActivityRef.current?.get()
            if (readyHost != null && readyHost.ready) {
                action()
                return
            }
        }
        if (pendingCallbacks == null) {
            pendingCallbacks = ArrayList()
        }
        pendingCallbacks?.add(action)
    }

    /**
     * If the host is still not ready, nothing runs and the queue is kept for a later call.
     */
    fun runPendingCallbacks() {
        val host = ActivityRef.current?.get()
        if (host != null && host.initialized) {
            val readyHost = ActivityRef.current?.get()
            if (readyHost != null && readyHost.ready) {
                pendingCallbacks?.let { callbacks ->
                    for (callback in callbacks) {
                        callback()
                    }
                }
                // The queue is dropped only after every queued callback has run.
                pendingCallbacks = null
            }
        }
    }

    /** Runs [action] on the main thread, after what is already queued there. */
    fun post(action: Function0<*>) {
        navigationContainer.post { action.invoke() }
    }

    fun refreshNavigations() {
        // The root is included here, unlike in relayoutNavigations.
        for (nav in navStack) {
            nav.updateLayout()
        }
    }

    /** The view that holds the window's navigations. */
    fun contentView(): View = navigationContainer

    /** Asks for the window insets again, so they are dispatched to the new layout. */
    fun refreshInsets() {
        ViewCompat.requestApplyInsets(window.decorView)
    }

    /** Presents a navigation with the default entrance (sliding up from below). */
    @JvmOverloads
    fun presentWithAnimation(
        navigationController: NavigationController,
        animated: Boolean = true,
        completion: (() -> Unit)? = null,
    ) {
        presentNavigation(navigationController, PresentAnimation.DEFAULT, animated, completion)
    }

    /**
     * Adds the navigation (and a backdrop for sheets and centered windows), waits for the
     * container to be laid out, computes the final y and then either animates it into place or
     * sets it directly. When the present finishes, didAppear runs and navigations covered by an
     * over-full-screen top are hidden.
     */
    fun presentNavigation(
        navigationController: NavigationController,
        presentAnimation: PresentAnimation = PresentAnimation.DEFAULT,
        animated: Boolean = true,
        completion: (() -> Unit)? = null,
    ) {
        val state = transitionState
        // Same deferral as in dismissTopNavigation: a present that arrives while another one waits
        // for layout is retried after a post or after the next layout.
        if (state == TransitionState.PRESENT_WAITING_FOR_LAYOUT) {
            val view: View = navigationContainer
            if (view.isLaidOut && !view.isLayoutRequested) {
                if (transitionState == TransitionState.PRESENT_WAITING_FOR_LAYOUT) {
                    navigationContainer.post(
                        PresentRunnable(this, navigationController, presentAnimation, animated, completion)
                    )
                    return
                }
                presentNavigation(navigationController, presentAnimation, animated, completion)
                return
            }
            view.addOnLayoutChangeListener(
                PresentOnLayout(this, navigationController, presentAnimation, animated, completion)
            )
            return
        }

        // Any other running transition is ended before this one starts.
        if (state != TransitionState.NONE) {
            this.transitionAnimator?.end()
        }

        Logger2.log(
            LogCategory.SCREEN,
            "presentNav: rootVC=${navigationController.viewControllers.firstOrNull()?.screenName} navHash=${navigationController.hashCode()}"
        )
        ScreenTransitions.prepare()

        var backdrop: ChartOverlayView? = null
        // Only sheets and centered windows get a dimming backdrop. It is added to the container
        // before the navigation, so it sits beneath it.
        if (navigationController.isSheet() || navigationController.isCenteredWindow()) {
            backdrop = ChartOverlayView(this).apply {
                setBackgroundColor(ColorUtils.withAlpha(-16777216, 76))
                setOnClickListener(BackdropClickListener(4))
                alpha = 0.0f
                navigationContainer.addView(this)
            }
        }
        // null is still appended, so navBackdrops stays aligned with navStack.
        navBackdrops.add(backdrop)

        navStack.add(navigationController)
        navigationController.willAppear()
        navigationContainer.addView(
            navigationController,
            ViewGroup.LayoutParams(-1, if (navigationController.isSheet()) 0 else -1)
        )
        // Starts invisible and below the container's bottom edge, so nothing shows before the
        // animation places it.
        navigationController.alpha = 0.0f
        navigationController.y = navigationContainer.bottom.toFloat()

        // A present that starts while another transition was in progress is placed without
        // animation, because the animated branch requires wasBusy to be false.
        val wasBusy = transitionState != TransitionState.NONE
        updateTransitionState(TransitionState.PRESENT_WAITING_FOR_LAYOUT)
        val view: View = navigationContainer
        // If the container still needs layout, PresentLayoutListener finishes the present after
        // it. The state stays PRESENT_WAITING_FOR_LAYOUT until then, so other present and dismiss
        // calls wait.
        if (!view.isLaidOut || view.isLayoutRequested) {
            view.addOnLayoutChangeListener(
                PresentLayoutListener(
                    this,
                    navigationController,
                    animated,
                    wasBusy,
                    backdrop,
                    completion,
                    presentAnimation
                )
            )
            return
        }

        updateTransitionState(TransitionState.PRESENTING)
        if (navigationController.isCenteredWindow()) {
            applyCenteredLayout(navigationController)
        }

        // A sheet counts as full screen only when its root screen reports isFullScreen; any other
        // kind of navigation always does.
        val isFullScreenNav = if (navController(navigationController).isSheet()) {
            navigationController.viewControllers.firstOrNull()?.isFullScreen == true
        } else {
            true
        }

        // Final top edge. Centered windows use the computed bounds and full-screen navigations use
        // 0. A partial sheet rests on the bottom, limited to the container height minus the top
        // inset and Dimens.dp(20). Example: with bottom and height 2000, inset 80, 40 for dp(20)
        // and a sheet height of 900, y is 2000 - min(900, 1880) = 1100.
        val startY = if (navigationController.isCenteredWindow()) {
            computeCenteredBounds(navigationController.centeredWindowWidth).top
        } else if (isFullScreenNav) {
            0
        } else {
            val content = navigationContainer
            content.bottom - Math.min(
                navigationController.height,
                content.height - (systemInsets?.top ?: 0) - Dimens.dp(20)
            )
        }

        if (animated && ActionDispatcher.animationsEnabled() && !wasBusy) {
            this.transitionAnimator?.cancel()
            when (presentAnimation) {
                PresentAnimation.DEFAULT -> {
                    // Rises from Dimens.dp(48) below startY to startY over 400 ms. With startY
                    // 1100 and 96 for dp(48), that is 1196 to 1100.
                    ValueAnimator.ofInt(Dimens.dp(48) + startY, startY).apply {
                        duration = 400L
                        interpolator = Interpolators.present
                        addUpdateListener(FadeSlideListener(backdrop, navigationController, this))
                        addListener(FadeSlideFinish(this, navigationController, this@NavigationActivity, 0))
                        addListener(PresentFinish(navigationController, backdrop, this@NavigationActivity, completion))
                        ActionDispatcher.beginAnimation()
                        start()
                        this@NavigationActivity.transitionAnimator = this
                    }
                }

                PresentAnimation.SCALE_IN -> {
                    // Scale-in keeps y fixed at its final value; the update listener drives the
                    // rest from a progress value between 0 and 1.
                    navigationController.y = startY.toFloat()
                    ValueAnimator.ofFloat(0.0f, 1.0f).apply {
                        duration = 300L
                        addUpdateListener(SheetOffsetUpdateListener(this, navigationController))
                        addListener(FadeSlideFinish(this, navigationController, this@NavigationActivity, 1))
                        addListener(PresentFinish(backdrop, navigationController, this@NavigationActivity, completion))
                        ActionDispatcher.beginAnimation()
                        start()
                        this@NavigationActivity.transitionAnimator = this
                    }
                }
            }
            return
        }
        // Immediate present: final values are applied, navigations covered by an over-full-screen
        // top are hidden, the state returns to NONE, and completion runs synchronously.
        backdrop?.alpha = 1.0f
        navigationController.alpha = 1.0f
        navigationController.y = startY.toFloat()
        navigationController.didAppear()
        dismissOverFullScreenBelow(this)
        updateTransitionState(TransitionState.NONE)
        completion?.invoke()
    }

    private fun navController(navigationController: NavigationController): NavigationController =
        navigationController

    /**
     * Returns true if the navigation was presented at once. Otherwise it is stored in
     * pendingNavigation and false is returned.
     */
    fun queuePendingNavigation(navigationController: NavigationController): Boolean {
        val host = ActivityRef.current?.get()
        if (host != null && host.initialized) {
            val readyHost = ActivityRef.current?.get()
            if (readyHost != null && readyHost.ready) {
                presentNavigation(navigationController, animated = true)
                return true
            }
        }
        this.pendingNavController = navigationController
        return false
    }

    fun relayoutNavigations() {
        // Starts at 1 so the root is left alone. Each index gets its transforms reset, its
        // backdrop matched to its current kind, and its size and position recomputed, for example
        // after switching between phone and wide-screen layout.
        for (index in 1 until navStack.size) {
            val nav = navStack[index]
            // Clears scale and alpha that an interrupted animation may have left behind.
            nav.scaleX = 1.0f
            nav.scaleY = 1.0f
            nav.alpha = 1.0f

            val shouldDim = nav.isSheet() || nav.isCenteredWindow()
            var backdrop = navBackdrops.getOrNull(index)
            if (shouldDim && backdrop == null) {
                backdrop = ChartOverlayView(this).apply {
                    setBackgroundColor(ColorUtils.withAlpha(-16777216, 76))
                    alpha = 1.0f
                    // The new backdrop is inserted at the navigation's own child index, which
                    // places it just beneath the navigation, or at the bottom if the navigation is
                    // not attached.
                    var navIndex = navigationContainer.indexOfChild(nav)
                    if (navIndex < 0) {
                        navIndex = 0
                    }
                    navigationContainer.addView(this, navIndex)
                }
                // Assigning by index relies on navBackdrops being the same size as navStack.
                navBackdrops[index] = backdrop
            } else if (!shouldDim && backdrop != null) {
                navigationContainer.removeView(backdrop)
                navBackdrops[index] = null
                backdrop = null
            }
            if (backdrop != null) {
                // Only the topmost backdrop reacts to taps
                val action = if (index == navStack.size - 1) {
                    MainWindowAction(this as MainWindow, 29)
                } else {
                    null
                }
                backdrop.setOnClickListener(if (action != null) View.OnClickListener { action.invoke() } else null)
            }

            when {
                nav.isCenteredWindow() -> {
                    nav.prepareLayout()
                    applyCenteredLayout(nav)
                    nav.y = computeCenteredBounds(nav.centeredWindowWidth).top.toFloat()
                    nav.updateLayout()
                }

                nav.isSheet() -> {
                    nav.clipToOutline = false
                    nav.outlineProvider = ViewOutlineProvider.BACKGROUND
                    nav.prepareLayout()
                    nav.x = 0.0f
                    nav.translationX = 0.0f
                    nav.updateLayoutParams {
                        width = -1
                        height = -1
                    }
                    nav.updateLayout()
                    // A follow-up step for the sheet is posted so it runs after the current layout
                    // changes are applied.
                    nav.post(DispatchRunnable(14, nav))
                }

                else -> {
                    nav.clipToOutline = false
                    nav.outlineProvider = ViewOutlineProvider.BACKGROUND
                    nav.prepareLayout()
                    nav.x = 0.0f
                    nav.updateLayoutParams {
                        width = -1
                        height = -1
                    }
                    nav.y = 0.0f
                    nav.updateLayout()
                }
            }
            // The navigation below is kept consistent with this one: under an over-full-screen
            // navigation it is detached and gone; otherwise it is re-attached at the bottom of the
            // container and made visible.
            val underNav = navStack.getOrNull(index - 1)
            if (underNav != null) {
                if (nav.overFullScreen) {
                    if (underNav.parent != null) {
                        underNav.willDisappear()
                        underNav.visibility = View.GONE
                        navigationContainer.removeView(underNav)
                    }
                } else {
                    if (underNav.parent == null) {
                        navigationContainer.addView(underNav, 0)
                        underNav.willAppear()
                    }
                    underNav.visibility = View.VISIBLE
                }
            }
        }
    }

    fun replaceNavigation(
        navigationController: NavigationController,
        animated: Boolean,
        completion: (() -> Unit)?,
    ) {
        Logger2.log(
            LogCategory.SCREEN,
            "replaceNav: rootVC=${navigationController.viewControllers.firstOrNull()?.screenName} navHash=${navigationController.hashCode()}"
        )
        // The window background is set to the theme background so that colour shows while the
        // container fades out.
        window.decorView.setBackgroundColor(ThemeColors.color(ColorRole.Background))
        val hadExisting = navStack.isNotEmpty()
        val deferred = DeferredAction(this, navigationController, hadExisting, completion, 2)
        // The fade is used only when navigations exist. In onCreate the stack is still empty, so
        // the clear happens at once even though animated is true.
        if (animated && navStack.isNotEmpty()) {
            ViewUtils.fadeOut(navigationContainer, 250L) { clearAllNavigations(this, deferred) }
            return
        }
        clearAllNavigations(this, deferred)
    }

    fun requestPermissionsWithCallback(
        permissions: Array<String>,
        callback: (Array<String>, IntArray) -> Unit,
    ) {
        // Example: the first request uses code 100 and leaves 101 for the next request.
        val code = nextPermissionRequestCode
        nextPermissionRequestCode = code + 1
        permissionCallbacks[code] = callback
        requestPermissions(permissions, code)
    }

    fun updateAppFocus() {
        val bridge = ApiBridge.bridge
        // A call is sent only when the bridge exists, is injected and has not been released.
        if (bridge != null && bridge.injected) {
            val current = ApiBridge.bridge
            if (current == null || !current.released) {
                val focused = !appInBackground
                val values = ArrayList<String>()
                values.add(focused.toString())
                // Produces a one-element array string, for example "[false]" after onPause and
                // "[true]" after coming back.
                val args = values.joinToString(",", "[", "]")
                val handler = ResultAdapter(4, ResultHandlers(14))
                val target = ApiBridge.bridge
                target?.callFunction(
                    "setIsAppFocused",
                    args,
                    BridgeCallback(handler, "setIsAppFocused", target, args, Any::class.java)
                )
            }
        }
    }

    fun applyDarkModeOverride(dark: Boolean?) {
        // null means the theme's darkness decides the bar appearance.
        this.darkModeOverride = dark
        applyStatusBarAppearance()
    }

    fun updateTransitionState(state: TransitionState) {
        this.transitionState = state
        if (state == TransitionState.NONE) {
            this.statusBarView.visibility = View.GONE
            return
        }
        this.statusBarView.visibility = View.VISIBLE
    }

    /**
     * statusBarDark overrides the theme when it is set; light status bar icons are requested when
     * the result is not dark.
     */
    fun updateStatusBarAppearance() {
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.isAppearanceLightStatusBars = !(statusBarDark ?: ThemeColors.isDark())
    }

    /**
     * Every navigation and the theme controller are notified on each call, but the bars are
     * restyled only when darkness has changed. lastThemeDark starts as null, so the first call
     * always restyles them.
     */
    final override fun applyTheme() {
        for (nav in navStack) {
            nav.onThemeChanged()
        }
        themeController.onThemeChanged()
        if (ThemeColors.isDark() == lastThemeDark) return
        lastThemeDark = ThemeColors.isDark()
        applyStatusBarAppearance()
        updateStatusBarAppearance()
    }

    final override fun attachBaseContext(base: Context?) {
        // Font scale is forced to 1.0 in an override configuration before the base context is
        // attached, so the system font size setting does not change this activity's resources.
        val config = Configuration(base?.resources?.configuration).apply {
            fontScale = 1.0f
        }
        applyOverrideConfiguration(config)
        super.attachBaseContext(base)
    }

    fun applyStatusBarAppearance() {
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        // The navigation bar follows darkModeOverride, or the theme when that is null.
        controller.isAppearanceLightNavigationBars = !(darkModeOverride ?: ThemeColors.isDark())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(navigationContainer)
        // Touches are dropped while another window covers this one.
        navigationContainer.filterTouchesWhenObscured = true
        // Without a globalStorageProvider, the activity relaunches its own package's launch intent
        // with the switchToLegacy extra and finishes. It throws if the package has no launch
        // intent.
        if (ActionDispatcher.globalStorageProvider != null) {
            if (savedInstanceState == null) {
                replaceNavigation(createRootNavigation(), true, null)
            } else {
                replaceNavigation(createRootNavigation(), true, null)
            }
            onBackPressedDispatcher.addCallback(this, NavigationBackCallback(this))
            ViewCompat.setOnApplyWindowInsetsListener(window.decorView, WindowInsetsHandler(this))
            applyTheme()
            val view: View = navigationContainer
            Locales.load()
            // Layout direction is forced to left-to-right whatever the locale.
            view.layoutDirection = View.LAYOUT_DIRECTION_LTR
            return
        }
        // Without the shared configuration the legacy UI is started instead
        val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
            ?: throw IllegalStateException("No launch intent for own package")
        launchIntent.putExtra("switchToLegacy", true)
        startActivity(launchIntent)
        finish()
    }

    override fun onPause() {
        // The sensor listener is removed while paused, and the flag is cleared so onResume can
        // register it again.
        if (SensorState.registered) {
            SensorState.sensorManager?.unregisterListener(SensorState.listener)
            SensorState.registered = false
        }
        super.onPause()
        appInBackground = true
        updateAppFocus()
        ApiBridge.dispatch(AppPaused)
    }

    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Each callback is removed as it runs, so it fires at most once; unknown codes are
        // ignored.
        permissionCallbacks.remove(requestCode)?.invoke(permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // The listener is registered only if it is not already registered, something has
        // subscribed and the device quality is HIGH. The registered flag is set only when a
        // default sensor was found.
        if (!SensorState.registered && SensorState.subscribers.isNotEmpty() && Device.quality == QualityLevel.HIGH) {
            val manager = DisplayConfig.applicationContext.getSystemService("sensor") as? SensorManager
            SensorState.sensorManager = manager
            val sensor = manager?.getDefaultSensor(1)
            if (sensor != null) {
                SensorState.sensorManager?.registerListener(SensorState.listener, sensor, 2)
                SensorState.registered = true
            }
        }
        // Coming back from the background re-reports focus and replays willAppear and didAppear on
        // the top navigation only.
        if (appInBackground) {
            appInBackground = false
            updateAppFocus()
            navStack.lastOrNull()?.willAppear()
            navStack.lastOrNull()?.didAppear()
            ApiBridge.dispatch(AppResumed)
        }
    }

    final override fun onStart() {
        super.onStart()
        if (Build.VERSION.SDK_INT >= 35) {
            val callback = screenRecordingCallback
            // On API 35 and above, the state returned at registration is passed to the listener at
            // once, so it does not wait for the first change.
            callback.accept(windowManager.addScreenRecordingCallback(mainExecutor, callback))
        }
    }

    final override fun onStop() {
        super.onStop()
        if (Build.VERSION.SDK_INT >= 35) {
            windowManager.removeScreenRecordingCallback(screenRecordingCallback)
        }
        // Each stop starts a log flush in Logger2's scope.
        Logger2.scope.launch(block = LogFlushTask(2, null, 3))
    }

    final override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Fresco's in-memory image caches are cleared only when the trim level is 40 or more;
        // lower levels keep them.
        if (level >= 40) {
            ImagePipelineFactory.getInstance().imagePipeline.clearMemoryCaches()
        }
    }

    final override fun perform() {
        // Calls perform on every Action in the navigation tree, including those reached through
        // Container items.
        dispatchToChildViews(navigationContainer)
    }

    fun applyCenteredLayout(nav: NavigationController) {
        // Sets width, height and x from computeCenteredBounds and clips to a rounded outline;
        // callers set y themselves.
        val bounds = computeCenteredBounds(nav.centeredWindowWidth)
        nav.updateLayoutParams {
            width = bounds.width
            height = bounds.height
        }
        nav.x = bounds.left.toFloat()
        nav.clipToOutline = true
        nav.outlineProvider = RoundedOutline(1)
    }

    fun isWideScreen(): Boolean {
        val width = navigationContainer.width
        // The container's measured width is preferred. Before the first layout it is 0, so the
        // window bounds (API 30 and above) or the display width are used instead.
        val measured: Int? = if (width > 0) width else null
        val windowWidth = measured ?: if (Build.VERSION.SDK_INT >= 30) {
            windowManager.currentWindowMetrics.bounds.width()
        } else {
            resources.displayMetrics.widthPixels
        }
        // Converts to density-independent units and compares with 700. Example: 1600 px at density
        // 2 is 800, which is wide; 1080 px at density 2.625 is about 411, which is not.
        return windowWidth / resources.displayMetrics.density > 700.0f
    }

    /**
     * The width is 85% of the container, capped at Dimens.dp(700), then replaced by requestedWidth
     * and limited to the container width. The height is 80% of the container, limited to the space
     * between the insets, and the window is centered in that space. Example: a 1600x2400
     * container, insets 80 and 40, and 1400 for dp(700) give width 1360, height 1920, left 120 and
     * top 260.
     */
    fun computeCenteredBounds(requestedWidth: Int?): CenteredBounds {
        val containerW = navigationContainer.width
        val containerH = navigationContainer.height
        val insets = systemInsets
        val topInset = insets?.top ?: 0
        var availableHeight = containerH - topInset - (insets?.bottom ?: 0)
        // Insets larger than the container clamp the usable height to 0.
        if (availableHeight < 0) {
            availableHeight = 0
        }
        var windowW = Math.min((containerW * 0.85f).roundToInt(), Dimens.dp(700))
        if (requestedWidth != null) {
            windowW = requestedWidth
        }
        if (windowW > containerW) {
            windowW = containerW
        }
        val windowH = Math.min((containerH * 0.8f).roundToInt(), availableHeight)
        val windowLeft = (containerW - windowW) / 2
        val windowTop = (availableHeight - windowH) / 2 + topInset
        // left is clamped to at least 0 and top to at least the top inset.
        return CenteredBounds(
            if (windowLeft >= 0) windowLeft else 0,
            if (windowTop >= topInset) windowTop else topInset,
            windowW,
            windowH
        )
    }

    abstract fun createRootNavigation(): NavigationController

    companion object {
        const val INITIAL_STACK_INDEX = 0

        @JvmStatic
        fun completeDismiss(
            backdrop: ChartOverlayView?,
            nav: NavigationController?,
            activity: NavigationActivity,
            completion: (() -> Unit)?,
        ) {
            // Assumes the dismissed navigation is the last entry: the last entry of navStack is
            // removed, and the last backdrop entry is removed only when the list is not empty.
            nav?.visibility = View.GONE
            nav?.dispose()
            val stack = activity.navStack
            stack.removeAt(stack.lastIndex)
            if (activity.navBackdrops.isNotEmpty()) {
                val backdrops = activity.navBackdrops
                backdrops.removeAt(backdrops.lastIndex)
            }
            activity.navigationContainer.removeView(backdrop)
            activity.navigationContainer.removeView(nav)
            activity.transitionAnimator = null
            activity.updateTransitionState(TransitionState.NONE)
            // completion runs before the newly exposed top is notified. After an over-full-screen
            // navigation, the top below gets didAppear because it had been hidden; otherwise only
            // its top screen gets onBecameTop.
            completion?.invoke()
            if (nav != null && nav.overFullScreen) {
                activity.navStack.lastOrNull()?.didAppear()
            } else {
                activity.navStack.lastOrNull()?.viewControllers?.lastOrNull()?.onBecameTop()
            }
        }

        @JvmStatic
        fun hideNavigationsFrom(activity: NavigationActivity, index: Int) {
            if (index < 0) return
            val nav = activity.navStack[index]
            activity.navStack[index].willDisappear()
            nav.visibility = View.GONE
            activity.navigationContainer.removeView(nav)
            if (!nav.overFullScreen) {
                val backdrop: View? = activity.navBackdrops[index]
                if (backdrop != null) {
                    backdrop.visibility = View.GONE
                    activity.navigationContainer.removeView(backdrop)
                }
                hideNavigationsFrom(activity, index - 1)
            }
        }

        @JvmStatic
        fun dismissOverFullScreenBelow(activity: NavigationActivity) {
            val top = activity.navStack.lastOrNull()
            if (top != null && top.overFullScreen && activity.navStack.size >= 2) {
                hideNavigationsFrom(activity, activity.navStack.size - 2)
            }
        }

        @JvmStatic
        fun showNavigationsFrom(activity: NavigationActivity, index: Int) {
            if (index < 0) return
            val nav = activity.navStack[index]
            if (nav.parent == null) {
                activity.navigationContainer.addView(nav, 0)
            }
            nav.visibility = View.VISIBLE
            nav.willAppear()
            if (!nav.overFullScreen) {
                val backdrop: View? = activity.navBackdrops[index]
                if (backdrop != null) {
                    if (backdrop.parent == null) {
                        activity.navigationContainer.addView(backdrop, 0)
                    }
                    backdrop.visibility = View.VISIBLE
                }
                showNavigationsFrom(activity, index - 1)
            }
        }

        @JvmStatic
        fun clearAllNavigations(activity: NavigationActivity, done: DeferredAction) {
            for (nav in activity.navStack) {
                nav.willDisappear()
                ViewUtils.stopAnimations(nav)
                ViewUtils.detachFocus(nav)
                nav.isDismissing = true
                activity.navigationContainer.removeView(nav)
                nav.dispose()
            }
            for (backdrop in activity.navBackdrops) {
                activity.navigationContainer.removeView(backdrop)
            }
            activity.navStack = ArrayList()
            activity.navBackdrops = ArrayList()
            done()
        }

        @JvmStatic
        fun dispatchToChildViews(viewGroup: ViewGroup) {
            for (child in viewGroup.children) {
                if (child is Action) {
                    child.perform()
                }
                if (child is ViewGroup) {
                    dispatchToChildViews(child)
                }
                if (child is Container) {
                    for (item in child.items) {
                        dispatchToChildViews(item.controller.contentView())
                    }
                }
            }
        }
    }
}
