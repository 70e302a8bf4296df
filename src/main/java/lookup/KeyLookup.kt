package lookup

import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor

class KeyLookup : TypeConstructorSubstitution {
	// kind:
	//  0 -> value is the list of keys that resolve through their type parameter;
	//  otherwise -> value maps keys to their entries (kind 1 also reports emptiness and disables a()).
	val kind: Int
	val value: Any

	constructor(kind: Int, value: Any) {
		this.kind = kind
		this.value = value
	}

	override fun approximateCapturedTypes() = if (kind == 1) false else super.approximateCapturedTypes()
	override fun isEmpty() = if (kind == 1) (value as Map<*, *>).isEmpty() else super.isEmpty()

	/**
	 * Kind 0 answers only for keys held in the list, building the entry from the key's q(); any
	 * other kind returns the mapped entry, or null if the key is absent.
	 */
	override fun get(key: TypeConstructor): TypeProjection? = when (kind) {
		0 -> if ((value as ArrayList<*>).contains(key)) TypeUtils.makeStarProjection(key.declarationDescriptor as TypeParameterDescriptor) else null
		else -> (value as Map<*, *>)[key] as TypeProjection?
	}
}
