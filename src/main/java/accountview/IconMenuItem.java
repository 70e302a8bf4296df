package accountview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import accountcells.AccountGridItemView;
import app.core.DensityUtils;
import app.nav.BaseScreenController;
import app.nav.ListAdapter;
import app.nav.NavigationActivity;
import app.nav.SheetRecyclerCallbacks;
import app.text.span.IndexPath;
import app.torrerel.air.walletcore.models.MAccount;
import app.ui3.CellHolder;
import app.ui3.CellView;
import app.ui3.IndexHolder;
import app.ui3.ThemedConstraintLayout;
import app.ui4.BlurBackgroundView;
import app.ui4.CutoutView;
import app.ui4.TopBarView;
import app.wallet.ApiBridge;
import chain.DisplayMode;
import java.lang.ref.WeakReference;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import mc.AccountItemView;
import app.core2.BottomSheetHelper;
import app.core2.DialogUtils;
import app.display.TextFormatUtils;
import app.permissions.ViewActionTask;
import app.popup.menu.AnchorAlignment;
import app.popup.menu.MenuDefaults;
import app.popup.menu.PopupItem;
import app.wallet.ui2.AccountRenameDialogKt;
import app.wallet.ui2.FontLoader;
import com.tonorganizationae.wallet.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import localization.Strings;
import nc.ScreenCallback;

/**
 * The account selector: every account of the wallet as a list row or a grid tile (viewMode),
 * over a blurred background. Tapping an account makes it the active one.
 */
public class IconMenuItem extends BaseScreenController implements SheetRecyclerCallbacks {
    public static final IndexHolder TYPE_ROW = new IndexHolder(1);
    public static final IndexHolder TYPE_TILE = new IndexHolder(2);

