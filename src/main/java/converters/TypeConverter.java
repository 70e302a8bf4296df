package converters;

import wallet.TransferType;

/**
 * Converts a transfer type to the name it is stored under and back.
 */
public final class TypeConverter {
    public String toName(TransferType type) {
        return type == null ? null : type.name();
    }

    /** The type stored as {@code name}; null for null or an unknown name. */
    public TransferType fromName(String name) {
        if (name == null) {
            return null;
        }
        for (TransferType type : TransferType.values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return null;
    }
}
