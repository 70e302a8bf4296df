/*
 * Text view base whose animation is driven from outside through a progress value and reports to a
 * listener.
 */
package app.ui.textanimation;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

// 抽象基类：文本动画视图的外观
public abstract class AnimatedTextView extends AppCompatTextView {

    public AnimatedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setProgress(float progress);
    public abstract void setAnimationListener(AnimationListener listener);
}
