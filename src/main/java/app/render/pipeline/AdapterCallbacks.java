/*
 * Adapts one object to many library callback interfaces. Each instance holds a kind number and an
 * untyped target, and each method casts target to the type it needs, so a method works only on an
 * instance built with a matching target. The constructors fix both fields. The shared paths are
 * these: an encoded-image map read and pruned under this object's lock, a bitmap set that grows in
 * get(int) and shrinks in release, Kotlin descriptors turned into reflection objects, supertype
 * neighbours for a graph search, RecyclerView edge measurements, and permission results passed on
 * to a fragment. Only onSuccess and onFailure branch on kind.
 */
package app.render.pipeline;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;
import androidx.camera.core.impl.utils.futures.FutureCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentInternals;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.widget.EditText;

import androidx.work.impl.WorkDatabase;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.common.logging.FLog;
import com.facebook.common.references.CloseableReference;
import com.facebook.common.references.ResourceReleaser;
import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl;
import com.facebook.imagepipeline.animated.base.AnimatedDrawableBackend;
import com.facebook.imagepipeline.animated.base.AnimatedImageResult;
import com.facebook.imagepipeline.animated.impl.AnimatedDrawableBackendProvider;
import com.facebook.imagepipeline.animated.util.AnimatedDrawableUtil;
import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.JobScheduler;

import kotlin.reflect.jvm.internal.KDeclarationContainerImpl;
import kotlin.reflect.jvm.internal.KFunctionImpl;
import kotlin.reflect.jvm.internal.KMutableProperty0Impl;
import kotlin.reflect.jvm.internal.KMutableProperty1Impl;
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError;
import kotlin.reflect.jvm.internal.KProperty0Impl;
import kotlin.reflect.jvm.internal.KProperty1Impl;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;


import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;

import com.google.android.material.shape.AdjustedCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;

import kotlin.collections.CollectionsKt;

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;

import kotlin.reflect.jvm.internal.impl.descriptors.*;
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;
import kotlin.reflect.jvm.internal.impl.utils.DFS;



import androidx.camera.camera2.internal.CaptureSessionInternals;

public class AdapterCallbacks implements JobScheduler.JobRunnable, KotlinJvmBinaryClass.AnnotationArgumentVisitor, DeclarationDescriptorVisitor, DFS.Neighbors, FutureCallback, ResourceReleaser, ShapeAppearanceModel.CornerSizeUnaryOperator, AnimatedDrawableBackendProvider, ActivityResultCallback, javax.inject.Provider {

    // Selects which of the shared callbacks this instance serves
    public final int kind;
    /**
     * Holds the object that methods cast and act on: a map, set, list, layout manager, completer,
     * visitor, provider or delegate, depending on the constructor used.
     */
    public Object target;
    // The animated-drawable helper of the backend-provider kind, made on first use.
    private AnimatedDrawableUtil animatedDrawableUtil;
    // The image source whose frame cache a compositing frame helper (app.animation.AnimationFrameHelper) reads cached frames from.
    public Object imageSource;

