package tokens;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import activity.AccountValuationCache;
import activity.AssetLookup;

import app.core.DensityUtils;
import app.display.TextFormatUtils;
import app.nav.BaseScreenController;
import app.ui.factory.PopupShape;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import navigation.HostWindow;

import wallet.TokenBalance;
import wallet.TokenBalances;
import wallet.TokenInfo;

/**
 * One page of an account's assets: the list of its tokens with their balances. The list can be
 * filtered (applyFilter), put in order by dragging (reorder mode) or have tokens picked (selection
 * mode); a tap on the presenting sheet keeps what was done, closing it undoes it.
 */
public class TokensController extends BaseScreenController {
    public final String accountId;
    public final TokensMode mode;
    public final HostWindow hostWindow;
    /** Tokens listed in THUMB mode at most. */
    public final int thumbLimit;
    public final boolean showHidden;
    public final Function0 onHeightChanged;
    public final Function1 onRecyclerView;
    public final Function0 onAction;
    /** Run when reorder or selection mode starts, and when it ends (the screen hides its sheet then). */
    public Function0 onModeStarted;
    public Function0 onModeEnded;
    public final RecyclerView recyclerView;
    public final TokenAdapter adapter = new TokenAdapter();
    public final ItemTouchHelper dragHelper;
    /** The header height of the screen this list is in; the list starts below it. */
    public int headerHeight;
    /** The segmented control of the screen's pager, once it has one. */
    public PopupShape segmentedControl;
    public Function1 filter;
    public final ArrayList<TokenBalance> balances = new ArrayList<>();
    public List<TokenBalance> orderBeforeReorder;
    public boolean reordering;
    public boolean selecting;
    public final LinkedHashSet<String> selectedSlugs = new LinkedHashSet<>();

