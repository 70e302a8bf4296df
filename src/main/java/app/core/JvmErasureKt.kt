package app.core

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError

/**
 * Drops type arguments and nullability, so List<String>? gives List::class; a type without a
 * classifier throws.
 */
public val KType.jvmErasure: KClass<*>
    get() = classifier?.jvmErasure ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")

public val KClassifier.jvmErasure: KClass<*>
    get() = when (this) {
        is KClass<*> -> this
        is KTypeParameter -> {
            // Take the first upper bound that is a class (not an interface or annotation), else the first bound,
            // and erase it recursively. Without bounds, the erasure is Any.
            val bounds = upperBounds
            val representativeBound = bounds.firstOrNull {
                val classifier = it.classifier as? KClass<*>
                classifier != null && !classifier.java.isInterface
            } ?: bounds.firstOrNull()
            representativeBound?.jvmErasure ?: Any::class
        }
        else -> throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
    }
