/*
 * Draws a round avatar for an AccountMfa user: a two-color vertical gradient oval with text in the
 * middle taken from TextFormatUtils.firstGrapheme on the trimmed name, upper-cased. The
 * constructor fixes both the text and the gradient, picking one of seven palette pairs from the
 * user's id, username or name. onDraw only scales the text to the current size.
 */
package app.ui4;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.View;

import app.torrerel.air.walletcore.models.AccountMfa;

import kotlin.text.StringsKt;
import text.PasscodeUtils;
import app.display.TextFormatUtils;

import java.util.Locale;

public final class InitialsAvatarView extends View {
    public static final int[][] GRADIENT_PALETTE = {{-31650, -2862522}, {-83109, -622282}, {-4811527, -9674273},
            {-6631068, -12142013}, {-11276842, -14104137}, {-10761245, -12547377}, {-30036, -2534028}};
    public final RectF bounds;
    public final int[] colors;
    public final Paint fillPaint;
    public final String initials;
    public final Paint textPaint;

    public InitialsAvatarView(Context context, AccountMfa.User user) {
        super(context);
        long paletteIndex;
        // Upper-casing uses Locale.ROOT so the result does not depend on the device language.
        String firstGrapheme = TextFormatUtils.firstGrapheme(PasscodeUtils.trim(user.getName()).toString());
        Locale locale = Locale.ROOT;
        String upperCase = firstGrapheme.toUpperCase(locale);
        this.initials = upperCase;
        // The palette key is the id, else the username, else the name
        String key = user.getId();
        if (key == null) {
            key = "";
        }
        if (key.length() <= 0) {
            key = null;
        }
        if (key == null) {
            key = user.getUsername();
            if (key == null) {
                key = "";
            }
            if (!(key.length() > 0)) {
                key = null;
            }
            if (key == null) {
                key = user.getName();
            }
        }
        // A numeric key picks by absolute value, e.g. "-15" gives 15 % 7 = 1; any other key picks
        // by its character sum, e.g. "ab" gives 97 + 98 = 195 and 195 % 7 = 6.
        Number number = StringsKt.toLongOrNull(key);
        if (number != null) {
            paletteIndex = Math.abs(number.longValue()) % 7;
        } else {
            int i = 0;
            for (int i2 = 0; i2 < key.length(); i2++) {
                i += key.charAt(i2);
            }
            paletteIndex = i % 7;
        }
        this.colors = GRADIENT_PALETTE[(int) paletteIndex];
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        this.fillPaint = paint;
        Paint paint2 = new Paint(1);
        paint2.setColor(-1);
        paint2.setTextAlign(Paint.Align.CENTER);
        paint2.setTypeface(Typeface.create("sans-serif-medium", 1));
        this.textPaint = paint2;
        this.bounds = new RectF();
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        // Nothing is drawn before the view has a non-zero size, which avoids a zero-height
        // gradient.
        if (width <= 0.0f || height <= 0.0f) {
            return;
        }
        RectF rectF = this.bounds;
        rectF.set(0.0f, 0.0f, width, height);
        int[] gradient = this.colors;
        LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, height, gradient[0], gradient[1], Shader.TileMode.CLAMP);
        Paint paint = this.fillPaint;
        paint.setShader(linearGradient);
        canvas.drawOval(rectF, paint);
        String text = this.initials;
        // An empty name yields no text, leaving a plain gradient circle.
        if (text.length() == 0) {
            return;
        }
        Paint paint2 = this.textPaint;
        // Text size follows the width, e.g. 44 px on a 100 px view.
        paint2.setTextSize(width * 0.44f);
        float descent = paint2.descent();
        // The baseline is shifted by half of ascent plus descent to centre the glyphs vertically;
        // with ascent -20 and descent 5 it sits 7.5 px below the middle.
        canvas.drawText(text, width / 2.0f, (height / 2.0f) - ((paint2.ascent() + descent) / 2.0f), paint2);
    }
}
