package app.wallet.listeners;

import android.widget.CompoundButton;

import app.http.client.TaggedWrapper;
import app.tokenlist.TokenVisibilityAction;

import chips.ChipDelegate;
import chips.ChipSelection;

import com.google.android.material.chip.Chip;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import toggles.SwitchHandler;

/**
 * kind fixes the type of target: 0 AttributeValue, 1 SwitchRow, 2 Function1, 3 Chip, and any other
 * value SwitchHandler. A mismatch throws ClassCastException.
 */
public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public CheckedChangeDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton ignored, boolean checked) {
        switch (this.kind) {
            case 0:
                AttributeValue owner = (AttributeValue) this.target;
                Intrinsics.checkNotNullParameter(ignored, "<unused var>");
                TokenVisibilityAction action = owner.onHideNoCostTokensChanged;
                // The action must be assigned before the switch fires, or this throws.
                if (action == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onHideNoCostTokensChanged");
                    throw null;
                }
                action.apply(checked);
                break;
            case 1:
                SwitchRow.handleCheckedChanged((SwitchRow) this.target, ignored, checked);
                break;
            case 2:
                Function1 callback = (Function1) this.target;
                Intrinsics.checkNotNullParameter(ignored, "<unused var>");
                // The boolean is boxed and passed to the callback unchanged.
                callback.invoke(checked);
                break;
            case 3:
                Chip chip = (Chip) this.target;
                ChipDelegate delegate = chip.h0;
                if (delegate != null) {
                    ChipSelection selection = (ChipSelection) ((TaggedWrapper) delegate).target;
                    boolean changed;
                    if (checked) {
                        changed = selection.select(chip);
                    } else {
                        changed = selection.deselect(chip, selection.mode);
                    }
                    // Refresh runs only when select or deselect reports a change, so repeating the
                    // same state does no extra work.
                    if (changed) {
                        selection.refresh();
                    }
                }
                // Runs after the selection update, and also when there is no delegate.
                CompoundButton.OnCheckedChangeListener listener = chip.g0;
                if (listener != null) {
                    listener.onCheckedChanged(ignored, checked);
                }
                break;
            default:
                SwitchHandler.handleChecked((SwitchHandler) this.target, ignored, checked);
                break;
        }
    }
}
