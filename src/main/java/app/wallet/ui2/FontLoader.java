package app.wallet.ui2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.Toast;

import java.util.EnumMap;

import account.AccountIds;
import app.display.DisplayConfig;

import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import kotlin.Unit;
import text.TitledText;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import localization.Strings;

/**
 * Fonts and text sizes, plus the small device services the screens share: clipboard copy with its
 * "Copied" toast, haptics, and the shake detector that runs the app listener.
 */
public final class FontLoader {
    private static final EnumMap<FontWeight, Typeface> typefaces = new EnumMap<>(FontWeight.class);

    /** Called when the device is shaken, while a window has set it. */
    public static Function0 appListener;
    public static SensorManager sensorManager;
    public static boolean sensorRegistered;
    public static boolean listening;
    private static long lastShakeAt;
    /** Acceleration, in g, above which a movement counts as a shake. */
    private static final float SHAKE_THRESHOLD_G = 2.7f;

    /** Runs [appListener] when the accelerometer reports a shake, at most once a second. */
    public static final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float gX = event.values[0] / SensorManager.GRAVITY_EARTH;
            float gY = event.values[1] / SensorManager.GRAVITY_EARTH;
            float gZ = event.values[2] / SensorManager.GRAVITY_EARTH;
            double force = Math.sqrt(gX * gX + gY * gY + gZ * gZ);
            long now = System.currentTimeMillis();
            if (force > SHAKE_THRESHOLD_G && now - lastShakeAt > 1000) {
                lastShakeAt = now;
                Function0 listener = appListener;
                if (listener != null) {
                    listener.invoke();
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    private FontLoader() {
    }

    // ---- fonts ----

    /**
     * The fonts that the App Font row offers: the machine's families, each by its regular and its medium family
     * and the name that the row shows. The setting (settings.appFont) keeps the regular family.
     */
    public static final String[][] APP_FONTS = {
            {"sans-serif", "sans-serif-medium", "Sans Serif"},
            {"sans-serif-condensed", "sans-serif-condensed-medium", "Condensed"},
            {"serif", "serif", "Serif"},
            {"monospace", "monospace", "Monospace"},
    };
    /** The rounded font of the balances (settings.roundedBalanceFont): the machine's Rubik Bold, copied into the assets. */
    private static final String ROUNDED_BALANCE_FONT = "fonts/rounded_balance.ttf";

    /** The app font that the settings keep, as a row of APP_FONTS (the first when none is kept). */
    public static String[] appFont() {
        Object kept = stored("settings.appFont");
        for (String[] font : APP_FONTS) {
            if (font[0].equals(kept)) {
                return font;
            }
        }
        return APP_FONTS[0];
    }

    /** The value that the settings keep under key (null before the storage is set). */
    private static Object stored(String key) {
        return AccountIds.globalStorageProvider != null ? AccountIds.globalStorageProvider.get(key) : null;
    }

    /** The typeface of [weight], in the app font that the settings keep; the balances' in the rounded font when set. */
    public static Typeface getTypeface(FontWeight weight) {
        Typeface typeface = typefaces.get(weight);
        if (typeface == null) {
            if (weight == FontWeight.Balance && Boolean.TRUE.equals(stored("settings.roundedBalanceFont"))) {
                typeface = Typeface.createFromAsset(DisplayConfig.getApplicationContext().getAssets(), ROUNDED_BALANCE_FONT);
            } else {
                String[] font = appFont();
                typeface = Typeface.create(weight.family.endsWith("-medium") ? font[1] : font[0], weight.style);
            }
            typefaces.put(weight, typeface);
        }
        return typeface;
    }

    public static Typeface load(FontWeight weight) {
        return getTypeface(weight);
    }

    public static Typeface typeface(FontWeight weight) {
        return getTypeface(weight);
    }

    /** Counts the reloads: a screen's theme refresh sets the fonts on its views again when it changed. */
    public static int version;

    /** Forgets the loaded typefaces, so the next use loads them again from the settings (after a font change). */
    public static void reloadFonts(Context context) {
        typefaces.clear();
        version++;
    }

    /** Loads every typeface ahead of use. */
    public static void prepare(Context context) {
        for (FontWeight weight : FontWeight.values()) {
            getTypeface(weight);
        }
    }

    /** A text size in sp, scaled by the app's text scale. */
    public static float scaledSize(float sp) {
        return FontScale.adjust(sp);
    }

    public static float sp(float sp) { return scaledSize(sp); }
    public static float load(float sp) { return scaledSize(sp); }
    public static float ofSize(float sp) { return scaledSize(sp); }
    public static float scale(float sp) { return scaledSize(sp); }
    public static float scaleFont(float sp) { return scaledSize(sp); }
    public static float scaled(float sp) { return scaledSize(sp); }
    public static float scaledFontSize(float sp) { return scaledSize(sp); }
    public static float spToPx(float sp) { return scaledSize(sp); }
    public static float textSize(float sp) { return scaledSize(sp); }
    public static float fontSize(float sp) { return scaledSize(sp); }

    /** [dp] in pixels. */
    public static float dp(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    // ---- clipboard ----

    /** Puts [text] on the clipboard; false when there is no clipboard service. */
    public static boolean copyToClipboard(Context context, String label, String text) {
        Object service = context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (!(service instanceof ClipboardManager)) {
            return false;
        }
        ((ClipboardManager) service).setPrimaryClip(ClipData.newPlainText(label, text));
        return true;
    }

    public static boolean copyText(Context context, String label, String text) {
        return copyToClipboard(context, label, text);
    }

    /** Tells the user the text was copied. Android 13 and later show their own notice. */
    public static void showCopiedToast(Context context) {
        if (Build.VERSION.SDK_INT < 33) {
            Toast.makeText(context, Strings.localized("Copied"), Toast.LENGTH_SHORT).show();
        }
        vibrate(context);
    }

    public static void markCopied(Context context) {
        showCopiedToast(context);
    }

    /** The text shown where a value is not known yet. */
    public static String placeholderText(Context context) {
        return "—";
    }

    // ---- haptics ----

    /** A short tick of the vibrator. */
    public static void vibrate(Context context) {
        Object service = context.getSystemService(Context.VIBRATOR_SERVICE);
        if (!(service instanceof Vibrator) || !((Vibrator) service).hasVibrator()) {
            return;
        }
        Vibrator vibrator = (Vibrator) service;
        if (Build.VERSION.SDK_INT >= 29) {
            vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK));
        } else if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(20);
        }
    }

