package filters;

import kotlin.jvm.functions.Function1;

/**
 * A predicate chosen by kind. Kind 11: the cache key belongs to the account given as the argument
 * (keys start with "accountId|").
 */
public final class IndexedFilter implements Function1<Object, Boolean> {
    public final int kind;
    public final Object argument;

    public IndexedFilter(int kind, Object argument) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public Boolean invoke(Object value) {
        switch (kind) {
            case 11:
                return ((String) value).startsWith(argument + "|");
            default:
                throw new IllegalStateException("IndexedFilter kind " + kind);
        }
    }
}
