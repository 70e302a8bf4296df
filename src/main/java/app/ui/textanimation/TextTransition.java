/*
 * Base class for text-change animations on an AnimatedTextView. It keeps the old and new text, the
 * width of every character in each, measured with paints styled like the view, and progress values
 * for subclasses to animate. attach must run first, because it sets the view and creates the two
 * paints that setText and measureCharWidths use. attach also registers a global-layout listener
 * that calls onLayoutChanged. setText moves the current text into previousText, measures again and
 * calls the subclass hooks onTextChanged and onLayoutChanged, and startAnimation unless the change
 * is instant.
 */
package app.ui.textanimation;

import android.graphics.Paint;
import android.text.TextPaint;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

// 文本过渡动画的抽象基类
// 管理关联视图、文本测量和过渡进度
public abstract class TextTransition {

    public AnimatedTextView view;
    public CharSequence text;          // 目标文本
    public CharSequence previousText;  // 前一文本

    // 进度控制
    public float progress = 0f;
    public float targetProgress = 0f;

    // 字符测量（以包含字距调整和缩放）
    public final ArrayList<Float> currentWidths = new ArrayList<>();
    public final ArrayList<Float> previousWidths = new ArrayList<>();

    // 用于绘制的画笔
    public TextPaint currentPaint;
    public TextPaint previousPaint;

    public float scale;

    // 绑定到 AnimatedTextView（安装监听器）
    public void attach(final AnimatedTextView animatedTextView) {
        view = animatedTextView;
        // Starting from empty previous text means the first measurement fills only currentWidths.
        previousText = "";
        text = animatedTextView.getText();
        targetProgress = 1f;
        currentPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // The copy starts the same as currentPaint; measureCharWidths restyles both paints from
        // the view before each measurement.
        previousPaint = new TextPaint(currentPaint);
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        onLayoutChanged();
                    }
                }
        );
        measureCharWidths();
    }

    // 设置新文本并开始动画
    public void setText(CharSequence t, boolean instantly) {
        CharSequence text = t;
        if (text == null) {
            text = "";
        }
        view.setText(text);
        // Must run before the assignment below, or the old text would be lost and previousText
        // would equal the new text.
        previousText = this.text;
        this.text = text;
        measureCharWidths();
        onTextChanged();
        onLayoutChanged();
        if (!instantly) {
            startAnimation();
            // Set after startAnimation so the target is 1 whatever the subclass does in that hook;
            // invalidate then makes the view redraw.
            targetProgress = 1f;
            view.invalidate();
        }
    }

    // 配置画笔参数
    public final void applyPaintStyle(TextPaint textPaint) {
        textPaint.setTextSize(view.getTextSize());
        textPaint.setColor(view.getCurrentTextColor());
        textPaint.setTypeface(view.getTypeface());
        textPaint.setTextScaleX(view.getTextScaleX());
        textPaint.setLetterSpacing(view.getLetterSpacing());
    }

    // 测量每个字符的宽度
    public final void measureCharWidths() {
        applyPaintStyle(currentPaint);
        applyPaintStyle(previousPaint);
        currentWidths.clear();
        previousWidths.clear();
        if (text != null && text.length() > 0) {
            int l = text.length();
            float[] widths = new float[l];
            // getTextWidths writes one advance per character, so "ab" adds two entries and the
            // list indexes line up with the text's character indexes.
            currentPaint.getTextWidths(text.toString(), widths);
            for (int i = 0; i < l; i++) {
                currentWidths.add(widths[i]);
            }
        }
        if (previousText != null && previousText.length() > 0) {
            int l2 = previousText.length();
            float[] widths2 = new float[l2];
            previousPaint.getTextWidths(previousText.toString(), widths2);
            for (int i2 = 0; i2 < l2; i2++) {
                previousWidths.add(widths2[i2]);
            }
        }
    }

    // 子类实现的方法
    public abstract void onLayoutChanged();
    public abstract void startAnimation();
    public abstract void onTextChanged();
}
