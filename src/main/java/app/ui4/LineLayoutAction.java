/*
 * Lays out the children of an AccountItemView by filling the ConstraintAligner passed in as the
 * lambda's argument, with the kind given at construction picking one of three constraint sets.
 * Kind 0 builds the whole row and kind 1 places the content container. Any other kind only sets
 * how far the name label's end sits from the value container, a distance that depends on the
 * icon's visibility at the time of the call.
 */
package app.ui4;

import android.view.View;

import app.core.DensityUtils;
import app.ui3.BaseFrameLayout;
import app.ui3.ConstraintAligner;
import app.ui3.ThemedConstraintLayout;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LineLayoutAction implements Function1 {
    public final int kind;
    public final AccountItemView owner;

    public LineLayoutAction(AccountItemView accountItemView, int kind) {
        this.kind = kind;
        this.owner = accountItemView;
    }

    @Override
    public final Object invoke(Object obj) {
        ConstraintAligner constraintAligner = (ConstraintAligner) obj;
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        AccountItemView accountItemView = this.owner;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
                AccountIconView avatar = accountItemView.avatar;
                // The avatar sits on the start edge and spans the row's full height. The name
                // label starts 10.5 after it, and the icon follows the name label 6 later.
                constraintAligner.alignStart(avatar, 8.5f);
                constraintAligner.alignTopAndBottom(avatar, 0.0f);
                View nameLabel = accountItemView.nameLabel;
                constraintAligner.alignTop(nameLabel, 9.0f);
                constraintAligner.connectStartToEnd(nameLabel, avatar, 10.5f);
                constraintAligner.setBias(nameLabel.getId(), 0.0f);
                constraintAligner.clear(nameLabel.getId());
                View iconView = accountItemView.iconView;
                ConstraintAligner.alignVerticalTo(constraintAligner, iconView, nameLabel);
                constraintAligner.connectStartToEnd(iconView, nameLabel, 6.0f);
                BaseFrameLayout valueContainer = accountItemView.valueContainer;
                // This one call takes a value already converted by DensityUtils.dp, while the
                // neighbouring calls take plain floats.
                constraintAligner.connectEndToStartWithMargin(iconView, valueContainer, DensityUtils.dp(8));
                constraintAligner.setBias(iconView.getId(), 0.0f);
                constraintAligner.alignTopAndBottom(valueContainer, 0.0f);
                constraintAligner.alignEnd(valueContainer, 14.0f);
                constraintAligner.setBias(valueContainer.getId(), 1.0f);
                View balanceLabel = accountItemView.balanceLabel;
                // The balance label sits 1 below the name label, shares its start, and ends 4
                // before the value container.
                constraintAligner.connectTopToBottom(balanceLabel, nameLabel, 1.0f);
                constraintAligner.connectStartToStart(balanceLabel, nameLabel, 0.0f);
                constraintAligner.connectEndToStart(balanceLabel, valueContainer, 4.0f);
                constraintAligner.setBias(balanceLabel.getId(), 0.0f);
                constraintAligner.clear(balanceLabel.getId());
                return unit;
            case 1:
                Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
                ThemedConstraintLayout contentContainer = accountItemView.contentContainer;
                int zero = ConstraintAligner.ZERO;
                // Only top, start and end are constrained, so the container's bottom is left free.
                constraintAligner.alignTop(contentContainer, 0.0f);
                constraintAligner.alignStart(contentContainer, 0.0f);
                constraintAligner.alignEnd(contentContainer, 0.0f);
                return unit;
            default:
                Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
                View nameView = accountItemView.nameLabel;
                BaseFrameLayout endContainer = accountItemView.valueContainer;
                float margin = 8.0f;
                // Leave room for the icon while it is shown
                if (accountItemView.iconView.getVisibility() != 8) {
                    margin = 8.0f + 14.0f + 8.0f;
                }
                constraintAligner.connectEndToStart(nameView, endContainer, margin);
                return unit;
        }
    }
}
