package app.ui.label;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import activity.SavedAddressList;
import activity.SavedAddressStore;
import app.torrerel.air.walletcore.models.MSavedAddress;
import app.ui.factory2.ViewFactory;
import app.ui3.ConstraintAligner;
import app.ui3.ThemedConstraintLayout;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The saved addresses shown under an address editor. The editor's text filters them by name and
 * address; a tapped row goes to onSelect, and a removed one (SavedAddressView's delete button)
 * searches again. The list is shown only while something matches: search stores the wanted
 * visibility in pendingVisibility and posts applying it.
 */
public final class PreferenceStore extends ThemedConstraintLayout {
    /** The editor whose keyword update() searches with. */
    public Reference editorRef;
    public int pendingVisibility = View.GONE;
    /** Told of the saved address the user tapped. */
    public kotlin.jvm.functions.Function1 onSelect;
    public final Adapter adapter = new Adapter(this);
    public final List<MSavedAddress> matches = new ArrayList<>();
    public String query = "";

    public PreferenceStore(Context context) {
        super(context);
        View list = (View) new ViewFactory(5, context, this).invoke();
        list.setId(View.generateViewId());
        addView(list, new ViewGroup.LayoutParams(0, -2));
        setConstraints(new AddressTapAdapter(this, 1));
        setVisibility(View.GONE);
    }

    /** Shows the saved addresses whose name or address contains the keyword (all for a blank one). */
    public final void search(String keyword) {
        this.query = keyword;
        this.matches.clear();
        SavedAddressList saved = SavedAddressStore.current;
        String needle = keyword.trim().toLowerCase(Locale.ROOT);
        if (saved != null && saved.addresses != null) {
            for (MSavedAddress address : saved.addresses) {
                if (needle.length() == 0
                        || address.getName().toLowerCase(Locale.ROOT).contains(needle)
                        || address.getAddress().toLowerCase(Locale.ROOT).contains(needle)) {
                    this.matches.add(address);
                }
            }
        }
        this.adapter.notifyDataSetChanged();
        this.pendingVisibility = this.matches.isEmpty() ? View.GONE : View.VISIBLE;
        post(() -> new TextSearchAction(this, 1).invoke());
    }

    /** The editor's text changed. */
    public final void updateText(String text) {
        search(text);
    }

    /** Searches again with the editor's current keyword. */
    public static void update(PreferenceStore store) {
        new TextSearchAction(store, 0).invoke();
    }

    /** The list fills the view. */
    public static void applyConstraints(PreferenceStore store, ConstraintAligner aligner) {
        View list = store.getChildAt(0);
        aligner.alignStartAndEnd(list, 0.0f);
        aligner.alignTopAndBottom(list, 0.0f);
    }

    /** One SavedAddressView per match. */
    public static final class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final PreferenceStore owner;

        public Adapter(PreferenceStore owner) {
            this.owner = owner;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SavedAddressView row = new SavedAddressView(parent.getContext(), new TextSearchAction(this.owner, 0));
            row.setOnTap(new AddressTapAdapter(this.owner, 0));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            List<MSavedAddress> matches = this.owner.matches;
            ((SavedAddressView) holder.itemView).bind(matches.get(position), position == 0, position == matches.size() - 1);
        }

        @Override
        public int getItemCount() {
            return this.owner.matches.size();
        }
    }
}
