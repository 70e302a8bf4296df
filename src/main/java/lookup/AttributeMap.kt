package lookup

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.jvm.internal.impl.types.TypeAttribute as h
import kotlin.reflect.jvm.internal.impl.util.AttributeArrayOwner as d_2
import kotlin.reflect.jvm.internal.impl.util.TypeRegistry

// Stores each attribute under the id that the shared registry assigns to the attribute class,
// starting empty, then a single-entry map, then a growable array map.
class AttributeMap(attributes: List<h<*>>) : d_2<h<*>, h<*>>() {
    override fun getTypeRegistry(): TypeRegistry<h<*>, h<*>> = typeIdIndex

    init {
        for (attribute in attributes) {
            // The same id replaces the stored entry instead of growing the storage.
            registerComponent(attribute::class, attribute)
        }
    }

    companion object {
        @JvmField
        val typeIdIndex = object : TypeRegistry<h<*>, h<*>>() {
            override fun customComputeIfAbsent(
                map: ConcurrentHashMap<String, Int>,
                key: String,
                compute: (String) -> Int,
            ): Int = map.computeIfAbsent(key) { compute(it) }
        }

        @JvmField
        val EMPTY = AttributeMap(emptyList())
    }
}
