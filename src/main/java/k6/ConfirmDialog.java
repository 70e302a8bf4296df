/*
 * Builds a sheet screen in two phases. The constructors only create the title label, an empty
 * header frame, a lazily made empty-state view and a scroll view holding a vertical list of rows.
 * Nothing is attached until showOverlayIfNeeded, which fills the rows, adds the views to the
 * container, applies the constraints and calls onUpdate to colour them. The callbacks are public
 * fields read only when a tap happens, so they can be set at any time before then. Every tap path
 * ends in close.
 */
package k6;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.DensityUtils;
import app.nav.BaseScreenController;
import app.ui3.BaseFrameLayout;
import app.ui3.BaseView;
import app.ui3.ThemedConstraintLayout;
import app.ui4.ContentView;
import app.wallet.ui2.FontWeight;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import functions.ActionCallback;

import localization.Strings;

import runtime.LazyHolder;

import theme.ColorRole;
import theme.ThemeColors;

import token.Token;

/**
 * A sheet with a title bar over either a list of tokens to pick from or a message to confirm.
 * Picking a token passes it to onTokenSelected (or onSelected) and closes the sheet; the confirm
 * button runs onConfirm and closes it. With readOnly the tokens are only listed. The defaults
 * mask: bit 32 leaves onTokenSelected unset, bit 64 leaves onConfirm unset (both are set after
 * construction).
 */
public final class ConfirmDialog extends BaseScreenController {
    public final String title;
    /**
     * Never null: the private constructor turns a null list into an empty one.
     */
    public final List tokens;
    public final String message;
    public final boolean allowClose;
    public final boolean readOnly;
    public ActionCallback onTokenSelected;
    public Function1 onSelected;
    public Function0 onConfirm;
    public final View navigationBar;
    public final BaseFrameLayout headerView;
    /**
     * Built on the first getValue, which happens only when the sheet has no message and no tokens.
     */
    public final LazyHolder emptyView;
    public final ScrollView listView;
    public final LinearLayout rows;

    /**
     * Token form: message stays null, so no message row or confirm button is made.
     */
    public ConfirmDialog(Context context, String title, List tokens, boolean allowClose, boolean readOnly, int defaults) {
        this(context, title, tokens, null, allowClose, readOnly);
    }

    /**
     * Message form: the token list is empty, so only the message and the confirm button are
     * listed.
     */
    public ConfirmDialog(Context context, String title, String message, boolean allowClose, boolean readOnly, int defaults) {
        this(context, title, Collections.emptyList(), message, allowClose, readOnly);
    }

    private ConfirmDialog(Context context, String title, List tokens, String message, boolean allowClose, boolean readOnly) {
        super(context);
        this.title = title;
        // Normalising the list here lets the row loop and the isEmpty check in showOverlayIfNeeded
        // run without null checks.
        this.tokens = tokens != null ? tokens : Collections.emptyList();
        this.message = message;
        this.allowClose = allowClose;
        this.readOnly = readOnly;
        BaseView titleLabel = new BaseView(context);
        titleLabel.setTextStyle(20.0f, FontWeight.Medium);
        titleLabel.setText(title);
        titleLabel.setPadding(DensityUtils.dp(20), DensityUtils.dp(16), DensityUtils.dp(20), DensityUtils.dp(8));
        this.navigationBar = titleLabel;
        this.headerView = new BaseFrameLayout(context);
        this.emptyView = new LazyHolder(() -> new ContentView(context, null, 0, Strings.localize("No tokens"), null, null, 0));
        this.listView = new ScrollView(context);
        this.listView.setId(View.generateViewId());
        this.rows = new LinearLayout(context);
        this.rows.setOrientation(LinearLayout.VERTICAL);
        // Full width (-1) and wrapped height (-2), so the rows can grow taller than the scroll
        // view and be scrolled.
        this.listView.addView(this.rows, new FrameLayout.LayoutParams(-1, -2));
    }

    public final ScrollView getListView() {
        return this.listView;
    }

    @Override
    public String getScreenName() {
        return "ConfirmDialog";
    }

