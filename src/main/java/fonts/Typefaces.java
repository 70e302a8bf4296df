/*
 * Turns font files that a font provider returned into one Typeface: each PopupShape is copied
 * field by field into a FontsContractCompat.FontInfo, and TypefaceCompat builds the typeface from
 * the whole array.
 */
package fonts;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontsContractCompat;

import shapes.PopupShape;

/** Builds typefaces from font files that a font provider returned. */
public final class Typefaces {
    public static final Typefaces impl = new Typefaces();

    public Typeface create(Context context, PopupShape[] fonts, int style) {
        FontsContractCompat.FontInfo[] infos = new FontsContractCompat.FontInfo[fonts.length];
        for (int i = 0; i < fonts.length; i++) {
            PopupShape font = fonts[i];
            infos[i] = new FontsContractCompat.FontInfo(font.uri, font.ttcIndex, font.weight, font.italic, font.resultCode);
        }
        // No cancellation signal is passed, and style is the Typeface style wanted.
        return TypefaceCompat.createFromFontInfo(context, null, infos, style);
    }
}
