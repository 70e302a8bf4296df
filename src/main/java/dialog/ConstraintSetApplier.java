/*
 * Handles many unrelated layouts through one callback. caseId, fixed at construction, picks a
 * branch that casts target to a specific view or model and obj to the ConstraintAligner being
 * built, then adds that view's constraints. Most branches return UnitValue.INSTANCE; case 2
 * returns a stored settings value and case 17 returns a Boolean. A caseId that does not match the
 * target's type fails with ClassCastException at the first cast. Any caseId outside 0 to 28,
 * negatives included, falls to the default branch, which expects an AccountCardView.
 */
package dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.torrerel.air.walletcore.models.MExploreHistory;

import camera.CameraSettings;
import v5.HeaderCell;
import v5.ListHeaderView;
import cells.ListRowView;
import v5.PinIndicatorView;
import v5.SelectionRowView;
import cells.TitleRowView;
import app.chain.view.AvatarView;
import chat.TagRowView;
import app.ui.chat.TransactionCell;
import collections.CollectionUtils;
import collections.CollectionUtils2;
import collections.ListUtils2;
import app.connect.send.AccountCardView;
import app.connect.send.IconLabelView;
import androidx.appcompat.widget.AppCompatTextView;
import widget.IconView;
import app.core.DensityUtils;
import dex.DexRouteView;
import functions.ActionCallback;
import app.language.LanguageSettingsScreen;
import listing.ListContainer;
import app.core2.MathUtils;
import app.nav.Margin;
import app.ui4.ActionItemView;
import rows.ActionRowView;
import rows.AlignedRowView;
import rows.ButtonRowView;
import rows.HeaderRowView;
import rows.IconRowView;
import app.ui4.IndexedWordView;
import rows.InfoRowView;
import rows.LinkRowView;
import app.ui4.SectionHeaderView;
import rows.SeparatorView;
import app.ui4.TitledTextView;
import runtime.LazyHolder;
import lang.UnitValue;
import app.swap.ui2.SwapTokenView;
import toggles.SwitchRowView;
import app.ui3.BaseFrameLayout;
import app.ui3.BaseView;
import app.ui3.ChartOverlayView;
import app.ui3.ConstraintAligner;
import app.ui3.ConstraintAnchorTarget;
import app.ui3.ContainerView;
import widget.LabelIconView;
import widgets.LabelView;
import app.ui3.TextWithDrawableView;
import ui.TrailingView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

public final class ConstraintSetApplier implements ActionCallback {
    /**
     * Selects the branch in invoke; the same instance always takes the same branch.
     */
    public final int caseId;
    /**
     * Must be of the type that caseId's branch casts to.
     */
    public final Object target;

