package app.torrerel.air.airasframework

import android.content.Context
import android.content.Intent
import app.links.UrlSource
import android.content.res.Configuration
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.view.MotionEvent
import account.AccountIds
import cb.IdleTimerTask
import app.wallet.ui2.FontLoader
import app.dapp.ui.LayoutChangeHandler
import app.core.AutoLock
import app.core.DensityUtils
import app.core.IdleTimer
import app.core.LocaleRefresher
import windows.MainWindowAction
import app.wallet.ApiBridge
import app.core2.ActionConfig
import app.core2.PopupAnimatorUpdater
import app.core2.PrefsHolder
import runtime.LazyHolder
import app.enummap.ActivityRef
import app.enummap.ActivityRefAction
import app.refs.WeakActivityHolder
import app.nav.NavigationActivity
import app.nav.NavigationController
import app.nav.SheetConfig
import localization.Strings
import logging.LogCategory
import logging.Logger2
import app.display.DisplayConfig
import java.util.Timer

/**
 * Activity that holds one share of ApiBridge.referenceCount while open, but only if storage was
 * available when it was created.
 */
class MainWindow : NavigationActivity() {

    companion object {
        const val NONE = 0
    }

    @JvmField val rootViewLazy = LazyHolder(MainWindowAction(this, 1))

    /**
     * Both timestamps start at 0, so the first pause and the first touch always pass their
     * throttle checks.
     */
    var lastPauseCheckTime = NONE.toLong()
    var lastTouchTime = NONE.toLong()

    /**
     * True only when onCreate incremented ApiBridge.referenceCount, so onDestroy never decrements
     * a share this window did not take.
     */
    var holdsSession = false

    /** True while the launch splash is kept on screen (SplashAnimationStarter); its exit animation clears it. */
    @JvmField
    var showSplash = false

    /** Set when the content must be rebuilt on the next resume; TaskRunner kind 24 clears it. */
    @JvmField
    var needsRefresh = false

    override fun createRootNavigation(): NavigationController {
        val navigation = NavigationController(this, SheetConfig())
        navigation.setRoot(rootViewLazy.value as ActivityRef)
        return navigation
    }

    fun reloadContent(refresh: Boolean) {
        val rootView = rootViewLazy.value as ActivityRef
        rootView.pendingContent = null
        rootView.contentView().post(ActivityRefAction(rootView, 0))
        ApiBridge.connect(applicationContext, navigationContainer, refresh, true, MainWindowAction(this, 2))
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val currentTime = System.currentTimeMillis()
        // Restart the idle timer at most once every 5 seconds
        if (currentTime >= lastTouchTime + 5000) {
            lastTouchTime = currentTime
            AutoLock.start(null) // a touch: the app lock's time counts from now
            // Cancel the old timer even when timeoutSeconds is null, so a stale timer cannot fire
            // after a touch.
            IdleTimer.timer?.cancel()
            val timeout = IdleTimer.timeoutSeconds
            if (timeout != null) {
                IdleTimer.timer = Timer()
                IdleTimer.startTime = System.currentTimeMillis()
                // Seconds to milliseconds, e.g. 300 s schedules the task after 300000 ms.
                IdleTimer.timer?.schedule(IdleTimerTask(), timeout.toInt() * 1000L)
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (AccountIds.globalStorageProvider != null) {
            // The override is set again only for a supported language; otherwise it stays null.
            AccountIds.languageOverride = null
            val language = AccountIds.languageCode()
            if (Strings.isLanguageSupported(this, language)) {
                WeakActivityHolder.reference?.get()?.refreshContent()
                PrefsHolder.sharedPreferences.edit().apply {
                    putString("language", language)
                    apply()
                }

                AccountIds.globalStorageProvider!!.put(NONE, language, "settings.langCode")

                AccountIds.languageOverride = language
                PopupAnimatorUpdater.refresh(this)
                LocaleRefresher.refresh(applicationContext)
                applyTheme()
                return
            }
            // Unsupported language: nothing is saved, but locale and theme are still refreshed.
            LocaleRefresher.refresh(applicationContext)
            applyTheme()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger2.log(LogCategory.AIR_APPLICATION, "MainWindow Created")

        super.onCreate(savedInstanceState)

        wideScreenMode = isWideScreen()
        // 31 dp converted to pixels in wide-screen mode, otherwise no margin.
        ActionConfig.wideScreenMargin = if (wideScreenMode) DensityUtils.toPx(31) else NONE

        navigationContainer.addOnLayoutChangeListener(LayoutChangeHandler(5, this))

        if (AccountIds.globalStorageProvider != null) {
            // A link that opened the app waits for the start (its account is picked by it) and the unlock.
            openLink(intent)
            LocaleRefresher.refresh(applicationContext)
            ApiBridge.referenceCount++
            holdsSession = true
            reloadContent(false)
            IdleTimer.timeoutSeconds = AccountIds.currentAccount().idleTimeout
            AutoLock.locked = false // a new window shows no lock screen yet: its start locks it where the wallet is locked
            AutoLock.start(null)
            FontLoader.appListener = MainWindowAction(this, 0)
            v9.DappSession.listen(this) // the dapps' requests show in this window's sheets
        }
    }

    /** A link opened while the window is open (it is the task's single one). */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        openLink(intent)
    }

    /** Hands the link of a VIEW intent (the manifest's filters), or the action of a tap on the actions widget, to the root screen. */
    private fun openLink(intent: Intent?) {
        intent?.getStringExtra("action")?.let { (rootViewLazy.value as ActivityRef).handleAction(it) }
        val link = intent?.takeIf { it.action == Intent.ACTION_VIEW }?.dataString ?: return
        (rootViewLazy.value as ActivityRef).handleUrl(link, UrlSource.OS_EXTERNAL)
    }

    override fun onDestroy() {
        super.onDestroy()

        FontLoader.appListener = null
        // The window's screens go with it: its tabs hear the wallet's events no more (and post no toasts).
        navStack.forEach { it.dispose() }
        if (holdsSession) {
            holdsSession = false
            ApiBridge.referenceCount--
            if (ApiBridge.referenceCount == NONE) {
                ApiBridge.release()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (AccountIds.isSensorsEnabled() && FontLoader.sensorRegistered) {
            FontLoader.sensorManager?.unregisterListener(FontLoader.sensorListener)
            FontLoader.sensorRegistered = false
        }

        val currentTime = System.currentTimeMillis()
        // Refresh at most once per minute (60000 ms).
        if ((currentTime - lastPauseCheckTime) > 60 * 1000) {
            lastPauseCheckTime = currentTime
            PopupAnimatorUpdater.refresh(applicationContext)
        }
    }

    override fun onResume() {
        super.onResume()
        AutoLock.resume()

        // appListener is set only by onCreate when storage exists, so no sensor is registered
        // without it.
        if (AccountIds.isSensorsEnabled() && !FontLoader.sensorRegistered && FontLoader.appListener != null) {
            FontLoader.sensorManager = DisplayConfig.applicationContext.getSystemService(Context.SENSOR_SERVICE) as? SensorManager?
            val sensor = FontLoader.sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            // With no accelerometer, sensorRegistered stays false and the next resume tries again.
            if (sensor != null) {
                FontLoader.sensorManager?.registerListener(FontLoader.sensorListener, sensor, SensorManager.SENSOR_DELAY_UI)
                FontLoader.sensorRegistered = true
            }
        }
    }
}
