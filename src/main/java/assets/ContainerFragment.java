package assets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.core.DensityUtils;
import app.nav.BaseScreenController;
import app.nav.NavigationController;
import app.ui.factory.PopupShape;
import app.ui.factory.SegmentedItem;
import app.ui3.ConstraintAligner;

import animation.VisibilityAnimator;

import collectibles.CollectiblesView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import localization.Strings;

import navigation.HostWindow;

import paging.PageChangeListener;

import presentation.PresentRequest;

import sheet.SheetView;

import tokens.TokensController;

import widgets.ConstraintView;

/**
 * The assets screen of an account: a segmented pager with the token list ("app:coins") and the
 * collectibles ("app:collectibles"), and a sheet over them that presents content (a
 * PresentRequest) while the token list is reordered or has tokens picked. The classes of this
 * package that take a ContainerFragment (ScreenActions, CollectibleActions, StateCallbacks,
 * ViewFactories, TokenActions, ControllerRefActions, PageSelectionHandler) are its callbacks,
 * each chosen by kind.
 */
public class ContainerFragment extends BaseScreenController implements HostWindow {
    public final String address;
    public NavigationController navigation;
    public PresentRequest presentRequest;
    /** The sheet is shown, or still hiding (cleared when the hide animation ends). */
    public boolean presented;
    public boolean expanded;
    public PageChangeListener pageChangeListener;
    /** The identifier of the page selected last. */
    public String selectedIdentifier = "app:coins";
    public TokensController currentController;
    public final ArrayList<TokensController> controllers = new ArrayList<>();
    /** The height of the pager's header, in pixels; the lists start below it. */
    public final MutableStateFlow headerHeight = StateFlowKt.MutableStateFlow(Integer.valueOf(DensityUtils.dp(48)));
    public final Lazy pager = LazyKt.lazy(new ScreenActions(this, 14));
    public final Lazy sheet;
    public final Lazy sheetContainer;
    public final Lazy collectiblesView;
    public final Lazy tokensController;
    public final ArrayList<SegmentedItem> segmentItems = new ArrayList<>();
    public final VisibilityAnimator sheetAnimator;

    public ContainerFragment(Context context, String address, NavigationController navigation) {
        super(context);
        this.address = address;
        this.navigation = navigation;
        this.sheet = LazyKt.lazy(() -> new SheetView(context));
        this.sheetContainer = LazyKt.lazy(new ViewFactories(context, this, 0));
        this.collectiblesView = LazyKt.lazy(new ViewFactories(context, this, 1));
        this.tokensController = LazyKt.lazy(new ViewFactories(this, context));
        this.sheetAnimator = new VisibilityAnimator(this.sheetContainer, new StateCallbacks(this, 1));
    }

    @Override
    public String getScreenName() {
        return "ContainerFragment";
    }

    @Override
    public NavigationController getNavigation() {
        return this.navigation;
    }

    public final HostWindow getHostWindow() {
        return this;
    }

    public final PopupShape getPager() {
        return (PopupShape) this.pager.getValue();
    }

    public final SheetView getSheet() {
        return (SheetView) this.sheet.getValue();
    }

    public final CollectiblesView getCollectiblesView() {
        return (CollectiblesView) this.collectiblesView.getValue();
    }

    /** The pages: the token list, then the collectibles. */
    public final List<SegmentedItem> getSegmentItems() {
        if (this.segmentItems.isEmpty()) {
            TokensController tokens = (TokensController) this.tokensController.getValue();
            this.segmentItems.add(new SegmentedItem(tokens, "app:coins", null, null, null, 28));
            this.segmentItems.add(new SegmentedItem(new CollectiblesPage(this), "app:collectibles", null, null, null, 28));
        }
        return this.segmentItems;
    }

    /** The token list shown: the one of the page selected, else the first one registered. */
    public final TokensController getCurrentController() {
        if (this.currentController == null && !this.controllers.isEmpty()) {
            this.currentController = this.controllers.get(0);
        }
        return this.currentController;
    }

