/*
 * Screen with the tag "MfaInstalled" that shows a lazily built content view and a primary Done
 * button. The button is created in the constructor, but neither view is attached until
 * showOverlayIfNeeded. That method adds both views, applies MfaScreenConstraints variant 0 and
 * sets the background. updateLayout later reapplies the constraints as variant 1.
 */
package app.connect.send;

import android.content.Context;
import android.view.ViewGroup;

import app.nav.BaseScreenController;
import app.nav.ClickDispatch;
import app.ui3.ButtonVariant;
import app.ui3.ConstraintAnchorTarget;
import app.ui4.ContentView;

import factory.LazyViewFactory;

import localization.Strings;

import theme.ColorRole;
import theme.ThemeColors;

public final class MfaInstalledScreen extends BaseScreenController {
    public final ConstraintAnchorTarget doneButton;
    public final kotlin.Lazy content$delegate;
    public final String screenName;

    public MfaInstalledScreen(Context context) {
        super(context);
        this.screenName = "MfaInstalled";
        LazyViewFactory contentFactory = new LazyViewFactory(13, context, this);
        // The content view is built on the first getValue, which is the call in
        // showOverlayIfNeeded.
        this.content$delegate = kotlin.LazyKt.lazy(contentFactory);
        ConstraintAnchorTarget button = new ConstraintAnchorTarget(context, ButtonVariant.Primary);
        button.setText(Strings.get("Done"));
        button.setOnClickListener(new ClickDispatch(10, this));
        // Starts fully transparent, so the button is invisible until its alpha is raised
        // elsewhere.
        button.setAlpha(0.0f);
        this.doneButton = button;
    }

    @Override
    public final String getTag() {
        // getTag and getScreenName both return the same "MfaInstalled" string.
        return this.screenName;
    }

    @Override
    public final void onUpdate() {
        this.getContainer().setBackgroundColor(ThemeColors.color(ColorRole.Background));
    }

    @Override
    public String getScreenName() {
        return this.screenName;
    }

    @Override
    public final void showOverlayIfNeeded() {
        super.showOverlayIfNeeded();
        this.getContainer().addView(((ContentView)this.content$delegate.getValue()));
        // Width 0 lets the start and end margins from MfaScreenConstraints set the button's width.
        this.getContainer().addView(this.doneButton, new ViewGroup.LayoutParams(0, -2));
        this.getContainer().setConstraints(new MfaScreenConstraints(this, 0));
        // Runs after both views are attached; it paints the container with the Background color.
        this.onUpdate();
    }

    @Override
    public final boolean shouldAnimate() {
        return false;
    }

    @Override
    public final void updateLayout() {
        super.updateLayout();
        // Variant 1 repeats the variant 0 rules but leaves out the horizontal centering of the
        // content.
        this.getContainer().setConstraints(new MfaScreenConstraints(this, 1));
    }
}
