/*
 * Routes every frame of a ValueAnimator to one target, with the constructor's callback number
 * choosing how the untyped target is cast and what is written to it. Most branches read
 * animatedValue, and its runtime type (Float or Int) must match that branch's cast, or the frame
 * throws ClassCastException. Some branches read animatedFraction or the target's own animator
 * instead. Numbers 0 to 27 have their own branch, and any other number treats the target as a
 * CheckboxDrawable. The listener keeps no state of its own: each frame writes into the target and
 * then asks it to redraw, relayout or notify a callback.
 */
package animators

import android.animation.ValueAnimator
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import app.browser.download.BrowserFragment
import broadcast.BroadcastView
import app.animation2.SettingsScreen
import colors.ColorBlendUtils
import app.ui4.HighlightOverlay
import floatview.AtomicFloat
import gradient.GradientHolder
import accounts.AccountFragment
import menu.MenuHandler
import notification.BaseChart
import notification.NotificationView
import observer.RootShellObserver
import app.indicator.CheckIndicatorView
import picker.ProcessBackground
import app.drawable.CheckboxDrawable
import drawables.IndicatorDrawable
import ui.preview.PreviewOverlay
import app.popup.menu.ProgressInterpolatorAction
import snap.SnapView
import thanks.ThanksView
import track.TrackView
import app.collectibles.ui.GraphDragPointActiveSparseAlpha
import com.airbnb.lottie.AsyncUpdates
import com.airbnb.lottie.LottieDrawable
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.RoundingParams
import app.ui3.BaseView
import overlays.OverlayView
import widgets.PrimePhaseInterprolation

