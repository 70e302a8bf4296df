/*
 * Binds CameraX use cases to lifecycle owners and, when used in its other role, lazily builds
 * image-pipeline memory pools; every collaborator lives in public untyped fields. For binding,
 * getCameraInfo picks a camera and caches its AdapterCameraInfo under a key made of camera id plus
 * compatibility id. bindUseCases then finds or creates the LifecycleCamera for that owner and key
 * and records the key in boundKeys, and unbindAll resets the operating mode to 0 before passing
 * those keys to the repository. The pool getters build their object on the first call and return
 * the cached one afterwards. No constructor assigns the fields, so callers must set them before
 * the matching calls.
 */
package app.wallet.action;

import androidx.camera.core.CameraUseCaseAdapterProvider;

import android.content.Context;
import android.os.Trace;

import androidx.lifecycle.LifecycleOwner;

import animation.AnimatedValue;

import androidx.camera.lifecycle.LifecycleCameraRepositoryInternals;
import androidx.camera.lifecycle.LifecycleCamera;

import com.facebook.imagepipeline.memory.LruBitmapPool;

import androidx.camera.core.CameraFilter;
import androidx.camera.core.CameraX;
import androidx.camera.core.CameraIdentifier;
import androidx.camera.core.CompositionSettings;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.camera.core.UseCaseGroup;

import androidx.camera.core.impl.AdapterCameraInfo;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.CameraConfig;
import androidx.camera.core.impl.CameraConfigs;
import androidx.camera.core.impl.Identifier;
import androidx.camera.core.impl.CameraConfigProvider;
import androidx.camera.core.impl.ExtendedCameraConfigProviderStore;

import androidx.camera.core.impl.CameraFactory;

import checks.NullChecks;

import collections.CollectionUtils;

import com.facebook.imagepipeline.memory.AshmemMemoryChunkPool;
import com.facebook.imagepipeline.memory.BufferMemoryChunkPool;
import com.facebook.imagepipeline.memory.NativeMemoryChunkPool;

import androidx.camera.core.impl.utils.Threads;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import com.facebook.common.logging.FLog;

import com.facebook.common.memory.MemoryTrimmableRegistry;

import com.facebook.imagepipeline.memory.NoOpPoolStatsTracker;
import com.facebook.imagepipeline.memory.BitmapPool;
import com.facebook.imagepipeline.memory.BucketsBitmapPool;
import com.facebook.imagepipeline.memory.MemoryChunkPool;
import com.facebook.imagepipeline.memory.DefaultBitmapPoolParams;
import com.facebook.imagepipeline.memory.DummyBitmapPool;
import com.facebook.imagepipeline.memory.PoolConfig;
import com.facebook.imagepipeline.memory.PoolParams;
import com.facebook.imagepipeline.memory.GenericByteArrayPool;
import com.facebook.imagepipeline.memory.PoolStatsTracker;

import com.facebook.common.memory.PooledByteStreams;

import com.facebook.imagepipeline.memory.MemoryPooledByteBufferFactory;

import com.facebook.imagepipeline.memory.DummyTrackingInUseBitmapPool;

import com.facebook.common.internal.Preconditions;

/**
 * Carries two separate roles in the same untyped fields, and each role casts them to its own
 * types. The camera role uses cameraX as CameraX, cameraInfos as HashMap, bindingRegistry as
 * LifecycleCameraRepository and boundKeys as HashSet. The pool role uses config as PoolConfig and caches
 * pools in cameraX, cameraInfos, boundKeys, lock, bufferPool, bindingRegistry and implementation.
 * Mixing the roles on one instance throws ClassCastException.
 */
public final class CameraBinder {
    // Fields are shared between the camera-binding and the pool-factory roles of this class.
    public Object lock;
    /**
     * In the camera role this holds the CameraX instance. In the pool role it holds the cached
     * MemoryPooledByteBufferFactory, which stays null until getPool succeeds.
     */
    public Object cameraX;
    /**
     * In the camera role this is a HashMap from CameraIdentifier to AdapterCameraInfo, read and
     * written only while holding lock. In the pool role it is the cached PooledByteStreams, and
     * lock instead caches the ashmem chunk pool.
     */
    public Object cameraInfos;
    /**
     * Holds the BitmapPool cached by getCameraConfig, or the progress AnimatedValue when
     * setProgress is used.
     */
    public Object implementation;
    /**
     * Holds the buffer MemoryChunkPool for chunk type 1, or the alpha AnimatedValue when
     * setProgress is used.
     */
    public Object bufferPool;
    /**
     * In the camera role this is the lifecycle camera repository passed to every
     * LifecycleCameraRepositoryInternals call. In the pool role it is the native MemoryChunkPool
     * for chunk type 0.
     */
    public Object bindingRegistry;
    /**
     * Holds the HashSet of owner-and-camera keys filled by bindUseCases and handed to unbindAll,
     * or the cached GenericByteArrayPool.
     */
    public Object boundKeys;
    /**
     * The PoolConfig that every pool getter reads its trackers, params and trim registry from.
     */
    public Object config;