    /**
     * defaultsMask names the arguments left at their defaults (Kotlin style): 16 thumbLimit (6),
     * 32 showHidden, 64 onHeightChanged, 1024 onModeStarted, 2048 onModeEnded.
     */
    public TokensController(Context context, String accountId, TokensMode mode, HostWindow hostWindow, Integer thumbLimit, boolean showHidden, Function0 onHeightChanged, Function1 onRecyclerView, Function0 onAction, Function0 onModeStarted, Function0 onModeEnded, int defaultsMask) {
        super(context);
        this.accountId = accountId;
        this.mode = mode;
        this.hostWindow = hostWindow;
        this.thumbLimit = (defaultsMask & 16) != 0 || thumbLimit == null ? 6 : thumbLimit.intValue();
        this.showHidden = (defaultsMask & 32) == 0 && showHidden;
        this.onHeightChanged = (defaultsMask & 64) != 0 ? null : onHeightChanged;
        this.onRecyclerView = onRecyclerView;
        this.onAction = onAction;
        this.onModeStarted = (defaultsMask & 1024) != 0 ? null : onModeStarted;
        this.onModeEnded = (defaultsMask & 2048) != 0 ? null : onModeEnded;
        this.recyclerView = new RecyclerView(context);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        this.recyclerView.setClipToPadding(false);
        this.recyclerView.setAdapter(this.adapter);
        this.dragHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean isLongPressDragEnabled() {
                return reordering;
            }

            @Override
            public boolean onMove(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
                Collections.swap(balances, from.getBindingAdapterPosition(), to.getBindingAdapterPosition());
                adapter.notifyItemMoved(from.getBindingAdapterPosition(), to.getBindingAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
            }
        });
        this.dragHelper.attachToRecyclerView(this.recyclerView);
        reload();
    }

    @Override
    public String getScreenName() {
        return "TokensController";
    }

    @Override
    public void setupViews() {
        super.setupViews();
        getContainer().addView(this.recyclerView, new ViewGroup.LayoutParams(-1, -1));
        this.recyclerView.setPadding(0, this.headerHeight, 0, 0);
        if (this.onRecyclerView != null) {
            this.onRecyclerView.invoke(this.recyclerView);
        }
    }

    /** Reads the account's balances again and lists the ones the filter keeps. */
    public final void reload() {
        this.balances.clear();
        Map<String, BigInteger> positions = AccountValuationCache.positionsFor(this.accountId);
        if (positions != null) {
            for (Map.Entry<String, BigInteger> position : positions.entrySet()) {
                TokenInfo info = AssetLookup.findToken(position.getKey(), false);
                if (info == null) {
                    continue;
                }
                TokenBalance balance = TokenBalances.createBalance(info, position.getValue());
                if (this.filter == null || Boolean.TRUE.equals(this.filter.invoke(balance))) {
                    this.balances.add(balance);
                }
            }
        }
        if (this.mode == TokensMode.THUMB && this.balances.size() > this.thumbLimit) {
            this.balances.subList(this.thumbLimit, this.balances.size()).clear();
        }
        this.adapter.notifyDataSetChanged();
        if (this.onHeightChanged != null) {
            this.onHeightChanged.invoke();
        }
    }

    /** Back to the whole list: no filter, no reorder or selection, scrolled to the top. */
    public final void reset() {
        this.filter = null;
        this.reordering = false;
        this.selecting = false;
        this.selectedSlugs.clear();
        this.orderBeforeReorder = null;
        reload();
        this.recyclerView.scrollToPosition(0);
    }

    /** Lists only the tokens filter keeps; true when that changed the tokens listed. */
    public final boolean applyFilter(Function1 filter) {
        ArrayList<TokenBalance> before = new ArrayList<>(this.balances);
        this.filter = filter;
        reload();
        return !before.equals(this.balances);
    }

    /** Reorder mode: the tokens are moved by dragging them. */
    public final void startReorder() {
        this.orderBeforeReorder = new ArrayList<>(this.balances);
        this.reordering = true;
        this.adapter.notifyDataSetChanged();
        notifyMode(this.onModeStarted);
    }

    /** Selection mode, with these tokens (slugs) picked already; null picks none. */
    public final void startSelection(java.util.Collection selected) {
        this.selectedSlugs.clear();
        if (selected != null) {
            this.selectedSlugs.addAll(selected);
        }
        this.selecting = true;
        this.adapter.notifyDataSetChanged();
        notifyMode(this.onModeStarted);
    }

    /** A tap on the presenting sheet: the order or selection made is kept and the mode ends. */
    public final void onSheetTapped() {
        this.reordering = false;
        this.orderBeforeReorder = null;
        this.selecting = false;
        this.adapter.notifyDataSetChanged();
        notifyMode(this.onModeEnded);
    }

    /** The presenting sheet was closed: the order made is undone, the selection dropped. */
    public final void onSheetClosed() {
        if (this.orderBeforeReorder != null) {
            this.balances.clear();
            this.balances.addAll(this.orderBeforeReorder);
            this.orderBeforeReorder = null;
        }
        this.reordering = false;
        this.selecting = false;
        this.selectedSlugs.clear();
        this.adapter.notifyDataSetChanged();
        notifyMode(this.onModeEnded);
    }

    private static void notifyMode(Function0 callback) {
        if (callback != null) {
            callback.invoke();
        }
    }

    /** One row per token: its symbol and amount; in selection mode a tap picks it, otherwise a long press runs onAction. */
    public final class TokenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            int padding = DensityUtils.dp(16);
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TokenBalance balance = balances.get(position);
            TokenInfo info = AssetLookup.findToken(balance.token, false);
            String symbol = info != null ? info.symbol : balance.token;
            double amount = info != null ? TextFormatUtils.scaledToDouble(balance.amountValue, info.decimals) : 0.0d;
            ((TextView) holder.itemView).setText(symbol + "  " + amount);
            holder.itemView.setAlpha(selecting && !selectedSlugs.contains(balance.token) ? 0.5f : 1.0f);
            holder.itemView.setOnClickListener(selecting ? v -> {
                if (!selectedSlugs.remove(balance.token)) {
                    selectedSlugs.add(balance.token);
                }
                notifyItemChanged(holder.getBindingAdapterPosition());
            } : null);
            // Outside the modes a long press runs the screen's action (it starts reordering).
            holder.itemView.setOnLongClickListener(selecting || reordering || onAction == null ? null : v -> {
                onAction.invoke();
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return balances.size();
        }
    }
}
