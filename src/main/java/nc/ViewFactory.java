/*
 * Action that builds parts of a PopupShape's interface, chosen by mode. Mode 0 builds a centered
 * header column. Mode 1 builds one AccountRow per passcode entry, wires its callbacks back to the
 * owner and returns them as segmented items. Mode 2 wraps the content view in a scroll container,
 * mode 3 builds a clickable bottom anchor, and any other mode builds a tinted list-icon button.
 * The two-argument constructor always selects mode 1.
 */
package nc;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.tonorganizationae.wallet.R;

import app.nft.detail.NftActionListener;

import app.ui.factory.SegmentedItem;

import layout.ConstraintParams;
import app.core.DensityUtils;
import app.core.ResourceDrawables;

import java.util.ArrayList;

import collections.CollectionUtils;
import collections.CollectionUtils2;
import collections.ListUtils2;

import app.ui.item.ActionClickListener;

import accountview.AccountRow;

import app.ui3.ConstraintAnchorTarget;
import app.ui3.NftUiState;
import app.ui3.SheetHeader;

import app.nav.BaseScreenController;
import app.nav.NavigationActivity;

import functions.Action;

import kotlin.jvm.internal.Intrinsics;

import theme.ColorRole;

public final class ViewFactory implements Action {
    public final Context context;
    public final int mode;
    public final PopupShape owner;

    public ViewFactory(Context context, PopupShape popupShape, int mode) {
        this.mode = mode;
        this.context = context;
        this.owner = popupShape;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                LinearLayout linearLayout = new LinearLayout(this.context);
                linearLayout.setId(View.generateViewId());
                linearLayout.setClipChildren(false);
                linearLayout.setClipToPadding(false);
                // Orientation 1 is vertical, and gravity 17 (set below) centers the title and
                // header.
                linearLayout.setOrientation(1);
                PopupShape popupShape = this.owner;
                linearLayout.addView((SheetHeader) popupShape.titleLazy.getValue(), new ConstraintParams(-2, -2));
                // The header row is fixed at 16 dp tall.
                linearLayout.addView(popupShape.header, new ConstraintParams(-2, DensityUtils.dpToPx(16)));
                linearLayout.setGravity(17);
                linearLayout.setZ(1.0f);
                return linearLayout;
            case 1:
                // Build one account row per entry and wrap each into a segmented item
                PopupShape popupShape2 = this.owner;
                int index = 0;
                Iterable passcodes = popupShape2.passcodes;
                ArrayList rows = popupShape2.rows;
                int capacity = CollectionUtils2.sizeOrDefault(passcodes, 10);
                ArrayList arrayList = new ArrayList(capacity);
                for (Object entry : passcodes) {
                    int nextIndex = index + 1;
                    // The index only goes negative after integer overflow, which is rejected here.
                    if (index < 0) {
                        CollectionUtils.throwIndexOverflow();
                        throw null;
                    }
                    PasscodeFragment passcodeFragment = (PasscodeFragment) entry;
                    NavigationActivity navigationActivity = popupShape2.getNavigationActivity();
                    Intrinsics.checkNotNull(navigationActivity);
                    // Each row is sized to the navigation container's current width, so a
                    // navigation activity must be attached.
                    AccountRow accountRow = new AccountRow(this.context, passcodeFragment, navigationActivity.getNavContainer().getWidth());
                    // Each row reports order changes, selection, expansion and open requests back
                    // to the owner through mode-dispatching callbacks.
                    accountRow.onOrderChanged = new SettingsActionHandler(popupShape2, 0);
                    accountRow.onSelect = new ScreenCallback(popupShape2, 0);
                    accountRow.onExpandRequest = new ScreenCallback(popupShape2, 1);
                    accountRow.onOpenRequest = new ScreenCallback(popupShape2, 2);
                    rows.add(accountRow);
                    // The index matches the row just added only when rows was empty before the
                    // loop began.
                    BaseScreenController screenController = (BaseScreenController) rows.get(index);
                    String name = passcodeFragment.name;
                    arrayList.add(new SegmentedItem(screenController, name, null, null, null, 28));
                    index = nextIndex;
                }
                // The segmented items come back as a copied list in the same order as the passcode
                // entries.
                return ListUtils2.copyToList(arrayList);
            case 2:
                NestedScrollView nestedScrollView = new NestedScrollView(this.context, null);
                PopupShape popupShape3 = this.owner;
                nestedScrollView.setId(View.generateViewId());
                // setFillViewport stretches the content to at least the viewport height when it is
                // shorter.
                nestedScrollView.addView(popupShape3.getContentView(), new ConstraintParams(-1, -1));
                nestedScrollView.setFillViewport(true);
                return nestedScrollView;
            case 3:
                ConstraintAnchorTarget constraintAnchorTarget = new ConstraintAnchorTarget(this.context);
                constraintAnchorTarget.setId(View.generateViewId());
                constraintAnchorTarget.setClickableError(true);
                // Clicks on the anchor go to the owner through ActionClickListener with mode 16.
                constraintAnchorTarget.setOnClickListener(new ActionClickListener(16, this.owner));
                return constraintAnchorTarget;
            default:
                Context context2 = this.context;
                NftUiState nftUiState = new NftUiState(context2);
                nftUiState.setImageDrawable(ResourceDrawables.getDrawable(context2, R.drawable.ic_list));
                nftUiState.setTintColors(ColorRole.SecondaryText, ColorRole.BackgroundRipple);
                // An 8 dp padding on every side enlarges the icon's touch area.
                int padding = DensityUtils.dpToPx(8);
                nftUiState.setPadding(padding, padding, padding, padding);
                // The click handler receives both the owner and this icon view.
                nftUiState.setOnClickListener(new NftActionListener(17, this.owner, nftUiState));
                return nftUiState;
        }
    }

    /**
     * Fixes mode 1, so invoke always builds the account rows.
     */
    public ViewFactory(PopupShape popupShape, Context context) {
        this.mode = 1;
        this.owner = popupShape;
        this.context = context;
    }
}
