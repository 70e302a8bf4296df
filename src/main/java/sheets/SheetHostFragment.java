package sheets;

import dialog.Dialog2;

/** Hears that a dialog finished dismissing: the dialog is no longer shown and may be shown again. */
public final class SheetHostFragment {
    private SheetHostFragment() {
    }

    public static void onDialogDismissed(Dialog2 dialog) {
        dialog.shown = false;
    }
}
