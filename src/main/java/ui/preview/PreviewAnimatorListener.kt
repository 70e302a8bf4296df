/*
 * Does the closing work of a preview overlay's animations in onAnimationEnd alone. Kind 0 tears
 * the preview down; other kinds restore both image views to full size. Android also calls
 * onAnimationEnd after a cancel, so a cancelled animation still does this work.
 */
package ui.preview

import android.animation.Animator
import app.nav.NavigationActivity

/**
 * Animator listener for [PreviewOverlay]; [kind] selects the work done when the
 * animation ends. The other callbacks do nothing.
 */
class PreviewAnimatorListener(private val owner: PreviewOverlay, private val kind: Int) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                val overlay = owner
                val imageView = overlay.sourceView
                val baseActivity = overlay.navigationController?.parentWindow
                if (baseActivity != null) {
                    // Top navigation is dismissed only when both the navigation controller and its
                    // parent window exist.
                    baseActivity.dismissTopNavigation()
                }
                imageView?.resetPivot()
                // The source view leaves the container before the callback runs, so the callback
                // sees it detached.
                overlay.container.removeView(imageView)
                overlay.callback.invoke()
            }
            else -> {
                val overlay = owner
                val zoomImage = overlay.zoomImage
                // The params are changed in place and then assigned back, because the assignment
                // is what makes the view request a new layout.
                val layoutParams = zoomImage.layoutParams
                layoutParams.width = overlay.getViewWidth()
                layoutParams.height = overlay.getViewHeight()
                overlay.zoomImage.translationX = 0.0f
                overlay.zoomImage.translationY = 0.0f
                zoomImage.layoutParams = layoutParams
                val imageView = overlay.sourceView
                if (imageView != null) {
                    val sourceParams = imageView.layoutParams
                    sourceParams.width = overlay.getViewWidth()
                    sourceParams.height = overlay.getViewHeight()
                    overlay.sourceView!!.translationX = 0.0f
                    overlay.sourceView!!.translationY = 0.0f
                    imageView.layoutParams = sourceParams
                }
                // Runs only after both views are back at full width and height with zero
                // translation.
                overlay.container.onTransitionEnd()
            }
        }
    }

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
