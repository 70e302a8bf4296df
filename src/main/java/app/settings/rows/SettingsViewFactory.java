/*
 * Creates one view per call, chosen by an int given at construction. Every call builds a new
 * instance, so a caller that needs one shared view has to keep the result itself. The selectors
 * cover the theme picker, the palette with the current account preselected, and many labels,
 * avatars, account icons, a separator, an address view, a masked label, a header and an animated
 * single-line title. Each of these is set up only through text size, weight, colour role, line and
 * ellipsis settings. Any selector without its own case, including negative values, returns the
 * same size-14 label as selector 3.
 */
package app.settings.rows;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import activity.AccountRegistry;

import app.torrerel.air.walletcore.models.MAccount;

import v5.HeaderCell;

import theme.ColorRole;

import app.ui4.AccountIconView;
import rows.SeparatorView;
import app.ui4.ViewItem;

import app.chain.view.AvatarView;
import app.chain.view.ColorModel;
import app.chain.view.RadiusModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import text.ArgEncoder;

import mask.MaskConfig;
import mask.MaskedView;

import app.palette.PaletteView;

import app.textanim.AnimatedCharText;

import app.theme.ThemePickerView;

import app.wallet.ui2.FontLoader;
import app.wallet.ui2.FontWeight;

import app.core.DensityUtils;
import app.core.ViewUtils;

import app.ui3.AccountAddressView;
import widgets.AnimatedTextView;
import app.ui3.BaseView;

public final class SettingsViewFactory implements Function0 {
    // Selects which view this factory builds.
    public final int switching_field;
    public final Context context;

