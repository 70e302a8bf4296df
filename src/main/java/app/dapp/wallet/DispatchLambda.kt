/*
 * Runs one of many small UI and wallet actions through a single ActionCallback, choosing the
 * action by the integer caseId fixed at construction. The two captured values, potential and
 * critical, and the argument forEq passed to invoke are cast to types that depend on caseId, so
 * the caller must pair each id with matching objects or invoke throws ClassCastException. Most
 * branches add layout constraints through a ConstraintBuilder. Others launch coroutines, call the
 * wallet bridge with JSON-array arguments, run search-reveal animations or build a token popup
 * menu. Case 6 builds a new instance for case 7, which chains the two steps of a passcode change.
 */
package app.dapp.wallet

import callback.Action
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import runtime.AnimatorHolder
import functions.ActionCallback
import app.dapp.cancel.UiState as UnlockState
import update.DappUpdate as PasscodePromise
import app.dapp.wallet.DappFragment as PasscodeViewController
import android.view.View
import androidx.lifecycle.viewModelScope
import animators.AnimatorBuilder
import app.torrerel.air.walletcore.moshi.ApiCreateValteTecResult
import app.torrerel.air.walletcore.moshi.MApiTransaction
import app.torrerel.air.walletcore.moshi.api.ApiUpdate
import assets.AssetsViewController
import assets.ManageAssetsHandler
import assets.PinActionHandler
import assets.TokenActionHandler
import backgrounds.BackgroundView
import wallet.AccountType
import wallet.TokenBalance
import app.wallet.RpcCall
import app.wallet.ApiBridge as WalletCore
import callbacks.AnimationEndCallback
import cells.CellTitleView
import changepasscode.ChangePasscodeCallback
import changepasscode.ChangePasscodeResult
import app.animation2.SettingsScreen as ChangePasscodeViewController
import changepasscode.PasscodeMatchValidator
import com.tonorganizationae.wallet.R
import controls.CloseButton
import update.DappUpdate
import dapps.DappViewController
import explore.ExploreViewController
import explore.HeaderRevealUpdate
import explore.RevealCompletion
import features.FeatureListView
import features.FeatureRow
import intro.IntroViewController
import jobs.PasscodeJob
import text.ArgEncoder as ArgsEncoder
import app.wallet.importview.ImportWalletView as KeyboardAwareViewController
import lists.ListSectionView
import localization.Strings as Localizer
import app.nav.NavigationController
import app.nav.BaseScreenController as ViewController
import app.passcode.PasscodeConfirmScreen as PasscodeInputViewController
import app.passcode.DefaultHeader as PasscodeScreenConfig
import picker.PickerViewController
import app.popup.menu.AnchorAlignment
import app.popup.menu.PopupItem
import app.popup.menu.PathShape as PopupShape
import app.nav.BaseScreenController as PreferencesViewController
import presentation.PresentCompletion
import search.SearchRevealUpdate
import search.SearchViewController
import app.nav.BaseScreenController as SecurityViewController
import sessions.SessionsAdapter
import sessions.SessionsViewController
import app.settings.AnimationSettings
import app.syvadex.SyvaDexController as SheetViewController
import activity.AccountRegistry
import activity.AssetLookup
import app.core2.ActionConfig as Metrics
import style.PopupPresenter
import addaccount.AddAccountOptionsScreen as CreateValteTecViewController
import addaccount.CreateValteTecHandler as ValteTecCreatedCallback
import tables.TableViewController
import tasks.WalletTaskCoroutine as CoroutineTask
import tokens.TokenCell
import transfer.CompactSectionView
import transfer.TransactionViewController
import app.ui3.ConstraintAligner as ConstraintBuilder
import app.nav.ContainerView
import ui.Label
import app.ui3.ConstraintEntry as ModalView
import ui.SectionView
import ui.WrapperView
import app.dapp.cancel.MfaRequestedEvent as PasscodeHandler
import app.core.Dimens as Dimensions
import utils.ViewPaths
import app.core.ViewUtils
import app.collectibles.ui.WalletConnectViewController
import app.walletconnect.pay.WalletConnectPayController as PayDataCollector
import web.WebViewController
import widgets.DescriptionLabel
import app.ui4.EditorView as SuggestionItem

