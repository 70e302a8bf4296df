/*
 * Keeps NFT data for one active account in `state`. From it, the object derives collection tabs
 * and a has-hidden flag, holds both in in-memory maps keyed by account id, and passes them to
 * `b_2` members. Reads try the memory map first, then stored data. After that they rebuild from
 * `state` when it belongs to the requested account, or from the file that loadNfts reads.
 * ActivitySaveTask and NftUpdateTask jobs all go to one single-thread executor, so they run in
 * submission order. Hiding and unhiding edit the id sets on `state`, save them through
 * GlobalStorage and publish NftsUpdatedEvent, and reset drops everything and replaces the
 * executor.
 */
package activity

import chains.Chain
import app.collections.ListUtils
import app.core2.FileUtils
import logging.LogCategory
import app.logging.Logger
import account.AccountIds as GlobalStorage
import app.torrerel.air.walletcore.models.MCollectionTabToShow
import app.torrerel.air.walletcore.moshi.ApiNft
import app.wallet.ApiBridge
import app.wallet.NftsUpdatedEvent
import com.facebook.imagepipeline.nativecode.b_2
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.regex.Pattern

object NftStore : Resettable {

    /**
     * Volatile so other threads see a newly set account. Methods copy it into a local before
     * checking accountId, so the check and the later use see the same object.
     */
    @Volatile
    @JvmField
    var state: NftLinkData? = null
    @JvmField
    var linkData: NftLinkData? = null
    /**
     * With a single worker, queued tasks run one at a time in the order given. reset replaces this
     * instance, so callers must read the field when they submit rather than keep the old executor.
     */
    @JvmField
    var executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Collection tabs per account id. getNftCollections and cacheNfts fill it, and reset empties
     * it.
     */
    val nftsCache = ConcurrentHashMap<String, List<MCollectionTabToShow>>()
    /**
     * Per account id, whether any NFT has isHidden true. hasHiddenNft, getNftCollections and
     * persistNfts fill it.
     */
    val hiddenCache = ConcurrentHashMap<String, Boolean>()
    val extraCache = ConcurrentHashMap<String, Boolean>()

    /**
     * Null or empty input gives false. Only an explicit isHidden of true counts, so a null flag is
     * treated as not hidden.
     */
    fun containsHidden(nfts: List<ApiNft>?): Boolean {
        return nfts?.any { it.isHidden == true } == true
    }

    @JvmStatic
    fun loadNfts(accountId: String): ArrayList<ApiNft>? {
        // Each run of characters other than letters, digits, underscore, dot or hyphen becomes one
        // underscore, so the id works as a file name. For example, "ab/c:d" gives "ab_c_d" and
        // "x//y" gives "x_y".
        val safe = Pattern.compile("[^\\w.\\-]+").matcher(accountId).replaceAll("_")
        val key = "nfts.$safe"
        var json: String? = null
        val file = File(b_2.c, key)
        if (file.exists()) {
            // A failed read counts as no file and falls through to the address check.
            json = try {
                FileUtils.readText(file, Charsets.UTF_8)
            } catch (e: Throwable) {
                null
            }
        }
        // With no file text, a non-empty TON address found in storage is also remembered in
        // tonAddresses. A missing or empty one falls back to the remembered value.
        if (json == null) {
            val cache = GlobalStorage.tonAddresses
            val storage = GlobalStorage.globalStorageProvider
            val tonAddress = storage.getJson("accounts.byId.$accountId.byChain.ton")?.optString("address")
            val address = if (tonAddress != null && tonAddress.isNotEmpty()) {
                cache[accountId] = tonAddress
                tonAddress
            } else {
                cache[accountId]
            }
            // No TON address known for the account: treat it as having no NFTs
            if (address == null) {
                json = "[]"
            }
        }
        // Reached when an address is known but no file text was read. So null here means the NFTs
        // are not loaded yet, unlike the empty list returned for an account with no address.
        if (json == null) return null
        // Only the file read is guarded. Malformed text throws here, and an element that is not a
        // JSON object throws at the cast below.
        val arr = JSONArray(json)
        val result = ArrayList<ApiNft>()
        for (i in 0 until arr.length()) {
            val raw = arr.get(i) as JSONObject
            // Each element is re-serialized for Moshi, and elements that Moshi turns into null are
            // dropped.
            val apiNft = ApiBridge.getMoshi().adapter(ApiNft::class.java).fromJson(raw.toString())
            apiNft?.let { result.add(apiNft) }
        }
        return result
    }

    fun getNfts(): List<MCollectionTabToShow> {
        return toCollectionTabs(state?.nfts ?: emptyList())
    }