    public final void registerController(TokensController controller) {
        this.controllers.add(controller);
        if (controller.onModeEnded == null) {
            controller.onModeEnded = () -> {
                dismissSheet();
                return Unit.INSTANCE;
            };
        }
        if (this.currentController == null) {
            this.currentController = controller;
        }
    }

    /** The controller is the one shown now: it gets the pager's segmented control. */
    public final void syncController(TokensController controller) {
        this.currentController = controller;
        controller.segmentedControl = getPager();
        controller.headerHeight = ((Number) this.headerHeight.getValue()).intValue();
    }

    public final void selectPage(int index, Object state) {
        List<SegmentedItem> items = getPager().getItems();
        if (index >= 0 && index < items.size()) {
            this.selectedIdentifier = items.get(index).identifier;
            getPager().selectPage(index, true);
        }
    }

    @Override
    public void setupViews() {
        super.setupViews();
        ViewGroup container = getContainer();
        PopupShape pager = getPager();
        container.addView(pager, new ViewGroup.LayoutParams(-1, -1));
        container.addView((View) this.sheetContainer.getValue(), new ViewGroup.LayoutParams(-1, -2));
        ((View) this.sheetContainer.getValue()).setVisibility(View.GONE);
        pager.setHeaderBinder(new CollectibleActions(this, 1));
        updateView();
    }

    /** Lays the pager and the sheet out again for the current state. */
    public final void refreshLayout() {
        getPager().refresh();
        updateView();
    }

    /** Expanded, the pager's tabs give their room to the lists. */
    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
        getPager().setTabsVisible(!expanded);
        refreshLayout();
    }

    /** Brings the views in line with the state: the sheet's place and the lists' top padding. */
    public final void updateView() {
        int top = ((Number) this.headerHeight.getValue()).intValue();
        for (TokensController controller : this.controllers) {
            if (controller.headerHeight != top) {
                controller.headerHeight = top;
                controller.recyclerView.setPadding(0, top, 0, 0);
            }
        }
        View sheetContainer = (View) this.sheetContainer.getValue();
        sheetContainer.setEnabled(this.presentRequest != null);
    }

    /** Reordering of the controller's tokens, with the sheet's Done bar presented over it. */
    public final void onPrimaryAction(TokensController controller) {
        controller.startReorder();
        present(Strings.localize("Drag to reorder. Tap to finish."));
    }

    /** Picking tokens of the controller, starting with selected (slugs) or none. */
    public final void onSecondaryAction(TokensController controller, java.util.Collection selected) {
        controller.startSelection(selected);
        present(Strings.localize("Tap the tokens to pick them. Tap here to finish."));
    }

    private void present(String text) {
        TextView bar = new TextView(this.context);
        int padding = DensityUtils.dp(12);
        bar.setPadding(padding, padding, padding, padding);
        bar.setText(text);
        new CollectibleActions(this, 7).invoke(new PresentRequest(bar, 0, null));
    }

    /** Back while the sheet presents something closes it: its close handler undoes the mode. */
    @Override
    public boolean onBackPressed() {
        if (this.presentRequest != null) {
            getSheet().close();
            return false;
        }
        return super.onBackPressed();
    }

    /** Hides the sheet after its tap or close handler ran. */
    public final void dismissSheet() {
        new CollectibleActions(this, 7).invoke(null);
    }

    public final int getStartInset() {
        return systemInsets().left;
    }

    public final int getEndInset() {
        return systemInsets().right;
    }

    private Insets systemInsets() {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(getContainer());
        return insets != null ? insets.getInsets(WindowInsetsCompat.Type.systemBars()) : Insets.NONE;
    }

    /** The collectibles page of the pager: the CollectiblesView filling it. */
    public static final class CollectiblesPage extends BaseScreenController {
        public final ContainerFragment owner;

        public CollectiblesPage(ContainerFragment owner) {
            super(owner.context);
            this.owner = owner;
        }

        @Override
        public String getScreenName() {
            return "CollectiblesPage";
        }

        @Override
        public void setupViews() {
            super.setupViews();
            getContainer().addView(this.owner.getCollectiblesView(), new ViewGroup.LayoutParams(-1, -1));
        }
    }
}
