/*
 * Zero-argument callback for an AttributeValue screen, with two behaviors chosen by type. Type 0
 * builds the screen's scrolling container: a ConstraintEntry that wraps the screen's content
 * layout, gets a generated id and has scroll listeners that report back to the screen. Any other
 * type toggles currency mode, rewrites the amount field in the new mode and then refreshes the
 * invoice.
 */
package app.ui.tabs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dapp.TokenAmount;
import dapp.TokenEquivalent;
import app.dapp.wallet.DispatchLambda;
import app.ui3.ConstraintEntry;
import app.ui3.ThemedConstraintLayout;

import java.lang.ref.WeakReference;
import java.math.BigInteger;

public final class ContentViewFactory implements kotlin.jvm.functions.Function0 {
    // Selects which of the merged actions this instance performs.
    public final int type;
    public final AttributeValue screen;

    public ContentViewFactory(AttributeValue attributeValue, int i) {
        this.type = i;
        this.screen = attributeValue;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        AttributeValue attributeValue = this.screen;
        switch (i) {
            case 0:
                ConstraintEntry constraintEntry = new ConstraintEntry(new WeakReference(attributeValue));
                // The content fills the width (-1, MATCH_PARENT) and wraps its height (-2,
                // WRAP_CONTENT).
                constraintEntry.addView((ThemedConstraintLayout) attributeValue.contentProvider.getValue(), new ViewGroup.LayoutParams(-1, -2));
                constraintEntry.setId(View.generateViewId());
                constraintEntry.setOnScrollStateChange(new DispatchLambda(4, attributeValue, constraintEntry));
                // ScrollChangeListener type 0 forwards each scroll change to the screen's
                // bindScrollView with this container.
                constraintEntry.setOnScrollChangeListener(new ScrollChangeListener(attributeValue, constraintEntry, 0));
                // With clipToPadding off, content can scroll through the container's padding area.
                constraintEntry.setClipToPadding(false);
                return constraintEntry;
            default:
                // The mode is toggled first, so formatAmount below formats in the newly chosen
                // mode.
                attributeValue.currencyMode = !attributeValue.currencyMode;
                TokenEquivalent tokenEquivalent = attributeValue.equivalent;
                TokenAmount tokenAmount = tokenEquivalent != null ? tokenEquivalent.tokenAmount : null;
                BigInteger bigInteger = tokenAmount != null ? tokenAmount.amountInteger : null;
                if (bigInteger == null) {
                    bigInteger = BigInteger.ZERO;
                }
                // A missing equivalent or amount counts as zero; for zero or a negative amount,
                // the field is cleared instead of showing a formatted value.
                boolean z = bigInteger.compareTo(BigInteger.ZERO) > 0;
                TextView amountEditText = attributeValue.getAmountPanel().getAmountEditText();
                TokenEquivalent tokenEquivalent2 = attributeValue.equivalent;
                amountEditText.setText((z && tokenEquivalent2 != null) ? tokenEquivalent2.formatAmount(attributeValue.currencyMode) : "");
                attributeValue.updateInvoice();
                return kotlin.Unit.INSTANCE;
        }
    }
}
