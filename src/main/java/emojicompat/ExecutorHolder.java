package emojicompat;

import java.util.concurrent.Executor;

/** Holds the executor that loading runs on, set under {@code lock}. */
public abstract class ExecutorHolder {
    public final Object lock = new Object();
    public Executor executor;
}
