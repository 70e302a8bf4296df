package app.core;

import text.ArgEncoder;

/** Helpers for open-addressed hash tables whose bucket table is a byte[], short[] or int[]. */
public abstract class CompactHashing {

  /**
   * Finds the entry for {@code key} (and {@code value}, if {@code values} is non-null), unlinks it
   * from its bucket chain and returns its index in the entries array, or {@code -1} if there is none.
   */
  public static int findEntryIndex(
      Object key,
      Object value,
      int mask,
      Object tableObject, // byte[], short[] or int[]
      int[] entries,
      Object[] keys,
      Object[] values) {
    int hash = KeyHasher.hashKey(key);
    int tableIndex = hash & mask;
    // Buckets store the entry index plus one, so 0 marks an empty bucket.
    int next = readTableEntry(tableIndex, tableObject);
    if (next != 0) {
      // Each entry packs the hash bits above mask with the next link in the bits under mask.
      int hashPrefixMask = ~mask;
      int hashPrefix = hash & hashPrefixMask;
      int previousIndex = -1;

      while (true) {
        int entryIndex = next - 1;
        int entry = entries[entryIndex];
        next = entry & mask;
        if ((entry & hashPrefixMask) == hashPrefix
            && ObjectEquality.equalsNullSafe(key, keys[entryIndex])
            && (values == null || ObjectEquality.equalsNullSafe(value, values[entryIndex]))) {
          if (previousIndex == -1) {
            // Head of the chain: point the bucket at the successor.
            writeTableEntry(tableIndex, next, tableObject);
            return entryIndex;
          }
          // Keep the predecessor's hash prefix and splice in the removed entry's successor link.
          entries[previousIndex] = entries[previousIndex] & hashPrefixMask | next & mask;
          return entryIndex;
        }
        if (next == 0) {
          return -1;
        }
        previousIndex = entryIndex;
      }
    }

    return -1;
  }

  /**
   * Byte and short slots are read as unsigned, so a stored 200 reads back as 200 and not -56.
   */
  public static int readTableEntry(int index, Object tableObject) {
    if (tableObject instanceof byte[]) {
      return ((byte[]) tableObject)[index] & 0xff;
    } else if (tableObject instanceof short[]) {
      return ((short[]) tableObject)[index] & 0xffff;
    } else {
      return ((int[]) tableObject)[index];
    }
  }

  public static Object createTable(int buckets) {
    // A power of two lets hash & (buckets - 1) pick the bucket; e.g. 300 is rejected and 512
    // accepted.
    if (buckets < 2 || buckets > 1073741824 || Integer.highestOneBit(buckets) != buckets) {
      throw new IllegalArgumentException(
          ArgEncoder.concatInt("must be power of 2 between 2^1 and 2^30: ", buckets));
    }
    // Element width grows with the bucket count: byte up to 256 buckets, short up to 65536, int
    // beyond that.
    if (buckets <= 256) {
      return new byte[buckets];
    }
    if (buckets <= 65536) {
      return new short[buckets];
    }
    return new int[buckets];
  }

  /**
   * The narrowing casts keep only the low 8 or 16 bits; readTableEntry masks them back to
   * unsigned.
   */
  public static void writeTableEntry(int index, int entry, Object tableObject) {
    if (tableObject instanceof byte[]) {
      ((byte[]) tableObject)[index] = (byte) entry;
      return;
    }
    if (tableObject instanceof short[]) {
      ((short[]) tableObject)[index] = (short) entry;
      return;
    }
    ((int[]) tableObject)[index] = entry;
  }
}
