package app.wallet.action;

import adapter.UseCaseAdapter;

import android.content.Context;
import android.os.Trace;

import androidx.lifecycle.LifecycleOwner;

import animation.AnimatedValue;

import binding.BindingKey;
import binding.BindingRegistry;
import binding.BoundCamera;

import bitmaps.LruPool;

import camera.ActiveEntry;
import camera.CameraContext;
import camera.CameraKey;
import camera.CameraOptions;
import camera.CameraSelector;
import camera.UseCase;
import camera.UseCaseGroup;

import cameracore.AdaptedCameraInfo;
import cameracore.CameraDetails;
import cameracore.CameraHandle;
import cameracore.CameraSetup;
import cameracore.CameraSetups;
import cameracore.Identifier;
import cameracore.OpenCameraRegistry;
import cameracore.SetupProvider;
import cameracore.SetupProviderStore;
import cameracore.UseCaseSetupFactory;

import cameraimpl.DeviceFactory;

import checks.NullChecks;

import collections.CollectionUtils;

import com.facebook.imagepipeline.memory.AshmemMemoryChunkPool;
import com.facebook.imagepipeline.memory.BufferMemoryChunkPool;
import com.facebook.imagepipeline.memory.NativeMemoryChunkPool;

import coordination.ModeCoordinator;

import helpers.ThreadChecker;
import helpers.TraceNames;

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

import memory.DefaultTrimRegistry;
import memory.TrimRegistry;

import pools.BasicStatsTracker;
import pools.BitmapRecycler;
import pools.BucketedBitmapRecycler;
import pools.ChunkPool;
import pools.DefaultBitmapParams;
import pools.DummyBitmapRecycler;
import pools.PoolConfig;
import pools.PoolParams;
import pools.SmallArrayPool;
import pools.StatsTracker;

import streams.PooledStreams;

import support.BufferFactory;
import support.LruBackend;
import support.SurfaceManager;
import support.Triple;

import tracking.TrackingStub;

import validation.Require;

/**
 * Carries two separate roles in the same untyped fields, and each role casts them to its own
 * types. The camera role uses cameraX as CameraContext, cameraInfos as HashMap, bindingRegistry as
 * BindingRegistry and boundKeys as HashSet. The pool role uses config as PoolConfig and caches
 * pools in cameraX, cameraInfos, boundKeys, lock, bufferPool, bindingRegistry and implementation.
 * Mixing the roles on one instance throws ClassCastException.
 */
public final class CameraBinder {
    // Fields are shared between the camera-binding and the pool-factory roles of this class.
    public Object lock;
    public Object cameraX;
    public Object cameraInfos;
    public Object implementation;
    public Object bufferPool;
    public Object bindingRegistry;
    public Object boundKeys;
    public Object config;

    /**
     * Here bufferPool holds the alpha value and implementation holds the progress value. Alpha is
     * 1 for any positive progress and 0 otherwise, so zero or negative progress hides it. With
     * immediate set, both values jump without animating.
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
     * Returns CameraSetups.DEFAULT for every selector. The loop still throws on a null filter or
     * on one that is not an ActiveEntry.
     */
    public static final CameraSetup selectCameraInfo(CameraBinder cameraBinder, CameraSelector cameraSelector) {
        Iterator it = cameraSelector.filters.iterator();
        NullChecks.checkExpression(it, "iterator(...)");
        while (it.hasNext()) {
            Object next = it.next();
            NullChecks.checkExpression(next, "next(...)");
            ActiveEntry activeEntry = (ActiveEntry) next;
            Identifier identifier = ActiveEntry.DEFAULT_IDENTIFIER;
            // Every filter reports the default identifier, so no provider is looked up here.
            if (!NullChecks.areEqual(identifier, identifier)) {
                synchronized (SetupProviderStore.LOCK) {
                    SetupProvider setupProvider = (SetupProvider) SetupProviderStore.PROVIDERS.get(identifier);
                }
                NullChecks.checkNotNull((Context) cameraBinder.config);
            }
        }
        return CameraSetups.DEFAULT;
    }

