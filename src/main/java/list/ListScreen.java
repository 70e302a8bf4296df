package list;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import activity.AccountRegistry;
import activity.DappRepository;
import app.connect.send.ConstraintsDispatch;
import app.list.ItemAdapter;
import app.core.DensityUtils;
import app.torrerel.air.walletcore.moshi.ApiDapp;
import localization.Strings;
import api.JsonArgsBuilder;
import app.core2.DialogUtils;
import app.dapps.ListScreenHost;
import app.render.pipeline.AdapterCallbacks;
import app.ui.item.ActionClickListener;
import app.wallet.ApiBridge;
import app.wallet.ApiDappsResult;
import app.core.WalletEvent;
import app.wallet.WalletEventListener;
import dapps.DappRowHolder;
import dapps.DisconnectAllAppsView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.nav.BaseScreenController;
import app.nav.NavigationBar;
import app.ui3.AnimationView;
import app.ui3.ContainerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import lists.ListStore;

/** A screen with a navigation bar and, under it, a list filling the rest of the height. */
public class ListScreen extends BaseScreenController {
    private final String screenName;
    public final Lazy content;
    public NavigationBar navigationBar;
    /** The items of a list kept per account: deleting one by id removes its row. */
    public final Lazy storeLazy = LazyKt.lazy(ListStore::new);
    /**
     * The list's adapter when it takes whole new lists (an ItemAdapter, which DispatchLambda2 kind 5
     * hands each list); null when the adapter keeps its own rows.
     */
    public final ItemAdapter adapter;
    /** The list view (the value of content). */
    public final View contentView;
    /** Shown over the list's place while the list has nothing to show: the empty animation. */
    public final View emptyView;
    /** The animation in the middle of the empty view. */
    public final Lazy animationView$delegate;

    public ListScreen(Context context, String screenName, RecyclerView.Adapter<?> adapter) {
        super(context);
        this.screenName = screenName;
        this.content = LazyKt.lazy(() -> {
            ContainerView list = new ContainerView(this);
            list.setLayoutManager(new LinearLayoutManager(context));
            list.setAdapter(adapter);
            return list;
        });
        this.adapter = adapter instanceof ItemAdapter ? (ItemAdapter) adapter : null;
        this.contentView = (View) this.content.getValue();
        FrameLayout empty = new FrameLayout(context);
        empty.setVisibility(View.INVISIBLE);
        this.emptyView = empty;
        this.animationView$delegate = LazyKt.lazy(() -> {
            AnimationView animationView = new AnimationView(context);
            empty.addView(animationView, new FrameLayout.LayoutParams(DensityUtils.dp(120), DensityUtils.dp(120), Gravity.CENTER));
            return animationView;
        });
    }

    /** The dapps connected to the current account (the settings' connected apps). */
    public ListScreen(Context context) {
        this(context, Strings.localize("Connected Apps"), new ConnectedDappsAdapter());
        ((ConnectedDappsAdapter) ((RecyclerView) this.contentView).getAdapter()).screen = this;
    }

    /**
     * The dapps connected to the current account: "Disconnect All Apps" (DisconnectAllAppsView, whose tap is
     * ActionClickListener kind 26) over one row each (DappRowHolder: icon, name, url); tapping a row asks to
     * disconnect that dapp (deleteDapp). The rows follow the account's dapps, fetched again after each change
     * (the ApiDappsResult event).
     */
    static final class ConnectedDappsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements WalletEventListener {
        private List<ApiDapp> dapps;
        ListScreen screen;

        ConnectedDappsAdapter() {
            load();
            ApiBridge.addListener(this);
        }

        private void load() {
            List<ApiDapp> connected = DappRepository.dappsFlow.getValue().get(AccountRegistry.getCurrentAccountId());
            this.dapps = connected != null ? connected : Collections.emptyList();
        }

        @Override
        public void onWalletEvent(WalletEvent event) {
            if (event == ApiDappsResult.INSTANCE) {
                load();
                notifyDataSetChanged();
            }
        }

        @Override
        public int getItemCount() {
            return dapps.isEmpty() ? 0 : dapps.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row;
            if (viewType == 0) {
                DisconnectAllAppsView all = new DisconnectAllAppsView(parent.getContext());
                all.disconnectContainer.setOnClickListener(new ActionClickListener(26, new ListScreenHost(new AdapterCallbacks(0, screen))));
                row = all;
            } else {
                row = new DappRowHolder(parent.getContext());
            }
            // Each row keeps the height that it gives itself (a dapp's 64dp): its parts are constrained to it.
            row.setLayoutParams(new RecyclerView.LayoutParams(-1, row.getLayoutParams().height));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position == 0) {
                return;
            }
            ApiDapp dapp = dapps.get(position - 1);
            DappRowHolder row = (DappRowHolder) holder.itemView;
            row.bind(dapp.name, dapp.url);
            row.avatar.loadImage(dapp.iconUrl, null);
            row.setOnClickListener(v -> DialogUtils.createDialog(screen, dapp.name, Strings.localize("Disconnect") + " " + dapp.url + "?",
                    Strings.localize("Disconnect"), () -> disconnect(dapp), Strings.localize("Cancel"), null, true));
        }

        /** Disconnects the dapp from the account (deleteDapp: account, url, the bridge's client id). */
        private Unit disconnect(ApiDapp dapp) {
            JsonArgsBuilder args = new JsonArgsBuilder();
            args.addString(AccountRegistry.getCurrentAccountId());
            args.addString(dapp.url);
            args.addString(dapp.sse != null ? dapp.sse.clientId : "");
            args.addString(null);
            ApiBridge.client().call("deleteDapp", args.toJson(), (Function2<Object, Object, Unit>) (result, error) -> {
                if (error != null) {
                    screen.contentView.post(() -> DialogUtils.createDialog(screen, dapp.name, Strings.localize("Failed to disconnect") + " " + dapp.url,
                            Strings.localize("Try Again"), () -> disconnect(dapp), Strings.localize("Cancel"), null, true));
                }
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        }
    }

    @Override
    public void onDestroy() {
        if (this.contentView instanceof RecyclerView && ((RecyclerView) this.contentView).getAdapter() instanceof WalletEventListener) {
            ApiBridge.removeListener((WalletEventListener) ((RecyclerView) this.contentView).getAdapter());
        }
        super.onDestroy();
    }

    @Override
    public String getScreenName() {
        return screenName;
    }

    /** The list's own background in the current theme, under its rows, as the first commit's settings screens have. */
    @Override
    public void onUpdate() {
        getContainer().setBackgroundColor(theme.ThemeColors.color(theme.ColorRole.SecondaryBackground));
    }

    @Override
    public void showOverlayIfNeeded() {
        super.showOverlayIfNeeded();
        onUpdate();
        navigationBar = new NavigationBar(getContext());
        getContainer().addView(navigationBar, new ConstraintLayout.LayoutParams(0, -2));
        getContainer().addView((ContainerView) content.getValue(), new ConstraintLayout.LayoutParams(0, 0));
        getContainer().addView(emptyView, new ConstraintLayout.LayoutParams(-1, -1));
        getContainer().setConstraints(new ConstraintsDispatch(3, this));
    }
}
