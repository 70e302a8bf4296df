package app.core2;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Completes a Play services task from a call's status: the result on success, else an ApiException. */
public final class TaskResultHelper {

    private TaskResultHelper() {
    }

    public static <T> void setResult(Status status, T result, TaskCompletionSource<T> source) {
        TaskUtil.setResultOrApiException(status, result, source);
    }
}
