package app.render.pipeline;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.work.impl.WorkDatabase;

import lookup.x_2;

import c3.c1_2;
import c3.d1_2;
import c3.d2_2;

import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl;
import com.facebook.imagepipeline.producers.c0_2;
import com.facebook.imagepipeline.producers.s0_2;

import fm.d0_2;
import fm.f0_2;
import fm.h0_2;
import fm.j0_2;
import fm.o1_2;
import fm.w0;
import fm.z0_2;

import fn.p0_2;
import fn.q0_2;

import gf.p_2;
import gf.r_2;
import gf.s_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;

import jl.q_2;

import km.o_2;

import lm.t_2;

import m.v0_2;

import om.b0_2;
import om.e0_2;
import om.k0_2;
import om.l0_2;
import om.m0;
import om.t0_2;
import om.z_2;

import t.w_2;

/**
 * One class serves many unrelated callback interfaces. Each method casts target to the type it
 * expects, so a method only works for instances whose kind and target were built for that use.
 */
public class AdapterCallbacks implements d2_2, c0_2, dn.k_2, lm.l_2, gf.e_2, j0.c_2, lo.a_2, gg.b_2, lp.f_2, v0_2, ue.b_2, d.b_2 {

    // Selects which of the shared callbacks this instance serves
    public final int kind;
    public Object target;

