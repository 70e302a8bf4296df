/*
 * Maps an int kind to a newly built child view, so each call makes a new view and two calls for
 * the same kind give two different views. Every branch gives the view a generated id, which a
 * constraint layout needs to place it. Each branch sets only the font, line mode or fixed text its
 * kind needs, and leaves content and placement to the caller.
 */
package app.ui4;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.connect.send.AccountHeaderView;
import app.ui3.AnimationView;
import app.ui3.BaseView;
import app.wallet.ui2.FontWeight;
import kotlin.jvm.functions.Function0;
import localization.Strings;
import v5.HeaderCell;

/**
 * Builds one view per kind on demand (the screens keep them in lazies). Kinds 8-10 are the parts
 * of a SelectionRowView (its radio image, title and subtitle); kinds 17-21 those of the 2FA
 * screen (title, footer header, Telegram user card, hint, header animation).
 */
public final class ViewFactory implements Function0 {
    public final int kind;
    public final Context context;

    public ViewFactory(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Kinds not listed here, 21 as well as any other value, fall to default and get an
        // AnimationView.
        switch (this.kind) {
            case 8:
                AppCompatImageView imageView = new AppCompatImageView(this.context);
                imageView.setId(View.generateViewId());
                return imageView;
            case 9:
                BaseView titleLabel = new BaseView(this.context);
                titleLabel.setId(View.generateViewId());
                // Kinds 9 and 10 are single-line, so a long title or subtitle stays on one line
                // instead of wrapping.
                titleLabel.setSingleLine();
                titleLabel.setFont(16.0f, FontWeight.Medium);
                return titleLabel;
            case 10:
                BaseView subtitleLabel = new BaseView(this.context);
                subtitleLabel.setId(View.generateViewId());
                subtitleLabel.setSingleLine();
                subtitleLabel.setFont(14.0f, FontWeight.Regular);
                return subtitleLabel;
            case 17:
                BaseView title = new BaseView(this.context);
                title.setId(View.generateViewId());
                title.setFont(28.0f, FontWeight.Bold);
                title.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
                // Only kind 17 sets its own text, localized when the view is built; the hint of
                // kind 20 is left empty for the caller to fill.
                title.setText(Strings.localized("2FA with Telegram"));
                return title;
            case 18:
                HeaderCell headerCell = new HeaderCell(this.context);
                headerCell.setId(View.generateViewId());
                return headerCell;
            case 19:
                AccountHeaderView userCard = new AccountHeaderView(this.context);
                userCard.setId(View.generateViewId());
                return userCard;
            case 20:
                BaseView hint = new BaseView(this.context);
                hint.setId(View.generateViewId());
                hint.setFont(13.0f, FontWeight.Regular);
                return hint;
            default:
                AnimationView animationView = new AnimationView(this.context);
                animationView.setId(View.generateViewId());
                return animationView;
        }
    }
}
