package lookup

import lookup.h
import io.c_2
import io.d_2
import io.k_2
import io.p_2

// Stores each attribute under the id that the shared registry assigns to the attribute class,
// starting empty, then a single-entry map, then a growable array map.
class AttributeMap(attributes: List<h>) : d_2() {
    init {
        V = k_2.V
        for (attribute in attributes) {
            val typeId = typeIdIndex.u(h::class)
            // The storage shape comes from V.g(): 0 means nothing is stored yet, and 1 means V is
            // a single-entry p_2.
            when (V.g()) {
                0 -> V = p_2(typeId, attribute)
                1 -> {
                    val singleAttributeMap = V as p_2
                    val index = singleAttributeMap.W
                    // The same id replaces the single entry instead of growing the storage.
                    if (index == typeId) {
                        V = p_2(typeId, attribute)
                    } else {
                        val growableAttributeMap = c_2()
                        growableAttributeMap.V = arrayOfNulls<Any>(20)
                        growableAttributeMap.W = 0
                        // The growable map is installed before either entry is copied in, so the
                        // old entry and the new attribute both land in it, starting with 20 slots.
                        V = growableAttributeMap
                        growableAttributeMap.h(index, singleAttributeMap.V)
                        growableAttributeMap.h(typeId, attribute)
                    }
                }
                else -> V.h(typeId, attribute)
            }
        }
    }

    companion object {
        @JvmField
        val typeIdIndex = d4.l_2(2)

        @JvmField
        val EMPTY = AttributeMap(emptyList())
    }
}
