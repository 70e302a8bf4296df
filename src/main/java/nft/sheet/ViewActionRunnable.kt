/*
 * Runs one deferred action on an untyped target, choosing the action by an integer kind and
 * casting the target to the type that branch expects. Some branches build and return a new view or
 * an optional image. The other branches change the target or shared settings and return Unit. A
 * target of the wrong type for its kind throws ClassCastException at the cast. Kinds 0 to 24 are
 * matched explicitly, and every other value falls through to building an options list.
 */
package nft.sheet

import android.app.job.JobScheduler
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.torrerel.air.airasframework.MainWindow as MainActivity
import app.torrerel.air.uicomponents.helpers.LinearLayoutManagerAccurateOffset

import com.tonorganizationae.wallet.R

import activity.AccountRegistry
import activity.AssetLookup
import assets.AssetTarget
import assets.NoTarget
import assets.TokenTarget
import assets.TonTarget
import cells.TextCell
import chat.NftMenuAction
import common.BottomInsetDecoration
import common.TextStyles
import app.core2.ActionConfig
import updates.Updater
import drawing.CanvasView
import account.AccountIds as GlobalStorage
import app.core.DensityUtils
import app.core.ResourceDrawables
import helpers.applyPadding
import app.core.fadeIn
import helpers.toImageContent
import app.dapp.cancel.TokenItem
import app.chain.view.ImageContent
import app.chain.view.ResIdModel
import app.language.LanguageSettingsScreen
import app.localization.AppLanguage
import localization.Strings
import model.SplashViewFactory
import options.OptionsScreen
import passcode.PasscodeFragment
import selmeza.RpcListScreen
import app.selmeza.RpcChainScreen
import screens.PaddedListScreen
import scroll.ScrollCallbacks
import tasks.ViewTask
import app.ledger.transport.ConnectLambda
import app.ui3.BaseView
import app.ui3.ChartOverlayView
import app.ui3.ContainerView
import views.HostLayout
import views.IconButton
import app.wallet.ApiBridge
import wallet.ListChangedEvent
import app.ui4.EditorView
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.EnqueueRunnable
import widget.FadeInLabel
import widget.FadeInView
import app.ui4.HighlightOverlay
import app.ui4.InputClickListener
import layout.ShapeView
import sheet.SheetView
import widget.TransactionLike

import java.lang.ref.WeakReference

/**
 * Runs one of several deferred actions on [target], chosen by [kind].
 */
class ViewActionRunnable(val kind: Int, val target: Any?) : () -> Any? {

    /**
     * The extra argument is discarded, so this behaves exactly like the primary constructor.
     */
    constructor(kind: Int, target: Any?, extra: Any?) : this(kind, target)