    public static void performHapticFeedback(Context context) {
        vibrate(context);
    }

    /** Plays [type] on [view]. */
    public static void performHaptic(View view, HapticType type) {
        int constant = type != null ? type.feedbackConstant : HapticFeedbackConstants.KEYBOARD_TAP;
        view.performHapticFeedback(constant);
    }

    /**
     * The warning shown before connecting a dapp whose address could not be verified: the dapp's
     * host is a link that runs onOpen (which opens the dapp's site).
     */
    public static TitledText build(String url, Runnable onOpen) {
        String host = url != null ? Uri.parse(url).getHost() : null;
        return buildWarning(host != null ? host : String.valueOf(url), () -> {
            onOpen.run();
            return Unit.INSTANCE;
        });
    }

    /**
     * The warning about a request from a site whose address could not be verified: the title, and
     * a text naming the host, which is a link that runs onOpen.
     */
    public static TitledText buildWarning(String host, Function0 onOpen) {
        SpannableStringBuilder text = new SpannableStringBuilder(Strings.localize("This request comes from a site whose address could not be verified:"));
        text.append(' ');
        int start = text.length();
        text.append(host != null ? host : "");
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onOpen.invoke();
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append(". ").append(Strings.localize("Continue only if you trust it."));
        return new TitledText(Strings.localize("Unverified Source"), text);
    }
    /** Makes the account the current one from a screen; a locked vault asks for its passcode first. */
    public static void selectAccount(app.nav.BaseScreenController screen, app.torrerel.air.walletcore.models.MAccount account) {
        app.vault.unlock.VaultUnlockHelper.activateAccount(screen.getContext(), screen.getNavigationActivity(), account, false, null, null);
    }

