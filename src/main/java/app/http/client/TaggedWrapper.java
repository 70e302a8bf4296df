package app.http.client;

import app.camera.e2_2;
import app.camera.g0_2;
import app.camera.h1_2;
import app.camera.q1;
import app.camera.w1_2;
import app.camera.z_2;

import app.session.k0_2;
import app.session.u0_2;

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

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import bi.i;

import g0.c1_2;
import g0.d1_2;
import g0.j1_2;
import g0.k1_2;
import g0.m2_2;
import g0.p0_2;

import gh.u_2;

import app.core.bf;
import app.core.kf_2;
import app.core.nd_2;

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

import l.k_2;
import l.m_2;

import lm.g_2;
import lm.m0;

import lp.f_2;

import m.f1_2;
import m.j_2;

import mh.e_2;

import org.json.JSONObject;

import rm.n_2;

import s0.h;

import s2.c0_2;
import s2.f0_2;
import s2.q_2;
import s2.y_2;

import un.p_2;

import v0.s_2;

import app.render.pipeline.l_2;

import ym.r_2;

import z1.o1_2;
import z1.o_2;
import z1.s1_2;

/**
 * kind and the runtime type of target decide which methods are valid. Each method casts target to
 * the type it needs, so calling one that does not match this instance throws ClassCastException.
 */
public final class TaggedWrapper implements j0.c_2, ck.b_2, i, m0, d1_2, f1_2, o_2, f_2, k_2, e_2, nk.a_2, yf.c_2, g0_2, d.b_2, q1 {
    // Selects which of the behaviours of this class an instance provides.
    public final int kind;
    public Object target;

    /**
     * Builds the target that this kind needs. Kind 14 leaves target null, and any unlisted kind
     * gets u_2(2).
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
                this.target = k1_2.k();
                return;
            case 26:
                this.target = new Object();
                return;
            default:
                this.target = new u_2(2);
                return;
        }
    }

    public TaggedWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public TaggedWrapper(ik.c_2 component, l_2 callback) {
        this.kind = 18;
        this.target = callback;
    }

    public TaggedWrapper(c_2 cache, hd.a_2 unused) {
        this.kind = 0;
        this.target = cache;
    }

    /**
     * The target is this file inside the directory held in fileStore.Y. readCachedSettings reads
     * it.
     */
    public TaggedWrapper(fj.e_2 fileStore) {
        this.kind = 12;
        this.target = new File((File) fileStore.Y, "com.crashlytics.settings.json");
    }

    public TaggedWrapper(String message) {
        this.kind = 29;
        // toString casts this target to List and joins it with single spaces.
        this.target = kf_2.c(message);
    }

    public TaggedWrapper(lp.l_2 owner, lp.k_2 listener) {
        this.kind = 16;
        this.target = listener;
    }

    /**
     * Null passes through. Otherwise the image is wrapped with Size(width b(), height a()) and its
     * y().d() value.
     */
    public static w1_2 wrapImageProxy(h1_2 image) {
        if (image == null) {
            return null;
        }
        m2_2 bundle = m2_2.b;
        return new w1_2(image, new Size(image.b(), image.a()), new k0.c_2(new h(null, bundle, image.y().d())));
    }

    @Override
    public void f(c1_2 listener, Executor executor) {
        ((a0.d_2) this.target).f(new z_2(4, this, listener), executor);
    }

    @Override
    public h1_2 h() {
        return wrapImageProxy(((a0.d_2) this.target).h());
    }

    @Override
    public h1_2 s() {
        return wrapImageProxy(((a0.d_2) this.target).s());
    }

    @Override
    public void d() {
    }

    @Override
    public void x() {
    }

