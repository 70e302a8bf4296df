package errors;

import kotlin.NoWhenBranchMatchedException;

/** Thrown where a state reaches a branch that no case of an exhaustive switch covers. */
public class UnhandledStateException extends NoWhenBranchMatchedException {
    public UnhandledStateException() {
        super();
    }
}
