/*
 * Gathers several unrelated library callbacks in one shared object: camcorder profile lookups, a
 * monotonic clock, SoLoader link-error recovery, a Firebase component factory and stack-trace
 * trimming. getInstance lazily creates the single instance. The methods share no fields and need
 * no call order; each one forwards to a platform API or works only on its arguments.
 */
package app.torrerel.platform;

import android.media.CamcorderProfile;
import android.os.SystemClock;
import android.util.Log;

import androidx.camera.camera2.internal.CamcorderProfileHelperAccess;

import app.dispatch.Registration;

import com.facebook.soloader.SoLoaderULError;
import com.facebook.soloader.SoSource;
import com.facebook.soloader.SoSourceInternals;
import com.facebook.soloader.SysUtil;
import com.facebook.soloader.UnpackingSoSource;
import com.facebook.soloader.recovery.RecoveryStrategy;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy;

import java.io.File;

import kotlin.coroutines.CoroutineContext;

public final class PlatformHooks implements RecoveryStrategy, CoroutineContext.Key, ComponentFactory, Clock, StackTraceTrimmingStrategy, CamcorderProfileHelperAccess {
    public static PlatformHooks instance;

    /**
     * The static synchronized modifier and the inner block both lock PlatformHooks.class, so the
     * nested lock is reentrant and only one instance is ever created.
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
    public final CamcorderProfile get(int cameraId, int quality) {
        return CamcorderProfile.get(cameraId, quality);
    }

    @Override
    public final long getTime() {
        // Uses elapsedRealtime, which counts from boot including deep sleep and is not moved by
        // wall-clock changes.
        return SystemClock.elapsedRealtime();
    }

    @Override
    public final boolean recover(UnsatisfiedLinkError unsatisfiedLinkError, SoSource[] soSources) {
        String libraryName;
        // Only a SoLoaderULError carries a library name; any other link error is logged without
        // one.
        if (unsatisfiedLinkError instanceof SoLoaderULError) {
            libraryName = ((SoLoaderULError) unsatisfiedLinkError).getSoName();
        } else {
            libraryName = null;
        }
        Log.e("SoLoader", "Waiting on SoSources due to " + unsatisfiedLinkError + (libraryName == null ? "" : ", retrying for specific library ".concat(libraryName)));
        // Sources that are not UnpackingSoSource are skipped without waiting.
        for (SoSource soSource : soSources) {
            if (soSource instanceof UnpackingSoSource) {
                UnpackingSoSource unpackingSource = (UnpackingSoSource) soSource;
                Log.e("SoLoader", "Waiting on SoSource " + soSource.getName());
                File soDirectory = SoSourceInternals.soDirectory(unpackingSource);
                File lockFile = new File(soDirectory, "dso_lock");
                // Acquiring and releasing the lock waits until unpacking has finished
                try {
                    SysUtil.getOrCreateLockOnDir(soDirectory, lockFile).close();
                } catch (Exception e) {
                    Log.e("fb-UnpackingSoSource", "Encountered exception during wait for unpacking trying to acquire file lock for " + unpackingSource.getClass().getName() + " (" + soDirectory + "): ", e);
                }
            }
        }
        // Always reports true, even when one or more lock waits threw.
        return true;
    }

    @Override
    public final boolean hasProfile(int cameraId, int quality) {
        return CamcorderProfile.hasProfile(cameraId, quality);
    }

    @Override
    public final Object create(ComponentContainer container) {
        // Builds a TaggedDelegate from the set of all unqualified Registration components in the
        // container.
        return new app.dispatch.TaggedDelegate(container.setOf(Qualified.unqualified(Registration.class)));
    }

    // Keeps the first and last 512 frames of an overlong stack trace
    @Override
    public final StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] elements) {
        // With exactly 1024 frames or fewer, the same array is returned. With 1500 frames, the
        // result holds indices 0–511 followed by 988–1499.
        if (elements.length <= 1024) {
            return elements;
        }
        StackTraceElement[] trimmed = new StackTraceElement[1024];
        System.arraycopy(elements, 0, trimmed, 0, 512);
        System.arraycopy(elements, elements.length - 512, trimmed, 512, 512);
        return trimmed;
    }
}