    /**
     * Sets alpha to 1 when progress is above 0 and to 0 otherwise. With immediate set, both values
     * are assigned directly; otherwise both animate. For example, progress 0 with immediate false
     * animates progress and alpha down to 0 together.
     */
    public static void setProgress(CameraBinder cameraBinder, int progress, boolean immediate) {
        AnimatedValue alphaValue = (AnimatedValue) cameraBinder.bufferPool;
        AnimatedValue progressValue = (AnimatedValue) cameraBinder.implementation;
        if (immediate) {
            progressValue.value = progress;
            alphaValue.value = progress > 0 ? 1.0f : 0.0f;
        } else {
            progressValue.animateTo(progress);
            alphaValue.animateTo(progress > 0 ? 1.0f : 0.0f);
        }
    }

    /**
     * Returns CameraConfigs.defaultConfig() for every selector. The loop still throws on a null filter or
     * on one that is not a CameraFilter.
     */
    public static final CameraConfig selectCameraInfo(CameraBinder cameraBinder, CameraSelector cameraSelector) {
        Iterator it = cameraSelector.getCameraFilterSet().iterator();
        NullChecks.checkExpression(it, "iterator(...)");
        while (it.hasNext()) {
            Object next = it.next();
            NullChecks.checkExpression(next, "next(...)");
            CameraFilter activeEntry = (CameraFilter) next;
            Identifier identifier = CameraFilter.DEFAULT_ID;
            // Every filter reports the default identifier, so no provider is looked up here.
            if (!NullChecks.areEqual(identifier, identifier)) {
                CameraConfigProvider setupProvider = ExtendedCameraConfigProviderStore.getConfigProvider(identifier);
                NullChecks.checkNotNull((Context) cameraBinder.config);
            }
        }
        return CameraConfigs.defaultConfig();
    }

    public static final void setInternalState(CameraBinder cameraBinder, int mode) {
        CameraX cameraContext = (CameraX) cameraBinder.cameraX;
        // If no CameraX is set the call silently does nothing. If CameraX is set but has no camera
        // factory yet, it throws.
        if (cameraContext != null) {
            CameraFactory deviceFactory = cameraContext.getCameraFactory();
            if (deviceFactory == null) {
                throw new IllegalStateException("CameraX not initialized yet.");
            }
            // The coordinator clears the concurrent camera ids when leaving mode 2 and tells every
            // open-camera registry its new limit (two cameras in mode 2, one otherwise).
            deviceFactory.getCameraCoordinator().setCameraOperatingMode(mode);
        }
    }

