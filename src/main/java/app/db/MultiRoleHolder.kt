@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "UNCHECKED_CAST")

package app.db

import app.camera.CaptureConsumer
import app.camera.CaptureListener
import androidx.camera.core.impl.ImmediateSurface as CaptureSurface
import app.camera.ImageAvailableListener
import androidx.camera.core.SafeCloseImageReaderProxy as ReaderWrapper
import androidx.camera.core.impl.CaptureConfig as CameraCaptureConfig
import app.camera.TextBuilders
import androidx.camera.core.MetadataImageReader as TrackedImageReader

import app.session.AnimationCallback
import app.session.SessionComponent
import app.session.SessionStore

import android.content.Context
import android.database.Cursor
import android.graphics.Typeface
import android.hardware.camera2.CameraCharacteristics
import android.text.TextUtils
import android.util.Log
import android.util.Size
import android.util.SparseArray
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.SystemIdInfo
import androidx.work.impl.model.WorkGenerationalId

import kotlin.reflect.jvm.internal.impl.types.KotlinType as DecryptCommentAction

import com.facebook.soloader.SoLoader
import com.facebook.soloader.SysUtil

import app.annotations.AnnotationLoader

import androidx.camera.core.impl.CameraRepository
import androidx.camera.core.impl.ImageCaptureConfig as CaptureConfig
import androidx.camera.core.impl.ImageInputConfig as FormatOptions
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.Quirks as QuirkList
import androidx.camera.core.impl.UseCaseConfig as UseCaseOptions

import app.datastore.LoadBlock
import app.datastore.LoadResult
import app.datastore.ViewStateStore

import androidx.camera.core.impl.utils.executor.CameraXExecutors as CameraExecutors
import app.core.CursorUtils
import androidx.camera.core.impl.CameraCaptureCallbacks as Listeners
import app.core.Threads

import kotlinx.coroutines.channels.Channel
import app.core2.Checks
import kotlin.reflect.jvm.internal.impl.load.java.components.DescriptorResolverUtils as ParameterLookup

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.math.BigInteger
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.Objects
import java.util.concurrent.Executor

import javax.crypto.Cipher

import app.menu.GeometryUtils
import androidx.appcompat.view.menu.MenuWrapperICS as MenuWrapper
import androidx.core.internal.view.SupportMenu

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import app.descriptors.ClassRequest
import app.descriptors.HolderFunction
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor as NavigationController
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement as SourceElements

import app.visitors.ArgumentCollector

import app.emoji.EmojiEntry
import app.emoji.EmojiNode

import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor as BlurConfig

import app.coroutines.Completion
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope as Scope
import kotlinx.coroutines.sync.Mutex

import androidx.fragment.app.DefaultSpecialEffectsController.AnimationInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStateManager
import androidx.fragment.app.FragmentManagerViewModel as FragmentViewModel
import androidx.fragment.app.SpecialEffectsController.Operation as TransitionState

import androidx.camera.core.impl.CaptureConfig.OptionUnpacker
import androidx.camera.core.impl.UseCaseConfigFactory

import app.nav.BaseScreenController

import androidx.core.view.ViewCompat as AccessibilityHelper

import app.inject.DelegateProvider
import app.inject.InstanceFactory
import app.inject.Provider
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.MethodAnnotationVisitor as AnnotationVisitor
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor as ArgumentVisitor
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor as ArrayVisitor
import kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature as NftItemFragment
import app.results.ResultCallback
import app.tasks.TaskListener
import androidx.core.os.CancellationSignal.OnCancelListener
import androidx.appcompat.view.SupportActionModeWrapper as ActionModeWrapper
import androidx.appcompat.view.ActionMode as SupportActionMode
import androidx.core.internal.view.SupportMenuItem
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import androidx.collection.ArrayMap as ArrayCollection
import androidx.collection.LongSparseArray as LongMap
import androidx.collection.SimpleArrayMap as SimpleMap
import app.actions.IndexedAction
import app.commands.IndexedCommand
import androidx.viewpager2.widget.ViewPager2 as Pager
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat as AccessibilityAction
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.resolve.constants.AnnotationValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.KClassValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.TypedArrayValue
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import screen.ScreenController
import app.payload.Payload
import app.images.ImageLoader
import app.callbacks.ImageLoadedCallback
import app.capture.CaptureInput
import app.capture.RequestConsumer
import app.capture.SurfaceCloser
import androidx.camera.core.impl.utils.futures.FutureChain
import app.processing.ProcessingNode
import app.config.AppConfig
import app.data.DataRepository
import app.context.ContextHolder
import app.supply.Supplier
import app.backends.BackendRegistry
import com.facebook.common.internal.Preconditions as Assertions
import app.checks.Component
import app.scheduling.Synchronizer
import kotlin.reflect.jvm.internal.impl.storage.MemoizedFunctionToNotNull as MemoizedFunction
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import com.facebook.common.references.CloseableReference as Reference
import com.facebook.cache.common.CacheKey
import com.facebook.imagepipeline.cache.LruCountingMemoryCache as CountingCache
import com.facebook.imagepipeline.cache.CountingMemoryCache.Entry as CacheEntry
import com.facebook.imagepipeline.cache.CountingMemoryCache as MemoryCache
import androidx.room.RoomSQLiteQuery as RoomQuery
import app.collections.ListUtils
import app.keys.ScopeKey
import app.handlers.CompletionHandler
import app.listeners.Callback
import app.lambdas.CompletionListener
import pool.ObjectPool
import app.fetch.Fetcher
import app.requests.RequestConfig
import app.requests.RequestOptions
import androidx.camera.core.concurrent.CameraCoordinator
import app.flatbuffers.MetadataList
import com.facebook.cache.common.CacheKey as CacheParams
import app.observers.EntryObserver
import androidx.camera.core.internal.IoConfig as IoOptions
import androidx.camera.core.internal.TargetConfig as TargetOptions
import app.readers.ReaderAdapter
import androidx.camera.core.ImageReaderProxys as ImageReaders
import androidx.camera.core.processing.Edge

