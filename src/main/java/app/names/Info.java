package app.names;

/** The name of an annotation argument or enum entry. */
public final class Info {
    public final String name;

    public Info(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Info && ((Info) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
