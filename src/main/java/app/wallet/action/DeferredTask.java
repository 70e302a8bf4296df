/*
 * Wraps several deferred actions in one no-argument callback. The constructor stores a selector, a
 * target and a boolean flag, and invoke casts the target to the type its selector expects and uses
 * the flag inside that branch. The branches toggle a menu item, request a mnemonic over the
 * bridge, post a toggle event, rebuild and animate an expandable sheet's character rectangles, or
 * remove a screen's loading overlay. Each call returns Unit, and a target of the wrong runtime
 * type for its selector fails at the cast.
 */
package app.wallet.action;

import kotlin.collections.CollectionsKt;
import addaccount.AccountLoadingCallback;
import addaccount.AddAccountOptionsScreen;

import app.wallet.ApiBridge;
import app.wallet.BridgeConnection;
import app.wallet.RpcCall;
import app.wallet.ToggleEvent;

import app.task.TaskRunnable;

import balanceview.AnimatingCharacter;
import balanceview.ExpandableSheet;
import balanceview.SheetAnimator;

import callbacks.ResultHandler;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.nav.BaseScreenController;
import app.nav.NavigationActivity;


public final class DeferredTask implements Function0 {
    public final int kind;
    /**
     * Its meaning depends on the selector: it is negated into the mnemonic request, and it decides
     * whether the sheet update is posted or run inline.
     */
    public final boolean flag;
    public final Object target;

    public DeferredTask(int i, Object obj, boolean z) {
        this.kind = i;
        this.flag = z;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        boolean z = this.flag;
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                MenuItem2.applyState(z, (MenuItem2) obj);
                break;
            case 1:
                AddAccountOptionsScreen addAccountOptionsScreen = (AddAccountOptionsScreen) obj;
                ApiBridge apiBridge = ApiBridge.instance;
                ArrayList args = new ArrayList();
                // The flag is inverted before sending, so a true flag produces the argument string
                // "[false]" and a false flag produces "[true]".
                args.add(String.valueOf(Boolean.valueOf(true ^ z)));
                String format = CollectionsKt.joinToString(args, ",", "[", "]", -1, "...", null);
                ResultHandler resultHandler = new ResultHandler(4, new AccountLoadingCallback(0, addAccountOptionsScreen, z));
                BridgeConnection connection = ApiBridge.connection;
                // With no bridge connection the request is skipped, and the result callback is
                // never invoked.
                if (connection != null) {
                    Intrinsics.checkNotNullParameter(format, "args");
                    connection.call("generateMnemonic", format, new RpcCall(resultHandler, "generateMnemonic", connection, format, String[].class));
                }
                break;
            case 2:
                ApiBridge apiBridge2 = ApiBridge.instance;
                ApiBridge.post(new ToggleEvent((String) obj, z));
                break;
            case 3:
                ExpandableSheet expandableSheet = (ExpandableSheet) obj;
                // Each override, when set, takes precedence over the sheet's regular position or
                // text size.
                Float f = expandableSheet.overridePositionX;
                float floatValue = f != null ? f.floatValue() : expandableSheet.positionX;
                Float f2 = expandableSheet.overridePositionY;
                float floatValue2 = f2 != null ? f2.floatValue() : expandableSheet.positionY;
                Float f3 = expandableSheet.overrideTextSize;
                float floatValue3 = f3 != null ? f3.floatValue() : expandableSheet.textSize;
                ArrayList arrayList;
                // Copies the character list under its lock, so rectangles are built from a stable
                // snapshot without holding the lock.
                synchronized (expandableSheet.characters) {
                    arrayList = new ArrayList(expandableSheet.characters);
                }
                ArrayList arrayList2 = new ArrayList();
                int i = 0;
                for (Object obj2 : arrayList) {
                    int i2 = i + 1;
                    // Guards the running index against int overflow, as indexed iteration does;
                    // the index is not otherwise used.
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    AnimatingCharacter animatingCharacter = (AnimatingCharacter) obj2;
                    if (!Thread.interrupted()) {
                        // Without an animator the time argument is half of Integer.MAX_VALUE
                        // instead of the animation time. Thread.interrupted clears the interrupt
                        // status when it reports it, so one interruption skips only the check that
                        // sees it.
                        arrayList2.addAll(animatingCharacter.buildRects(expandableSheet.animator != null ? (int) expandableSheet.animationTime : Integer.MAX_VALUE / 2, expandableSheet.scale, expandableSheet.decimalScale, expandableSheet.shift, ExpandableSheet.decimalStart(expandableSheet.previousItems), ExpandableSheet.decimalStart(expandableSheet.currentItems), 255));
                    }
                    i = i2;
                }
                SheetAnimator sheetAnimator = new SheetAnimator(expandableSheet, floatValue, floatValue2, z, arrayList2);
                if (!Thread.interrupted()) {
                    // When the flag is set, any update still waiting in the view's queue is
                    // cancelled and replaced, so at most one posted update is pending. Otherwise
                    // the animator runs at once on the current thread.
                    if (z) {
                        Runnable runnable = expandableSheet.pendingUpdate;
                        if (runnable != null) {
                            expandableSheet.removeCallbacks(runnable);
                        }
                        TaskRunnable taskRunnable = new TaskRunnable(arrayList, expandableSheet, sheetAnimator, 9);
                        expandableSheet.pendingUpdate = taskRunnable;
                        expandableSheet.post(taskRunnable);
                    } else {
                        sheetAnimator.run();
                    }
                }
                break;
            default:
                BaseScreenController baseScreenController = (BaseScreenController) obj;
                NavigationActivity window;
                // The overlay view is removed when the flag is set, when there is no window, or
                // when the window has no pending layout. In every case the field is cleared
                // afterwards.
                if (z || (window = baseScreenController.getNavigationActivity()) == null || !window.hasPendingLayout) {
                    baseScreenController.getContainer().removeView(baseScreenController.loadingOverlay);
                }
                baseScreenController.loadingOverlay = null;
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Same as the general constructor, but with a screen as target.
     */
    public DeferredTask(int i, BaseScreenController screenTarget, boolean z) {
        this.kind = i;
        this.flag = z;
        this.target = screenTarget;
    }
}
