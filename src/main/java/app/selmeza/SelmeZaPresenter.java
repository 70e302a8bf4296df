package app.selmeza;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.DensityUtils;
import app.torrerel.air.walletcore.moshi.MNetworkRpcConfigItem;
import chains.ChainCompanion;
import java.util.Collections;
import java.util.List;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import layout.ConstraintParams;
import localization.Strings;
import org.json.JSONObject;
import app.torrerel.air.walletcore.moshi.MNetworkRpcConfigItem;
import app.wallet.ApiBridge;
import app.wallet.CollectWebView;
import app.wallet.RpcCall;
import callback.Action;
import selmeza.RpcListScreen;

/**
 * The RPC settings of the wallet's chains: one row per chain config. A row opens the chain's
 * menu (show or hide the chain, open its settings).
 */
public class SelmeZaPresenter extends RpcListScreen {
    public List items = Collections.emptyList();
    public final RecyclerView.Adapter adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            AppCompatTextView row = new AppCompatTextView(parent.getContext());
            int padding = DensityUtils.dpToPx(16);
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MNetworkRpcConfigItem item = (MNetworkRpcConfigItem) items.get(position);
            AppCompatTextView row = (AppCompatTextView) holder.itemView;
            row.setText(item.getTitle());
            row.setTextColor(theme.ThemeColors.color(theme.ColorRole.PrimaryText));
            row.setAlpha(Intrinsics.areEqual(item.isHidden(), Boolean.TRUE) ? 0.5f : 1.0f);
            row.setOnClickListener(view -> new NetworkItemMenu(SelmeZaPresenter.this, item, 0).invoke(view));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    };

    /** The list of the chains' rows, below the navigation bar. */
    private final RecyclerView list;

    public SelmeZaPresenter(Context context) {
        super(context);
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
    }

    /**
     * Asks the SDK for the RPC settings of the chains on the current account's network
     * (getNetworkRpcConfig: the tree names no call for it) and hands the reply to handler.
     */
    public static void loadConfig(Function2 handler) {
        CollectWebView webView = ApiBridge.webView;
        String json = "[" + JSONObject.quote(RpcChainScreen.getRpcKey()) + "]";
        if (webView != null) {
            webView.call("getNetworkRpcConfig", json, new RpcCall(new Action(4, handler), "getNetworkRpcConfig", webView, json, MNetworkRpcConfigItem[].class));
        }
    }

    @Override
    public void onPreCreate() {
        super.onPreCreate();
        showTitle(Strings.localized("Networks"), true);
        showNavigationBar(64);
        getContainer().addView(list, new ConstraintParams(-1, -1));
        updateLayout();
        onUpdate();
        loadConfig(new RpcConfigLoadHandler(this, 0));
    }

    /** Its own background in the current theme, under its rows, as the settings screens have. */
    @Override
    public void onUpdate() {
        getContainer().setBackgroundColor(theme.ThemeColors.color(theme.ColorRole.SecondaryBackground));
    }

    @Override
    public void updateLayout() {
        super.updateLayout();
        // The rows start below the navigation bar.
        list.setPadding(horizontalInset(), getNavBar() != null ? getNavBar().getCalculatedMinHeight() : 0, 0, 0);
    }

    @Override
    public String getScreenName() {
        return "RpcSettings";
    }

    @Override
    public RecyclerView.Adapter getListAdapter() {
        return adapter;
    }

    /** True when the item's chain is one that the app knows, so the list that offers it can show it again. */
    public final boolean isDisplayable(MNetworkRpcConfigItem item) {
        return ChainCompanion.find(item.getChain()) != null;
    }

    /** A shown chain can always be hidden; a hidden one can be shown only when displayable. */
    public final boolean canToggle(MNetworkRpcConfigItem item) {
        return !Intrinsics.areEqual(item.isHidden(), Boolean.TRUE) || isDisplayable(item);
    }

    /** Opens the settings of the item's chain. */
    public final void selectItem(MNetworkRpcConfigItem item) {
        pushController(new RpcChainScreen(context, item.getChain()));
    }

    public final void finish() {
        close();
    }
}
