package app.enummap

import app.core.AutoLock
import app.core2.DialogUtils
import app.intro.IntroScreen
import app.nav.BaseScreenController
import app.nav.DismissAnimation
import app.nav.NavigationActivity
import app.nav.NavigationController
import app.nav.PresentAnimation
import app.nav.SheetConfig
import app.passcode.DefaultHeader
import app.passcode.PasscodeConfirmScreen
import functions.ActionCallback
import app.refs.WeakActivityHolder
import app.tabs.TabsController
import account.AccountIds
import activity.AccountRegistry
import activity.PortfolioState
import activity.PortfolioStore
import activity.SavedAddressStore
import activity.StorageTask
import activity.VisitedSiteHistory
import app.links.UrlSource
import events.EventType
import android.net.Uri
import activity.AssetLookup
import app.dapp.ui.InitialValues
import app.dapp.ui.SwapFragment
import app.torrerel.air.walletcore.moshi.MApiTransaction
import app.ui.actions.TransactionDetailsScreen
import app.ui.tabs.ReceiveTokenPage
import app.ui4.WalletAction
import app.wallet.ApiBridge
import app.wallet.OpenBrowserEvent
import app.wallet.importview.ImportWalletView
import chains.Chain
import com.squareup.moshi.Types
import core.UriParser
import deeplink.DirectLink
import deeplink.ParsedWalletUrl
import deeplink.Transaction
import deeplink.Url
import deeplink.View2
import deeplink.WalletConnect
import deeplink.WalletConnectPay
import org.json.JSONObject
import localization.Strings
import scan.ScanSource
import logging.LogCategory
import logging.Logger2
import startup.AppScreen
import java.lang.ref.WeakReference
import androidx.biometric.BiometricManager

/**
 * The root screen of the main window. It stays at the bottom of the root navigation and opens the
 * app's real content over itself once the wallet core is ready: the intro while there is no
 * account, otherwise the tabs. Screens and tasks reach it through [current] (or
 * WeakActivityHolder), weakly, so it never keeps a finished window alive.
 */
class ActivityRef(activity: NavigationActivity) : BaseScreenController(activity) {

    companion object {
        /** The root screen of the running main window. */
        @JvmField
        var current: WeakReference<ActivityRef>? = null

        /** Cleared when the window is relaunched in legacy mode. */
        @JvmField
        var instance: ActivityRef? = null

        /** Redraws the root content, e.g. after a setting changed. */
        @JvmStatic
        fun refresh(activityRef: ActivityRef) {
            activityRef.refreshContent()
        }

        /**
         * Takes the stored theme ("dark", "light", or "system": the system's night mode) into the
         * colours and re-applies them to every navigation of the window.
         */
        @JvmStatic
        fun reloadTheme(activityRef: ActivityRef) {
            theme.ColorResolver.explicitDark = when (AccountIds.currentTheme()) {
                "dark" -> true
                "light" -> false
                else -> null
            }
            theme.ColorResolver.refresh()
            activityRef.activity?.applyTheme()
        }
    }

    private val activityRef = WeakReference(activity)

    /** True once the screen is attached to its window. */
    var initialized = false

    /** True once the app's content (intro or tabs) is open; until then navigations are queued. */
    var ready = false

    /** True while the window is in the foreground. */
    @JvmField
    var visible = false

    init {
        // The window is in the foreground between its resume and its pause (visible).
        activity.lifecycle.addObserver(androidx.lifecycle.LifecycleEventObserver { _, event ->
            if (event == androidx.lifecycle.Lifecycle.Event.ON_RESUME) visible = true
            if (event == androidx.lifecycle.Lifecycle.Event.ON_PAUSE) visible = false
        })
    }

    @JvmField
    var tabsPresented = false

    @JvmField
    var bridgeReady = false

    @JvmField
    var startupScreen: AppScreen? = null

    /** A deeplink that arrived before the content was ready. */
    @JvmField
    var pendingDeeplink: PendingDeeplink? = null

    /** A screen to open over the content once it is ready. */
    @JvmField
    var pendingContent: BaseScreenController? = null

    /** The action of the actions widget that opened the app (send, receive or swap): it waits as a link does. */
    @JvmField
    var pendingAction: WalletAction? = null

    @JvmField
    var pendingAccount: String? = null

    @JvmField
    var pendingAddress: String? = null

    @JvmField
    var pendingRequest: Any? = null

