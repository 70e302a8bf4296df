/*
 * Builds the view groups of the receive-token page, with kind selecting which one: the token
 * selector row, the link row, the bottom panel container, or the main stack. The main stack holds
 * the token views, background, pager, gap and one bottom panel. Views come from the page's getters
 * and fields. The constraint layouts rely on ConstraintsApplier kinds 2 and 3 for placement, and
 * the main stack holds the views that ConstraintsApplier's default kind constrains. The main
 * stack's bottom is padded by the system bar inset.
 */
package app.ui.tabs;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.core.DensityUtils;
import app.nav.NavigationController;
import app.ui3.BaseView;
import app.ui3.ChartOverlayView;
import app.ui3.ThemedConstraintLayout;

import layout.ConstraintParams;
import functions.Action;

import androidx.core.graphics.Insets;

import app.actions.ClickHandler;

import listeners.ContextClickListener;

import widget.IconView;

import java.util.Iterator;

public final class LayoutFactory implements Action {
	public final int kind;
	public final Context context;
	public final ReceiveTokenPage fragment;

	public LayoutFactory(Context context, ReceiveTokenPage receiveTokenPage, int i) {
		this.kind = i;
		this.context = context;
		this.fragment = receiveTokenPage;
	}

	@Override
	public final Object invoke() {
		int bottomInset;
		switch (this.kind) {
			case 0:
				Context context = this.context;
				LinearLayout linearLayout = new LinearLayout(context);
				// Orientation 0 is LinearLayout.HORIZONTAL and gravity 16 is
				// Gravity.CENTER_VERTICAL, so icon, name and arrow line up in one vertically
				// centred row with 8 dp side padding.
				linearLayout.setOrientation(0);
				linearLayout.setGravity(16);
				linearLayout.setPadding(DensityUtils.dp(8), 0, DensityUtils.dp(8), 0);
				final ReceiveTokenPage receiveTokenPage = this.fragment;
				IconView iconView = (IconView) receiveTokenPage.getTokenIcon();
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp(22), DensityUtils.dp(22));
				layoutParams.gravity = 16;
				linearLayout.addView(iconView, layoutParams);
				BaseView baseView = (BaseView) receiveTokenPage.getTokenName();
				LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
				layoutParams2.setMarginStart(DensityUtils.dp(6));
				layoutParams2.gravity = 16;
				// Weight 0 keeps the name at its wrapped width instead of taking the spare space.
				layoutParams2.weight = 0.0f;
				linearLayout.addView(baseView, layoutParams2);
				IconView iconView2 = (IconView) receiveTokenPage.getSelectorArrow();
				LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(DensityUtils.dp(10), DensityUtils.dp(10));
				layoutParams3.setMarginStart(DensityUtils.dp(4));
				layoutParams3.gravity = 16;
				linearLayout.addView(iconView2, layoutParams3);
				// Tapping anywhere in the row, not just the arrow, runs ClickHandler kind 3 from
				// app.actions with this page.
				linearLayout.setOnClickListener(new ClickHandler(3, receiveTokenPage));
				return linearLayout;
			case 1:
				Context context2 = this.context;
				ThemedConstraintLayout themedConstraintLayout = new ThemedConstraintLayout(context2);
				final ReceiveTokenPage receiveTokenPage2 = this.fragment;
				themedConstraintLayout.addView((IconView) receiveTokenPage2.getLinkIcon(), new ConstraintParams(DensityUtils.dp(30), DensityUtils.dp(30)));
				// Width 0 lets ConstraintsApplier kind 3 stretch the label between the icon and
				// the arrow.
				themedConstraintLayout.addView((BaseView) receiveTokenPage2.getLinkLabel(), new ConstraintParams(0, -2));
				themedConstraintLayout.addView((IconView) receiveTokenPage2.getArrowIcon(), new ConstraintParams(DensityUtils.dp(16), DensityUtils.dp(16)));
				themedConstraintLayout.setConstraints(new ConstraintsApplier(receiveTokenPage2, 3));
				themedConstraintLayout.setOnClickListener(new ContextClickListener(1, receiveTokenPage2, context2));
				return themedConstraintLayout;
			case 2:
				ThemedConstraintLayout themedConstraintLayout2 = new ThemedConstraintLayout(this.context);
				final ReceiveTokenPage receiveTokenPage3 = this.fragment;
				themedConstraintLayout2.addView(receiveTokenPage3.getBottomPanel(), new ConstraintParams(-1, DensityUtils.dp(50)));
				themedConstraintLayout2.setConstraints(new ConstraintsApplier(receiveTokenPage3, 2));
				themedConstraintLayout2.setClipToOutline(true);
				themedConstraintLayout2.setClipChildren(false);
				// The container starts fully transparent, so it stays invisible until its alpha is
				// raised elsewhere.
				themedConstraintLayout2.setAlpha(0.0f);
				return themedConstraintLayout2;
			default:
				ThemedConstraintLayout themedConstraintLayout3 = new ThemedConstraintLayout(this.context);
				final ReceiveTokenPage receiveTokenPage4 = this.fragment;
				Iterator it = receiveTokenPage4.tokenViews.iterator();
				while (it.hasNext()) {
					// Token views are added first with width 0, so their width comes only from
					// being pinned to the pager's start and end.
					themedConstraintLayout3.addView((View) it.next(), new ConstraintParams(0, -2));
				}
				// The background has zero size in both directions; its extent comes entirely from
				// constraints to the last token view and the pager.
				themedConstraintLayout3.addView(receiveTokenPage4.backgroundView, new ConstraintParams(0, 0));
				// The pager height is computed once by calculatePagerHeight at build time, and the
				// gap below it is a fixed 16 dp.
				themedConstraintLayout3.addView(receiveTokenPage4.getPager(), new ConstraintParams(-1, receiveTokenPage4.calculatePagerHeight()));
				themedConstraintLayout3.addView((ChartOverlayView) receiveTokenPage4.gapHolder.getValue(), new ConstraintParams(-1, DensityUtils.dp(16)));
				// Only one of the two panels is added, matching the branch that
				// ConstraintsApplier's default kind takes.
				if (receiveTokenPage4.hasAccount) {
					themedConstraintLayout3.addView(receiveTokenPage4.getAccountPanel(), new ConstraintParams(-1, -2));
				} else {
					themedConstraintLayout3.addView(receiveTokenPage4.getLowerPanel(), new ConstraintParams(-1, -2));
				}
				// Keep the content above the system bars
				NavigationController navigationController = receiveTokenPage4.getWindow();
				Insets systemBars;
				// With no window or no system bar insets, the bottom padding falls back to 0.
				if (navigationController != null && (systemBars = navigationController.getSystemBars()) != null) {
					bottomInset = systemBars.bottom;
				} else {
					bottomInset = 0;
				}
				themedConstraintLayout3.setPadding(0, 0, 0, bottomInset);
				return themedConstraintLayout3;
		}
	}
}
