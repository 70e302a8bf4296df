/*
 * Packs several unrelated roles into one class: the kind field is set by each constructor, and the
 * meaning of the five untyped Object slots (view, colorValue, resValue, secondaryRes, thirdRes)
 * depends on which constructor filled them. Apart from get(), which switches on kind, the methods
 * cast the slots to the types they need without checking kind. A caller must therefore invoke only
 * the methods that match the constructor it used, or a cast or null access fails. The static
 * tintCursorAndHandles builds a kind 2 instance internally. get() assembles a ServiceClient or an
 * EventScheduler from supplier slots, putConfigValue serves the map-backed kind 8 state, and the
 * callback methods save a price widget setup or report its failure.
 */
package app.render;

import app.actions.ActionListener;
import app.annotations.AnnotationValue;
import app.annotations.AnnotationVisitor;
import tonapi.TonApiCallbacks;
import app.attributes.AttributeValue;
import app.backends.BackendLookup;
import app.bitmaps.BitmapSource;
import app.callbacks.Callback;
import app.collections.ArrayUtils;
import app.collections.ListUtils;
import collections.MapUtils;
import app.config.AppConfig;
import app.core.ResourceDrawables;
import app.core.ShapeSource;
import app.core.ViewExtensionsKt;
import app.core2.PrefsHolder;
import app.data.DataSource;
import wallet.ErrorCode;
import app.events.EventLog;
import app.exceptions.UnsupportedSourceException;
import app.flow.MutableValueFlow;
import app.flow.ValueFlow;
import app.inject.DelegateProvider;
import app.inject.InstanceFactory;
import app.inject.Provider;
import app.lazy.SingletonSupplier;
import app.names.Info;
import app.names.SourceInfo;
import app.nodes.ComponentNode;
import app.renderer.FrameRenderer;
import app.scheduling.EventScheduler;
import app.services.ServiceClient;
import app.core.ServiceRegistry;
import app.shapes.PopupShape;
import app.shapes.ShapeSourceRef;
import app.shapes.ShapeSourceValues;
import app.state.StateHandler;
import app.suppliers.ValueSupplier;
import app.swap.ui.SwapScreen;
import app.sync.SyncGuard;
import text.ArgEncoder;
import app.tint.TintArgs;
import app.torrerel.air.airasframework.WidgetConfigurationWindow;
import app.torrerel.air.widgets.priceWidget.PriceWidget;
import app.ui3.ConstraintAnchorTarget;
import app.values.DisplayEntriesBuilder;
import app.values.ValueNode;
import app.widgetconfig.WidgetConfig;
import app.work.WorkQueue;
import app.writer.AnnotationWriter;

