package app.nav;

import android.view.View;

/**
 * The click on a screen's Done button: it closes the navigation the screen was presented in.
 * kind tells its users apart.
 */
public final class ClickDispatch implements View.OnClickListener {
    public final int kind;
    public final BaseScreenController screen;

    public ClickDispatch(int kind, BaseScreenController screen) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        NavigationController navigation = screen.getWindow();
        if (navigation != null) {
            navigation.dismiss(true);
        }
    }
}
