package entries

/** Entries by key, kept in insertion order so they are released in the order they were added. */
class EntryMap : LinkedHashMap<Any, Entry>()