class ViewAnimatorUpdater(
    val callback: Int, val target: Any
) : ValueAnimator.AnimatorUpdateListener {

    @Suppress("UNCHECKED_CAST")
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (callback) {
            // The target is a function that takes the animated Float, and its return value is
            // ignored.
            0 -> (target as (Float) -> Any?)(animation.animatedValue as Float)
            1 -> (target as (Int) -> Unit)(animation.animatedValue as Int)
            2 -> {
                val atomicFloat = target as AtomicFloat
                // The value is stored before invalidate so that the redraw sees this frame's
                // value.
                atomicFloat.cbrt = animation.animatedValue as Float
                atomicFloat.invalidate()
            }
            3 -> {
                val view = (target as SettingsScreen).contentView()
                val layoutParams = view.layoutParams as ViewGroup.LayoutParams
                layoutParams.height = animation.animatedValue as Int
                // Reassigning layoutParams is what requests a new layout; changing height on the
                // same object alone would not be laid out.
                view.layoutParams = layoutParams
            }
            4 -> {
                val partDistance = target as TrackView
                // Only redraws, and only while attached; the animated value is not read.
                if (partDistance.attached) partDistance.invalidate()
            }
            5 -> {
                val initialStrokeFill = target as IndicatorDrawable
                // Reads the fraction of the drawable's own levelAnimator, not the animator passed
                // in, and shapes it through activeInterpolator before storing it as the level.
                initialStrokeFill.state.level = initialStrokeFill.activeInterpolator.getInterpolation(initialStrokeFill.levelAnimator.animatedFraction)
            }
            6 -> {
                val gradientColor = (target as GradientHolder)
                // Caps the blend at 12% of the animated value; for example, a value of 0.5 gives a
                // ratio of 0.06.
                val ratio = (animation.animatedValue as Float) * 0.12f
                val newColor = IntArray(2)
                val gradientDrawable = gradientColor.gradientDrawable
                val baseColors = gradientColor.baseColors
                // The first stop blends base color 0 with white (-0x1 as ARGB), and the second
                // blends base color 1 with base color 0, both by the same ratio.
                newColor[0] = ColorBlendUtils.blend(ratio, baseColors[0], -0x1)
                newColor[1] = ColorBlendUtils.blend(ratio, baseColors[1], baseColors[0])
                gradientDrawable.setColors(newColor)
            }
            7 -> {
                val holder = (target as AccountFragment)
                holder.currentHeight = animation.animatedValue as Int
                // onChange runs after currentHeight is stored, so it reads this frame's height.
                holder.onChange?.invoke()
            }
            8 -> {
                val lastAlpha = (target as PreviewOverlay)
                val fraction = animation.animatedFraction
                lastAlpha.backdrop.alpha = fraction

                val imageView = lastAlpha.zoomImage
                val entityJson = lastAlpha.initialPosition
                val initialLeft = entityJson.left.toFloat()
                // Each property moves linearly as fraction goes from 0 to 1: translation goes from
                // initialPosition to the offset that centers a crop-sized square, scale goes from
                // the width or height ratio to 1, and the corner radius shrinks to 0. For example,
                // a width of 1000, a crop of 600 and a left of 50 give a target of 200, so at 0.5
                // translationX is 125.
                val translateX = (lastAlpha.getViewWidth() - lastAlpha.getCropSize()) / 2f - initialLeft
                imageView.translationX = translateX * fraction + initialLeft
                val initialTop = entityJson.top.toFloat()
                imageView.translationY = ((lastAlpha.getViewHeight() - lastAlpha.getCropSize()) / 2f - initialTop) * fraction + initialTop
                val scaleX = lastAlpha.getWidthRatio()
                imageView.scaleX = (1.0f - scaleX) * fraction + scaleX
                val scaleY = lastAlpha.getHeightRatio()
                imageView.scaleY = (1.0f - scaleY) * fraction + scaleY
                (imageView.hierarchy as GenericDraweeHierarchy).roundingParams = RoundingParams.fromCornersRadius((1 - fraction) * lastAlpha.cornerRadius)

                // Runs last, after this frame's backdrop alpha, translation, scale and rounding
                // are all set.
                lastAlpha.updateSourceTransform()
            }
            9 -> {
                val menu = target as MenuHandler
                // Repositions the dialog only when one exists; the animated value is not read.
                menu.dialog?.updatePosition()
            }
            10 -> {
                (target as (Int) -> Any?)(animation.animatedValue as Int)
            }
            11 -> {
                (target as BaseView).setTextColor((animation.animatedValue as Int))
            }
            12 -> {
                OverlayView.applyAnimation(target as OverlayView, animation)
            }
            13 -> {
                val caseCenterFactor = (target as PrimePhaseInterprolation)
                // Uses animatedFraction, so the animator's value range does not affect
                // bounceValue.
                caseCenterFactor.bounceValue = animation.animatedFraction
                caseCenterFactor.invalidate()
            }
            14 -> {
                (target as GradientDrawable).setColor(animation.animatedValue as Int)
            }
            15 -> {
                val view = target as View
                val layoutParams = view.layoutParams
                layoutParams.height = animation.animatedValue as Int
                // The same relayout step as callback 3, applied to the target view itself.
                view.layoutParams = layoutParams
            }
            16 -> {
                val thanksView = target as ThanksView
                thanksView.progressView.alpha = animation.animatedValue as Float
            }
            17 -> {
                val broadcastView = target as BroadcastView
                broadcastView.fieldWithGoogleKeyFrame = animation.animatedValue as Float
                broadcastView.invalidate()
            }
            18 -> {
                val colorEventAnimator = (target as LottieDrawable)
                val asyncUpdates = colorEventAnimator.asyncUpdates
                // A null asyncUpdates counts as AUTOMATIC. Only ENABLED takes the invalidate path,
                // and every other mode sets progress directly from the fraction.
                if ((asyncUpdates ?: AsyncUpdates.AUTOMATIC) == AsyncUpdates.ENABLED) {
                    colorEventAnimator.invalidateSelf()
                } else {
                    colorEventAnimator.progress = animation.animatedFraction
                }
            }
            19 -> {
                val progressInput = (target as CheckIndicatorView)
                progressInput.progress = animation.animatedValue as Float
                progressInput.invalidate()
            }
            20 -> {
                val progressBack = (target as ProcessBackground)
                progressBack.setPickerMaxHeight((animation.animatedValue as Float))
                progressBack.setInvalidatePickerChart(true)
                progressBack.invalidate()
            }
            21 -> {
                val appModule = (target as BrowserFragment)
                val overlayColor = animation.animatedValue as Int
                appModule.overlayColor = overlayColor
                appModule.blurOverlay?.setBlurOverlayColor(overlayColor)
                // overlayColor is stored first, so the second blur view reads the same color back
                // through the non-null assertion.
                appModule.blurBackground?.setBlurOverlayColor(appModule.overlayColor!!)
            }
            22 -> {
                val data = (target as RootShellObserver)
                data.currentValue = animation.animatedValue as Float
                // Redraws toward the stored targetValue, passing connectedPlugin as an Int, or
                // null when it is absent.
                data.drawOrder(data.targetValue, false, data.connectedPlugin?.toInt())
            }
            23 -> {
                val smartPickerElement2 = (target as NotificationView)
                smartPickerElement2.translationY = (animation.animatedValue as Float)
                // Refreshes only the last entry of geometryResource; an empty list gives null and
                // nothing is refreshed.
                val baseChart2 = (smartPickerElement2.geometryResource.lastOrNull() as BaseChart?)
                baseChart2?.refresh()
            }
            24 -> {
                val layoutExposureEffect = (target as HighlightOverlay)
                val offset = animation.animatedValue as Float
                val paint = layoutExposureEffect.highlightPaint
                // Vertical mode sweeps the gradient down from offset over the view height.
                // Otherwise it runs diagonally from (offset, offset) across the width and height.
                if (layoutExposureEffect.vertical) {
                    // The three stop positions need gradientColors to hold exactly three colors,
                    // or LinearGradient throws. With CLAMP, everything past 0.2 of the span takes
                    // the last color.
                    paint.shader = LinearGradient(
                        0.0f, offset, 0.0f, offset + layoutExposureEffect.height,
                        layoutExposureEffect.gradientColors, floatArrayOf(0.0f, 0.1f, 0.2f), Shader.TileMode.CLAMP
                    )
                } else {
                    paint.shader = LinearGradient(
                        offset, offset, offset + layoutExposureEffect.width, offset + layoutExposureEffect.height,
                        layoutExposureEffect.gradientColors, floatArrayOf(0.0f, 0.1f, 0.2f), Shader.TileMode.CLAMP
                    )
                }
                layoutExposureEffect.invalidate()
            }
            25 -> {
                val graphDragPointActiveSparseAlpha = (target as GraphDragPointActiveSparseAlpha)
                graphDragPointActiveSparseAlpha.tickCounter = animation.animatedValue as Int
                // isVisible is a nullable function, invoked only after tickCounter holds this
                // frame's value.
                graphDragPointActiveSparseAlpha.isVisible?.invoke()
            }
            26 -> {
                val dataController = (target as SnapView)
                val value = animation.animatedValue as Int
                // The pager scales linearly up to full size at 400; for example, 200 gives 0.5,
                // and 400 or more holds at 1.
                if (value < 400) {
                    val scale = value / 400.0f
                    dataController.viewPager2.scaleX = scale
                    dataController.viewPager2.scaleY = scale
                } else {
                    dataController.viewPager2.scaleX = 1f
                    dataController.viewPager2.scaleY = 1f
                }

                // The label and pager stay hidden below 350. From 350 to 800 they fade in and
                // slide from 20 to 0; for example, 575 gives f 0.5, alpha 0.5 and offset 10. Above
                // 800 they hold at alpha 1 and offset 0.
                if (value < 350) {
                    dataController.label.alpha = 0.0f
                    dataController.viewPager.alpha = 0.0f
                } else {
                    val f = minOf((value - 350) / 450.0f, 1.0f)
                    val label = dataController.label
                    val mTypeView = dataController.viewPager
                    label.translationX = (1 - f) * 20
                    mTypeView.translationX = label.translationX
                    label.alpha = f
                    mTypeView.alpha = f
                }
            }
            27 -> {
                (target as ProgressInterpolatorAction).invoke(animation.animatedFraction)
            }
            else -> {
                val piePart = (target as CheckboxDrawable)
                piePart.progress = animation.animatedValue as Float
                piePart.invalidateSelf()
                // The listener runs between two invalidateSelf calls, so state it changes on the
                // drawable is redrawn as well.
                val listener = piePart.listener
                listener?.invoke()
                piePart.invalidateSelf()
            }
        }
    }
}
