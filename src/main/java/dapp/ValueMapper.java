/*
 * A single one-argument function whose kind, fixed at construction, selects one of many unrelated
 * operations. These include generating JavaScript stubs, unwrapping values, choosing numeric codes
 * from counts, configuring view animations, formatting percentages and persisting settings. Some
 * kinds also touch shared state, namely global storage and the FontLoader sensor fields. Each call
 * casts its argument to the type its kind expects, so a wrong argument type fails with
 * ClassCastException.
 */
package dapp;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import animators.ViewAnimatorBuilder;

import app.wallet.ui2.FontLoader;

import app.display.DisplayConfig;
import app.display.TextFormatUtils;

import interpolation.Interpolators;

import java.util.Arrays;
import java.util.Locale;

import app.ui3.CellHolder;

import kotlin.Pair;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlinx.coroutines.CoroutineDispatcher;
import android.view.animation.PathInterpolator;
import camera.CameraHolder;

import account.AccountIds;
import app.article.web.KeyValueStorage;

public final class ValueMapper implements Function1, functions.ActionCallback {

    public final int kind;

    public ValueMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // defaultResult starts at 6 and is reassigned only by kinds 12, 14 and 17.
        int i = this.kind;
        int defaultResult = 6;
        switch (i) {
            case 0: {
                Pair pair = (Pair) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pair, "<destruct>");
                // Emits one property of a JavaScript object literal. The first pair element
                // becomes the key, and the second becomes the id passed to
                // window._mtwAir_invokeFunc. So ("send", "f1") yields 'send': a function returning
                // a Promise that calls invokeFunc('f1', args, resolve, reject).
                return "\n            '" + ((String) pair.getFirst()) + "': (...args) => {\n                return new Promise((resolve, reject) => window._mtwAir_invokeFunc('" + ((String) pair.getSecond()) + "', args, resolve, reject))\n            },\n            ";
            }

