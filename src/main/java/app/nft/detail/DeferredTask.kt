/*
 * Runnable that holds one int argument and a target object. When run, it casts the target
 * according to kind and performs one deferred action with the argument: scrolling the NFT detail
 * list, refreshing an accounts list row, saving storage state, setting a side sheet state, feeding
 * a value sink, drawing a swatch tile, or passing camera cancel and error codes on. Any kind above
 * 7 treats the target as a Dialog2 and starts its expand animation.
 */
package app.nft.detail

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.sidesheet.SideSheetBehavior
import accounts.AccountsListView
import callbacks.ValueSink
import dialog.Dialog2
import dialog.DismissAnimatorListener
import dialogs.ExpandUpdateListener
import app.camera.TaskDispatcher
import androidx.camera.core.impl.CameraCaptureCallback as n_2
import interpolation.Interpolators
import org.json.JSONObject
import swatches.ColorSwatch
import androidx.camera.camera2.internal.SynchronizedCaptureSession as l1_2
import theme.ThemeColors
import app.core.DensityUtils
import app.article.web.KeyValueStorage

class DeferredTask(private val argument: Int, private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as NftDetailView).let { owner ->
                owner.recyclerView.also {
                    // The listener is detached first, so the programmatic scroll by argument
                    // pixels does not reach dragCallback. It is not re-added in this method.
                    it.removeOnScrollListener(owner.dragCallback)
                    it.scrollBy(0, argument)
                    owner.positionHeader(argument)
                }
            }

            1 -> (target as AccountsListView).adapter.notifyItemChanged(argument)
            2 -> (target as KeyValueStorage).let { owner ->
                if (argument != 2 && (owner.saving || owner.pendingWrites.get() > 0 || owner.lastSaveTime > System.currentTimeMillis() - 3000L)) owner.dirty = true
                else {
                    owner.saving = true
                    var jsonString: String? = null
                    // The state is serialized while holding the owner's lock, so the snapshot is
                    // not taken while other code synchronized on the owner is changing it.
                    synchronized(owner) { jsonString = owner.state.toString() }
                    // JSONObject.quote turns the JSON text into an escaped JavaScript string
                    // literal. The script returns false and logs if setItem throws.
                    jsonString?.let { js ->
                        val jsFunction = "(function() { try {localStorage.setItem('torrerel-global-state', " +
                            JSONObject.quote(js) +
                            ");return true;} catch (e) {console.log('ERROR SAVING', e);return false;}})();"
                        // The script is posted to the main looper, so the TaskDispatcher runs on
                        // the main thread whichever thread ran this task.
                        Handler(Looper.getMainLooper()).post(
                            TaskDispatcher(
                                28,
                                owner,
                                jsFunction
                            )
                        )
                    }
                }
            }

            3 -> (target as SideSheetBehavior<View>).let { b ->
                b.setState(argument)
            }

            4 -> (target as ValueSink).accept(argument)
            5 -> (target as ColorSwatch).also { swatch ->
                swatch.cache.put(
                    argument,
                    swatch.items.getOrNull(argument)?.let {
                        // Builds an itemWidth by itemHeight bitmap holding a rounded rectangle
                        // with 20px corners, filled with the color from colorRole. An index
                        // outside items caches placeholder instead, which must not be null.
                        BitmapDrawable(
                            swatch.context.resources,
                            Bitmap.createBitmap(
                                swatch.itemWidth.toInt(),
                                swatch.itemHeight.toInt(),
                                Bitmap.Config.ARGB_8888
                            ).apply {
                                Canvas(this).drawRoundRect(
                                    RectF(0f, 0f, swatch.itemWidth, swatch.itemHeight),
                                    20f,
                                    20f,
                                    Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ThemeColors.resolve(swatch.colorRole) })
                            })
                    } ?: swatch.placeholder!!)
                swatch.invalidate()
            }

            6 -> (target as n_2).onCaptureCancelled(argument)
            7 -> (target as LinkedHashSet<l1_2>).forEach { captureSession ->
                captureSession.onCameraDeviceError(argument)
            }

            else -> (target as Dialog2).apply dialog@{
                // Nothing happens once done is set.
                if (!done) {
                    val container = panel
                    // A panel that has not been laid out yet has height 0, so it is measured with
                    // the argument as its maximum width to obtain measuredHeight.
                    if (container.height == 0) {
                        container.measure(
                            View.MeasureSpec.makeMeasureSpec(argument, View.MeasureSpec.AT_MOST),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        )
                    }
                    val panelHeight = (if (container.height > 0) container.height else container.measuredHeight)
                    container.layoutParams = container.layoutParams.apply {
                        height = panelHeight
                    } as? ViewGroup.MarginLayoutParams
                    // Adds the vertical margins to the panel height. For example, a 400px panel
                    // with 16px top and bottom margins gives 432.
                    targetHeight = panelHeight + ((container.layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
                        lp.topMargin + lp.bottomMargin
                    } ?: 0)
                    // Both side views sit dp(52) above targetHeight. The right view also clears
                    // the left view's width plus dp(24), so leftView must be non-null whenever
                    // rightView is.
                    leftView?.apply {
                        (layoutParams as FrameLayout.LayoutParams).apply {
                            topMargin = targetHeight - DensityUtils.dp(52)
                        }.let { layoutParams = it }
                    }
                    rightView?.apply {
                        (layoutParams as FrameLayout.LayoutParams).apply {
                            topMargin = targetHeight - DensityUtils.dp(52)
                            rightMargin = DensityUtils.dp(24) + leftView!!.width
                        }.let { layoutParams = it }
                    }
                    // Animates an int from 0 to targetHeight over 500 ms with ease-out, and keeps
                    // the animator in the animator field.
                    animator = ValueAnimator.ofInt(0, targetHeight).apply {
                        duration = 500L
                        interpolator = Interpolators.easeOut
                        addUpdateListener(ExpandUpdateListener(this@dialog, this, 1))
                        addListener(DismissAnimatorListener(this@dialog, 1))
                        start()
                    }
                }
            }
        }
    }
}
