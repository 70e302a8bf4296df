/*
 * Dispatches one-argument callbacks for a container screen. The integer kind is fixed at
 * construction and picks both the branch that runs and the type the argument is cast to. Kind 0
 * and kinds 9 and above set layout constraints. Kinds 1, 2 and 8 bind a collectible header view,
 * and kinds 3, 4 and 6 hand a recycler view to the pager and the screen. Kind 5 reacts to a tab
 * change and kind 7 shows or hides the sheet. Other classes build instances with a chosen kind and
 * install them as listeners, so every branch returns Unit and only reads or changes state on the
 * shared screen.
 */
package assets;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.torrerel.air.walletcore.moshi.MRpcResetResult;

import adapters.HandlerAdapter;

import app.wallet.ApiBridge;
import app.wallet.RpcCall;
import app.wallet.BridgeClient;

import app.core2.ActionConfig;
import app.core2.MathUtils;
import app.core2.NftHelper;

import app.ui3.ConstraintAligner;

import functions.ActionCallback;

import assets.ResultHandler;

import kotlin.Unit;

import collections.ListUtils2;

import app.nav.NavigationController;
import presentation.PresentRequest;

import kotlin.jvm.internal.Intrinsics;

import app.ui.factory.SegmentedItem;

import sheet.SheetView;

import app.core.Dimens;
import java.util.ArrayList;

/** Single-argument callbacks of the container screen, selected by {@code kind}. */
public final class CollectibleActions implements ActionCallback {
    /**
     * Branch selector; every value of 9 or above falls to the default branch.
     */
    public final int kind;
    /**
     * Screen whose pager, sheet, navigation and presentation fields every branch reads or writes.
     */
    public final /* synthetic */ ContainerFragment screen;

