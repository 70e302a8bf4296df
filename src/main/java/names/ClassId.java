package names;

/** A class in Kotlin metadata: its package and its (possibly nested) class name. */
public final class ClassId {
    public final String packageName;
    public final String className;

    public ClassId(String packageName, String className) {
        this.packageName = packageName;
        this.className = className;
    }

    @Override
    public String toString() {
        return packageName.isEmpty() ? className : packageName.replace('.', '/') + "/" + className;
    }
}
