package lookup

import lookup.l0_2
import lookup.m0
import lookup.o0_2
import lookup.x0_2
import lm.p0_2

class KeyLookup : m0 {
	// kind:
	//  0 -> value is the list of keys that resolve through their type parameter;
	//  otherwise -> value maps keys to their entries (kind 1 also reports emptiness and disables a()).
	val kind: Int
	val value: Any

	constructor(kind: Int, value: Any) {
		this.kind = kind
		this.value = value
	}

	override fun a() = if (kind == 1) false else super.a()
	override fun e() = if (kind == 1) (value as Map<*, *>).isEmpty() else super.e()

	/**
	 * Kind 0 answers only for keys held in the list, building the entry from the key's q(); any
	 * other kind returns the mapped entry, or null if the key is absent.
	 */
	override fun g(key: l0_2): o0_2? = when (kind) {
		0 -> if ((value as ArrayList<*>).contains(key)) x0_2.j(key.q() as p0_2) else null
		else -> (value as Map<*, *>)[key] as o0_2?
	}
}