    public AdapterCallbacks(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object A(Object value, om.c0_2 descriptor) {
        return null;
    }

    @Override
    public dn.l_2 B(kn.f_2 name) {
        String key = name.b();
        // "data" and "filePartClassNames" share visitor mode 0 and "strings" uses mode 1. Any
        // other name gets null.
        if ("data".equals(key) || "filePartClassNames".equals(key)) {
            return new en.e_2(this, 0);
        }

        if ("strings".equals(key)) {
            return new en.e_2(this, 1);
        }

        return null;
    }

    @Override
    public void C(kn.f_2 name, Object obj) {
        en.f_2 result = (en.f_2) this.target;
        String key = name.b();
        if ("version".equals(key)) {
            // A version that is not an int[] is ignored and V keeps its prior value.
            if (obj instanceof int[]) {
                result.V = (int[]) obj;
            }
        } else if ("multifileClassName".equals(key)) {
            // A non-String value clears W to null.
            result.W = obj instanceof String ? (String) obj : null;
        }
    }

    /**
     * On a hit, the cached image is returned only while ef.f_2.u still accepts it, and a copy from
     * ef.f_2.c is returned rather than the stored object. An entry that fails the check is evicted
     * and logged, and the caller gets null as on a miss.
     */
    public synchronized ef.f_2 get(fd.d_2 DrawableKey) {
        ef.f_2 encodedImage = (ef.f_2) ((HashMap) this.target).get(DrawableKey);
        if (encodedImage != null) {
            synchronized (encodedImage) {
                if (ef.f_2.u(encodedImage)) {
                    return ef.f_2.c(encodedImage);
                }
                ((HashMap) this.target).remove(DrawableKey);
                Object[] args = {System.identityHashCode(encodedImage), DrawableKey.a, System.identityHashCode(DrawableKey)};
                ld.a_2.i(AdapterCallbacks.class, "Found closed reference %d for key %s (%d)", args);
            }
            return null;
        }
        return encodedImage;
    }

    @Override
    public int E() {
        c1_2 parentLayout = (c1_2) this.target;
        // This returns n minus the K() offset.
        return parentLayout.n - parentLayout.K();
    }

    public q0_2 validate(int i)
    {
        return (q0_2) ((List) this.target).get(i);
    }

    public synchronized void clear()
    {
        // This only logs the entry count; the map is not changed.
        ld.a_2.e(AdapterCallbacks.class, "Count = %d", ((HashMap) this.target).size());
    }

    public void onBitmapReleased(Bitmap bitmap) {
    }

    /**
     * The image to compare must still be valid, or this throws IllegalArgumentException. A null
     * key or image fails at once through getClass().
     */
    public synchronized void removeEquivalentEntry(fd.a_2 DrawableKey, ef.f_2 encodedImage)
    {
        DrawableKey.getClass();
        encodedImage.getClass();
        if (!ef.f_2.u(encodedImage)) {
            throw new IllegalArgumentException();
        }

        ef.f_2 a = (ef.f_2) ((HashMap) this.target).get(DrawableKey);
        if (a == null) return;

        od.b_2 af = od.b_2.g(a.V);
        od.b_2 af2 = od.b_2.g(encodedImage.V);
        boolean removed = false;
        try {
            // Only drop the entry when both images share the same underlying buffer
            if (af != null && af2 != null && af.k() == af2.k()) {
                ((HashMap) this.target).remove(DrawableKey);
                removed = true;
            }
        } finally {
            od.b_2.j(af2);
            od.b_2.j(af);
            a.close();
        }
        if (removed) {
            clear();
        }
    }

    @Override
    public ue.a_2 K(se.a_2 a_2, Rect rect) {
        AnimatedFactoryV2Impl factory = (AnimatedFactoryV2Impl) this.target;
        // The s_2 helper is created on first use and reused on later calls.
        if (factory.g == null) {
            factory.g = new s_2();
        }

        s_2 util = factory.g;
        boolean enabled = factory.d;
        return new ue.a_2(util, a_2, rect, enabled);
    }

    @Override
    public View O(int position) {
        return ((c1_2) this.target).v(position);
    }

    @Override
    public Object R(t_2 descriptor, Object data) {
        return new f0_2((d0_2) this.target, descriptor);
    }

    @Override
    public Object S(t0_2 t0_2, Object object) {
        return null;
    }

    @Override
    public int T(View view) {
        d1_2 layoutParams = (d1_2) view.getLayoutParams(); // Cast view layout params to MarginLayoutParams

        // The value is the decorated end plus the right margin.
        int decoratedRight = c1_2.E(view);
        return (decoratedRight + layoutParams.rightMargin); // Return the end offset of the view
    }

    @Override
    public Object V(e0_2 e0Var, Object obj)
    {
        return null;
    }

    @Override
    public void X(Throwable th) {
        // Kind 13 forwards the failure to the completer. Every other kind treats target as a
        // capture session.
        switch (kind) {
            case 13:
                ((b1.i) this.target).c(th);
                break;
            default:
                synchronized (((t.q0_2) this.target).a) {
                    ((t.q0_2) this.target).d.p();
                    int h = w_2.h(((t.q0_2) this.target).j);

                    // Only states 4, 5 and 6 react, and a CancellationException is ignored, so
                    // cancelling never calls e().
                    if (h == 4 || h == 5 || h == 6) {
                        if(!(th instanceof CancellationException))
                        {
                            a0.e_2.k("CaptureSession", "Opening session with fail ".concat(w_2.j(((t.q0_2) this.target).j)), th);
                            ((t.q0_2) this.target).e();
                        }

                    }
                }
                break;
        }
    }

    @Override
    public Object Y(om.k_2 k_2, Object object)
    {
        return this.R(k_2, object);
    }

    /**
     * A null image is passed on with the same status flags and no transcoding. Otherwise the
     * result is written into a pooled output container, which is always closed at the end.
     */
    @Override
    public void a(ef.f_2 f_2, int number) {
        s0_2 transformer = (s0_2) this.target;
        com.facebook.imagepipeline.producers.c_2 consumer = transformer.b;
        kd.f_2 extraMap = null;
        if (f_2 != null) {
            lf.b_2 factory = transformer.d;
            f_2.x();
            lf.a_2 transcoder = factory.createImageTranscoder(f_2.W, transformer.c);
            transcoder.getClass();
            com.facebook.imagepipeline.producers.q0_2 producerContext = transformer.e;
            com.facebook.imagepipeline.producers.d_2 descriptive = (com.facebook.imagepipeline.producers.d_2) producerContext;
            descriptive.c.c(producerContext, "ResizeAndRotateProducer");
            jf.c_2 imageRequest = descriptive.a;

            d4.l_2 poolHolder = transformer.h.b;
            poolHolder.getClass();
            p_2 pool = (p_2) poolHolder.W;
            r_2 container = new r_2(pool, pool.e0[0]);

            try {
                ye.d_2 resizeOptions = imageRequest.h;
                ye.c_2 rotationOptions = imageRequest.g;
                f_2.x();
                je.d_2 result = transcoder.c(f_2, container, resizeOptions, rotationOptions,
                        f_2.d0);

                int statusCode = result.W;
                // Status 2 is a transcoding error. The exception is caught below and reported as a
                // producer failure.
                if (statusCode == 2) {
                    throw new RuntimeException("Error while transcoding the image");
                }

                extraMap = transformer.m(f_2, imageRequest.g, result, transcoder.a());

                od.b_2 reference = od.b_2.o(container.e());
                try {
                    ef.f_2 encodedImage = new ef.f_2(reference);
                    encodedImage.W = (re.b_2.a);
                    try {
                        encodedImage.m();
                        descriptive.c.i(producerContext, "ResizeAndRotateProducer", extraMap);
                        // Any result other than status 1 sets bit 0x10 in the flags sent to the
                        // consumer. For example, flags 1 become 0x11.
                        if (statusCode != 1)
                            number |= 0x10;
                        consumer.g(number, encodedImage);
                    } finally {
                        encodedImage.close();
                    }
                } catch (Throwable t) {
                    od.b_2.j(reference);
                    throw t;
                }
                reference.close();
            } catch (Exception exception) {
                descriptive.c.k(producerContext, "ResizeAndRotateProducer", exception, extraMap);
                // The consumer sees the failure only when c_2.a accepts these flags. Otherwise the
                // failure is only reported to the listener.
                if (com.facebook.imagepipeline.producers.c_2.a(number)) {
                    consumer.e(exception);
                }
            } finally {
                container.close();
            }
            return;
        }

        consumer.g(number, (ef.f_2) null);
    }

    @Override
    public void b(Object object) {
        Bitmap bitmap = (Bitmap) object;
        // The bitmap leaves the tracking set before it is recycled, so the set never holds
        // recycled bitmaps.
        wl.i.f(bitmap, "value");
        ((Set) this.target).remove(bitmap);
        bitmap.recycle();
    }

    @Override
    public void c(Object object) {
        switch (kind) {
            case 13: {
                b1.i completer = (b1.i) this.target;
                // A throw from b() is routed to c() on the same completer, so it never escapes
                // this callback.
                try {
                    completer.b(object);
                } catch (Throwable th) {
                    completer.c(th);
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public Object c0(zn.r_2 typeArgument, Object o) {
        return null;
    }

    @Override
    public void d() {

    }

    @Override
    public Object d0(m0 descriptor, Object object)
    {
        return this.R(descriptor, object);
    }

    @Override
    public void e() {

    }

    @Override
    public Object f(om.j_2 constructorDescriptor, Object data) {
        return null;
    }

    @Override
    public void g(Object input) {
        // Cast the input parameter to a Map containing Manifest permission strings and boolean results
        Map result = (Map) input;

        // Create a string array of all permission keys from the map
        String[] permissions = (String[]) result.keySet().toArray(new String[0]);

        // Copy the map values into a list and convert them to permission result codes
        ArrayList values = new ArrayList(result.values());
        // Keys and values come from the same unchanged map, so grantResults[i] lines up with
        // permissions[i].
        int[] grantResults = new int[values.size()];

        // Convert each boolean value to a constant permission result (0 for granted, -1 for denied)
        for (int i = 0; i < values.size(); i++) {
            // A granted permission maps to 0 and a denied one maps to -1.
            grantResults[i] = ((Boolean) values.get(i)) ? 0 : -1;
        }

        // Get the fragment manager to handle the permission request
        s2.f0_2 fragmentManager = (s2.f0_2) this.target;

        // Remove and retrieve the first pending permission request
        s2.c0_2 pendingPermissionRequest = (s2.c0_2) fragmentManager.C.pollFirst();

        // If no requests are pending, log a warning and exit
        if (pendingPermissionRequest == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this);
            return;
        }

        // Look up the fragment that requested the permissions
        String fragmentWho = pendingPermissionRequest.V;
        if (fragmentManager.c.h(fragmentWho) == null) {
            // Log a warning if the fragment is unknown
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + fragmentWho);
        }
    }

    @Override
    public Object get(int size) {
        // RGB_565 uses 2 bytes per pixel, so a 1-pixel-wide bitmap of ceil(size/2) rows holds at
        // least size bytes. For example, size 5 gives 3 rows and 6 bytes. Each bitmap is tracked
        // in the set until b() recycles it.
        Bitmap bitmap = Bitmap.createBitmap(1, (int) Math.ceil(size / 2.0), Bitmap.Config.RGB_565);
        wl.i.e(bitmap, "createBitmap(...)");
        ((Set) this.target).add(bitmap);
        return bitmap;
    }

    @Override
    public Iterable h(Object node) {
        o_2 resolver = (o_2) this.target;
        Iterable supertypes = ((lm.e_2) node).y().o();
        wl.i.e(supertypes, "it.typeConstructor.supertypes");
        ArrayList list = new ArrayList<>();
        // A supertype is kept only if its classifier's a() is an lm.e_2 that the resolver maps to
        // a non-null value. The list can be empty.
        for (x_2 supertype : (Iterable<x_2>) supertypes) {
            lm.g_2 classifier = supertype.D0().q();
            ym.j_2 mapped = null;
            lm.g_2 original;
            if (classifier != null) {
                original = classifier.a();
            } else {
                original = null;
            }
            lm.e_2 classDescriptor;
            if (original instanceof lm.e_2) {
                classDescriptor = (lm.e_2) original;
            } else {
                classDescriptor = null;
            }
            if (classDescriptor != null) {
                mapped = resolver.f(classDescriptor);
            }
            if (mapped != null) {
                list.add(mapped);
            }
        }
        return list;
    }

    @Override
    public Object i(l0_2 l0_2, Object object)
    {
        return this.R(l0_2, object);
    }

    @Override
    public int j(View view) {
        d1_2 layoutParams = (d1_2) view.getLayoutParams(); // Cast view layout params to MarginLayoutParams

        // The value is the decorated start minus the left margin.
        int left = c1_2.B(view);
        return (left - layoutParams.leftMargin); // Return the start offset of the view
    }

    @Override
    public void k(int position) {

    }

    @Override
    public void l(int position) {

    }

    @Override
    public void m(int position, float positionOffset) {

    }

    public ji.d_2 applyInverseOffset(ji.d_2 value) {
        // A ji.j_2 value passes through unchanged. Any other value is wrapped with the negated i()
        // of target.
        if (value instanceof ji.j_2) {
            return value;
        }
        return new ji.b_2(-((ji.i) this.target).i(), value);
    }

    @Override
    public Object o(om.x_2 x_2, Object object)
    {
        return null;
    }

    @Override
    public void p(lp.j_2 menu, boolean bl) {
        ((a6.b_2) this.target).p(menu, bl);
    }

    @Override
    public void q() {

    }

    @Override
    public void r(kn.f_2 name, pn.f_2 value) {

    }

    @Override
    public void s(kn.f_2 name, kn.b_2 owner, kn.f_2 entry) {

    }

    @Override
    public Object t(b0_2 b0_2, Object object) {
        return null;
    }

    @Override
    public Object u(k0_2 descriptor, Object object)
    {
        d0_2 owner = (d0_2) this.target;
        wl.i.f(descriptor, "descriptor");
        // The result class depends on b0 and on how many of p0 and q0 are set. Count is 0, 1 or 2,
        // and each branch covers all three values.
        final boolean firstPresent = descriptor.p0 != null;
        final boolean secondPresent = descriptor.q0 != null;
        int count = 0;
        if(firstPresent) ++count;
        if(secondPresent) ++count;
        if(descriptor.b0)
        {
            if(count == 0)
                return new h0_2(owner, descriptor);
            if(count == 1)
                return new j0_2(owner, descriptor);
            if(count == 2)
                return new fm.l0_2(owner, descriptor);
        }
        else {
            if(count == 0)
                return new w0(owner, descriptor);
            if(count == 2)
                return new fm.c1_2(owner, descriptor);
            if(count == 1)
                return new z0_2(owner, descriptor);
        }

        throw new o1_2("Unsupported property: " + descriptor);
    }

    @Override
    public int v() {
        return ((c1_2) this.target).J();
    }

    @Override
    public Object w(z_2 z_2, Object object)
    {
        return null;
    }

    @Override
    public void x()
    {

    }

    @Override
    public dn.k_2 y(kn.b_2 owner, kn.f_2 name)
    {
        return null;
    }

    @Override
    public void z() {
        ((a6.b_2) this.target).c();
    }

    /**
     * flag is unused and target stays null.
     */
    public AdapterCallbacks(int kind, boolean flag) {
        this.kind = kind;
    }

    public AdapterCallbacks(BluetoothGatt gatt) {
        this.kind = 1;
        this.target = gatt;
        // Priority 1 is BluetoothGatt.CONNECTION_PRIORITY_HIGH, requested as soon as this is
        // built.
        gatt.requestConnectionPriority(1);
    }

    @Override
    public Object get() {
        Context context = (Context) ((hl.a_2) this.target).get();
        int version = Integer.valueOf(lg.j_2.Y);
        return new lg.j_2(version, context, "com.google.android.datatransport.events");
    }

    public AdapterCallbacks(int i) {
        kind = i;
        switch (kind) {
            // Kind 24 tracks by equals(). Every other kind uses an identity set, so distinct
            // objects that compare equal stay separate entries.
            case 24 : {
                target = new HashSet<>();
                break;
            }
            default:
                final Set<Object> set = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
                wl.i.e(set, "newIdentityHashSet(...)");
                target = set;
        }

    }

    public AdapterCallbacks(fn.w0 typeTable) {
        kind = 12;
        wl.i.f(typeTable, "typeTable");

        Iterable types = typeTable.X;
        // Only when bit 1 of W is set are types from index Y onward rebuilt with flag 2 and a0
        // set. For example, Y = 2 with 4 types changes indices 2 and 3. Without the bit, the list
        // is kept as given.
        if ((typeTable.W & 1) == 1) {
            int firstNullable = typeTable.Y;
            wl.i.e(types, "typeTable.typeList");

            List result = new ArrayList(q_2.l(types, 10));

            int index = 0;
            for (Object item : types) {
                // index only goes negative after int overflow.
                if (index < 0) {
                    jl.p_2.k();
                    throw null;
                }

                q0_2 type = (q0_2) item;
                // Types from firstNullable on are marked nullable
                if (index >= firstNullable) {
                    if (type == null) {
                        throw null;
                    }

                    p0_2 builder = q0_2.r(type);
                    builder.Y |= 2;
                    builder.a0 = true;
                    type = builder.g();
                    if(!type.b()) throw new ad.a_2(12);
                }
                result.add(type);
                index++;
            }
            types = result;
        }
        wl.i.e(types, "run {\n        val origin\u2026 else originalTypes\n    }");
        target = types;
    }

    public AdapterCallbacks(WorkDatabase workDatabase) {
        this.kind = 6;
        wl.i.f(workDatabase, "workDatabase");

        target = workDatabase; // Storing the workDatabase in the target property of the class
    }

    public AdapterCallbacks(EditText editText) {
        this.kind = 23;
        this.target = new d4.e_2(editText);
    }

    public AdapterCallbacks(lp.c_2 owner, final a6.b_2 delegate) {
        this.kind = 17;
        this.target = delegate;
    }

}
