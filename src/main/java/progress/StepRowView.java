/*
 * Shows one step as a row: a StepIconView, a title, and a secondary line placed under a Barrier at
 * the lower edge of the icon and the title. setState forwards the state to the icon. setSubtitle
 * and setError both write the same secondary line, and a change to it animates the row's height
 * and fades the line in or out.
 */
package progress;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Barrier;

import app.ui.transfer.ConstraintSetter;
import app.ui3.BaseView;
import app.ui3.ThemedConstraintLayout;

import theme.ColorResolver;
import theme.ColorRole;

import app.core.ViewExtensionsKt;

import text.ArgEncoder;

public final class StepRowView extends ThemedConstraintLayout {
    public final StepIconView stepView;
    public final BaseView titleView;
    public final Barrier barrier;
    public final BaseView subtitleView;

    public StepState state;

    public StepRowView(Context context, String text) {
        super(context);
        stepView = new StepIconView(context);

        titleView = new BaseView(context) {{
            setTextStyle(14, null);
            setText(text);
            setTextColor(ColorRole.PrimaryText);
        }};

        barrier = new Barrier(context) {{
            setId(View.generateViewId());
            setType(Barrier.BOTTOM);
        }};

        subtitleView = ArgEncoder.createTextView(context, 14, null);
        subtitleView.setTextColor(ColorResolver.resolve(ColorRole.SecondaryText));
        subtitleView.setGravity(Gravity.START);
        // The line starts fully transparent, so it shows only after setSecondaryLine fades it in.
        subtitleView.setAlpha(0F);
        state = StepState.WAITING;
    }

    @Override
    public void onInitialize() {
        addView(stepView);
        // Width 0 lets the constraints size the title.
        addView(titleView, new ViewGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(barrier);
        addView(subtitleView, new ViewGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT));
        barrier.setReferencedIds(new int[] {stepView.getId(), titleView.getId()});

        setConstraints(new ConstraintSetter(10, this));
    }

    public StepState getState() {
        return state;
    }

    public void setState(StepState value) {
        if (state != value)  {
            state = value;
            stepView.setState(value);
            // Any state other than ERROR clears the secondary line, and that also removes a
            // subtitle set earlier.
            if (value != StepState.ERROR) setError(null);
        }
    }

    public void setSubtitle(CharSequence value) {
        setSecondaryLine(value);
    }

    public void setError(CharSequence value) {
        setSecondaryLine(value);
    }

    private void setSecondaryLine(CharSequence value) {
        CharSequence current = subtitleView.getText();
        // Null and empty count as the same text, so clearing an already empty line does nothing.
        if (!(current != null ? current : "").equals(value != null ? value : "")) {
            int currentHeight = stepView.getHeight();
            int minHeight = titleView.getHeight() + 5;
            // The base height is the larger of the icon height and the title height plus 5. For
            // example, an icon of 72 and a title of 40 give 72.
            if (currentHeight < minHeight) currentHeight = minHeight;

            subtitleView.setText(value);
            if (value != null && value.length() != 0) {
                // A height spec of 0 is UNSPECIFIED, so the subtitle takes its natural height at
                // the title's width.
                subtitleView.measure(MeasureSpec.makeMeasureSpec(titleView.getWidth(), MeasureSpec.EXACTLY), 0);
            }
            if (value != null && value.length() != 0) {
                // With a base of 72 and a measured subtitle of 50, the row animates to 118.
                ViewExtensionsKt.animateHeight(this, subtitleView.getMeasuredHeight() + currentHeight - 4);
                ViewExtensionsKt.fadeIn(subtitleView, 300L, null);
            } else {
                ViewExtensionsKt.animateHeight(this, currentHeight);
                ViewExtensionsKt.fadeOut(subtitleView, 300L, 0f, null);
            }
        }
    }

}