import android.appwidget.AppWidgetManager;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class WidgetHelper implements Provider, AnnotationVisitor, Callback, TonApiCallbacks {
    /**
     * Fixed by the constructor: 0 is the bitmap setup, 2 the tint colors, 3 the annotation
     * collector, 4 a shape and 8 the state map. The six-argument constructor accepts any value,
     * and get() treats 1 as the service client case and every other value as the scheduler case.
     */
    public final int kind;
    public Object view;
    public Object colorValue;
    public Object resValue;
    public Object secondaryRes;
    public Object thirdRes;

    public WidgetHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Tints the text cursor and the three selection handles of editText with one color. From API
     * 29 the public getters and setters are used; below that, the color is routed through a kind 2
     * helper and written into the editor's private fields.
     */
    public static void tintCursorAndHandles(EditText editText, int color) {
        // Each drawable is replaced only if it has the expected class (InsetDrawable for the
        // cursor, BitmapDrawable for the handles); any other drawable keeps its look.
        if (Build.VERSION.SDK_INT >= 29) {
            if (editText.getTextCursorDrawable() instanceof InsetDrawable) {
                Drawable drawable = (InsetDrawable) editText.getTextCursorDrawable();
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                editText.setTextCursorDrawable(drawable);
            }
            if (editText.getTextSelectHandle() instanceof BitmapDrawable) {
                Drawable drawable2 = (BitmapDrawable) editText.getTextSelectHandle();
                drawable2.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                editText.setTextSelectHandle(drawable2);
            }
            if (editText.getTextSelectHandleRight() instanceof BitmapDrawable) {
                Drawable drawable3 = (BitmapDrawable) editText.getTextSelectHandleRight();
                drawable3.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                editText.setTextSelectHandleRight(drawable3);
            }
            if (editText.getTextSelectHandleLeft() instanceof BitmapDrawable) {
                Drawable drawable4 = (BitmapDrawable) editText.getTextSelectHandleLeft();
                drawable4.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                editText.setTextSelectHandleLeft(drawable4);
                return;
            }
            // On API 29 and up the method stops here whether or not the left handle matched, so
            // the reflection path below never runs there.
            return;
        }
        // All four slots receive the same color, so the cursor and the left, right and center
        // handles end up identical; the helper only unpacks them into typed slots again.
        TintArgs tintArgs = new TintArgs(0);
        tintArgs.view = editText;
        tintArgs.colorValue = Integer.valueOf(color);
        tintArgs.resValue = Integer.valueOf(color);
        tintArgs.secondaryRes = Integer.valueOf(color);
        tintArgs.thirdRes = Integer.valueOf(color);
        WidgetHelper widgetHelper = new WidgetHelper(tintArgs);
        Integer num = (Integer) widgetHelper.colorValue;
        View view2 = (EditText) widgetHelper.view;
        // Older platforms have no public API for this, so the editor's private drawables are replaced via reflection
        try {
            Field declaredField = TextView.class.getDeclaredField("mEditor");
            declaredField.setAccessible(true);
            Object obj = declaredField.get(view2);
            // num comes from the boxed color above, so it is not null here and the cursor is
            // always attempted; a null slot would skip only that drawable.
            if (num != null) {
                Field declaredField2 = TextView.class.getDeclaredField("mCursorDrawableRes");
                declaredField2.setAccessible(true);
                int i2 = declaredField2.getInt(view2);
                Drawable drawable5 = ResourceDrawables.getDrawable(view2.getContext(), i2);
                if (drawable5 != null) {
                    // mutate() gives this drawable its own state, so the color filter does not
                    // spread to other users of the same resource.
                    Drawable mutated = drawable5.mutate();
                    Drawable[] drawableArr = {mutated, mutated};
                    mutated.setColorFilter(num.intValue(), PorterDuff.Mode.SRC_IN);
                    Field declaredField3 = obj.getClass().getDeclaredField("mCursorDrawable");
                    declaredField3.setAccessible(true);
                    declaredField3.set(obj, drawableArr);
                }
            }
            // The three arrays run in parallel: index 0 is the left handle, 1 the right and 2 the
            // center, each pairing a TextView resource-id field with an editor drawable field and
            // its color slot.
            String[] strArr = {"mTextSelectHandleLeftRes", "mTextSelectHandleRightRes", "mTextSelectHandleRes"};
            String[] strArr2 = {"mSelectHandleLeft", "mSelectHandleRight", "mSelectHandleCenter"};
            Integer[] numArr = {(Integer) widgetHelper.resValue, (Integer) widgetHelper.secondaryRes, (Integer) widgetHelper.thirdRes};
            for (int i3 = 0; i3 < 3; i3++) {
                Integer num2 = numArr[i3];
                if (num2 != null) {
                    String str = strArr[i3];
                    String str2 = strArr2[i3];
                    Field declaredField4 = TextView.class.getDeclaredField(str);
                    declaredField4.setAccessible(true);
                    int i4 = declaredField4.getInt(view2);
                    Drawable drawable6 = ResourceDrawables.getDrawable(view2.getContext(), i4);
                    if (drawable6 != null) {
                        Drawable mutate = drawable6.mutate();
                        mutate.setColorFilter(num2.intValue(), PorterDuff.Mode.SRC_IN);
                        Field declaredField5 = obj.getClass().getDeclaredField(str2);
                        declaredField5.setAccessible(true);
                        declaredField5.set(obj, mutate);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The annotation methods forward to the AnnotationWriter in view, which the kind 3 constructor
     * sets to the same writer that colorValue holds.
     */
    @Override
    public AnnotationValue getValue(Info info) {
        return ((AnnotationWriter) this.view).getValue(info);
    }

    @Override
    public void setValue(Info info, Object obj) {
        ((AnnotationWriter) this.view).setValue(info, obj);
    }

    /**
     * Writes one entry of the kind 8 state. The value goes into the mutable map in view, then into
     * any flow registered for the key in resValue or secondaryRes. A key with no flow only updates
     * the map, and a key registered in both maps pushes the same value into both flows.
     */
    public void putConfigValue(Object obj, String str) {
        Intrinsics.checkNotNullParameter(str, "key");
        ((LinkedHashMap) this.view).put(str, obj);
        ValueFlow valueFlow = (ValueFlow) ((LinkedHashMap) this.resValue).get(str);
        if (valueFlow != null) {
            ((MutableValueFlow) valueFlow).setValue(obj);
        }
        ValueFlow valueFlow2 = (ValueFlow) ((LinkedHashMap) this.secondaryRes).get(str);
        if (valueFlow2 != null) {
            ((MutableValueFlow) valueFlow2).setValue(obj);
        }
    }

    /**
     * Success step of a price widget setup, where obj must be a Double[][] of price rows. The
     * setup window comes from resValue, the WidgetConfig from view, the symbol from secondaryRes
     * and the SwapScreen from colorValue.
     */
    @Override
    public void onSuccess(Object obj) {
        Double[][] dArr = (Double[][]) obj;
        WidgetConfigurationWindow widgetConfigurationWindow = (WidgetConfigurationWindow) this.resValue;
        WidgetConfig widgetConfig = (WidgetConfig) this.view;
        String str = (String) this.secondaryRes;
        widgetConfig.prices = ArrayUtils.toList(dArr);
        widgetConfig.lastUpdated = System.currentTimeMillis();
        widgetConfig.symbol = str;
        SwapScreen swapScreen = (SwapScreen) this.colorValue;
        int i = swapScreen.widgetId;
        JSONObject json = widgetConfig.toJson();
        // The preference key is derived from the widget id, so each placed widget keeps its own
        // saved JSON.
        String arg = ArgEncoder.encode("widgetConfig.", i);
        SharedPreferences sharedPreferences = PrefsHolder.prefs;
        // The save, the widget redraw and the dismiss happen only when preferences are
        // initialized; otherwise an exception is thrown and nothing is written.
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            if (edit.putString(arg, json.toString()) == null) {
                edit.remove(arg);
            }
            // apply() writes asynchronously, so the redraw of this single widget id below does not
            // wait for the disk.
            edit.apply();
            AppWidgetManager instance = AppWidgetManager.getInstance(widgetConfigurationWindow);
            new PriceWidget().onUpdate(widgetConfigurationWindow, instance, new int[]{i});
            swapScreen.updates.set(Boolean.TRUE);
            // The setup is saved: the window closes with it (ConfigLambda kind 22).
            swapScreen.dismiss();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
        throw null;
    }

    /**
     * Failure path of the same request: the form in thirdRes is re-enabled and its loading state
     * cleared so it accepts input again, then a generic error is shown on the SwapScreen in
     * colorValue.
     */
    @Override
    public void onError(Throwable th) {
        ConstraintAnchorTarget constraintAnchorTarget = (ConstraintAnchorTarget) this.thirdRes;
        ViewExtensionsKt.enableRecursively(constraintAnchorTarget);
        constraintAnchorTarget.setLoading(false);
        ((SwapScreen) this.colorValue).showError(ErrorCode.UNKNOWN);
    }

    /**
     * Closes a kind 3 nested collection. The inner writer in colorValue is finished first, then
     * the node collected in the thirdRes list is wrapped in a ValueNode and stored in the parent
     * writer's arguments under the name in secondaryRes. A repeated name replaces the earlier
     * entry, as HashMap.put does.
     */
    @Override
    public void onComplete() {
        ((AnnotationWriter) this.colorValue).onComplete();
        AnnotationWriter annotationWriter = (AnnotationWriter) this.resValue;
        Info info = (Info) this.secondaryRes;
        ValueNode valueNode = new ValueNode((ComponentNode) ListUtils.single((ArrayList) this.thirdRes));
        ((HashMap) annotationWriter.arguments).put(info, valueNode);
    }

    @Override
    public void setArray(Info info, DisplayEntriesBuilder displayEntriesBuilder) {
        ((AnnotationWriter) this.view).setArray(info, displayEntriesBuilder);
    }

    @Override
    public void setEnum(Info info, SourceInfo sourceInfo, Info info2) {
        ((AnnotationWriter) this.view).setEnum(info, sourceInfo, info2);
    }

    @Override
    public AnnotationVisitor visitAnnotation(SourceInfo sourceInfo, Info info) {
        return ((AnnotationWriter) this.view).visitAnnotation(sourceInfo, info);
    }

    /**
     * Fills the five slots in declaration order with whatever is passed and takes kind as given.
     * Nothing is checked here, so get() and the callbacks depend on the caller passing the types
     * they cast to.
     */
    public WidgetHelper(Object defaultDomain, Object editText, Object searchResultView, Object escalatingExecutor, Object tickEmittingAnimatable, int kind) {
        this.kind = kind;
        this.view = defaultDomain;
        this.colorValue = editText;
        this.resValue = searchResultView;
        this.secondaryRes = escalatingExecutor;
        this.thirdRes = tickEmittingAnimatable;
    }

    /**
     * Kind 4: a ShapeSourceRef yields only a created shape in view and leaves the other slots
     * null; ShapeSourceValues supplies shape, fill, stroke and radius; any other source throws
     * UnsupportedSourceException. The popup is held through a WeakReference, so this helper does
     * not keep it from being collected.
     */
    public WidgetHelper(ShapeSource shapeSource, PopupShape popupShape) {
        this.kind = 4;
        if (shapeSource instanceof ShapeSourceRef) {
            this.view = ((ShapeSourceRef) shapeSource).holder.create();
        } else if (!(shapeSource instanceof ShapeSourceValues)) {
            throw new UnsupportedSourceException();
        } else {
            ShapeSourceValues shapeSourceValues = (ShapeSourceValues) shapeSource;
            this.view = shapeSourceValues.shape;
            this.colorValue = shapeSourceValues.fill;
            this.resValue = shapeSourceValues.stroke;
            this.secondaryRes = shapeSourceValues.radius;
        }
        this.thirdRes = new WeakReference(popupShape);
    }

    /**
     * Kind 8 state store used by putConfigValue: view holds the current values, the other maps
     * start empty, and thirdRes is a StateHandler that receives this helper before the constructor
     * has finished.
     */
    public WidgetHelper(Map map) {
        this.kind = 8;
        Intrinsics.checkNotNullParameter(map, "initialState");
        this.view = MapUtils.toMutableMap(map);
        this.colorValue = new LinkedHashMap();
        this.resValue = new LinkedHashMap();
        this.secondaryRes = new LinkedHashMap();
        this.thirdRes = new StateHandler(1, this);
    }

    /**
     * Kind 0 rendering setup: the bitmap factory, config and executor are null-checked but
     * frameRenderer is not, and thirdRes starts as an empty int-keyed SparseArray.
     */
    public WidgetHelper(BitmapSource bitmapSource, FrameRenderer frameRenderer, Bitmap.Config config, ExecutorService executorService) {
        this.kind = 0;
        Intrinsics.checkNotNullParameter(bitmapSource, "platformBitmapFactory");
        Intrinsics.checkNotNullParameter(config, "bitmapConfig");
        Intrinsics.checkNotNullParameter(executorService, "executorService");
        this.view = bitmapSource;
        this.colorValue = frameRenderer;
        this.resValue = config;
        this.secondaryRes = executorService;
        this.thirdRes = new SparseArray();
    }

    /**
     * Kind 2: the casts check each slot's type here, so a wrong type fails at construction rather
     * than inside the reflection code.
     */
    public WidgetHelper(TintArgs tintArgs) {
        this.kind = 2;
        this.view = (EditText) tintArgs.view;
        this.colorValue = (Integer) tintArgs.colorValue;
        this.resValue = (Integer) tintArgs.resValue;
        this.secondaryRes = (Integer) tintArgs.secondaryRes;
        this.thirdRes = (Integer) tintArgs.thirdRes;
    }

    /**
     * Kind 3: view and colorValue both hold the inner visitor, so the forwarding methods and
     * onComplete act on the same writer.
     */
    public WidgetHelper(AnnotationWriter visitor, AnnotationWriter annotationVisitor, Info name, ArrayList values) {
        this.kind = 3;
        this.colorValue = visitor;
        this.resValue = annotationVisitor;
        this.secondaryRes = name;
        this.thirdRes = values;
        this.view = visitor;
    }

    /**
     * Builds a new object on each call. Kind 1 combines an instance factory with four delegate
     * providers into a ServiceClient; any other kind reads five suppliers, including a
     * SingletonSupplier for the work queue, into an EventScheduler.
     */
    @Override
    public Object get() {
        switch (this.kind) {
            case 1:
                AppConfig appConfig = (AppConfig) ((InstanceFactory) this.view).instance;
                DataSource dataSource = (DataSource) ((DelegateProvider) this.colorValue).get();
                ActionListener actionListener = (ActionListener) ((DelegateProvider) this.resValue).get();
                ServiceRegistry serviceRegistry = (ServiceRegistry) ((DelegateProvider) this.secondaryRes).get();
                AttributeValue attributeValue = (AttributeValue) ((DelegateProvider) this.thirdRes).get();
                return new ServiceClient(appConfig, dataSource, actionListener, serviceRegistry, attributeValue);
            default:
                Executor executor = (Executor) ((ValueSupplier) this.view).get();
                BackendLookup backendLookup = (BackendLookup) ((ValueSupplier) this.colorValue).get();
                WorkQueue workQueue = (WorkQueue) ((SingletonSupplier) this.resValue).get();
                EventLog eventLog = (EventLog) ((ValueSupplier) this.secondaryRes).get();
                SyncGuard syncGuard = (SyncGuard) ((ValueSupplier) this.thirdRes).get();
                return new EventScheduler(executor, backendLookup, workQueue, eventLog, syncGuard);
        }
    }
}
