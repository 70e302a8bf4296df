package app.names;

/** The class that an annotation or enum value refers to. */
public final class SourceInfo {
    public final String className;

    public SourceInfo(String className) {
        this.className = className;
    }

    @Override
    public String toString() {
        return className;
    }
}