    @Override // functions.ActionCallback
    public final Object invoke(Object obj) {
        int kind = this.kind;
        ContainerFragment containerFragment = this.screen;
        boolean flag = false;
        Unit unit = Unit.INSTANCE;
        // An argument of another type than the chosen branch expects fails with a
        // ClassCastException at the cast.
        switch (kind) {
            case 0:
                ConstraintAligner constraintAligner = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
                // Pins the pager to every edge of the constraint layout that receives these
                // constraints.
                ConstraintAligner.alignAllEdges(constraintAligner, containerFragment.getPager());
                return unit;
            case 1:
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "v");
                String str = containerFragment.address;
                NavigationController navigationController = containerFragment.navigation;
                // Navigation must already be set; if it is null, a NullPointerException is thrown
                // before the header is bound.
                Intrinsics.checkNotNull(navigationController);
                // Both callbacks act on whichever controller is current when they fire: kind 2
                // calls the primary action, and kind 3 calls the secondary action with a null
                // second argument.
                NftHelper.bind(str, view, navigationController, new ScreenActions(containerFragment, 2), new ScreenActions(containerFragment, 3));
                return unit;
            case 2:
                View view2 = (View) obj;
                Intrinsics.checkNotNullParameter(view2, "v");
                String str2 = containerFragment.address;
                NavigationController navigationController2 = containerFragment.navigation;
                Intrinsics.checkNotNull(navigationController2);
                // Same binding as kind 1, but with kinds 0 and 1 of ScreenActions, which run the
                // same primary and secondary actions.
                NftHelper.bind(str2, view2, navigationController2, new ScreenActions(containerFragment, 0), new ScreenActions(containerFragment, 1));
                return unit;
            case 3:
                RecyclerView recyclerView = (RecyclerView) obj;
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                // The pager gets the view first, then the screen does its own binding of the same
                // view.
                containerFragment.getPager().bindRecyclerView(recyclerView);
                containerFragment.bindRecyclerView(recyclerView);
                return unit;
            case 4:
                RecyclerView recyclerView2 = (RecyclerView) obj;
                Intrinsics.checkNotNullParameter(recyclerView2, "recyclerView");
                containerFragment.getPager().bindRecyclerView(recyclerView2);
                containerFragment.bindRecyclerView(recyclerView2);
                return unit;
            case 5:
                containerFragment.updateView();
                // Reads the tab under the pager's current offset, converted to an index; if no
                // item comes back, segmentedItem is null and the flag stays false.
                SegmentedItem segmentedItem = (SegmentedItem) ListUtils2.getOrNull(MathUtils.toIndex(containerFragment.getPager().getCurrentOffset()), containerFragment.getPager().getItems());
                String str3 = segmentedItem != null ? segmentedItem.identifier : null;
                // Example: on the tab with identifier app:coins, or with no tab at all, the flag
                // is false; on any other tab it is true.
                if (str3 != null && !str3.equals("app:coins")) {
                    flag = true;
                }
                // Tells the wallet core whether a non-coin tab is currently shown
                ArrayList list = new ArrayList();
                list.add(String.valueOf(Boolean.valueOf(flag)));
                // With a single element, the payload is always [true] or [false].
                String join = ListUtils2.join(list, ",", "[", "]", null, 56);
                ResultHandler resultHandler = new ResultHandler(22);
                HandlerAdapter handlerAdapter = new HandlerAdapter(4, resultHandler);
                BridgeClient client = ApiBridge.client;
                // With no bridge client set, the update is dropped and not retried.
                if (client != null) {
                    client.call("setCollectiblesActive", join,
                            new RpcCall(handlerAdapter, "setCollectiblesActive", client, join, MRpcResetResult.class));
                }
                return unit;
            case 6:
                RecyclerView recyclerView3 = (RecyclerView) obj;
                Intrinsics.checkNotNullParameter(recyclerView3, "recyclerView");
                containerFragment.getPager().bindRecyclerView(recyclerView3);
                containerFragment.bindRecyclerView(recyclerView3);
                return unit;
            case 7:
                PresentRequest presentRequest = (PresentRequest) obj;
                // A null request is stored too, and that null is what starts hiding the sheet
                // below.
                containerFragment.presentRequest = presentRequest;
                if (presentRequest != null) {
                    containerFragment.getSheet().setContent(presentRequest.content, presentRequest.width, presentRequest.config);
                    // Kinds 9 and 10 forward taps and close events to the controller that is
                    // current when they fire.
                    containerFragment.getSheet().setOnTap(new ScreenActions(containerFragment, 9));
                    containerFragment.getSheet().setOnClose(new ScreenActions(containerFragment, 10));
                }
                if (containerFragment.presentRequest != null) {
                    flag = true;
                }
                // Presented is set to true only here; it goes back to false when the hide
                // animation reports its final state in StateCallbacks, which also drops the sheet
                // handlers if no request is pending by then.
                if (flag != containerFragment.presented) {
                    if (flag) {
                        containerFragment.presented = true;
                    }
                    // Animates only when the wanted visibility differs from the recorded one, so
                    // repeated requests while the sheet is shown do not restart the animation.
                    containerFragment.sheetAnimator.setVisible(flag, true);
                }
                containerFragment.updateView();
                return unit;
            case 8:
                View view3 = (View) obj;
                Intrinsics.checkNotNullParameter(view3, "v");
                String str4 = containerFragment.address;
                NavigationController navigationController3 = containerFragment.navigation;
                Intrinsics.checkNotNull(navigationController3);
                // Same binding again, this time with kinds 12 and 13; PostedAction installs this
                // kind as the pager's header binder.
                NftHelper.bind(str4, view3, navigationController3, new ScreenActions(containerFragment, 12), new ScreenActions(containerFragment, 13));
                return unit;
            default:
                ConstraintAligner constraintAligner2 = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(constraintAligner2, "$this$setConstraints");
                // Lays out the sheet container built by ViewFactories: the sheet sits 8 units from
                // the top, and the same spacing, converted by Dimens.toPx, is added to the
                // screen's start inset and to its end inset.
                constraintAligner2.alignTop(containerFragment.getSheet(), 8.0f);
                SheetView sheet = containerFragment.getSheet();
                int topInset = Dimens.toPx(ActionConfig.spacing);
                constraintAligner2.alignStartWithMargin(sheet, containerFragment.getStartInset() + topInset);
                SheetView sheet2 = containerFragment.getSheet();
                constraintAligner2.alignEndWithMargin(sheet2, Dimens.toPx(ActionConfig.spacing) + containerFragment.getEndInset());
                return unit;
        }
    }

    public CollectibleActions(ContainerFragment containerFragment, int i) {
        this.kind = i;
        this.screen = containerFragment;
    }
}
