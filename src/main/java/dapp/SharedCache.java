package dapp;

import java.util.concurrent.ConcurrentHashMap;

public abstract class SharedCache {

    /**
     * One map shared across the process; ConcurrentHashMap rejects null keys and values.
     */
    public static final ConcurrentHashMap cache = new ConcurrentHashMap<>();

}
