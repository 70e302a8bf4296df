package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import dev.zacsweers.moshix.sealed.annotations.TypeLabel

/**
 * The adapter of a sealed JSON type: [labelKey] in each object names the subtype by its
 * [TypeLabel], and the subtype's own adapter reads or writes the rest.
 */
internal fun <T : Any> sealedJsonAdapter(
    moshi: Moshi,
    base: Class<T>,
    labelKey: String,
    subtypes: List<Class<out T>>,
): JsonAdapter<T> {
    var factory = PolymorphicJsonAdapterFactory.of(base, labelKey)
    for (subtype in subtypes) {
        val label = subtype.getAnnotation(TypeLabel::class.java)?.label
            ?: throw IllegalArgumentException("${subtype.name} has no @TypeLabel")
        factory = factory.withSubtype(subtype, label)
    }
    @Suppress("UNCHECKED_CAST")
    return factory.create(base, emptySet(), moshi) as JsonAdapter<T>
}
