/*
 * Runs one deferred UI or resource step chosen by an integer kind, applied to a single untyped
 * payload that each branch casts to the type it needs. Whoever builds the runnable must pair each
 * kind with the matching payload type, or run() fails with ClassCastException. Any kind outside 0
 * to 28 falls through to the QueuedAction branch. Nothing is kept between runs apart from what the
 * payload objects hold. The only locking is on locks owned by the payloads, in the capture-queue
 * and request-registry branches.
 */
package dispatch

import android.animation.ValueAnimator
import android.hardware.camera2.CameraDevice
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.v0_2

import app.torrerel.air.walletcore.models.MAccount

import app.nav.NavigationController
import base.ScreenPart
import app.torrerel.air.uicomponents.base.WViewController

import callbacks.CellEndListener

import camera.CameraOpener
import camera.CaptureQueue
import camera.CaptureSessionListener

import cameracompat.CameraAvailabilityRelay

import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager

import app.core2.Checks
import app.ui3.BaseView
import app.ui3.ThemedConstraintLayout

import connections.ConnectionCoordinator

import app.ui.lambda.DeferredAction

import entries.Entry
import entries.EntryMap

import events.AccountSelected
import app.wallet.AccountsChanged
import app.wallet.ApiBridge

import headers.HeaderLayout

import holders.EntryHolder

import java.io.ByteArrayInputStream

import jobs.CancellableTask

import kotlin.math.max

import ledgercells.LedgerWalletCell

import listeners.HeightUpdateListener

import overlays.OverlayView

import pickers.ValuePicker

import actions.QueuedAction

import refresh.RefreshController

import requests.GattConnectBackgroundRequest
import requests.RequestRegistry
import requests.RequestState

import scheduled.ScheduledAction

import scrolling.ScrollCoordinator

import androidx.dynamicanimation.animation.SpringForce as SpringConfig
import androidx.dynamicanimation.animation.SpringAnimation as SpringMotion

import streams.StreamUtils

import tabs.TabBar
import tabs.TabHost
import tabs.TabStrip

import tasks.PendingTask

import app.core.DensityUtils

import androidx.dynamicanimation.animation.FloatValueHolder as FloatHolder

import widgets.PendingWidget

/**
 * Holds nothing beyond kind and payload, so posting the same instance again repeats its branch
 * each time.
 */
