/*
 * Toggles one safety rule checkbox on click and updates the enabled state of the rules after it
 * and of the go button. Each instance carries its box and the box's index in the controller's
 * ruleViews, both given by LayoutConstraints when the content is laid out.
 */
package app.syvadex;

import android.view.View;

import java.util.ArrayList;

import collections.ListUtils2;

import app.ui3.ConstraintAligner;

import components.SafetyRuleCheckBox;

/**
 * Checking a rule unlocks the next one (or the button after the last);
 * unchecking locks every later rule and the button.
 */
public final class WordCheckListener implements View.OnClickListener {
    public final SafetyRuleCheckBox checkBox;
    public final SyvaDexController controller;
    public final int index;

    public WordCheckListener(SafetyRuleCheckBox checkBox, SyvaDexController controller, int index, ConstraintAligner aligner) {
        this.checkBox = checkBox;
        this.controller = controller;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        SyvaDexController controller = this.controller;
        ArrayList ruleViews = controller.ruleViews;
        SafetyRuleCheckBox checkBox = this.checkBox;
        checkBox.setChecked(!checkBox.checked);
        // The new state is read back from the checked field after setChecked has flipped it.
        boolean checked = checkBox.checked;
        int index = this.index;
        if (checked) {
            // With three rules, checking box 0 enables box 1, and checking box 1 enables box 2.
            // Checking box 2 finds no next box and enables the button.
            SafetyRuleCheckBox nextBox = (SafetyRuleCheckBox) ListUtils2.getOrNull(index + 1, ruleViews);
            if (nextBox != null) {
                nextBox.setBoxEnabled(true);
                return;
            }
            controller.getGoButton().setEnabled(true);
            return;
        }
        int length = controller.syvaDex.length;
        // Only the enabled state changes; later boxes keep their checked state. Unchecking box 0
        // of three disables boxes 1 and 2, and every uncheck disables the button.
        for (int i = index + 1; i < length; i++) {
            SafetyRuleCheckBox laterBox = (SafetyRuleCheckBox) ListUtils2.getOrNull(i, ruleViews);
            if (laterBox != null) {
                laterBox.setBoxEnabled(false);
            }
        }
        controller.getGoButton().setEnabled(false);
    }
}
