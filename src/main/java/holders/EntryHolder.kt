package holders

import entries.EntryMap

/**
 * Owns a map of entries that are released together when the holder is disposed. A null map
 * means nothing was ever stored.
 */
open class EntryHolder {
    @JvmField
    var entries: EntryMap? = null
}
