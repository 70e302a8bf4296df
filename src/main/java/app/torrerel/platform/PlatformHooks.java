package app.torrerel.platform;

import android.media.CamcorderProfile;
import android.os.SystemClock;
import android.util.Log;

import com.facebook.soloader.d0_2;
import com.facebook.soloader.w_2;
import com.facebook.soloader.x_2;
import com.facebook.soloader.y_2;

import dd.b2_2;

import java.io.File;

import ml.g_2;

import ti.GeometryUtils;

public final class PlatformHooks implements b_2, g_2, ti.e_2, ij.a_2, ng.a_2, pf.a_2, t.e_2 {
    public static PlatformHooks instance;

    /**
     * The synchronized method and block both lock the class, so only one instance is ever created.
     */
    public static synchronized PlatformHooks getInstance() {
        PlatformHooks platformHooks;
        synchronized (PlatformHooks.class) {
            if (instance == null) {
                instance = new PlatformHooks();
            }
            platformHooks = instance;
        }
        return platformHooks;
    }

    @Override
    public final CamcorderProfile a(int cameraId, int quality) {
        return CamcorderProfile.get(cameraId, quality);
    }

    @Override
    public final long b() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Logs the failing library name when the error carries one. It then blocks on each unpacking
     * source's lock file in turn, and always returns true.
     */
    @Override
    public final boolean d(UnsatisfiedLinkError unsatisfiedLinkError, x_2[] soSources) {
        String libraryName;
        if (unsatisfiedLinkError instanceof w_2) {
            libraryName = ((w_2) unsatisfiedLinkError).V;
        } else {
            libraryName = null;
        }
        Log.e("SoLoader", "Waiting on SoSources due to " + unsatisfiedLinkError + (libraryName == null ? "" : ", retrying for specific library ".concat(libraryName)));
        for (x_2 soSource : soSources) {
            if (soSource instanceof d0_2) {
                d0_2 unpackingSource = (d0_2) soSource;
                Log.e("SoLoader", "Waiting on SoSource " + soSource.b());
                File soDirectory = unpackingSource.a;
                File lockFile = new File(soDirectory, "dso_lock");
                // Acquiring and releasing the lock waits until unpacking has finished
                try {
                    y_2.d(soDirectory, lockFile).close();
                } catch (Exception e) {
                    Log.e("fb-UnpackingSoSource", "Encountered exception during wait for unpacking trying to acquire file lock for " + unpackingSource.getClass().getName() + " (" + soDirectory + "): ", e);
                }
            }
        }
        return true;
    }

    @Override
    public final boolean e(int cameraId, int quality) {
        return CamcorderProfile.hasProfile(cameraId, quality);
    }

    @Override
    public final Object j(b2_2 container) {
        return new app.dispatch.TaggedDelegate(container.g(GeometryUtils.a(ik.b_2.class)));
    }

    // Keeps the first and last 512 frames of an overlong stack trace
    @Override
    public final StackTraceElement[] u(StackTraceElement[] elements) {
        // Arrays of at most 1024 frames are returned as the same instance. With 3000 frames, the
        // result keeps indices 0 to 511 and 2488 to 2999.
        if (elements.length <= 1024) {
            return elements;
        }
        StackTraceElement[] trimmed = new StackTraceElement[1024];
        System.arraycopy(elements, 0, trimmed, 0, 512);
        System.arraycopy(elements, elements.length - 512, trimmed, 512, 512);
        return trimmed;
    }
}