    public DisplayMode viewMode;
    public final int screenWidth;
    public int availableWidth;
    /** The width used while the content view is not laid out yet. */
    public final int defaultWidth;
    public final ListAdapter adapter = new ListAdapter(new WeakReference<>(this), new IndexHolder[]{TYPE_ROW, TYPE_TILE});
    /** Space around each row or tile. */
    public final RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int gap = DensityUtils.dpToPx(4);
            outRect.set(gap, gap, gap, gap);
        }
    };
    public TopBarView topBar;
    /** The dimmed overlay with the cut-out cell while a cell's context menu is shown. */
    public CutoutView anchorView;
    /** The cell view pressed last. */
    public ThemedConstraintLayout activeCellView;
    public ScreenCallback screenCallback;
    /** A view that gets every touch of the list until the gesture ends. */
    public View touchTarget;
    public boolean isScrollLocked;
    public List<MAccount> accounts;
    public final Lazy listViewLazy;
    public final Lazy backgroundViewLazy;

    public IconMenuItem(Context context, DisplayMode layoutStyle) {
        super(context);
        this.viewMode = layoutStyle;
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.availableWidth = screenWidth;
        this.defaultWidth = screenWidth;
        this.accounts = ApiBridge.getAccounts();
        this.listViewLazy = LazyKt.lazy(new ListViewFactory(this, context));
        this.backgroundViewLazy = LazyKt.lazy(new ListViewFactory(context, this));
        getContainer().addView(getBackgroundView());
        getContainer().addView(getListView());
        getContainer().setConstraints(new ConstraintLambda(this, 4));
        // The list is sized from this screen's view (TouchInterceptLayout.onMeasure), which a pager's page gets only
        // once the list was measured: the list is measured again for the size that the view got.
        getContainer().addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                getListView().post(getListView()::requestLayout);
            }
        });
        // The accounts are reordered by dragging them (ItemTouchCallback); the order is kept once a drag ends.
        new androidx.recyclerview.widget.ItemTouchHelper(new ItemTouchCallback(this)).attachToRecyclerView(getListView());
    }

    /** A drag of an account ended (ItemTouchCallback.clearView): the accounts are in their new order. */
    public void onReordered() {
    }

    @Override
    public String getScreenName() {
        return "AccountSelector";
    }

    public final TouchInterceptLayout getListView() {
        return (TouchInterceptLayout) listViewLazy.getValue();
    }

    public final BlurBackgroundView getBackgroundView() {
        return (BlurBackgroundView) backgroundViewLazy.getValue();
    }

    /** The view the list is sized from. */
    public final View getHostView() {
        return getContainer();
    }

    /** How far the list starts below the top bar. */
    public final int getVerticalOffset() {
        return topBar != null ? topBar.getHeight() : 0;
    }

    /** Lays the columns out again for a new content width. */
    public final void applyWidth(int width) {
        if (width != availableWidth) {
            availableWidth = width;
            ListAdapter.refresh(adapter);
        }
    }

    /** Makes the account the active one (the SDK's activateAccount, a vault behind its passcode) and closes the selector. */
    public final void onAccountChanged(MAccount account) {
        app.vault.unlock.VaultUnlockHelper.activateAccount(context, getNavigationActivity(), account, false, null, null);
        ListAdapter.refresh(adapter);
        close();
    }

    /**
     * A long press on an account's row (CellBinder kind 0): its menu, Rename (the rename dialog) and Remove, which
     * asks first and then removes the wallet (ViewActionTask kind 12).
     */
    public final void bindCell(AccountItemView cell, ThemedConstraintLayout view, MAccount account) {
        NavigationActivity activity = getNavigationActivity();
        List<PopupItem> items = java.util.Arrays.asList(
                new PopupItem(R.drawable.ic_pen, Strings.localized("Rename"), false, () -> {
                    AccountRenameDialogKt.showAtBottom(activity, account);
                    return Unit.INSTANCE;
                }),
                new PopupItem(R.drawable.ic_remove, Strings.localized("Remove"), false, () -> {
                    DialogUtils.createDialog(this, Strings.localize("Remove Wallet"), TextFormatUtils.applyBoldMarkdown(FontLoader.formatNames(List.of(account.accountId))),
                            Strings.localize("Remove"), (Function0) new ViewActionTask(12, List.of(account), activity), Strings.localize("Cancel"), null, true);
                    return Unit.INSTANCE;
                }));
        BottomSheetHelper.showPopup(view, items, -2, 0, 0, AnchorAlignment.BELOW, true, null, MenuDefaults.INSTANCE, null, null);
    }

    /** A long press on an account's grid tile (CellBinder kind 1): the same menu as a row's. */
    public final void bindGridCell(AccountGridItemView cell, ThemedConstraintLayout view, MAccount account) {
        bindCell(null, view, account);
    }

    @Override
    public int getItemCount(RecyclerView rv) {
        // One section: the accounts.
        return 1;
    }

    @Override
    public CellView createViewHolder(RecyclerView rv, IndexHolder type) {
        NavigationActivity activity = getNavigationActivity();
        if (type == TYPE_TILE) {
            return new AccountGridItemView(activity, new ConstraintLambda(this, 6), new ConstraintLambda(this, 7), new CellBinder(this, 1));
        }
        return new AccountItemView(activity, 0, new ConstraintLambda(this, 1), new ConstraintLambda(this, 2), new CellBinder(this, 0));
    }

    @Override
    public IndexHolder createItemHolder(RecyclerView rv, IndexPath ip) {
        return viewMode == DisplayMode.GRID ? TYPE_TILE : TYPE_ROW;
    }

    @Override
    public void bindViewHolder(RecyclerView rv, CellHolder holder, IndexPath ip) {
        MAccount account = accounts.get(ip.row);
        if (holder.cell instanceof AccountGridItemView) {
            ((AccountGridItemView) holder.cell).setAccount(account);
        } else {
            AccountItemView cell = (AccountItemView) holder.cell;
            cell.account = account;
            cell.avatarView.setAccount(account);
            cell.nameLabel.setText(account.name);
        }
    }

    @Override
    public int getItemSpacing(RecyclerView rv, int section) {
        return accounts.size();
    }
}
