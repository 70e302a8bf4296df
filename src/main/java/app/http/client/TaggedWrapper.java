/*
 * Acts as many unrelated adapters in one class: the int kind picks the role and the single target
 * field holds the object that role delegates to, such as a CameraX image reader, an ML Kit barcode
 * parcel, a fragment manager, a Lottie network cache, a Crashlytics settings file or a Kotlin
 * package-fragment provider. Constructors set kind and target together, and each interface method
 * casts target to the type its role needs, so a method only works on an instance built for its
 * role. Of the members, only onSuccess and toString branch on kind at run time; the rest rely on
 * how the instance was built.
 */
package app.http.client;

import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.core.SettableImageProxy;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.internal.CameraCaptureResultImageInfo;
import androidx.camera.core.streamsharing.VirtualCameraCaptureResult;
import androidx.camera.view.PreviewView;
import androidx.camera.view.PreviewViewInternals;
import androidx.camera.core.ExtendableBuilder;
import androidx.camera.core.impl.MutableConfig;
import androidx.camera.core.impl.OptionsBundle;
import androidx.appcompat.widget.ToolbarInternals;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.camera2.CaptureRequest;
import android.util.Log;
import android.util.Rational;
import android.util.Size;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;

import androidx.appcompat.widget.ContentFrameLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.camera.core.impl.utils.futures.FutureCallback;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayoutInternals;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentInternals;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerViewInternals;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.network.FileExtension;
import com.airbnb.lottie.network.NetworkCache;
import com.airbnb.lottie.network.NetworkCacheInternals;
import com.airbnb.lottie.utils.Logger;
import androidx.recyclerview.widget.RecyclerView;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.google.mlkit.vision.barcode.internal.zzp;

import com.google.android.gms.internal.mlkit_vision_barcode.zzu;
import kotlin.collections.CollectionsKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;



import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass;
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;


import org.json.JSONObject;









public final class TaggedWrapper implements FutureCallback, dagger.internal.Factory, BarcodeSource, kotlin.reflect.jvm.internal.impl.descriptors.SourceElement, ImageReaderProxy, ContentFrameLayout.OnAttachListener, OnApplyWindowInsetsListener, MenuBuilder.Callback, Preview.SurfaceProvider, ActivityResultCallback, ExtendableBuilder, com.google.firebase.encoders.DataEncoder, com.google.android.material.internal.MaterialCheckable.OnCheckedChangeListener {
    // Selects which of the behaviours of this class an instance provides.
    public final int kind;
    /**
     * Delegate for the current role; its runtime type must match what the called method casts it
     * to. It stays null for kind 14 and for any kind the int constructor has no case for.
     */
    public Object target;

    /**
     * Builds the role's default delegate from the kind alone: 11 gets an empty concurrent map with
     * initial capacity 16, 23 an empty mutable options bundle that setRequestParameter fills and
     * build snapshots, and 26 a plain Object.
     */
    public TaggedWrapper(int i) {
        this.kind = i;
        switch (i) {
            case 11:
                this.target = new ConcurrentHashMap(16);
                return;
            case 14:
                return;
            case 23:
                this.target = MutableOptionsBundle.create();
                return;
            case 26:
                this.target = new Object();
                return;
            default:
                // The original built an R8-merged library class here (gh.u_2, kind 2) that no
                // method of this class reads and no app caller builds; it is not resolved.
                this.target = null;
                return;
        }
    }

    /**
     * General form: the caller supplies both the kind and its delegate, so pairing them correctly
     * is up to the caller.
     */
    public TaggedWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 18: target becomes the callback that onSuccess calls, since 18 falls into its default
     * branch.
     */
    public TaggedWrapper(Object component, SuccessCallback callback) {
        this.kind = 18;
        this.target = callback;
    }

    /**
     * Kind 0: target becomes the cache that fromInputStream writes temporary files into.
     */
    public TaggedWrapper(NetworkCache cache, com.airbnb.lottie.network.LottieNetworkFetcher unused) {
        this.kind = 0;
        this.target = cache;
    }