    /**
     * Must run on the main thread. Reuses the LifecycleCamera stored for this owner and camera key, or
     * creates one. It rejects any use case already bound under a different owner. Only a non-empty
     * group is bound and recorded. The trace section is closed even when this throws.
     */
    public static LifecycleCamera bindUseCases(CameraBinder cameraBinder, LifecycleOwner owner, CameraSelector cameraSelector, UseCaseGroup useCaseGroup) {
        CompositionSettings defaultOptions = CompositionSettings.DEFAULT;
        Trace.beginSection("CX:bindToLifecycle-internal");
        LifecycleCamera boundCamera;
        try {
            Threads.checkMainThread();
            CameraX cameraContext = (CameraX) cameraBinder.cameraX;
            NullChecks.checkNotNull(cameraContext);
            // The selector chooses from every camera the repository currently knows, and the
            // chosen one is marked primary before any binding happens.
            CameraInternal camera = cameraSelector.select(cameraContext.getCameraRepository().getCameras());
            NullChecks.checkExpression(camera, "select(...)");
            camera.setPrimary(true);
            String[] cameraIds = new String[1];
            // The key is built from the same camera id and compatibility id that getCameraInfo
            // uses. This keeps the registry lookup below consistent with the cached camera info.
            AdapterCameraInfo cameraInfo = cameraBinder.getCameraInfo(cameraSelector);
            Identifier compatibilityId = ((CameraConfig) cameraInfo.getCameraConfig()).getCompatibilityId();
            NullChecks.checkExpression(compatibilityId, "getCompatibilityId(...)");
            NullChecks.checkExpression(cameraIds[0] = cameraInfo.getCameraId(), "getCameraId(...)");
            ArrayList ids = CollectionUtils.mutableListOf(cameraIds);
            CameraIdentifier cameraKey = CameraIdentifier.create(ids, compatibilityId);
            Object bindingRegistry = cameraBinder.bindingRegistry;
            boundCamera = LifecycleCameraRepositoryInternals.getLifecycleCamera(bindingRegistry, owner, cameraKey);
            Object bindingRegistry2 = cameraBinder.bindingRegistry;
            Collection boundCameras = LifecycleCameraRepositoryInternals.getLifecycleCameras(bindingRegistry2);
            // Checks every use case against every registered LifecycleCamera. A use case already
            // bound under the same owner passes, but one bound under any other owner aborts the
            // whole call before anything is created or bound.
            for (UseCase useCase : (List<UseCase>) useCaseGroup.getUseCases()) {
                for (Object next : boundCameras) {
                    NullChecks.checkExpression(next, "next(...)");
                    LifecycleCamera candidate = (LifecycleCamera) next;
                    boolean contains = candidate.isBound(useCase);
                    if (contains && !NullChecks.areEqual(candidate.getLifecycleOwner(), owner)) {
                        throw new IllegalStateException(String.format("Use case %s already bound to a different lifecycle.",
                                Arrays.copyOf(new Object[]{useCase}, 1)));
                    }
                }
            }
            // A new LifecycleCamera is created only when none exists for this owner and key. Its
            // adapter receives the cached camera info and DEFAULT composition settings for both
            // settings arguments.
            if (boundCamera == null) {
                Object bindingRegistry3 = cameraBinder.bindingRegistry;
                CameraX cameraContext2 = (CameraX) cameraBinder.cameraX;
                NullChecks.checkNotNull(cameraContext2);
                CameraUseCaseAdapterProvider components = cameraContext2.getCameraUseCaseAdapterProvider();
                if (components == null) {
                    throw new IllegalStateException("CameraX not initialized yet.");
                }
                boundCamera = LifecycleCameraRepositoryInternals.createLifecycleCamera(bindingRegistry3, owner,
                        components.provide(camera, null, cameraInfo, null, defaultOptions, defaultOptions));
            }
            // An empty group still returns the looked-up or newly created camera, but nothing is
            // bound and no key is added to boundKeys.
            if (!((List) useCaseGroup.getUseCases()).isEmpty()) {
                Object bindingRegistry4 = cameraBinder.bindingRegistry;
                CameraX cameraContext3 = (CameraX) cameraBinder.cameraX;
                NullChecks.checkNotNull(cameraContext3);
                CameraFactory deviceFactory = cameraContext3.getCameraFactory();
                if (deviceFactory == null) {
                    throw new IllegalStateException("CameraX not initialized yet.");
                }
                // The key is recorded only after binding returns, so a bind that throws leaves
                // boundKeys unchanged.
                LifecycleCameraRepositoryInternals.bindToLifecycleCamera(bindingRegistry4, boundCamera, useCaseGroup, deviceFactory.getCameraCoordinator());
                ((HashSet) cameraBinder.boundKeys).add(LifecycleCameraRepositoryInternals.newKey(owner, cameraKey));
            }
        } finally {
            Trace.endSection();
        }
        return boundCamera;
    }

