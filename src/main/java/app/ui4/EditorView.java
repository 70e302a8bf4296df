package app.ui4;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;

import app.core.DensityUtils;
import app.torrerel.air.walletcore.models.MSavedAddress;
import app.ui3.ThemeAware;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function1;

import theme.ColorRole;
import theme.ThemeColors;

/**
 * An input row: a paste-aware text field with an optional clear button at its end. The screen
 * that owns it is held weakly. The paste interceptor may take a paste (returning true), the
 * focus callback hears focus changes and onTextSelected, the callback given, hears a completed
 * address.
 */
public class EditorView extends FrameLayout implements ThemeAware {

    public final WeakReference<?> owner;
    public final StubListener suggestions;
    public final PasteAwareEditText editText;
    public final PasteAwareEditText textField;
    public final PasteAwareEditText input;
    public final AppCompatImageButton closeButton;
    public Function1 pasteInterceptor;
    public Function1 focusCallback;
    public boolean showCloseOnTextEditing;
    public Object activeChain;
    public Function1 onTextSelected;
    public MSavedAddress savedAddress;

    public EditorView(WeakReference<?> owner, StubListener suggestions, Function1 onTextChange) {
        super(contextOf(owner));
        this.owner = owner;
        this.suggestions = suggestions;
        // The screen's callback (its keyword callback: each hides the keyboard) hears a completed address, not each edit.
        this.onTextSelected = onTextChange;
        setId(View.generateViewId());
        Context context = getContext();
        PasteAwareEditText field = new PasteAwareEditText(code -> onEditorEvent((Integer) code), this, context);
        field.setBackground(null);
        // The field is made without the text field's default style (PasteAwareEditText): a finger focuses it all the same.
        field.setFocusableInTouchMode(true);
        field.setTextSize(16.0f);
        field.setPadding(DensityUtils.dp(16), DensityUtils.dp(14), DensityUtils.dp(44), DensityUtils.dp(14));
        this.editText = field;
        this.textField = field;
        this.input = field;
        addView(field, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        closeButton = new AppCompatImageButton(context);
        closeButton.setBackground(null);
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        closeButton.setVisibility(GONE);
        closeButton.setOnClickListener(v -> field.setText(""));
        LayoutParams closeParams = new LayoutParams(DensityUtils.dp(40), DensityUtils.dp(40));
        closeParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        addView(closeButton, closeParams);
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCloseButton();
            }
        });
        field.setOnFocusChangeListener((v, hasFocus) -> {
            updateCloseButton();
            if (focusCallback != null) {
                focusCallback.invoke(hasFocus);
            }
        });
        applyTheme();
    }

    private static Context contextOf(WeakReference<?> owner) {
        Object screen = owner.get();
        if (screen instanceof View view) {
            return view.getContext();
        }
        return ((app.nav.BaseScreenController) screen).getContext();
    }

    /**
     * Events from the field (see MenuItem2): a typed line break (1) ends editing; a complete
     * address pasted or typed (0, 2) is reported as the selected text.
     */
    private Object onEditorEvent(int code) {
        if (code == 1) {
            editText.clearFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        } else if (onTextSelected != null) {
            onTextSelected.invoke(getKeyword());
        }
        return kotlin.Unit.INSTANCE;
    }

    public final Function1 getPasteInterceptor() {
        return pasteInterceptor;
    }

    public final void setPasteInterceptor(Function1 pasteInterceptor) {
        this.pasteInterceptor = pasteInterceptor;
    }

    public final void setFocusCallback(Function1 focusCallback) {
        this.focusCallback = focusCallback;
    }

    /** The clear button shows only while the field has focus and text. */
    public final void setShowCloseOnTextEditing(boolean show) {
        this.showCloseOnTextEditing = show;
        updateCloseButton();
    }

    public final void setActiveChain(Object chain) {
        this.activeChain = chain;
    }

    public final void setText(CharSequence text) {
        this.savedAddress = null;
        editText.setText(text);
    }

    /** Fills the field with a saved address; the address is what the field then holds. */
    public final void setAddress(MSavedAddress address) {
        editText.setText(address.getAddress());
        this.savedAddress = address;
    }

    public final void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public final void setMaxLines(int maxLines) {
        editText.setMaxLines(maxLines);
    }

    public final void setTextFieldTopPadding(int top) {
        editText.setPadding(editText.getPaddingLeft(), top, editText.getPaddingRight(), editText.getPaddingBottom());
    }

    public final void setTextFieldBottomPadding(int bottom) {
        editText.setPadding(editText.getPaddingLeft(), editText.getPaddingTop(), editText.getPaddingRight(), bottom);
    }

    /** The address in the field: the trimmed text. */
    public final String getAddress() {
        return getKeyword();
    }

    /** The trimmed text. */
    public final String getKeyword() {
        return String.valueOf(editText.getText()).trim();
    }

    public final void removeWatcher(TextWatcher watcher) {
        editText.removeTextChangedListener(watcher);
    }

    /** Focuses the field, puts the cursor at the end and opens the keyboard. */
    public final void prepareForInput() {
        editText.requestFocus();
        Editable text = editText.getText();
        editText.setSelection(text != null ? text.length() : 0);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void updateCloseButton() {
        Editable text = editText.getText();
        boolean show = showCloseOnTextEditing && editText.hasFocus() && text != null && text.length() > 0;
        closeButton.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void applyTheme() {
        editText.setTextColor(ThemeColors.get(ColorRole.PrimaryText));
        editText.setHintTextColor(ThemeColors.get(ColorRole.SecondaryText));
        closeButton.setColorFilter(ThemeColors.get(ColorRole.SecondaryText));
    }
}
