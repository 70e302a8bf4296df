package theme;

/**
 * The colour roles of the app's palette. Each role has one ARGB value for the light theme and one
 * for the dark theme; ThemeColors picks between them.
 */
public enum ColorRole {
    Background(0xFFFFFFFF, 0xFF242426),
    SecondaryBackground(0xFFEFEFF4, 0xFF131314),
    TrinaryBackground(0xFFF0F0F0, 0xFF1C1C1E),
    GroupedBackground(0xFFEFEFF4, 0xFF131314),
    PrimaryText(0xFF000000, 0xFFFFFFFF),
    PrimaryLightText(0xFF666666, 0xFFB0B0B0),
    PrimaryDarkText(0xFF222222, 0xFFE0E0E0),
    SecondaryText(0xFF8A8A8E, 0xFF8D8D93),
    SubtitleText(0xFF8A8A8E, 0xFF8D8D93),
    Decimals(0xFF8A8A8E, 0xFF8D8D93),
    Tint(0xFF0088CC, 0xFF3B9BFF),
    TintRipple(0x1A0088CC, 0x1A3B9BFF),
    TextOnTint(0xFFFFFFFF, 0xFFFFFFFF),
    BackgroundRipple(0x0F000000, 0x14FFFFFF),
    Separator(0x1A3C3C43, 0x29FFFFFF),
    Red(0xFFFF3B30, 0xFFFF453A),
    Green(0xFF34C759, 0xFF30D158),
    Orange(0xFFFF9500, 0xFFFF9F0A),
    Error(0xFFFF3B30, 0xFFFF453A),
    White(0xFFFFFFFF, 0xFFFFFFFF),
    Transparent(0x00000000, 0x00000000),
    SearchFieldBackground(0x1F767680, 0x3D767680),
    PopupWindow(0xFFFFFFFF, 0xFF2C2C2E),
    PopupSeparator(0x1A000000, 0x1AFFFFFF),
    PopupSpotShadow(0x1A000000, 0x66000000),
    PopupAmbientShadow(0x0D000000, 0x33000000),
    ThumbBackground(0xFFFFFFFF, 0xFF636366),
    // The comment bubbles hold white text (TransactionCell.updateComment): fills dark enough for it in both themes.
    OutgoingComment(0xFF0088CC, 0xFF1F3A5C),
    IncomingComment(0xFF8A8A8E, 0xFF2C2C2E);

    public final int light;
    public final int dark;

    ColorRole(int light, int dark) {
        this.light = light;
        this.dark = dark;
    }

    public int color(boolean isDark) {
        return isDark ? this.dark : this.light;
    }
}
