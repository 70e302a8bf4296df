/*
 * The constructor builds the text view and its scroll view. setupViews then sets the localized
 * title and the bold-formatted body, adds the scroll view to the container and passes it to
 * bindScrollView. applyTheme sets the text color by role.
 */
package app.screens;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.core.DensityUtils;
import app.display.TextFormatUtils;
import app.nav.BaseScreenController;
import app.ui3.BaseView;
import app.ui3.TrackingScrollView;
import app.wallet.ui2.FontWeight;
import localization.Strings;
import theme.ColorRole;

/**
 * The "use the wallet responsibly" page that the intro's agreement link opens (LinkSpan kind 3):
 * a scrolling text under the page title.
 */
public final class ScreenSpec extends BaseScreenController {
    public final BaseView textView;
    public final TrackingScrollView scrollView;

    public ScreenSpec(Context context) {
        super(context);
        textView = new BaseView(context);
        textView.setTextStyle(16.0F, FontWeight.Regular);
        int padding = DensityUtils.dp(20);
        textView.setPadding(padding, padding, padding, padding);
        scrollView = new TrackingScrollView(context);
        // Width -1 matches the parent and height -2 wraps the content, so long text grows past the
        // screen and scrolls.
        scrollView.addView(textView, new FrameLayout.LayoutParams(-1, -2));
    }

    @Override
    public String getScreenName() {
        return "UseResponsibly";
    }

    @Override
    public void setupViews() {
        super.setupViews();
        setTitle(Strings.localize("Use Responsibly"));
        textView.setText(TextFormatUtils.applyBoldMarkdown(Strings.localize("$use_responsibly_description")));
        // The scroll view fills the container, because -1 by -1 is match-parent both ways.
        getContainer().addView(scrollView, new ViewGroup.LayoutParams(-1, -1));
        bindScrollView(scrollView);
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        textView.setTextColor(ColorRole.PrimaryText);
    }
}
