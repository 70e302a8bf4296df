/*
 * Bundles several pieces of deferred work into one Runnable. The kind picks a branch, and the
 * target is cast to the type that branch needs, so a mismatched pair fails with a
 * ClassCastException when run. The branches update a container screen's collectibles header,
 * refresh an overlay, pop navigation on a details screen, restyle a chart, complete a pending
 * future, and trigger an update, a page reload or a page task.
 */
package assets;

import app.torrerel.air.walletcore.moshi.ApiNft;

import chart.ChartView;

import charts.ChartFragment;

import theme.ColorRole;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import details.DetailsFragment;

import app.nav.NavigationController;
import activity.NftLinkData;
import activity.NftStore;

import overlays.Overlay;

import pages.PageFragment;
import pages.PageTask;

import kotlin.jvm.internal.Intrinsics;

import tasks.CompletionHolder;

import theme.ThemeColors;

import updates.Updater;

import java.util.Collection;
import java.util.Iterator;

/** Runnable posted by several screens; {@code kind} selects the work done on {@code target}. */
public final class PostedAction implements Runnable {
    public final int kind;
    /**
     * Object the branch works on; its expected type depends on kind.
     */
    public final Object target;

    public PostedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    // Shows the collectibles header only when there is something for it to list
                    ContainerFragment containerFragment = (ContainerFragment) this.target;
                    NftLinkData snapshot = NftStore.state;
                    Iterable nfts;
                    ApiNft nft;
                    // Looks for the first item whose isHidden is exactly TRUE; a null isHidden
                    // counts as not hidden, and a missing snapshot or list yields no item.
                    if (snapshot != null && (nfts = snapshot.nfts) != null) {
                        Iterator iterator = nfts.iterator();
                        Object item;
                        do {
                            if (!iterator.hasNext()) {
                                item = null;
                                break;
                            }
                            item = iterator.next();
                        } while (!Intrinsics.areEqual(((ApiNft) item).isHidden, Boolean.TRUE));
                        nft = (ApiNft) item;
                    } else {
                        nft = null;
                    }
                    boolean hasEntries;
                    // Without such an item, the header still counts as having entries when the
                    // snapshot's extraIds is non-empty.
                    if (nft == null) {
                        NftLinkData currentSnapshot = NftStore.state;
                        if (currentSnapshot != null) {
                            Collection collections = currentSnapshot.extraIds;
                            hasEntries = collections != null && !collections.isEmpty();
                        } else {
                            hasEntries = false;
                        }
                    } else {
                        hasEntries = true;
                    }
                    // Example: getNfts() empty, no hidden item and an empty extraIds give false,
                    // and the header binder is removed; a single hidden item on its own gives
                    // true.
                    boolean showHeader = !NftStore.INSTANCE.getNfts().isEmpty() || hasEntries;
                    // Kind 8 binds the header view through NftHelper; passing null removes the
                    // header.
                    containerFragment.getPager().setHeaderBinder(showHeader ? new CollectibleActions(containerFragment, 8) : null);
                    return;
                }
            case 1:
                Overlay.refresh((Overlay) this.target);
                return;
            case 2:
                {
                    NavigationController navigationController = ((DetailsFragment) this.target).navigation;
                    // A screen without navigation skips the pop without any error.
                    if (navigationController != null) {
                        navigationController.pop();
                    }
                    return;
                }
            case 3:
                {
                    ChartFragment chartFragment = (ChartFragment) this.target;
                    ChartView chartView = chartFragment.getChart();
                    boolean dark = ThemeColors.isDark();
                    // The dark flag is read at run time, so running this again after a theme
                    // change restyles the chart to match.
                    chartView.style.setDarkMode(dark);
                    chartFragment.getChart().style.setTextSize(14.0F);
                    chartFragment.getChart().setColor(ColorRole.Background, 0);
                    // The refresh runs after every style change, and invalidate then asks for a
                    // redraw.
                    chartFragment.getChart().refresh();
                    chartFragment.getChart().invalidate();
                    return;
                }
            case 4:
                {
                    CompletionHolder completionHolder = (CompletionHolder) this.target;
                    Completer completer = completionHolder.completer;
                    // Completes the future at most once: the completer is cleared after set, so a
                    // second run finds null and does nothing.
                    if (completer != null) {
                        completer.set(null);
                        completionHolder.completer = null;
                    }
                    return;
                }
            case 5:
                ((Updater) this.target).update();
                return;
            case 6:
                ((PageFragment) this.target).reload();
                return;
            default:
                {
                    ((PageTask) this.target).execute();
                    return;
                }
        }
    }
}
