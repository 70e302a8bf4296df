package nc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.tonorganizationae.wallet.R;

import java.util.ArrayList;
import java.util.List;

import accountview.AccountRow;
import app.core.DensityUtils;
import app.display.TextFormatUtils;
import app.nav.BaseScreenController;
import app.nav.ListAdapter;
import app.nav.NavigationController;
import app.torrerel.air.walletcore.models.MAccount;
import app.ui3.ConstraintAligner;
import app.ui3.ConstraintAnchorTarget;
import app.ui3.NftUiState;
import app.ui3.SheetHeader;
import app.wallet.ApiBridge;
import chain.DisplayMode;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import localization.Strings;
import theme.ColorRole;

/**
 * The account selector sheet: one page of accounts (AccountRow) per wallet group in a segmented
 * bar, a list/grid toggle, and a bottom button. Expanding the sheet turns the toggle into a done
 * check; selection mode lets the pages highlight their rows. Its bottom button (Add Wallet) is
 * the one of a WalletSelectionScreen (ActionClickListener kind 16). A wallet removed leaves its page.
 */
public class PopupShape extends app.walletselect.WalletSelectionScreen implements app.wallet.WalletEventListener {
    /** The navigation controller the sheet is shown in. */
    public final NavigationController navigation;
    /** The wallet groups, one page each. */
    public final List<PasscodeFragment> passcodes;
    /** The pages built for passcodes, in the same order. */
    public final ArrayList<AccountRow> rows = new ArrayList<>();
    /** The accounts in the order the user left them. */
    public List<MAccount> accounts;
    public boolean expanded;
    /** While set, pages may highlight their rows. */
    public boolean selectable;
    public final View header;
    public final Lazy titleLazy;
    public final Lazy footerLazy;
    public final Lazy itemsLazy;
    public final Lazy scrollLazy;
    public final Lazy bottomAnchorLazy;
    public final Lazy iconLazy;
    public final Lazy contentLazy;

    public PopupShape(Context context, NavigationController navigation) {
        super(context, false);
        this.navigation = navigation;
        this.accounts = ApiBridge.getAccounts();
        this.passcodes = PasscodeFragment.groupsOf(this.accounts);
        this.header = new View(context);
        this.header.setId(View.generateViewId());
        this.titleLazy = LazyKt.lazy(() -> new SheetHeader(context, Strings.localize("Wallets")));
        this.footerLazy = LazyKt.lazy(new ViewFactory(context, this, 0));
        this.itemsLazy = LazyKt.lazy(new ViewFactory(this, context));
        this.scrollLazy = LazyKt.lazy(new ViewFactory(context, this, 2));
        this.bottomAnchorLazy = LazyKt.lazy(new ViewFactory(context, this, 3));
        this.iconLazy = LazyKt.lazy(new ViewFactory(context, this, 4));
        this.contentLazy = LazyKt.lazy(new ScreenCallback(this, 9));
        ApiBridge.register(this);
    }

