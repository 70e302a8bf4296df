/*
 * Value type pairing a library name with an event type. Equality and hash both use these two
 * fields, so equal instances hash alike, while toString always reports enableFirelog=true.
 */
package app.core;

import app.util.DisposalMapper;

public final class MLKitLoggingOptions {
    public final String libraryName;
    public final int firelogEventType;

    public MLKitLoggingOptions(int firelogEventType, String libraryName) {
        this.libraryName = libraryName;
        this.firelogEventType = firelogEventType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof MLKitLoggingOptions) {
                MLKitLoggingOptions other = (MLKitLoggingOptions) obj;
                // libraryName is dereferenced without a check, so a null name makes equals and
                // hashCode throw NullPointerException.
                if (this.libraryName.equals(other.libraryName) && this.firelogEventType == other.firelogEventType) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the name, mixes in a fixed constant, then XORs the event type. The
        // multiply-and-XOR order must stay the same to keep hashes stable.
        return ((((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ 1231) * 1000003) ^ this.firelogEventType;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("MLKitLoggingOptions{libraryName=");
        builder.append(this.libraryName);
        builder.append(", enableFirelog=true, firelogEventType=");
        return DisposalMapper.appendTail(builder, this.firelogEventType, "}");
    }
}
