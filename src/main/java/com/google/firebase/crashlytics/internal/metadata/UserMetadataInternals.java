package com.google.firebase.crashlytics.internal.metadata;

import com.google.firebase.crashlytics.internal.persistence.FileStore;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;

/**
 * Accessor for the private members of Crashlytics' user metadata that the app's merged runnable
 * (app.animation.DispatchTask kind 0, the background write of a new session's metadata) reads:
 * UserMetadata's store and user id, and the store's file store, charset and JSON and cleanup helpers.
 * The store is handed out as Object, since its class is package-private.
 */
public final class UserMetadataInternals {
    /** The charset the store writes its files in. */
    public static final Charset UTF_8 = (Charset) read(MetaDataStore.class, null, "UTF_8");

    private UserMetadataInternals() {
    }

    public static Object metaDataStore(UserMetadata metadata) {
        return read(UserMetadata.class, metadata, "metaDataStore");
    }

    public static AtomicMarkableReference<String> userId(UserMetadata metadata) {
        return (AtomicMarkableReference<String>) read(UserMetadata.class, metadata, "userId");
    }

    public static FileStore fileStore(Object store) {
        return (FileStore) read(MetaDataStore.class, store, "fileStore");
    }

    public static void writeKeyData(Object store, String sessionId, Map<String, String> keys, boolean isInternal) {
        ((MetaDataStore) store).writeKeyData(sessionId, keys, isInternal);
    }

    public static String rolloutsStateToJson(List<RolloutAssignment> rollouts) {
        return (String) call("rolloutsStateToJson", new Class<?>[]{List.class}, rollouts);
    }

    public static void safeDeleteCorruptFile(File file) {
        call("safeDeleteCorruptFile", new Class<?>[]{File.class}, file);
    }

    public static void safeDeleteCorruptFile(File file, String message) {
        call("safeDeleteCorruptFile", new Class<?>[]{File.class, String.class}, file, message);
    }

    private static Object read(Class<?> owner, Object target, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(owner.getSimpleName() + "." + name, e);
        }
    }

    private static Object call(String name, Class<?>[] types, Object... args) {
        try {
            Method method = MetaDataStore.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(null, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException("MetaDataStore." + name, cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("MetaDataStore." + name, e);
        }
    }
}
