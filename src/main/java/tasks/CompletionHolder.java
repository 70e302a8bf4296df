package tasks;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/** Holds the completer of a pending future until the posted work completes it (then it is cleared). */
public final class CompletionHolder {
    public CallbackToFutureAdapter.Completer<Object> completer;
}
