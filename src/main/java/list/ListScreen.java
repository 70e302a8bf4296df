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
    }

    /** One row per dapp connected to the current account: its name over its url. */
    static final class ConnectedDappsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<ApiDapp> dapps;

        ConnectedDappsAdapter() {
            List<ApiDapp> connected = DappRepository.dappsFlow.getValue().get(AccountRegistry.getCurrentAccountId());
            this.dapps = connected != null ? connected : Collections.emptyList();
        }

        @Override
        public int getItemCount() {
            return dapps.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            int padding = DensityUtils.dp(16);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ApiDapp dapp = dapps.get(position);
            ((TextView) holder.itemView).setText(dapp.name + "\n" + dapp.url);
        }
    }

    @Override
    public String getScreenName() {
        return screenName;
    }

    @Override
    public void showOverlayIfNeeded() {
        super.showOverlayIfNeeded();
        navigationBar = new NavigationBar(getContext());
        getContainer().addView(navigationBar, new ConstraintLayout.LayoutParams(0, -2));
        getContainer().addView((ContainerView) content.getValue(), new ConstraintLayout.LayoutParams(0, 0));
        getContainer().addView(emptyView, new ConstraintLayout.LayoutParams(-1, -1));
        getContainer().setConstraints(new ConstraintsDispatch(3, this));
    }
}
