/*
 * Builds a screen that lists accounts in a RecyclerView and passes on the one tapped. The
 * constructor filters the given list once into accounts. The Rows adapter reads that list for its
 * count and its rows. A tap on a row calls pick, which hands the account to onAccountPick when
 * that is set and then calls perform to dismiss the top navigation. showOverlayIfNeeded adds the
 * list to the container and pads it below the nav bar, and applyTheme rebinds the rows.
 */
package app.dapp.connect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.nav.BaseScreenController;
import app.nav.NavigationController;
import app.torrerel.air.walletcore.models.MAccount;
import app.ui3.BaseView;
import app.ui3.ConstraintAligner;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import localization.Strings;

/**
 * The account picker of a dapp connect: the accounts the dapp can be connected with, one row
 * each (name, then TON address). Picking one hands it to onAccountPick and closes the picker.
 * A dapp that asks for a proof can only be connected with accounts that can sign.
 */
public class AttributeValue extends BaseScreenController {

    public final String dappName;
    public final boolean requiresProof;
    public final List<MAccount> accounts;
    /**
     * Set by the caller before a row is tapped; while it is null, a pick only closes the picker.
     */
    public Function1 onAccountPick;
    public final RecyclerView list;

    public AttributeValue(Context context, String dappName, boolean requiresProof, List accounts) {
        super(context);
        this.dappName = dappName;
        this.requiresProof = requiresProof;
        // Filtered once here. With requiresProof set, only accounts whose canSign() is true stay:
        // three accounts of which one cannot sign give two rows. Without it all are kept, and an
        // empty input gives an empty list.
        ArrayList<MAccount> usable = new ArrayList<>();
        for (Object item : accounts) {
            MAccount account = (MAccount) item;
            if (!requiresProof || account.canSign()) {
                usable.add(account);
            }
        }
        this.accounts = usable;
        setTitle(Strings.localize("Select Wallet"));
        this.list = new RecyclerView(context);
        list.setId(View.generateViewId());
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new Rows());
    }

    @Override
    public void showOverlayIfNeeded() {
        super.showOverlayIfNeeded();
        onUpdate();
        // Height 0 leaves the list's height to the constraints that align all its edges with the
        // container.
        getContainer().addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        getContainer().setConstraints((ConstraintAligner aligner) -> {
            ConstraintAligner.alignAllEdges(aligner, list);
            return Unit.INSTANCE;
        });
        // Its title in the navigation bar, the rows under it.
        showNavBar(64);
        // Padding the top by the nav bar's height keeps the first row under the bar; the height is
        // read after showNavBar.
        list.setPadding(0, getNavBar().getCalculatedMinHeight(), 0, 0);
    }

    /** Its own background in the current theme: the connect screen under it doesn't show through. */
    @Override
    public void onUpdate() {
        getContainer().setBackgroundColor(theme.ThemeColors.color(theme.ColorRole.Background));
    }

    @Override
    public String getScreenName() {
        return "DappConnectAccounts";
    }

    final void pick(MAccount account) {
        Function1 callback = this.onAccountPick;
        if (callback != null) {
            callback.invoke(account);
        }
        // Runs even without a callback, so a tap closes the picker whenever it has a window.
        perform();
    }

    @Override
    public void applyTheme() {
        RecyclerView.Adapter adapter = list.getAdapter();
        if (adapter != null) {
            // Rebinds every row through onBindViewHolder.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void perform() {
        NavigationController window = getWindow();
        if (window != null) {
            // Without a window, as before the picker is shown, nothing is dismissed.
            window.getActivity().dismissTopNavigation(app.nav.DismissAnimation.DEFAULT, true, null);
        }
    }

    private final class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return app.dapp.wallet.DappFragment.textRow(parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MAccount account = accounts.get(position);
            BaseView row = (BaseView) holder.itemView;
            String address = account.address("ton");
            // Two lines when the account has a TON address; the name alone when address returns
            // null.
            row.setText((CharSequence) (address != null ? account.name + "\n" + address : account.name));
            // The listener is set again on each bind, so a recycled row picks the account it now
            // shows.
            row.setOnClickListener((View v) -> pick(account));
        }

        @Override
        public int getItemCount() {
            return accounts.size();
        }
    }
}