            case 1: {
                Sequence sequence = (Sequence) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sequence, "it");
                return sequence.iterator();
            }

            case 2: {
                return obj;
            }

            case 3: {
                // Kind 3 is a null test and returns true only for a null argument.
                return Boolean.valueOf(obj == null);
            }

            case 4: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((CellHolder) obj, "it");
                return ((CellHolder) obj).cell;
            }

            case 5: {
                return String.valueOf(((Integer) obj).intValue());
            }

            case 6: {
                return String.valueOf(((Integer) obj).intValue());
            }

            case 7: {
                CoroutineContext.Element element = (CoroutineContext.Element) obj;
                // Returns the element itself when it is a CoroutineDispatcher, otherwise null.
                if (!(element instanceof CoroutineDispatcher)) {
                    element = null;
                }
                return (CoroutineDispatcher) element;
            }

            case 8: {
                // Accepts a non-null throwable and discards it.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Throwable) obj, "it");
                return unit;
            }

            case 9: {
                boolean enabled = ((Boolean) obj).booleanValue();
                KeyValueStorage keyValueStorage = AccountIds.globalStorageProvider;
                if (keyValueStorage == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("globalStorageProvider");
                    throw null;
                }
                // The setting is stored first, so it persists even when no sensor is available
                // below.
                keyValueStorage.put(1, Boolean.valueOf(enabled), "settings.isShakeToDebugEnabled");
                SensorEventListener debugBugReportManager = FontLoader.sensorListener;
                if (!enabled) {
                    // The listening flag guards both directions: disabling twice unregisters once,
                    // and enabling while already listening registers nothing more.
                    if (FontLoader.listening) {
                        SensorManager sensorManager = FontLoader.sensorManager;
                        if (sensorManager != null) {
                            sensorManager.unregisterListener(debugBugReportManager);
                        }
                        FontLoader.listening = false;
                    }
                } else {
                    if (!FontLoader.listening && FontLoader.appListener != null) {
                        // "sensor" is the system service name for SensorManager, and type 1 and
                        // rate 2 are Android's accelerometer and UI-rate constants. Registration
                        // happens only when such a sensor exists and appListener is set; otherwise
                        // listening stays false.
                        Object systemService = DisplayConfig.getApplicationContext().getSystemService("sensor");
                        FontLoader.sensorManager = systemService instanceof SensorManager ? (SensorManager) systemService : null;
                        Sensor defaultSensor = FontLoader.sensorManager != null ? FontLoader.sensorManager.getDefaultSensor(1) : null;
                        if (defaultSensor != null) {
                            SensorManager sensorManager2 = FontLoader.sensorManager;
                            if (sensorManager2 != null) {
                                sensorManager2.registerListener(debugBugReportManager, defaultSensor, 2);
                            }
                            FontLoader.listening = true;
                        }
                    }
                }
                return unit;
            }

            case 10: {
                // Ignores the argument and returns the shared CameraHolder instance.
                return CameraHolder.INSTANCE;
            }

            case 11: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((String) obj, "part");
                // Uppercases TextFormatUtils.firstGrapheme of the part using Locale.ROOT, so the
                // result does not depend on the device language.
                return TextFormatUtils.firstGrapheme((String) obj).toUpperCase(Locale.ROOT);
            }

            case 12: {
                // Kinds 12 and 14 map 0 to 1, 1 to 2, and any other count, including negatives, to
                // 6.
                int count = ((Integer) obj).intValue();
                if (count == 0) {
                    return 1;
                }
                defaultResult = count == 1 ? 2 : 6;
                return defaultResult;
            }

            case 13: {
                int count = ((Integer) obj).intValue();
                if (count == 0) {
                    return 1;
                }
                // Kinds 13 and 18 use the last one and two digits: 21 gives 2, 11 gives 5, 22
                // gives 4, 12 gives 5 and 25 gives 5.
                int lastDigit = count % 10;
                if (lastDigit == 1 && count % 100 != 11) {
                    return 2;
                }
                if (2 <= lastDigit && lastDigit < 5) {
                    int lastTwoDigits = count % 100;
                    return (lastTwoDigits < 10 || lastTwoDigits >= 20) ? 4 : 5;
                }
                return 5;
            }

            case 14: {
                int count = ((Integer) obj).intValue();
                if (count == 0) {
                    return 1;
                }
                defaultResult = count == 1 ? 2 : 6;
                return defaultResult;
            }

            case 15: {
                int count = ((Integer) obj).intValue();
                if (count == 0) {
                    return 1;
                }
                // Unlike kinds 13 and 18, only exactly 1 gives 2, so 21 falls through to 5 while
                // 22 still gives 4.
                if (count == 1) {
                    return 2;
                }
                int lastDigit = count % 10;
                if (2 <= lastDigit && lastDigit < 5) {
                    int lastTwoDigits = count % 100;
                    return (lastTwoDigits < 10 || lastTwoDigits >= 20) ? 4 : 5;
                }
                return 5;
            }

            case 16: {
                // Kinds 16, 19 and 20 map 0 to 1 and every other count to 6.
                return Integer.valueOf(((Integer) obj).intValue() != 0 ? 6 : 1);
            }

            case 17: {
                int count = ((Integer) obj).intValue();
                if (count == 0) {
                    return 1;
                }
                // Any nonzero count of at most 1, including negatives, maps to 2; larger counts
                // map to 6.
                defaultResult = count <= 1 ? 2 : 6;
                return defaultResult;
            }

            case 18: {
                int count = ((Integer) obj).intValue();
                if (count == 0) {
                    return 1;
                }
                int lastDigit = count % 10;
                if (lastDigit == 1 && count % 100 != 11) {
                    return 2;
                }
                if (2 <= lastDigit && lastDigit < 5) {
                    int lastTwoDigits = count % 100;
                    return (lastTwoDigits < 10 || lastTwoDigits >= 20) ? 4 : 5;
                }
                return 5;
            }

            case 19: {
                return Integer.valueOf(((Integer) obj).intValue() != 0 ? 6 : 1);
            }

            case 20: {
                return Integer.valueOf(((Integer) obj).intValue() != 0 ? 6 : 1);
            }

            case 21: {
                // Kinds 21 and 22 animate a view back to full opacity and zero vertical offset
                // with the standard interpolator. They differ only in duration, 200 ms versus 500
                // ms.
                ViewAnimatorBuilder builder = (ViewAnimatorBuilder) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$this$viewProperty");
                builder.setAlpha(1.0f);
                builder.setTranslationY(0.0f);
                builder.setDuration(200L);
                builder.setInterpolator((PathInterpolator) Interpolators.standard);
                return unit;
            }

            case 22: {
                ViewAnimatorBuilder builder = (ViewAnimatorBuilder) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$this$viewProperty");
                builder.setAlpha(1.0f);
                builder.setTranslationY(0.0f);
                builder.setDuration(500L);
                builder.setInterpolator((PathInterpolator) Interpolators.standard);
                return unit;
            }

            case 23: {
                float percent = ((Float) obj).floatValue() * 100.0f;
                // Fractions under 10 percent, including negatives, keep one decimal in English
                // formatting; for example, 0.053 gives "5.3%". Exact zero and values from 10
                // percent up are rounded to whole numbers, so 0.256 gives "26%" and 0 gives "0%".
                if (percent < 10.0f && percent != 0.0f) {
                    return String.format(Locale.ENGLISH, "%.1f%%", Arrays.copyOf(new Object[]{Float.valueOf(percent)}, 1));
                }
                return Math.round(percent) + "%";
            }

            default: {
                // Any kind outside 0..23 persists the sound setting from a Boolean argument; like
                // kind 9, it throws if global storage has not been initialised.
                boolean canPlay = ((Boolean) obj).booleanValue();
                KeyValueStorage keyValueStorage2 = AccountIds.globalStorageProvider;
                if (keyValueStorage2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("globalStorageProvider");
                    throw null;
                }
                keyValueStorage2.put(2, Boolean.valueOf(canPlay), "settings.canPlaySounds");
                return unit;
            }
        }
    }
}
