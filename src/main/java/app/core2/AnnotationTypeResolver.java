/*
 * Both methods return Reflection.getOrCreateKotlinClass for the given Java class and differ only
 * in name.
 */
package app.core2;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/** The Kotlin class object of a Java class. */
public final class AnnotationTypeResolver {

    private AnnotationTypeResolver() {
    }

    public static KClass getOrCreateKotlinClass(Class<?> javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }

    public static KClass resolve(Class<?> javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }
}
