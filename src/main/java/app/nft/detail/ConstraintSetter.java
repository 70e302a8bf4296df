/*
 * Gathers the layout rules of the NFT detail screen into one Function1, and invoke picks a block
 * by the caseIndex fixed at construction. Every case except 11 casts its argument to a
 * ConstraintAligner and places views of the target NftDetailView through it. Case 11 instead takes
 * a Float and fades the second header view. The three content rows have their rules split across
 * cases: case 0 stacks them vertically, cases 7 to 9 set their horizontal margins, and case 10
 * sets the same margins with the view's insets added. Any index above 11 falls to the default,
 * which sets only the header's inset-aware end margin.
 */
package app.nft.detail;

import app.core2.ActionConfig;
import app.core.Dimens;
import app.ui3.BaseFrameLayout;
import app.ui3.ConstraintAligner;
import app.widgets.RowView;
import app.ui3.BaseView;

import animation2.ExpandableLayout;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ConstraintSetter implements Function1 {
    /**
     * Chooses the switch branch in invoke; values 0 to 11 have their own blocks and any other
     * value takes the default.
     */
    public final int caseIndex;
    public final NftDetailView target;

    public ConstraintSetter(NftDetailView nftDetailView, int index) {
        this.caseIndex = index;
        this.target = nftDetailView;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0: {
                ConstraintAligner o = (ConstraintAligner) obj;
                // Throws when the aligner is null, before any view is touched; every aligner case
                // repeats this check.
                Intrinsics.checkNotNullParameter(o, "$this$setConstraints");
                NftDetailView nftDetailView = this.target;
                // Visibility 0 is View.VISIBLE, so a hidden or gone row gets no top rule and the
                // next visible row moves up to take the top.
                if (nftDetailView.getExternalLinkRow().getVisibility() == 0) {
                    o.toTop(nftDetailView.getExternalLinkRow(), 0.0f);
                }
                if (nftDetailView.getCollectionRow().getVisibility() == 0) {
                    if (nftDetailView.getExternalLinkRow().getVisibility() == 0) {
                        // With both rows visible, the collection row sits 16 below the external
                        // link row; otherwise it takes the top itself at 0.
                        o.topToBottom(nftDetailView.getCollectionRow(), nftDetailView.getExternalLinkRow(), 16.0f);
                    } else {
                        o.toTop(nftDetailView.getCollectionRow(), 0.0f);
                    }
                }
                // The attributes row goes below the lowest visible row above it, or to the top.
                RowView anchorRow;
                if (nftDetailView.getCollectionRow().getVisibility() == 0) {
                    anchorRow = nftDetailView.getCollectionRow();
                } else if (nftDetailView.getExternalLinkRow().getVisibility() == 0) {
                    anchorRow = nftDetailView.getExternalLinkRow();
                } else {
                    anchorRow = null;
                }
                // For example, with the external link row gone and the collection row visible, the
                // collection row is pinned to the top and the attributes row sits 16 below it;
                // with both hidden, the attributes row goes to the top at 0.
                if (anchorRow == null) {
                    o.toTop(nftDetailView.getAttributesRow(), 0.0f);
                } else {
                    o.topToBottom(nftDetailView.getAttributesRow(), anchorRow, 16.0f);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ConstraintAligner o = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(o, "$this$setConstraints");
                NftDetailView nftDetailView2 = this.target;
                // The recycler view fills the whole container, while the collapsible header and
                // the second header view are pinned to its top edge.
                ConstraintAligner.allEdges(o, nftDetailView2.getRecyclerView());
                o.toTop(nftDetailView2.getCollapsibleLayout(), 0.0f);
                o.toTop(nftDetailView2.getHeaderView2(), 0.0f);
                // This end margin has no inset; the default case sets the same end again in pixels
                // with endInset() added.
                o.toEnd(nftDetailView2.getHeaderView2(), ActionConfig.horizontalPadding);
                return Unit.INSTANCE;
            }
            case 2: {
                ConstraintAligner o = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(o, "$this$setConstraints");
                NftDetailView nftDetailView3 = this.target;
                o.toTop(nftDetailView3.descriptionLabel, 0.0f);
                o.toStart(nftDetailView3.descriptionLabel, 0.0f);
                // The Lazy creates the text view on its first getValue call and returns that same
                // instance afterwards, so the view is built here if nothing read it earlier.
                Lazy descriptionText = nftDetailView3.descriptionText;
                // The text starts 48 below the top, leaving room for the label pinned above it, is
                // centred horizontally with a margin of 20 and ends 16 above the bottom.
                o.toTop((BaseView) descriptionText.getValue(), 48.0f);
                o.toCenterX((BaseView) descriptionText.getValue(), 20.0f);
                o.toBottom((BaseView) descriptionText.getValue(), 16.0f);
                return Unit.INSTANCE;
            }
            case 3: {
                ConstraintAligner o = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(o, "$this$setConstraints");
                NftDetailView nftDetailView4 = this.target;
                o.toTop(nftDetailView4.attributesLabel, 0.0f);
                o.toStart(nftDetailView4.attributesLabel, 0.0f);
                ExpandableLayout expandableLayout = nftDetailView4.attributesView;
                // Only top and horizontal rules are set for the attributes view; its bottom margin
                // comes from case 5, which depends on how many attributes there are.
                o.toCenterX(expandableLayout, 16.0f);
                o.toTop(expandableLayout, 48.0f);
                return Unit.INSTANCE;
            }
            case 4: {
                ConstraintAligner o = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(o, "$this$setConstraints");
                NftDetailView nftDetailView5 = this.target;
                // The send button runs from 4 at the start to 94 from the end, and that end space
                // holds the share button, which sits 18 from the end; both are centred vertically.
                o.toStart(nftDetailView5.getSendButton(), 4.0f);
                o.toCenterY(nftDetailView5.getSendButton(), 0.0f);
                o.toEnd(nftDetailView5.getSendButton(), 94.0f);
                o.toCenterY(nftDetailView5.getShareButton(), 0.0f);
                o.toEnd(nftDetailView5.getShareButton(), 18.0f);
                return Unit.INSTANCE;
            }
            case 5: {
                ConstraintAligner o = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(o, "$this$setConstraints");
                NftDetailView nftDetailView6 = this.target;
                // With many attributes, the attributes view stops 46 above the bottom and the
                // show-all button, created by its Lazy on first use, takes the bottom edge at 0.
                // Otherwise the attributes view ends 16 above the bottom and the button is never
                // requested here.
                if (nftDetailView6.hasManyAttributes()) {
                    o.toBottom(nftDetailView6.attributesView, 46.0f);
                    o.toBottom((BaseFrameLayout) nftDetailView6.showAllButton.getValue(), 0.0f);
                } else {
                    o.toBottom(nftDetailView6.attributesView, 16.0f);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                ConstraintAligner o = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(o, "$this$setConstraints");
                NftDetailView nftDetailView7 = this.target;
                o.toTop(nftDetailView7.ownerLabel, 0.0f);
                o.toStart(nftDetailView7.ownerLabel, 0.0f);
                // The contract label has 20 on each side, sits 8 below the owner label and is
                // pinned to the bottom.
                o.toStart(nftDetailView7.getContractLabel(), 20.0f);
                o.toEnd(nftDetailView7.getContractLabel(), 20.0f);
                o.topToBottom(nftDetailView7.getContractLabel(), nftDetailView7.ownerLabel, 8.0f);
                o.toBottom(nftDetailView7.getContractLabel(), 0.0f);
                return Unit.INSTANCE;
            }
            case 7: {
                ConstraintAligner o = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(o, "$this$setConstraints");
                NftDetailView nftDetailView8 = this.target;
                // The start margin is in pixels: startOffset() plus the padding converted by
                // Dimens.dp. If startOffset() gave 40 and the padding converted to 48, the row
                // would start 88 pixels in; the end uses the float form of the same padding.
                o.toStartPx(nftDetailView8.getExternalLinkRow(), nftDetailView8.startOffset() + Dimens.dp(ActionConfig.horizontalPadding));
                o.toEnd(nftDetailView8.getExternalLinkRow(), ActionConfig.horizontalPadding);
                return Unit.INSTANCE;
            }
            case 8: {
                ConstraintAligner o = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(o, "$this$setConstraints");
                NftDetailView nftDetailView9 = this.target;
                o.toStartPx(nftDetailView9.getCollectionRow(), nftDetailView9.startOffset() + Dimens.dp(ActionConfig.horizontalPadding));
                o.toEnd(nftDetailView9.getCollectionRow(), ActionConfig.horizontalPadding);
                return Unit.INSTANCE;
            }
            case 9: {
                ConstraintAligner o = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(o, "$this$setConstraints");
                NftDetailView nftDetailView10 = this.target;
                // Besides the same horizontal margins as cases 7 and 8, the attributes row is
                // pinned to the bottom at 0.
                o.toBottom(nftDetailView10.getAttributesRow(), 0.0f);
                o.toStartPx(nftDetailView10.getAttributesRow(), nftDetailView10.startOffset() + Dimens.dp(ActionConfig.horizontalPadding));
                o.toEnd(nftDetailView10.getAttributesRow(), ActionConfig.horizontalPadding);
                return Unit.INSTANCE;
            }
            case 10: {
                ConstraintAligner o = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(o, "$this$setConstraints");
                NftDetailView nftDetailView11 = this.target;
                // For all three rows, each start here is startOffset() plus the converted padding
                // plus startInset(), and each end is the converted padding plus endInset(), all in
                // pixels. For example, offset 0, padding 48, start inset 24 and end inset 0 give a
                // start of 72 and an end of 48.
                o.toStartPx(nftDetailView11.getExternalLinkRow(), (nftDetailView11.startOffset() + Dimens.dp(ActionConfig.horizontalPadding)) + nftDetailView11.startInset());
                o.toEndPx(nftDetailView11.getExternalLinkRow(), Dimens.dp(ActionConfig.horizontalPadding) + nftDetailView11.endInset());
                o.toStartPx(nftDetailView11.getCollectionRow(), (nftDetailView11.startOffset() + Dimens.dp(ActionConfig.horizontalPadding)) + nftDetailView11.startInset());
                o.toEndPx(nftDetailView11.getCollectionRow(), Dimens.dp(ActionConfig.horizontalPadding) + nftDetailView11.endInset());
                o.toStartPx(nftDetailView11.getAttributesRow(), (nftDetailView11.startOffset() + Dimens.dp(ActionConfig.horizontalPadding)) + nftDetailView11.startInset());
                o.toEndPx(nftDetailView11.getAttributesRow(), Dimens.dp(ActionConfig.horizontalPadding) + nftDetailView11.endInset());
                return Unit.INSTANCE;
            }
            case 11:
                // Case 11 receives a Float rather than an aligner, and the header view's alpha
                // becomes its complement: 0 leaves the view opaque, 0.25 gives 0.75 and 1 hides
                // it.
                this.target.getHeaderView2().setAlpha(1.0f - ((Float) obj).floatValue());
                return Unit.INSTANCE;
            default: {
                ConstraintAligner o = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(o, "$this$setConstraints");
                NftDetailView nftDetailView12 = this.target;
                // Matches case 1's end margin, but in pixels with endInset() added.
                o.toEndPx(nftDetailView12.getHeaderView2(), Dimens.dp(ActionConfig.horizontalPadding) + nftDetailView12.endInset());
                return Unit.INSTANCE;
            }
        }
    }
}
