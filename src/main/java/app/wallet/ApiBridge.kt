package app.wallet

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import activity.AccountRegistry
import app.core.WalletEvent
import app.core2.PopupAnimatorUpdater
import app.core2.PrefsHolder
import app.display.DisplayConfig
import bridge.BaseCurrencyChangedEvent
import app.torrerel.air.walletcore.models.MAccount
import app.torrerel.air.walletcore.moshi.api.ApiUpdate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import currency.Currency2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import localization.Strings
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import java.math.BigDecimal
import java.math.BigInteger

/**
 * The wallet core: owns the web view that runs the wallet SDK ([webView], reached through
 * [bridge]), the JSON setup shared by every SDK call ([moshi]), the wallet-wide state (base
 * currency, pending activation, unlock state) and the event bus that carries [WalletEvent]s to
 * [WalletEventListener]s and SDK updates to [PayUpdateListener]s.
 *
 * Several entry points are the same thing under the names the callers use: [post] is also
 * dispatch/postEvent/publishEvent/emit/send/notifyEvent, [register] is also addListener/
 * addEventObserver/registerEventListener, and [bridge] is also client/connection/api/rpc/host.
 */
object ApiBridge {
    private const val TAG = "ApiBridge"

    @JvmField val instance: ApiBridge = this
    @JvmField val shared: ApiBridge = this
    @JvmField val wallet: ApiBridge = this

    /** JSON for SDK arguments and results; org.json objects pass through as raw JSON. */
    @JvmField val moshi: Moshi = Moshi.Builder().add(OrgJsonAdapterFactory).add(BigNumberAdapterFactory).build()

    /** The SDK web view, null until [connect] made one. [collectWebView] and [channel] are the same view. */
    @JvmField var webView: CollectWebView? = null
    @JvmField var collectWebView: CollectWebView? = null
    @JvmField var channel: CollectWebView? = null

    /** Stable handle for SDK calls; it waits for the web view when there is none yet. */
    @JvmField val bridge: BridgeClient = BridgeClient
    @JvmField val client: BridgeClient = BridgeClient
    @JvmField val connection: BridgeClient = BridgeClient

    @JvmField val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @JvmField var baseCurrency: Currency2 = Currency2.USD
    @JvmField var selectedCurrency: Currency2 = Currency2.USD
    @JvmField var defaultSource: Any? = null

    /** Open windows that use the SDK; the web view is released when the last one closes. */
    @JvmField var referenceCount: Int = 0
    @JvmField var networkRegistered: Boolean = false
    @JvmField var pendingRemember: Boolean? = null
    @JvmField var pendingAccountId: String? = null
    @JvmField var pendingRequest: Any? = null
    @JvmField var enabled: Boolean? = null
    @JvmField var currentAccountId: String? = null
    @JvmField var unlocked: Boolean = false

    /** Work waiting for the SDK to be ready (calls made before there was a web view, doOnReady blocks). */
    @JvmField val pendingEvents: MutableList<Runnable> = ArrayList()
    /** State holders cleared when the wallet is reset. */
    @JvmField val resettables: MutableList<Any> = ArrayList()

    private val listeners = ArrayList<WeakReference<WalletEventListener>>()
    private val subscribers = LinkedHashMap<Class<*>, MutableSet<PayUpdateListener>>()
    private val mainHandler = Handler(Looper.getMainLooper())

    // ---- JSON ----

    @JvmStatic fun moshi(): Moshi = moshi
    @JvmStatic fun getMoshi(): Moshi = moshi
    @JvmStatic fun jsonAdapters(): Moshi = moshi
    @JvmStatic fun getGson(): Moshi = moshi
    @JvmStatic fun getAdapterBuilder(): Moshi = moshi

    // ---- the SDK ----

    @JvmStatic fun bridge(): BridgeClient = bridge
    @JvmStatic fun client(): BridgeClient = bridge
    @JvmStatic fun api(): BridgeClient = bridge
    @JvmStatic fun rpc(): BridgeClient = bridge
    @JvmStatic fun host(): BridgeClient = bridge

    /** The base currency, as the object whose change re-renders amounts. */
    @JvmStatic val activeNetwork: Currency2 get() = baseCurrency

    /**
     * Makes sure the SDK web view exists (a new one when [refresh] is set or the old one is gone),
     * keeps it in [container] so it stays alive but unseen, and runs [onReady] once the SDK is ready.
     */
    @JvmStatic
    fun connect(context: Context, container: ViewGroup?, refresh: Boolean, keepAttached: Boolean, onReady: Function0<*>?) {
        Strings.attach(context)
        var view = webView
        if (view != null && (refresh || view.released)) {
            (view.parent as? ViewGroup)?.removeView(view)
            view.release()
            view = null
        }
        if (view == null) {
            view = CollectWebView(context)
            setWebView(view)
            view.onReady = onReady
            view.start()
        } else if (view.ready) {
            onReady?.invoke()
        } else {
            val previous = view.onReady
            view.onReady = { previous?.invoke(); onReady?.invoke() }
        }
        if (keepAttached && container != null && view.parent == null) {
            view.visibility = View.INVISIBLE
            container.addView(view, 0, ViewGroup.LayoutParams(1, 1))
            view.isAttached = true
        }
    }

