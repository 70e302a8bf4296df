package host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.startup.InitializationProvider;
import app.torrerel.air.airasframework.MainWindow;
import components.SafetyRuleCheckBox;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The host's part of a start, as Android does it, and a user's look at the window and taps on it. */
public final class Host {
    private Host() {
    }

    /**
     * Starts the provider that the manifest declares (androidx.startup, which sets WorkManager up), then the
     * launcher activity, and lets the SDK page load.
     */
    public static ActivityController<MainWindow> launch() {
        // A start is a new process: no SDK page is left from a run before (one that a failed test left open).
        app.wallet.ApiBridge.release();
        Robolectric.setupContentProvider(InitializationProvider.class, "com.tonorganizationae.wallet.androidx-startup");
        // Robolectric's device has a fingerprint, which a passcode setup offers: the host's has none unless a test gives it one.
        ((org.robolectric.shadows.ShadowBiometricManager) org.robolectric.shadow.api.Shadow.extract(org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.hardware.biometrics.BiometricManager.class))).setCanAuthenticate(false);
        // The device's key store, which Robolectric lacks.
        AndroidKeyStore.install();
        ActivityController<MainWindow> window = Robolectric.buildActivity(MainWindow.class).setup();
        idle();
        return window;
    }

    /** Runs what the main looper has due, the SDK page's load included. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SdkWebViewShadow.LOAD_MS));
    }

    /** Lets time go by on the main looper, as a user waits. */
    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Types digits on the keyboard: each goes, as a key press, to the view that has focus. */
    public static void type(View root, String digits) {
        for (char digit : digits.toCharArray()) {
            int key = KeyEvent.KEYCODE_0 + (digit - '0');
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        idle();
    }

    /** Types text on the soft keyboard: each key commits its character into the view that has focus, as the keyboard does. */
    public static void typeText(View root, String text) {
        for (char key : text.toCharArray()) {
            root.findFocus().onCreateInputConnection(new android.view.inputmethod.EditorInfo()).commitText(String.valueOf(key), 1);
            idle();
        }
    }

    /**
     * Creates a new wallet from the intro, by CreateWalletTest's steps: its words (newWalletWords), the
     * check of the three words asked for, and the wallet opened (its tabs Wallet / Explore / Settings).
     */
    public static void createWallet(View root) {
        List<String> words = newWalletWords(root);
        tap(root, "Let's Check!");
        checkWords(root, words);
        idleFor(1500);
        waitFor(root, "Open Wallet");
        tap(root, "Open Wallet");
        idleFor(500);
        waitFor(root, "Explore");
    }

    /** Answers the word check shown by the new wallet's words: each asked word among its own question's options; how many were asked. */
    public static int checkWords(View root, List<String> words) {
        // Each question's own options follow its "N." label (two questions may offer the same word).
        List<TextView> labels = views(root, TextView.class);
        int asked = 0;
        for (int i = 0; i < labels.size(); i++) {
            String text = labels.get(i).getText().toString().trim();
            if (text.matches("\\d+\\.")) {
                String word = words.get(Integer.parseInt(text.substring(0, text.length() - 1)) - 1);
                View option = labels.subList(i + 1, labels.size()).stream().filter(label -> label.getText().toString().trim().equals(word)).findFirst().get();
                tappable(option).performClick();
                idle();
                asked++;
            }
        }
        return asked;
    }

    /** The texts on screen, trimmed, in the order of the view tree. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /** The view, or the nearest of its parents that takes taps. */
    public static View tappable(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Long-presses the Settings tab, which opens the tabs' wallet menu. */
    public static void longPressSettings(View root) {
        View tab = view(root, "Settings");
        while (!tab.isLongClickable()) {
            tab = (View) tab.getParent();
        }
        tab.performLongClick();
        idleFor(500);
    }

    /** The import's word screen from the Settings tab's long press: its Add Wallet, 12 Secret Words, the passcode. */
    public static void wordScreenFromTheTabsMenu(View root) {
        longPressSettings(root);
        tapShown(root, "Add Wallet");
        idleFor(1000);
        tap(root, "12 Secret Words");
        tapDigits(root, "2580");
    }

    /** A second wallet (the zero words) imported by its 12 words from the Settings tab's long press (its Add Wallet). */
    public static void importFromTheTabsMenu(View root) throws Exception {
        wordScreenFromTheTabsMenu(root);
        typeWords(root, org.bitcoinj.crypto.MnemonicCode.INSTANCE.toMnemonic(new byte[16]));
        tap(root, "Continue");
    }

    /** Taps the view that shows text, or the nearest of its parents that takes taps. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        // A list shows only the rows that fit the window: a user scrolls to the one further down.
        for (androidx.recyclerview.widget.RecyclerView list : views(root, androidx.recyclerview.widget.RecyclerView.class)) {
            while (view == null && list.canScrollVertically(1)) {
                list.scrollBy(0, list.getHeight() / 2);
                idle();
                view = find(root, text);
            }
        }
        if (view == null) {
            // A screen that work off the main looper fills may come late under load: a user waits for it.
            waitUntil(() -> find(root, text) != null);
            view = find(root, text);
            org.junit.Assert.assertNotNull(text + " not among " + texts(root), view);
        }
        tappable(view).performClick();
        idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Imports a wallet by its 12 secret words from the intro, by ImportWalletTest's steps: agrees, picks the 12
     * words, types them into the word fields, sets and confirms the passcode 2580 and opens the wallet.
     */
    public static void importWallet(View root, List<String> words) {
        tap(root, "I agree to use the wallet responsibly");
        tap(root, "Import Existing Wallet");
        tap(root, "12 Secret Words");
        idleFor(1000);
        tap(root, "12 Words");
        List<android.widget.EditText> fields = new ArrayList<>();
        editTexts(root, fields);
        for (int i = 0; i < words.size(); i++) {
            fields.get(i).requestFocus();
            fields.get(i).setText(words.get(i));
        }
        idle();
        tap(root, "Continue");
        idleFor(1500);
        waitFor(root, "Set a Passcode");
        type(root, "2580");
        type(root, "2580");
        idleFor(1500);
        waitFor(root, "Open Wallet");
        tap(root, "Open Wallet");
        idleFor(500);
        waitFor(root, "Explore");
    }

    /**
     * Taps digits on a numpad shown (the lock screen's, a sheet's), then waits for the check. Each key is the
     * last view that shows the digit: the numpad is drawn over the screens below, whose amounts may show it too.
     */
    public static void tapDigits(View root, String digits) {
        for (char digit : digits.toCharArray()) {
            View key = null;
            for (TextView text : views(root, TextView.class)) {
                key = text.getText().toString().trim().equals(String.valueOf(digit)) ? text : key;
            }
            tappable(key).performClick();
            idle();
        }
        idleFor(1500);
    }

    /** Taps digits on a numpad shown, as tapDigits, by a finger where each key is drawn (tapAt), then waits for the check. */
    public static void tapDigitsAt(View root, String digits) {
        for (char digit : digits.toCharArray()) {
            View key = null;
            for (TextView text : views(root, TextView.class)) {
                key = text.getText().toString().trim().equals(String.valueOf(digit)) ? text : key;
            }
            tapAt(root, key);
        }
        idleFor(1500);
    }

    /** Starts the launcher activity again over the same storage, as after the process was killed. */
    public static ActivityController<MainWindow> relaunch(ActivityController<MainWindow> window) {
        window.pause().stop().destroy();
        dapp.DAppListeners.listeners.clear(); // a new process: no vault is unlocked yet
        ActivityController<MainWindow> again = Robolectric.buildActivity(MainWindow.class).setup();
        idleFor(1500);
        return again;
    }

    private static void editTexts(View view, List<android.widget.EditText> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof android.widget.EditText) {
            found.add((android.widget.EditText) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                editTexts(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** The window drawn over its white background (the theme's windowBackground), as the device shows it. */
    public static android.graphics.Bitmap drawWindow(View root) {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        canvas.drawColor(android.graphics.Color.WHITE);
        root.draw(canvas);
        return bitmap;
    }

    /** Draws the window into a PNG file, as a screenshot (with Robolectric's native graphics); the window as drawn. */
    public static android.graphics.Bitmap screenshot(View root, String path) {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (java.io.OutputStream out = new java.io.FileOutputStream(path)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return bitmap;
    }

    /**
     * Scrolls the lists on screen down, half a screen at a time, until a view shows the text, as a user looks for a row;
     * rows that work off the main looper fills (the activity's next page) may come late: a user scrolls on and waits.
     */
    public static void scrollTo(View root, String text) {
        waitUntil(() -> {
            if (find(root, text) != null) {
                return true;
            }
            scrollLists(root);
            return false;
        });
    }

    private static void scrollLists(View view) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView && view.isShown()) {
            view.scrollBy(0, view.getHeight() / 2);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollLists(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The view that shows the text, or null. */
    public static View view(View root, String text) {
        return find(root, text);
    }

    /**
     * From the intro to a new wallet's 24 secret words, by CreateWalletTest's steps: agrees, creates, sets
     * and confirms the passcode 2580, checks the three safety rules and goes to the words, which it returns.
     */
    public static List<String> newWalletWords(View root) {
        tap(root, "I agree to use the wallet responsibly");
        tap(root, "Create New Wallet");
        idleFor(1500);
        waitFor(root, "Set a Passcode");
        type(root, "2580");
        type(root, "2580");
        idleFor(1500);
        waitUntil(() -> views(root, SafetyRuleCheckBox.class).size() == 3);
        for (SafetyRuleCheckBox rule : views(root, SafetyRuleCheckBox.class)) {
            rule.performClick();
        }
        tap(root, "Go to Words");
        idleFor(1500);
        waitFor(root, "13.\n14.\n15.\n16.\n17.\n18.\n19.\n20.\n21.\n22.\n23.\n24.");
        List<String> texts = texts(root);
        int first = texts.indexOf("1.\n2.\n3.\n4.\n5.\n6.\n7.\n8.\n9.\n10.\n11.\n12.") + 1;
        int second = texts.indexOf("13.\n14.\n15.\n16.\n17.\n18.\n19.\n20.\n21.\n22.\n23.\n24.") + 1;
        return Arrays.asList((texts.get(first) + "\n" + texts.get(second)).split("\n"));
    }

    /** The shown views of a type, in the order of the view tree. */
    public static <T extends View> List<T> views(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE && type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The first view of the type in the window (in the order of the view tree), or null. */
    public static <T extends View> T view(View root, Class<T> type) {
        List<T> found = views(root, type);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Taps the shown view (visible, as are its parents) that shows the text, as tap does. */
    public static void tapShown(View root, String text) {
        View view = root;
        while (view != null && !(view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text))) {
            View next = null;
            for (int i = 0; view instanceof ViewGroup && next == null && i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && texts(child).contains(text)) {
                    next = child;
                }
            }
            view = next;
        }
        tappable(view).performClick();
        idle();
    }

    /** Writes the network stand-in's file (see stubs/sdk/Network.java) and names it for the next launch. */
    public static void network(String json) throws java.io.IOException {
        java.io.File file = java.io.File.createTempFile("network", ".json");
        file.deleteOnExit();
        java.nio.file.Files.write(file.toPath(), json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        System.setProperty("network", file.getPath());
    }

    /**
     * Takes a screenshot of the window as the system reports one (API 34 on): the activity's screen capture
     * observer is told, and it calls the callbacks that the app registered.
     */
    public static void screenshot(android.app.Activity activity) throws ReflectiveOperationException {
        java.lang.reflect.Field handler = android.app.Activity.class.getDeclaredField("mScreenCaptureCallbackHandler");
        handler.setAccessible(true);
        java.lang.reflect.Field observer = handler.getType().getDeclaredField("mObserver");
        observer.setAccessible(true);
        Object captured = observer.get(handler.get(activity));
        java.lang.reflect.Method onScreenCaptured = captured.getClass().getMethod("onScreenCaptured");
        onScreenCaptured.setAccessible(true);
        onScreenCaptured.invoke(captured);
        idle();
    }

    /** Opens Security from the Settings tab, behind the passcode 2580 (the one that createWallet and importWallet set). */
    public static void openSecurity(View root) {
        tap(root, "Settings");
        tap(root, "Security");
        tapDigits(root, "2580");
    }

    private static int widgetIds;

    /**
     * The launcher places a widget of the provider, as Android's does: it reads the provider's appwidget-provider
     * file (the receiver's meta-data in the manifest), binds a new widget id to the provider (AppWidgetManager's
     * shadow), and starts the provider's setup activity with that id.
     */
    public static ActivityController<? extends android.app.Activity> placeWidget(Class<? extends android.appwidget.AppWidgetProvider> provider) throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.ComponentName name = new android.content.ComponentName(app, provider);
        android.os.Bundle meta = app.getPackageManager().getReceiverInfo(name, android.content.pm.PackageManager.GET_META_DATA).metaData;
        android.content.res.XmlResourceParser xml = app.getResources().getXml(meta.getInt(android.appwidget.AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
        while (xml.next() != org.xmlpull.v1.XmlPullParser.START_TAG) {
        }
        android.appwidget.AppWidgetProviderInfo info = new android.appwidget.AppWidgetProviderInfo();
        info.provider = name;
        info.configure = new android.content.ComponentName(app, xml.getAttributeValue("http://schemas.android.com/apk/res/android", "configure"));
        android.appwidget.AppWidgetManager manager = android.appwidget.AppWidgetManager.getInstance(app);
        shadowOf(manager).addInstalledProvider(info);
        int id = ++widgetIds;
        shadowOf(manager).bindAppWidgetId(id, name);
        android.content.Intent intent = new android.content.Intent(android.appwidget.AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setComponent(info.configure).putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        ActivityController<? extends android.app.Activity> setup =
                Robolectric.buildActivity(Class.forName(info.configure.getClassName()).asSubclass(android.app.Activity.class), intent).setup();
        idle();
        return setup;
    }

    /** The texts that the launcher shows for the widget (none: an empty list, as for a widget not drawn yet). */
    public static List<String> widgetTexts(int widgetId) {
        View view = shadowOf(android.appwidget.AppWidgetManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication())).getViewFor(widgetId);
        return view == null ? new ArrayList<>() : texts(view);
    }

    /** Taps the last view that shows the text: the one drawn on top (a sheet or a page over the home), as tap does. */
    public static void tapLast(View root, String text) {
        // A sheet that work off the main looper fills may come late under load: a user waits for it.
        waitUntil(() -> find(root, text) != null);
        View view = null;
        for (TextView shown : views(root, TextView.class)) {
            view = shown.getText().toString().trim().equals(text) ? shown : view;
        }
        tappable(view).performClick();
        idle();
    }

    /** Picks 12 words on the import's screen and types them into its word fields. */
    public static void typeWords(View root, List<String> words) {
        tap(root, "12 Words");
        List<android.widget.EditText> fields = views(root, android.widget.EditText.class);
        for (int i = 0; i < words.size(); i++) {
            fields.get(i).setText(words.get(i));
        }
    }

    /** Waits, as a user does, until a text shows (a result may come from work off the main looper), 10 s at most. */
    public static void waitFor(View root, String text) {
        waitUntil(() -> texts(root).contains(text));
    }

    /**
     * Waits, as a user does, until what is on screen is done (a result may come from work off the main looper): 10 s
     * of the looper's clock, then up to 10 s more of real time on a slow machine.
     */
    public static void waitUntil(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            idleFor(i < 100 ? 100 : 10);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the app again by a link (the window before destroyed): locked, as a stored wallet starts; opened by its passcode 2580. */
    public static ActivityController<MainWindow> startBy(ActivityController<MainWindow> window, String link) {
        window.pause().stop().destroy();
        ActivityController<MainWindow> started = Robolectric.buildActivity(MainWindow.class,
                new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(link))).setup();
        idleFor(1500);
        View root = started.get().getWindow().getDecorView();
        org.junit.Assert.assertTrue(texts(root).toString(), texts(root).contains("Enter Passcode"));
        tapDigits(root, "2580");
        return started;
    }

    /**
     * Whether the view shows in the window as itself: where it draws opaque pixels on its own, the window as drawn
     * shows them too (not covered, transparent, or drawn by nobody).
     */
    public static boolean drawn(View root, View view) {
        android.graphics.Bitmap window = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(window));
        android.graphics.Bitmap own = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(own));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int opaque = 0;
        int same = 0;
        for (int x = 0; x < own.getWidth(); x++) {
            for (int y = 0; y < own.getHeight(); y++) {
                int pixel = own.getPixel(x, y);
                if (android.graphics.Color.alpha(pixel) == 255) {
                    opaque++;
                    int shown = at[0] + x < window.getWidth() && at[1] + y < window.getHeight() ? window.getPixel(at[0] + x, at[1] + y) : 0;
                    same += Math.abs(android.graphics.Color.red(pixel) - android.graphics.Color.red(shown)) + Math.abs(android.graphics.Color.green(pixel) - android.graphics.Color.green(shown))
                            + Math.abs(android.graphics.Color.blue(pixel) - android.graphics.Color.blue(shown)) < 48 ? 1 : 0;
                }
            }
        }
        return opaque > 0 && same * 10 >= opaque * 9;
    }

    /** A finger's tap at the middle of the view where it is drawn: the window hands the touch to whatever lies there. */
    public static void tapAt(View root, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        tapAt(root, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    /** A finger held on the middle of the view where it is drawn, past the long-press time, and lifted. */
    public static void holdAt(View root, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long time = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        idleFor(android.view.ViewConfiguration.getLongPressTimeout() + 100);
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 600, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idleFor(500);
    }

    /** A finger put on the middle of the view, moved by dp (down when positive) and lifted. */
    public static void drag(View root, View view, int dp) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        float to = y + dp * root.getResources().getDisplayMetrics().density;
        long time = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_MOVE, x, (y + to) / 2, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 100, android.view.MotionEvent.ACTION_UP, x, to, 0));
        idleFor(500);
    }

    /** A finger's tap on the middle of a part of a text (a link in it), where the part is drawn. */
    public static void tapAt(View root, TextView view, String part) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        android.text.Layout layout = view.getLayout();
        int middle = view.getText().toString().indexOf(part) + part.length() / 2;
        int line = layout.getLineForOffset(middle);
        tapAt(root, at[0] + view.getTotalPaddingLeft() + layout.getPrimaryHorizontal(middle),
                at[1] + view.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f);
    }

    private static void tapAt(View root, float x, float y) {
        long time = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
