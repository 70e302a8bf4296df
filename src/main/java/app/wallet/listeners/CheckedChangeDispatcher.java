/*
 * Routes a checked-state change from a CompoundButton to one of several receivers, chosen by an
 * integer fixed at construction, so a single listener class can serve switches, chips and plain
 * callbacks. Each branch casts the stored target and forwards the new state. For a chip, the
 * branch first updates the chip's group selection and then calls the chip's own listener.
 */
package app.wallet.listeners;

import android.widget.CompoundButton;

import app.http.client.TaggedWrapper;
import app.tokenlist.TokenVisibilityAction;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipInternals;
import com.google.android.material.internal.CheckableGroupInternals;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import tokenlist.TokenListScreen;
import toggles.SwitchHandler;
import toggles.SwitchRowView;

/**
 * kind fixes the type of target: 0 TokenListScreen, 1 SwitchRowView, 2 Function1, 3 Chip, and any other
 * value SwitchHandler. A mismatch throws ClassCastException.
 */
public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    /**
     * Read on every event to pick the branch; it cannot change after construction.
     */
    public final int kind;
    /**
     * Its runtime type must match kind, and a mismatch only fails when the first event arrives,
     * not at construction.
     */
    public final Object target;

    public CheckedChangeDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton ignored, boolean checked) {
        switch (this.kind) {
            case 0:
                TokenListScreen owner = (TokenListScreen) this.target;
                Intrinsics.checkNotNullParameter(ignored, "<unused var>");
                // If the hide-no-cost-tokens action is unset, the Kotlin intrinsic throws an
                // uninitialized-property exception; the throw null after it is never reached.
                TokenVisibilityAction action = owner.onHideNoCostTokensChanged;
                if (action == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onHideNoCostTokensChanged");
                    throw null;
                }
                action.invoke(Boolean.valueOf(checked));
                break;
            case 1:
                SwitchRowView.handleCheckedChanged((SwitchRowView) this.target, ignored, checked);
                break;
            case 2:
                Function1 callback = (Function1) this.target;
                Intrinsics.checkNotNullParameter(ignored, "<unused var>");
                // The boolean is boxed for the Kotlin function, and its return value is discarded.
                callback.invoke(checked);
                break;
            case 3:
                Chip chip = (Chip) this.target;
                // The chip's internal listener, when present, wraps the group state; its target is
                // used to build a Selection over that group, so group bookkeeping runs before any
                // user listener.
                Object delegate = ChipInternals.getInternalCheckedChangeListener(chip);
                if (delegate != null) {
                    CheckableGroupInternals.Selection selection = new CheckableGroupInternals.Selection(((TaggedWrapper) delegate).target);
                    boolean changed;
                    // Checking selects this chip in the group, while unchecking deselects it using
                    // the selection's own mode; either call reports whether the group state
                    // changed.
                    if (checked) {
                        changed = selection.select(chip);
                    } else {
                        changed = selection.deselect(chip, selection.mode);
                    }
                    // Refresh runs only when select or deselect reported a change, so an event
                    // that leaves the group unchanged triggers no refresh.
                    if (changed) {
                        selection.refresh();
                    }
                }
                // The chip's own listener is called last, after any group update.
                CompoundButton.OnCheckedChangeListener listener = ChipInternals.getOnCheckedChangeListener(chip);
                if (listener != null) {
                    listener.onCheckedChanged(ignored, checked);
                }
                break;
            default:
                // Any kind other than 0 to 3 reaches this branch.
                SwitchHandler.handleChecked((SwitchHandler) this.target, ignored, checked);
                break;
        }
    }
}