    /** Destroys the SDK web view; the next [connect] makes a new one. */
    @JvmStatic
    fun release() {
        val view = webView ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        view.release()
        setWebView(null)
    }

    private fun setWebView(view: CollectWebView?) {
        webView = view
        collectWebView = view
        channel = view
    }

    /** Called by the web view when the SDK is ready: runs the work that waited for it. */
    @JvmStatic
    fun onBridgeReady(view: CollectWebView) {
        if (view !== webView) return
        val waiting = ArrayList(pendingEvents)
        pendingEvents.clear()
        for (task in waiting) task.run()
    }

    /** Called when the SDK renderer died: a new web view is made in the old one's place. */
    @JvmStatic
    fun onWebViewGone(view: CollectWebView) {
        if (view !== webView) return
        val parent = view.parent as? ViewGroup
        val context = view.context
        parent?.removeView(view)
        view.release()
        setWebView(null)
        connect(context, parent, false, parent != null, null)
    }

    @JvmStatic fun isAvailable(): Boolean = webView?.ready == true
    @JvmStatic fun isConnected(): Boolean = webView?.ready == true
    @JvmStatic fun isUnlocked(): Boolean = unlocked
    @JvmStatic fun isWalletUnlocked(): Boolean = unlocked

    /** Runs [action] now when the SDK is ready, else once it is. */
    @JvmStatic
    fun doOnReady(action: Function0<*>) {
        if (isAvailable()) action.invoke() else pendingEvents.add(Runnable { action.invoke() })
    }

    @JvmStatic fun runAfterAppear(action: Function0<*>) = doOnReady(action)

    // ---- wallet state ----

    /** The wallet's accounts, as stored (account.AccountIds), in the user's order. */
    @JvmStatic fun accounts(): List<MAccount> = account.AccountIds.accountIds(null).map { MAccount(it, account.AccountIds.readJson(it)) }
    @JvmStatic fun getAccounts(): List<MAccount> = accounts()

    @JvmStatic fun baseCurrency(): String = baseCurrency.code
    @JvmStatic fun baseCurrencyDecimals(): Int = baseCurrency.decimals

    /**
     * Switches the base currency to the one with [code] and tells the SDK; once it took it, BaseCurrencyChangedEvent.
     * The home-screen widgets take it too (their preferences' "baseCurrency") and fetch their prices again in it.
     */
    @JvmStatic
    fun setBaseCurrency(code: String) {
        val currency = Currency2.values().firstOrNull { it.code.equals(code, ignoreCase = true) } ?: Currency2.USD
        baseCurrency = currency
        selectedCurrency = currency
        PrefsHolder.sharedPreferences?.edit()?.putString("baseCurrency", currency.code)?.apply()
        PopupAnimatorUpdater.refresh(DisplayConfig.applicationContext)
        bridge.call("setBaseCurrency", "[" + JSONObject.quote(currency.code) + "]", { _: Any?, error: Any? ->
            if (error != null) Log.w(TAG, "setBaseCurrency failed: $error") else post(BaseCurrencyChangedEvent)
        })
    }

    /**
     * Picks [optionId] as the option (the paying account) of the WalletConnect Pay request on
     * screen; [callback] gets true when the SDK took it.
     */
    @JvmStatic
    fun request(optionId: String, callback: Function1<Any?, *>) {
        bridge.call("selectWalletConnectPayOption", "[" + JSONObject.quote(optionId) + "]", { _: Any?, error: Any? ->
            callback.invoke(error == null)
        })
    }

    /**
     * Before a WalletConnect Pay step of [accountId] shows (signing, which asks for the passcode, or processing):
     * [callback] gets, once the SDK is ready, whether the wallet holds the account.
     */
    @JvmStatic
    fun sign(accountId: String, callback: Function1<Any?, *>) {
        doOnReady { callback.invoke(AccountRegistry.findAccount(accountId) != null) }
    }

    /** Refreshes the MFA state the SDK keeps for [accountId]. */
    @JvmStatic
    suspend fun refreshStoredMfa(accountId: String, password: String) {
        bridge.callApi("refreshStoredMfa", "[" + JSONObject.quote(accountId) + "," + JSONObject.quote(password) + "]", Any::class.java)
    }

    /** Records an analytics event with the SDK. */
    @JvmStatic
    fun logEvent(name: String, requestId: Any?) {
        val id = if (requestId == null) "null" else JSONObject.quote(requestId.toString())
        bridge.call("logEvent", "[" + JSONObject.quote(name) + "," + id + "]", { _: Any?, _: Any? -> })
    }

    // ---- events ----

    /** Adds [listener] (held weakly) to the ones [post] reaches. */
    @JvmStatic
    fun register(listener: WalletEventListener) {
        runOnMain {
            if (listeners.none { it.get() === listener }) listeners.add(WeakReference(listener))
        }
    }

    @JvmStatic
    fun unregister(listener: WalletEventListener) {
        runOnMain { listeners.removeAll { it.get() == null || it.get() === listener } }
    }

