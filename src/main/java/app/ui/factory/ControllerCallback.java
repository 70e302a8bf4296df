package app.ui.factory;

import app.ui3.ConstraintAligner;
import app.ui3.NftUiState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ControllerCallback implements Function1 {
    public final int kind;
    public final NftUiState state;
    public final PopupShape shape;

    public ControllerCallback(NftUiState nftUiState, PopupShape popupShape, int kind) {
        this.kind = kind;
        this.state = nftUiState;
        this.shape = popupShape;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 applies the primary constraints and any other kind applies the secondary ones.
        // The argument must be a ConstraintAligner or the cast throws. The result is always Unit.INSTANCE.
        switch (this.kind) {
            case 0:
                PopupShape.applyPrimaryConstraints(this.state, this.shape, (ConstraintAligner) obj);
                break;
            default:
                PopupShape.applySecondaryConstraints(this.state, this.shape, (ConstraintAligner) obj);
                break;
        }
        return Unit.INSTANCE;
    }
}
