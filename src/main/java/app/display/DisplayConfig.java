/*
 * Keeps display settings in static fields shared across the app. initialize must run first: it
 * stores the application context and sets density, and getApplicationContext throws until then.
 * The item margin and the compact flag are each computed once, on first read, from their
 * factories. Icon size and row height follow from the compact flag.
 */
package app.display;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.functions.ConstantFactory;

import kotlin.jvm.internal.Intrinsics;

public abstract class DisplayConfig {

    public static float density = 1.0f;
    public static Context applicationContext;
    public static final Lazy itemMarginLazy = LazyKt.lazy(new ConstantFactory(26));
    public static final Lazy compactModeLazy = LazyKt.lazy(new ConstantFactory(27));

    public static final String storeName = "wallet.example";

    public static float getRowHeight() {
        // Pads the icon by 12 above and below, so compact mode gives 12 + 40 + 12 = 64 and the
        // normal mode gives 68.
        return 12.0f + getIconSize() + 12.0f;
    }

    public static Context getApplicationContext() {
        Context context = applicationContext;
        if (context != null) {
            return context;
        }
        Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
        return null;
    }

    public static int getIconSize() {
        return isCompact() ? 40 : 44;
    }

    public static int getItemMargin() {
        return ((Number) itemMarginLazy.getValue()).intValue();
    }

    public static boolean isCompact() {
        return (Boolean) compactModeLazy.getValue();
    }


    public static void initialize(Context applicationContext) {
        DisplayConfig.applicationContext = applicationContext;
        // The cast to float comes before the division, so fractions are kept: 480 dpi gives 3.0
        // and 240 dpi gives 1.5.
        density = ((float) applicationContext.getResources().getDisplayMetrics().densityDpi) / 160;
    }
}
