/*
 * Computes one size of a preview overlay per kind, for its lazies; kinds 0 and 1 throw if the
 * window or its parent is missing, because a null cannot be cast to View.
 */
package ui.preview

import android.view.View

/** Lazily computed sizes for [PreviewOverlay]; [kind] selects which value is returned. */
class PreviewSizeProvider(
    private val owner: PreviewOverlay,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> (owner.window?.parent as View).width
            1 -> (owner.window?.parent as View).height
            // The crop size is the shorter side of the parent: 1080 by 1920 gives 1080.
            2 -> Math.min(owner.getViewWidth(), owner.getViewHeight())
            // Gives the source width over the crop size: a 270 px wide source with a crop size of
            // 1080 gives 0.25.
            3 -> owner.initialPosition.right.let { right -> owner.initialPosition.left.let { left -> right - left }.toFloat() / owner.getCropSize() }
            else -> owner.initialPosition.let { it.bottom - it.top }.toFloat() / owner.getCropSize()
        }
    }
}
