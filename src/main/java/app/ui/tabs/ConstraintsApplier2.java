/*
 * One-argument callback bound to an AttributeValue screen, with two behaviors chosen by type. Type
 * 0 receives a chosen Token, resolves it through AssetLookup into the screen's selected asset and
 * refreshes the invoice. Any other type receives a ConstraintAligner and stacks the screen's views
 * vertically: the amount panel at the top, then the first header, the details view, the second
 * header and the invoice link, which is pinned to the parent's bottom.
 */
package app.ui.tabs;

import activity.AssetLookup;
import token.Token;
import app.ui3.ConstraintAligner;
import app.ui4.AmountPanel;
import v5.HeaderCell;

public final class ConstraintsApplier2 implements kotlin.jvm.functions.Function1 {
    // Selects which of the merged callbacks this instance performs.
    public final int type;
    public final AttributeValue screen;

    public ConstraintsApplier2(AttributeValue attributeValue, int i) {
        this.type = i;
        this.screen = attributeValue;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.type;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        AttributeValue attributeValue = this.screen;
        switch (i) {
            case 0:
                Token token = (Token) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(token, "asset");
                AssetLookup assetLookup = AssetLookup.INSTANCE;
                // The selected asset is replaced before updateInvoice runs, so the invoice is
                // rebuilt from the new asset.
                attributeValue.selectedAsset = AssetLookup.lookup(token.getAddress(), false);
                attributeValue.updateInvoice();
                return unit;
            default:
                ConstraintAligner constraintAligner = (ConstraintAligner) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
                AmountPanel amountPanel = attributeValue.getAmountPanel();
                int parentId = ConstraintAligner.PARENT_ID;
                constraintAligner.topToParent(amountPanel, 0);
                HeaderCell headerCell = attributeValue.firstHeaderCell;
                // Each header sits 12 below the view above it, while the view after each header
                // attaches with no gap.
                float margin = 12;
                constraintAligner.topToBottom(headerCell, attributeValue.getAmountPanel(), margin);
                constraintAligner.topToBottom(attributeValue.getDetailsView(), headerCell, 0.0f);
                HeaderCell headerCell2 = attributeValue.secondHeaderCell;
                constraintAligner.topToBottom(headerCell2, attributeValue.getDetailsView(), margin);
                constraintAligner.topToBottom(attributeValue.getInvoiceLinkView(), headerCell2, 0.0f);
                // Anchoring the last view to the parent's bottom closes the vertical chain that
                // starts at the parent's top.
                constraintAligner.bottomToParent(attributeValue.getInvoiceLinkView(), 0);
                return unit;
        }
    }
}
