/*
 * Turns one integer code into one of about thirty UI actions, so a single invokable object can
 * stand in for many small callbacks. The constructor fixes three things: `kind` picks the branch,
 * `target` is usually the view, controller or `Context` the action works on, and `argument`
 * carries its data. Each branch casts both values to the types it expects, so a caller must pair
 * every kind with matching objects. Some branches act and return `Unit`, while builder branches
 * return a newly made view or adapter. Nothing is stored between calls, so an instance can be
 * invoked again with the same result.
 */
package app.permissions

import activity.AccountRegistry as AccountStore
import wallet.activation.ActivationScreen
import app.refs.WeakActivityHolder
import app.permissions.LambdaDispatcher as PermissionsAction
import app.permissions.RevokeChainView as PermissionsViewController
import app.assets.list.ActivityListView
import addaccount.AddAccountOptionsScreen
import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.torrerel.air.walletcore.models.MAccount
import app.torrerel.air.walletcore.moshi.MWalletPermission
import app.chain.view.AvatarView
import app.chain.view.ChainImageView
import app.wallet.ApiBridge
import bridge.TransactionResult
import app.session.ActionRunnable
import app.session.AnimationCallback
import app.wallet.action.CameraBinder
import camera.CameraRegistry
import chainlist.ViewController
import chains.Chain
import app.actions.ClickHandler
import core.AutoLockNotifier
import core.AutoLockRegistry
import app.core.DensityUtils
import app.core.TonTransferUrlBuilder
import app.core.fadeIn
import app.dapp.wallet.DappFragment
import app.dapp.cancel.CompleteEvent
import app.dapp.sign.DappSignRequest
import account.AccountIds
import app.wallet.ui2.FontLoader
import app.wallet.ui2.SecondaryBackgroundEditText
import app.wallet.ui2.showAtBottom
import infocards.InfoCardFactory
import app.ui.info.InfoCardView
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref
import app.language.LanguageSettingsScreen
import list.ListScreen
import localization.Strings
import app.torrerel.air.walletcore.moshi.MWalletPermission as RevokeRequest
import app.torrerel.air.walletcore.moshi.MApiTransaction as Transaction
import app.nft.detail.NftDetailView
import notices.NoticeAdapter
import app.ui.notice.NoticeBanner
import app.ui.notifications.NotificationSettingsController
import options.AutoLockOption
import options.ChainListMode
import chain.Chain as NetworkType
import app.passcode.DefaultHeader
import app.passcode.PasscodeConfirmScreen
import app.chart2.PortfolioFragment
import app.settings.rows.PasscodeFragment as RowsScreen
import app.selmeza.SelmeZaPresenter as RpcSettingsScreen
import app.ui.TextWatcherHolder as SectionTextWatcher
import sections.SectionView
import app.animation2.SettingsScreen
import settings.SettingsHandler
import app.ui.settings.SettingsController as SettingsViewController
import items.SettingsItem as SettingsAction
import app.dapp.ui.SwapFragment
import tasks.PostRunnable
import tokenlist.TokenListScreen
import tokenpage.HeaderConstraints
import app.ui.tabs.TokenPage
import tokenpage.TokenPageHeader
import tokens.TokenListAdapter
import e5.TokenListView
import app.ui.actions.TransactionDetailsScreen
import app.nav.NavigationActivity
import app.nav.NavigationController
import app.nav.SheetConfig
import app.nav.SheetStyle
import app.torrerel.air.uicomponents.base.WViewController
import app.collectibles.ui.CollectionFragment
import app.vault.unlock.VaultUnlockHelper
import app.ui3.AnimationView
import app.ui3.ConstraintAnchorTarget
import app.ui3.ContainerView
import app.ui3.QrCodeView
import app.ui3.ThemedConstraintLayout

/**
 * Runs one of several UI actions, selected by [kind], on [target] with [argument].
 */
