/*
 * Callback for endpoint results on an RPC chain screen; the constructor used fixes the mode. Mode
 * 0 handles a reset: it stops the row's loader and closes the screen if no error came back. Mode 1
 * handles a test result: it shows a coloured message on the row, records on the screen whether the
 * endpoint saved or failed, and decrements the screen's pending counter, so the last answer
 * decides whether the screen closes.
 */
package app.selmeza;

import app.torrerel.air.walletcore.moshi.MRpcResetResult;
import app.torrerel.air.walletcore.moshi.MRpcTestResult;

import localization.Strings;
import theme.ColorResolver;
import theme.ColorRole;
import app.wallet.RpcError;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class RpcResultHandler implements Function2 {
    public final int mode;
    public final RpcFieldRow statusView;
    public final RpcChainScreen fragment;

    /**
     * Argument order selects the mode: row first gives the reset handler, mode 0.
     */
    public RpcResultHandler(RpcFieldRow statusView, RpcChainScreen fragment) {
        this.mode = 0;
        this.statusView = statusView;
        this.fragment = fragment;
    }

    /**
     * Screen first gives the test handler, mode 1.
     */
    public RpcResultHandler(RpcChainScreen fragment, RpcFieldRow statusView) {
        this.mode = 1;
        this.fragment = fragment;
        this.statusView = statusView;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                MRpcResetResult result = (MRpcResetResult) obj;
                this.statusView.loader.setLoading(false);
                if (((RpcError) obj2) == null) {
                    this.fragment.finish();
                }
                return Unit.INSTANCE;
            default:
                MRpcTestResult result2 = (MRpcTestResult) obj;
                RpcError error = (RpcError) obj2;
                // Red is the colour used by both failure branches below.
                ColorRole colorRole = ColorRole.Red;
                if (error == null && result2 != null) {
                    String message = result2.getDetails();
                    Boolean saved = result2.getSaved();
                    String status = result2.getStatus();
                    // Status "ok" shows a green "Saved" message, but only an explicit saved=true
                    // marks the screen as saved; a null saved leaves the flag unchanged.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(status, "ok")) {
                        String text = Strings.text("Saved");
                        this.statusView.showMessage(ColorResolver.resolve(ColorRole.Green), text);
                        if (kotlin.jvm.internal.Intrinsics.areEqual(saved, Boolean.TRUE)) {
                            this.fragment.saveSucceeded = true;
                        }
                    } else if (kotlin.jvm.internal.Intrinsics.areEqual(status, "unexpected_response")) {
                        if (message == null) {
                            message = Strings.text("Unexpected response from endpoint");
                        }
                        this.statusView.showMessage(ColorResolver.resolve(ColorRole.Orange), message);
                        // An unexpected response counts as a failure only if the endpoint did not
                        // save: then it sets hasError and reveals the warning view, and otherwise
                        // it just records the save.
                        if (!kotlin.jvm.internal.Intrinsics.areEqual(saved, Boolean.TRUE)) {
                            this.fragment.hasError = true;
                            this.fragment.warningView.setVisibility(0);
                        }
                        if (kotlin.jvm.internal.Intrinsics.areEqual(saved, Boolean.TRUE)) {
                            this.fragment.saveSucceeded = true;
                        }
                    } else {
                        // Any other status is an error, shown in red with the endpoint's details
                        // or the fallback "unreachable" text.
                        this.fragment.hasError = true;
                        if (message == null) {
                            message = Strings.text("Endpoint is unreachable");
                        }
                        this.statusView.showMessage(ColorResolver.resolve(colorRole), message);
                    }
                } else {
                    // A transport error or a null result is treated as unreachable, and the
                    // error's own message is preferred when it has one.
                    this.fragment.hasError = true;
                    String message2 = error == null ? null : error.getMessage();
                    if (message2 == null) {
                        message2 = Strings.text("Endpoint is unreachable");
                    }
                    this.statusView.showMessage(ColorResolver.resolve(colorRole), message2);
                }
                // Close only once every pending test has answered, all saved and none failed
                int pending = this.fragment.pendingCount - 1;
                this.fragment.pendingCount = pending;
                // Example: with pendingCount 2, the first answer leaves 1 and nothing closes; the
                // second leaves 0, stops the loader, and closes the screen if some test saved and
                // none set hasError. Using <= also covers a counter that was already zero.
                if (pending <= 0) {
                    this.fragment.progressView.setLoading(false);
                    if (this.fragment.saveSucceeded && !this.fragment.hasError) {
                        this.fragment.finish();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
