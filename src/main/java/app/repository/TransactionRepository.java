package app.repository;

import java.util.concurrent.Executor;

/** Loads transactions; fetch results are handled on its executor. */
public final class TransactionRepository {
    public final Executor executor;

    public TransactionRepository(Executor executor) {
        this.executor = executor;
    }
}