    /**
     * Kind 12: target is the settings file the file store resolves for this fixed name; it need
     * not exist yet, as readCachedSettings checks that.
     */
    public TaggedWrapper(com.google.firebase.crashlytics.internal.persistence.FileStore fileStore) {
        this.kind = 12;
        this.target = fileStore.getCommonFile("com.crashlytics.settings.json");
    }

    /**
     * Kind 29: a one-element list, so toString returns the message itself with nothing joined
     * around it.
     */
    public TaggedWrapper(String message) {
        this.kind = 29;
        this.target = CollectionsKt.listOf(message);
    }

    public TaggedWrapper(Object owner, PanelListener listener) {
        this.kind = 16;
        this.target = listener;
    }

    /**
     * Rewraps an image with the same width and height and a capture result that carries an empty
     * tag bundle and only the source timestamp. A null image passes through as null, so acquire
     * calls keep the reader's null result.
     */
    public static SettableImageProxy wrapImageProxy(ImageProxy image) {
        if (image == null) {
            return null;
        }
        TagBundle bundle = TagBundle.emptyBundle();
        return new SettableImageProxy(image, new Size(image.getWidth(), image.getHeight()), new CameraCaptureResultImageInfo(new VirtualCameraCaptureResult(bundle, image.getImageInfo().getTimestamp())));
    }

    /**
     * Registers on the delegate reader but reports this wrapper as the reader, so a listener that
     * acquires from the reader it is given gets images rewrapped by wrapImageProxy.
     */
    @Override
    public void setOnImageAvailableListener(ImageReaderProxy.OnImageAvailableListener listener, Executor executor) {
        ((ImageReaderProxy) this.target).setOnImageAvailableListener(reader -> listener.onImageAvailable(this), executor);
    }

    @Override
    public ImageProxy acquireLatestImage() {
        return wrapImageProxy(((ImageReaderProxy) this.target).acquireLatestImage());
    }

    @Override
    public ImageProxy acquireNextImage() {
        return wrapImageProxy(((ImageReaderProxy) this.target).acquireNextImage());
    }

    /**
     * Attach and detach need no action in this role; both callbacks are empty.
     */
    @Override
    public void onDetachedFromWindow() {
    }

    @Override
    public void onAttachedFromWindow() {
    }

    @Override
    public Rect getBoundingBox() {
        // Reads the target's point array on every pass of the loop, scanning it once for the
        // minimum and maximum x and y.
        zzu barcode = (zzu) this.target;
        Point[] pointArr = barcode.zze;
        // With no array there is no box, and null is returned rather than an empty Rect.
        if (pointArr == null) {
            return null;
        }
        // Starting at the opposite extremes lets the first point set all four edges; an empty
        // array leaves them as they are, giving left > right and top > bottom.
        int left = Integer.MAX_VALUE;
        int top = Integer.MAX_VALUE;
        int right = Integer.MIN_VALUE;
        int bottom = Integer.MIN_VALUE;
        int index = 0;
        while (true) {
            Point[] points = barcode.zze;
            if (index >= points.length) {
                // Example: points (3,9), (7,2) and (5,5) give Rect(3, 2, 7, 9), the smallest
                // rectangle with every point on or inside its edges.
                return new Rect(left, top, right, bottom);
            }
            Point point = points[index];
            left = Math.min(left, point.x);
            right = Math.max(right, point.x);
            top = Math.min(top, point.y);
            bottom = Math.max(bottom, point.y);
            index++;
        }
    }

    @Override
    public void onSurfaceRequested(SurfaceRequest request) {
        // The preview view's own surface provider picks the implementation, observes the stream
        // state and adds the screen-flash view.
        PreviewViewInternals.surfaceProvider((PreviewView) this.target).onSurfaceRequested(request);
    }