    public ConstraintSetApplier(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public Object invoke(Object obj) {
        int caseId = this.caseId;
        UnitValue unit = UnitValue.INSTANCE;
        Object target = this.target;

        switch (caseId) {
            case 0: {
                Dialog2 dialog = (Dialog2)target;
                ConstraintAligner setConstraints = (ConstraintAligner)obj;

                DialogContentView content = dialog.contentView;
                // With zero offsets on both axes, the dialog's content sits in the middle of its
                // parent.
                setConstraints.centerHorizontally(content, 0f);
                setConstraints.centerVertically(content, 0f);


                return unit;
            }

            case 1: {
                DexRouteView dexRouteView = (DexRouteView)target;
                ConstraintAligner setConstraints = (ConstraintAligner)obj;

                LinearLayout routeContainerView = dexRouteView.routeContainer;

                // The route container is 4 from the top, the title 24 below it, and the footer 32
                // below the title. The footer is also pinned to the bottom, so the stack is bound
                // at both ends.
                setConstraints.toTop(routeContainerView, 4f);
                setConstraints.centerHorizontally(routeContainerView, 0f);


                BaseView titleView = dexRouteView.titleView;
                setConstraints.topToBottom(titleView, routeContainerView, 24f);
                setConstraints.centerHorizontally(titleView, 0f);


                ConstraintAnchorTarget footerView = dexRouteView.footerView;
                setConstraints.topToBottom(footerView, titleView, 32f);
                setConstraints.toBottom(footerView, 0f);
                setConstraints.centerHorizontally(footerView, 0f);


                return unit;
            }

            case 2: {
                CameraSettings cameraSettings = (CameraSettings)target;

                // This branch ignores obj and returns the settings value itself instead of the
                // unit.
                return cameraSettings.value;
            }

            case 3: {
                IconRowView iconRowView = (IconRowView)target;
                ConstraintAligner setConstraints = (ConstraintAligner)obj;

                IconView iconView = iconRowView.iconView;
                float horizontalPadding = iconRowView.horizontalPadding;
                // The icon's start and the title's end share horizontalPadding, so the row has
                // equal side insets. The title fills the space left after the icon plus
                // iconSpacing.
                setConstraints.toStart(iconView, horizontalPadding);
                setConstraints.centerVertically(iconView, 0f);


                BaseView titleView = iconRowView.titleView;
                setConstraints.centerVertically(titleView, 12f);
                setConstraints.startToEnd(titleView, iconView, iconRowView.iconSpacing);
                setConstraints.toEnd(titleView, horizontalPadding);


                return unit;
            }

            case 4: {
                ActionRowView actionRowView = (ActionRowView)target;
                ConstraintAligner setConstraints = (ConstraintAligner)obj;

                // i is the position of the current item; i2 is the next position, computed before
                // the body uses i.
                int i = 0;
                Iterator iterator = actionRowView.items.iterator();

                while (iterator.hasNext()) {
                    ActionItemView view = (ActionItemView) iterator.next();
                    int i2 = i + 1;
                    // i can only go negative if the count overflowed int; in that case
                    // throwIndexOverflow is called instead of adding constraints.
                    if (i < 0) {
                        CollectionUtils.throwIndexOverflow();
                        throw null;
                    }

                    // Every item is pinned to the top and bottom, so each one spans the row's full
                    // height.
                    setConstraints.toTop(view, 0f);
                    setConstraints.toBottom(view, 0f);

                    // The first item connects to the row on side code 1 with a 0 px margin. Each
                    // later item is chained after the one before it, which is looked up by index i
                    // - 1.
                    if (i == 0) {
                        setConstraints.connect(actionRowView.getId(), 1,
                                view.getId(), 1, MathUtils.roundToInt(DensityUtils.toPx(0f)));
                    } else {
                        ArrayList items = actionRowView.items;
                        Object item = items.get(i - 1);

                        View previousView = (View)item;

                        setConstraints.chainAfter(previousView, view, 0f);
                    }

                    i = i2;
                }

                // The last item is read without a size check, so this branch relies on items
                // holding at least one view.
                View lastView = (View) ListUtils2.last(actionRowView.items);

                setConstraints.connect(actionRowView.getId(), 2, lastView.getId(), 2, MathUtils.roundToInt(DensityUtils.toPx(0f)));
                // A horizontal chain needs two or more views. For example, three items give an int
                // array of their three ids, chained with style 0.
                if (actionRowView.items.size() > 1) {
                    ArrayList items = actionRowView.items;
                    ArrayList children = new ArrayList(CollectionUtils2.sizeOrDefault(items, 10));

                    for (ActionItemView item : (ArrayList<ActionItemView>)items) {
                        children.add(item.getId());
                    }

                    setConstraints.createHorizontalChain(ListUtils2.toIntArray(children), 0);
                }


                return unit;
            }

            case 5: {
                ActionItemView actionItemView = (ActionItemView)target;
                ConstraintAligner setConstraints = (ConstraintAligner)obj;

                BaseView labelView = actionItemView.labelView;
                setConstraints.centerHorizontally(labelView, 0f);
                setConstraints.toBottom(labelView, 0f);


                BaseFrameLayout iconContainer = actionItemView.iconContainer;
                // The icon container is 14 from the top and its bottom is 12 above the label,
                // while the label is pinned to the bottom. So the icon always sits above the
                // label.
                setConstraints.toTop(iconContainer, 14f);
                setConstraints.centerHorizontally(iconContainer, 0f);
                setConstraints.bottomToTop(iconContainer, labelView, 12f);


                return unit;
            }

            case 6: {
                ConstraintAligner setConstraints = (ConstraintAligner)obj;
                LinkRowView.applyConstraints((LinkRowView)target, setConstraints);
                return unit;
            }

            case 7: {
                ConstraintAligner setConstraints = (ConstraintAligner)obj;
                SeparatorView.applyConstraints((SeparatorView)target, setConstraints);
                return unit;
            }

            case 8: {
                ConstraintAligner setConstraints = (ConstraintAligner)obj;
                SectionHeaderView.applyConstraints((SectionHeaderView)target, setConstraints);
                return unit;
            }

            case 9: {
                AlignedRowView alignedRowView = (AlignedRowView)target;
                ConstraintAligner setConstraints = (ConstraintAligner)obj;

                // Pins the content view to every edge of the row.
                ConstraintAligner.alignAllEdges(setConstraints, alignedRowView.contentView);
                return unit;
            }


            case 10: {
                HeaderRowView headerRowView = (HeaderRowView)target;
                ConstraintAligner setConstraints = (ConstraintAligner)obj;

                HeaderCell cell = headerRowView.headerCell;
                setConstraints.toStart(cell, 0f);
                setConstraints.toTop(cell, 0f);


                LabelView stringView = headerRowView.valueLabel;
                // The header cell's end stops 6 before the value label. The value label is held 16
                // from the top and 14 from the end.
                setConstraints.endToStart(cell, stringView, 6f);
                setConstraints.toTop(stringView, 16f);
                setConstraints.toEnd(stringView, 14f);


                LabelIconView labelIconView = headerRowView.iconLabel;

                // The icon label starts 20 from the start, is aligned vertically with the trailing
                // view and ends at the trailing view's start. So it fills the width left of the
                // trailing view.
                setConstraints.toStart(labelIconView, 20f);

                TrailingView trailingView = headerRowView.trailingView;
                ConstraintAligner.alignVerticalTo(setConstraints, labelIconView, trailingView);
                setConstraints.endToStart(labelIconView, trailingView, 0f);


                setConstraints.toEnd(trailingView, 16f);
                setConstraints.toTop(trailingView, 44f);


                TextWithDrawableView textWithDrawableView = headerRowView.startButton;
                // Both buttons sit 12 below the trailing view and 16 above the bottom, one 14 from
                // the start and one 14 from the end.
                setConstraints.topToBottom(textWithDrawableView, trailingView, 12f);
                setConstraints.toStart(textWithDrawableView, 14f);
                setConstraints.toBottom(textWithDrawableView, 16f);


                TextWithDrawableView endButton = headerRowView.endButton;
                setConstraints.topToBottom(endButton, trailingView, 12f);
                setConstraints.toEnd(endButton, 14f);
                setConstraints.toBottom(endButton, 16f);


                return unit;
            }

            case 11: {
                ConstraintAligner setConstraints = (ConstraintAligner)obj;
                ButtonRowView.applyConstraints((ButtonRowView)target, setConstraints);
                return unit;
            }

            case 12: {
                ConstraintAligner setConstraints = (ConstraintAligner)obj;
                InfoRowView.applyRowConstraints((InfoRowView)target, setConstraints);
                return unit;
            }

            case 13: {
                ConstraintAligner setConstraints = (ConstraintAligner)obj;
                TitledTextView.applyConstraints((TitledTextView)target, setConstraints);
                return unit;
            }

            case 14: {
                ConstraintAligner setConstraints = (ConstraintAligner)obj;
                IndexedWordView.applyConstraints((IndexedWordView)target, setConstraints);
                return unit;
            }


            case 15: {
                LanguageSettingsScreen languageSettingsScreen = (LanguageSettingsScreen)target;
                ConstraintAligner setConstraints = (ConstraintAligner) obj;

                // kotlin.Lazy builds the spacer on the first getValue and returns the same
                // instance after that. So the three reads below all constrain one view.
                kotlin.Lazy spacerViewLazy = languageSettingsScreen.spacerView;

                ContainerView spacerView = ((ContainerView)spacerViewLazy.getValue());

                Margin spacer = languageSettingsScreen.margin;
                // A null margin throws here, before any constraint is added for this screen.
                Objects.requireNonNull(spacer);

                setConstraints.topToBottom(spacerView, spacer, 0.0f);

                ContainerView spacerView2 = ((ContainerView)spacerViewLazy.getValue());

                setConstraints.centerHorizontally(spacerView2, 0.0f);

                ContainerView spacerView3 = ((ContainerView)spacerViewLazy.getValue());

                setConstraints.toBottom(spacerView3, 0.0f);

                return unit;
            }


            case 16: {
                SwapTokenView swapTokenView = (SwapTokenView)target;
                ConstraintAligner setConstraints = (ConstraintAligner)obj;

                // The arrow is centered horizontally. The two chain avatars sit 16 to either side
                // of it, and the two amounts are stacked below: 22 under the to-chain avatar, then
                // 8 apart, both centered.
                View arrowView = swapTokenView.arrowView;
                setConstraints.centerHorizontally(arrowView, 0f);


                AvatarView fromChainView = swapTokenView.fromChainView;
                ConstraintAligner.alignVerticalTo(setConstraints, arrowView, fromChainView);
                setConstraints.toTop(fromChainView, 0f);
                setConstraints.endToStart(fromChainView, arrowView, 16.0f);


                AvatarView toChainView = swapTokenView.toChainView;
                setConstraints.toTop(toChainView, 0f);
                setConstraints.startToEnd(toChainView, arrowView, 16.0f);


                AppCompatTextView fromAmountView = swapTokenView.fromAmountView;
                setConstraints.topToBottom(fromAmountView, toChainView, 22.0f);
                setConstraints.centerHorizontally(fromAmountView, 0f);


                AppCompatTextView toAmountView = swapTokenView.toAmountView;
                setConstraints.topToBottom(toAmountView, fromAmountView, 8.0f);
                setConstraints.centerHorizontally(toAmountView, 0f);


                return unit;
            }


            case 17: {
                MExploreHistory.VisitedSite visitedSite = (MExploreHistory.VisitedSite)target;
                MExploreHistory.VisitedSite otherSite = (MExploreHistory.VisitedSite)obj;

                Locale locale = Locale.ROOT;
                String otherUrl = otherSite.getUrl().toLowerCase(locale);

                String url = visitedSite.getUrl().toLowerCase(locale);

                return otherUrl.equals(url);
            }

            case 18: {
                TitleRowView titleRowView = (TitleRowView)target;
                ConstraintAligner setConstraints = (ConstraintAligner)obj;

                TitledTextView textView = titleRowView.titleView;

                setConstraints.toTop(textView, 0.0f);
                setConstraints.centerHorizontally(textView, 8.0f);


                return unit;
            }

            case 19: {
                HeaderCell headerCell = (HeaderCell)target;
                ConstraintAligner setConstraints = (ConstraintAligner)obj;

                // A zero horizontal bias on a label that is centered between both sides places it
                // at the start edge, offset by titleInset.
                setConstraints.setHorizontalBias(headerCell.getTitleLabel().getId(), 0.0f);
                setConstraints.centerHorizontally(headerCell.getTitleLabel(), headerCell.titleInset);
                setConstraints.toTop(headerCell.getTitleLabel(), 16.0f);


                return unit;
            }

            case 20: {
                PinIndicatorView pinIndicatorView = (PinIndicatorView)target;
                ConstraintAligner setConstraints = (ConstraintAligner)obj;

                // The three dots take fixed offsets from the top-start corner: the primary at 6
                // and 13, and the other two sharing a start of 68 at tops 12 and 34.
                setConstraints.toTop(pinIndicatorView.primaryDot, 6.0f);
                setConstraints.toStart(pinIndicatorView.primaryDot, 13.0f);


                ChartOverlayView secondaryDot = pinIndicatorView.secondaryDot;
                setConstraints.toTop(secondaryDot, 12.0f);
                setConstraints.toStart(secondaryDot, 68.0f);


                ChartOverlayView tertiaryDot = pinIndicatorView.tertiaryDot;
                setConstraints.toTop(tertiaryDot, 34.0f);
                setConstraints.toStart(tertiaryDot, 68.0f);


                return unit;
            }

            case 21: {
                ListHeaderView listHeaderView = (ListHeaderView)target;
                ConstraintAligner setConstraints = (ConstraintAligner)obj;

                setConstraints.toTop(listHeaderView.bar, 24.0f);
                setConstraints.toStart(listHeaderView.bar, 16.0f);

                return unit;
            }

            case 22: {
                ConstraintAligner setConstraints = (ConstraintAligner)obj;
                ListRowView.applyRowConstraints((ListRowView)target, setConstraints);
                return unit;
            }

            case 23: {
                ConstraintAligner setConstraints = (ConstraintAligner)obj;
                SelectionRowView.applyConstraints((SelectionRowView)target, setConstraints);
                return unit;
            }


            case 24: {
                ListContainer listContainer = (ListContainer)target;
                ConstraintAligner setConstraints = (ConstraintAligner)obj;

                // recyclerView is lazy, so this call creates the list on first access and then
                // pins it to all four edges.
                ConstraintAligner.alignAllEdges(setConstraints, (RecyclerView) listContainer.recyclerView.getValue());
                return unit;
            }

            case 25: {
                ConstraintAligner setConstraints = (ConstraintAligner)obj;
                SwitchRowView.applyConstraints((SwitchRowView)target, setConstraints);
                return unit;
            }

            case 26: {
                TransactionCell transactionCell = (TransactionCell)target;
                ConstraintAligner setConstraints = (ConstraintAligner)obj;

                setConstraints.toTop(transactionCell.getDateView(), 0.0f);
                // The detail view hangs directly under the date and is pinned to the bottom. A
                // vertical bias of 0 keeps it against the date when there is spare height.
                setConstraints.setVerticalBias(transactionCell.getDetailView().getId(), 0.0f);
                setConstraints.topToBottom(transactionCell.getDetailView(), transactionCell.getDateView(), 0.0f);
                setConstraints.toBottom(transactionCell.getDetailView(), 0.0f);


                return unit;
            }

            case 27: {
                ConstraintAligner setConstraints = (ConstraintAligner)obj;
                TagRowView.applyConstraints((TagRowView)target, setConstraints);
                return unit;
            }

            case 28: {
                IconLabelView iconLabelView = (IconLabelView)target;
                ConstraintAligner setConstraints = (ConstraintAligner)obj;

                setConstraints.toStart(iconLabelView.icon, 16.0f);

                View icon = iconLabelView.icon;
                // The icon is 16 from the start and centered vertically. The label follows 16
                // after the icon, with 12 above and below and 16 to the end.
                setConstraints.centerVertically(icon, 12.0f);

                BaseView label = iconLabelView.label;
                setConstraints.startToEnd(label, icon, 16.0f);
                setConstraints.toTop(label, 12.0f);
                setConstraints.toBottom(label, 12.0f);
                setConstraints.toEnd(label, 16.0f);


                return unit;
            }


            default: {
                // Every caseId not matched above ends here. The avatar row, the name and the info
                // row are stacked 24, 26 and 22 apart, all centered, with 24 below the last.
                AccountCardView accountCardView = (AccountCardView)target;
                ConstraintAligner setConstraints = (ConstraintAligner)obj;

                LinearLayout avatarRow = accountCardView.avatarRow;

                setConstraints.toTop(avatarRow, 24.0f);
                setConstraints.centerHorizontally(avatarRow, 0.0f);


                BaseView nameText = accountCardView.nameText;
                setConstraints.topToBottom(nameText, avatarRow, 26.0f);
                setConstraints.centerHorizontally(nameText, 8.0f);


                LinearLayout infoRow = accountCardView.infoRow;
                setConstraints.topToBottom(infoRow, nameText, 22.0f);
                setConstraints.centerHorizontally(infoRow, 0.0f);
                setConstraints.toBottom(infoRow, 24.0f);


                return unit;
            }
        }
    }
}
