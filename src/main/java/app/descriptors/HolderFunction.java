/*
 * Maps a value to a descriptor using the storage manager and module kept in the holder's first and
 * second slots. Kind 1 turns a package name into an empty package fragment; any other kind turns a
 * class request into the descriptor of a class that was not found.
 */
package app.descriptors;

import java.util.ArrayList;
import java.util.List;

import app.db.MultiRoleHolder;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.EmptyPackageFragmentDescriptor;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;

/**
 * Memoized computations of a type-19 holder: kind 0 makes the descriptor of a class that was not
 * found, kind 1 the empty package fragment for a package name.
 */
public final class HolderFunction implements Function1<Object, Object> {
    public final MultiRoleHolder holder;
    public final int kind;

    public HolderFunction(MultiRoleHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        StorageManager storageManager = (StorageManager) holder.first;
        ModuleDescriptor module = (ModuleDescriptor) holder.second;
        // Only kind 1 expects an FqName; every other kind falls through and expects a
        // ClassRequest, so a value of the wrong type fails with ClassCastException.
        if (kind == 1) {
            return new EmptyPackageFragmentDescriptor(module, (FqName) value);
        }
        ClassRequest request = (ClassRequest) value;
        // The request keeps its counts as Objects, so they are copied into a typed list; each
        // element must be an Integer or the cast fails.
        List<Integer> counts = new ArrayList<>();
        for (Object count : request.typeParametersCount) {
            counts.add((Integer) count);
        }
        // A new NotFoundClasses is built on each call from the same storage manager and module.
        return new NotFoundClasses(storageManager, module).getClass(request.classId, counts);
    }
}
