/*
 * Lazily builds the two child views of one theme option. Kind 0 returns an image view showing the
 * preview drawable for the option's identifier, and any other kind returns a text label with the
 * localized theme name. ThemeOptionView wraps one instance of each kind in a LazyHolder, so each
 * view is created on first access from the context and option stored here. Both branches read the
 * option's identifier when they run, so the identifier must already be set by then.
 */
package app.theme;

import android.content.Context;
import android.widget.ImageView;

import com.tonorganizationae.wallet.R;

import app.core.ResourceDrawables;
import app.ui3.BaseView;
import app.ui3.PlaceholderImageView;

import app.wallet.ui2.FontWeight;

import functions.Action;

import localization.Strings;

public final class ThemeOptionFactory implements Action {
    // 0 builds the preview image, otherwise the name label
    public final int kind;
    public final Context context;
    /**
     * Option whose identifier selects the drawable and the label text.
     */
    public final ThemeOptionView option;

    public ThemeOptionFactory(Context context, ThemeOptionView themeOptionView, int i) {
        this.kind = i;
        this.context = context;
        this.option = themeOptionView;
    }

    @Override // functions.Action
    public final Object invoke() {
        int i;
        String str;
        switch (this.kind) {
            case 0:
                PlaceholderImageView placeholderImageView = new PlaceholderImageView(this.context, 0, 30);
                ThemeOptionView themeOptionView = this.option;
                String identifier = themeOptionView.getIdentifier();
                // The hash comparison only narrows the candidates; the equals call makes the
                // actual match, so another string with a colliding hash still ends in the throw.
                int hashCode = identifier.hashCode();
                if (hashCode != -887328209) {
                    if (hashCode != 3075958) {
                        if (hashCode == 102970646 && identifier.equals("light")) {
                            i = R.drawable.img_theme_light;
                        } else {
                            // Only "system", "dark" and "light" have previews; any other
                            // identifier throws an Error when the image is first requested.
                            throw new Error();
                        }
                    } else if (identifier.equals("dark")) {
                        i = R.drawable.img_theme_dark;
                    } else {
                        throw new Error();
                    }
                } else if (identifier.equals("system")) {
                    i = R.drawable.img_theme_system;
                } else {
                    throw new Error();
                }
                // Drawable is loaded through ResourceDrawables with this factory's context.
                placeholderImageView.setImageDrawable(ResourceDrawables.getDrawable(this.context, i));
                // FIT_XY stretches the drawable to fill the view's area inside its padding,
                // ignoring the drawable's aspect ratio.
                placeholderImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                return placeholderImageView;
            default:
                Context context = this.context;
                ThemeOptionView themeOptionView2 = this.option;
                BaseView baseView = new BaseView(context);
                // Label text is 14 at medium weight; its colour is set later by
                // ThemeOptionView.applyTheme.
                baseView.setTextStyle(14.0f, FontWeight.Medium);
                String identifier2 = themeOptionView2.getIdentifier();
                int hashCode2 = identifier2.hashCode();
                // Unlike the image branch, an unknown identifier does not throw here: str stays
                // empty and the label shows no text.
                if (hashCode2 != -887328209) {
                    switch (hashCode2) {
                        case 3075958:
                            if (!identifier2.equals("dark")) {
                                str = "";
                                break;
                            } else {
                                Object obj = Strings.INSTANCE;
                                // Each known identifier maps to its own localization key: "dark"
                                // to "Dark", "light" to "Light", "system" to "System".
                                str = Strings.localize("Dark");
                                break;
                            }
                        case 102970646:
                            if (identifier2.equals("light")) {
                                Object obj2 = Strings.INSTANCE;
                                str = Strings.localize("Light");
                                break;
                            }
                            str = "";
                            break;
                        default:
                            str = "";
                            break;
                    }
                } else {
                    // The "system" match sets the text and returns early, with the same result as
                    // the shared setText at the end.
                    if (identifier2.equals("system")) {
                        Object obj3 = Strings.INSTANCE;
                        str = Strings.localize("System");
                        baseView.setText(str);
                        return baseView;
                    }
                    str = "";
                }
                baseView.setText(str);
                return baseView;
        }
    }
}
