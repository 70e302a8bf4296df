package callback;

import app.explore.ExploreFragment;
import app.explore.ExplorePresenter;
import app.torrerel.air.walletcore.moshi.MApiTransaction;
import app.ui.actions.TransactionDetailsScreen;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wallet.ActionMenuItem;
import wallet.WalletSelection;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The (result, error) reply of a wallet SDK call for a target, picked by kind. Kind 4 is the
 * result forwarder the RPC callers build: the target is a two-argument handler that gets both.
 * Kind 6 is the reply to ExplorePresenter.loadExploreSites: a success keeps the catalogue's
 * categories and featured sites on the presenter and refreshes the explore screen, a failure
 * marks the presenter to load again later. Kind 7 is the reply to
 * decryptComment for a TransactionDetailsScreen: the decrypted comment takes the place of the
 * encrypted one and the screen is drawn again; an error leaves the comment encrypted.
 */
public final class Action implements Function2 {
    public final int kind;
    public final Object target;

    public Action(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object result, Object error) {
        switch (this.kind) {
            case 6: {
                ExplorePresenter presenter = (ExplorePresenter) this.target;
                if (error != null) {
                    presenter.needsReload = true;
                    return Unit.INSTANCE;
                }
                presenter.needsReload = false;
                presenter.categories = new ArrayList();
                presenter.featuredSites = new ArrayList();
                try {
                    // {categories: [{id, name}], sites: [{name, url, icon, description, categoryId, isFeatured, ...}]}
                    JSONObject catalogue = new JSONObject((String) result);
                    JSONArray categories = catalogue.getJSONArray("categories");
                    JSONArray sites = catalogue.getJSONArray("sites");
                    for (int i = 0; i < categories.length(); i++) {
                        List<ActionMenuItem> members = new ArrayList<>();
                        for (int j = 0; j < sites.length(); j++) {
                            if (sites.getJSONObject(j).optInt("categoryId", -1) == categories.getJSONObject(i).getInt("id")) {
                                members.add(ActionMenuItem.fromSite(sites.getJSONObject(j)));
                            }
                        }
                        presenter.categories.add(new WalletSelection(categories.getJSONObject(i).getString("name"), members));
                    }
                    for (int j = 0; j < sites.length(); j++) {
                        if (sites.getJSONObject(j).optBoolean("isFeatured")) {
                            presenter.featuredSites.add(ActionMenuItem.fromSite(sites.getJSONObject(j)));
                        }
                    }
                } catch (JSONException e) {
                    presenter.needsReload = true; // an answer the app can't read: loaded again later
                }
                ExploreFragment fragment = (ExploreFragment) presenter.viewRef.get();
                if (fragment != null) {
                    fragment.refreshContent();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                TransactionDetailsScreen screen = (TransactionDetailsScreen) this.target;
                MApiTransaction transaction = screen.transaction;
                if (error == null && result instanceof String && transaction instanceof MApiTransaction.Transaction) {
                    screen.transaction = MApiTransaction.Transaction.copyWithComment((MApiTransaction.Transaction) transaction, (String) result);
                    screen.refresh();
                }
                return Unit.INSTANCE;
            }
            default:
                ((Function2) this.target).invoke(result, error);
                return Unit.INSTANCE;
        }
    }
}