    @Override
    public void showOverlayIfNeeded() {
        super.showOverlayIfNeeded();
        Context context = getContext();
        ThemedConstraintLayout container = getContainer();
        // A width of 0 means match constraints, so the title's horizontal span comes from the
        // constraint blocks below.
        container.addView(this.navigationBar, new ConstraintLayout.LayoutParams(0, -2));
        container.addView(this.headerView, new ConstraintLayout.LayoutParams(0, -2));
        // When a message and tokens are both given, the message and the confirm button come first
        // and the token rows follow them in the same scroll view.
        if (this.message != null) {
            BaseView messageLabel = new BaseView(context);
            messageLabel.setTextStyle(16.0f, null);
            messageLabel.setText(this.message);
            messageLabel.setPadding(DensityUtils.dp(20), DensityUtils.dp(8), DensityUtils.dp(20), DensityUtils.dp(8));
            this.rows.addView(messageLabel, new LinearLayout.LayoutParams(-1, -2));
            BaseView confirm = new BaseView(context);
            confirm.setTextStyle(16.0f, FontWeight.Medium);
            confirm.setText(Strings.localize("Confirm"));
            confirm.setTextColor(ThemeColors.get(ColorRole.Tint));
            int padding = DensityUtils.dp(20);
            confirm.setPadding(padding, padding, padding, padding);
            // An unset onConfirm still closes the sheet.
            confirm.setOnClickListener(v -> {
                if (this.onConfirm != null) {
                    this.onConfirm.invoke();
                }
                close();
            });
            this.rows.addView(confirm, new LinearLayout.LayoutParams(-1, -2));
        }
        // Each token row has a fixed height of 56dp.
        for (Object item : this.tokens) {
            this.rows.addView(tokenRow(context, item), new LinearLayout.LayoutParams(-1, DensityUtils.dp(56)));
        }
        // Both sizes are 0, so the list's size comes entirely from its constraints.
        ConstraintLayout.LayoutParams listParams = new ConstraintLayout.LayoutParams(0, 0);
        container.addView(this.listView, listParams);
        // With a null message and no tokens, only the "No tokens" view shows. With a message and
        // no tokens, no empty view is added.
        if (this.message == null && this.tokens.isEmpty()) {
            container.addView((ContentView) this.emptyView.getValue(), new ConstraintLayout.LayoutParams(0, -2));
        }
        // The shared sheet constraints are applied before this screen's own placement of the title
        // and the list.
        container.setConstraints(new SheetHandler(this, 0));
        // The title across the sheet's top, the list under the title (and its header), not over them.
        container.setConstraints(aligner -> {
            aligner.toTop(this.navigationBar, 0.0f);
            aligner.toCenterX(this.navigationBar, 0.0f);
            aligner.topToBottom(this.listView, this.headerView, 0.0f);
            return kotlin.Unit.INSTANCE;
        });
        // Colours the container and the title now that they are attached.
        onUpdate();
    }

    private View tokenRow(Context context, Object item) {
        BaseView row = new BaseView(context);
        row.setTextStyle(16.0f, FontWeight.Medium);
        // Items that are not Tokens show their toString text, and a Token with a null symbol shows
        // an empty row.
        String symbol = item instanceof Token ? ((Token) item).getSymbol() : String.valueOf(item);
        row.setText(symbol != null ? symbol : "");
        row.setGravity(android.view.Gravity.CENTER_VERTICAL);
        row.setPadding(DensityUtils.dp(20), 0, DensityUtils.dp(20), 0);
        row.setTextColor(ThemeColors.get(ColorRole.PrimaryText));
        // Read-only rows get no click listener, so tapping them does nothing.
        if (!this.readOnly) {
            row.setOnClickListener(v -> select(item));
        }
        return row;
    }

    /** Passes the picked token to the callbacks and closes the sheet. */
    public final void select(Object token) {
        // When both callbacks are set, both run with the same token, onTokenSelected first.
        if (this.onTokenSelected != null) {
            this.onTokenSelected.invoke(token);
        }
        if (this.onSelected != null) {
            this.onSelected.invoke(token);
        }
        close();
    }

    /** Closes the sheet: pops it off its navigation. */
    public final void close() {
        // A sheet that is not in a window is left as it is.
        if (getWindow() != null) {
            getWindow().pop(true, null);
        }
    }

    @Override
    public void onUpdate() {
        // Reads the current theme colours each time it runs. The cast holds because the
        // constructor always makes navigationBar a BaseView.
        getContainer().setBackgroundColor(ThemeColors.get(ColorRole.Background));
        ((BaseView) this.navigationBar).setTextColor(ThemeColors.get(ColorRole.PrimaryText));
    }
}