    /**
     * Makes the account the current one; force activates it again even when it is current. onDone
     * (may be null) runs once it is active.
     */
    public static void openAccount(app.nav.NavigationActivity activity, app.torrerel.air.walletcore.models.MAccount account, boolean force, Function0 onDone) {
        app.vault.unlock.VaultUnlockHelper.activateAccount(activity, activity, account, force, onDone, null);
    }

    /**
     * Removes the accounts from index first on, one after another (the caller puts the current one
     * last): the SDK forgets each (removeAccount), then DispatchCallback kind 17 drops what the app
     * keeps of it. Once the last is gone the open account stays (or the first one left opens), or, with none left, the app
     * starts over on the intro. A failed removal stops there.
     */
    public static void showAccounts(int first, java.util.List<app.torrerel.air.walletcore.models.MAccount> accounts, app.nav.NavigationActivity activity) {
        if (first >= accounts.size()) {
            String[] left = account.AccountIds.accountIds(null);
            if (left.length != 0) {
                // The open wallet stays when it was not removed; else the first one left opens.
                String open = java.util.Arrays.asList(left).contains(account.AccountIds.getCurrentId()) ? account.AccountIds.getCurrentId() : left[0];
                openAccount(activity, new app.torrerel.air.walletcore.models.MAccount(open, account.AccountIds.readJson(open)), true, null);
                return;
            }
            com.facebook.imagepipeline.nativecode.b_2.h(startup.AppScreen.INTRO);
            app.enummap.ActivityRef root = app.enummap.ActivityRef.current != null ? app.enummap.ActivityRef.current.get() : null;
            if (root != null) {
                root.restart();
            }
            return;
        }
        String accountId = accounts.get(first).accountId;
        String args = "[" + org.json.JSONObject.quote(accountId) + "]";
        callbacks.ActionCallback next = (removed, error) -> {
            if (error == null) {
                showAccounts(first + 1, accounts, activity);
            }
            return Unit.INSTANCE;
        };
        app.animation2.DispatchCallback removal = new app.animation2.DispatchCallback(17, accountId, next);
        // The page answers the JSON of a boolean (or an error): kind 17 takes it as a Boolean.
        app.wallet.ApiBridge.connection.call("removeAccount", args, (Function2<Object, Object, Object>) (json, error) ->
                removal.invoke(error == null ? app.wallet.RpcCall.parse((String) json, Boolean.class) : null, error));
    }

    /**
     * Switches to the account picked in the account selector (a locked vault asks for its passcode
     * first); once it is active the selector marks it and closes.
     */
    public static void runAccountAction(accountview.IconMenuItem selector, app.torrerel.air.walletcore.models.MAccount account) {
        app.vault.unlock.VaultUnlockHelper.activateAccount(selector.getContext(), selector.getNavigationActivity(), account, false, () -> {
            selector.onAccountChanged(account);
            return kotlin.Unit.INSTANCE;
        }, null);
    }

    /** Switches to the account from the activity, as openAccount does without forcing. */
    public static void runActivityAccountAction(app.nav.NavigationActivity activity, app.torrerel.air.walletcore.models.MAccount account) {
        openAccount(activity, account, false, null);
    }

    /**
     * The names of the wallets with these ids, each in bold markdown, joined by commas: the text of
     * the warning before they are removed. Wallets without a stored name are left out.
     */
    public static String formatNames(java.util.List accountIds) {
        StringBuilder names = new StringBuilder();
        for (Object accountId : accountIds) {
            String name = account.AccountIds.getAccountName((String) accountId);
            if (name == null || name.isEmpty()) {
                continue;
            }
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append("**").append(name).append("**");
        }
        return names.toString();
    }
}