    @Override
    public void clearOnImageAvailableListener() {
        ((ImageReaderProxy) this.target).clearOnImageAvailableListener();
    }

    /**
     * Format, size, max-image count and surface come straight from the delegate, since rewrapping
     * changes none of them.
     */
    @Override
    public int getImageFormat() {
        return ((ImageReaderProxy) this.target).getImageFormat();
    }

    /**
     * Barcode getters such as this one read fields of the target parcel directly; getCornerPoints
     * returns the same array getBoundingBox scans, not a copy.
     */
    @Override
    public int getFormat() {
        return ((zzu) this.target).zza;
    }

    @Override
    public int getWidth() {
        return ((ImageReaderProxy) this.target).getWidth();
    }

    @Override
    public int getMaxImages() {
        return ((ImageReaderProxy) this.target).getMaxImages();
    }

    @Override
    public int getValueType() {
        return ((zzu) this.target).zzd;
    }

    @Override
    public Surface getSurface() {
        return ((ImageReaderProxy) this.target).getSurface();
    }

    @Override
    public String getDisplayValue() {
        return ((zzu) this.target).zzc;
    }

    @Override
    public Point[] getCornerPoints() {
        return ((zzu) this.target).zze;
    }

    // The other barcode fields are read as ML Kit's own source over the same parcel reads them.
    @Override
    public Barcode.CalendarEvent getCalendarEvent() {
        // A new zzp object is built over the target on each call, so every one of these getters
        // allocates once per call.
        return new zzp((zzu) this.target).getCalendarEvent();
    }

    @Override
    public Barcode.ContactInfo getContactInfo() {
        return new zzp((zzu) this.target).getContactInfo();
    }

    @Override
    public Barcode.DriverLicense getDriverLicense() {
        return new zzp((zzu) this.target).getDriverLicense();
    }

    @Override
    public Barcode.Email getEmail() {
        return new zzp((zzu) this.target).getEmail();
    }

    @Override
    public Barcode.GeoPoint getGeoPoint() {
        return new zzp((zzu) this.target).getGeoPoint();
    }

    @Override
    public Barcode.Phone getPhone() {
        return new zzp((zzu) this.target).getPhone();
    }

    @Override
    public Barcode.Sms getSms() {
        return new zzp((zzu) this.target).getSms();
    }

    @Override
    public Barcode.UrlBookmark getUrl() {
        return new zzp((zzu) this.target).getUrl();
    }

    @Override
    public Barcode.WiFi getWifi() {
        return new zzp((zzu) this.target).getWifi();
    }

    @Override
    public String getRawValue() {
        return new zzp((zzu) this.target).getRawValue();
    }

    @Override
    public byte[] getRawBytes() {
        return new zzp((zzu) this.target).getRawBytes();
    }

    @Override
    public int getHeight() {
        return ((ImageReaderProxy) this.target).getHeight();
    }

    /**
     * When target is an image, a failed future still closes it so it is released; anything close
     * throws is rethrown unchecked.
     */
    @Override
    public void onFailure(Throwable th) {
        try {
            ((ImageProxy) this.target).close();
        } catch (Throwable thrown) {
            // sneakyThrow always throws; the throw here only tells the compiler the method ends at
            // this point.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        // Delivers an IntentSender result by taking the next launch record from the manager,
        // finding the fragment by its who key and passing it the stored request code with the
        // result code and data.
        ActivityResult result = (ActivityResult) obj;
        FragmentManager fragmentManager = (FragmentManager) this.target;
        Object request = FragmentInternals.pollLaunchedFragment(fragmentManager);
        // With no pending launch record, the result is logged and dropped.
        if (request == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
            return;
        }
        String str = FragmentInternals.launchedWho(request);
        int requestCode = FragmentInternals.launchedRequestCode(request);
        Fragment fragment = FragmentInternals.findFragmentByWho(fragmentManager, str);
        // If no fragment with that who key exists now, the result is dropped with a warning.
        if (fragment == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + str);
            return;
        }
        fragment.onActivityResult(requestCode, result.getResultCode(), result.getData());
    }