    /**
     * Looks up the memory map first. Next it parses a non-null string from b_2.d for key
     * nftCollections.<b_2.f(accountId)> and returns it without storing it in the memory map.
     * Otherwise it rebuilds the tabs as below.
     */
    fun getNftCollections(accountId: String): List<MCollectionTabToShow> {
        val cached = nftsCache[accountId]
        if (cached != null) return cached
        val raw = b_2.d("nftCollections.${b_2.f(accountId)}")
        if (raw != null) {
            val arr = JSONArray(raw)
            val list = mutableListOf<MCollectionTabToShow>()
            for (i in 0 until arr.length()) {
                val obj = arr.get(i) as JSONObject
                val parsed = ApiBridge.getMoshi().adapter(MCollectionTabToShow::class.java).fromJson(obj.toString())
                parsed?.let { list.add(it) }
            }
            return list
        }
        val cachedState = state
        // `state` is used only when it holds this account; otherwise the file is read. A null from
        // loadNfts yields no tabs and a false hidden flag.
        val nfts = if (cachedState?.accountId == accountId) cachedState.nfts else loadNfts(accountId)
        val result = toCollectionTabs(nfts ?: emptyList())
        // The tabs are queued for ActivitySaveTask kind 2 before the hidden flag and both memory
        // maps are set.
        executor.execute(ActivitySaveTask(2, accountId, result))
        val hidden = containsHidden(nfts)
        b_2.g(accountId, hidden)
        hiddenCache[accountId] = hidden
        nftsCache[accountId] = result
        return result
    }

    @JvmStatic
    fun toCollectionTabs(nfts: List<ApiNft>): List<MCollectionTabToShow> {
        // The LinkedHashSet drops tabs that compare equal and keeps first-seen order until
        // sorting. For example, two NFTs from one TON collection give one tab.
        val set = LinkedHashSet<MCollectionTabToShow>()
        for (nft in nfts) {
            val spam = nft.isSpam()
            val name = nft.collectionName
            val addr = nft.collectionAddress
            // Spam NFTs get no tab, and neither do NFTs lacking a non-blank collection name or a
            // collection address.
            if (spam || name == null || name.isBlank() || addr == null) continue
            // NFTs with no chain are filed under TON.
            val chainName = nft.chain?.name ?: Chain.ton.name
            set.add(MCollectionTabToShow(chainName, addr, name))
        }
        return set.toList().sortedWith(TabComparator())
    }

    /**
     * Lookup order is the memory map, then key hasHiddenNFT.<id> in b_2.b when contains reports
     * it, then a fresh scan. The scan result is written under that key and cached, and the NFTs
     * are queued for ActivitySaveTask kind 1.
     */
    fun hasHiddenNft(accountId: String): Boolean {
        val existing = hiddenCache[accountId]
        if (existing != null) return existing
        val key = "hasHiddenNFT.$accountId"
        val fromPrefs = if (b_2.b.contains(key)) b_2.b.getBoolean(key, false) else null
        if (fromPrefs != null) return fromPrefs
        val cachedState = state
        val nfts = if (cachedState?.accountId == accountId) cachedState.nfts else loadNfts(accountId)
        val hidden = containsHidden(nfts)
        val editor = b_2.b.edit()
        if (editor.putBoolean("hasHiddenNFT.$accountId", hidden) == null) {
            editor.remove("hasHiddenNFT.$accountId")
        }
        editor.apply()
        hiddenCache[accountId] = hidden
        executor.execute(ActivitySaveTask(1, accountId, nfts))
        return hidden
    }

    fun hideNft(nft: ApiNft) {
        hideNfts(ListUtils.wrap(nft))
    }

    fun hideNfts(nfts: List<ApiNft>) {
        // Does nothing without state. An NFT whose isHidden is not true gets hidden by adding its
        // address to extraIds, which is saved only when something was added.
        val data = state ?: return
        var changed = false
        for (nft in nfts) {
            if (nft.isHidden != true && !data.extraIds.contains(nft.address)) {
                changed = true
                data.extraIds.add(nft.address)
            }
        }
        if (changed) {
            GlobalStorage.saveExtraNftIds(data.accountId, data.extraIds)
        }
        // Every given address then leaves hiddenIds, which is saved on each call. So hiding an NFT
        // flagged isHidden only removes it from hiddenIds.
        val ids = nfts.map { it.address }.toSet()
        data.hiddenIds.removeAll(ids)
        GlobalStorage.saveHiddenNftIds(data.accountId, data.hiddenIds)
        ApiBridge.publishEvent(NftsUpdatedEvent)
    }

