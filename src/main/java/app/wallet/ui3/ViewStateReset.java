/*
 * Puts the views that AnimationBlock animates straight into their resting state, with no
 * animation. The toolbar and anchor target become fully opaque with no translation. The
 * autocomplete view becomes GONE, transparent and shifted up by offset. The subtitle is shown or
 * GONE according to visible, fully opaque and untranslated.
 */
package app.wallet.ui3;

import android.view.View;

import kotlin.Unit;

import functions.Action;

public final class ViewStateReset implements Action {
    public final float offset;
    public final boolean visible;
    public final AddressInputHost screen;

    public ViewStateReset(AddressInputHost addressInputHost, float f, boolean z) {
        this.screen = addressInputHost;
        this.offset = f;
        this.visible = z;
    }

    @Override // functions.Action
    public final Object invoke() {
        float f = 1.0f;
        View toolbar = this.screen.toolbarView();
        // 0.0f + 1.0f gives full opacity.
        toolbar.setAlpha(0.0f + 1.0f);
        float f2 = 0.0f;
        toolbar.setTranslationY(0.0f);
        View autoComplete = this.screen.autoCompleteView();
        autoComplete.setVisibility(8);
        autoComplete.setAlpha(0.0f);
        // A positive offset moves the view up, so an offset of 40 gives a translationY of -40.
        autoComplete.setTranslationY(-this.offset);
        View anchor = this.screen.anchorTarget();
        anchor.setAlpha(0.0f + 1.0f);
        anchor.setTranslationY(0.0f);
        View subtitle = this.screen.subtitleView();
        // 0 is VISIBLE and 8 is GONE.
        subtitle.setVisibility(this.visible ? 0 : 8);
        subtitle.setAlpha(f + f2);
        subtitle.setTranslationY(f2);
        return Unit.INSTANCE;
    }
}
