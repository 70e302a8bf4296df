package app.assets.list;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.nft.detail.LongPressAction;
import kotlin.jvm.functions.Function0;
import labels.AccountLabelState;

/**
 * A row that shows a label state: a custom text, or nothing while the state has no text. A long
 * press on a row with a custom text runs {@link #longPressAction}.
 */
public final class AssetRowView extends FrameLayout {
    public AccountLabelState content;
    public Function0 longPressAction;
    public final TextView textLabel;

    public AssetRowView(Context context) {
        super(context);
        textLabel = new TextView(context);
        textLabel.setSingleLine(true);
        addView(textLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnLongClickListener(new LongPressAction(3, this));
    }

    public AccountLabelState getState() {
        return content;
    }

    public void setContent(AccountLabelState state) {
        content = state;
        textLabel.setText(state instanceof CustomTextUpdated ? ((CustomTextUpdated) state).updatedText : "");
    }
}
