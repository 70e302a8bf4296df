/*
 * A Query over a fixed SQL string that binds no arguments. The kind chosen at construction decides
 * whether the string is null-checked and what toString returns.
 */
package sqlite;

import kotlin.jvm.internal.Intrinsics;

public final class SimpleQuery implements Query {
    public final int kind;
    public final String query;

    public SimpleQuery(int kind, String query) {
        this.kind = kind;
        // Kind 1 accepts the string unchecked; every other kind rejects null through Intrinsics.
        switch (kind) {
            case 1:
                this.query = query;
                return;
            default:
                Intrinsics.checkNotNullParameter(query, "query");
                this.query = query;
                return;
        }
    }

    /**
     * Binds nothing, so the statement's parameters are left untouched.
     */
    @Override // sqlite.Query
    public void bind(BindableStatement statement) {
    }

    @Override // sqlite.Query
    public String getSql() {
        return this.query;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                return this.query;
            default:
                return super.toString();
        }
    }
}
