/*
 * Builds an About screen showing the app's name and installed version. The constructor reads the
 * name from resources and uses it both as the title and in a large centred label. It reads the
 * version from the package manager and stacks both labels in a vertical column inside a scroll
 * view. setupViews attaches the scroll view to the screen's container and shows the navigation
 * bar. updateLayout then pads the text down past that bar.
 */
package screen;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tonorganizationae.wallet.R;

import app.nav.BaseScreenController;

/**
 * The "About" screen that the intro's link opens: the app's name and its installed version,
 * laid out in a scroll view over the screen's container.
 */
public final class ScreenController extends BaseScreenController {
    public final ScrollView scrollView;
    public final TextView nameView;
    public final TextView versionView;

    public ScreenController(Context context) {
        super(context);
        String appName = context.getString(R.string.app_name);
        setTitle(appName);
        this.nameView = new TextView(context);
        this.nameView.setText(appName);
        this.nameView.setTextSize(24.0f);
        this.nameView.setGravity(Gravity.CENTER_HORIZONTAL);
        this.versionView = new TextView(context);
        // A missing version becomes an empty line, not an error.
        this.versionView.setText(versionName(context));
        this.versionView.setTextSize(15.0f);
        this.versionView.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(this.nameView, new LinearLayout.LayoutParams(-1, -2));
        column.addView(this.versionView, new LinearLayout.LayoutParams(-1, -2));
        this.scrollView = new ScrollView(context);
        // The column wraps its content in height, so it only scrolls when the text is taller than
        // the screen.
        this.scrollView.addView(column, new ViewGroup.LayoutParams(-1, -2));
    }

    /**
     * Returns the installed package's versionName. It falls back to an empty string both when
     * versionName is null and when the package lookup throws NameNotFoundException.
     */
    private static String versionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName != null ? info.versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Override
    public String getScreenName() {
        return "About";
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // The scroll view is created in the constructor but only placed in the container here,
        // filling it in both directions.
        getContainer().addView(this.scrollView, new ViewGroup.LayoutParams(-1, -1));
        showNavBar(64);
    }

    @Override
    public void updateLayout() {
        super.updateLayout();
        // The text starts below the navigation bar.
        this.scrollView.setPadding(0, getNavBar() != null ? getNavBar().getCalculatedMinHeight() : 0, 0, 0);
    }
}
