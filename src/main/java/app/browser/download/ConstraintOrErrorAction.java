/*
 * One-argument callback on the browser fragment whose behaviour is chosen by kind. Kind 0 applies
 * layout constraints to the fragment's header view, and any other kind shows an error dialog.
 */
package app.browser.download;

import app.core2.DialogUtils;

import kotlin.Unit;

import app.ui3.ConstraintAligner;

import localization.Strings;

import app.browser.header.MinimizableHeaderView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ConstraintOrErrorAction implements Function1 {
    public final int kind;
    public final BrowserFragment host;

    public ConstraintOrErrorAction(BrowserFragment browser, int i1) {
        kind = i1;
        host = browser;
    }

    @Override
    public final Object invoke(Object value) {
        int which = kind;
        Unit unit = Unit.INSTANCE;
        switch (which) {
            case 0:
                {
                    // Pins the header to the parent's top and to both horizontal edges, all with
                    // zero margin.
                    ConstraintAligner aligner = (ConstraintAligner) value;
                    Intrinsics.checkNotNullParameter(aligner, "$this$setConstraints");
                    BrowserFragment browser = host;
                    MinimizableHeaderView header = browser.getHeaderView();
                    int parent = ConstraintAligner.PARENT;
                    aligner.alignTop(header, 0.0F);
                    aligner.alignStartAndEnd(browser.getHeaderView(), 0.0F);
                    return unit;
                }
            default:
                {
                    // Used with kind 1 as the WebViewLoader error handler. A null message fails
                    // the Kotlin null check; otherwise a dialog titled with the localized Error
                    // string shows the message.
                    String message = (String) value;
                    Intrinsics.checkNotNullParameter(message, "error");
                    Object unused = Strings.INSTANCE;
                    String title = Strings.localize("Error");
                    DialogUtils.createDialog(host, title, message, null, null, null, null, false);
                    return unit;
                }
        }
    }
}