    /**
     * Despite its name, this returns the BitmapPool cached in implementation, building it on the
     * first call from the configured pool type string. The switch tests hash codes first and then
     * confirms with equals, so a string whose hash matches but whose text differs falls through to
     * the fallback below.
     */
    public BitmapPool getCameraConfig() {
        PoolConfig poolConfig = (PoolConfig) this.config;
        PoolStatsTracker statsTracker = poolConfig.getBitmapPoolStatsTracker();
        MemoryTrimmableRegistry trimRegistry = poolConfig.getMemoryTrimmableRegistry();
        if (((BitmapPool) this.implementation) == null) {
            String str = poolConfig.getBitmapPoolType();
            switch (str.hashCode()) {
                case -1868884870:
                    if (str.equals("legacy_default_params")) {
                        // "legacy_default_params" builds a BucketsBitmapPool from
                        // DefaultBitmapPoolParams, ignoring the params in the config.
                        PoolParams defaultParams = DefaultBitmapPoolParams.get();
                        this.implementation = new BucketsBitmapPool(trimRegistry, defaultParams, statsTracker, poolConfig.isIgnoreBitmapPoolHardCap());
                        return (BitmapPool) this.implementation;
                    }
                    break;
                case -1106578487:
                    str.equals("legacy");
                    break;
                case -402149703:
                    if (str.equals("dummy_with_tracking")) {
                        this.implementation = new DummyTrackingInUseBitmapPool();
                        return (BitmapPool) this.implementation;
                    }
                    break;
                case -404562712:
                    if (str.equals("experimental")) {
                        int maxPoolSize = poolConfig.getBitmapPoolMaxPoolSize();
                        PoolStatsTracker poolStatsTracker = NoOpPoolStatsTracker.getInstance();
                        // The experimental LRU pool always uses a no-op stats tracker instead of
                        // the config's tracker. It joins the trim registry only when the config
                        // asks for it; otherwise it gets null.
                        LruBitmapPool lruPool = new LruBitmapPool(maxPoolSize, poolConfig.getBitmapPoolMaxBitmapSize(), poolStatsTracker,
                                poolConfig.isRegisterLruBitmapPoolAsMemoryTrimmable() ? trimRegistry : null);
                        this.implementation = lruPool;
                        return (BitmapPool) this.implementation;
                    }
                    break;
                case 95945896:
                    if (str.equals("dummy")) {
                        this.implementation = new DummyBitmapPool();
                        return (BitmapPool) this.implementation;
                    }
                    break;
                default:
                    break;
            }
            // Reached for "legacy" and for any type the switch does not return on. It builds a
            // BucketsBitmapPool with the config's own bitmap pool params.
            this.implementation = new BucketsBitmapPool(trimRegistry, poolConfig.getBitmapPoolParams(), statsTracker, poolConfig.isIgnoreBitmapPoolHardCap());
        }
        return (BitmapPool) this.implementation;
    }

    /**
     * Throws if cameraX is null. Results are cached per CameraIdentifier under this.lock. The first
     * AdapterCameraInfo built for a key is returned on every later call, even if the details or
     * setup differ.
     */
    public AdapterCameraInfo getCameraInfo(CameraSelector cameraSelector) {
        NullChecks.checkParameter(cameraSelector, "cameraSelector");
        Trace.beginSection("CX:getCameraInfo");
        try {
            String[] cameraIds = new String[1];
            CameraX cameraContext = (CameraX) this.cameraX;
            NullChecks.checkNotNull(cameraContext);
            // The selector picks from the repository's current cameras, and this camera's internal
            // info becomes the details half of any new AdapterCameraInfo.
            CameraInfoInternal cameraDetails = cameraSelector.select(cameraContext.getCameraRepository().getCameras()).getCameraInfoInternal();
            NullChecks.checkExpression(cameraDetails, "getCameraInfoInternal(...)");
            CameraConfig cameraSetup = selectCameraInfo(this, cameraSelector);
            NullChecks.checkExpression(cameraIds[0] = cameraDetails.getCameraId(), "getCameraId(...)");
            Identifier compatibilityId = cameraSetup.getCompatibilityId();
            ArrayList ids = CollectionUtils.mutableListOf(cameraIds);
            CameraIdentifier cameraKey = CameraIdentifier.create(ids, compatibilityId);
            Object cameraInfo;
            // The lookup and insert happen under one lock, so concurrent callers with the same key
            // share a single instance rather than each creating one.
            synchronized (this.lock) {
                cameraInfo = ((HashMap) this.cameraInfos).get(cameraKey);
                if (cameraInfo == null) {
                    cameraInfo = new AdapterCameraInfo(cameraDetails, cameraSetup);
                    ((HashMap) this.cameraInfos).put(cameraKey, cameraInfo);
                }
            }
            return (AdapterCameraInfo) cameraInfo;
        } finally {
            Trace.endSection();
        }
    }

