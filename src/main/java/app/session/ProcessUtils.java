/*
 * Finds the running processes that share this app's uid and identifies the current one among them.
 * getSameUidProcesses asks ActivityManager for running processes, drops nulls and other uids, and
 * wraps each match in a RunningProcess. The last flag of each RunningProcess marks the process
 * named like the application's default process. getCurrentProcess searches that list by the
 * current pid. If the pid is absent, it builds a RunningProcess from the pid and a name taken from
 * the best source for the SDK level.
 */
package app.session;


import kotlin.jvm.internal.Intrinsics;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ProcessUtils {
    public static final SessionsComponent processListFactory = new SessionsComponent(1);
    public static final SessionsComponent currentProcessFactory = new SessionsComponent(2);

    public static ArrayList getSameUidProcesses(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        int i = context.getApplicationInfo().uid;
        String str = context.getApplicationInfo().processName;
        Object systemService = context.getSystemService("activity");
        // A missing or unexpected activity service is treated as an empty process list instead of
        // failing.
        ActivityManager activityManager = systemService instanceof ActivityManager ? (ActivityManager) systemService : null;
        List runningAppProcesses = activityManager != null ? activityManager.getRunningAppProcesses() : null;
        if (runningAppProcesses == null) {
            runningAppProcesses = kotlin.collections.CollectionsKt.emptyList();
        }
        List processes = kotlin.collections.CollectionsKt.filterNotNull(runningAppProcesses);
        ArrayList arrayList = new ArrayList();
        Iterator it = ((ArrayList) processes).iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (((ActivityManager.RunningAppProcessInfo) next).uid == i) {
                arrayList.add(next);
            }
        }
        ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) it2.next();
            String str2 = runningAppProcessInfo.processName;
            Intrinsics.checkNotNullExpressionValue(str2, "processName");
            // The flag is true only when the name equals the application's processName; for app
            // process p, an entry named p:remote gets false.
            arrayList2.add(new RunningProcess(str2, runningAppProcessInfo.pid, runningAppProcessInfo.importance, Intrinsics.areEqual(runningAppProcessInfo.processName, str)));
        }
        return arrayList2;
    }

    public static RunningProcess getCurrentProcess(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        int myPid = android.os.Process.myPid();
        Iterator it = getSameUidProcesses(context).iterator();
        Object obj;
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((RunningProcess) obj).pid == myPid) {
                break;
            }
        }
        RunningProcess runningProcess = (RunningProcess) obj;
        if (runningProcess != null) {
            return runningProcess;
        }
        int i = Build.VERSION.SDK_INT;
        String myProcessName;
        // Above SDK 33 the name comes from Process.myProcessName. From 28 to 33 it comes from
        // Application.getProcessName. Below 28, or if that returns null, it falls back to the Play
        // services helper and finally to an empty string.
        if (i > 33) {
            myProcessName = android.os.Process.myProcessName();
            Intrinsics.checkNotNullExpressionValue(myProcessName, "myProcessName(...)");
        } else if (i < 28 || (myProcessName = Application.getProcessName()) == null) {
            myProcessName = com.google.android.gms.common.util.ProcessUtils.getMyProcessName();
            if (myProcessName == null) {
                myProcessName = "";
            }
        }
        // A process missing from the list gets importance 0 and is never flagged as the default
        // process.
        return new RunningProcess(myProcessName, myPid, 0, false);
    }
}
