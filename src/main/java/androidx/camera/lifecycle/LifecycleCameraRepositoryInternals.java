package androidx.camera.lifecycle;

import androidx.camera.core.CameraIdentifier;
import androidx.camera.core.LegacySessionConfig;
import androidx.camera.core.UseCaseGroup;
import androidx.camera.core.concurrent.CameraCoordinator;
import androidx.camera.core.internal.CameraUseCaseAdapter;
import androidx.lifecycle.LifecycleOwner;

import java.util.Collection;
import java.util.Set;

/**
 * Reaches the package-private LifecycleCameraRepository and its Key for code outside this package.
 * The repository is passed as Object, since its type cannot be named there.
 */
public final class LifecycleCameraRepositoryInternals {
    private LifecycleCameraRepositoryInternals() {
    }

    public static LifecycleCamera getLifecycleCamera(Object repository, LifecycleOwner owner, CameraIdentifier cameraIdentifier) {
        return ((LifecycleCameraRepository) repository).getLifecycleCamera(owner, cameraIdentifier);
    }

    public static Collection<LifecycleCamera> getLifecycleCameras(Object repository) {
        return ((LifecycleCameraRepository) repository).getLifecycleCameras();
    }

    public static LifecycleCamera createLifecycleCamera(Object repository, LifecycleOwner owner, CameraUseCaseAdapter adapter) {
        return ((LifecycleCameraRepository) repository).createLifecycleCamera(owner, adapter);
    }

    /** Binds the group's use cases, view port and effects, as the repository binds a legacy session. */
    public static void bindToLifecycleCamera(Object repository, LifecycleCamera camera, UseCaseGroup useCaseGroup, CameraCoordinator coordinator) {
        ((LifecycleCameraRepository) repository).bindToLifecycleCamera(camera, new LegacySessionConfig(useCaseGroup), coordinator);
    }

    public static void unbindAll(Object repository, Set<?> keys) {
        ((LifecycleCameraRepository) repository).unbindAll((Set<LifecycleCameraRepository.Key>) keys);
    }

    /** The repository key of an owner and a camera; owners are told apart by identity hash. */
    public static Object newKey(LifecycleOwner owner, CameraIdentifier cameraIdentifier) {
        return LifecycleCameraRepository.Key.create(owner, cameraIdentifier);
    }
}
