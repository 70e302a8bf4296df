package accountpopup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ScrollView;

import app.ui3.AnimationView;
import app.ui3.BaseView;
import app.wallet.ui2.FontWeight;
import kotlin.jvm.functions.Function0;
import localization.Strings;

/**
 * Builds one view of the add-account and import screens, picked by kind: 10 a spacer, 19 the
 * scroll view of the import form, 20 a section title, 27 the header's animation view, 28 the screen title and
 * 29 its subtitle.
 */
public final class ViewFactory implements Function0 {
    public final Context context;
    public final int kind;

    public ViewFactory(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 19: {
                ScrollView scrollView = new ScrollView(context);
                scrollView.setId(View.generateViewId());
                scrollView.setClipToPadding(false);
                scrollView.setFillViewport(true);
                return scrollView;
            }
            case 20: {
                BaseView title = new BaseView(context);
                title.setId(View.generateViewId());
                title.setTextStyle(14.0f, FontWeight.Medium);
                return title;
            }
            case 28: {
                BaseView title = new BaseView(context);
                title.setId(View.generateViewId());
                title.setTextStyle(28.0f, FontWeight.Bold);
                title.setGravity(Gravity.CENTER);
                title.setText(Strings.localize("Enter Secret Words"));
                return title;
            }
            case 29: {
                BaseView subtitle = new BaseView(context);
                subtitle.setId(View.generateViewId());
                subtitle.setTextStyle(17.0f, FontWeight.Regular);
                subtitle.setGravity(Gravity.CENTER);
                subtitle.setText(Strings.localize("$import_words_description"));
                return subtitle;
            }
            case 27:
                // The header's animation view (the import screen lays it out as a 104 dp square).
                return new AnimationView(context);
            default: {
                // 10: a plain view that only takes up its space.
                View view = new View(context);
                view.setId(View.generateViewId());
                return view;
            }
        }
    }
}
