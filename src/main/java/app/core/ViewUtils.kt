/*
 * Several names lead to a few implementations: setPaddingDp calls setPadding (DensityUtils.dp),
 * setPaddings calls setPaddingDpFloat (DensityUtils.dpToPxInt), applyPadding, updatePadding and
 * applyInsets call setPaddingPx, and setOutlinedBackground calls setRoundedBackground. The rest
 * builds rounded backgrounds, captures bitmaps, stops animations down a view tree, clears focus
 * and fades alpha, with FADE_DURATION as the shared default.
 */
package app.core

import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.inputmethod.InputMethodManager

/**
 * View helpers. Values named "Dp" (and setPadding, which takes dp like the rest of the app's
 * padding helpers) are converted with DensityUtils; the others are pixels.
 */
object ViewUtils {

    /**
     * Default fade length in ms for the two animators and for fadeIn and fadeOut.
     */
    private const val FADE_DURATION = 200L

    @JvmStatic
    fun setPadding(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        view.setPadding(DensityUtils.dp(left), DensityUtils.dp(top), DensityUtils.dp(right), DensityUtils.dp(bottom))
    }

    @JvmStatic
    fun setPaddingDp(view: View, left: Int, top: Int, right: Int, bottom: Int) = setPadding(view, left, top, right, bottom)

    @JvmStatic
    fun setPaddingDpFloat(view: View, left: Float, top: Float, right: Float, bottom: Float) {
        // dpToPxInt takes the dp as a float, so half-dp values such as 0.5 are kept until the
        // conversion to whole pixels.
        view.setPadding(
            DensityUtils.dpToPxInt(left), DensityUtils.dpToPxInt(top),
            DensityUtils.dpToPxInt(right), DensityUtils.dpToPxInt(bottom)
        )
    }

    @JvmStatic
    fun setPaddings(view: View, left: Float, top: Float, right: Float, bottom: Float) =
        setPaddingDpFloat(view, left, top, right, bottom)

    @JvmStatic
    fun setPaddingPx(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        view.setPadding(left, top, right, bottom)
    }

    @JvmStatic
    fun applyPadding(view: View, left: Int, top: Int, right: Int, bottom: Int) = setPaddingPx(view, left, top, right, bottom)

    @JvmStatic
    fun updatePadding(view: View, left: Int, top: Int, right: Int, bottom: Int) = setPaddingPx(view, left, top, right, bottom)

    @JvmStatic
    fun applyInsets(view: View, left: Int, top: Int, right: Int, bottom: Int) = setPaddingPx(view, left, top, right, bottom)

    /** Pixel margins on the view's MarginLayoutParams; a view without them is left as it is. */
    @JvmStatic
    fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        // A null or non-margin layoutParams ends here; assigning the params back below is what
        // asks the view for a new layout.
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        setMargins(params, left, top, right, bottom)
        view.layoutParams = params
    }

    @JvmStatic
    fun setMargins(params: ViewGroup.MarginLayoutParams, left: Int, top: Int, right: Int, bottom: Int) {
        params.setMargins(left, top, right, bottom)
    }

    /** A solid background with top and bottom corner radii in px. */
    @JvmStatic
    fun setBackgroundWithRadius(view: View, color: Int, topRadius: Float, bottomRadius: Float) {
        view.background = GradientDrawable().apply {
            setColor(color)
            // Pairs of x/y radii for top-left, top-right, bottom-right and bottom-left: the first
            // four round the top corners, the last four the bottom ones.
            cornerRadii = floatArrayOf(
                topRadius, topRadius, topRadius, topRadius,
                bottomRadius, bottomRadius, bottomRadius, bottomRadius
            )
        }
    }

    /** A solid rounded background; with clip, the children are clipped to the rounded outline. */
    @JvmStatic
    fun setRoundedBackground(view: View, color: Int, radius: Float, clip: Boolean) {
        view.background = GradientDrawable().apply {
            setColor(color)
            cornerRadius = radius
        }
        if (clip) {
            view.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(v: View, outline: Outline) {
                    outline.setRoundRect(0, 0, v.width, v.height, radius)
                }
            }
        }
        // Set either way: clip false turns clipping off but keeps whatever outline provider the
        // view already had.
        view.clipToOutline = clip
    }

    @JvmStatic
    fun setOutlinedBackground(view: View, color: Int, radius: Float, clip: Boolean) =
        setRoundedBackground(view, color, radius, clip)

    @JvmStatic
    fun locationOnScreen(view: View): IntArray {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location
    }

    /** Draws the view into a bitmap of its current size. */
    @JvmStatic
    fun captureBitmap(view: View): Bitmap {
        // Bitmap.createBitmap rejects a zero size, so a view not yet laid out (0×0) yields a 1×1
        // bitmap.
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /** Cancels the view's running property and view animations, and those of its children. */
    @JvmStatic
    fun stopAnimations(view: View) {
        // cancel() stops property animations and clearAnimation() a legacy Animation;
        // ObjectAnimators from fadeInAnimator or fadeOutAnimator are not touched.
        view.animate().cancel()
        view.clearAnimation()
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                stopAnimations(view.getChildAt(i))
            }
        }
    }

    /** Clears the focus inside the view and hides the keyboard it may have opened. */
    @JvmStatic
    fun detachFocus(view: View) {
        // findFocus returns the view itself or a focused descendant; with nothing focused, the
        // keyboard is left as it is.
        val focused = view.findFocus() ?: return
        focused.clearFocus()
        val imm = view.context.getSystemService(InputMethodManager::class.java)
        imm?.hideSoftInputFromWindow(focused.windowToken, 0)
    }

    /**
     * Starts from the current alpha, so a half-faded view continues from where it is; the animator
     * is returned unstarted.
     */
    @JvmStatic
    fun fadeInAnimator(view: View): ObjectAnimator =
        ObjectAnimator.ofFloat(view, View.ALPHA, view.alpha, 1f).setDuration(FADE_DURATION)

    @JvmStatic
    fun fadeOutAnimator(view: View): ObjectAnimator =
        ObjectAnimator.ofFloat(view, View.ALPHA, view.alpha, 0f).setDuration(FADE_DURATION)

    @JvmStatic
    @JvmOverloads
    fun fadeIn(view: View, duration: Long = FADE_DURATION, onEnd: (() -> Unit)? = null) {
        // Made visible first, or the fade would run on an invisible view; fadeOut never changes
        // visibility, so hiding at the end is up to onEnd.
        view.visibility = View.VISIBLE
        // Cancelling drops the running fade's end action, so a pending fadeOut's onEnd does not
        // run after this fade-in starts.
        view.animate().cancel()
        view.animate().alpha(1f).setDuration(duration).withEndAction { onEnd?.invoke() }.start()
    }

    @JvmStatic
    @JvmOverloads
    fun fadeOut(view: View, duration: Long = FADE_DURATION, onEnd: (() -> Unit)? = null) {
        view.animate().cancel()
        view.animate().alpha(0f).setDuration(duration).withEndAction { onEnd?.invoke() }.start()
    }
}
