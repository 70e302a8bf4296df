/*
 * A fixed 40dp row that shows a title in a HeaderCell and plays a collapse animation when the
 * bound item's animation state changes. bindItem always refreshes the title, height and theme, but
 * it only acts on the state when the state differs from the last one bound. Layout constraints and
 * the animator's callbacks are supplied by LabelLayoutBlock instances, whose case index selects
 * the behaviour. currentAnimator keeps the running collapse animation so that a later reset can
 * cancel it.
 */
package app.ui.label

import android.animation.Animator
import android.content.Context
import animators.AnimatorBuilder
import animators.TogetherAnimator
import app.assets.ActionTask
import app.core.DensityUtils
import app.settings.rows.SettingsViewFactory
import app.ui.factory2.ViewFactory
import app.ui3.CellView
import app.ui3.ConstraintAligner
import app.ui3.ThemeAware
import app.wallet.ui2.BezierInterpolator
import app.wallet.ui2.WalletActionContext
import v5.HeaderCell
import v5.Size2
import errors.UnhandledStateException as UnexpectedStateException
import layout.ConstraintParams
import theme.ColorRole

class AnimatedLabelView(context: Context) : CellView(context, ConstraintParams(-1, DensityUtils.dpInt(40)), 0), AutoCompleteCallback, ThemeAware {
    val animDuration: Long = 300L
    /**
     * The HeaderCell is created lazily by the factory initializer on first access, and the label
     * getter casts it to HeaderCell each time.
     */
    val labelHolder: Lazy<Any?> = lazy(SettingsViewFactory(context, 11))
    /**
     * Holds the last bound state, so rebinding the same state skips the animation branch.
     */
    var currentState: AnimationState = AnimationState.IDLE
    var currentAnimator: Animator? = null

    init {
        // This is the first access to label, so the lazy HeaderCell is created here.
        addView(label, ConstraintParams(-1, DensityUtils.dpInt(40)))
        // Case 0 sends the aligner to applyLabelConstraints.
        setConstraints(LabelLayoutBlock(this, 0))
        applyTheme()
    }

    private val label: HeaderCell
        get() = labelHolder.value as HeaderCell

    override fun applyTheme() {
        label.applyTheme()
    }

    override fun bindItem(item: AutoCompleteAddressItem, viewFactory: ViewFactory, task: ActionTask, walletContext: WalletActionContext?) {
        label.bind(item.title, ColorRole.Tint, Size2.FIRST_ITEM)
        // A finished collapse leaves the height at 0 through LabelLayoutBlock case 3, so the 40dp
        // height is restored before a new item is shown.
        if (getLayoutParams().height != DensityUtils.dpInt(40)) {
            val v = getLayoutParams()
            v.height = DensityUtils.dpInt(40)
            setLayoutParams(v)
        }
        applyTheme()
        // The state is compared before it is overwritten; v is true only when the state changed.
        val v = currentState != item.animationState
        currentState = item.animationState
        if (!v) return
        when (currentState.ordinal) {
            0 -> {
                // Ordinal 0 stops any collapse in progress and snaps the title back to its resting
                // alpha, scale and offset.
                currentAnimator?.cancel()
                currentAnimator = null
                label.titleLabel.setAlpha(1f)
                label.titleLabel.setScaleX(1f)
                label.titleLabel.setScaleY(1f)
                label.titleLabel.setTranslationY(0f)
                return
            }

            1 -> {
                // Collapse the row while the title fades and shrinks, then notify the task
                val v = AnimatorBuilder()
                v.setDuration(animDuration)
                v.setInterpolator(BezierInterpolator.EASE_OUT)
                // The sub-builder starts from the parent's merged configuration. For example, an
                // 80px row animates its height from 80 to 0 over 300ms, and case 1 makes each
                // value go to the layout height. Meanwhile case 2 fades the title over 75ms.
                val v1 = AnimatorBuilder(v.config.fillFrom(v.baseConfig))
                v1.addIntValues(intArrayOf(getHeight(), 0), LabelLayoutBlock(this, 1))
                v1.addViewProperties(label.titleLabel, LabelLayoutBlock(this, 2))
                v.animations.add(TogetherAnimator(v1.animations.toList()))
                v.endListener = ActionAdapter(task, 2)
                val v2 = v.build()
                v2.start()
                // Kept so that a later bind with ordinal 0 can cancel it.
                currentAnimator = v2
                return
            }

            // Ordinal 2 leaves the view exactly as the previous animation left it.
            2 -> return
            else -> throw UnexpectedStateException()
        }
    }

    /**
     * Pins the label's start, end and top to the row with zero margins.
     */
    fun applyLabelConstraints(it: ConstraintAligner) {
        val v = label
        val v1 = ConstraintAligner.ZERO
        it.alignStart(v, 0f)
        it.alignEnd(label, 0f)
        it.alignTop(label, 0f)
    }

    override fun isExpandable(): Boolean {
        return false
    }
}
