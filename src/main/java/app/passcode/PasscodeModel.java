package app.passcode;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.LinearLayout;

import java.util.ArrayList;

import app.core.DensityUtils;
import app.ui3.ThemedConstraintLayout;
import theme.ColorResolver;
import theme.ColorRole;

import kotlin.jvm.functions.Function1;

/**
 * The row of passcode dots: one dot per digit of the passcode length, filled for each digit
 * entered so far. A failed entry paints the dots red, a locked input takes no digits, and a
 * completed entry keeps all dots filled. Focused, it takes the digits typed on the keyboard
 * (a number pad) and hands a full entry to onEntered.
 */
public final class PasscodeModel extends LinearLayout {
    /** Whether the dots take part in the completion animation. */
    public boolean enabled = true;
    /** The dot views, in digit order. */
    public final ArrayList<ThemedConstraintLayout> items = new ArrayList<>();
    /** Gets the passcode once as many digits as its length have been typed. */
    public Function1<? super String, ?> onEntered;

    private String passcode = "";
    private int passLength;
    private boolean locked;
    private boolean failed;
    private boolean completed;

    public PasscodeModel(Context context) {
        this(context, 4);
    }

    public PasscodeModel(Context context, int passLength) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setPassLength(passLength);
    }

    public final String getPasscode() {
        return this.passcode;
    }

    public final void setPasscode(String value) {
        if (this.locked && value.length() > this.passcode.length()) {
            return;
        }
        this.passcode = value.length() > this.passLength ? value.substring(0, this.passLength) : value;
        if (this.passcode.length() < this.passLength) {
            this.completed = false;
        }
        updateDots();
    }

    public final int getPassLength() {
        return this.passLength;
    }

    public final void setPassLength(int value) {
        this.passLength = value;
        removeAllViews();
        this.items.clear();
        int size = DensityUtils.dpToPx(16);
        int gap = DensityUtils.dpToPx(12);
        for (int i = 0; i < value; i++) {
            ThemedConstraintLayout dot = new ThemedConstraintLayout(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = i == 0 ? 0 : gap;
            addView(dot, params);
            this.items.add(dot);
        }
        if (this.passcode.length() > value) {
            this.passcode = this.passcode.substring(0, value);
        }
        updateDots();
    }

    public final boolean isLocked() {
        return this.locked;
    }

    public final void setLocked(boolean value) {
        this.locked = value;
        setAlpha(value ? 0.5f : 1.0f);
    }

    public final void setFailed(boolean value) {
        this.failed = value;
        updateDots();
    }

    public final void setCompleted(boolean value) {
        this.completed = value;
        updateDots();
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
        return new BaseInputConnection(this, false);
    }

    /** A typed digit is added, the delete key takes the last one away. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            setPasscode(this.passcode.isEmpty() ? "" : this.passcode.substring(0, this.passcode.length() - 1));
            return true;
        }
        if (keyCode < KeyEvent.KEYCODE_0 || keyCode > KeyEvent.KEYCODE_9) {
            return super.onKeyDown(keyCode, event);
        }
        int length = this.passcode.length();
        setPasscode(this.passcode + (keyCode - KeyEvent.KEYCODE_0));
        if (length < this.passLength && this.passcode.length() == this.passLength && this.onEntered != null) {
            this.onEntered.invoke(this.passcode);
        }
        return true;
    }

    private void updateDots() {
        int color = ColorResolver.resolve(this.failed ? ColorRole.Red : ColorRole.PrimaryText);
        int stroke = DensityUtils.dpToPx(1);
        int filledCount = this.completed ? this.items.size() : this.passcode.length();
        for (int i = 0; i < this.items.size(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setStroke(stroke, color);
            circle.setColor(i < filledCount ? color : 0);
            this.items.get(i).setBackground(circle);
        }
    }
}