    /**
     * Builds the MemoryPooledByteBufferFactory once and caches it in cameraX. The chunk type only matters on the
     * first successful call; later calls return the cached factory whatever i is. Type 0 is
     * native, 1 is buffer and 2 is ashmem, and any other value throws.
     */
    public MemoryPooledByteBufferFactory getPool(int i) {
        if ((MemoryPooledByteBufferFactory) this.cameraX == null) {
            PoolConfig poolConfig = (PoolConfig) this.config;
            PoolStatsTracker statsTracker = poolConfig.getMemoryChunkPoolStatsTracker();
            PoolParams poolParams = poolConfig.getMemoryChunkPoolParams();
            MemoryTrimmableRegistry trimRegistry = poolConfig.getMemoryTrimmableRegistry();
            MemoryChunkPool pool;
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        throw new IllegalArgumentException("Invalid MemoryChunkType");
                    }
                    // Each chunk type caches its own pool in a separate field, created through its
                    // three-argument constructor found by reflection. A failure leaves that field
                    // null, and the precondition further down then throws.
                    if (((MemoryChunkPool) this.lock) == null) {
                        try {
                            Class[] parameterTypes = {MemoryTrimmableRegistry.class, PoolParams.class, PoolStatsTracker.class};
                            this.lock = (MemoryChunkPool) AshmemMemoryChunkPool.class.getConstructor(parameterTypes).newInstance(trimRegistry, poolParams, statsTracker);
                        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException | InvocationTargetException e) {
                            this.lock = null;
                        }
                    }
                    pool = (MemoryChunkPool) this.lock;
                } else {
                    if (((MemoryChunkPool) this.bufferPool) == null) {
                        try {
                            Class[] parameterTypes = {MemoryTrimmableRegistry.class, PoolParams.class, PoolStatsTracker.class};
                            this.bufferPool = (MemoryChunkPool) BufferMemoryChunkPool.class.getConstructor(parameterTypes).newInstance(trimRegistry, poolParams, statsTracker);
                        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException | InvocationTargetException e) {
                            this.bufferPool = null;
                        }
                    }
                    pool = (MemoryChunkPool) this.bufferPool;
                }
            } else {
                // Native pool failures are logged under the "PoolFactory" tag before the field is
                // cleared; buffer and ashmem failures are not logged.
                if (((MemoryChunkPool) this.bindingRegistry) == null) {
                    try {
                        Class[] parameterTypes = {MemoryTrimmableRegistry.class, PoolParams.class, PoolStatsTracker.class};
                        this.bindingRegistry = (MemoryChunkPool) NativeMemoryChunkPool.class.getConstructor(parameterTypes).newInstance(trimRegistry, poolParams, statsTracker);
                    } catch (IllegalAccessException e) {
                        FLog.e("PoolFactory", "", e);
                        this.bindingRegistry = null;
                    } catch (InstantiationException e) {
                        FLog.e("PoolFactory", "", e);
                        this.bindingRegistry = null;
                    } catch (NoSuchMethodException e) {
                        FLog.e("PoolFactory", "", e);
                        this.bindingRegistry = null;
                    } catch (InvocationTargetException e) {
                        FLog.e("PoolFactory", "", e);
                        this.bindingRegistry = null;
                    }
                }
                pool = (MemoryChunkPool) this.bindingRegistry;
            }
            // A null pool throws with the type in the message, for example "failed to get pool for
            // chunk type: 2". Because cameraX stays null after that, a later getPool(0) can still
            // build the factory.
            Preconditions.checkNotNull(pool, "failed to get pool for chunk type: " + i);
            // The factory also pulls in getPoolProvider, so the first successful getPool creates
            // the shared small byte array pool as well.
            this.cameraX = new MemoryPooledByteBufferFactory(pool, getPoolProvider());
        }
        return (MemoryPooledByteBufferFactory) this.cameraX;
    }

    /**
     * Builds a GenericByteArrayPool from the small byte array settings once, caching it in
     * boundKeys. It then wraps that pool in a PooledByteStreams once, cached in cameraInfos; later
     * calls return the same stream helper.
     */
    public PooledByteStreams getPoolProvider() {
        if ((PooledByteStreams) this.cameraInfos == null) {
            if ((GenericByteArrayPool) this.boundKeys == null) {
                PoolConfig poolConfig = (PoolConfig) this.config;
                MemoryTrimmableRegistry trimRegistry = poolConfig.getMemoryTrimmableRegistry();
                PoolParams poolParams = poolConfig.getSmallByteArrayPoolParams();
                PoolStatsTracker statsTracker = poolConfig.getSmallByteArrayPoolStatsTracker();
                this.boundKeys = new GenericByteArrayPool(trimRegistry, poolParams, statsTracker);
            }
            GenericByteArrayPool bucketFactory = (GenericByteArrayPool) this.boundKeys;
            this.cameraInfos = new PooledByteStreams(bucketFactory);
        }
        return (PooledByteStreams) this.cameraInfos;
    }

    /**
     * Must run on the main thread. The operating mode goes back to 0 first, and only then are the
     * keys recorded by bindUseCases passed on for unbinding.
     */
    public void unbindAll() {
        Trace.beginSection("CX:unbindAll");
        try {
            Threads.checkMainThread();
            setInternalState(this, 0);
            LifecycleCameraRepositoryInternals.unbindAll(this.bindingRegistry, (HashSet) this.boundKeys);
        } finally {
            Trace.endSection();
        }
    }
}