    /**
     * Stores both values as given, without checks; the caller must pair kind and target to match
     * the methods it will call.
     */
    public AdapterCallbacks(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * This visitor, and the others below that return null, give no reflection object for those
     * descriptor types.
     */
    @Override
    public Object visitValueParameterDescriptor(ValueParameterDescriptor descriptor, Object value) {
        return null;
    }

    @Override
    public KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor visitArray(Name name) {
        // Only the array arguments named data, filePartClassNames and strings are handed to the
        // target visitor; any other name gets null, so its elements are never visited.
        String key = name.asString();
        if ("data".equals(key) || "filePartClassNames".equals(key)) {
            return ((KotlinJvmBinaryClass.AnnotationArgumentVisitor) this.target).visitArray(name);
        }

        if ("strings".equals(key)) {
            return ((KotlinJvmBinaryClass.AnnotationArgumentVisitor) this.target).visitArray(name);
        }

        return null;
    }

    @Override
    public void visit(Name name, Object obj) {
        // A version argument is forwarded only when it is an int array and is otherwise dropped. A
        // multifileClassName that is not a String is forwarded as null. Any other argument name is
        // ignored.
        KotlinJvmBinaryClass.AnnotationArgumentVisitor result = (KotlinJvmBinaryClass.AnnotationArgumentVisitor) this.target;
        String key = name.asString();
        if ("version".equals(key)) {
            if (obj instanceof int[]) {
                result.visit(name, obj);
            }
        } else if ("multifileClassName".equals(key)) {
            result.visit(name, obj instanceof String ? obj : null);
        }
    }

    /**
     * On a hit, the cached image is returned only while EncodedImage.isValid still accepts it, and a copy from
     * EncodedImage.cloneOrNull is returned rather than the stored object. An entry that fails the check is evicted
     * and logged, and the caller gets null as on a miss.
     */
    public synchronized EncodedImage get(CacheKey DrawableKey) {
        EncodedImage encodedImage = (EncodedImage) ((HashMap) this.target).get(DrawableKey);
        if (encodedImage != null) {
            // The image's own monitor is held across the validity check and the clone or eviction,
            // so both happen against one state of that image.
            synchronized (encodedImage) {
                if (EncodedImage.isValid(encodedImage)) {
                    return EncodedImage.cloneOrNull(encodedImage);
                }
                ((HashMap) this.target).remove(DrawableKey);
                Object[] args = {System.identityHashCode(encodedImage), DrawableKey.getUriString(), System.identityHashCode(DrawableKey)};
                FLog.w(AdapterCallbacks.class, "Found closed reference %d for key %s (%d)", args);
            }
            return null;
        }
        // encodedImage is null on this path, so a miss also returns null.
        return encodedImage;
    }

    /**
     * Gives the end edge of the content area. For example, a width of 1080 with right padding 16
     * gives 1064; v() gives the matching start edge.
     */
    public int E() {
        RecyclerView.LayoutManager parentLayout = (RecyclerView.LayoutManager) this.target;
        return parentLayout.getWidth() - parentLayout.getPaddingRight();
    }

    /**
     * Reads the i-th entry of the type list built by the TypeTable constructor; an index outside
     * the list throws from List.get.
     */
    public ProtoBuf.Type validate(int i)
    {
        return (ProtoBuf.Type) ((List) this.target).get(i);
    }

    public synchronized void clear()
    {
        // Logs the current entry count at verbose level and leaves the map unchanged.
        FLog.v(AdapterCallbacks.class, "Count = %d", ((HashMap) this.target).size());
    }

    public void onBitmapReleased(Bitmap bitmap) {
    }

    public synchronized void removeEquivalentEntry(CacheKey DrawableKey, EncodedImage encodedImage)
    {
        // These calls act as null checks: a null key or image throws NullPointerException before
        // the map is touched.
        DrawableKey.getClass();
        encodedImage.getClass();
        if (!EncodedImage.isValid(encodedImage)) {
            // The image passed in must still be valid; otherwise IllegalArgumentException is
            // thrown and nothing is removed.
            throw new IllegalArgumentException();
        }

        EncodedImage a = (EncodedImage) ((HashMap) this.target).get(DrawableKey);
        // If the key has no entry, nothing is compared, closed or removed.
        if (a == null) return;

        // Clones the byte-buffer references so that they stay open while being compared.
        // cloneOrNull yields null for a reference that is no longer valid, and then the entry is
        // kept.
        CloseableReference af = CloseableReference.cloneOrNull(a.getByteBufferRef());
        CloseableReference af2 = CloseableReference.cloneOrNull(encodedImage.getByteBufferRef());
        boolean removed = false;
        try {
            // Only drop the entry when both images share the same underlying buffer
            if (af != null && af2 != null && af.get() == af2.get()) {
                ((HashMap) this.target).remove(DrawableKey);
                removed = true;
            }
        } finally {
            // Both clones are closed, and so is the image read from the map, whether or not the
            // entry was removed or the comparison threw.
            CloseableReference.closeSafely(af2);
            CloseableReference.closeSafely(af);
            a.close();
        }
        if (removed) {
            // The entry count is logged only after an actual removal.
            clear();
        }
    }

    @Override
    public AnimatedDrawableBackend get(AnimatedImageResult a_2, Rect rect) {
        AnimatedFactoryV2Impl factory = (AnimatedFactoryV2Impl) this.target;
        // The helper is made on the first call and reused by every later call on this instance.
        if (this.animatedDrawableUtil == null) {
            this.animatedDrawableUtil = new AnimatedDrawableUtil();
        }

        AnimatedDrawableUtil util = this.animatedDrawableUtil;
        // The factory keeps its downscale flag private; Fresco's default (off) applies.
        boolean enabled = false;
        return new com.facebook.imagepipeline.animated.impl.AnimatedDrawableBackendImpl(util, a_2, rect, enabled);
    }

    /**
     * The index is among the children currently attached to the layout manager.
     */
    public View O(int position) {
        return ((RecyclerView.LayoutManager) this.target).getChildAt(position);
    }

    @Override
    public Object visitFunctionDescriptor(FunctionDescriptor descriptor, Object data) {
        // Each call makes a new KFunctionImpl owned by the container in target. Constructors and
        // property accessors are routed here as well.
        return new KFunctionImpl((KDeclarationContainerImpl) this.target, descriptor);
    }

    @Override
    public Object visitPackageFragmentDescriptor(PackageFragmentDescriptor t0_2, Object object) {
        return null;
    }

    /**
     * Gives the view's end offset including its margin. For example, a decorated right of 500 with
     * a right margin of 8 gives 508.
     */
    public int T(View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams(); // Cast view layout params to MarginLayoutParams

        int decoratedRight = ((RecyclerView.LayoutManager) this.target).getDecoratedRight(view);
        return (decoratedRight + layoutParams.rightMargin); // Return the end offset of the view
    }

    @Override
    public Object visitPackageViewDescriptor(PackageViewDescriptor e0Var, Object obj)
    {
        return null;
    }

    @Override
    public void onFailure(Throwable th) {
        // For kind 13, the failure completes the target's future exceptionally. Any other kind
        // treats target as a capture session.
        switch (kind) {
            case 13:
                ((androidx.concurrent.futures.CallbackToFutureAdapter.Completer) this.target).setException(th);
                break;
            default:
                // The session lock covers stopping the opener, reading the state and any close, so
                // these steps see one consistent session state.
                synchronized (CaptureSessionInternals.lock(this.target)) {
                    CaptureSessionInternals.stopOpener(this.target);
                    int h = CaptureSessionInternals.stateOrdinal(this.target);

                    // Only these three state ordinals react. A CancellationException is neither
                    // logged nor closes the session.
                    if (h == 4 || h == 5 || h == 6) {
                        if(!(th instanceof CancellationException))
                        {
                            androidx.camera.core.Logger.e("CaptureSession", "Opening session with fail ".concat(CaptureSessionInternals.stateName(this.target)), th);
                            CaptureSessionInternals.finishClose(this.target);
                        }

                    }
                }
                break;
        }
    }

    @Override
    public Object visitConstructorDescriptor(ConstructorDescriptor k_2, Object object)
    {
        return this.visitFunctionDescriptor(k_2, object);
    }

    @Override
    public void run(EncodedImage f_2, int number) {
        // The transform step (doTransform and the fields it reads) is private in Fresco's
        // ResizeAndRotateProducer.TransformingConsumer: ResizeAndRotateInternals reaches it.
        com.facebook.imagepipeline.producers.ResizeAndRotateInternals.transform(this.target, f_2, number);
    }

    @Override
    public void release(Object object) {
        // Undoes get(int). A null value throws from the parameter check before the set is changed.
        // The bitmap is recycled after leaving the set, so it must not be used again.
        Bitmap bitmap = (Bitmap) object;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bitmap, "value");
        ((Set) this.target).remove(bitmap);
        bitmap.recycle();
    }