    @Override
    public void onSuccess(Object obj) {
        // Kind 1 ignores success; any other kind requires target to be a SuccessCallback, which
        // kind 18 sets up.
        switch (this.kind) {
            case 1:
                return;
            default:
                ((SuccessCallback) this.target).l();
                return;
        }
    }

    /**
     * Removes the child at index i of the target RecyclerView; when getChildAt(i) finds a child,
     * its detach is dispatched and its animation cleared first, and the removal is attempted
     * either way.
     */
    public void removeItemAt(int i) {
        RecyclerView view = (RecyclerView) this.target;
        View childAt = view.getChildAt(i);
        if (childAt != null) {
            RecyclerViewInternals.dispatchChildDetached(view, childAt);
            childAt.clearAnimation();
        }
        view.removeViewAt(i);
    }

    /**
     * Converts the Camera2 key into a config option and inserts the value at REQUIRED priority
     * into the options bundle that kind 23 creates; build later snapshots these options.
     */
    public void setRequestParameter(CaptureRequest.Key key, Object obj) {
        Config.Option option = androidx.camera.camera2.impl.Camera2ImplConfig.createCaptureRequestOption(key);
        ((MutableOptionsBundle) this.target).insertOption(option, Config.OptionPriority.REQUIRED, obj);
    }

    /**
     * e(), z() and p() forward to the kind 16 listener: z() calls its g(), and p() calls h()
     * without using either argument.
     */
    public void e() {
        ((PanelListener) this.target).e();
    }

    public void z() {
        ((PanelListener) this.target).g();
    }

