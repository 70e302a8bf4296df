package app.nav

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.core.ViewUtils

/**
 * A stack of screens shown one at a time inside a frame. push slides the new screen in from the
 * end edge over the current one, pop slides the top one out again. A navigation is itself
 * presented by its parentWindow: full screen, as a bottom sheet or as a centered window, as its
 * sheetConfig says.
 */
class NavigationController @JvmOverloads constructor(
    val parentWindow: NavigationActivity,
    val sheetConfig: SheetConfig = SheetConfig.DEFAULT,
) : FrameLayout(parentWindow), app.ui3.ThemeAware {

    companion object {
        /** Length of the push and pop slide, in ms. */
        const val ANIMATION_DURATION = 300
        const val DEFAULT_INDEX = 0
        const val DEFAULT_MODE = 0
        const val DEFAULT_STATE = 0
    }

    /** The screens of this navigation, the root first and the shown one last. */
    val viewControllers = ArrayList<BaseScreenController>()

    val stack: ArrayList<BaseScreenController> get() = viewControllers

    /** Covers the screens while a swipe-back runs, so they take no touches. */
    @JvmField
    val transitionOverlay: View = View(parentWindow).apply {
        visibility = View.GONE
        isClickable = true
    }

    /** The tab bar that hosts this navigation as one of its tabs, if any. */
    var tabBarController: TabBarController? = null

    /** Keyboard height in px, from the last window insets. */
    var imeInsetBottom = 0
        private set

    var isDismissing = false

    /** Width the centered window asks for; null takes the default width. */
    var centeredWindowWidth: Int? = null

    /** True when the settings shown in this navigation leave out their accounts section. */
    var hideAccountsSection = false

    /** The window that shows this navigation. */
    val host: NavigationActivity get() = parentWindow

    private var animator: ValueAnimator? = null
    private var appeared = false

    init {
        // A sheet or centered window takes the touches that none of its views takes: a touch inside
        // it doesn't fall through to the dim layer under it, which closes it.
        isClickable = isSheet() || isCenteredWindow()
        addView(transitionOverlay, LayoutParams(-1, -1))
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            if (ime != imeInsetBottom) {
                imeInsetBottom = ime
                updateLayout()
            }
            insets
        }
    }

    val activity: NavigationActivity get() = parentWindow

    /** The window as its screens see it. */
    val appWindow: AppWindow get() = parentWindow

    fun getNavigationWindow(): NavigationActivity = parentWindow

    /** The window's system bar insets; null until the window has received them. */
    val systemBars: Insets? get() = parentWindow.systemInsets

    /** The room a screen leaves at its bottom: the system bar's, or in a tab of a tab bar, what the tab bar covers. */
    val bottomInset: Int get() = tabBarController?.bottomBarHeight ?: systemBars?.bottom ?: 0

    val overFullScreen: Boolean get() = sheetConfig.overFullScreen

    fun isSheet(): Boolean = sheetConfig.style == SheetStyle.BottomSheet

    /**
     * A sheet whose shown screen is full height (isFullHeight) takes the room its window leaves it:
     * the window's height less the top inset and 20dp, as presentNavigation caps a sheet; other
     * navigations measure as a frame does.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val room = parentWindow.contentView().height - (systemBars?.top ?: 0) - app.core.Dimens.dp(20)
        if (isSheet() && viewControllers.lastOrNull()?.isFullHeight() == true && room > 0 &&
            MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY
        ) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(room, MeasureSpec.EXACTLY))
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun isBottomSheet(): Boolean = isSheet()

    fun isCenteredWindow(): Boolean = sheetConfig.style == SheetStyle.CenteredWindow

    fun isCentered(): Boolean = isCenteredWindow()

    fun isWideScreen(): Boolean = parentWindow.isWideScreen()

    fun isAnimating(): Boolean = animator?.isRunning == true

    fun isTabSelected(): Boolean = tabBarController?.getTopController() == this

    fun canPop(): Boolean = viewControllers.size > 1

    val topViewController: BaseScreenController? get() = viewControllers.lastOrNull()

    // region Stack

    /** Replaces the whole stack with the one screen, without animation. */
    fun setRoot(controller: BaseScreenController) {
        for (old in viewControllers) {
            removeView(old.container)
            old.onDestroy()
            old.window = null
        }
        viewControllers.clear()
        attach(controller)
        controller.onPreCreate()
        if (appeared) {
            controller.onWillAppear()
            controller.onDidAppear()
        }
    }

    @JvmOverloads
    fun push(controller: BaseScreenController, animated: Boolean = true, onCompletion: (() -> Unit)? = null) {
        val previous = viewControllers.lastOrNull()
        attach(controller)
        controller.onPreCreate()
        previous?.onWillDisappear()
        controller.onWillAppear()
        val view = controller.container
        if (!animated || previous == null || width == 0) {
            previous?.let { removeView(it.container) }
            controller.onDidAppear()
            onCompletion?.invoke()
            return
        }
        val previousView = previous.container
        slide(0f, 1f) { fraction ->
            view.translationX = width * (1 - fraction)
            previousView.translationX = -width * 0.25f * fraction
        }.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                previousView.translationX = 0f
                removeView(previousView)
                controller.onDidAppear()
                onCompletion?.invoke()
            }
        })
    }

    /** Pushes each screen in turn; only the last one is shown. */
    fun pushAll(controllers: List<BaseScreenController>) {
        for (controller in controllers) {
            push(controller, false, null)
        }
    }

    /** Removes the top screen, showing the one below. Returns false when only the root is left. */
    @JvmOverloads
    fun pop(animated: Boolean = true, onCompletion: (() -> Unit)? = null): Boolean {
        if (viewControllers.size < 2) return false
        // A push still sliding in is finished first, so its end doesn't act on the screens popped here.
        animator?.takeIf { it.isStarted }?.end()
        val top = viewControllers.removeAt(viewControllers.size - 1)
        val below = viewControllers.last()
        top.onWillDisappear()
        val belowView = below.container
        if (belowView.parent == null) {
            addView(belowView, 0, LayoutParams(-1, -1))
        }
        below.onWillAppear()
        val topView = top.container
        val finish = {
            removeView(topView)
            top.onDestroy()
            top.window = null
            below.onDidAppear()
            onCompletion?.invoke()
        }
        if (!animated || width == 0) {
            finish()
            return true
        }
        slide(0f, 1f) { fraction ->
            topView.translationX = width * fraction
            belowView.translationX = -width * 0.25f * (1 - fraction)
        }.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                belowView.translationX = 0f
                finish()
            }
        })
        return true
    }

    /** Pops every screen above the root. */
    @JvmOverloads
    fun popToRoot(animated: Boolean = true, onCompletion: (() -> Unit)? = null) {
        while (viewControllers.size > 2) {
            val removed = viewControllers.removeAt(viewControllers.size - 2)
            removeView(removed.container)
            removed.onDestroy()
            removed.window = null
        }
        if (!pop(animated, onCompletion)) {
            onCompletion?.invoke()
        }
    }

    /**
     * Removes the screens between the first keepFromStart ones and the top one, so going back
     * from the top lands on the last kept screen.
     */
    fun removePrevious(keepFromStart: Int) {
        while (viewControllers.size - 1 > keepFromStart) {
            val removed = viewControllers.removeAt(viewControllers.size - 2)
            removeView(removed.container)
            removed.onDestroy()
            // A finished step keeps its window: the screen on top may still report to it (the word
            // check, say, gets the passcode of the screens it opened and creates the wallet there).
        }
    }

    /**
     * Once a pushed screen has finished appearing: drops the screens between the first
     * [keepFromStart] ones and the top one ([removePrevious]), so back skips the finished steps.
     */
    fun resetAnimator(keepFromStart: Int) = removePrevious(keepFromStart)

    /** Back navigation: pops a screen when there is one below, otherwise dismisses the navigation. */
    @JvmOverloads
    fun navigateBack(animated: Boolean = true) {
        if (!pop(animated, null)) {
            dismiss(animated)
        }
    }

    fun goBack() = navigateBack(true)

    // endregion

    // region Presentation

    /** Shows the screen in a new bottom-sheet navigation over this window. */
    @JvmOverloads
    fun present(controller: BaseScreenController, animated: Boolean = true, completion: (() -> Unit)? = null) {
        val navigation = NavigationController(parentWindow, SheetConfig(SheetStyle.BottomSheet))
        navigation.setRoot(controller)
        parentWindow.presentNavigation(navigation, animated = animated, completion = completion)
    }

    /** Dismisses this navigation from its window. */
    @JvmOverloads
    fun dismiss(animated: Boolean = true) {
        // The root navigation has nothing under it to dismiss down to: its screens' dismiss keeps it
        // (the create flow's, once the safety rules are pushed); only Back on it leaves the app.
        if (parentWindow.navStack.firstOrNull() == this) return
        if (parentWindow.topNavigation == this) {
            parentWindow.dismissTopNavigation(animated = animated)
        } else {
            parentWindow.removeNavigation(this)
        }
    }

    /**
     * Puts the shown screen's navigation bar in a header state: [DEFAULT_STATE] shows it
     * expanded, any other state collapses it.
     */
    fun setHeaderState(state: Int) {
        val bar = viewControllers.lastOrNull()?.navBar ?: return
        if (state == DEFAULT_STATE) bar.expand() else bar.collapse()
    }

    /** The same as [setHeaderState]. */
    fun setState(state: Int) = setHeaderState(state)

    /** Shows or hides the shown screen's navigation bar; [animated], it fades in or out. */
    fun setNavBarVisible(visible: Boolean, animated: Boolean) {
        val bar = viewControllers.lastOrNull()?.navBar ?: return
        bar.animate().cancel()
        if (!animated) {
            bar.alpha = 1f
            bar.visibility = if (visible) View.VISIBLE else View.GONE
            return
        }
        if (visible) {
            bar.visibility = View.VISIBLE
            bar.animate().alpha(1f).setDuration(200L).start()
        } else {
            bar.animate().alpha(0f).setDuration(200L).withEndAction {
                bar.visibility = View.GONE
                bar.alpha = 1f
            }.start()
        }
    }

    /**
     * Dismisses the navigation presented on top of the window, then runs [completion]; with
     * nothing presented over the root navigation, only [completion] runs.
     */
    fun dismissOverlay(animated: Boolean, completion: (() -> Unit)?) {
        if (parentWindow.navStack.size > 1) {
            parentWindow.dismissTopNavigation(animated = animated, completion = completion)
        } else {
            completion?.invoke()
        }
    }

    /**
     * Dismisses this navigation with all its screens, also from under a sheet presented over it (a dapp's
     * confirmation gives way to the 2FA sheet that it presented, HideViewAction kind 4).
     */
    fun dismissAll() {
        parentWindow.removeNavigation(this)
    }

    // endregion

    // region Lifecycle

    fun willAppear() {
        viewControllers.lastOrNull()?.onWillAppear()
    }

    fun didAppear() {
        appeared = true
        val top = viewControllers.lastOrNull()
        // A full-height sheet is presented expanded (nothing here drags a sheet): its screen hears so, as from a slide.
        if (isSheet() && top != null && top.isFullHeight() && top.expansionValue == null) top.onSlide(3, 1f)
        top?.onDidAppear()
    }

    fun didPresent() = didAppear()

    /** The host came back (e.g. restored): the top screen is told it will appear, then that it did. */
    fun resume() {
        willAppear()
        didAppear()
    }

    fun willDisappear() {
        viewControllers.lastOrNull()?.onWillDisappear()
    }

    /** Destroys every screen; the navigation is not used again afterwards. */
    fun dispose() {
        animator?.cancel()
        for (controller in viewControllers) {
            controller.onDestroy()
            controller.window = null
        }
        viewControllers.clear()
    }

    fun destroy() = dispose()

    fun prepareLayout() {
        if (visibility != View.VISIBLE) visibility = View.VISIBLE
    }

    fun updateLayout() {
        for (controller in viewControllers) {
            controller.updateLayout()
        }
    }

    fun refreshInsets() {
        ViewCompat.requestApplyInsets(this)
        updateLayout()
    }

    fun refresh() = updateLayout()

    /**
     * Fits the screen's view to this navigation again after the navigation was resized; with
     * [animated] the change of size is animated.
     */
    fun layoutController(controller: BaseScreenController, animated: Boolean) {
        if (animated) {
            TransitionManager.beginDelayedTransition(this)
        }
        controller.container.layoutParams = (controller.container.layoutParams ?: LayoutParams(-1, -1)).apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        controller.updateLayout()
    }

    fun onThemeChanged() {
        for (controller in viewControllers) {
            controller.applyTheme()
        }
    }

    /** Brings the screens of a navigation that is not shown up to date with the theme. */
    fun update() = onThemeChanged()

    /** A shown navigation (a tab's) is reached by the theme walk of the screen that holds it: its screens refresh. */
    override fun applyTheme() = onThemeChanged()

    // endregion

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        for (controller in viewControllers) {
            controller.onBoundsChanged(0, 0, w, h)
        }
    }

    private fun attach(controller: BaseScreenController) {
        controller.window = this
        viewControllers.add(controller)
        val view = controller.container
        (view.parent as? ViewGroup)?.removeView(view)
        addView(view, indexOfChild(transitionOverlay), LayoutParams(-1, -1))
    }

    private fun slide(from: Float, to: Float, update: (Float) -> Unit): ValueAnimator {
        // Only a running slide is ended: end() on one that is over would run its end listeners again.
        animator?.takeIf { it.isStarted }?.end()
        ViewUtils.detachFocus(this)
        return ValueAnimator.ofFloat(from, to).apply {
            duration = ANIMATION_DURATION.toLong()
            interpolator = DecelerateInterpolator()
            addUpdateListener { update(it.animatedValue as Float) }
            animator = this
            start()
        }
    }
}
