package activity;

import java.util.List;
import java.util.Map;

import app.torrerel.air.walletcore.moshi.ApiDapp;
import kotlin.collections.MapsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The dapps connected to each account, by account id. A new map is set on each change, so
 * collectors of the flow see every update. {@link #connectedDapps} and {@link #dappsFlow} are the
 * same flow.
 */
public final class DappRepository {
    public static final DappRepository INSTANCE = new DappRepository();

    public static final MutableStateFlow<Map<String, List<ApiDapp>>> dappsFlow = StateFlowKt.MutableStateFlow(MapsKt.<String, List<ApiDapp>>emptyMap());
    public static final MutableStateFlow<Map<String, List<ApiDapp>>> connectedDapps = dappsFlow;

    private DappRepository() {
    }
}
