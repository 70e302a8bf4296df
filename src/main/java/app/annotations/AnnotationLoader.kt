/*
 * Turns the annotations of compiled classes into argument collectors and constant values for
 * Kotlin reflection descriptors. createAnnotationVisitor hands out the ArgumentCollector that
 * createArgumentCollector builds. That method looks the annotation class up across the module's
 * dependencies first and asks the not-found-classes holder only when that fails, so a missing
 * class still gets a collector. toConstant turns one raw argument value into a constant tied to
 * the same module.
 */
package app.annotations

import app.db.MultiRoleHolder
import app.visitors.ArgumentCollector
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValueFactory
import kotlin.reflect.jvm.internal.impl.resolve.constants.ErrorValue

/**
 * Loads annotations of binary classes into descriptors. Classes that are not in the module are
 * resolved through the not-found-classes holder (a type-19 MultiRoleHolder).
 */
class AnnotationLoader(
    @JvmField val module: ModuleDescriptor,
    @JvmField val notFoundClasses: MultiRoleHolder
) {
    fun createAnnotationVisitor(
        classId: ClassId,
        source: SourceElement,
        result: MutableList<Any?>
    ): KotlinJvmBinaryClass.AnnotationArgumentVisitor? {
        return createArgumentCollector(classId, source, result)
    }

    fun createArgumentCollector(classId: ClassId, source: SourceElement, result: MutableList<Any?>): ArgumentCollector {
        // A class absent from the module and its dependencies does not stop reading; the holder
        // supplies a descriptor in its place.
        val descriptor: ClassDescriptor = FindClassInModuleKt.findClassAcrossModuleDependencies(module, classId)
            ?: notFoundClasses.getClassDescriptor(classId, listOf(0))
        return ArgumentCollector(this, classId, descriptor, source, result)
    }

    // An implicit container of a repeatable annotation is the nested class named "Container".
    fun isContainer(classId: ClassId): Boolean {
        // For example, a.B.Container counts, while a top-level class named Container does not,
        // because its outerClassId is null.
        return classId.outerClassId != null && classId.shortClassName.asString() == "Container"
    }

    companion object {
        @JvmStatic
        fun toConstant(loader: AnnotationLoader, name: Name?, value: Any?): ConstantValue<*> {
            // A value the factory returns null for becomes an ErrorValue whose message names the
            // argument; a null name makes the message end in "null".
            return ConstantValueFactory.INSTANCE.createConstantValue(value, loader.module)
                ?: ErrorValue.ErrorValueWithMessage("Unsupported annotation argument: $name")
        }
    }
}