    /**
     * Does nothing while cameraX is null, and throws if the context has no camera factory yet.
     * Setting the mode it already has returns early, and no registry is touched.
     */
    public static final void setInternalState(CameraBinder cameraBinder, int mode) {
        CameraContext cameraContext = (CameraContext) cameraBinder.cameraX;
        if (cameraContext != null) {
            DeviceFactory deviceFactory = cameraContext.cameraFactory;
            if (deviceFactory == null) {
                throw new IllegalStateException("CameraX not initialized yet.");
            }
            ModeCoordinator coordinator = deviceFactory.coordinator;
            int previousMode;
            ArrayList listeners;
            synchronized (coordinator.lock) {
                previousMode = coordinator.operatingMode;
                if (mode == previousMode) {
                    return;
                }
                coordinator.operatingMode = mode;
                // Listeners are copied under coordinator.lock so that the registries below are
                // updated after it is released, with only one lock held at a time.
                listeners = new ArrayList(coordinator.listeners);
                // Leaving mode 2 for any other mode drops the recorded concurrent camera ids.
                if (previousMode == 2 && mode != 2) {
                    coordinator.concurrentCameraIds.clear();
                }
            }
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                OpenCameraRegistry registry = (OpenCameraRegistry) it.next();
                Object registryLock = registry.lock;
                synchronized (registryLock) {
                    // Mode 2 allows two open cameras and every other mode allows one.
                    registry.maxOpenCameras = mode == 2 ? 2 : 1;
                    boolean entering = previousMode != 2 && mode == 2;
                    boolean leaving = previousMode == 2 && mode != 2;
                    // Available cameras are recalculated only when crossing into or out of mode 2.
                    // A change from 0 to 1 only rewrites the limit.
                    if (entering || leaving) {
                        registry.recalculateAvailableCameras();
                    }
                }
            }
        }
    }

    /**
     * Must run on the main thread. Reuses the BoundCamera stored for this owner and camera key, or
     * creates one. It rejects any use case already bound under a different owner. Only a non-empty
     * group is bound and recorded. The trace section is closed even when this throws.
     */
    public static BoundCamera bindUseCases(CameraBinder cameraBinder, LifecycleOwner owner, CameraSelector cameraSelector, UseCaseGroup useCaseGroup) {
        CameraOptions defaultOptions = CameraOptions.DEFAULT;
        Trace.beginSection(TraceNames.section("CX:bindToLifecycle-internal"));
        BoundCamera boundCamera;
        try {
            ThreadChecker.checkMainThread();
            CameraContext cameraContext = (CameraContext) cameraBinder.cameraX;
            NullChecks.checkNotNull(cameraContext);
            CameraHandle camera = cameraSelector.select(cameraContext.cameraRepository.getCameras());
            NullChecks.checkExpression(camera, "select(...)");
            camera.setPrimary(true);
            // The key is built from exactly one camera id, the selected camera's.
            String[] cameraIds = new String[1];
            AdaptedCameraInfo cameraInfo = cameraBinder.getCameraInfo(cameraSelector);
            Identifier compatibilityId = ((CameraSetup) cameraInfo.cameraSetup).compatibilityId;
            NullChecks.checkExpression(compatibilityId, "getCompatibilityId(...)");
            NullChecks.checkExpression(cameraIds[0] = cameraInfo.cameraInfo.getCameraId(), "getCameraId(...)");
            ArrayList ids = CollectionUtils.mutableListOf(cameraIds);
            CameraKey cameraKey = new CameraKey(ids, compatibilityId);
            BindingRegistry bindingRegistry = (BindingRegistry) cameraBinder.bindingRegistry;
            synchronized (bindingRegistry.lock) {
                // Owners are keyed by System.identityHashCode, not by equals().
                boundCamera = (BoundCamera) bindingRegistry.cameras.get(new BindingKey(System.identityHashCode(owner), cameraKey));
            }
            BindingRegistry bindingRegistry2 = (BindingRegistry) cameraBinder.bindingRegistry;
            Collection boundCameras;
            synchronized (bindingRegistry2.lock) {
                boundCameras = Collections.unmodifiableCollection(bindingRegistry2.cameras.values());
            }
            for (UseCase useCase : (List<UseCase>) useCaseGroup.useCases) {
                for (Object next : boundCameras) {
                    NullChecks.checkExpression(next, "next(...)");
                    BoundCamera candidate = (BoundCamera) next;
                    boolean contains;
                    synchronized (candidate.lock) {
                        contains = ((ArrayList) candidate.adapter.getUseCases()).contains(useCase);
                    }
                    // Binding a use case again under the same owner is allowed.
                    if (contains && !NullChecks.areEqual(candidate.getLifecycleOwner(), owner)) {
                        throw new IllegalStateException(String.format("Use case %s already bound to a different lifecycle.",
                                Arrays.copyOf(new Object[]{useCase}, 1)));
                    }
                }
            }
            if (boundCamera == null) {
                BindingRegistry bindingRegistry3 = (BindingRegistry) cameraBinder.bindingRegistry;
                CameraContext cameraContext2 = (CameraContext) cameraBinder.cameraX;
                NullChecks.checkNotNull(cameraContext2);
                Triple components = cameraContext2.components;
                if (components == null) {
                    throw new IllegalStateException("CameraX not initialized yet.");
                }
                boundCamera = bindingRegistry3.createCamera(owner, new UseCaseAdapter(camera, null, cameraInfo, null, defaultOptions, defaultOptions,
                        (ModeCoordinator) components.first, (SurfaceManager) components.third, (UseCaseSetupFactory) components.second));
            }
            // With an empty group the camera is still created and returned, but its key is not
            // added to boundKeys.
            if (!((List) useCaseGroup.useCases).isEmpty()) {
                BindingRegistry bindingRegistry4 = (BindingRegistry) cameraBinder.bindingRegistry;
                CameraContext cameraContext3 = (CameraContext) cameraBinder.cameraX;
                NullChecks.checkNotNull(cameraContext3);
                DeviceFactory deviceFactory = cameraContext3.cameraFactory;
                if (deviceFactory == null) {
                    throw new IllegalStateException("CameraX not initialized yet.");
                }
                bindingRegistry4.bind(boundCamera, useCaseGroup, deviceFactory.coordinator);
                ((HashSet) cameraBinder.boundKeys).add(new BindingKey(System.identityHashCode(owner), cameraKey));
            }
        } finally {
            Trace.endSection();
        }
        return boundCamera;
    }

    /**
     * Builds the bitmap recycler once from bitmapPoolType and caches it in implementation. A null
     * type throws on hashCode(). Each case value is the hashCode of the string tested inside it,
     * and equals() rules out collisions.
     */
    public BitmapRecycler getCameraConfig() {
        PoolConfig poolConfig = (PoolConfig) this.config;
        BasicStatsTracker statsTracker = poolConfig.bitmapPoolStatsTracker;
        DefaultTrimRegistry trimRegistry = poolConfig.trimRegistry;
        if (((BitmapRecycler) this.implementation) == null) {
            String str = poolConfig.bitmapPoolType;
            switch (str.hashCode()) {
                case -1868884870:
                    if (str.equals("legacy_default_params")) {
                        PoolParams defaultParams = DefaultBitmapParams.get();
                        this.implementation = new BucketedBitmapRecycler(trimRegistry, defaultParams, statsTracker);
                        return (BitmapRecycler) this.implementation;
                    }
                    break;
                case -1106578487:
                    // "legacy" gets the same bucketed recycler with configured params as any
                    // unrecognised type.
                    str.equals("legacy");
                    break;
                case -402149703:
                    if (str.equals("dummy_with_tracking")) {
                        this.implementation = new TrackingStub(10);
                        return (BitmapRecycler) this.implementation;
                    }
                    break;
                case -404562712:
                    if (str.equals("experimental")) {
                        int maxPoolSize = poolConfig.bitmapPoolMaxSize;
                        BasicStatsTracker poolStatsTracker = BasicStatsTracker.getInstance();
                        LruPool lruPool = new LruPool();
                        lruPool.backend = new LruBackend(8);
                        lruPool.maxSize = maxPoolSize;
                        lruPool.statsTracker = poolStatsTracker;
                        this.implementation = lruPool;
                        return (BitmapRecycler) this.implementation;
                    }
                    break;
                case 95945896:
                    if (str.equals("dummy")) {
                        this.implementation = new DummyBitmapRecycler();
                        return (BitmapRecycler) this.implementation;
                    }
                    break;
                default:
                    break;
            }
            this.implementation = new BucketedBitmapRecycler(trimRegistry, poolConfig.bitmapPoolParams, statsTracker);
        }
        return (BitmapRecycler) this.implementation;
    }

    /**
     * Throws if cameraX is null. Results are cached per CameraKey under this.lock. The first
     * AdaptedCameraInfo built for a key is returned on every later call, even if the details or
     * setup differ.
     */
    public AdaptedCameraInfo getCameraInfo(CameraSelector cameraSelector) {
        NullChecks.checkParameter(cameraSelector, "cameraSelector");
        Trace.beginSection(TraceNames.section("CX:getCameraInfo"));
        try {
            String[] cameraIds = new String[1];
            CameraContext cameraContext = (CameraContext) this.cameraX;
            NullChecks.checkNotNull(cameraContext);
            CameraDetails cameraDetails = cameraSelector.select(cameraContext.cameraRepository.getCameras()).getCameraInfoInternal();
            NullChecks.checkExpression(cameraDetails, "getCameraInfoInternal(...)");
            CameraSetup cameraSetup = selectCameraInfo(this, cameraSelector);
            NullChecks.checkExpression(cameraIds[0] = cameraDetails.getCameraId(), "getCameraId(...)");
            Identifier compatibilityId = cameraSetup.compatibilityId;
            ArrayList ids = CollectionUtils.mutableListOf(cameraIds);
            CameraKey cameraKey = new CameraKey(ids, compatibilityId);
            Object cameraInfo;
            synchronized (this.lock) {
                cameraInfo = ((HashMap) this.cameraInfos).get(cameraKey);
                if (cameraInfo == null) {
                    cameraInfo = new AdaptedCameraInfo(cameraDetails, cameraSetup);
                    ((HashMap) this.cameraInfos).put(cameraKey, cameraInfo);
                }
            }
            return (AdaptedCameraInfo) cameraInfo;
        } finally {
            Trace.endSection();
        }
    }

    /**
     * Builds the BufferFactory once and caches it in cameraX. The chunk type only matters on the
     * first successful call; later calls return the cached factory whatever i is. Type 0 is
     * native, 1 is buffer and 2 is ashmem, and any other value throws.
     */
    public BufferFactory getPool(int i) {
        if ((BufferFactory) this.cameraX == null) {
            PoolConfig poolConfig = (PoolConfig) this.config;
            BasicStatsTracker statsTracker = poolConfig.memoryChunkPoolStatsTracker;
            PoolParams poolParams = poolConfig.memoryChunkPoolParams;
            DefaultTrimRegistry trimRegistry = poolConfig.trimRegistry;
            ChunkPool pool;
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        throw new IllegalArgumentException("Invalid MemoryChunkType");
                    }
                    // A failed reflective construction leaves the slot null, so the next call
                    // tries again.
                    if (((ChunkPool) this.lock) == null) {
                        try {
                            Class[] parameterTypes = {TrimRegistry.class, PoolParams.class, StatsTracker.class};
                            this.lock = (ChunkPool) AshmemMemoryChunkPool.class.getConstructor(parameterTypes).newInstance(trimRegistry, poolParams, statsTracker);
                        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException | InvocationTargetException e) {
                            this.lock = null;
                        }
                    }
                    pool = (ChunkPool) this.lock;
                } else {
                    if (((ChunkPool) this.bufferPool) == null) {
                        try {
                            Class[] parameterTypes = {TrimRegistry.class, PoolParams.class, StatsTracker.class};
                            this.bufferPool = (ChunkPool) BufferMemoryChunkPool.class.getConstructor(parameterTypes).newInstance(trimRegistry, poolParams, statsTracker);
                        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException | InvocationTargetException e) {
                            this.bufferPool = null;
                        }
                    }
                    pool = (ChunkPool) this.bufferPool;
                }
            } else {
                if (((ChunkPool) this.bindingRegistry) == null) {
                    try {
                        Class[] parameterTypes = {TrimRegistry.class, PoolParams.class, StatsTracker.class};
                        this.bindingRegistry = (ChunkPool) NativeMemoryChunkPool.class.getConstructor(parameterTypes).newInstance(trimRegistry, poolParams, statsTracker);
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
                pool = (ChunkPool) this.bindingRegistry;
            }
            // A pool that could not be built fails here, with the chunk type in the message,
            // before any factory is cached.
            Require.notNull(pool, "failed to get pool for chunk type: " + i);
            this.cameraX = new BufferFactory(pool, getPoolProvider());
        }
        return (BufferFactory) this.cameraX;
    }

    /**
     * Creates the small-array pool and the stream provider on first use, and shares both with
     * every later caller and with getPool.
     */
    public PooledStreams getPoolProvider() {
        if ((PooledStreams) this.cameraInfos == null) {
            if ((SmallArrayPool) this.boundKeys == null) {
                PoolConfig poolConfig = (PoolConfig) this.config;
                DefaultTrimRegistry trimRegistry = poolConfig.trimRegistry;
                PoolParams poolParams = poolConfig.smallByteArrayPoolParams;
                BasicStatsTracker statsTracker = poolConfig.smallByteArrayPoolStatsTracker;
                this.boundKeys = new SmallArrayPool(trimRegistry, poolParams, statsTracker);
            }
            SmallArrayPool bucketFactory = (SmallArrayPool) this.boundKeys;
            this.cameraInfos = new PooledStreams(bucketFactory);
        }
        return (PooledStreams) this.cameraInfos;
    }

    /**
     * Must run on the main thread. Resetting the mode to 0 first clears concurrent ids and lowers
     * the open-camera limit to 1, and only then are the recorded keys unbound.
     */
    public void unbindAll() {
        Trace.beginSection(TraceNames.section("CX:unbindAll"));
        try {
            ThreadChecker.checkMainThread();
            setInternalState(this, 0);
            ((BindingRegistry) this.bindingRegistry).unbindAll((HashSet) this.boundKeys);
        } finally {
            Trace.endSection();
        }
    }
}
