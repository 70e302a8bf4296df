/*
 * Shows an avatar image with an optional small badge in its bottom-right corner. bindChain splits
 * the incoming content: when subImageAnimation is nonzero, the avatar gets a rebuilt copy and a
 * lazily created AnimationView badge receives the count; when it is zero, the badge fades out. The
 * showing and chainCount fields remember the badge state, so repeated binds with the same value
 * don't restart visibility changes or setCount. onLayout positions the badge from chainSize, and
 * applyTheme re-resolves the colors that were fixed when the badge was created.
 */
package app.chain.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.core.DensityUtils
import app.core.fadeOut
import app.core.setRoundedBackgroundWithOutline
import app.core2.MathUtils
import layout.ConstraintParams
import theme.ColorRole
import theme.ColorResolver
import app.ui3.AnimationView
import app.ui3.ThemeAware
import app.ui3.ThemedConstraintLayout

class ChainImageView(context: Context, size: Int) : ThemedConstraintLayout(context), ThemeAware {
    val imageView: AvatarView by lazy { AvatarView(context) }
    var borderView: AnimationView? = null
    /**
     * Whether the badge is currently shown; the show and hide blocks in bindChain run only when
     * this flips.
     */
    var showing = false
    /**
     * Last count passed to setCount, with DEFAULT_VALUE meaning none; it is reset on hide so the
     * next show always calls setCount again.
     */
    private var chainCount = DEFAULT_VALUE
    /**
     * Only a badge that already exists is resized here; a badge created later starts with
     * WRAP_CONTENT params.
     */
    var chainSize = DensityUtils.toPx(16)
        set(value) {
            field = value
            imageView.chainSize = value
            borderView?.layoutParams?.let {
                it.width = value
                it.height = value
            }
        }
    private val animateChanges = true

    init {
        addView(imageView, ConstraintParams(size, size))
        // The badge is laid out 2dp past the right and bottom edges, so clipping has to be off or
        // the overhang would be cut.
        clipChildren = false
        clipToPadding = false
    }

    fun bindChain(data: ImageContent?) {
        // A null bind tears everything down, so the next nonzero bind builds a fresh badge.
        if (data == null) {
            imageView.clear()
            borderView?.let { view ->
                view.reset()
                removeView(view)
            }
            borderView = null
            showing = false
            chainCount = DEFAULT_VALUE
        } else {
            data.subImageAnimation.let {
                if (it != 0){
                    // The avatar gets a rebuilt ImageContent with 0 as its third argument, while
                    // the count itself goes to the badge below.
                    val new = ImageContent(data.image, data.subImageRes, 0, data.rounding, data.placeholder, data.scaleType)
                    imageView.setImage(new, null)
                } else {
                    imageView.setImage(data, null)
                }
                if (it != 0) {
                    // The badge is created once and starts GONE; the showing block below makes it
                    // visible.
                    if (borderView == null) {
                        borderView = AnimationView(context).apply {
                            scaleType = ImageView.ScaleType.FIT_XY
                            layoutParams = ConstraintParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                            val p = MathUtils.round(DensityUtils.toPxF(0.66f))
                            setPadding(p, p, p, p)
                            visibility = View.GONE
                            setRoundedBackgroundWithOutline(ColorResolver.resolve(ColorRole.SecondaryBackground), chainSize.toFloat(), false)
                        }
                        addView(borderView)
                    }
                    if (!showing) {
                        showing = true
                        borderView?.let { view ->
                            view.animate().cancel()
                            view.visibility = View.VISIBLE
                            view.alpha = 1f
                        }
                    }
                    // Binding 3 and then 3 calls setCount once; a following bind of 5 calls
                    // setCount(5).
                    if (chainCount != it){
                        chainCount = it
                        borderView?.setCount(chainCount, true) {  }
                    }
                } else {
                    if (showing) {
                        showing = false
                        borderView?.let { view ->
                            view.animate().cancel()
                            if (animateChanges) {
                                view.fadeOut { view.reset() }
                            } else {
                                view.reset()
                                view.visibility = View.GONE
                            }
                        }
                        // Reset so that showing the same count again later still calls setCount.
                        chainCount = DEFAULT_VALUE
                    }
                }
            }

        }
    }

    override fun applyTheme() {
        imageView.refresh()
        // The color is resolved once when the badge is built, so a theme change has to apply it
        // again.
        borderView?.setRoundedBackgroundWithOutline(ColorResolver.resolve(ColorRole.SecondaryBackground), chainSize.toFloat(), false)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // The badge sits in the bottom-right corner, slightly past the edges
        borderView?.layout(
            measuredWidth - chainSize,
            measuredHeight - chainSize,
            measuredWidth + DensityUtils.toPx(2),
            measuredHeight + DensityUtils.toPx(2)
        )
    }

    /**
     * Resizes only the avatar; the badge and chainSize are left unchanged.
     */
    fun setSize(numb: Int) {
        val layoutParams = imageView.layoutParams
        layoutParams.width = numb
        layoutParams.height = numb
        imageView.layoutParams = layoutParams
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
