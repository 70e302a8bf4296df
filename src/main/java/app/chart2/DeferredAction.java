/*
 * Runs one of several portfolio-screen tasks chosen by kind when invoked as an Action. Kind 0
 * resolves the PortfolioHistoryViewModel from the owner's ViewModelStore and returns it. Kinds 1
 * and 2 both select the net-worth chart. Kind 3 gathers the skeleton views with their corner radii
 * and starts the highlight overlay's animation over them, and every other kind stops that
 * animation; all kinds but 0 return Unit.
 */
package app.chart2;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import app.core.DensityUtils;
import kotlin.collections.CollectionsKt;
import app.core2.ActionConfig;
import app.core2.AnnotationTypeResolver;
import app.portfolio.AllocationCard;
import app.ui3.ChartOverlayView;
import kotlin.Pair;
import kotlin.Unit;
import app.charts.ChartKind;
import collections.CollectionUtils;
import collections.CollectionUtils2;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.CreationExtras.Empty;
import functions.Action;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import java.util.ListIterator;
import androidx.lifecycle.ViewModelProvider.NewInstanceFactory;
import viewmodel.TonApiFetcher;

import java.util.ArrayList;
import java.util.HashMap;

public final class DeferredAction implements Action {
    public final int kind;
    public final PortfolioFragment owner;

    public DeferredAction(PortfolioFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // Follows how ViewModelProvider picks its inputs: the owner's default factory and
            // creation extras when it provides them, otherwise the plain new-instance factory with
            // empty extras.
            case 0:
                ViewModelStore viewModelStore = owner.viewModelStore;
                boolean hasDefaults = owner instanceof HasDefaultViewModelProviderFactory;
                ViewModelProvider.Factory factory = hasDefaults ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelProviderFactory() : NewInstanceFactory.getInstance();
                CreationExtras creationExtras = hasDefaults ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : Empty.INSTANCE;
                Intrinsics.checkNotNullParameter(viewModelStore, "store");
                Intrinsics.checkNotNullParameter(factory, "factory");
                Intrinsics.checkNotNullParameter(creationExtras, "defaultCreationExtras");
                TonApiFetcher provider = new TonApiFetcher(viewModelStore, factory, creationExtras);
                KClass kClass = AnnotationTypeResolver.getOrCreateKotlinClass(PortfolioHistoryViewModel.class);
                String qualifiedName = kClass.getQualifiedName();
                if (qualifiedName != null) {
                    // The key has the same form as ViewModelProvider's default key for this class.
                    return provider.get(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName);
                }
                // Only a class without a qualified name, such as a local or anonymous one, reaches
                // this throw.
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            case 1:
                owner.selectChartKind(ChartKind.NET_WORTH);
                return Unit.INSTANCE;
            case 2:
                owner.selectChartKind(ChartKind.NET_WORTH);
                return Unit.INSTANCE;
            case 3:
                // Each entry pairs a view with its highlight corner radius converted from dp: the
                // balance and change skeletons use 4dp, the allocation cards and the four fields
                // use ActionConfig.skeletonRadius.
                List allItems = CollectionsKt.createListBuilder();
                allItems.addAll(CollectionUtils.listOf(new Pair[]{new Pair(owner.balanceCard.balanceSkeleton, DensityUtils.dp(4.0f)), new Pair(owner.balanceCard.changeSkeleton, DensityUtils.dp(4.0f))}));
                List pointSeries = owner.allocationSection.allocationCards;
                ArrayList skeletonItems = new ArrayList(CollectionUtils2.collectionSizeOrDefault(pointSeries, 10));
                // One placeholder per allocation card, in list order; an empty card list adds
                // nothing.
                ListIterator cardIterator = (ListIterator) pointSeries.listIterator(0);
                while (cardIterator.hasNext()) {
                    ChartOverlayView placeholder = ((AllocationCard) cardIterator.next()).skeletonPlaceholder;
                    Float radius = DensityUtils.dp(ActionConfig.skeletonRadius);
                    skeletonItems.add(new Pair(placeholder, radius));
                }
                allItems.addAll(skeletonItems);
                allItems.add(new Pair(owner.fromField.view, DensityUtils.dp(ActionConfig.skeletonRadius)));
                allItems.add(new Pair(owner.toField.view, DensityUtils.dp(ActionConfig.skeletonRadius)));
                allItems.add(new Pair(owner.periodField.view, DensityUtils.dp(ActionConfig.skeletonRadius)));
                allItems.add(new Pair(owner.typeField.view, DensityUtils.dp(ActionConfig.skeletonRadius)));
                // Order here fixes each view's index: with two cards, indexes 0 and 1 are the
                // balance skeletons, 2 and 3 the cards, and 4 to 7 the from, to, period and type
                // fields.
                List mappedItems = CollectionsKt.build(allItems);
                ArrayList views = new ArrayList(CollectionUtils2.collectionSizeOrDefault(mappedItems, 10));
                ListIterator viewIterator = (ListIterator) mappedItems.listIterator(0);
                while (viewIterator.hasNext()) {
                    views.add(((Pair) viewIterator.next()).getFirst());
                }
                // Highlight radii keyed by the position of each view
                HashMap radii = new HashMap();
                int index = 0;
                ListIterator entryIterator = (ListIterator) mappedItems.listIterator(0);
                while (entryIterator.hasNext()) {
                    Object next = entryIterator.next();
                    int nextIndex = index + 1;
                    // The index only turns negative after int overflow, which throws instead of
                    // writing a bad key.
                    if (index >= 0) {
                        radii.put(Integer.valueOf(index), ((Pair) next).getSecond());
                        index = nextIndex;
                    } else {
                        CollectionUtils.throwIndexOverflow();
                        throw null;
                    }
                }
                // views.get(i) pairs with radii.get(i) because both come from mappedItems in one
                // order; highlights are set before the animation starts.
                owner.highlightOverlay.setHighlights(views, radii);
                owner.highlightOverlay.startAnimation();
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 to 3 stops the overlay animation that kind 3 starts.
                owner.highlightOverlay.stopAnimation();
                return Unit.INSTANCE;
        }
    }
}