    /**
     * Axis-aligned bounding box of the points, or null when the array is null. The MAX/MIN start
     * values let the first point set all four edges. Example: (2,5) and (7,1) give Rect(2, 1, 7,
     * 5). An empty array yields Rect(MAX_VALUE, MAX_VALUE, MIN_VALUE, MIN_VALUE).
     */
    @Override
    public Rect k() {
        bf barcode = (bf) this.target;
        Point[] pointArr = barcode.Z;
        if (pointArr == null) {
            return null;
        }
        int left = Integer.MAX_VALUE;
        int top = Integer.MAX_VALUE;
        int right = Integer.MIN_VALUE;
        int bottom = Integer.MIN_VALUE;
        int index = 0;
        while (true) {
            Point[] points = barcode.Z;
            if (index >= points.length) {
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
    public void u(e2_2 request) {
        // When nd_2.b() is false, the same request is re-posted to the view context's executor and
        // this call returns without changes.
        if (!nd_2.b()) {
            l1.c_2.c(((v0.i) this.target).getContext()).execute(new ub.d_2(5, this, request));
            return;
        }
        a0.e_2.b("PreviewView", "Surface requested by Preview.");
        g0.c0_2 camera = request.d;
        ((v0.i) this.target).g0 = camera.q();
        v0.k_2 transform = ((v0.i) this.target).f0;
        Rect cropRect = camera.q().f();
        // Aspect ratio of the crop rectangle, e.g. 1920x1080 gives 1920/1080.
        transform.a = new Rational(cropRect.width(), cropRect.height());
        // Only the crop rect is written under the transform's lock; a is set outside it.
        synchronized (transform) {
            transform.c = cropRect;
        }
        request.b(l1.c_2.c(((v0.i) this.target).getContext()), new aj.a_2(this, camera, request, 8));
        v0.j_2 implementation = ((v0.i) this.target).W;
        v0.f_2 mode = ((v0.i) this.target).V;
        // The implementation is kept only when it is already a q_2 and v0.i.b is false for the
        // current mode. When rebuilt, a true v0.i.b picks s_2 and false picks q_2.
        if (!(implementation instanceof v0.q_2) || v0.i.b(request, mode)) {
            v0.i previewView = (v0.i) this.target;
            if (v0.i.b(request, previewView.V)) {
                s_2 surfaceImplementation = new s_2(previewView, previewView.b0);
                // A fresh s_2 starts with i false and an empty reference.
                surfaceImplementation.i = false;
                surfaceImplementation.k = new AtomicReference<>();
                previewView.W = surfaceImplementation;
            } else {
                previewView.W = new v0.q_2(previewView, previewView.b0);
            }
        }
        v0.i currentView = (v0.i) this.target;
        v0.c_2 stateObserver = new v0.c_2(camera.q(), currentView.d0, currentView.W);
        ((v0.i) this.target).e0.set(stateObserver);
        camera.b().i(l1.c_2.c(((v0.i) this.target).getContext()), stateObserver);
        ((v0.i) this.target).W.e(request, new aj.a_2(this, stateObserver, camera, 9));
        v0.i parentView = (v0.i) this.target;
        // Adds the child only if it is absent, so repeated requests never add it twice.
        if (parentView.indexOfChild(parentView.a0_3) == -1) {
            parentView.addView(parentView.a0_3);
        }
    }

    @Override
    public void j() {
        ((a0.d_2) this.target).j();
    }

    @Override
    public int r() {
        return ((a0.d_2) this.target).r();
    }

    @Override
    public int getFormat() {
        return ((bf) this.target).V;
    }

    @Override
    public int b() {
        return ((a0.d_2) this.target).b();
    }

    @Override
    public int i() {
        return ((a0.d_2) this.target).i();
    }

    @Override
    public int l() {
        return ((bf) this.target).Y;
    }

    @Override
    public Surface getSurface() {
        return ((a0.d_2) this.target).getSurface();
    }

    @Override
    public String F() {
        return ((bf) this.target).X;
    }

    @Override
    public Point[] M() {
        return ((bf) this.target).Z;
    }

    @Override
    public int a() {
        return ((a0.d_2) this.target).a();
    }

    /**
     * Closes the image regardless of the throwable passed in. A failure while closing propagates
     * unchecked.
     */
    @Override
    public void X(Throwable th) {
        try {
            ((h1_2) this.target).close();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void g(Object obj) {
        d.a_2 result = (d.a_2) obj;
        f0_2 fragmentManager = (f0_2) this.target;
        // Results match the oldest pending request (pollFirst). With no pending request, or a
        // fragment that is no longer known, the result is logged and dropped.
        c0_2 request = (c0_2) fragmentManager.C.pollFirst();
        if (request == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
            return;
        }
        String str = request.V;
        int requestCode = request.W;
        q_2 fragment = fragmentManager.c.h(str);
        if (fragment == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + str);
            return;
        }
        fragment.r(requestCode, result.V, result.W);
    }

    @Override
    public void c(Object obj) {
        // Kind 1 ignores the value. Every other kind calls l() on the target's W.a.
        switch (this.kind) {
            case 1:
                return;
            default:
                ((mh.h) ((l_2) this.target).W).a.l();
                return;
        }
    }

    /**
     * The child gets q() and its animation cleared before removal. removeViewAt runs even when
     * getChildAt returned null.
     */
    public void removeItemAt(int i) {
        RecyclerView view = (RecyclerView) this.target;
        View childAt = view.getChildAt(i);
        if (childAt != null) {
            view.q(childAt);
            childAt.clearAnimation();
        }
        view.removeViewAt(i);
    }

    public void setRequestParameter(CaptureRequest.Key key, Object obj) {
        g0.g_2 option = s.a_2.u(key);
        ((k1_2) this.target).v(option, p0_2.REQUIRED, obj);
    }

    @Override
    public void e() {
        ((lp.k_2) this.target).e();
    }

    @Override
    public void z() {
        ((lp.k_2) this.target).g();
    }

    @Override
    public boolean t(m_2 menu, MenuItem menuItem) {
        // false leaves the item unhandled here.
        return false;
    }

    @Override
    public void n(m_2 menu) {
        Toolbar toolbar = (Toolbar) this.target;
        j_2 presenter = toolbar.V.r0;
        // Icons are notified unless a presenter exists and g() is true. The list is copy-on-write,
        // so iteration sees a fixed snapshot.
        if (presenter == null || !presenter.g()) {
            for (y_2 icon : (CopyOnWriteArrayList<y_2>) toolbar.E0.Y) {
                icon.a.s();
            }
        }
    }

    @Override
    public void p(lp.j_2 panel, boolean z) {
        ((lp.k_2) this.target).h();
    }

    @Override
    public s1_2 G(View view, s1_2 insets) {
        o1_2 impl = insets.a;
        CoordinatorLayout layout = (CoordinatorLayout) this.target;
        // Equal insets change nothing. New insets are stored, and the layout skips drawing only
        // when insets.d() is 0 and there is no background. Layout is then requested.
        if (!Objects.equals(layout.l0, insets)) {
            layout.l0 = insets;
            boolean hasInsets = insets.d() > 0;
            layout.m0 = hasInsets;
            layout.setWillNotDraw(!hasInsets && layout.getBackground() == null);
            if (!impl.r()) {
                int childCount = layout.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View childAt = layout.getChildAt(index);
                    if (childAt.getFitsSystemWindows() && ((j1.d_2) childAt.getLayoutParams()).a != null && impl.r()) {
                        break;
                    }
                }
            }
            layout.requestLayout();
        }
        return insets;
    }

    @Override
    public String toString() {
        // Kind 8 shows the fragment with its map's keys. Kind 29 joins the list with spaces.
        switch (this.kind) {
            case 8: {
                r_2 fragment = (r_2) this.target;
                return fragment + ": " + ((Map) h0.d_2.b(fragment.e0, r_2.i0[0])).keySet();
            }
            case 29:
                return jl.o_2.K((List) this.target, " ", null, null, null, 62);
            default:
                return super.toString();
        }
    }

    @Override
    public void close() {
        ((a0.d_2) this.target).close();
    }

    @Override
    public Object get() {
        u0_2 value = (u0_2) ((ck.d_2) this.target).get();
        return new k0_2(value);
    }

    @Override
    public j1_2 m() {
        throw null;
    }

    public JSONObject readCachedSettings() {
        // Level 3 is Log.DEBUG and level 2 is Log.VERBOSE.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        // Returns null when the file is missing or cannot be read or parsed. Errors are logged,
        // not thrown, and the stream is closed in finally even if it was never opened.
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
                jSONObject = new JSONObject(zi.f_2.i(openInputStream));
            }
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
        } finally {
            zi.f_2.b(openInputStream, "Error while closing settings cache file.");
        }
        return jSONObject;
    }

    public lm.e_2 resolveKotlinClass(n_2 javaClass) {
        kn.c_2 fqName = javaClass.c();
        Class<?> cls = javaClass.a;
        // A nested class is looked up by simple name in its outer class's member scope, recursing
        // up to the top-level class. A top-level class is looked up in the first package fragment
        // for its package. Any missing step yields null.
        Class<?> declaringClass = cls.getDeclaringClass();
        n_2 outerJavaClass = declaringClass != null ? new n_2(declaringClass) : null;
        if (outerJavaClass != null) {
            lm.e_2 outerClass = resolveKotlinClass(outerJavaClass);
            p_2 scope = outerClass != null ? outerClass.t0() : null;
            g_2 classifier = scope != null ? scope.g(kn.f_2.e(cls.getSimpleName()), tm.b_2.FROM_JAVA_LOADER) : null;
            if (classifier instanceof lm.e_2) {
                return (lm.e_2) classifier;
            }
            return null;
        }
        r_2 fragment = (r_2) jl.o_2.F(kf_2.c(((xm.d_2) this.target).c(fqName.e())));
        if (fragment != null) {
            return fragment.f0.d.v(kn.f_2.e(cls.getSimpleName()), javaClass);
        }
        return null;
    }

    public String encode(Object obj) {
        // An IOException is swallowed and whatever reached the writer is returned.
        StringWriter writer = new StringWriter();
        try {
            oj.d_2 config = (oj.d_2) this.target;
            oj.e_2 jsonWriter = new oj.e_2(writer, config.V, config.W, config.X, config.Y);
            jsonWriter.h(obj);
            jsonWriter.j();
            jsonWriter.b.flush();
        } catch (IOException ignored) {
        }
        return writer.toString();
    }

    // Parses the stream by content type or URL extension; with a cache key the data goes through the cache file.
    public pc.c0_2 fromInputStream(Context context, String url, InputStream stream, String contentType, String cacheKey) throws IOException {
        c_2 cache = (c_2) this.target;
        // A missing content type defaults to JSON unless the URL extension says otherwise.
        if (contentType == null) {
            contentType = "application/json";
        }
        FileFormat format;
        pc.c0_2 result;
        // The query string is dropped before matching extensions, so "a.lottie?v=2" is ZIP. ZIP is
        // tested before GZIP, and everything else is JSON.
        if (!contentType.contains("application/zip") && !contentType.contains("application/x-zip")
                && !contentType.contains("application/x-zip-compressed") && !url.split("\\?")[0].endsWith(".lottie")) {
            if (!contentType.contains("application/gzip") && !contentType.contains("application/x-gzip")
                    && !url.split("\\?")[0].endsWith(".tgs")) {
                bd.c_2.a();
                format = FileFormat.JSON;
                if (cacheKey != null) {
                    // With a cache key, o0 first writes the stream to a cache file and parsing
                    // reads that file. Without one, the stream is parsed directly with no URL.
                    File file = cache.o0(url, stream, format);
                    result = pc.o_2.d(new FileInputStream(file.getAbsolutePath()), url);
                } else {
                    result = pc.o_2.d(stream, null);
                }
            } else {
                bd.c_2.a();
                format = FileFormat.GZIP;
                if (cacheKey != null) {
                    File file = cache.o0(url, stream, format);
                    result = pc.o_2.d(new GZIPInputStream(new FileInputStream(file)), url);
                } else {
                    result = pc.o_2.d(new GZIPInputStream(stream), null);
                }
            }
        } else {
            bd.c_2.a();
            format = FileFormat.ZIP;
            if (cacheKey != null) {
                File file = cache.o0(url, stream, format);
                result = pc.o_2.g(context, new ZipInputStream(new FileInputStream(file)), url);
            } else {
                result = pc.o_2.g(context, new ZipInputStream(stream), null);
            }
        }
        // Only a successful parse with a cache key promotes the file. Every ".temp" in the whole
        // path is removed, e.g. /c/a.temp.json becomes /c/a.json. A failed rename is logged, not
        // thrown.
        if (cacheKey != null && result.a != null) {
            String fileName = c_2.f0(url, format, true);
            File tempFile = new File(cache.j0(), fileName);
            String path = tempFile.getAbsolutePath().replace(".temp", "");
            File cacheFile = new File(path);
            boolean renamed = tempFile.renameTo(cacheFile);
            cacheFile.toString();
            bd.c_2.a();
            if (!renamed) {
                bd.c_2.b("Unable to rename cache file " + tempFile.getAbsolutePath() + " to " + cacheFile.getAbsolutePath()
                        + ".");
            }
        }
        return result;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
