/*
 * Collects the named arguments of one annotation while a class file's annotations are visited:
 * each visit method stores a value under its argument name, a nested annotation is gathered by a
 * second collector into its own list and stored once it ends, and arrays are handed to a
 * MultiRoleHolder that is given this collector. visitEnd wraps the map into an annotation
 * descriptor and appends it to collected, so it has to come after every argument visit.
 */
package app.visitors

import app.annotations.AnnotationLoader
import app.db.MultiRoleHolder
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptorImpl
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.AnnotationValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.KClassValue

/**
 * Collects the arguments of one annotation by name, and on visitEnd adds the finished
 * annotation descriptor to the collected list.
 */
class ArgumentCollector(
    @JvmField val loader: AnnotationLoader,
    @JvmField val classId: ClassId,
    @JvmField val descriptor: ClassDescriptor,
    @JvmField val source: SourceElement,
    @JvmField val collected: MutableList<Any?>
) : KotlinJvmBinaryClass.AnnotationArgumentVisitor {
    /**
     * Filled by the visit methods and keyed by argument name; a later value with the same name
     * replaces the earlier one, and arguments without a name are never stored.
     */
    @JvmField
    val arguments = HashMap<Any?, Any?>()

    override fun visit(name: Name?, value: Any?) {
        if (name != null) {
            arguments.put(name, AnnotationLoader.toConstant(loader, name, value))
        }
    }

    override fun visitClassLiteral(name: Name?, value: ClassLiteralValue) {
        if (name != null) {
            arguments.put(name, KClassValue(value))
        }
    }

    override fun visitEnum(name: Name?, enumClassId: ClassId, enumEntryName: Name) {
        if (name != null) {
            arguments.put(name, EnumValue(enumClassId, enumEntryName))
        }
    }

    override fun visitAnnotation(name: Name?, classId: ClassId): KotlinJvmBinaryClass.AnnotationArgumentVisitor? {
        // The nested collector appends its finished descriptor here, so exactly one entry means
        // the nested annotation completed.
        val list = ArrayList<Any?>()
        val nested = loader.createArgumentCollector(classId, SourceElement.NO_SOURCE, list)
        val arguments = this.arguments
        // The nested annotation becomes this argument's value once it is complete.
        return object : KotlinJvmBinaryClass.AnnotationArgumentVisitor by nested {
            override fun visitEnd() {
                // Must run first, because the nested collector only adds its descriptor to list
                // when it ends.
                nested.visitEnd()
                // With a null name or an empty list, the nested annotation is dropped.
                if (name != null && list.size == 1) {
                    arguments.put(name, AnnotationValue(list[0] as AnnotationDescriptor))
                }
            }
        }
    }

    override fun visitArray(name: Name?): KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor? {
        return MultiRoleHolder(loader, name, this)
    }

    override fun visitEnd() {
        // The cast checks nothing: the map is handed over as Name to ConstantValue exactly as it
        // was filled.
        @Suppress("UNCHECKED_CAST")
        collected.add(
            AnnotationDescriptorImpl(descriptor.defaultType, arguments as Map<Name, ConstantValue<*>>, source)
        )
    }
}