    init {
        val weakSelf = WeakReference(this)
        current = weakSelf
        instance = this
        // Locking (a locked wallet's start, the lock time or the idle time running out) shows the unlock screen.
        AutoLock.onLock = { weakSelf.get()?.presentLockScreen() }
        activity.lifecycle.addObserver(androidx.lifecycle.LifecycleEventObserver { _, event ->
            if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY && instance === this@ActivityRef) instance = null
        })
    }

    override val screenName: String get() = "RootScreen"

    override val activity: NavigationActivity? get() = activityRef.get()

    override fun onPreCreate() {
        initialized = true
    }


    /** Runs the startup again for a window that attached after a reattach was requested. */
    fun reattach() {
        WeakActivityHolder.reference = WeakReference(this)
        if (bridgeReady) {
            StartupTask(this, 0).run()
        }
    }

    /**
     * Selects the account to open: the requested one when it is among ids, else the first one. Then
     * the startup: the screen the app opens with (the lock screen for a wallet with a passcode), and
     * the tabs under it.
     */
    fun selectAccount(accountId: String?, ids: Array<String>) {
        val id = if (accountId != null && ids.contains(accountId)) accountId else ids.firstOrNull() ?: return
        Logger2.log(LogCategory.AIR_APPLICATION, "selectAccount: $id")
        AccountIds.selectAccount(id, true)
        // A new process holds none of the account's stored data: its saved addresses and visited sites are loaded
        // as its activation loads them (AccountActivationCallback), which the start doesn't run again.
        SavedAddressStore.current = PortfolioState(id, ArrayList(), ArrayList())
        PortfolioStore.executor.execute(StorageTask(1, id))
        VisitedSiteHistory.executor.execute(StorageTask(2, id))
        bridgeReady = true
        StartupTask(this, 0).run()
        WindowRestartAction(this, 1).invoke()
    }

    /** Presents the unlock screen over everything; the passcode (checked by the SDK) dismisses it and unlocks. */
    fun presentLockScreen() {
        val activity = this.activity ?: return
        val subtitle = if (AccountIds.isBiometricEnabled() && BiometricManager.from(activity)
                .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS
        ) "Enter passcode or use fingerprint" else "Enter Passcode"
        val header = DefaultHeader(Strings.localized("Locked"), Strings.localized(subtitle), null, null, true, 0)
        val lockScreen = PasscodeConfirmScreen(activity, header, object : ActionCallback {
            override fun invoke(passcode: Any?): Any? {
                activity.dismissTopNavigation(DismissAnimation.DEFAULT, true, null)
                AutoLock.unlock()
                openPendingDeeplink()
                return Unit
            }
        }, false, null, 8)
        val navigation = NavigationController(activity, SheetConfig.DEFAULT)
        navigation.setRoot(lockScreen)
        activity.presentNavigation(navigation, PresentAnimation.DEFAULT, false, null)
    }

    /** Opens the intro over the root screen. */
    fun showIntro() {
        val navigation = navigationController ?: return
        navigation.push(IntroScreen(context), false, null)
        markReady()
    }

    /** Locks the app where app lock is allowed: the lock screen (AutoLock.onLock) opens over the content. */
    fun showLock() {
        if (AccountIds.isAppLockEnabled()) AutoLock.lock()
    }

    /**
     * Opens the tabs as the root of the root navigation, in place of what was open there (this
     * screen, the intro and the steps of creating or importing the wallet): back on the tabs leaves
     * the app, and the tabs reset their navigation to themselves (TabsController.onWalletEvent).
     */
    fun presentTabs() {
        val navigation = navigationController ?: return
        navigation.push(TabsController(context), false, null)
        navigation.removePrevious(0)
        markReady()
    }

    /** Opens the tabs unless something has presented them already. */
    fun startTabs() {
        if (tabsPresented) return
        tabsPresented = true
        presentTabs()
        activity?.runPendingCallbacks()
    }

    /** Shows an error dialog over the root screen; a null title shows the message alone. */
    fun showError(title: String?, message: String) {
        DialogUtils.createDialog(this, title, message)
    }

    /** Drops the opened content, back to the bare root screen, e.g. before the core restarts. */
    fun resetState() {
        ready = false
        tabsPresented = false
        startupScreen = null
        navigationController?.popToRoot(false, null)
    }

    /** The screen shown on top of the root navigation: the opened content, or this root screen. */
    fun getScreen(): BaseScreenController? = navigationController?.topViewController

    /**
     * Drops the opened content and runs the startup again, e.g. after the accounts were reset: what
     * is presented over it (the lock screen, sheets) goes too, and nothing is locked any more.
     */
    fun restart() {
        AutoLock.locked = false
        activity?.dismissToRoot(null)
        resetState()
        StartupTask(this, 0).run()
    }

    /** Makes the account the current one and opens the tabs for it, unless they are open already. */
    fun openAccount(accountId: String) {
        AccountIds.selectAccount(accountId, true)
        startTabs()
    }

    /**
     * Takes a link meant for the wallet (see UriParser): its request waits in [pendingDeeplink] (the start picks
     * the link's account by it) until the tabs are open and the app is unlocked, then opens its screen. Other
     * text is left to the caller (false), which then opens it as a page.
     */
    fun handleUrl(url: String, source: UrlSource): Boolean {
        val request = try {
            UriParser.parse(Uri.parse(url.trim()))
        } catch (e: IllegalArgumentException) {
            Logger2.log(LogCategory.AIR_APPLICATION, "handleUrl: ${e.message}")
            return false
        }
        Logger2.log(LogCategory.AIR_APPLICATION, "handleUrl: source=$source")
        pendingDeeplink = PendingDeeplink(request, source)
        openPendingDeeplink()
        return true
    }

    /** A scanned text: handled like a link typed into the app; true when it was one for the wallet. */
    fun tryHandle(text: String, source: ScanSource): Boolean {
        Logger2.log(LogCategory.AIR_APPLICATION, "tryHandle: source=$source")
        return handleUrl(text, UrlSource.INTERNAL_UI)
    }

    /** Takes the action of a tap on the actions widget (the intent's "action", e.g. "send"): see [pendingAction]. */
    fun handleAction(name: String) {
        pendingAction = WalletAction.values().firstOrNull { it.name.equals(name, true) } ?: return
        openPendingDeeplink()
    }

    /** Opens the screen of the pending link or widget action, once the tabs are open and the app is unlocked. */
    fun openPendingDeeplink() {
        if (!ready || !tabsPresented || AutoLock.locked) return
        when (pendingAction.also { pendingAction = null }) {
            WalletAction.RECEIVE -> present(ReceiveTokenPage(context, null))
            WalletAction.SEND -> present(SwapFragment(context, null, null))
            WalletAction.SWAP -> present(app.swap.SwapFragment(context, null, null, null))
            else -> {}
        }
        val pending = pendingDeeplink ?: return
        pendingDeeplink = null
        when (val request = pending.deeplink) {
            is DirectLink -> openTransfer(request.url, request.transfer)
            is Url -> ApiBridge.post(OpenBrowserEvent(request.config))
            is WalletConnect -> callSdk("tonConnect_handleDeepLink", request.requestUri.toString())
            is WalletConnectPay -> callSdk("walletConnect_handleDeepLink", request.requestUri.toString())
            is View2 -> openView(request)
            is Transaction -> openTransaction(request)
        }
    }

    /** Send, filled in from a transfer link: its amount is in the smallest units of its token (TON or a jetton). */
    private fun openTransfer(address: String, link: ParsedWalletUrl) {
        val token = if (link.jetton != null) AssetLookup.find(link.jetton, true) else AssetLookup.find(Chain.ton.nativeSlug, false)
        if (link.jetton != null && token == null) {
            showError(null, Strings.localized("Unknown token"))
            return
        }
        val amount = link.amount?.toBigIntegerOrNull()?.let {
            java.math.BigDecimal(it, token?.decimals ?: 9).stripTrailingZeros().toPlainString()
        }
        present(SwapFragment(context, token?.slug ?: Chain.ton.nativeSlug, InitialValues(address, amount, link.binary, link.comment, link.init)))
    }

    /** Send, filled in for the SDK's request (a dapp's transfer); the transfer once sent answers it (ViewActionTask kind 15). */
    fun openSend(request: app.torrerel.air.walletcore.moshi.api.ApiUpdate.ApiUpdateOpenSend) {
        val token = AssetLookup.find(request.tokenSlug ?: Chain.ton.nativeSlug, false)
        val amount = request.amount?.toBigIntegerOrNull()?.let { java.math.BigDecimal(it, token?.decimals ?: 9).stripTrailingZeros().toPlainString() }
        val screen = SwapFragment(context, token?.slug ?: Chain.ton.nativeSlug, InitialValues(request.toAddress, amount, null, request.comment, null))
        screen.request = SwapFragment.Request(request.promiseId)
        present(screen)
    }

    /** The wallet's own account that holds the link's address, else the view wallet's import filled in with it. */
    private fun openView(request: View2) {
        val address = request.addressByChain.values.first() as String
        val accountId = AccountRegistry.getAccountId(address)
        val activity = this.activity
        if (accountId != null && tabsPresented && activity != null && accountId != AccountRegistry.activeAccountId) {
            // The tabs are open on another wallet: it is switched to, as the wallets' selector does.
            app.wallet.ui2.FontLoader.openAccount(activity, app.torrerel.air.walletcore.models.MAccount(accountId, AccountIds.readJson(accountId)), false, null)
            return
        }
        if (accountId != null) {
            openAccount(accountId)
            return
        }
        val screen = ImportWalletView(context, request.network, false)
        present(screen)
        screen.inputField.setText(address)
    }

    /** The details of the linked transaction of the current account, as the SDK finds it by its id. */
    private fun openTransaction(request: Transaction) {
        val account = AccountRegistry.activeAccount ?: return
        val chain = request.chain ?: Chain.ton.name
        val options = org.json.JSONObject().put("chain", chain).put("network", account.network.label)
            .put("walletAddress", account.address(chain)).put("txId", request.txId)
        ApiBridge.bridge().call("fetchTransactionById", "[$options]", { result: Any?, _: Any? ->
            val type = Types.newParameterizedType(List::class.java, MApiTransaction::class.java)
            val found = (result as String?)?.let { ApiBridge.moshi().adapter<List<MApiTransaction>>(type).fromJson(it) }
            if (found.isNullOrEmpty()) showError(null, Strings.localized("Transaction not found"))
            else {
                // One transfer's details come in a bottom sheet, as the first commit's ImportWalletHandler shows one found
                // by its hash: presented so, the details are shown expanded (NavigationController.didAppear).
                val activity = this.activity ?: return@call null
                val sheet = NavigationController(activity, SheetConfig(app.nav.SheetStyle.BottomSheet))
                sheet.setRoot(TransactionDetailsScreen(context, account.accountId, found[0], true))
                activity.presentNavigation(sheet, PresentAnimation.DEFAULT, true, null)
            }
        })
    }

    /** Hands the link to the SDK's handler of its kind (a request id as the bridge's calls give one); its error is shown. */
    private fun callSdk(method: String, link: String) {
        val id = System.currentTimeMillis().toString() + "_" + java.security.SecureRandom().nextLong()
        ApiBridge.bridge().call(method, "[" + JSONObject.quote(link) + ",null," + JSONObject.quote(id) + "]", { _: Any?, error: Any? ->
            if (error != null) onFailure(error as wallet.ErrorCode)
        })
    }

    /** Presents the screen in a sheet over everything. */
    private fun present(screen: BaseScreenController) {
        app.home.ui.HomeScreen.presentSheet(this.activity ?: return, screen)
    }

    /** Opens the wallet's own account that holds the address, or shows the address when none does. */
    fun showAddress(address: String) {
        val accountId = AccountRegistry.getAccountId(address)
        if (accountId != null) {
            openAccount(accountId)
        } else {
            DialogUtils.createDialog(this, Strings.get("Address"), address)
        }
    }

    /** Records a tap on an address or link: the event, the address by chain name, and its label. */
    fun record(event: EventType, addresses: Map<String, String>, label: String?) {
        Logger2.log(LogCategory.AIR_APPLICATION, "record: $event $addresses ${label ?: ""}")
    }

    /** Rebuilds the opened content, e.g. after the language changed. */
    fun refreshContent() {
        val activity = this.activity ?: return
        activity.refreshNavigations()
        activity.applyTheme()
    }

    private fun markReady() {
        ready = true
        val pending = pendingContent
        if (pending != null) {
            pendingContent = null
            navigationController?.push(pending, false, null)
        }
        val activity = this.activity ?: return
        val nav = activity.pendingNavController
        if (nav != null) {
            activity.pendingNavController = null
            activity.presentNavigation(nav)
        }
        activity.runPendingCallbacks()
        openPendingDeeplink()
    }
}