    /**
     * The result type depends on kind, so callers must know which kind they created to use the
     * returned value.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                (target as RevealTask).reveal()
                Unit
            }
            1 -> {
                val editor = target as EditorView
                // The close button starts hidden and its click listener is bound to the editor, so
                // something else must make it visible.
                val button = IconButton(editor.context)
                button.setImageDrawable(ResourceDrawables.getDrawable(button.context, R.drawable.ic_close_filled))
                button.visibility = View.GONE
                button.setOnClickListener(InputClickListener(editor, 0))
                Strings.ensureInitialized()
                val params = FrameLayout.LayoutParams(-2, -2, 53)
                params.topMargin = DensityUtils.dpToPx(8)
                Strings.ensureInitialized()
                params.rightMargin = DensityUtils.dpToPx(12)
                button.layoutParams = params
                button
            }
            2 -> {
                (target as ShapeView).invalidate()
                Unit
            }
            3 -> {
                val g0 = target as TransactionLike
                // Setting the shown flag before fading in makes the fade and the onShown callback
                // run at most once per target, even if kind 3 runs again.
                if (!g0.shown) {
                    g0.shown = true
                    g0.fadeIn()
                    g0.onShown?.invoke()
                }
                Unit
            }
            4 -> {
                val z0 = target as HighlightOverlay
                // Stopping the animation first and then forcing alpha to 1 leaves the overlay
                // fully opaque, wherever the animation had stopped.
                z0.stopAnimation()
                z0.alpha = 1.0f
                Unit
            }
            5 -> {
                (target as ChartOverlayView).let {
                    // The overlay is hidden, but its alpha goes back to 1, so a later show does
                    // not also have to restore the alpha.
                    it.visibility = View.GONE
                    it.alpha = 1.0f
                }
                Unit
            }
            6 -> {
                SheetView.reset(target as SheetView)
                Unit
            }
            7 -> {
                val l1 = target as FadeInView
                if (!l1.shown) {
                    l1.shown = true
                    l1.fadeIn()
                }
                Unit
            }
            8 -> {
                val n12 = target as FadeInLabel
                if (!n12.shown) {
                    n12.shown = true
                    n12.fadeIn()
                }
                Unit
            }
            9 -> {
                // Kind 9 builds the language list. Its bottom decoration uses the window's bottom
                // inset, or 0 when there is no window.
                val languageSettingsScreen = target as LanguageSettingsScreen
                val view: RecyclerView = ContainerView(languageSettingsScreen)
                view.adapter = languageSettingsScreen.listAdapter
                val manager: LinearLayoutManager = LinearLayoutManagerAccurateOffset()
                manager.recycleChildrenOnDetach = true
                view.layoutManager = manager
                view.addItemDecoration(
                    BottomInsetDecoration(languageSettingsScreen.window?.bottomInset ?: 0)
                )
                // With no item animator, adapter changes apply without animation.
                view.itemAnimator = null
                view.addOnScrollListener(ScrollCallbacks(22, languageSettingsScreen))
                val padding = DensityUtils.dpToPx(ActionConfig.horizontalPadding)
                // Only the left side adds the screen's horizontal inset. For example, an inset of
                // 20 px and padding of 48 px give 68 px on the left and 48 px on the right.
                view.applyPadding(
                    languageSettingsScreen.horizontalInset() + padding,
                    0,
                    DensityUtils.dpToPx(ActionConfig.horizontalPadding),
                    0
                )
                view
            }
            10 -> {
                val language = target as AppLanguage
                val code = language.code
                // The code is stored under settings.langCode and the source is marked as user
                // before Strings switches language, so the stored settings already match when
                // strings reload.
                GlobalStorage.globalStorageProvider.put(0, code, "settings.langCode")
                GlobalStorage.languageOverride = code
                GlobalStorage.globalStorageProvider.put(2, "user", "settings.langSource")
                Strings.setLanguage(language.code)
                Unit
            }
            11 -> {
                // Throws before anything is written if any string in continuation.ids also appears
                // in the set from WorkContinuationImpl.prerequisitesFor.
                val continuation = target as WorkContinuationImpl
                val workManager = continuation.workManagerImpl
                val ids = HashSet<String>()
                ids.addAll(continuation.ids)
                val prerequisites = WorkContinuationImpl.prerequisitesFor(continuation)
                // This stays false unless some id from the continuation also appears among its
                // prerequisites.
                var hasCycles = false
                val iterator = ids.iterator()
                while (true) {
                    if (!iterator.hasNext()) {
                        ids.removeAll(continuation.ids)
                        break
                    }
                    if (prerequisites.contains(iterator.next())) {
                        hasCycles = true
                        break
                    }
                }
                if (hasCycles) {
                    throw IllegalStateException("WorkContinuation has cycles ($continuation)")
                }
                val configuration = workManager.configuration
                // addToDatabase writes the continuation in one transaction of its own.
                val needsScheduling = EnqueueRunnable.addToDatabase(continuation)
                // Runs only when addToDatabase returned true.
                if (needsScheduling) {
                    Schedulers.schedule(configuration, workManager.workDatabase, workManager.schedulers)
                }
                Unit
            }
            12 -> {
                // Cancels every scheduled job, resets the scheduled state of all work and
                // schedules the eligible work again.
                (target as WorkManagerImpl).rescheduleEligibleWork()
                Unit
            }
            // The splash layout is inflated with no parent, so the caller must attach it. A host
            // that is not a MainActivity fails the cast.
            13 -> View.inflate((target as SplashViewFactory).host as MainActivity, R.layout.splash_screen_view, null) as ViewGroup
            14 -> {
                (target as CanvasView).invalidate()
                Unit
            }
            15 -> {
                val parent = target as TextCell
                // The returned text view is not added to the TextCell. It only uses the cell's
                // context, shows up to five lines and cuts the last one with an ellipsis.
                BaseView(parent.context).also {
                    it.setStyle(TextStyles.of(16.0f), null)
                    it.setTextColor(-1)
                    it.setMaxLines(5)
                    it.setSingleLine(false)
                    it.ellipsize = TextUtils.TruncateAt.END
                    it.setUseCustomEmoji(true)
                }
            }
            16 -> {
                val k1 = target as NftMenuAction
                // Reading the lazy value creates the transaction view if it does not exist yet, so
                // that it can fade in together with the actions view.
                k1.transactionViewLazy.value.fadeIn()
                k1.actionsView.fadeIn()
                Unit
            }
            17 -> {
                val source = target as TokenItem
                // Prefers the image of the item's own token. Otherwise it looks up the slug, and
                // only a native asset that has a blockchain yields that chain's icon. A non-native
                // match or a missing blockchain leaves the result null.
                var image: ImageContent? = null
                val tokenWithPrice = source.token
                if (tokenWithPrice != null) {
                    image = tokenWithPrice.toImageContent(false)
                } else {
                    var token = AssetLookup.find(source.slug, false)
                    if (token != null) {
                        if (!token.isNative()) {
                            token = null
                        }
                        if (token != null) {
                            val blockchain = token.blockchain
                            if (blockchain != null) {
                                image = ImageContent(ResIdModel(blockchain.iconRes), 0, 0, null, null, 62)
                            }
                        }
                    }
                }
                image
            }
            18 -> {
                val assetTarget = target as AssetTarget
                // The active account id is asserted non-null, so this throws when no account is
                // active. The list is loaded before the target type is checked.
                val list = GlobalStorage.loadPinnedTabs(AccountRegistry.activeAccountId()!!)
                val slug = when (assetTarget) {
                    is TokenTarget -> assetTarget.token.slug
                    is TonTarget -> "ton"
                    is NoTarget -> return Unit
                }
                // Removes the pinned tabs matched by the predicate built from the target and its
                // slug, then saves the list and sends ListChangedEvent.
                list.removeAll(ConnectLambda(29, assetTarget, slug) as (String) -> Boolean)
                GlobalStorage.savePinnedTabs(AccountRegistry.activeAccountId()!!, list)
                ApiBridge.register(ListChangedEvent)
                Unit
            }
            19 -> {
                PasscodeFragment.requestAnimationFrame(target as PasscodeFragment)
                Unit
            }
            20 -> {
                val screen = target as RpcChainScreen
                // The host layout keeps only a weak reference to the screen, so the layout does
                // not keep the screen alive.
                val hostRef = WeakReference(screen)
                val group: ViewGroup = HostLayout(hostRef)
                // Reading contentLazy.value creates the screen's content view if needed before it
                // is added to the host.
                group.addView(screen.contentLazy.value as View, ConstraintLayout.LayoutParams(-1, -2))
                group
            }
            21 -> {
                // This repeats kind 9 for the RPC list, passing 24 to ScrollCallbacks instead of
                // 22.
                val m2 = target as RpcListScreen
                val view: RecyclerView = ContainerView(m2)
                view.adapter = m2.listAdapter
                val manager: LinearLayoutManager = LinearLayoutManagerAccurateOffset()
                manager.recycleChildrenOnDetach = true
                view.layoutManager = manager
                view.addItemDecoration(
                    BottomInsetDecoration(m2.window?.bottomInset ?: 0)
                )
                view.itemAnimator = null
                view.addOnScrollListener(ScrollCallbacks(24, m2))
                val padding = DensityUtils.dpToPx(ActionConfig.horizontalPadding)
                view.applyPadding(
                    m2.horizontalInset() + padding,
                    0,
                    DensityUtils.dpToPx(ActionConfig.horizontalPadding),
                    0
                )
                view
            }
            22 -> {
                // Unlike kinds 9 and 21, this uses a plain vertical manager, keeps the default
                // item animator and adds no bottom decoration.
                val screen = target as PaddedListScreen
                val view: RecyclerView = ContainerView(screen)
                view.adapter = screen.listAdapter
                val manager = LinearLayoutManager(screen.context, RecyclerView.VERTICAL, false)
                manager.recycleChildrenOnDetach = true
                view.layoutManager = manager
                view.layoutManager = manager
                view.clipToPadding = false
                view.addOnScrollListener(screen.scrollListener)
                val padding = DensityUtils.dpToPx(ActionConfig.horizontalPadding)
                val left = screen.horizontalInset() + padding
                // Top padding is 64 dp plus the system bar top, and bottom padding is the system
                // bar bottom. Each bar inset is 0 when there is no window.
                val top = DensityUtils.dpToPx(64) + (screen.window?.systemBars?.top ?: 0)
                val right = DensityUtils.dpToPx(ActionConfig.horizontalPadding)
                val bottom = screen.window?.systemBars?.bottom ?: 0
                view.applyPadding(left, top, right, bottom)
                // With clipToPadding off, items scroll into the padded areas instead of being cut
                // at the padding edge.
                view.clipToPadding = false
                view
            }
            23 -> {
                (target as Updater).update()
                Unit
            }
            24 -> {
                val view = target as View
                // Posting defers ViewTask to a later pass of the view's message queue instead of
                // running it now.
                view.post(ViewTask(view, 1))
                Unit
            }
            else -> {
                // Any kind outside 0 to 24 lands here. This list gets no bottom inset decoration
                // and no padding.
                val screen = target as OptionsScreen
                val view: RecyclerView = ContainerView(screen)
                view.adapter = screen.listAdapter
                val manager: LinearLayoutManager = LinearLayoutManagerAccurateOffset()
                manager.recycleChildrenOnDetach = true
                view.layoutManager = manager
                view.itemAnimator = null
                view.addOnScrollListener(ScrollCallbacks(27, screen))
                view
            }
        }
    }
}