class ViewActionTask(val kind: Int, val target: Any?, val argument: Any?) : () -> Any? {
    /**
     * Returns `Unit` for side-effect branches and the built object for factory branches (kinds 6,
     * 7, 10, 17, 19, 21, 22, 24, 25, 26, 28). A `target` or `argument` that doesn't match the cast
     * in the chosen branch fails with a `ClassCastException` before any work is done.
     */
    override fun invoke(): Any? {
        // The `else` branch at the end catches every kind not listed, including negative values
        // and anything above 28. Those calls are all treated as the chain-image/animation case.
        when (kind) {
            // Kinds 0 and 1 hand the permission straight to the controller: an `Approval` goes to
            // `showApproval` and a `Delegation` to `showDelegation`. The cast on `argument` fails
            // if the other subtype is passed.
            0 -> {
                (target as PermissionsViewController).showApproval(argument as MWalletPermission.Approval)
                return Unit
            }
            1 -> {
                (target as PermissionsViewController).showDelegation(argument as MWalletPermission.Delegation)
                return Unit
            }
            2 -> {
                // Kind 2 asks for confirmation before revoking a permission. It builds a passcode
                // screen whose confirm action carries the revoke request, then presents it on the
                // controller's navigation stack.
                val c = target as PermissionsViewController
                val revokeRequest = argument as RevokeRequest
                val navigation = c.navigationController
                val context = c.context
                val localizedTitle = Strings.localize("Locked")
                // Biometric hardware is only checked when a passcode exists. With no passcode the
                // hint is always the plain passcode text, and `window` is never touched.
                val hintValue: String = if (AccountIds.hasPasscode()) {
                    // The `!!` means a missing window throws, but only on the passcode path.
                    val window2 = c.window!!
                    // `canAuthenticate` returns 0 (`BIOMETRIC_SUCCESS`) only when the requested
                    // authenticators are usable. Any other status, such as no enrolled
                    // fingerprint, falls back to the passcode-only hint.
                    val biometricMode = androidx.biometric.BiometricManager.from(window2.context).canAuthenticate(15)
                    if (biometricMode == 0) "Enter passcode or use fingerprint" else "Enter Passcode"
                } else {
                    "Enter Passcode"
                }
                val localizedHint = Strings.localize(hintValue)
                val localizedView = Strings.localize("Revoke")
                // Title, hint and action label are all localized before they go into the header,
                // so the confirm screen shows them as given.
                val headerConfig = DefaultHeader(localizedTitle, localizedHint, localizedView, null, false, 0)
                // The dispatcher is built with the same navigation, controller and request as the
                // screen. Once the passcode is confirmed it has everything it needs to finish the
                // revoke.
                val onConfirm = PermissionsAction(navigation, c, revokeRequest, 0)
                val confirmScreen = PasscodeConfirmScreen(context, headerConfig, onConfirm, false, null, 0)
                // If the controller has no navigation controller, the confirm screen is built but
                // never shown, and the revoke never starts.
                if (navigation != null) {
                    navigation.present(confirmScreen)
                }
                return Unit
            }
            3 -> {
                val nftView = target as NftDetailView
                // Kind 3 copies an NFT description to the clipboard under the label "NFT
                // Description".
                val copyText = argument as String
                val context2 = nftView.context
                val copied = FontLoader.copyText(context2, "NFT Description", copyText)
                // The mark and the toast only run when `copyText` reports success, so a failed
                // copy gives the user no feedback.
                if (copied) {
                    FontLoader.markCopied(context2)
                    Toast.makeText(context2, Strings.localize("Description Copied"), Toast.LENGTH_SHORT).show()
                }
                return Unit
            }
            4 -> {
                val dappFrag = target as DappFragment
                val completeEvent = argument as CompleteEvent
                // Kind 4 passes only the event's `err` field to the fragment. The rest of the
                // `CompleteEvent` is ignored here.
                dappFrag.onCompleted(completeEvent.err)
                return Unit
            }
            5 -> {
                val iconView = target as androidx.appcompat.widget.AppCompatImageView
                val drawable = argument as Drawable
                // Kind 5 sets the drawable first and then fades the view in over 125 ms, so the
                // new image appears gradually rather than all at once.
                iconView.setImageDrawable(drawable)
                iconView.fadeIn(125L)
                return Unit
            }
            6 -> {
                val context3 = target as Context
                val headerInfo = argument as TokenPageHeader
                // Kind 6 builds a token page header. Five views from `TokenPageHeader` are added
                // in a fixed order: title, divider, subtitle, footer, button.
                val layout = ThemedConstraintLayout(context3)
                val titleView = headerInfo.titleView()
                // -1 and -2 are `MATCH_PARENT` and `WRAP_CONTENT`. Title, subtitle and button fill
                // the width and size their height to their content. Divider and footer keep their
                // own layout params.
                layout.addView(titleView, androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(-1, -2))
                val divider = headerInfo.divider
                layout.addView(divider)
                val subtitleView = headerInfo.subtitleView()
                layout.addView(subtitleView, androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(-1, -2))
                val footer = headerInfo.footer
                layout.addView(footer)
                val buttonView = headerInfo.buttonView()
                layout.addView(buttonView, androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(-1, -2))
                // The constraints are applied only after all five children are in the layout.
                val constraints = HeaderConstraints(headerInfo, 1)
                layout.setConstraints(constraints)
                return layout
            }
            7 -> {
                val page = target as TokenPage
                val ctx = argument as Context
                val chain = page.chain
                // Kind 7 builds a QR code view for a token page. On TON the text is wrapped into a
                // transfer URL with the three optional fields left null. Every other chain encodes
                // the display text unchanged.
                val qrValue = if (chain == Chain.ton) {
                    TonTransferUrlBuilder.buildTonTransferUrl(page.displayText(), null, null, null)
                } else {
                    page.displayText()
                }
                val iconSize = page.iconSize
                val baked = chain.primaryColor()
                // The centre logo is 44 dp on every chain. Only the QR size and colors vary by
                // chain.
                val logoSize = DensityUtils.dpInt(44)
                val gradient = chain.gradientColors()
                // With gradient colors the shader runs diagonally across the code's square area.
                // For an `iconSize` of 200 px it goes from (0,0) to (200,200) and clamps beyond
                // that. Chains without gradient colors pass a null shader and use only the primary
                // color.
                val shader: LinearGradient? = if (gradient != null) {
                    val dim = page.iconSize.toFloat()
                    LinearGradient(0.0f, 0.0f, dim, dim, gradient, null, Shader.TileMode.CLAMP)
                } else {
                    null
                }
                // Width and height are both `iconSize`, so the code is always square.
                val qrView: View = QrCodeView(ctx, qrValue, iconSize, iconSize, baked, logoSize, shader)
                // A 1 px padding on every side keeps the drawn code off the view's edges.
                qrView.setPadding(1, 1, 1, 1)
                val checkCallback = ActionRunnable(7, page)
                // The `PostRunnable` runs on a fresh single-thread executor so its work stays off
                // the calling thread. `shutdown` right after `execute` still lets that one queued
                // task finish, then lets the thread end. The view is returned at once, before that
                // task has run.
                val thread = Executors.newSingleThreadExecutor()
                thread.execute(PostRunnable(3, qrView, checkCallback))
                thread.shutdown()
                return qrView
            }
            8 -> {
                // Kind 8 applies an auto-lock choice from the settings screen.
                val option = target as AutoLockOption
                val settingsView = argument as SettingsScreen
                // Any choice other than `NEVER` also switches app lock on. Choosing `NEVER` leaves
                // the stored enabled flag as it was.
                if (option != AutoLockOption.NEVER) {
                    AccountIds.globalStorageProvider.put(0, true, "settings.isAppLockEnabled")
                }
                // The timeout in seconds is written for every choice, `NEVER` included.
                AccountIds.globalStorageProvider.put(2, option.seconds, "settings.autolockValue")
                val label = settingsView.autoLockLabel
                label.setText(option.label())
                // The in-memory selection is updated after both storage writes. Listeners are then
                // notified with a null payload, so they must read the new value themselves.
                AutoLockRegistry.selected = option.setting
                AutoLockNotifier.publish(null)
                return Unit
            }
            9 -> {
                val selfScreen = target as WViewController
                val account = argument as MAccount
                // Kind 9 forwards the chosen account together with the screen it was picked from.
                FontLoader.selectAccount(selfScreen, account)
                return Unit
            }
            10 -> {
                val ctx2 = target as Context
                val sectionView = argument as SectionView
                val container = LinearLayout(ctx2)
                // The vertical container gets a freshly generated id, unique within the app
                // process, so it can be found or constrained against.
                val genId = View.generateViewId()
                container.setId(genId)
                container.setOrientation(LinearLayout.VERTICAL)
                container.addView(sectionView.header)
                val sectionView2 = sectionView.body()
                // Kind 10 stacks a section's header above its body. The body fills the width and
                // wraps its height.
                container.addView(sectionView2, androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(-1, -2))
                return container
            }
            11 -> {
                val act = target as NavigationActivity
                val account = argument as MAccount
                // Kind 11 opens the given account from the activity, with the flag passed as true
                // and no callback.
                FontLoader.openAccount(act, account, true, null)
                return Unit
            }
            12 -> {
                val accounts = target as List<MAccount>
                val activity = argument as NavigationActivity
                // Kind 12 moves the current account to the end of the list while keeping the
                // others in order. For example, with accounts [A, B, C] and B current, `filtered`
                // is [A, C], `current` is B, and the list shown is [A, C, B].
                val filtered = accounts.filterNot { it.accountId == AccountStore.currentAccountId() }
                val current = accounts.firstOrNull { it.accountId == AccountStore.currentAccountId() }
                val combinedList = filtered + current
                // When no account matches the current id, `current` is null and `filterNotNull`
                // drops it. The list then only holds the non-current accounts.
                val accountList = combinedList.filterNotNull()
                FontLoader.showAccounts(0, accountList, activity)
                return Unit
            }
            13 -> {
                val editText = target as SecondaryBackgroundEditText
                val watcher = argument as SectionTextWatcher
                // Kind 13 detaches the text watcher from the edit text.
                editText.removeTextChangedListener(watcher)
                return Unit
            }
            14 -> {
                // Kind 14 accepts a null activity or id. A null activity makes the call a no-op,
                // and a null id matches only an account whose id is also null.
                val nav = target as NavigationActivity?
                val accountId = argument as String?
                if (nav != null) {
                    // Kind 14 looks the account up fresh from the bridge, so an id that no longer
                    // exists results in no action.
                    val accounts = ApiBridge.accounts()
                    val account = accounts.firstOrNull { it.accountId == accountId }
                    if (account != null) {
                        val ctrl = nav.topViewController
                        // The sheet is only shown while the activity has a top view controller,
                        // though the controller itself isn't used for the call.
                        if (ctrl != null) {
                            nav.showAtBottom(account)
                        }
                    }
                }
                return Unit
            }
            15 -> {
                val swapFrag = target as SwapFragment
                val sendResult = argument as Transaction
                // Kind 15 pairs the swap request's id with the transaction and submits the result
                // through the bridge. A request without an id throws at the `!!`, so nothing is
                // submitted.
                val requestId = swapFrag.request.id!!
                val apiResult = TransactionResult(requestId, sendResult)
                ApiBridge.submit(apiResult)
                return Unit
            }
            16 -> {
                val settingsCtrl = target as SettingsViewController
                val actionInfo = argument as SettingsAction
                // Kind 16 dispatches on the ordinal of the settings item's kind. Ordinal 11 and
                // any ordinal above 13 have no branch, so they do nothing and still return `Unit`.
                when (actionInfo.kind.ordinal) {
                    0 -> {
                        val entry = actionInfo.account
                        // Ordinal 0 activates the item's account and does nothing when the item
                        // has no account. The two `AnimationCallback` objects are passed as its
                        // error and completion handlers.
                        if (entry != null) {
                            val context6 = settingsCtrl.context
                            val window6 = settingsCtrl.navigationActivity
                            val onError = AnimationCallback(5)
                            val onComplete = AnimationCallback(6)
                            VaultUnlockHelper.activateAccountDefault(context6, window6, entry, onError, onComplete, 8)
                        }
                    }
                    1 -> {
                        // Ordinals 1 and 2 wrap a new screen in a bottom-sheet navigation
                        // controller built on the settings activity. The `!!` means a missing
                        // activity throws before anything is shown.
                        val act = settingsCtrl.navigationActivity!!
                        val config = SheetConfig(SheetStyle.BottomSheet)
                        val nav = NavigationController(act, config)
                        val holderVal = WeakActivityHolder.reference
                        // The screen's context comes from the activity held weakly in
                        // `WeakActivityHolder`, not from the settings controller. If that activity
                        // has been collected or was never set, no screen is made.
                        val host = holderVal?.get()
                        val chainList: WViewController? = if (host != null) {
                            val ctx = host.context
                            ViewController(ctx, ChainListMode.LIST)
                        } else null
                        // A null root throws here, so a present call is only reached when a host
                        // activity was available.
                        nav.setRoot(
                            chainList
                                ?: throw NullPointerException("null cannot be cast to non-null type app.torrerel.air.uicomponents.base.WViewController")
                        )
                        // The activity is read again for presenting. A null at this point skips
                        // the present and the built sheet is dropped.
                        val w = settingsCtrl.navigationActivity
                        if (w != null) {
                            w.presentWithAnimation(nav)
                        }
                    }
                    2 -> {
                        val act2 = settingsCtrl.navigationActivity!!
                        val config2 = SheetConfig(SheetStyle.BottomSheet)
                        val nav2 = NavigationController(act2, config2)
                        val holder2 = WeakActivityHolder.reference
                        val host2 = holder2?.get()
                        val addAccountWindow: WViewController? = if (host2 != null) {
                            val ctx2 = host2.context
                            // Ordinal 2 roots the sheet in the add-account options for mainnet,
                            // with the flag passed as false.
                            AddAccountOptionsScreen(ctx2, NetworkType.MAINNET, false)
                        } else null
                        nav2.setRoot(
                            addAccountWindow
                                ?: throw NullPointerException("null cannot be cast to non-null type app.torrerel.air.uicomponents.base.WViewController")
                        )
                        val w2 = settingsCtrl.navigationActivity
                        if (w2 != null) {
                            w2.presentWithAnimation(nav2)
                        }
                    }
                    3 -> {
                        // Ordinals 3 to 9 and 13 share one pattern: walk navigation controller,
                        // tab bar, then active navigation. The new screen is pushed there only if
                        // every step is present, and any null along the way silently drops it.
                        // Ordinal 3 opens the portfolio screen.
                        val navigation3 = settingsCtrl.navigationController
                        if (navigation3 != null) {
                            val tabBar3 = navigation3.tabBarController
                            if (tabBar3 != null) {
                                val active3 = tabBar3.activeNav
                                if (active3 != null) {
                                    val context11 = settingsCtrl.context
                                    val portfolio = PortfolioFragment(context11)
                                    active3.present(portfolio)
                                }
                            }
                        }
                    }
                    4 -> {
                        // Ordinal 4 opens notification settings through the same null-checked
                        // walk.
                        val navigation4 = settingsCtrl.navigationController
                        if (navigation4 != null) {
                            val tabBar4 = navigation4.tabBarController
                            if (tabBar4 != null) {
                                val active4 = tabBar4.activeNav
                                if (active4 != null) {
                                    val context12 = settingsCtrl.context
                                    val notifSettings = NotificationSettingsController(context12)
                                    active4.present(notifSettings)
                                }
                            }
                        }
                    }
                    5 -> {
                        // Ordinal 5 opens `RowsScreen` through the same null-checked walk.
                        val navigation5 = settingsCtrl.navigationController
                        if (navigation5 != null) {
                            val tabBar5 = navigation5.tabBarController
                            if (tabBar5 != null) {
                                val active5 = tabBar5.activeNav
                                if (active5 != null) {
                                    val context13 = settingsCtrl.context
                                    val accountRowsScreen = RowsScreen(context13)
                                    active5.present(accountRowsScreen)
                                }
                            }
                        }
                    }
                    6 -> {
                        // Ordinal 6 opens the token list screen through the same walk.
                        val navigation6 = settingsCtrl.navigationController
                        if (navigation6 != null) {
                            val tabBar6 = navigation6.tabBarController
                            if (tabBar6 != null) {
                                val active6 = tabBar6.activeNav
                                if (active6 != null) {
                                    val context14 = settingsCtrl.context
                                    val tokenScreen = TokenListScreen(context14)
                                    active6.present(tokenScreen)
                                }
                            }
                        }
                    }
                    7 -> {
                        // Ordinal 7 opens `ListScreen` through the same walk.
                        val navigation7 = settingsCtrl.navigationController
                        if (navigation7 != null) {
                            val tabBar7 = navigation7.tabBarController
                            if (tabBar7 != null) {
                                val active7 = tabBar7.activeNav
                                if (active7 != null) {
                                    val context15 = settingsCtrl.context
                                    val listScreen = ListScreen(context15)
                                    active7.present(listScreen)
                                }
                            }
                        }
                    }
                    8 -> {
                        // Ordinal 8 opens language settings through the same walk.
                        val navigation8 = settingsCtrl.navigationController
                        if (navigation8 != null) {
                            val tabBar8 = navigation8.tabBarController
                            if (tabBar8 != null) {
                                val active8 = tabBar8.activeNav
                                if (active8 != null) {
                                    val context16 = settingsCtrl.context
                                    val langScreen = LanguageSettingsScreen(context16)
                                    active8.present(langScreen)
                                }
                            }
                        }
                    }
                    9 -> {
                        // Ordinal 9 opens `RpcSettingsScreen` through the same walk.
                        val navigation9 = settingsCtrl.navigationController
                        if (navigation9 != null) {
                            val tabBar9 = navigation9.tabBarController
                            if (tabBar9 != null) {
                                val active9 = tabBar9.activeNav
                                if (active9 != null) {
                                    val context17 = settingsCtrl.context
                                    val rpcScreen = RpcSettingsScreen(context17)
                                    active9.present(rpcScreen)
                                }
                            }
                        }
                    }
                    10 -> {
                        // Ordinals 10 and 12 don't open a screen directly. They show a lock dialog
                        // with a section title and pass a `SettingsHandler` (codes 3 and 4) to run
                        // afterwards. These two titles are passed unlocalized.
                        val handler = SettingsHandler(settingsCtrl, 3)
                        settingsCtrl.showLockDialog("Security", handler)
                    }
                    12 -> {
                        val handler2 = SettingsHandler(settingsCtrl, 4)
                        settingsCtrl.showLockDialog("Subwallets", handler2)
                    }
                    13 -> {
                        // Ordinal 13 opens the activation screen through the same null-checked
                        // walk.
                        val navigation13 = settingsCtrl.navigationController
                        if (navigation13 != null) {
                            val tabBar13 = navigation13.tabBarController
                            if (tabBar13 != null) {
                                val active13 = tabBar13.activeNav
                                if (active13 != null) {
                                    val context20 = settingsCtrl.context
                                    val approveDelegate = ActivationScreen(context20)
                                    active13.present(approveDelegate)
                                }
                            }
                        }
                    }
                }
                return Unit
            }
            17 -> {
                val ctx3 = target as Context
                val signRequest = argument as DappSignRequest
                // Kind 17 builds a localized "Close" control with a generated id. Its click is
                // handled by `ClickHandler` with the sign request attached.
                val dialogView = ConstraintAnchorTarget(ctx3)
                val dialogId = View.generateViewId()
                dialogView.setId(dialogId)
                dialogView.setText(Strings.localize("Close"))
                val closeClick = ClickHandler(8, signRequest)
                dialogView.setOnClickListener(closeClick)
                return dialogView
            }
            18 -> {
                val binder = target as CameraBinder
                val vcHolder = argument as Ref.ObjectRef<*>
                // Kind 18 binds the collection fragment to the binder's camera registry. A missing
                // registry makes the call a no-op, and the fragment holder is never read.
                val registry = binder.bindingRegistry as CameraRegistry?
                if (registry != null) {
                    // The holder's element must be set before this kind runs with a registry
                    // present. An unset element throws `UninitializedPropertyAccessException`.
                    val fragment = vcHolder.element
                        ?: throw UninitializedPropertyAccessException("lateinit property vc has not been initialized")
                    registry.bindCollection(fragment as CollectionFragment)
                }
                return Unit
            }
            19 -> {
                val ctx4 = target as Context
                val tokenView = argument as TokenListView
                val accountId = tokenView.account.accountId
                val details = tokenView.accountDetails
                // Kind 19 builds the token list adapter from the view's account id and details.
                // The adapter holds the view only through a `WeakReference`, so it doesn't keep
                // the view alive.
                val contextRef = WeakReference(tokenView)
                return TokenListAdapter(ctx4, accountId, details, contextRef)
            }
            20 -> {
                val rv = target as RecyclerView
                val tokenControl = argument as TokenListView
                val state = rv.getScrollState()
                // Kinds 20 and 27 unblock input only once the list has stopped scrolling. During a
                // drag or a fling the block stays in place.
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    tokenControl.unblockInput()
                }
                return Unit
            }
            21 -> {
                val ctx5 = target as Context
                val cardFactory = argument as InfoCardFactory
                // Kind 21 delegates building the view to `InfoCardFactory.create` and returns
                // whatever it makes.
                return InfoCardFactory.create(ctx5, cardFactory)
            }
            22 -> {
                val ctx6 = target as Context
                val infoCard = argument as InfoCardView
                // Kind 22 returns the text column built by `InfoCardView.createTextColumn`.
                val createdView = InfoCardView.createTextColumn(ctx6, infoCard)
                return createdView
            }
            23 -> {
                val detailsScreen = target as TransactionDetailsScreen
                val txId = argument as String
                val context18 = detailsScreen.context
                // Kind 23 copies a transaction id with an empty clip label. As with kind 3, the
                // toast only shows when the copy succeeded.
                val copied2 = FontLoader.copyText(context18, "", txId)
                if (copied2) {
                    FontLoader.markCopied(context18)
                    Toast.makeText(context18, Strings.localize("Swap ID Copied"), Toast.LENGTH_SHORT).show()
                }
                return Unit
            }
            24 -> {
                val ctx7 = target as Context
                val banner = argument as NoticeBanner
                val themed: View = ThemedConstraintLayout(ctx7)
                val backgroundId = banner.background
                // Kind 24 gives a new themed layout the banner's background and nothing else.
                // Children are expected to be added by the caller.
                themed.setBackground(backgroundId)
                return themed
            }
            25 -> {
                val ctx8 = target as Context
                val adapterHolder = argument as NoticeAdapter
                val recycler: RecyclerView = ContainerView(ctx8)
                val adapterRef = adapterHolder.adapter
                recycler.setAdapter(adapterRef)
                // Notices scroll sideways, not reversed. `recycleChildrenOnDetach` returns the
                // item views to the pool when the list is detached from its window.
                val manager = LinearLayoutManager(ctx8, RecyclerView.HORIZONTAL, false)
                manager.recycleChildrenOnDetach = true
                recycler.setLayoutManager(manager)
                return recycler
            }
            26 -> {
                val ctx9 = target as Context
                val accountList = argument as ActivityListView
                // Kind 26 returns the list view built by `ActivityListView.create` from the given
                // list.
                val listView = ActivityListView.create(ctx9, accountList)
                return listView
            }
            27 -> {
                val recyclerView = target as RecyclerView
                val screen = argument as WViewController
                // Same idle check as kind 20, here unblocking a screen controller instead of a
                // token list.
                val scrollState = recyclerView.getScrollState()
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    screen.unblockInput()
                }
                return Unit
            }
            28 -> {
                val ctx10 = target as Context
                val chainVals = argument as ChainImageView
                val avatar = AvatarView(ctx10)
                // Kind 28 builds an avatar sized by the given chain image, with the chain badge
                // nudged 2 dp right and 1 dp down.
                avatar.setChainSize(chainVals.chainSize)
                val xOffset = DensityUtils.dp(2.0f)
                avatar.setChainOffsetX(xOffset)
                val yOffset = DensityUtils.dp(1.0f)
                avatar.setChainOffsetY(yOffset)
                return avatar
            }
            else -> {
                // Reached by every kind not matched above. It expects a chain image and an
                // animation view.
                val chainImage = target as ChainImageView
                val animView = argument as AnimationView
                val showing = chainImage.showing
                // While the chain image is not showing, the animation is reset and removed from
                // layout with `GONE`. When it is showing, nothing changes.
                if (!showing) {
                    animView.reset()
                    animView.setVisibility(View.GONE)
                }
                return Unit
            }
        }
    }

}
