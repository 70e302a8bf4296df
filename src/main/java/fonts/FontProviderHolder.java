package fonts;

/** The emoji configuration found for the device: the loader of its font. */
public final class FontProviderHolder {
    public final Object loader;

    public FontProviderHolder(Object loader) {
        this.loader = loader;
    }
}