    /** A wallet removed (from its menu on a page) leaves the pages, and one renamed there shows its new name: they show the wallets as stored. */
    @Override
    public void onWalletEvent(app.core.WalletEvent event) {
        if (event instanceof app.wallet.AccountRemoved || event instanceof bridge.AccountsUpdatedEvent) {
            this.accounts = ApiBridge.getAccounts();
            updateRows(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ApiBridge.unregister(this);
    }

    @Override
    public String getScreenName() {
        return "AccountSelectorSheet";
    }

    @Override
    public void setupViews() {
        super.setupViews();
        LinearLayout footer = (LinearLayout) footerLazy.getValue();
        NestedScrollView scrollView = (NestedScrollView) scrollLazy.getValue();
        NftUiState icon = (NftUiState) iconLazy.getValue();
        ConstraintAnchorTarget bottomAnchor = getBottomAnchor();
        bottomAnchor.setText(Strings.localize("Add Wallet"));
        // The pager builds its tabs and pages once, as the other owners of one do after creating it.
        app.ui.factory.PopupShape.applyDefaults(getContentView());
        getContainer().addView(footer, new ViewGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT));
        getContainer().addView(scrollView, new ViewGroup.LayoutParams(0, 0));
        getContainer().addView(icon, new ViewGroup.LayoutParams(DensityUtils.dpToPx(40), DensityUtils.dpToPx(40)));
        getContainer().addView(bottomAnchor, new ViewGroup.LayoutParams(0, DensityUtils.dpToPx(50)));
        getContainer().setConstraints(new SettingsActionHandler(this, 1));
        getContainer().setConstraints(new SettingsActionHandler(this, 2));
        getContainer().setConstraints(block -> {
            ConstraintAligner aligner = (ConstraintAligner) block;
            aligner.alignTop(icon, 8.0f);
            aligner.alignEnd(icon, 12.0f);
            aligner.alignStartAndEnd(scrollView, 0.0f);
            aligner.connectTopToBottom(scrollView, footer, 8.0f);
            aligner.connectBottomToTop(scrollView, bottomAnchor, 12.0f);
            return Unit.INSTANCE;
        });
        onUpdate();
    }

    /** Its own background in the current theme, as the other sheets have: the screen under it doesn't show through. */
    @Override
    public void onUpdate() {
        app.core.ViewExtensionsKt.setRoundedBackground(getContainer(), theme.ColorResolver.resolve(ColorRole.SecondaryBackground),
                DensityUtils.toPxFloat(app.core2.ActionConfig.cornerRadius), 0.0f);
    }

    /** The segmented bar holding one page per wallet group. */
    public final app.ui.factory.PopupShape getContentView() {
        return (app.ui.factory.PopupShape) contentLazy.getValue();
    }

    public final ConstraintAnchorTarget getBottomAnchor() {
        return (ConstraintAnchorTarget) bottomAnchorLazy.getValue();
    }

    /** An account was picked on a page: the page made it active, so the sheet goes away. */
    public final void onAccountRowClicked() {
        close();
    }

    /** The user started dragging between pages: a selection on the old page no longer applies. */
    public final void onDragStarted() {
        if (selectable) {
            setSelectionMode(false);
            updateRows(false);
        }
    }

    /** Expands or collapses the sheet; expanded, the toggle shows a check that collapses it. */
    public final void setExpanded(boolean expanded, boolean animated) {
        this.expanded = expanded;
        NftUiState icon = (NftUiState) iconLazy.getValue();
        icon.setImageDrawable(TextFormatUtils.getDrawableOrNull(context, expanded ? R.drawable.ic_check : R.drawable.ic_list));
        icon.setTintColors(expanded ? ColorRole.Tint : ColorRole.SecondaryText, ColorRole.BackgroundRipple);
        if (animated) {
            getContentView().post(new DeferredUiTask(this, 0));
        } else {
            getContentView().refreshLayout();
        }
    }

    /** Turns row selection on or off; off clears every page's highlight. */
    public final void setSelectionMode(boolean selectable) {
        this.selectable = selectable;
        if (!selectable) {
            for (AccountRow row : rows) {
                row.setHighlighted(false);
            }
        }
    }

    /** Shows every page as list or grid. */
    public final void applyViewMode(DisplayMode viewMode) {
        for (AccountRow row : rows) {
            row.viewMode = viewMode;
            ListAdapter.refresh(row.adapter);
        }
    }

    /**
     * Gives every page its group's accounts in the stored order and reloads it; with collapse set,
     * an expanded sheet also collapses.
     */
    public final void updateRows(boolean collapse) {
        for (AccountRow row : rows) {
            List<MAccount> shown = new ArrayList<>();
            List<MAccount> group = ((PasscodeFragment) row.group).accounts;
            for (MAccount account : accounts) {
                for (MAccount member : group) {
                    if (member.accountId.equals(account.accountId)) {
                        shown.add(account);
                    }
                }
            }
            row.accounts = shown;
            ListAdapter.refresh(row.adapter);
        }
        if (collapse && expanded) {
            setExpanded(false, true);
        }
    }
}
