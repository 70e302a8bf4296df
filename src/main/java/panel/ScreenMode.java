package panel;

/** The home layout's arrangement: the phone layout, or side by side on a wide screen. */
public enum ScreenMode {
    Default,
    WideScreen
}
