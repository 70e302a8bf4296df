package entries

/** Something held in an [EntryMap] that frees what it holds when its owner is disposed. */
fun interface Entry {
    fun release()
}