    /**
     * Returning false reports the item as not handled here.
     */
    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        return false;
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        Toolbar toolbar = (Toolbar) this.target;
        // The menu providers prepare the menu unless the overflow menu is showing
        // (mMenuHostHelper is package-private in Toolbar: read through an accessor).
        if (!toolbar.isOverflowMenuShowing()) {
            ToolbarInternals.menuHostHelper(toolbar).onPrepareMenu(menu);
        }
    }

    public void p(Object panel, boolean z) {
        ((PanelListener) this.target).h();
    }

    @Override
    public void onCheckedChanged(Object checkable, boolean checked) {
        // The chip listener of a checkable group (target): the group's public check/uncheck do
        // what its private checkInternal/uncheckInternal and state-change report do.
        com.google.android.material.internal.CheckableGroup group = (com.google.android.material.internal.CheckableGroup) this.target;
        int id = ((com.google.android.material.internal.MaterialCheckable) checkable).getId();
        if (checked) {
            group.check(id);
        } else {
            group.uncheck(id);
        }
    }

    /**
     * Stores the insets on the coordinator layout in target and returns them unchanged, so none
     * are consumed at this point.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        CoordinatorLayout layout = (CoordinatorLayout) this.target;
        CoordinatorLayoutInternals.setWindowInsets(layout, insets);
        return insets;
    }

    /**
     * Kind 8 prints the package fragment followed by the key set of its binary-class map, kind 29
     * the stored words, and any other kind Object's default text.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 8: {
                LazyJavaPackageFragment fragment = (LazyJavaPackageFragment) this.target;
                return fragment + ": " + ((Map) fragment.getBinaryClasses$descriptors_jvm()).keySet();
            }
            case 29:
                // A limit of -1 means no truncation, so the "..." marker never appears; a
                // one-element list such as ["done"] gives "done".
                return CollectionsKt.joinToString((List) this.target, " ", "", "", -1, "...", null);
            default:
                return super.toString();
        }
    }

    @Override
    public kotlin.reflect.jvm.internal.impl.descriptors.SourceFile getContainingFile() {
        // The package source element of kind 8 has no source file.
        return kotlin.reflect.jvm.internal.impl.descriptors.SourceFile.NO_SOURCE_FILE;
    }

    /**
     * Closing the wrapper closes the delegate reader, since the wrapper holds no resources of its
     * own.
     */
    @Override
    public void close() {
        ((ImageReaderProxy) this.target).close();
    }

    @Override
    public Object get() {
        // The original wrapped the value in an R8-renamed library class (app.session.k0_2 over
        // app.session.u0_2) that is not resolved; the provided value is passed on as is.
        return ((javax.inject.Provider) this.target).get();
    }

    @Override
    public MutableConfig getMutableConfig() {
        throw null;
    }

    @Override
    public Object build() {
        // As Camera2ImplConfig.Builder: the options set so far, as an immutable config.
        return new androidx.camera.camera2.impl.Camera2ImplConfig(OptionsBundle.from((Config) this.target));
    }

    /**
     * Returns the parsed settings JSON, or null when the file is absent, unreadable or not valid
     * JSON; failures are logged, not thrown.
     */
    public JSONObject readCachedSettings() {
        // Levels 3 and 2 are Log.DEBUG and Log.VERBOSE, so each message is built only when its tag
        // is enabled at that level.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        FileInputStream openInputStream = null;
        JSONObject jSONObject = null;
        try {
            File file = (File) this.target;
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                }
            } else {
                openInputStream = new FileInputStream(file);
                // The whole file is read into one string before parsing, so a parse error leaves
                // jSONObject null.
                jSONObject = new JSONObject(com.google.firebase.crashlytics.internal.common.CommonUtils.streamToString(openInputStream));
            }
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
        } finally {
            // Runs on every path, including a missing file where the stream is still null.
            com.google.firebase.crashlytics.internal.common.CommonUtils.closeOrLog(openInputStream, "Error while closing settings cache file.");
        }
        return jSONObject;
    }

    /**
     * Finds the Kotlin class descriptor for a Java class. A nested class first resolves its outer
     * class recursively, then looks itself up by simple name in that class's inner-class scope; a
     * top-level class is looked up in a package fragment for its package. For a.b.Outer.Inner,
     * Outer is resolved through package a.b, then Inner by name inside Outer.
     */
    public ClassDescriptor resolveKotlinClass(ReflectJavaClass javaClass) {
        FqName fqName = javaClass.getFqName();
        Class<?> cls = javaClass.getElement();
        Class<?> declaringClass = cls.getDeclaringClass();
        ReflectJavaClass outerJavaClass = declaringClass != null ? new ReflectJavaClass(declaringClass) : null;
        if (outerJavaClass != null) {
            ClassDescriptor outerClass = resolveKotlinClass(outerJavaClass);
            MemberScope scope = outerClass != null ? outerClass.getUnsubstitutedInnerClassesScope() : null;
            ClassifierDescriptor classifier = scope != null ? scope.getContributedClassifier(Name.identifier(cls.getSimpleName()), NoLookupLocation.FROM_JAVA_LOADER) : null;
            // Any classifier found that is not a ClassDescriptor counts as not found.
            if (classifier instanceof ClassDescriptor) {
                return (ClassDescriptor) classifier;
            }
            return null;
        }
        // For a top-level class, fqName.parent() is its package; only the first fragment returned
        // is consulted, and an empty list gives null.
        LazyJavaPackageFragment fragment = (LazyJavaPackageFragment) CollectionsKt.firstOrNull(((LazyJavaPackageFragmentProvider) this.target).getPackageFragments(fqName.parent()));
        if (fragment != null) {
            return fragment.findClassifierByJavaClass$descriptors_jvm(javaClass);
        }
        return null;
    }

    /**
     * A new encoder is built from the target builder on every call.
     */
    @Override
    public void encode(Object obj, java.io.Writer writer) throws IOException {
        ((com.google.firebase.encoders.json.JsonDataEncoderBuilder) this.target).build().encode(obj, writer);
    }

    /**
     * Encodes into an in-memory writer; an IOException is swallowed and whatever was written
     * before it is returned.
     */
    @Override
    public String encode(Object obj) {
        StringWriter writer = new StringWriter();
        try {
            com.google.firebase.encoders.json.JsonDataEncoderBuilder config = (com.google.firebase.encoders.json.JsonDataEncoderBuilder) this.target;
            // The built encoder writes obj through a JSON context over the writer and closes it.
            config.build().encode(obj, writer);
        } catch (IOException ignored) {
        }
        return writer.toString();
    }

    // Parses the stream by content type or URL extension; with a cache key the data goes through the cache file.
    public LottieResult<LottieComposition> fromInputStream(Context context, String url, InputStream stream, String contentType, String cacheKey) throws IOException {
        NetworkCache cache = (NetworkCache) this.target;
        // A missing content type is treated as JSON, so the URL extension alone can still select
        // zip or gzip below.
        if (contentType == null) {
            contentType = "application/json";
        }
        FileExtension format;
        LottieResult<LottieComposition> result;
        // Zip is tested before gzip: zip content types or a .lottie path come first, then gzip
        // types or a .tgs path, else JSON. The query string is cut before the extension test, so
        // anim.lottie?v=2 is handled as zip.
        if (!contentType.contains("application/zip") && !contentType.contains("application/x-zip")
                && !contentType.contains("application/x-zip-compressed") && !url.split("\\?")[0].endsWith(".lottie")) {
            if (!contentType.contains("application/gzip") && !contentType.contains("application/x-gzip")
                    && !url.split("\\?")[0].endsWith(".tgs")) {
                Logger.debug("Received json response.");
                format = FileExtension.JSON;
                // With a cache key, the body is first written to a temporary cache file for this
                // URL and format and parsed from that file; the URL, not cacheKey, goes to the
                // parser as its cache key. Without one, the network stream is parsed directly with
                // no key.
                if (cacheKey != null) {
                    File file = NetworkCacheInternals.writeTempCacheFile(cache, url, stream, format);
                    result = LottieCompositionFactory.fromJsonInputStreamSync(new FileInputStream(file.getAbsolutePath()), url);
                } else {
                    result = LottieCompositionFactory.fromJsonInputStreamSync(stream, null);
                }
            } else {
                Logger.debug("Handling gzip response.");
                format = FileExtension.GZIP;
                if (cacheKey != null) {
                    File file = NetworkCacheInternals.writeTempCacheFile(cache, url, stream, format);
                    // The cache file holds the bytes as received, and decompression happens while
                    // reading it back.
                    result = LottieCompositionFactory.fromJsonInputStreamSync(new GZIPInputStream(new FileInputStream(file)), url);
                } else {
                    result = LottieCompositionFactory.fromJsonInputStreamSync(new GZIPInputStream(stream), null);
                }
            }
        } else {
            Logger.debug("Handling zip response.");
            format = FileExtension.ZIP;
            if (cacheKey != null) {
                File file = NetworkCacheInternals.writeTempCacheFile(cache, url, stream, format);
                result = LottieCompositionFactory.fromZipStreamSync(context, new ZipInputStream(new FileInputStream(file)), url);
            } else {
                result = LottieCompositionFactory.fromZipStreamSync(context, new ZipInputStream(stream), null);
            }
        }
        // renameTempFile runs only when parsing produced a composition; after a failed parse the
        // temporary file is left as is.
        if (cacheKey != null && result.getValue() != null) {
            NetworkCacheInternals.renameTempFile(cache, url, format);
        }
        return result;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so any throwable, checked ones included, leaves without a
        // throws clause; the RuntimeException return type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }

    /**
     * The listener of kind 16, which e(), z() and p() forward to. Its library type is not
     * resolved, so it is named by the three calls made on it.
     */
    public interface PanelListener {
        void e();

        void g();

        void h();
    }

    /**
     * The callback of kind 18, whose l() runs when the future succeeds. Its library type is not
     * resolved, so it is named by the call made on it.
     */
    public interface SuccessCallback {
        void l();
    }
}
