/*
 * Single Function1 that dispatches on kind to many unrelated callbacks, each reading its captured
 * values from first and second and the call argument from obj. The cases include relaying a USB
 * reply to status callbacks, continuing a USB connection by asking the web bridge to wait for the
 * TON app, pushing a wallet screen after a passcode, binding scroll insets, queuing transaction
 * work, mapping checkbox progress to a state, many layout constraint setups, swap token choice,
 * WebView permission answers, barcode results and their on-screen highlight, and tab refresh and
 * removal. Every case returns Unit except the default, which returns a Boolean. Captured values of
 * the wrong type for the chosen kind fail with ClassCastException.
 */
package app.ledger.transport;

import app.session.MultiFunction;

import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.usb.UsbDevice;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;

import app.torrerel.air.walletcore.moshi.api.ApiMethod;

import app.wallet.ApiBridge;
import app.wallet.CollectWebView;
import app.wallet.RpcCall;

import app.core2.ActionConfig;
import app.core2.DialogUtils;
import app.core2.TabTitles;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import app.device.connection.ConnectingToTonApp;
import app.device.connection.ConnectStep;
import app.device.connection.ErrorState;
import app.device.connection.StatusCallback;
import app.device.connection.UsbDeviceHolder;

import app.ui3.ConstraintAligner;
import app.ui3.ConstraintEntry;
import app.ui3.NftUiState;

import app.intro.WalletFragmentAction;
import app.intro.IntroScreen;

import app.syvadex.SyvaDexController;

import app.nav.BaseScreenController;
import app.ui4.HeaderView;
import app.nav.NavigationController;

import chains.Chain;

import text.ArgEncoder;

import app.animation2.DispatchCallback;

import callback.Action;

import app.repository.TransactionRepository;

import token.Token;
import app.torrerel.air.walletcore.moshi.MApiTransaction;
import activity.FetchResult;

import app.task.TaskRunnable;

import app.checkbox.CheckValue;
import app.checkbox.CheckboxState;

import v5.HeaderCell;

import app.swap.SwapFragment;
import app.swap.SwapSide;
import app.swap.SwapSideEvent;

import app.scanner.ScannedCode;
import app.scanner.ScannerDelegate;
import app.scanner.ScannerOverlayView;

import rows.SettingsRowView;

import assets.AssetTarget;
import tabs.TabHost;
import app.tabs.TabsController;
import app.tabs.actions.TabAction;
import app.tabs.model.PinnedTab;
import app.collectibles.ui.CollectionTab;
import app.tabs.ui.TabsFragment;

import app.ui3.CellHolder;

import app.ui.style.CellStyle;

import app.ui.chat.TransactionCell;

import localization.Strings;

import app.usb.UsbDeviceHandle;

import kotlin.jvm.internal.Intrinsics;

/**
 * Callback whose behaviour is selected by {@code kind}; {@code first} and {@code second} are the captured values.
 */
