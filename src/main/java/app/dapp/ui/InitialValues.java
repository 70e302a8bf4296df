/*
 * Immutable holder of five optional strings (address, amount, binary, comment, init) with
 * field-by-field equality, a matching hash and a readable dump. The bitmask constructor fills a
 * subset of the fields and delegates to the full constructor, so both constructors end in the same
 * assignments.
 */
package app.dapp.ui;

import app.camera.LogFormatter;
import kotlin.jvm.internal.Intrinsics;

public final class InitialValues {
    public final String address;
    public final String amount;
    public final String binary;
    public final String comment;
    public final String init;

    /**
     * Bit 2 of mask drops amount and bit 8 drops comment, while binary and init are always null
     * here. For example, mask 10 keeps only address, and mask 0 keeps address, amount and comment.
     */
    public InitialValues(int mask, String address, String amount, String comment) {
        this(address, (mask & 2) != 0 ? null : amount, null, (mask & 8) != 0 ? null : comment, null);
    }

    public InitialValues(String address, String amount, String binary, String comment, String init) {
        this.address = address;
        this.amount = amount;
        this.binary = binary;
        this.comment = comment;
        this.init = init;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof InitialValues)) {
            return false;
        }
        InitialValues other = (InitialValues) object;
        if (!Intrinsics.areEqual(this.address, other.address)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.amount, other.amount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.binary, other.binary)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.comment, other.comment)) {
            return false;
        }
        return Intrinsics.areEqual(this.init, other.init);
    }

    @Override
    public final int hashCode() {
        // Folds the five field hashes with multiplier 31 and counts null as 0, so it agrees with
        // equals; an instance with every field null hashes to 0.
        String value = this.address;
        int addressHash = value == null ? 0 : value.hashCode();
        value = this.amount;
        int amountHash = value == null ? 0 : value.hashCode();
        value = this.binary;
        int binaryHash = value == null ? 0 : value.hashCode();
        String tail = this.comment;
        int commentHash = tail == null ? 0 : tail.hashCode();
        tail = this.init;
        return (((addressHash * 31 + amountHash) * 31 + binaryHash) * 31 + commentHash) * 31 + (tail == null ? 0 : tail.hashCode());
    }

    @Override
    public final String toString() {
        String prefix = "InitialValues(address=";
        String address = this.address;
        String amount = this.amount;
        String binary = this.binary;
        String comment = this.comment;
        String init = this.init;
        // The init value and the closing parenthesis go to LogFormatter.appendAndToString along
        // with the partly built text.
        return LogFormatter.appendAndToString(new StringBuilder(prefix).append(address).append(", amount=").append(amount).append(", binary=").append(binary).append(", comment=").append(comment).append(", init="), init, ')');
    }
}