class DispatchRunnable(
    val kind: Int,
    val payload: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // The entry map may be null, and then nothing is released; otherwise every value
                // is released in the map's iteration order.
                val transactions = (payload as EntryHolder).entries as EntryMap?

                if (transactions != null) {
                    for (transaction in transactions.values) {
                        (transaction as Entry).release()
                    }
                }
            }
            1 -> {
                PendingWidget.runPending(payload as PendingWidget)
            }
            2 -> {
                StreamUtils.closeQuietly(payload as ByteArrayInputStream)
            }
            3 -> {
                (payload as PendingTask).execute()
            }
            4 -> {
                // Expands the cell from zero height with a spring
                val self = payload as LedgerWalletCell
                // pendingExpand is cleared here and heightAnimation set at the end, so the cell
                // ends up holding the running spring in place of the scheduled expansion.
                self.pendingExpand = null
                val targetHeight = DensityUtils.dp(60).toFloat()
                // The height is forced to zero and relaid out so the expansion starts from a
                // collapsed cell. The spring drives an unattached float value from 0 to 60dp, so
                // the cell changes only through the listeners added below.
                self.layoutParams.height = 0
                self.requestLayout()
                val springAnim = SpringMotion(FloatHolder())
                springAnim.setStartValue(0f)
                val springForce = SpringConfig(targetHeight)
                springForce.setStiffness(500f)
                // A damping ratio of 1 is critical damping, so the value settles at 60dp without
                // overshooting, while stiffness 500 sets how fast it gets there.
                springForce.setDampingRatio(1f)
                springAnim.spring = springForce

                springAnim.addUpdateListener(HeightUpdateListener(self, targetHeight, 2))
                springAnim.addEndListener(CellEndListener(self, 3))
                springAnim.start()

                self.heightAnimation = springAnim
            }
            5 -> {
                val self = payload as OverlayView
                // The primary view fades out over 120 ms; a ViewPropertyAnimator starts on the
                // next frame even without start().
                self.primaryView.animate()
                    .setDuration(120)
                    .alpha(0f)

                val secondary = self.secondaryView
                // Setting a null listener drops any listener left from an earlier animation on the
                // secondary view, so the fade-in below runs with none attached.
                secondary.animate()
                    .setListener(null)
                    .start()
                // A hidden secondary view is made visible at alpha 0 so it fades in from
                // transparent; one that is already visible fades up from its current alpha.
                if (secondary.visibility != View.VISIBLE) {
                    secondary.visibility = View.VISIBLE
                    secondary.alpha = 0f
                }
                secondary.animate()
                    .setDuration(120)
                    .alpha(1f)
                    .start()
            }
            6 -> {
                val self = payload as ValuePicker
                // The picker scrolls to its own current position, with the integer argument being
                // that position truncated by toInt, and is then redrawn.
                self.scrollTo(self.position, self.position.toInt(), false, true, false)
                self.invalidate()
            }
            7 -> {
                (payload as RefreshController).refresh()
            }
            8 -> {
                ScrollCoordinator.syncScroll(payload as ScrollCoordinator)
            }
            9 -> {
                (payload as CameraDevice).close()
            }
            10 -> {
                val dispatcher = payload as v0_2
                // Nothing happens while W is set. Otherwise the owner's state must be 8 or 7 here,
                // and shouldReopen() chooses between reopening and releasing the owner, each
                // called with true.
                if (!dispatcher.W) {
                    val y = dispatcher.Y as CameraOpener
                    Checks.check(null, (y.owner.state == 8) or (y.owner.state == 7))
                    if ((dispatcher.Y as CameraOpener).shouldReopen()) {
                        (dispatcher.Y as CameraOpener).owner.reopen(true)
                    } else {
                        (dispatcher.Y as CameraOpener).owner.release(true)
                    }
                }
            }
            11 -> {
                val dispatcher = payload as CaptureQueue

                // Submission and clearing both happen under the queue's lock. The finally block
                // empties pending even when submit throws, so this branch never submits the same
                // batch twice.
                synchronized(dispatcher.lock) {
                    if (!dispatcher.pending.isEmpty()) {
                        try {
                            dispatcher.submit(dispatcher.pending)
                        } finally {
                            dispatcher.pending.clear()
                        }
                    }
                }
            }
            12 -> {
                @Suppress("UNCHECKED_CAST")
                val cancellations = payload as LinkedHashSet<CaptureSessionListener>

                // Each listener is passed itself as the argument, in the set's insertion order.
                for (cancellation in cancellations) {
                    cancellation.onSessionClosed(cancellation)
                }
            }
            13 -> {
                (payload as ScreenPart).update()
            }
            14 -> {
                val self = payload as NavigationController
                // Only the top view controller drives the layout; with an empty stack nothing
                // changes.
                val currentTask = self.viewControllers.lastOrNull() as WViewController?
                if (currentTask != null) {
                    // Everything stays untouched until the host content view has a positive
                    // height, because the bottom alignment below subtracts from it.
                    val parentHeight = (self.host.contentView().height.takeIf { it > 0 }) ?: return
                    self.translationX = 0f
                    self.x = 0f

                    // A controller that is not full height uses its preferred height, else the
                    // current layout height, else MATCH_PARENT when there are no layout params.
                    val targetHeight = if (!currentTask.isFullHeight()) {
                        currentTask.preferredHeight()
                            ?: self.layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT
                    } else {
                        ViewGroup.LayoutParams.MATCH_PARENT
                    }

                    self.layoutParams = self.layoutParams.apply {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = targetHeight
                    }

                    // A fixed height is aligned to the bottom of the host
                    self.y = when (targetHeight) {
                        // For example, a 2000 px host and an 800 px target put the sheet at y =
                        // 1200. MATCH_PARENT, a negative constant, is caught here and pins the
                        // sheet to the top.
                        ViewGroup.LayoutParams.MATCH_PARENT -> 0f
                        else -> (parentHeight - targetHeight).toFloat()
                    }

                    self.layoutController(currentTask, true)
                }
            }
            15 -> {
                (payload as ValueAnimator).start()
            }
            16 -> {
                val source = payload as HeaderLayout
                val target = source.contentView
                val params = target.layoutParams as ViewGroup.MarginLayoutParams

                // Each missing title or subtitle view counts as -16dp, and a missing title view
                // also contributes a top of 0.
                val v2Height = (source.titleView?.top ?: 0) +
                    (source.titleView?.height ?: DensityUtils.dp(-16)) +
                    (source.subtitleView?.height ?: DensityUtils.dp(-16))

                // Example: a title at top 10dp and 24dp tall plus a 20dp subtitle give max(60dp,
                // 16dp + 54dp) = 70dp. With neither view the sum is -32dp, so the margin stays at
                // 60dp.
                params.topMargin = max(DensityUtils.dp(60), DensityUtils.dp(16) + v2Height)
                target.layoutParams = params
            }
            17 -> {
                val self = payload as ThemedConstraintLayout
                self.translationX = 0f
            }
            18 -> {
                val self = payload as MaterialButton
                // MaterialButton 1.12 has no public counterpart of this static accessor; relayout instead.
                self.requestLayout()
            }
            19 -> {
                val callback = (payload as CameraAvailabilityRelay)
                callback.availabilityCallback.onCameraAccessPrioritiesChanged()
            }
            20 -> {
                val self = payload as ConnectionCoordinator
                // The coordinator refreshes first, outside the registry lock, before any request
                // is dispatched.
                self.refresh()

                val interfaces = self.registry as RequestRegistry

                @Suppress("UNCHECKED_CAST")
                val filteredInterfaces = self.filter as HashSet<GattConnectBackgroundRequest>?

                synchronized(interfaces.lock) {
                    // A null filter means every registered request. Filter entries no longer in
                    // the registry are skipped, and every lookup and dispatch happens while
                    // holding the registry's lock.
                    for (interfaceArg in (filteredInterfaces ?: interfaces.requests.keys)) {
                        if (interfaces.requests.containsKey(interfaceArg)) {
                            interfaces.dispatch(interfaces.requests[interfaceArg] as RequestState?)
                        }
                    }
                }
            }
            21 -> {
                // A null payload is allowed and does nothing.
                val listener = payload as CancellableTask?
                listener?.cancel(null)
            }
            22 -> {
                val self = payload as TabBar
                val items = self.items

                // The labels are copied into their own list, which the sizing loop below walks.
                val jobs: MutableList<BaseView> = items.map { it.label }.toMutableList()

                // Shrink the shared text size until every label fits its width
                var currentSize = 13f
                // Each label that overflows lowers the size by 1sp and restarts the check from the
                // first label. Labels of zero width never overflow. Starting at 13sp, the loop
                // stops at the first size where every label fits its width minus 8dp, or at 7sp
                // once 8sp still overflows. An empty tab bar skips the loop entirely.
                sizing@ while (currentSize >= 8f && jobs.isNotEmpty()) {
                    for (job in jobs) {
                        job.paint.textSize = DensityUtils.sp(currentSize)
                        val length = job.paint.measureText(job.text.toString())
                        if (job.width != 0 && !(length <= job.width - DensityUtils.dp(8))) {
                            currentSize--
                            continue@sizing
                        }
                    }
                    break
                }

                // Paint sizes set while measuring are only probes; setTextSize gives every label
                // the same final size and requests a new layout.
                jobs.forEach {
                    it.setTextSize(TypedValue.COMPLEX_UNIT_SP, currentSize)
                    it.requestLayout()
                }
            }
            23 -> {
                TabStrip.refreshLayout(payload as TabStrip)
            }
            24 -> {
                TabHost.refreshState(payload as TabHost)
            }
            25 -> {
                val completion = payload as MAccount
                // AccountSelected for this account is posted before AccountsChanged, so listeners
                // receive them in that order.
                ApiBridge.post(AccountSelected(completion.accountId))
                ApiBridge.post(AccountsChanged(true))
            }
            26 -> {
                (payload as DeferredAction).perform()
            }
            27 -> {
                // Setting the alignment to itself runs the manager's private refreshKeylineState.
                (payload as CarouselLayoutManager).let { it.carouselAlignment = it.carouselAlignment }
            }
            28 -> {
                (payload as ScheduledAction).perform()
            }
            else -> {
                (payload as QueuedAction).perform()
            }
        }
    }
}
