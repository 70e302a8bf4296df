/*
 * Value key pairing a class id with the type parameter counts of the class and its outer classes.
 * Equality and hashing cover both fields, so two requests with the same id and counts are
 * interchangeable as map or cache keys.
 */
package app.descriptors;

import java.util.List;
import java.util.Objects;

import kotlin.reflect.jvm.internal.impl.name.ClassId;

/** Key of a not-found class: its id and the type parameter counts of it and its outer classes. */
public final class ClassRequest {
    public final ClassId classId;
    public final List<Object> typeParametersCount;

    public ClassRequest(ClassId classId, List<Object> typeParametersCount) {
        this.classId = classId;
        this.typeParametersCount = typeParametersCount;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClassRequest)) {
            return false;
        }
        ClassRequest request = (ClassRequest) other;
        // Lists compare element by element in order, so counts [1, 0] and [0, 1] make different
        // keys.
        return classId.equals(request.classId) && typeParametersCount.equals(request.typeParametersCount);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the two fields that equals compares, so equal requests always get equal
        // hashes.
        return Objects.hash(classId, typeParametersCount);
    }
}