public final class ConnectLambda implements kotlin.jvm.functions.Function1 {
    /**
     * Values 0 to 28 have their own branches; any other value runs the default pin-matching
     * predicate.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public ConnectLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                StatusCallback statusSuccess = (StatusCallback) first;
                StatusCallback statusError = (StatusCallback) second;
                String response = (String) obj;
                // A null reply counts as a failure and is reported with an empty message, so the
                // error callback never receives null from here.
                if (response != null) {
                    statusSuccess.invoke(response);
                } else {
                    statusError.invoke("");
                }
                return unit;
            }
            case 1: {
                MultiFunction multiFunction = (MultiFunction) first;
                UsbDevice device = (UsbDevice) second;
                UsbDeviceHandle handle = (UsbDeviceHandle) obj;
                // A null handle ends the attempt with a CONNECT error straight away; unlike a
                // thrown exception in UsbTransport.connect, it does not try the next scanned
                // device.
                if (handle == null) {
                    multiFunction.invoke(new ErrorState(ConnectStep.CONNECT, null, null));
                } else {
                    UsbDevice current = UsbTransport.currentDevice;
                    // The callback proceeds only if this device is still UsbTransport's current
                    // attempt and the handle opened that same device; otherwise the result is
                    // silently dropped.
                    if (current != null && current.getDeviceId() == device.getDeviceId()
                            && handle.device.getDeviceId() == device.getDeviceId()) {
                        multiFunction.invoke(new ConnectingToTonApp(new UsbDeviceHolder(handle)));
                        Chain ton = Chain.ton;
                        ApiMethod.Other.WaitForLedgerApp.Options options = new ApiMethod.Other.WaitForLedgerApp.Options(Integer.valueOf(2000),
                                null);
                        Intrinsics.checkNotNullParameter(ton, "chain");
                        // The list holds the encoded chain name followed by the Moshi JSON of the
                        // options, and joinToString wraps it as a JSON-style array: two entries x
                        // and y become "[x,y]". The limit of -1 means nothing is truncated.
                        ArrayList list = new ArrayList<>();
                        String chainName = ton.name();
                        if (chainName == null) {
                            list.add("null");
                        } else {
                            ArgEncoder.addArg(String.class, chainName, list);
                        }
                        com.squareup.moshi.Moshi moshi = ApiBridge.moshi;
                        list.add(moshi.adapter(ApiMethod.Other.WaitForLedgerApp.Options.class).toJson(options));
                        String args = kotlin.collections.CollectionsKt.joinToString(list, ",", "[", "]", -1, "...", null);
                        // The dispatch callback captures the same MultiFunction and handle, so the
                        // answer from the web side can continue the flow for this device.
                        DispatchCallback appCallback = new DispatchCallback(13, multiFunction, handle);
                        Action action = new Action(4, appCallback);
                        CollectWebView webView = ApiBridge.webView;
                        // With no web view the call is skipped and the caller is left at
                        // ConnectingToTonApp with no further state.
                        if (webView != null) {
                            Intrinsics.checkNotNullParameter(args, "args");
                            // The bridge call expects a boolean result.
                            Class<Boolean> clazz = boolean.class;
                            Intrinsics.checkNotNullParameter(clazz, "clazz");
                            webView.callMethod("waitForLedgerApp", args, new RpcCall(action, "waitForLedgerApp", webView, args, clazz));
                        }
                    }
                }
                return unit;
            }
            case 2: {
                IntroScreen screen = (IntroScreen) first;
                String[] words = (String[]) second;
                String passcode = (String) obj;
                // A null passcode throws here, before any navigation.
                Intrinsics.checkNotNullParameter(passcode, "passcode");
                NavigationController navigator = screen.getWindow();
                // With no window attached, nothing is pushed and the passcode is discarded.
                if (navigator != null) {
                    navigator.push(new SyvaDexController(screen.context, screen.network, words, false, passcode), true, new WalletFragmentAction(screen, 3));
                }
                return unit;
            }
            case 3: {
                // Kinds 3, 6, 9, 13 and 20 have identical bodies: they bind the captured insets to
                // the screen's scroll view.
                BaseScreenController fragment = (BaseScreenController) first;
                ConstraintEntry insets = (ConstraintEntry) second;
                fragment.bindScrollView(insets);
                return unit;
            }
            case 4: {
                TransactionRepository repository = (TransactionRepository) first;
                MApiTransaction transaction = (MApiTransaction) second;
                FetchResult result = (FetchResult) obj;
                Intrinsics.checkNotNullParameter(result, "result");
                // The work is handed to the repository's executor, so this callback returns at
                // once instead of running it on the caller's thread.
                repository.executor.execute(new TaskRunnable(repository, transaction, result, 4));
                return unit;
            }
            case 5: {
                CheckboxState state = (CheckboxState) first;
                kotlin.jvm.functions.Function4 listener = (kotlin.jvm.functions.Function4) second;
                Float progress = (Float) obj;
                float floatValue = progress;
                CheckValue newValue;
                // Only exact 0 and 1 map to FALSE and TRUE; any other value, such as 0.4 or a
                // value outside 0 to 1, gives INTERMEDIATE.
                if (floatValue == 0.0F) {
                    newValue = CheckValue.FALSE;
                } else if (floatValue == 1.0F) {
                    newValue = CheckValue.TRUE;
                } else {
                    newValue = CheckValue.INTERMEDIATE;
                }
                CheckValue oldValue = state.value;
                // The state is updated before the listener runs, so the listener already sees the
                // new value. For example, going from TRUE with progress 0.4 passes INTERMEDIATE,
                // 0.4, true and TRUE.
                state.value = newValue;
                listener.invoke(newValue, progress, oldValue != newValue, oldValue);
                return unit;
            }
            case 6: {
                BaseScreenController fragment = (BaseScreenController) first;
                ConstraintEntry insets = (ConstraintEntry) second;
                fragment.bindScrollView(insets);
                return unit;
            }
            case 7: {
                View label = (View) first;
                HeaderCell cell = (HeaderCell) second;
                ConstraintAligner constraints = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(constraints, "$this$setConstraints");
                // The view sits 8 from the start edge, directly below the cell's title label.
                constraints.toStart(label, 8.0F);
                constraints.topToBottomOf(label, cell.getTitleLabel(), 0.0F);
                return unit;
            }
            case 8: {
                SwapSideEvent event = (SwapSideEvent) first;
                SwapFragment fragment = (SwapFragment) second;
                Token token = (Token) obj;
                Intrinsics.checkNotNullParameter(token, "asset");
                // A SEND side changes only the send token; any other side first updates the amount
                // input's asset and then the receive token.
                if (event.side == SwapSide.SEND) {
                    fragment.getViewModel().setSendToken(token);
                } else {
                    fragment.toAmountInput.setAsset(token);
                    fragment.getViewModel().setReceiveToken(token);
                }
                return unit;
            }
            case 9: {
                BaseScreenController fragment = (BaseScreenController) first;
                ConstraintEntry insets = (ConstraintEntry) second;
                fragment.bindScrollView(insets);
                return unit;
            }
            case 10:
                ((GeolocationPermissions.Callback) first).invoke((String) second, (Boolean) obj, false);
                return unit;
            case 11: {
                PermissionRequest request = (PermissionRequest) second;
                // True grants every resource the page requested; false denies the whole request.
                if ((Boolean) obj) {
                    String[] resources = request.getResources();
                    Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                    try {
                        request.grant(resources);
                    } catch (IllegalStateException e) {
                        // request was already answered
                    }
                } else {
                    try {
                        request.deny();
                    } catch (IllegalStateException e) {
                        // request was already answered
                    }
                }
                return unit;
            }
            case 12: {
                android.os.Handler dispatcher = (android.os.Handler) first;
                Runnable runnable = (Runnable) second;
                // Cancels any pending posts of this runnable on the handler; it has no effect on a
                // run already in progress.
                dispatcher.removeCallbacks(runnable);
                return unit;
            }
            case 13: {
                BaseScreenController fragment = (BaseScreenController) first;
                ConstraintEntry insets = (ConstraintEntry) second;
                fragment.bindScrollView(insets);
                return unit;
            }
            case 14: {
                ConnectLambda callback = (ConnectLambda) first;
                List codes = (List) obj;
                // A null result list throws here instead of being treated as empty.
                Intrinsics.checkNotNull(codes);
                ArrayList list = new ArrayList<>();
                for (Object item : codes) {
                    com.google.mlkit.vision.barcode.common.Barcode code = (com.google.mlkit.vision.barcode.common.Barcode) item;
                    Intrinsics.checkNotNull(code);
                    String text = code.getRawValue();
                    ScannedCode scannedCode;
                    Rect bounds;
                    // Barcodes without a raw value or a bounding box are dropped. For example,
                    // three barcodes where one has no box produce two scanned codes, and the
                    // forwarded list may be empty.
                    if (text != null && (bounds = code.getBoundingBox()) != null) {
                        scannedCode = new ScannedCode(text, bounds);
                    } else {
                        scannedCode = null;
                    }
                    if (scannedCode != null) {
                        list.add(scannedCode);
                    }
                }
                // The filtered list is passed on to another ConnectLambda captured in first, such
                // as the kind 15 highlighter.
                callback.invoke(list);
                return unit;
            }
            case 15: {
                ScannerOverlayView overlay = (ScannerOverlayView) first;
                com.google.mlkit.vision.common.InputImage frame = (com.google.mlkit.vision.common.InputImage) second;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(list, "it");
                CheckboxState selection = overlay.selection;
                int rotation = frame.getRotationDegrees();
                // At 90 or 270 degrees the frame is rotated, so width and height are swapped to
                // match the preview: a 1280x720 frame at 90 degrees counts as 720x1280.
                boolean upright = rotation == 0 || rotation == 180;
                int frameWidth = upright ? frame.getWidth() : frame.getHeight();
                int frameHeight = upright ? frame.getHeight() : frame.getWidth();
                for (Object item : list) {
                    ScannedCode code = (ScannedCode) item;
                    String text = code.text;
                    Rect bounds = code.bounds;
                    // Once a code has been selected, only codes with the same text are
                    // highlighted, and every other code is skipped.
                    if (selection.checked && !text.equals(overlay.selectedCode)) {
                        continue;
                    }
                    RectF highlight = overlay.highlightRect;
                    View preview = overlay.previewView;
                    float viewWidth = preview.getWidth();
                    float scaledWidth = frameWidth;
                    float viewHeight = preview.getHeight();
                    float scaledHeight = frameHeight;
                    // Map image coordinates onto the centre-cropped preview
                    float scale = Math.max(viewWidth / scaledWidth, viewHeight / scaledHeight);
                    float offsetX = (viewWidth - scaledWidth * scale) / 2;
                    float offsetY = (viewHeight - scaledHeight * scale) / 2;
                    highlight.set(bounds.left * scale + offsetX, bounds.top * scale + offsetY,
                            bounds.right * scale + offsetX, bounds.bottom * scale + offsetY);
                    overlay.updateHighlight();
                    overlay.invalidate();
                    ScannerDelegate delegate = overlay.delegate;
                    if (delegate == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("delegate");
                        throw null;
                    }
                    // The first code handled while nothing is selected becomes the selection, so
                    // any later code with different text in the same list is skipped by the filter
                    // above.
                    if (!selection.checked) {
                        overlay.selectedCode = text;
                        selection.setChecked(true, true);
                    }
                }
                return unit;
            }
            case 16:
                // Kinds 16 to 18 hand the constraint setup to static helpers on the row and header
                // views.
                SettingsRowView.constrainContent((View) first, (SettingsRowView) second, (ConstraintAligner) obj);
                return unit;
            case 17:
                HeaderView.constrainBelow((View) first, (HeaderView) second, (ConstraintAligner) obj);
                return unit;
            case 18:
                HeaderView.constrainState((NftUiState) first, (HeaderView) second, (ConstraintAligner) obj);
                return unit;
            case 19: {
                View view = (View) first;
                BaseScreenController fragment = (BaseScreenController) second;
                ConstraintAligner constraints = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(constraints, "$this$setConstraints");
                constraints.toTop(view, 0.0F);
                // The view is anchored under the top bar if there is one, otherwise under the
                // header; with neither, it only keeps its top constraint.
                View anchor = fragment.getTopBarView();
                if (anchor == null) {
                    anchor = fragment.getHeaderView();
                }
                if (anchor != null) {
                    // The negative margin pulls the view up, overlapping the anchor by
                    // ActionConfig.spacing.
                    constraints.topToBottom(view, anchor, -ActionConfig.spacing);
                }
                return unit;
            }
            case 20: {
                BaseScreenController fragment = (BaseScreenController) first;
                ConstraintEntry insets = (ConstraintEntry) second;
                fragment.bindScrollView(insets);
                return unit;
            }
            case 21: {
                View view = (View) first;
                View divider = (View) second;
                ConstraintAligner constraints = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(constraints, "$this$setConstraints");
                constraints.toStart(view, 20.0F);
                constraints.toCenterY(view, 0.0F);
                // The divider is pinned on all its edges, while the view sits 20 from the start
                // and is centred vertically.
                ConstraintAligner.allEdges(constraints, divider);
                return unit;
            }
            case 22: {
                View end = (View) first;
                View start = (View) second;
                ConstraintAligner constraints = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(constraints, "$this$setConstraints");
                constraints.toTop(end, 0.0F);
                constraints.toEnd(end, 0.0F);
                // The start view ends 48 before the end view begins, and both are pinned to the
                // top.
                constraints.endToStart(start, end, 48.0F);
                constraints.toTop(start, 0.0F);
                constraints.toStart(start, 0.0F);
                return unit;
            }
            case 23: {
                View view = (View) first;
                View header = (View) second;
                ConstraintAligner constraints = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(constraints, "$this$setConstraints");
                constraints.toBottom(view, 0.0F);
                // Without a header the view stretches from the parent's top to its bottom.
                if (header != null) {
                    constraints.topToBottom(view, header, 0.0F);
                } else {
                    constraints.toTop(view, 0.0F);
                }
                return unit;
            }
            case 24: {
                TabsController controller = (TabsController) first;
                List list = (List) second;
                // Refresh happens only on a true result; the host is fetched again for the second
                // call, and each call is skipped if no host is returned.
                if ((Boolean) obj) {
                    TabHost host = (TabHost) controller.hostRef.get();
                    if (host != null) {
                        host.refresh();
                    }
                    TabHost host2 = (TabHost) controller.hostRef.get();
                    if (host2 != null) {
                        host2.setEmpty(list == null);
                    }
                }
                return unit;
            }
            case 25: {
                CellHolder holder = (CellHolder) first;
                CellStyle style = (CellStyle) second;
                ConstraintAligner constraints = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(constraints, "$this$setConstraints");
                // The holder's cell must be a HeaderCell; its title label takes the style's bottom
                // margin.
                constraints.toBottom(((HeaderCell) holder.cell).getTitleLabel(), style.titleMargin);
                return unit;
            }
            case 26: {
                View view = (View) first;
                TransactionCell header = (TransactionCell) second;
                ConstraintAligner constraints = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(constraints, "$this$setConstraints");
                // Existing constraints and biases on the view are cleared first, so this set
                // replaces earlier ones instead of adding to them.
                constraints.clear(view.getId());
                constraints.setHorizontalBias(view.getId(), 0.0F);
                constraints.setVerticalBias(view.getId(), 0.0F);
                constraints.connectTopToTop(view, header.getDetailView(), 60.0F);
                constraints.toEnd(view, 76.0F);
                constraints.toStart(view, 10.0F);
                constraints.alignBottom(view, 12.0F);
                return unit;
            }
            case 27: {
                TabsFragment fragment = (TabsFragment) first;
                CollectionTab tab = (CollectionTab) second;
                Intrinsics.checkNotNullParameter((CollectionTab) obj, "it");
                // The message has %tab% replaced with the tab's title; Yes runs the captured
                // TabAction for this tab, and Cancel has no action.
                DialogUtils.showConfirmDialog(fragment, Strings.get("Remove Tab"),
                        Strings.format("Are you sure you want to unpin %tab%?", kotlin.collections.MapsKt.mapOf(new kotlin.Pair("%tab%", TabTitles.titleOf(tab)))),
                        Strings.get("Yes"), new TabAction(18, tab), Strings.get("Cancel"), null, false);
                return unit;
            }
            case 28:
                ((TabsFragment) first).openTab((TabHost) second, (String) obj);
                return unit;
            default: {
                AssetTarget tab = (AssetTarget) first;
                String url = (String) second;
                PinnedTab pinnedTab = (PinnedTab) obj;
                Intrinsics.checkNotNullParameter(pinnedTab, "it");
                // True only when the pinned tab's id equals the target's id and its url equals the
                // captured url; a match on only one of them gives false.
                return Intrinsics.areEqual(pinnedTab.tabId, tab.getId()) && Intrinsics.areEqual(pinnedTab.url, url);
            }
        }
    }
}
