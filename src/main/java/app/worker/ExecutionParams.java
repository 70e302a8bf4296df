package app.worker;

import android.net.Network;
import android.net.Uri;

import java.util.Collections;
import java.util.List;

/** Extra inputs of one work run: the trigger that started it and the network it may use. */
public final class ExecutionParams {
    public List<Uri> triggeredContentUris = Collections.emptyList();
    public List<String> triggeredContentAuthorities = Collections.emptyList();
    public Network network;
}
