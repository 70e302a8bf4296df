package messages;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * A log message built only when the log asks for it: the parts, already masked where needed, are
 * joined into one line.
 */
public final class LazyMessage implements Function0<String> {
    public final int kind;
    public final List<?> parts;

    public LazyMessage(int kind, List<?> parts) {
        this.kind = kind;
        this.parts = parts;
    }

    @Override
    public final String invoke() {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
