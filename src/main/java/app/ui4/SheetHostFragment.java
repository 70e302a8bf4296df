package app.ui4;

import app.ui3.NftUiState;
import kotlin.jvm.functions.Function0;

/**
 * The host of a sheet that {@link AnimateOnceAction} calls back: kind 0 fades the sheet's icon
 * button in once its content appears, any other kind closes the sheet. How the sheet is shown and
 * closed is the subclass's.
 */
public abstract class SheetHostFragment {

    /**
     * A static of the class that the merged callback reads before closing the sheet (the read is
     * what R8 kept of the class's initialisation); it carries nothing.
     */
    public static int value;

    /** The sheet's icon button. */
    protected abstract NftUiState getIconButton();

    /** Closes the sheet, animated or not; onClosed (may be null) runs once it is gone. */
    public abstract void close(boolean animated, Function0 onClosed);

    public static NftUiState nftUiStateOf(SheetHostFragment host) {
        return host.getIconButton();
    }
}
