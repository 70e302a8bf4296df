package app.nft.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A callback of NftDetailView, chosen by kind. Kind 0 takes the share (a Float, 0 to 1) of the
 * header's cover flow from a CoverFlowTransition (SheetAction 0): the row sections show as the
 * cover flow gives way to the image.
 */
public final class AttributeValue implements Function1 {
    public final int kind;
    public final NftDetailView target;

    public AttributeValue(int kind, NftDetailView target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        float coverFlowShare = ((Number) value).floatValue();
        this.target.updateSectionBackgrounds(1.0f - coverFlowShare);
        return Unit.INSTANCE;
    }
}
