package app.ui.notice;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import app.core.DensityUtils;
import app.mnemonic.WordList;
import app.ui3.DomainInputView;
import functions.ActionCallback;
import theme.ColorResolver;
import theme.ColorRole;

/**
 * The bar under the word fields of the import screen: it offers the list words that start with
 * what the focused field holds, and hands the tapped word to onWordSelected. Hidden while no
 * field is focused.
 */
public final class NoticeView extends LinearLayout {
    private static final int MAX_SUGGESTIONS = 3;

    public final ActionCallback onWordSelected;

    public NoticeView(Context context, ActionCallback onWordSelected) {
        super(context);
        this.onWordSelected = onWordSelected;
        setId(View.generateViewId());
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
    }

    /** Shows the suggestions for field, or hides the bar when field is null. */
    public final void show(DomainInputView field) {
        removeAllViews();
        if (field == null) {
            setVisibility(GONE);
            return;
        }
        String prefix = String.valueOf(field.getTextField().getText()).trim().toLowerCase(Locale.ROOT);
        int count = 0;
        if (prefix.length() > 0) {
            for (String word : WordList.words) {
                if (count == MAX_SUGGESTIONS) {
                    break;
                }
                if (word.startsWith(prefix)) {
                    addView(createWordView(word), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
                    count++;
                }
            }
        }
        setVisibility(count > 0 ? VISIBLE : GONE);
    }

    /** Keeps the bar in step with the focused field. */
    public final void ensureVisible(DomainInputView field) {
        show(field);
    }

    private TextView createWordView(final String word) {
        TextView view = new TextView(getContext());
        view.setText(word);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16.0f);
        view.setTextColor(ColorResolver.resolve(ColorRole.PrimaryText));
        view.setPadding(DensityUtils.dpToPx(8), 0, DensityUtils.dpToPx(8), 0);
        view.setOnClickListener(v -> onWordSelected.invoke(word));
        return view;
    }
}