    /** Registering an event announces it: the event is posted. */
    @JvmStatic fun register(event: WalletEvent) = post(event)

    @JvmStatic fun addListener(listener: WalletEventListener) = register(listener)
    @JvmStatic fun removeListener(listener: WalletEventListener) = unregister(listener)
    @JvmStatic fun addEventObserver(listener: WalletEventListener) = register(listener)
    @JvmStatic fun registerEventListener(listener: WalletEventListener) = register(listener)
    @JvmStatic fun unregisterEventListener(listener: WalletEventListener) = unregister(listener)

    /** A screen holder that listens for events is registered; others need nothing. */
    @JvmStatic
    fun prepareAccount(holder: Any) {
        if (holder is WalletEventListener) register(holder)
    }

    /**
     * Delivers [event] on the main thread: a [WalletEvent] to every listener, a Runnable or
     * function is run.
     */
    @JvmStatic
    fun post(event: Any) {
        runOnMain {
            when (event) {
                is WalletEvent -> {
                    if (event is WalletUnlockedEvent) unlocked = true
                    val live = ArrayList<WalletEventListener>()
                    val it = listeners.iterator()
                    while (it.hasNext()) {
                        val listener = it.next().get()
                        if (listener == null) it.remove() else live.add(listener)
                    }
                    for (listener in live) listener.onWalletEvent(event)
                }
                is Runnable -> event.run()
                is Function0<*> -> event.invoke()
                else -> Log.w(TAG, "nothing handles ${event.javaClass.name}")
            }
        }
    }

    @JvmStatic fun dispatch(event: Any) = post(event)
    @JvmStatic fun postEvent(event: Any) = post(event)
    @JvmStatic fun publishEvent(event: Any) = post(event)
    @JvmStatic fun emit(event: Any) = post(event)
    @JvmStatic fun send(event: Any) = post(event)
    @JvmStatic fun call(event: Any) = post(event)
    @JvmStatic fun notifyEvent(event: Any) = post(event)
    @JvmStatic fun submit(event: Any) = post(event)
    @JvmStatic fun handleScreen(event: Any) = post(event)
    @JvmStatic fun configure(event: Any) = post(event)
    @JvmStatic fun init(event: Any) = post(event)

    // ---- SDK updates ----

    @JvmStatic
    fun subscribe(type: Class<out ApiUpdate>, listener: PayUpdateListener) {
        subscribers.getOrPut(type) { LinkedHashSet() }.add(listener)
    }

    @JvmStatic
    fun unsubscribe(type: Class<out ApiUpdate>, listener: PayUpdateListener) {
        subscribers[type]?.remove(listener)
    }

    init {
        subscribe(ApiUpdate::class.java, WalletUpdates)
    }

    /** An update pushed by the SDK, as JSON: parsed and handed to the listeners of its class. */
    @JvmStatic
    fun handleUpdate(json: String) {
        val update = try {
            moshi.adapter(ApiUpdate::class.java).fromJson(json)
        } catch (e: Exception) {
            Log.w(TAG, "unreadable update", e)
            null
        } ?: return
        val targets = LinkedHashSet<PayUpdateListener>()
        for ((type, set) in subscribers) if (type.isInstance(update)) targets.addAll(set)
        for (listener in targets) listener.onBridgeUpdate(update)
    }

    private fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    /** Writes JSONObject/JSONArray values as the JSON they hold, and reads them back. */
    private object OrgJsonAdapterFactory : JsonAdapter.Factory {
        override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
            if (type != JSONObject::class.java && type != JSONArray::class.java) return null
            val isObject = type == JSONObject::class.java
            return object : JsonAdapter<Any>() {
                override fun fromJson(reader: JsonReader): Any? {
                    val text = reader.nextSource().use { it.readUtf8() }
                    return if (isObject) JSONObject(text) else JSONArray(text)
                }

                override fun toJson(writer: JsonWriter, value: Any?) {
                    if (value == null) {
                        writer.nullValue()
                    } else {
                        writer.value(Buffer().writeUtf8(value.toString()))
                    }
                }
            }.nullSafe()
        }
    }

    /**
     * BigInteger and BigDecimal, which Moshi leaves to the app: the SDK sends a big integer as the
     * string "bigint:42" (as JsonArgsBuilder writes it), or as a plain number or string.
     */
    private object BigNumberAdapterFactory : JsonAdapter.Factory {
        private const val PREFIX = "bigint:"

        override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
            if (type != BigInteger::class.java && type != BigDecimal::class.java) return null
            val isInteger = type == BigInteger::class.java
            return object : JsonAdapter<Any>() {
                override fun fromJson(reader: JsonReader): Any? {
                    val text = reader.nextString().removePrefix(PREFIX)
                    return if (isInteger) BigInteger(text) else BigDecimal(text)
                }

                override fun toJson(writer: JsonWriter, value: Any?) {
                    if (value is BigInteger) writer.value(PREFIX + value) else writer.value(value.toString())
                }
            }.nullSafe()
        }
    }
}
