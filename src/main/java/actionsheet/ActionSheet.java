package actionsheet;

import java.util.ArrayList;
import java.util.List;

import app.nft.detail.ActionHandler;
import kotlin.jvm.functions.Function1;

/**
 * A list of actions offered to the user. Picking one closes the sheet and then hands the item to
 * the handler (app/ui/factory/DeferredAction kind 1).
 */
public class ActionSheet {
    public final List<ActionSheetItem> items = new ArrayList<>();
    /** Told when the sheet closes, with whether it closes animated. */
    public Function1<? super Boolean, ?> onDismiss;
    public boolean isDismissed;

    public ActionSheet(List<ActionSheetItem> items) {
        this.items.addAll(items);
    }

    public final void dismiss(boolean animated) {
        if (this.isDismissed) {
            return;
        }
        this.isDismissed = true;
        if (this.onDismiss != null) {
            this.onDismiss.invoke(animated);
        }
    }

    public static void handleAction(boolean animated, ActionSheetItem item, ActionHandler handler, ActionSheet sheet) {
        sheet.dismiss(animated);
        handler.invoke(item);
    }
}
