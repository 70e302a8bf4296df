package app.ui.settings;

import app.ui3.ConstraintAligner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Constraints of the settings screen, picked by kind. Kind 5 centres the header card across the
 * list's top cell once the card has moved into it (TaskRunner kind 13).
 */
public final class SettingsConstraints implements Function1 {
    public final SettingsController controller;
    public final int kind;

    public SettingsConstraints(SettingsController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        ConstraintAligner aligner = (ConstraintAligner) obj;
        if (kind != 5) {
            throw new IllegalArgumentException("Unknown settings constraints " + kind);
        }
        aligner.toCenterX(controller.getHeaderView(), 0.0f);
        return Unit.INSTANCE;
    }
}