    @Override
    public void onSuccess(Object object) {
        // For kind 13, the result completes the target's future. If set itself throws, that
        // throwable is passed to setException instead. Other kinds ignore the result.
        switch (kind) {
            case 13: {
                androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer = (androidx.concurrent.futures.CallbackToFutureAdapter.Completer) this.target;
                try {
                    completer.set(object);
                } catch (Throwable th) {
                    completer.setException(th);
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public Object visitTypeParameterDescriptor(TypeParameterDescriptor typeArgument, Object o) {
        return null;
    }

    public void d() {

    }

    @Override
    public Object visitPropertyGetterDescriptor(PropertyGetterDescriptor descriptor, Object object)
    {
        return this.visitFunctionDescriptor(descriptor, object);
    }

    public void e() {

    }

    @Override
    public Object visitModuleDeclaration(ModuleDescriptor constructorDescriptor, Object data) {
        return null;
    }

    @Override
    public void onActivityResult(Object input) {
        // Cast the input parameter to a Map containing Manifest permission strings and boolean results
        Map result = (Map) input;

        // Create a string array of all permission keys from the map
        String[] permissions = (String[]) result.keySet().toArray(new String[0]);

        // Copy the map values into a list and convert them to permission result codes
        ArrayList values = new ArrayList(result.values());
        // keySet() and values() of one unchanged map iterate in matching order, so grantResults[i]
        // belongs to permissions[i]. A null Boolean value throws on unboxing.
        int[] grantResults = new int[values.size()];

        // Convert each boolean value to a constant permission result (0 for granted, -1 for denied)
        for (int i = 0; i < values.size(); i++) {
            grantResults[i] = ((Boolean) values.get(i)) ? 0 : -1;
        }

        // Get the fragment manager to handle the permission request
        FragmentManager fragmentManager = (FragmentManager) this.target;

        // Remove and retrieve the first pending permission request
        Object pendingPermissionRequest = FragmentInternals.pollLaunchedFragment(fragmentManager);

        // If no requests are pending, log a warning and exit
        if (pendingPermissionRequest == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this);
            return;
        }

        // Look up the fragment that requested the permissions
        String fragmentWho = FragmentInternals.launchedWho(pendingPermissionRequest);
        // The pending request names its fragment only by its who string, which is resolved against
        // this fragment manager.
        Fragment fragment = FragmentInternals.findFragmentByWho(fragmentManager, fragmentWho);
        if (fragment == null) {
            // Log a warning if the fragment is unknown
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + fragmentWho);
            return;
        }

        // Deliver the permissions and their results to the fragment under its request code
        fragment.onRequestPermissionsResult(FragmentInternals.launchedRequestCode(pendingPermissionRequest), permissions, grantResults);
    }

    /**
     * Makes a one-pixel-wide RGB_565 bitmap with two bytes per pixel, so its height of ceil(size /
     * 2) gives at least size bytes. For example, size 7 gives height 4, which is 8 bytes. A size
     * of 0 or less gives height 0 or less, and createBitmap throws. The bitmap is kept in the
     * target set until release removes it.
     */
    public Object get(int size) {
        Bitmap bitmap = Bitmap.createBitmap(1, (int) Math.ceil(size / 2.0), Bitmap.Config.RGB_565);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
        ((Set) this.target).add(bitmap);
        return bitmap;
    }

    @Override
    public Iterable getNeighbors(Object node) {
        // Used as the edge function of a graph search: each class descriptor's neighbours are the
        // Java classes mapped from its supertypes.
        kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer resolver = (kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer) this.target;
        Iterable supertypes = ((ClassDescriptor) node).getTypeConstructor().getSupertypes();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(supertypes, "it.typeConstructor.supertypes");
        ArrayList list = new ArrayList<>();
        // A supertype is kept only if its classifier's getOriginal() is a ClassDescriptor that the resolver maps to
        // a non-null value. The list can be empty.
        for (KotlinType supertype : (Iterable<KotlinType>) supertypes) {
            ClassifierDescriptor classifier = supertype.getConstructor().getDeclarationDescriptor();
            kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor mapped = null;
            ClassifierDescriptor original;
            if (classifier != null) {
                original = classifier.getOriginal();
            } else {
                original = null;
            }
            ClassDescriptor classDescriptor;
            if (original instanceof ClassDescriptor) {
                classDescriptor = (ClassDescriptor) original;
            } else {
                classDescriptor = null;
            }
            if (classDescriptor != null) {
                // getJavaAnalogue is private in JvmBuiltInsCustomizer: its public parts (the class map and the module lookup) do its job.
                ClassId javaId = KotlinBuiltIns.isAny(classDescriptor) || !KotlinBuiltIns.isUnderKotlinPackage(classDescriptor) ? null : kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap.INSTANCE.mapKotlinToJava(kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils.getFqName(classDescriptor));
                // The Java class is resolved by its fully qualified name in the class's own
                // module, without lookup tracking. Only a LazyJavaClassDescriptor result is kept;
                // any other result counts as unmapped.
                ClassDescriptor analogue = javaId == null ? null : DescriptorUtilKt.resolveClassByFqName(kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils.getContainingModule(classDescriptor), javaId.asSingleFqName(), kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation.FROM_BUILTINS);
                mapped = analogue instanceof kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor ? (kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor) analogue : null;
            }
            if (mapped != null) {
                list.add(mapped);
            }
        }
        return list;
    }

    @Override
    public Object visitPropertySetterDescriptor(PropertySetterDescriptor l0_2, Object object)
    {
        return this.visitFunctionDescriptor(l0_2, object);
    }

    /**
     * Gives the view's start offset including its margin, mirroring T. For example, a decorated
     * left of 120 with a left margin of 8 gives 112.
     */
    public int j(View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams(); // Cast view layout params to MarginLayoutParams

        int left = ((RecyclerView.LayoutManager) this.target).getDecoratedLeft(view);
        return (left - layoutParams.leftMargin); // Return the start offset of the view
    }

    public void k(int position) {

    }

    public void l(int position) {

    }

    public void m(int position, float positionOffset) {

    }

    @Override
    public CornerSize apply(CornerSize value) {
        // A RelativeCornerSize value passes through unchanged. Any other value is wrapped with -getStrokeWidth() / 2
        // of target.
        if (value instanceof RelativeCornerSize) {
            return value;
        }
        // For example, a stroke width of 4 gives an adjustment of -2 on the wrapped corner size.
        return new AdjustedCornerSize(-((MaterialShapeDrawable) this.target).getStrokeWidth() / 2, value);
    }

    @Override
    public Object visitClassDescriptor(ClassDescriptor x_2, Object object)
    {
        return null;
    }

    /**
     * Forwards to the kind 17 delegate unchanged.
     */
    public void p(Object menu, boolean bl) {
        ((Delegate) this.target).p(menu, bl);
    }

    public void q() {

    }

    @Override
    public void visitClassLiteral(Name name, ClassLiteralValue value) {

    }

    @Override
    public void visitEnum(Name name, ClassId owner, Name entry) {

    }

    @Override
    public Object visitReceiverParameterDescriptor(ReceiverParameterDescriptor b0_2, Object object) {
        return null;
    }

    @Override
    public Object visitPropertyDescriptor(PropertyDescriptor descriptor, Object object)
    {
        KDeclarationContainerImpl owner = (KDeclarationContainerImpl) this.target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        // The number of receivers, from 0 to 2, picks the reflection arity, and isVar picks the
        // mutable form. For example, an extension property declared inside a class has both
        // receivers and becomes a two-receiver property.
        final boolean firstPresent = descriptor.getDispatchReceiverParameter() != null;
        final boolean secondPresent = descriptor.getExtensionReceiverParameter() != null;
        int count = 0;
        if(firstPresent) ++count;
        if(secondPresent) ++count;
        if(descriptor.isVar())
        {
            if(count == 0)
                return new KMutableProperty0Impl(owner, descriptor);
            if(count == 1)
                return new KMutableProperty1Impl(owner, descriptor);
            if(count == 2)
                return new kotlin.reflect.jvm.internal.KMutableProperty2Impl(owner, descriptor);
        }
        else {
            if(count == 0)
                return new KProperty0Impl(owner, descriptor);
            if(count == 2)
                return new kotlin.reflect.jvm.internal.KProperty2Impl(owner, descriptor);
            if(count == 1)
                return new KProperty1Impl(owner, descriptor);
        }

        throw new KotlinReflectionInternalError("Unsupported property: " + descriptor);
    }

    /**
     * Gives the start edge of the content area, matching E().
     */
    public int v() {
        return ((RecyclerView.LayoutManager) this.target).getPaddingLeft();
    }

    @Override
    public Object visitTypeAliasDescriptor(TypeAliasDescriptor z_2, Object object)
    {
        return null;
    }

    @Override
    public void visitEnd()
    {

    }

    @Override
    public KotlinJvmBinaryClass.AnnotationArgumentVisitor visitAnnotation(Name name, ClassId owner)
    {
        return null;
    }

    /**
     * Forwards to the kind 17 delegate.
     */
    public void z() {
        ((Delegate) this.target).c();
    }

    /**
     * Leaves target null, so any method that casts target must not be called on such an instance.
     */
    public AdapterCallbacks(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Requests high connection priority, the platform value 1, as soon as the wrapper is made.
     */
    public AdapterCallbacks(BluetoothGatt gatt) {
        this.kind = 1;
        this.target = gatt;
        gatt.requestConnectionPriority(1);
    }

    @Override
    public Object get() {
        // Each call builds a new schema manager from the provided context, the fixed events
        // database name and the module's schema version.
        Context context = (Context) ((javax.inject.Provider) this.target).get();
        int version = Integer.valueOf(com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_SchemaVersionFactory.schemaVersion());
        return com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory.newInstance(context, "com.google.android.datatransport.events", version);
    }

    /**
     * Kind 24 gets an equals-based set. Any other kind gets an identity set, in which two distinct
     * bitmaps that compare equal are still tracked separately by get(int) and release.
     */
    public AdapterCallbacks(int i) {
        kind = i;
        switch (kind) {
            case 24 : {
                target = new HashSet<>();
                break;
            }
            default:
                final Set<Object> set = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(set, "newIdentityHashSet(...)");
                target = set;
        }

    }

    /**
     * When a first-nullable index is present, types from that index on are rebuilt as nullable;
     * otherwise the original list is used directly. For example, five types with firstNullable 3
     * leave indexes 0 to 2 as they are and rebuild 3 and 4.
     */
    public AdapterCallbacks(ProtoBuf.TypeTable typeTable) {
        kind = 12;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(typeTable, "typeTable");

        Iterable types = typeTable.getTypeList();
        if (typeTable.hasFirstNullable()) {
            int firstNullable = typeTable.getFirstNullable();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(types, "typeTable.typeList");

            List result = new ArrayList(CollectionsKt.collectionSizeOrDefault(types, 10));

            int index = 0;
            for (Object item : types) {
                // Once the index wraps past the int range, throwIndexOverflow throws.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }

                ProtoBuf.Type type = (ProtoBuf.Type) item;
                // Types from firstNullable on are marked nullable
                if (index >= firstNullable) {
                    if (type == null) {
                        throw null;
                    }

                    ProtoBuf.Type.Builder builder = ProtoBuf.Type.newBuilder(type);
                    builder.setNullable(true);
                    type = builder.buildPartial();
                    // buildPartial skips the initialization check, so the check is made here and
                    // an incomplete type throws.
                    if(!type.isInitialized()) throw new kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException(type);
                }
                result.add(type);
                index++;
            }
            types = result;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(types, "run {\n        val origin\u2026 else originalTypes\n    }");
        target = types;
    }

    /**
     * Kind 6, with a non-null database required; a null argument throws from the parameter check.
     */
    public AdapterCallbacks(WorkDatabase workDatabase) {
        this.kind = 6;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(workDatabase, "workDatabase");

        target = workDatabase; // Storing the workDatabase in the target property of the class
    }

    /**
     * Kind 23; target is an emoji helper wrapping the given edit text.
     */
    public AdapterCallbacks(EditText editText) {
        this.kind = 23;
        this.target = new androidx.emoji2.viewsintegration.EmojiEditTextHelper(editText);
    }

    /**
     * Kind 17; the delegate becomes target for p() and z().
     */
    public AdapterCallbacks(Object owner, final Delegate delegate) {
        this.kind = 17;
        this.target = delegate;
    }

    /**
     * The delegate of kind 17, which p() and z() forward to. Its library type is not resolved, so
     * it is named by the two calls made on it.
     */
    public interface Delegate {
        void p(Object menu, boolean bl);

        void c();
    }

}