/**
 * All state lives in four untyped slots, and the meaning of each depends on `type`. Every
 * constructor fixes the type and fills the slots. Every method casts the slots to what its
 * matching constructor stored, so calling a method meant for another type fails with
 * ClassCastException.
 */
class MultiRoleHolder(type: Int, z: Boolean) : Provider, AnnotationVisitor, ArgumentVisitor, ArrayVisitor,
    ResultCallback, TaskListener, OnCancelListener {
    @JvmField
    var type: Int
    @JvmField
    var first: Any?
    @JvmField
    var second: Any?
    @JvmField
    var third: Any?
    @JvmField
    var fourth: Any?

    init {
        // This runs before every secondary constructor body, so any slot a constructor does not
        // set stays null.
        this.type = type
        this.first = null
        this.second = null
        this.third = null
        this.fourth = null
    }

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, type: Int) : this(type, false) {
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Type 19. Both memoized functions call back into this holder. getClassDescriptor goes through
     * the fourth one.
     */
    constructor(storageManager: StorageManager, module: NavigationController) : this(19, false) {
        this.first = storageManager
        this.second = module
        this.third = storageManager.createMemoizedFunction(HolderFunction(this, 1))
        this.fourth = storageManager.createMemoizedFunction(HolderFunction(this, 0))
    }

    /**
     * Type 11. The channel capacity is Int.MAX_VALUE. No completion listener is registered when
     * the scope's context has no job.
     */
    constructor(scope: Scope, handler: CompletionHandler, callback: Callback) : this(11, false) {
        this.first = scope
        this.second = callback
        this.third = Channel<Any?>(Int.MAX_VALUE)
        this.fourth = IndexedCommand(12)
        val job = scope.coroutineContext.get(Job) as Job?
        if (job != null) {
            job.invokeOnCompletion(CompletionListener(3, handler, this))
        }
    }

    /**
     * Type 0. getSystemIdInfo reads through the database in first, and insertSystemIdInfo writes
     * through the adapter in second.
     */
    constructor(database: WorkDatabase_Impl) : this(0, false) {
        this.first = database
        this.second = SystemIdInsertAdapter(database, false, 2)
        this.third = SystemIdQuery(database, 0)
        this.fourth = SystemIdQuery(database, 1)
    }

    /**
     * Kinds 14, 21 and 28 fill fixed collections. Kind 28 sets only three slots. Any other kind
     * sets up the native library loader.
     */
    constructor(kind: Int) : this(kind, false) {
        when (kind) {
            14 -> {
                this.first = ObjectPool<Any>(10)
                this.second = SimpleMap<Any?, Any?>(0)
                this.third = ArrayList<Any?>()
                this.fourth = HashSet<Any?>()
            }
            21 -> {
                this.first = ArrayCollection<Any?, Any?>(0)
                this.second = SparseArray<Any?>()
                this.third = LongMap<Any?>()
                this.fourth = ArrayCollection<Any?, Any?>(0)
            }
            28 -> {
                this.first = ArrayList<Any?>()
                this.second = HashMap<Any?, Any?>()
                this.third = HashMap<Any?, Any?>()
            }
            else -> {
                this.first = Runtime.getRuntime()
                // When the runtime's native load method is unavailable, third and fourth stay
                // null, and load falls back to System.load.
                this.second = SysUtil.getNativeLoadRuntimeMethod()
                val method = this.second as Method?
                var localLibraryPath: String? = null
                val classLoaderLdLoadLibrary: String?
                if (method != null) {
                    classLoaderLdLoadLibrary = SysUtil.getClassLoaderLdLoadLibrary()
                } else {
                    classLoaderLdLoadLibrary = null
                }
                this.third = classLoaderLdLoadLibrary
                if (classLoaderLdLoadLibrary != null) {
                    // The list is split on ':' and trailing empty entries are dropped. For
                    // example, "/a:/b.apk!/lib:/c" leaves third unchanged and gives fourth
                    // "/a:/c".
                    val paths = classLoaderLdLoadLibrary.split(":").dropLastWhile { it.isEmpty() }
                    val list = ArrayList<String>(paths.size)
                    for (path in paths) {
                        // Entries pointing inside an archive are left out.
                        if (!path.contains("!")) {
                            list.add(path)
                        }
                    }
                    localLibraryPath = TextUtils.join(":", list)
                }
                this.fourth = localLibraryPath
            }
        }
    }

    constructor(fetcher: Fetcher, config: RequestConfig, options: RequestOptions) : this(16, false) {
        val animationCallback = AnimationCallback(3)
        this.first = fetcher
        this.second = config
        this.third = options
        this.fourth = animationCallback
    }

    constructor(
        cameraRepository: CameraRepository,
        cameraCoordinator: CameraCoordinator,
        useCaseConfigFactory: UseCaseConfigFactory,
        streamSpecsCalculator: StoreHolder
    ) : this(1, false) {
        this.first = cameraRepository
        this.second = cameraCoordinator
        this.third = useCaseConfigFactory
        this.fourth = streamSpecsCalculator
    }

    /**
     * Type 20. Each FlatBuffers field is found through offset(n), and 0 means the field is absent
     * and its length counts as 0. A present vector is located by adding the relative int stored at
     * its field position, and the vector's first int is its element count.
     */
    constructor(typeface: Typeface, metadataList: MetadataList) : this(20, false) {
        this.fourth = typeface
        this.first = metadataList
        this.third = EmojiNode(1024)
        val listOffset = metadataList.offset(6)
        val listLength: Int
        if (listOffset != 0) {
            val start = listOffset + metadataList.position
            val vector = (metadataList.buffer as ByteBuffer).getInt(start) + start
            listLength = (metadataList.buffer as ByteBuffer).getInt(vector)
        } else {
            listLength = 0
        }
        // Two chars are reserved per entry so that any id fits, including one that needs a
        // surrogate pair. For example, 3 entries give a 6-char array.
        this.second = CharArray(listLength * 2)
        val countOffset = metadataList.offset(6)
        val count: Int
        if (countOffset != 0) {
            val start = countOffset + metadataList.position
            val vector = (metadataList.buffer as ByteBuffer).getInt(start) + start
            count = (metadataList.buffer as ByteBuffer).getInt(vector)
        } else {
            count = 0
        }
        for (index in 0 until count) {
            val entry = EmojiEntry(this, index)
            val metadata = entry.metadata()
            val idOffset = metadata.offset(4)
            // Writes the id's code point at index * 2. A code point that fits in one char fills
            // only the first of its two slots, and an invalid code point throws
            // IllegalArgumentException.
            Character.toChars(
                if (idOffset != 0) (metadata.buffer as ByteBuffer).getInt(idOffset + metadata.position) else 0,
                this.second as CharArray,
                index * 2
            )
            val codepointsTable = entry.metadata()
            val codepointsOffset = codepointsTable.offset(16)
            val codepointsLength: Int
            if (codepointsOffset != 0) {
                val start = codepointsOffset + codepointsTable.position
                val vector = (codepointsTable.buffer as ByteBuffer).getInt(start) + start
                codepointsLength = (codepointsTable.buffer as ByteBuffer).getInt(vector)
            } else {
                codepointsLength = 0
            }
            // Every entry must carry at least one code point. Otherwise construction fails here,
            // before the entry reaches the node tree.
            Checks.checkArgument("invalid metadata codepoint length", codepointsLength > 0)
            val root = this.third as EmojiNode
            val lastTable = entry.metadata()
            val lastOffset = lastTable.offset(16)
            val lastLength: Int
            if (lastOffset != 0) {
                val start = lastOffset + lastTable.position
                val vector = (lastTable.buffer as ByteBuffer).getInt(start) + start
                lastLength = (lastTable.buffer as ByteBuffer).getInt(vector)
            } else {
                lastLength = 0
            }
            // Passes the last index, length minus one, as the end of the range. For example, a
            // 2-code-point entry is put with range 0..1.
            root.put(entry, 0, lastLength - 1)
        }
    }

    /**
     * Type 29. The set keeps insertion order, so pollEvictedReference takes the oldest key first.
     * The set is assigned before the observer is given this holder.
     */
    constructor(cacheParams: CacheParams, memoryCache: MemoryCache<*, *>) : this(29, false) {
        this.first = cacheParams
        this.second = memoryCache
        this.fourth = LinkedHashSet<Any?>()
        this.third = EntryObserver(this)
    }

    /**
     * Type 9. Must run on the main thread. A config without an option unpacker throws
     * IllegalStateException, naming the target or, failing that, the config text.
     */
    constructor(config: CaptureConfig, size: Size, characteristics: CameraCharacteristics, z: Boolean) : this(9, false) {
        Threads.checkMainThread()
        this.first = config
        val unpacker = config.retrieveOption(UseCaseOptions.OPTION_CAPTURE_CONFIG_UNPACKER, null) as OptionUnpacker?
        if (unpacker == null) {
            val description = config.toString()
            val message = "Implementation is missing option unpacker for " +
                (config.retrieveOption(TargetOptions.OPTION_TARGET_NAME, description) as String?)
            throw IllegalStateException(message)
        }
        val builder = CameraCaptureConfig.Builder()
        unpacker.unpack(config, builder)
        builder.build()
        val holder = CaptureHolder(15, false)
        this.second = holder
        val defaultExecutor = CameraExecutors.ioExecutor()
        val executor = config.retrieveOption(IoOptions.OPTION_IO_EXECUTOR, defaultExecutor) as Executor?
        Objects.requireNonNull(executor)
        val processingNode = ProcessingNode(executor, characteristics)
        this.third = processingNode
        val formats = ArrayList<Any?>()
        // A non-zero output format asks for two formats, which creates a second reader. Otherwise
        // one format is picked: the buffer format option first, then the input format if it is one
        // of the two accepted values, else 256.
        if ((config.retrieveOption(CaptureConfig.OPTION_OUTPUT_FORMAT, 0) as Int) != 0) {
            formats.add(32)
            formats.add(256)
        } else {
            val bufferFormat = config.retrieveOption(CaptureConfig.OPTION_BUFFER_FORMAT, null) as Int?
            val format: Int
            if (bufferFormat != null) {
                format = bufferFormat
            } else {
                val inputFormat = config.retrieveOption(FormatOptions.OPTION_INPUT_FORMAT, null) as Int?
                format = if (inputFormat != null && inputFormat == 4101) 4101
                else if (inputFormat != null && inputFormat == 32) 32 else 256
            }
            formats.add(format)
        }
        val imageFormat = config.getInputFormat()
        if (config.retrieveOption(CaptureConfig.OPTION_IMAGE_READER_PROXY_PROVIDER, null) != null) {
            throw ClassCastException()
        }
        val imageEdge = Edge<Any?>()
        val requestEdge = Edge<Any?>()
        val input = CaptureInput(size, imageFormat, formats, z, imageEdge, requestEdge)
        this.fourth = input
        Checks.checkState(
            "CaptureNode does not support recreation yet.",
            holder.tertiary as CaptureInput? == null && holder.primary as ReaderWrapper? == null
        )
        holder.tertiary = input
        val listener = CaptureListener(1, holder)
        val hasSecondary = formats.size > 1
        val reader: ImageReaderProxy
        val secondaryReader: TrackedImageReader?
        val consumer: CaptureConsumer
        // When z is false, each format gets a tracked reader holding up to 4 images, and the
        // capture listener is registered on it. When z is true, a single adapted reader is used
        // and there is never a secondary one.
        if (!z) {
            val primaryReader: TrackedImageReader
            if (hasSecondary) {
                primaryReader = TrackedImageReader(size.width, size.height, 256, 4)
                reader = primaryReader
                input.cameraCaptureCallback = Listeners.createComboCallback(listener, primaryReader.cameraCaptureCallback)
                secondaryReader = TrackedImageReader(size.width, size.height, 32, 4)
                input.cameraCaptureCallback = Listeners.createComboCallback(input.cameraCaptureCallback, secondaryReader.cameraCaptureCallback)
            } else {
                primaryReader = TrackedImageReader(size.width, size.height, imageFormat, 4)
                reader = primaryReader
                input.cameraCaptureCallback = Listeners.createComboCallback(listener, primaryReader.cameraCaptureCallback)
                secondaryReader = null
            }
            consumer = CaptureConsumer(holder, 1)
        } else {
            reader = ReaderAdapter(9, ImageReaders.createIsolatedReader(size.width, size.height, imageFormat, 4))
            consumer = CaptureConsumer(holder, 2)
            secondaryReader = null
        }
        val surface = reader.getSurface()
        Objects.requireNonNull(surface)
        // Each surface can be set only once per capture input.
        Checks.checkState("The surface is already set.", input.surface == null)
        input.surface = CaptureSurface(surface!!, size, imageFormat)
        holder.primary = ReaderWrapper(reader)
        // Image callbacks run directly on the thread that delivers the image.
        reader.setOnImageAvailableListener(ImageAvailableListener(10, holder), CameraExecutors.directExecutor())
        if (hasSecondary && secondaryReader != null) {
            val secondarySurface = secondaryReader.getSurface()
            Checks.checkState("The secondary surface is already set.", input.secondarySurface == null)
            input.secondarySurface = CaptureSurface(secondarySurface!!, size, imageFormat)
            holder.secondary = ReaderWrapper(secondaryReader)
            secondaryReader.setOnImageAvailableListener(ImageAvailableListener(10, holder), CameraExecutors.directExecutor())
        }
        imageEdge.setListener(consumer)
        requestEdge.setListener(RequestConsumer(0, holder))
        val quirk = (processingNode.quirks as QuirkList).get(IncorrectJpegMetadataQuirk::class.java) as IncorrectJpegMetadataQuirk?
    }

    /**
     * Type 6. The third and fourth slots hold the same store, and the second slot collects the
     * annotations for the signature in the first slot.
     */
    constructor(store: StoreHolder, signature: NftItemFragment) : this(6, false) {
        this.fourth = store
        this.third = store
        this.first = signature
        this.second = ArrayList<Any?>()
    }

    /**
     * Type 15. The third and fourth slots cache one wrapper per action mode and one per menu, so
     * repeated callbacks see the same objects.
     */
    constructor(context: Context, callback: ActionMode.Callback) : this(15, false) {
        this.second = context
        this.first = callback
        this.third = ArrayList<Any?>()
        this.fourth = SimpleMap<Any?, Any?>(0)
    }

    /**
     * Type 8. Array elements are collected into the first slot until visitEnd.
     */
    constructor(loader: AnnotationLoader, name: Name?, collector: ArgumentCollector) : this(8, false) {
        this.second = loader
        this.third = name
        this.fourth = collector
        this.first = ArrayList<Any?>()
    }

    /**
     * Type 7. The first and second slots hold the same collector. visitEnd adds the result to the
     * parent's first list, which is the list also handed to the collector.
     */
    constructor(collector: ArgumentCollector, parent: MultiRoleHolder, list: ArrayList<Any?>) : this(7, false) {
        this.second = collector
        this.third = parent
        this.fourth = list
        this.first = collector
    }

    constructor(cipher: Cipher) : this(22, false) {
        this.first = null
        this.second = cipher
        this.third = null
        this.fourth = null
    }

    /**
     * Type 10. The first slot guards loadOnce, and the second slot is its completion.
     */
    constructor(store: ViewStateStore, list: List<Any?>) : this(10, false) {
        this.fourth = store
        this.first = Mutex()
        this.second = Completion()
        this.third = list.toMutableList()
    }

    /**
     * Type 24. The first slot handles forward page actions and the second slot handles backward
     * ones.
     */
    constructor(pager: Pager) : this(24, false) {
        this.fourth = pager
        this.first = IndexedCommand(24, this)
        this.second = IndexedAction(26, this)
    }

    fun onActionItemClicked(mode: SupportActionMode, item: MenuItem): Boolean {
        return (this.first as ActionMode.Callback).onActionItemClicked(
            getActionModeWrapper(mode),
            GeometryUtils(this.second as Context, item as SupportMenuItem)
        )
    }

    override fun visitArray(name: Name?): ArrayVisitor? {
        val itemsVisitor = this.first as ArgumentCollector
        return itemsVisitor.visitArray(name)
    }

    override fun visit(name: Name?, value: Any?) {
        (this.first as ArgumentCollector).visit(name, value)
    }

    fun onCreateActionMode(mode: SupportActionMode, menu: Menu): Boolean {
        val callback = this.first as ActionMode.Callback
        val wrapper = getActionModeWrapper(mode)
        val menus = this.fourth as SimpleMap<Any?, Any?>
        // A menu is wrapped once and then reused from the map.
        var wrappedMenu = menus.get(menu) as Menu?
        if (wrappedMenu == null) {
            wrappedMenu = MenuWrapper(this.second as Context, menu as SupportMenu)
            menus.put(menu, wrappedMenu)
        }
        return callback.onCreateActionMode(wrapper, wrappedMenu)
    }

    // Runs prepareSession at most once; the completion is checked again after taking the lock.
    suspend fun loadOnce() {
        // This first check skips the lock once loading has finished. The second check inside the
        // lock stops a caller that waited on the lock from loading again.
        if ((this.second as Completion).isCompleted()) {
            return
        }
        val mutex = this.first as Mutex
        mutex.lock()
        try {
            if ((this.second as Completion).isCompleted()) {
                return
            }
            // If prepareSession throws, the completion stays unset and the finally block still
            // releases the lock, so a later call tries again.
            prepareSession()
            (this.second as Completion).complete(Unit)
        } finally {
            mutex.unlock(null)
        }
    }

    /**
     * All four page actions are removed first, so none is left over from an earlier page,
     * orientation or direction. With no adapter, no items, or user input disabled, nothing is
     * added back.
     */
    fun updatePageActions() {
        val previousAction = this.second as IndexedAction
        val nextAction = this.first as IndexedCommand
        val pager = this.fourth as Pager
        var backwardId = android.R.id.accessibilityActionPageLeft
        AccessibilityHelper.removeAccessibilityAction(pager, android.R.id.accessibilityActionPageLeft)
        AccessibilityHelper.notifyViewAccessibilityStateChangedIfNeeded(pager, 0)
        AccessibilityHelper.removeAccessibilityAction(pager, android.R.id.accessibilityActionPageRight)
        AccessibilityHelper.notifyViewAccessibilityStateChangedIfNeeded(pager, 0)
        AccessibilityHelper.removeAccessibilityAction(pager, android.R.id.accessibilityActionPageUp)
        AccessibilityHelper.notifyViewAccessibilityStateChangedIfNeeded(pager, 0)
        AccessibilityHelper.removeAccessibilityAction(pager, android.R.id.accessibilityActionPageDown)
        AccessibilityHelper.notifyViewAccessibilityStateChangedIfNeeded(pager, 0)
        if (pager.getAdapter() != null) {
            val itemCount = pager.getAdapter()!!.getItemCount()
            if (itemCount != 0 && pager.isUserInputEnabled) {
                if (pager.getOrientation() == 0) {
                    // In right-to-left layouts, left and right are swapped, so "forward" still
                    // means the next item.
                    val isRtl = pager.mLayoutManager.getLayoutDirection() == 1
                    val forwardId = if (isRtl) android.R.id.accessibilityActionPageLeft
                    else android.R.id.accessibilityActionPageRight
                    if (isRtl) {
                        backwardId = android.R.id.accessibilityActionPageRight
                    }
                    // For example, with 5 items, item 0 gets only the forward action, item 4 gets
                    // only the backward one, and items 1 to 3 get both.
                    if (pager.currentItem < itemCount - 1) {
                        AccessibilityHelper.replaceAccessibilityAction(pager, AccessibilityAction(forwardId, null as String?), null, nextAction)
                    }
                    if (pager.currentItem > 0) {
                        AccessibilityHelper.replaceAccessibilityAction(pager, AccessibilityAction(backwardId, null as String?), null, previousAction)
                        return
                    }
                } else {
                    if (pager.currentItem < itemCount - 1) {
                        AccessibilityHelper.replaceAccessibilityAction(
                            pager,
                            AccessibilityAction(android.R.id.accessibilityActionPageDown, null as String?), null,
                            nextAction
                        )
                    }
                    if (pager.currentItem > 0) {
                        AccessibilityHelper.replaceAccessibilityAction(
                            pager,
                            AccessibilityAction(android.R.id.accessibilityActionPageUp, null as String?), null,
                            previousAction
                        )
                    }
                }
            }
        }
    }

    /**
     * Annotations for a parameter are keyed by the method signature plus "@" and the index, for
     * example "sig@2". The list is created on first use and then shared by later visitors.
     */
    override fun visitParameterAnnotation(index: Int, classId: ClassId, source: SourceElement): ArgumentVisitor? {
        val signature = this.first as NftItemFragment
        val parameterSignature = NftItemFragment(signature.signature + "@" + index)
        val store = this.fourth as StoreHolder
        val map = store.secondary as HashMap<Any?, Any?>
        var list = map.get(parameterSignature) as MutableList<Any?>?
        if (list == null) {
            list = ArrayList<Any?>()
            map.put(parameterSignature, list)
        }
        return (store.primary as AnnotationLoader).createAnnotationVisitor(classId, source, list)
    }

    override fun visitEnum(enumClassId: ClassId, entryName: Name) {
        (this.first as ArrayList<Any?>).add(EnumValue(enumClassId, entryName))
    }

    override fun visit(value: Any?) {
        (this.first as ArrayList<Any?>).add(
            AnnotationLoader.toConstant(
                this.second as AnnotationLoader,
                this.third as Name?,
                value
            )
        )
    }

    override fun visitClassLiteral(value: ClassLiteralValue) {
        (this.first as ArrayList<Any?>).add(KClassValue(value))
    }

    override fun visitAnnotation(classId: ClassId, source: SourceElement): ArgumentVisitor? {
        val store = this.third as StoreHolder
        return (store.primary as AnnotationLoader).createAnnotationVisitor(
            classId,
            source,
            this.second as ArrayList<Any?>
        )
    }

    fun addFragment(fragment: Fragment) {
        // Adding the same fragment twice throws. The membership check runs before the list lock is
        // taken.
        if ((this.first as ArrayList<Any?>).contains(fragment)) {
            throw IllegalStateException("Fragment already added: $fragment")
        }
        synchronized(this.first as ArrayList<Any?>) {
            (this.first as ArrayList<Any?>).add(fragment)
        }
        fragment.mAdded = true
    }

    /**
     * The image is null when the payload has no JSON, and "" when the JSON has no "image" field.
     */
    override fun onResult(value: Any?) {
        val points = value as Array<Array<Double>>
        val controller: BaseScreenController = this.first as ScreenController
        val context = controller.context
        val payload = this.second as Payload
        val json = payload.json
        val image = if (json != null) json.optString("image", "") else null
        val caption = this.third as String?
        val tag = this.fourth as String?
        ImageLoader.load(context, image, ImageLoadedCallback(payload, controller, caption, points, tag, 2))
    }

    /**
     * Requires a capture input and a primary reader, as set up by the type-9 constructor.
     */
    fun configureSurfaces() {
        Threads.checkMainThread()
        val holder = this.second as CaptureHolder
        Threads.checkMainThread()
        val input = holder.tertiary as CaptureInput?
        Objects.requireNonNull(input)
        val primaryReader = holder.primary as ReaderWrapper?
        Objects.requireNonNull(primaryReader)
        val secondaryReader = holder.secondary as ReaderWrapper?
        val surface = input!!.surface
        Objects.requireNonNull(surface)
        surface.close()
        val closedSurface = input.surface
        Objects.requireNonNull(closedSurface)
        // Each reader is closed only after its surface's termination future completes.
        FutureChain.from(closedSurface.terminationFuture)
            .addListener(SurfaceCloser(primaryReader, 0), CameraExecutors.directExecutor())
        val postviewSurface = input.postviewSurface
        if (postviewSurface != null) {
            postviewSurface.close()
            FutureChain.from(input.postviewSurface.terminationFuture)
                .addListener(SurfaceCloser(null, 1), CameraExecutors.directExecutor())
        }
        // The secondary surface exists only when two formats were requested.
        if (input.formats.size > 1) {
            val secondarySurface = input.secondarySurface
            if (secondarySurface != null) {
                secondarySurface.close()
                FutureChain.from(input.secondarySurface.terminationFuture)
                    .addListener(SurfaceCloser(secondaryReader, 2), CameraExecutors.directExecutor())
            }
        }
    }

    // Depth-first visit that appends each node after the nodes it depends on.
    fun visitNode(dependencyAttribute: Any?, arrayList: ArrayList<Any?>, hashSet: HashSet<Any?>) {
        if (!arrayList.contains(dependencyAttribute)) {
            // A node still in the in-progress set is on the current path, so reaching it again
            // means a cycle.
            if (hashSet.contains(dependencyAttribute)) throw RuntimeException("This graph contains cyclic dependencies")
            hashSet.add(dependencyAttribute)
            // The second slot maps each node to the list of nodes it depends on. A node with no
            // entry is appended with no dependencies.
            val arrayList2 = (second as SimpleMap<Any?, Any?>).get(dependencyAttribute) as ArrayList<Any?>?
            if (arrayList2 != null) {
                var i = 0
                val size = arrayList2.size
                while (i < size) {
                    visitNode(arrayList2.get(i), arrayList, hashSet)
                    i += 1
                }
            }
            // The node leaves the in-progress set once its dependencies are placed. This keeps a
            // dependency shared by two branches from being reported as a cycle. For example, with
            // A->B and B->C, visiting A yields C, B, A.
            hashSet.remove(dependencyAttribute)
            arrayList.add(dependencyAttribute)
        }
    }

    /**
     * A non-empty list loads inside a transaction. A null or empty list reads the stored state
     * directly.
     */
    suspend fun prepareSession() {
        val store = fourth as ViewStateStore
        val list = third as List<Any?>?
        val result: LoadResult
        if (list != null && !list.isEmpty()) {
            result = store.transactionRunner().execute(LoadBlock(store, this, null)) as LoadResult
        } else {
            result = ViewStateStore.readState(store, false) as LoadResult
        }
        (fourth as ViewStateStore).state.update(result)
    }

    /**
     * Returns null both for an unknown id and for one that removeActive has cleared.
     */
    fun findActiveFragment(who: String): Fragment? {
        val fragmentStateManager = (second as HashMap<Any?, Any?>).get(who) as FragmentStateManager?
        return if (fragmentStateManager != null) fragmentStateManager.fragment else null
    }

    /**
     * Type 2 builds a SessionComponent. Every other type assumes supplier slots and builds a new
     * type-17 holder. Each call builds a new instance.
     */
    override fun get(): Any? {
        when (this.type) {
            2 -> {
                val config = (this.first as InstanceFactory).instance as AppConfig
                val repository = (this.second as DelegateProvider).get() as DataRepository
                val contextHolder = (this.third as DelegateProvider).get() as ContextHolder
                val sessionStore = (this.fourth as DelegateProvider).get() as SessionStore
                return SessionComponent(config, repository, contextHolder, sessionStore)
            }
            else -> {
                val executor = (this.first as Supplier).get() as Executor
                val registry = (this.second as Supplier).get() as BackendRegistry
                val component = (this.third as CaptureHolder).get() as Component
                val synchronizer = (this.fourth as Supplier).get() as Synchronizer
                return MultiRoleHolder(executor, registry, component, synchronizer, 17)
            }
        }
    }

    /**
     * Searches depth first through child fragment managers and returns the first match in map
     * iteration order.
     */
    fun findFragmentRecursively(who: String): Fragment? {
        for (fragmentStateManager in (second as HashMap<Any?, Any?>).values as Collection<FragmentStateManager?>) {
            if (fragmentStateManager != null) {
                val f = fragmentStateManager.fragment
                val h = if (!Objects.equals(who, f.mWho)) f.childFragmentManager.findFragmentByWho(who) else f
                if (h != null) {
                    return h
                }
            }
        }
        return null
    }

    /**
     * Modes are matched by identity. Every new mode adds a wrapper that is never removed here.
     */
    fun getActionModeWrapper(mode: SupportActionMode): ActionModeWrapper {
        val list = this.third as ArrayList<Any?>
        val size = list.size
        for (index in 0 until size) {
            val wrapper = list.get(index) as ActionModeWrapper?
            if (wrapper != null && wrapper.mWrappedObject === mode) {
                return wrapper
            }
        }
        val wrapper = ActionModeWrapper(this.second as Context, mode)
        list.add(wrapper)
        return wrapper
    }

    fun getActiveFragments(): ArrayList<Any?> {
        val arrayList = ArrayList<Any?>()
        for (fragmentStateManager in (second as HashMap<Any?, Any?>).values as Collection<FragmentStateManager?>) {
            if (fragmentStateManager != null) {
                arrayList.add(fragmentStateManager)
            }
        }
        return arrayList
    }

    /**
     * Removed entries appear as null, so the size counts every key ever added. getActiveFragments
     * skips them instead.
     */
    fun getActiveFragmentStates(): ArrayList<Any?> {
        val arrayList = ArrayList<Any?>()
        for (fragmentStateManager in (second as HashMap<Any?, Any?>).values as Collection<FragmentStateManager?>) {
            arrayList.add(if (fragmentStateManager != null) fragmentStateManager.fragment else null)
        }
        return arrayList
    }

    fun getClassDescriptor(classId: ClassId, list: List<Any?>): ClassDescriptor {
        return (this.fourth as MemoizedFunction<Any?, Any?>).invoke(ClassRequest(classId, list)) as ClassDescriptor
    }

    // Takes queued keys until one still has a cached reference; returns null once the queue is empty.
    fun pollEvictedReference(): Reference<*>? {
        var reference: Reference<*>? = null
        do {
            var key: CacheKey? = null
            // Only the key set is guarded by this holder's lock. The cache lock is taken
            // separately, so the two locks are never held together.
            synchronized(this) {
                val iterator = (this.fourth as LinkedHashSet<Any?>).iterator()
                val hasNext = iterator.hasNext()
                reference = null
                if (hasNext) {
                    key = iterator.next() as CacheKey
                    // The key leaves the queue even when the cache has no exclusive entry for it.
                    // In that case the loop moves on to the next key.
                    iterator.remove()
                } else {
                    key = null
                }
            }
            if (key == null) {
                return null
            }
            val cache = this.second as CountingCache<Any?, Any?>
            var entry: CacheEntry<Any?, Any?>? = null
            var removed = false
            synchronized(cache) {
                entry = cache.mExclusiveEntries.remove(key) as CacheEntry<Any?, Any?>?
                removed = false
                if (entry != null) {
                    val cachedEntry = cache.mCachedEntries.remove(key) as CacheEntry<Any?, Any?>
                    // An evictable entry must have no clients left when it is taken out.
                    Assertions.checkState(cachedEntry.clientCount == 0)
                    reference = cachedEntry.valueRef
                    removed = true
                }
            }
            if (removed) {
                // Closing happens outside the cache lock.
                CountingCache.maybeNotifyExclusiveEntryRemoval(entry)
            }
        } while (reference == null)
        return reference
    }

    /**
     * Callers get a copy taken under the lock. An empty list returns the shared immutable empty
     * list.
     */
    fun getFragments(): List<Any?> {
        if ((this.first as ArrayList<Any?>).isEmpty()) {
            return Collections.EMPTY_LIST
        }
        synchronized(this.first as ArrayList<Any?>) {
            return ArrayList(this.first as ArrayList<Any?>)
        }
    }

    override fun onCancel() {
        val view = this.first as View
        view.clearAnimation()
        (this.second as ViewGroup).endViewTransition(view)
        (this.third as AnimationInfo).completeSpecialEffect()
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Animation from operation " + (this.fourth as TransitionState) + " has been cancelled.")
        }
    }

    override fun onError(e: Throwable) {}

    /**
     * Arguments bind by position: 1 is the work spec id and 2 is the generation. Only the first
     * row is read, and the result is null when no row matches.
     */
    fun getSystemIdInfo(id: WorkGenerationalId): SystemIdInfo? {
        val workSpecId = id.workSpecId
        val generation = id.generation
        val query = RoomQuery.acquire("SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?", 2)
        query.bindString(1, workSpecId)
        query.bindLong(2, generation.toLong())
        val database: WorkDatabase = this.first as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = database.query(query, null)
        val info: SystemIdInfo? = try {
            val workSpecIdColumn = CursorUtils.columnIndex(cursor, "work_spec_id")
            val generationColumn = CursorUtils.columnIndex(cursor, "generation")
            val systemIdColumn = CursorUtils.columnIndex(cursor, "system_id")
            if (cursor.moveToFirst()) {
                val storedWorkSpecId = cursor.getString(workSpecIdColumn)
                val storedGeneration = cursor.getInt(generationColumn)
                val systemId = cursor.getInt(systemIdColumn)
                SystemIdInfo(storedWorkSpecId, storedGeneration, systemId)
            } else {
                null
            }
        } finally {
            cursor.close()
            query.release()
        }
        return info
    }

    /**
     * Type 6 records the collected annotations under the signature only when there are any. Type 7
     * hands a single descriptor to the parent's list. All other types finish an array argument.
     */
    override fun visitEnd() {
        when (this.type) {
            6 -> {
                val list = this.second as ArrayList<Any?>
                if (!list.isEmpty()) {
                    ((this.third as StoreHolder).secondary as HashMap<Any?, Any?>).put(this.first as NftItemFragment, list)
                }
                return
            }
            7 -> {
                (this.second as ArgumentCollector).visitEnd()
                ((this.third as MultiRoleHolder).first as ArrayList<Any?>).add(
                    AnnotationValue(
                        (
                            this.fourth as ArrayList<Any?>
                        ).single() as AnnotationDescriptor
                    )
                )
                return
            }
            else -> {
                val itemsVisitor = fourth as ArgumentCollector
                val f = third as Name?
                val list = first as ArrayList<Any?>
                // An array with no name is dropped.
                if (f != null) {
                    val parameter = ParameterLookup.getAnnotationParameterByName(f, itemsVisitor.descriptor as ClassDescriptor)
                    // A matching parameter stores the compacted values as a typed array under that
                    // name.
                    if (parameter != null) {
                        val map = itemsVisitor.arguments as HashMap<Any?, Any?>
                        val values = ListUtils.compact(list)
                        val type: DecryptCommentAction = (parameter as BlurConfig).getType()
                        map.put(f, TypedArrayValue(values as List<ConstantValue<*>>, type))
                    } else if ((itemsVisitor.loader as AnnotationLoader).isContainer(itemsVisitor.classId as ClassId) &&
                        f.asString() == "value"
                    ) {
                        val destination = ArrayList<Any?>()
                        for (o in list) {
                            if (o is AnnotationValue) {
                                destination.add(o)
                            }
                        }
                        val collection = itemsVisitor.collected as MutableList<Any?>
                        for (annotation in destination as ArrayList<AnnotationValue>) {
                            collection.add(annotation.value as AnnotationDescriptor)
                        }
                    }
                }
                return
            }
        }
    }

    override fun visitClassLiteral(name: Name?, value: ClassLiteralValue) {
        (this.first as ArgumentCollector).visitClassLiteral(name, value)
    }

    override fun visitEnum(name: Name?, enumClassId: ClassId, entryName: Name) {
        (this.first as ArgumentCollector).visitEnum(name, enumClassId, entryName)
    }

    /**
     * p() runs only after the insert succeeds, while k() in finally runs even if the insert
     * throws.
     */
    fun insertSystemIdInfo(info: SystemIdInfo) {
        val database: WorkDatabase = this.first as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            (this.second as SystemIdInsertAdapter).insert(info)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Walks the parent chain through the first slot. The result is true when this key or any
     * ancestor's key equals the given one.
     */
    fun isDescendantOf(ancestor: ScopeKey): Boolean {
        if (!(second as ScopeKey).equals(ancestor)) {
            val parent = first as MultiRoleHolder?
            if (parent == null || !parent.isDescendantOf(ancestor)) {
                return false
            }
        }
        return true
    }

    // Loads through the runtime's native loader when available so a library search path can be passed.
    fun load(flags: Int, path: String) {
        if (this.second as Method? == null) {
            System.load(path)
            return
        }
        // With flag bit 4 set, the full search path in third is passed. Otherwise the filtered
        // path in fourth is used.
        val ldLibraryPath = (if ((flags and 4) == 4) this.third else this.fourth) as String?
        var errorMessage: String? = null
        try {
            try {
                val runtime = this.first as Runtime
                // Locking on the shared Runtime object serialises native loads made through this
                // holder.
                synchronized(runtime) {
                    val result = (this.second as Method).invoke(
                        this.first as Runtime,
                        path,
                        SoLoader::class.java.classLoader,
                        ldLibraryPath
                    ) as String?
                    if (result != null) {
                        val message = "nativeLoad() returned error for " + path + ": " + result
                        errorMessage = message
                        throw UnsatisfiedLinkError(message)
                    }
                }
            } catch (e: IllegalAccessException) {
                errorMessage = "nativeLoad() error during invocation for " + path + ": " + e
                throw RuntimeException(errorMessage, e)
            } catch (e: IllegalArgumentException) {
                errorMessage = "nativeLoad() error during invocation for " + path + ": " + e
                throw RuntimeException(errorMessage, e)
            } catch (e: InvocationTargetException) {
                errorMessage = "nativeLoad() error during invocation for " + path + ": " + e
                throw RuntimeException(errorMessage, e)
            }
        } finally {
            // On failure the log includes the file's hash and the search path that was passed.
            if (errorMessage != null) {
                Log.e(
                    "SoFileLoaderImpl",
                    TextBuilders.start("Error when loading library: ", errorMessage, ", library hash is ")
                        .append(fileHash(path))
                        .append(", LD_LIBRARY_PATH is ").append(ldLibraryPath).toString()
                )
            }
        }
    }

    fun addActive(fragmentStateManager: FragmentStateManager) {
        val fragment = fragmentStateManager.fragment
        val str = fragment.mWho
        val map = second as HashMap<Any?, Any?>
        // An existing non-null entry wins and this call does nothing. A slot nulled by
        // removeActive counts as free.
        if (map.get(str) != null) {
            return
        }
        map.put(fragment.mWho, fragmentStateManager)
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Added fragment to active set $fragment")
        }
    }

    /**
     * The child holder shares its list with the new collector. When the child ends, it adds the
     * result to this holder's list.
     */
    override fun visitAnnotation(classId: ClassId): ArgumentVisitor? {
        val list = ArrayList<Any?>()
        val collector = (this.second as AnnotationLoader).createArgumentCollector(classId, SourceElements.NO_SOURCE, list)
        return MultiRoleHolder(collector, this, list)
    }

    override fun visitAnnotation(name: Name?, classId: ClassId): ArgumentVisitor? {
        return (this.first as ArgumentCollector).visitAnnotation(name, classId)
    }

    fun removeActive(fragmentStateManager: FragmentStateManager) {
        val fragment = fragmentStateManager.fragment
        // For retained fragments the fourth slot must hold a FragmentViewModel. The kind-28
        // constructor leaves it null.
        if (fragment.retainInstance) (fourth as FragmentViewModel).removeRetainedFragment(fragment)
        // The key stays in the map with a null value rather than being removed. A later addActive
        // can reuse it, and getActiveFragmentStates reports null for it.
        if ((second as HashMap<Any?, Any?>).put(fragment.mWho, null) as FragmentStateManager? != null &&
            FragmentManager.isLoggingEnabled(2)
        ) {
            Log.v("FragmentManager", "Removed fragment from active set $fragment")
        }
    }

    companion object {
        // Hex MD5 of the file; on failure the exception text is returned instead.
        @JvmStatic
        fun fileHash(path: String): String {
            try {
                val file = File(path)
                val digest = MessageDigest.getInstance("MD5")
                // The stream is closed whether or not reading succeeds.
                FileInputStream(file).use { stream ->
                    val buffer = ByteArray(4096)
                    var read = stream.read(buffer)
                    // Reading stops at end of stream, when read returns -1.
                    while (read > 0) {
                        digest.update(buffer, 0, read)
                        read = stream.read(buffer)
                    }
                }
                // A signum of 1 makes the digest read as a non-negative number.
                return String.format("%32x", BigInteger(1, digest.digest()))
            } catch (e: IOException) {
                return e.toString()
            } catch (e: SecurityException) {
                return e.toString()
            } catch (e: NoSuchAlgorithmException) {
                return e.toString()
            }
        }
    }
}
