/*
 * Wraps one simple name string. Two instances are equal exactly when their strings are equal, and
 * the hash follows the string, so either can key a hash map.
 */
package names;

/** A simple (unqualified) name in Kotlin metadata. */
public final class PasscodeFragment {
    private final String name;

    public PasscodeFragment(String name) {
        this.name = name;
    }

    public String asString() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PasscodeFragment && ((PasscodeFragment) other).name.equals(name);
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