    @JvmStatic
    fun fetchNfts(
        chain: Chain?,
        nfts: List<ApiNft>?,
        accountId: String,
        blacklisted: Boolean,
        whitelisted: Boolean,
        append: Boolean,
        known: Boolean,
        addresses: Set<String>?
    ) {
        // A ChainAddressSet exists only when chain and addresses are both non-null. In that case
        // toUpdate is empty; otherwise toUpdate is nfts, or empty when nfts is null.
        val newOnes = chain?.let { addresses?.let { targets -> ChainAddressSet(it, targets) } }
        val toUpdate = if (newOnes == null && nfts != null) nfts else emptyList()
        val position = if (append) InsertPosition.APPEND else InsertPosition.PREPEND
        // Returns at once. The task runs after any task already queued on the executor.
        executor.execute(NftUpdateTask(accountId, chain, nfts, toUpdate, whitelisted, position, known, newOnes, blacklisted))
    }

    /** [fetchNfts] under the name the account removal calls it by. */
    @JvmStatic
    fun refresh(chain: Chain?, nfts: List<ApiNft>?, accountId: String, blacklisted: Boolean, whitelisted: Boolean, append: Boolean, known: Boolean, addresses: Set<String>?) =
        fetchNfts(chain, nfts, accountId, blacklisted, whitelisted, append, known, addresses)

    @JvmStatic
    fun hide(nft: ApiNft) = hideNft(nft)

    @JvmStatic
    fun unhide(nft: ApiNft) = unhideNft(nft)

    fun refreshNfts(nfts: ArrayList<ApiNft>, accountId: String, blacklisted: Boolean, whitelisted: Boolean) {
        // With chain and addresses null, every given NFT goes to toUpdate and is prepended, with
        // known false.
        NftStore.fetchNfts(null, nfts, accountId, blacklisted, whitelisted, false, false, null)
    }

    fun unhideNft(nft: ApiNft) {
        // Mirrors hideNfts and does nothing without state. An NFT flagged isHidden is revealed by
        // recording its address in hiddenIds, and any extraIds entry is dropped. extraIds is saved
        // and the event published on every call.
        val data = state ?: return
        if (nft.isHidden == true && !data.hiddenIds.contains(nft.address)) {
            data.hiddenIds.add(nft.address)
            GlobalStorage.saveHiddenNftIds(data.accountId, data.hiddenIds)
        }
        data.extraIds.remove(nft.address)
        GlobalStorage.saveExtraNftIds(data.accountId, data.extraIds)
        ApiBridge.publishEvent(NftsUpdatedEvent)
    }

    @JvmStatic
    fun cacheNfts(accountId: String, nfts: List<MCollectionTabToShow>) {
        val arr = JSONArray()
        // Each tab goes through the Moshi adapter and back into a JSONObject to build one array.
        // The memory map is updated after b_2.i receives the string.
        for (nft in nfts) {
            val json = ApiBridge.getMoshi().adapter(MCollectionTabToShow::class.java).toJson(nft)
            arr.put(JSONObject(json))
        }
        b_2.i(accountId, arr.toString())
        nftsCache[accountId] = nfts
    }

    @JvmStatic
    fun persistNfts() {
        // Does nothing without state or when its nfts are null.
        val data = state ?: return
        val accountId = data.accountId
        val nfts = data.nfts ?: return
        val json = try {
            // Joined by hand with commas and no trailing one. For example, three NFTs give
            // "[a,b,c]" and none gives "[]".
            val sb = StringBuilder()
            sb.append("[")
            for ((i, nft) in nfts.withIndex()) {
                sb.append(nft.toJson().toString())
                if (i != nfts.lastIndex) sb.append(",")
            }
            sb.append("]")
            sb.toString()
        } catch (ex: OutOfMemoryError) {
            Logger.log(LogCategory.MEMORY, "NftStore: OOM serializing nfts cache: ${ex.message}")
            b_2.j(accountId, null)
            return
        }
        b_2.j(accountId, json)
        // Tabs and the hidden flag are recomputed from the same list handed to b_2.j, so all three
        // stay in step.
        cacheNfts(accountId, toCollectionTabs(nfts))
        val hidden = containsHidden(nfts)
        b_2.g(accountId, hidden)
        hiddenCache[accountId] = hidden
    }

    override fun reset() {
        state = null
        // shutdownNow interrupts a running task and drops queued ones. A new executor is made so
        // later calls still have one to submit to.
        executor.shutdownNow()
        executor = Executors.newSingleThreadExecutor()
        nftsCache.clear()
        hiddenCache.clear()
        extraCache.clear()
    }

    override fun clearCache() {
        reset()
    }
}