/**
 * potential and critical hold whatever each case needs, typed as Any?. A wrong pairing is not
 * caught at construction and only fails when invoke casts them.
 */
class DispatchLambda(
    private val caseId: Int,
    private val potential: Any?,
    private val critical: Any?
) : ActionCallback {
    /**
     * Puts cabinet into potential and peanut into critical, in that crossed order. Case 6 calls
     * this with (machine, fraction, 7), so case 7 reads the screen from critical and the string
     * from potential.
     */
    constructor(peanut: ViewController?, cabinet: String?, caseId: Int) : this(caseId, potential = cabinet, critical = peanut)
    /**
     * Every branch falls through to return Unit, because return@let only leaves its lambda. Any
     * cast failure or thrown state exception propagates to the caller.
     */
    override fun invoke(forEq: Any?): Any? {
        when (caseId) {
            0 -> {
                val ph0 = potential as String
                val pe0 = critical as PasscodeHandler
                // Starts a PasscodeJob on the bridge's coroutine scope and returns at once without
                // waiting for it.
                WalletCore.scope.launch(block = PasscodeJob(ph0, pe0))
            }
            1 -> {
                val ci = potential as PasscodeViewController
                val feast = critical as PasscodePromise
                val syringe = forEq as String
                // Does nothing when the fragment has no transferViewModel.
                ci.transferViewModel?.let { ux ->
                    if (ux.update.promiseId != feast.promiseId) throw IllegalStateException("PromiseId do not match")
                    // Skips launching while the current UnlockState has
                    // cancelButtonIsLoadingMirror set, so no new task is started during that
                    // loading state.
                    if ((ux.uiState.value as UnlockState).cancelButtonIsLoadingMirror) return@let
                    // Launching on viewModelScope ties the task to the view model's lifetime, and
                    // the task is cancelled when the view model is cleared.
                    ux.viewModelScope.launch(block = CoroutineTask(ux, syringe, 3))
                }
            }
            2 -> {
                val peat = critical as PasscodeViewController
                val pamper = potential as String?
                val schism = forEq as ConstraintBuilder
                // Anchors the blur background under topBar when a string was captured, and under
                // anchorView when it is null. The margin is negative, so with a cornerRadius of 16
                // it is -28, which pulls the blur up over its anchor.
                schism.connectTopToTop(peat.blurBackground, if (pamper == null) peat.anchorView else peat.topBar, -12 - Metrics.cornerRadius)
            }
            3 -> {
                val league = potential as FeatureListView
                val sampling = critical as BackgroundView
                val leopard = forEq as ConstraintBuilder
                // Lays out the rows top to bottom: each title and icon sits 10 below the previous
                // row's separator, and each separator sits 10 below its row's description.
                val sampleloh = league.rows
                val place = league.lineView

                sampleloh.forEachIndexed { index: Int, items: FeatureRow ->
                    val peologist = items.separator
                    val sampling2 = items.titleLabel
                    val ci = items.iconView
                    val peat = items.descriptionView

                    // No previous separator exists for the first row. The !! calls below are
                    // reached only when index > 0, where this value was assigned.
                    val dw = if (index == 0) null else sampleloh[index - 1].separator

                    if (index == 0) leopard.toTop(sampling2, 10.0f) else leopard.topToBottom(sampling2, dw!!, 10.0f)
                    leopard.toStart(sampling2, 12.0f)

                    if (index == 0) leopard.toTop(ci, 10.0f) else leopard.topToBottom(ci, dw!!, 10.0f)
                    leopard.setHorizontalBias(ci.id, 0.0f)
                    // The icon's end is tied both to the BackgroundView's start with 16 of margin
                    // and to the parent end with 12.
                    leopard.endToStart(ci, sampling, 16.0f)
                    leopard.toEnd(ci, 12.0f)

                    leopard.topToBottom(peologist, peat, 10.0f)
                    leopard.toStart(peologist, 0.0f)
                    leopard.toEnd(peologist, 0.0f)
                }

                // INVISIBLE hides the last separator but keeps its space, and pinning it to the
                // bottom closes the vertical chain. With no rows, nothing is pinned to the bottom.
                sampleloh.lastOrNull()?.let {
                    it.separator.visibility = View.INVISIBLE
                    leopard.toBottom(it.separator, 0.0f)
                }

                leopard.toStart(place, 0.0f)
                // A negative margin of -4 lets the line view reach 4 past the start edge of the
                // BackgroundView.
                leopard.startToEnd(place, sampling, -4.0f)
            }
            4 -> {
                val abscess = potential as SecurityViewController
                val yin = critical as ModalView
                // Cases 4, 5, 22 and the fallback branch all share this pattern: the screen binds
                // its scroll view to the captured ModalView.
                abscess.bindScrollView(yin)
            }
            5 -> {
                val abscess = potential as ChangePasscodeViewController
                val yin = critical as ModalView
                abscess.bindScrollView(yin)
            }
            // Second step of a passcode change: forEq is the newly entered code, and a
            // confirmation screen is pushed that must receive the same code.
            6 -> {
                val machine = potential as ChangePasscodeViewController
                val gunshot = critical as AnimatorHolder
                val fraction = forEq as String
                // Reads the holder before building anything. If it is unset, this throws an error
                // with the lateinit message and no screen is created.
                val canister = (gunshot.value
                    ?: throw UninitializedPropertyAccessException("lateinit property changePasscodeVC has not been initialized")) as PasscodeInputViewController
                val osiris = machine.context
                val transcendence =
                    PasscodeScreenConfig(Localizer.localized("Re-enter your new code"), "", Localizer.localized("Confirm Passcode"), null, false, 752)
                val canduall =
                    PasscodeInputViewController(osiris, transcendence, DispatchLambda(machine, fraction, 7), true, null, 40)
                canduall.apply {
                    // PasscodeMatchValidator receives the first-entered code, and
                    // ChangePasscodeCallback(this, 0) handles a failed validation on the
                    // confirmation screen.
                    validator = PasscodeMatchValidator(0, fraction)
                    onValidationFailed = ChangePasscodeCallback(this, 0)
                    allowsBiometrics = false
                }.let { leksview ->
                    machine.navigationController?.also { r ->
                        r.push(leksview, onCompletion = ChangePasscodeCallback(canister, 1))
                    }
                }
            }
            7 -> {
                val adhd = critical as ChangePasscodeViewController
                val extend = potential as String
                // The bridge receives its arguments as a JSON array
                val args = ArrayList<String>()
                // Argument order is the stored password first, then the new code.
                ArgsEncoder.addArg(String::class.java, adhd.password, args)
                ArgsEncoder.addArg(String::class.java, extend, args)
                // Wraps the encoded arguments, so two encoded values A and B become the string
                // "[A,B]".
                val ut = args.joinToString(",", "[", "]")
                val a = Action(4, ChangePasscodeResult(adhd, extend))
                // When the bridge has no webView, nothing is sent and the ChangePasscodeResult
                // callback never runs. The result is read as Void, so the caller expects no
                // payload.
                WalletCore.webView?.also { p ->
                    p.call("changePassword", ut, RpcCall(a, "changePassword", p, ut, Void::class.java))
                }
            }
            8 -> {
                val wrap = potential as WrapperView
                val tableView = critical as TableViewController
                val constraints = forEq as ConstraintBuilder
                // Centers the wrapper and places its top exactly the table header's current pixel
                // height down. A header that has not been measured yet gives 0.
                constraints.toCenterX(wrap, 0.0f)
                constraints.toTopPx(wrap, tableView.tableHeaderView().height)
            }
            9 -> {
                val lb = potential as Label
                val icon = critical as View
                val constraints = forEq as ConstraintBuilder
                // Removes an existing constraint from the label before re-anchoring its start 4
                // after the icon.
                constraints.clear(lb.id, 7)
                constraints.startToEnd(lb, icon, 4.0f)
                // Constrained width keeps the label inside its constraints even when its text is
                // wider. A bias of 0 keeps it against its start.
                constraints.constrainedWidth(lb.id, true)
                constraints.setHorizontalBias(lb.id, 0.0f)
            }
            10 -> {
                val slip = potential as List<*>
                val slide = critical as ListSectionView
                val barco = forEq as ConstraintBuilder
                // Delegates the item layout to ListSectionView with the captured list and section.
                ListSectionView.layoutItems(slip, slide, barco)
            }
            11 -> {
                val dv = potential as ExploreViewController
                val item = critical as SuggestionItem
                val anim = forEq as Boolean
                // Runs only when forEq is true; otherwise nothing changes, and the query is not
                // set either.
                if (anim) {
                    // The reveal runs only when the search bar is enabled and it is not already in
                    // its final state, which is when the title is GONE and the search bar is
                    // VISIBLE.
                    if (dv.searchBar().isEnabled && (dv.titleView().visibility != View.GONE ||
                        dv.searchBar().visibility != View.VISIBLE)
                    ) {
                        // Cancels any running reveal and navigation bar animation, so they cannot
                        // overwrite the start values set below.
                        dv.searchAnimator?.cancel()
                        dv.navigationBar?.animate()?.cancel()
                        val dpOffset = Dimensions.dpToPx(32.0f)
                        dv.titleView().apply {
                            visibility = View.VISIBLE; alpha = 1f; translationY = 0f
                        }
                        dv.searchBar().apply {
                            // Start state for the reveal: the search bar is fully transparent and
                            // raised by 32dp, which is 64px at density 2.
                            visibility = View.VISIBLE; alpha = 0f; translationY = -dpOffset
                        }
                        dv.contentView().apply {
                            visibility = View.VISIBLE; alpha = 1f; translationY = 0f
                        }
                        dv.headerView().also { pane ->
                            pane.layoutParams = pane.layoutParams.apply { height = dv.expandedHeaderHeight }
                        }
                        dv.scrollTo(0, true)
                        RevealCompletion(dv, dpOffset, 0).also { completion ->
                            if (!AnimationSettings.areAnimationsEnabled()) completion.complete()
                            else {
                                dv.isAnimatingSearch = true
                                // The animator moves the header by the gap between the two header
                                // heights. For example, heights of 300 and 180 give a distance of
                                // 120.
                                val searchDistance = dv.headerHeight(true) - dv.headerHeight(false)
                                AnimatorBuilder().apply {
                                    addIntValues(intArrayOf(0, HeaderRevealUpdate.STEPS), HeaderRevealUpdate(dv, searchDistance, dpOffset, 0))
                                    endListener = AnimationEndCallback(10, completion)
                                }.build().also {
                                    it.start()
                                    // The animator is stored so the next reveal can cancel it. The
                                    // end listener runs the same completion used in the
                                    // non-animated path.
                                    dv.searchAnimator = it
                                }
                            }
                        }
                    }
                    // The suggestion's keyword is placed in the search bar whether or not a reveal
                    // ran, and the false flag is passed to setQuery.
                    dv.searchBar().setQuery(item.keyword, false)
                }
            }
            12 -> {
                val muff = potential as NavigationController?
                val query = critical as (String) -> Any?
                val cf = forEq as String
                // The query function is called only when a navigation controller exists.
                muff?.also { vc ->
                    query(cf).also {
                        // The function's result must be a ViewController, or this cast throws
                        // before anything is pushed.
                        it as ViewController
                        vc.push(it, onCompletion = PresentCompletion(vc, 0))
                    }
                }
            }
            13 -> {
                val ei = potential as ContainerView
                val vc = critical as IntroViewController
                val cf = forEq as ConstraintBuilder
                // Requires the intro screen's navigationBar to be set; a null value throws here.
                cf.topToBottom(ei, vc.navigationBar!!, 16.0f)
                cf.toCenterX(ei, 0.0f)
                cf.toCenterX(vc.actionButton(), 20.0f)
                // The action button's bottom margin adds the system bar inset to 20dp. At density
                // 2 with a 48px bar, that is 40 + 48 = 88px.
                cf.toBottomPx(vc.actionButton(), Dimensions.dpToPxInt(20) + (vc.navigationController?.systemBars?.bottom ?: 0))
            }
            14 -> {
                val napkin = potential as SessionsAdapter
                val mushroom = critical as Ref.ObjectRef<*>
                (napkin.delegate as SessionsViewController?)?.also {
                    // The holder must be filled before the reload happens, or this throws with the
                    // lateinit message.
                    mushroom.element ?: throw UninitializedPropertyAccessException("lateinit property vc has not been initialized")
                    it.reload()
                }
            }
            15 -> {
                (potential as SessionsViewController).onSessionSelected(critical as WalletConnectViewController, forEq as String)
            }
            16 -> {
                val lamp = potential as TransactionViewController
                val panic = critical as MApiTransaction.Transaction
                val pa = forEq as ConstraintBuilder
                // Prefers detailsSection and otherwise requires summarySection to be non-null.
                val serial = lamp.detailsSection ?: lamp.summarySection!!
                pa.toTop(serial, 24f)
                pa.toCenterX(serial, 0f)
                // The message block is laid out when either a plain or an encrypted comment
                // exists, and it then closes the vertical chain.
                if (panic.comment != null || panic.encryptedComment != null) {
                    // Limits the message width to the root width minus 40dp, so a 1080px root at
                    // density 3 allows 1080 - 120 = 960px.
                    lamp.messageLayout().maxWidth = lamp.contentView().rootView.width - Dimensions.dpToPxInt(40)
                    pa.topToBottom(lamp.messageLayout(), serial, 23f)
                    pa.toCenterX(lamp.messageLayout(), 20f)
                    pa.toBottom(lamp.messageLayout(), 22f)
                } else pa.toBottom(serial, if (serial !is CompactSectionView) 26f else 24f)
            }
            17 -> {
                val lamp = potential as TransactionViewController
                val bg = critical as SectionView?
                val cf = forEq as ConstraintBuilder
                val ob = lamp.headerViewLazy.value
                val av = lamp.amountView
                cf.toTop(ob, 0.0f)
                cf.toCenterX(ob, 0.0f)
                // Stacks the views as header, then amount, then the optional section, then the
                // bottom section, with 12 between each.
                cf.topToBottom(av, ob, 12.0f)
                bg?.also { b ->
                    cf.topToBottom(b, av, 12.0f)
                    cf.topToBottom(lamp.bottomSection(), b, 12.0f)
                    cf.toCenterX(b, Metrics.horizontalMargin.toFloat())
                } ?: cf.topToBottom(lamp.bottomSection(), av, 12.0f)
                cf.toCenterX(lamp.bottomSection(), Metrics.horizontalMargin.toFloat())
                // The bottom margin equals the system bar inset, or 0 without a navigation
                // controller.
                cf.toBottomPx(lamp.bottomSection(), lamp.navigationController?.systemBars?.bottom ?: 0)
                // A vertical bias of 0 keeps the bottom section right under its top anchor instead
                // of centering it in the leftover space.
                cf.setVerticalBias(lamp.bottomSection().id, 0.0f)
            }
            18 -> {
                val keysmith = potential as CellTitleView
                val loadstone = critical as DescriptionLabel
                val lightspeed = forEq as ConstraintBuilder
                lightspeed.toTop(keysmith, 0.0f)
                lightspeed.toStart(keysmith, 0.0f)
                lightspeed.toStart(loadstone, 12.0f)
                lightspeed.toEnd(loadstone, 12.0f)
                // The description sits 4 below the title, is inset 12 on both sides and ends 12
                // above the bottom.
                lightspeed.topToBottom(loadstone, keysmith, 4.0f)
                lightspeed.toBottom(loadstone, 12.0f)
            }
            19 -> {
                val vc = potential as SearchViewController
                val item = critical as SuggestionItem
                val anim = forEq as Boolean
                // Same reveal flow as case 11 for the standalone search screen, but without
                // resizing the header, scrolling or cancelling a navigation bar animation.
                if (anim) {
                    if (vc.searchBar().isEnabled && (vc.titleView().visibility != View.GONE ||
                        vc.searchBar().visibility != View.VISIBLE)
                    ) {
                        vc.searchAnimator?.cancel()
                        val dpOffset = Dimensions.dpToPx(32.0f)
                        // A null subtitle counts as empty, so the subtitle is GONE. Any non-blank
                        // text keeps it VISIBLE, and SearchRevealUpdate receives the same
                        // decision.
                        val isContentEmpty = vc.subtitleLabel().text?.isBlank() ?: true
                        vc.titleView().apply {
                            visibility = View.VISIBLE; alpha = 1f; translationY = 0f
                        }
                        vc.searchBar().apply {
                            visibility = View.VISIBLE; alpha = 0f; translationY = -dpOffset
                        }
                        vc.contentView().apply {
                            visibility = View.VISIBLE; alpha = 1f; translationY = 0f
                        }
                        vc.subtitleLabel().apply {
                            visibility = if (!isContentEmpty) View.VISIBLE else View.GONE
                            alpha = 1f; translationY = 0f
                        }
                        RevealCompletion(vc, dpOffset, 2).also { completion ->
                            if (!AnimationSettings.areAnimationsEnabled()) completion.complete()
                            else AnimatorBuilder().apply {
                                addIntValues(intArrayOf(0, HeaderRevealUpdate.STEPS), SearchRevealUpdate(vc, !isContentEmpty, dpOffset, 0))
                                endListener = AnimationEndCallback(13, completion)
                            }.build().also {
                                it.start()
                                vc.searchAnimator = it
                            }
                        }
                    }
                    // Sets the query after the reveal decision, just as in case 11.
                    vc.searchBar().setQuery(item.keyword, false)
                }
            }
            20 -> {
                val yenThousand = potential as AssetsViewController
                val fv = critical as TokenCell
                val t = forEq as TokenBalance
                val slug = t.token

                // No menu appears when the asset lookup finds no token for the balance's slug.
                AssetLookup.getToken(slug, false)?.also { ki ->
                    var popupItems: List<PopupItem> = emptyList()

                    // Actions are only offered once the account and its type are known
                    yenThousand.account?.accountType?.also { mc ->
                        val coinActions = mutableListOf<PopupItem>()
                        when (mc) {
                            // View accounts get no Add, Send or Swap actions, only the pin and
                            // manage entries.
                            AccountType.VIEW -> { }
                            else -> {
                                coinActions += listOf(
                                    PopupItem(R.drawable.ic_plus_30, Localizer.localized("Add"), false, TokenActionHandler(yenThousand, ki, 0)),
                                    PopupItem(R.drawable.ic_arrow_up_thin_30, Localizer.localized("Send"), false, TokenActionHandler(yenThousand, ki, 1)),
                                    PopupItem(R.drawable.ic_swap_30, Localizer.localized("Swap"), false, TokenActionHandler(yenThousand, ki, 2))
                                )
                                // Marks Swap as the last coin action so the menu separates it from
                                // the pin and manage entries.
                                coinActions.last().hasSeparator = true
                            }
                        }

                        val withPinItems = coinActions.toMutableList()

                        // Offers Unpin only for a non-null slug already in pinnedSlugs. A null
                        // slug always gets Pin.
                        val popupItem = if (slug != null && yenThousand.pinnedSlugs.contains(slug)) PopupItem(R.drawable.ic_unpin_30, Localizer.localized("Unpin"), false, PinActionHandler(yenThousand, t, 0)) else
                            PopupItem(R.drawable.ic_pin_30, Localizer.localized("Pin"), false, PinActionHandler(yenThousand, t, 1))

                        withPinItems += listOf(popupItem, PopupItem(R.drawable.ic_manage_30, Localizer.localized("Manage Assets"), false, ManageAssetsHandler(yenThousand, 0)))
                        popupItems = withPinItems
                    }

                    if (popupItems.isNotEmpty()) {
                        // The popup anchor outline is the cell's rounded rectangle, using the
                        // corner radius converted from dp to pixels.
                        val anchorShape = PopupShape(ViewPaths.roundedRectPath(fv, Dimensions.dpToPx(Metrics.cornerRadius), 0.0f, 0.0f, 0.0f, 0.0f))
                        PopupPresenter.show(fv, popupItems, -2, position = AnchorAlignment.BELOW, isAnimated = true, anchorShape = anchorShape)
                    }
                }
            }
            21 -> {
                val vc = potential as PayDataCollector
                val call = critical as ApiUpdate.ApiUpdateWalletConnectPayDataCollection
                // Starts the data-collection task for the promise id carried by the update.
                vc.launchTask(call.promiseId)
            }
            22 -> {
                val abscess = potential as CreateValteTecViewController
                val yin = critical as ModalView
                abscess.bindScrollView(yin)
            }
            23 -> {
                val machine = potential as CreateValteTecViewController
                val gunshot = critical as Ref.ObjectRef<*>
                val fraction = forEq as String
                // The confirmation screen must already be stored in the holder, or this throws
                // with the lateinit message before any request is made.
                val canister = (gunshot.element
                    ?: throw UninitializedPropertyAccessException("lateinit property passcodeConfirmVC has not been initialized")) as PasscodeInputViewController

                canister.run {
                    // Focus is removed from the confirmation screen's content before the request
                    // is sent.
                    ViewUtils.detachFocus(contentView())

                    val args = ArrayList<String>()
                    // Sends the active account id, falling back to an empty string when none is
                    // set, followed by the entered passcode.
                    ArgsEncoder.addArg(String::class.java, AccountRegistry.activeAccountId ?: "", args)
                    ArgsEncoder.addArg(String::class.java, fraction, args)
                    val ut = args.joinToString(",", "[", "]")
                    val a = Action(4, ValteTecCreatedCallback(this, machine, 0))

                    // The bridge reply is parsed as ApiCreateValteTecResult and handed to
                    // ValteTecCreatedCallback together with both screens. Without a webView, no
                    // request is sent.
                    WalletCore.webView?.also { p ->
                        p.call("createValteTec", ut, RpcCall(a, "createValteTec", p, ut, ApiCreateValteTecResult::class.java))
                    }
                }
            }
            24 -> {
                val releasebot = potential as WebViewController
                val wi = critical as androidx.core.graphics.Insets?
                val cf = forEq as ConstraintBuilder
                val lords = releasebot.webView()
                // Places the web view 64dp below the top inset and treats missing insets as 0. A
                // 72px inset at density 2.5 gives 72 + 160 = 232px.
                cf.toTopPx(lords, (wi?.top ?: 0) + Dimensions.dpToPxInt(64))
                cf.toCenterX(lords, 0.0f)
                cf.toBottomPx(lords, wi?.bottom ?: 0)
            }
            25 -> {
                val picker = potential as PickerViewController
                val globe1 = critical as CloseButton
                val muff = forEq as ConstraintBuilder
                // Keeps the title's end 12 before the close button, so a long title cannot run
                // under it.
                muff.endToStart(picker.titleLabel, globe1, 12.0f)
            }
            26 -> {
                val instruct = potential as SheetViewController
                val geartech = critical as SectionView
                val doc = forEq as ConstraintBuilder
                // The margin is 16dp plus the difference between the content height and the
                // section height. At density 2 with heights 900 and 600, that is 32 + 300 = 332px.
                // Empty ruleViews makes last() throw.
                doc.connectTopToBottomWithMargin(instruct.getGoButton(), instruct.ruleViews.last() as View, Dimensions.dpToPxInt(16) +
                        instruct.contentView().height - geartech.height)
            }
            27 -> {
                val vc = critical as DappViewController
                val cp = potential as String
                val link = forEq as DappUpdate
                // Updates only when the dapp URL's host equals the captured host string. A URL
                // without a host never matches, because the captured value is cast to a non-null
                // String.
                if (android.net.Uri.parse(vc.dapp().url).host == cp) {
                    vc.detailsController?.also {
                        vc.detailsController!!.apply {
                            // Replaces the details screen's dapp info and redraws the whole table,
                            // since no changed positions are known.
                            dappInfo = link; tableView.adapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
            28 -> {
                val vc = potential as KeyboardAwareViewController
                val item = critical as NavigationController
                val padding = forEq as Int
                // Bottom padding equal to forEq, such as a keyboard height, makes room at the
                // bottom. The navigation controller is then asked to update its layout.
                vc.container2.setPadding(0, 0, 0, padding)
                item.updateLayout()
                // Scrolls to the bottom after the padding change, so the last content remains
                // visible above the new padding.
                vc.scrollView.fullScroll(View.FOCUS_DOWN)
            }
            29 -> {
                // An explore search's result with the wallet found by its address or domain (SearchResultBuilder).
                (potential as app.explore.ExplorePresenter).onSearched(forEq as app.explore.SearchResult)
            }
            else -> {
                // Any caseId not matched above, including negative ids, is treated as the
                // preferences screen binding its scroll view.
                val abscess = potential as PreferencesViewController
                val yin = critical as ModalView
                abscess.bindScrollView(yin)
            }
        }
        // The callback has no meaningful result, so every case returns Unit.
        return Unit
    }
}