    public SettingsViewFactory(
            Context context, int switching_field) {
        this.switching_field = switching_field;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                return new ThemePickerView(this.context);
            case 1:
                PaletteView palette = new PaletteView(this.context);
                // The palette marks the current account's id as selected, or null when no account
                // is current. updateSelection is called only after that, so it sees the id.
                MAccount account = AccountRegistry.current;
                palette.selectedNftId = account != null ? account.accountId : null;
                palette.updateSelection();
                return palette;
            case 2:
                BaseView label = new BaseView(this.context);
                // Selectors 2, 4 and 28 build identical labels: FontLoader.sp(16) text in medium
                // weight and no other setup.
                label.setTextStyle(FontLoader.sp(16.0F), FontWeight.Medium);
                return label;
            case 3:
                return ArgEncoder.newLabel(this.context, 14.0F, null);
            case 4:
                label = new BaseView(this.context);
                label.setTextStyle(FontLoader.sp(16.0F), FontWeight.Medium);
                return label;
            case 5:
                label = new BaseView(this.context);
                // Text alignment 4 is View.TEXT_ALIGNMENT_CENTER.
                label.setTextAlignment(4);
                label.setTextStyle(14.0F, null);
                ViewUtils.setMargins(label, 16, 1, 16, 8);
                return label;
            case 6:
                // Selectors 6 and 25 differ only in the size given to ViewItem: dp(16) here and
                // dp(10) there.
                return new AccountIconView(this.context, new ViewItem(DensityUtils.dp(16.0F)));
            case 7:
                label = new BaseView(this.context);
                label.setTextStyle(FontLoader.sp(16.0F), FontWeight.Medium);
                label.setTextColor(ColorRole.PrimaryText);
                label.setHighlightColor(theme.ColorResolver.resolve(ColorRole.Tint));
                // This is a marquee label. A single line, MARQUEE ellipsis and setSelected(true)
                // together make TextView scroll text that is too long for its width, and the
                // fading edge softens the cut-off ends.
                label.setSingleLine();
                label.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                label.setSelected(true);
                label.setHorizontalFadingEdgeEnabled(true);
                label.setUseCustomEmoji(true);
                return label;
            case 8:
                return new SeparatorView(this.context);
            case 9:
                AccountAddressView addressView = new AccountAddressView(this.context);
                addressView.setTextStyle(13.0F, FontWeight.Regular);
                addressView.setTextColor(ColorRole.SecondaryText);
                addressView.setSelected(true);
                return addressView;
            case 10:
                label = new BaseView(this.context);
                label.setTextStyle(FontLoader.sp(16.0F), FontWeight.Regular);
                // Gravity 3 is Gravity.LEFT and layout direction 0 is LTR, so the text stays
                // left-aligned even in a right-to-left locale. The label is returned wrapped in a
                // MaskedView rather than on its own.
                label.setGravity(3);
                label.setLayoutDirection(0);
                return new MaskedView(label, new MaskConfig(0, 2, 8388629, 0, 0, 0, 504));
            case 11:
                // The header's title label is restyled to size 14, medium weight, after the header
                // is constructed.
                HeaderCell header = new HeaderCell(this.context, 20.0F);
                header.getTitleLabel().setTextStyle(14.0F, FontWeight.Medium);
                return header;
            case 12:
                label = ArgEncoder.newLabel(this.context, 15.0F, null);
                label.setTextColor(ColorRole.PrimaryText);
                label.setHorizontalFadingEdgeEnabled(true);
                label.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                label.setSelected(true);
                label.setUseCustomEmoji(true);
                return label;
            case 13:
                // Selectors 12 and 13 both start from a size-15 ArgEncoder label. Selector 12 adds
                // primary colour, marquee settings and custom emoji; selector 13 uses secondary
                // colour on a single line.
                label = ArgEncoder.newLabel(this.context, 15.0F, null);
                label.setTextColor(ColorRole.SecondaryText);
                label.setSingleLine();
                return label;
            case 14:
                Intrinsics.checkNotNullParameter(this.context, "context");
                AnimatedTextView animatedText = new AnimatedTextView(this.context, null, 0);
                (animatedText.textAnimator = new AnimatedCharText()).attach(animatedText);
                // By this point the AnimatedCharText has already been stored in textAnimator and
                // attached, so the line and ellipsis settings below apply to an animated view.
                animatedText.setMaxLines(1);
                animatedText.setEllipsize(TextUtils.TruncateAt.END);
                // The view gets a freshly generated id. setTextSize unit 2 is
                // TypedValue.COMPLEX_UNIT_SP, so the text is 20sp.
                animatedText.setId(View.generateViewId());
                animatedText.setTypeface(FontLoader.typeface(FontWeight.Medium));
                animatedText.setTextSize(2, 20.0F);
                return animatedText;
            case 15:
                // Avatars from selectors 15, 18 and 22 share a corner rounding of dp(6). Selector
                // 18 also gets a generated id, and selector 22 gets a transparent placeholder.
                AvatarView avatar = new AvatarView(this.context);
                avatar.setDefaultRounding(new RadiusModel(DensityUtils.dp(6.0F)));
                return avatar;
            case 16:
                // Selectors 16, 17, 19, 20, 21, 23 and 24 build single-line labels with an END
                // ellipsis. The primary-colour ones use size 16 (19 leaves the size unset) and the
                // secondary-colour ones use size 12. Among them, only 16 spaces compound drawables
                // by px(4), and only 16 and 17 enable custom emoji.
                label = new BaseView(this.context);
                label.setTextStyle(FontLoader.sp(16.0F), FontWeight.Medium);
                label.setSingleLine();
                label.setEllipsize(TextUtils.TruncateAt.END);
                label.setTextColor(ColorRole.PrimaryText);
                label.setCompoundDrawablePadding(DensityUtils.px(4));
                label.setUseCustomEmoji(true);
                return label;
            case 17:
                label = new BaseView(this.context);
                label.setTextStyle(12.0F, FontWeight.Regular);
                label.setSingleLine();
                label.setEllipsize(TextUtils.TruncateAt.END);
                label.setTextColor(ColorRole.SecondaryText);
                label.setUseCustomEmoji(true);
                return label;
            case 18:
                avatar = new AvatarView(this.context);
                avatar.setId(View.generateViewId());
                avatar.setDefaultRounding(new RadiusModel(DensityUtils.dp(6.0F)));
                return avatar;
            case 19:
                label = new BaseView(this.context);
                label.setSingleLine();
                label.setEllipsize(TextUtils.TruncateAt.END);
                label.setTextColor(ColorRole.PrimaryText);
                return label;
            case 20:
                label = new BaseView(this.context);
                label.setTextStyle(12.0F, FontWeight.Regular);
                label.setSingleLine();
                label.setEllipsize(TextUtils.TruncateAt.END);
                label.setTextColor(ColorRole.SecondaryText);
                return label;
            case 21:
                label = new BaseView(this.context);
                label.setTextStyle(FontLoader.sp(16.0F), FontWeight.Regular);
                label.setSingleLine();
                label.setEllipsize(TextUtils.TruncateAt.END);
                label.setTextColor(ColorRole.PrimaryText);
                return label;
            case 22:
                avatar = new AvatarView(this.context);
                avatar.setDefaultRounding(new RadiusModel(DensityUtils.dp(6.0F)));
                avatar.setDefaultPlaceholder(new ColorModel(ColorRole.Transparent));
                return avatar;
            case 23:
                label = new BaseView(this.context);
                label.setTextStyle(FontLoader.sp(16.0F), FontWeight.Medium);
                label.setSingleLine();
                label.setEllipsize(TextUtils.TruncateAt.END);
                label.setTextColor(ColorRole.PrimaryText);
                return label;
            case 24:
                label = new BaseView(this.context);
                label.setTextStyle(12.0F, FontWeight.Regular);
                label.setSingleLine();
                label.setEllipsize(TextUtils.TruncateAt.END);
                label.setTextColor(ColorRole.SecondaryText);
                return label;
            case 25:
                return new AccountIconView(this.context, new ViewItem(DensityUtils.dp(10.0F)));
            case 26:
                // Selectors 26 and 27 follow the same pattern but ellipsize in the MIDDLE, which
                // keeps both the start and the end of long text visible.
                label = new BaseView(this.context);
                label.setTextStyle(FontLoader.sp(16.0F), FontWeight.Medium);
                label.setSingleLine();
                label.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                label.setTextColor(ColorRole.PrimaryText);
                return label;
            case 27:
                label = new BaseView(this.context);
                label.setTextStyle(12.0F, FontWeight.Regular);
                label.setSingleLine();
                label.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                label.setTextColor(ColorRole.SecondaryText);
                return label;
            case 28:
                label = new BaseView(this.context);
                label.setTextStyle(FontLoader.sp(16.0F), FontWeight.Medium);
                return label;
            default:
                return ArgEncoder.newLabel(this.context, 14.0F, null);
        }
    }

}
