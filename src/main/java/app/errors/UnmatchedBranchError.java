package app.errors;

import kotlin.NoWhenBranchMatchedException;

/** Thrown where a value reaches a branch that no case of an exhaustive switch covers. */
public class UnmatchedBranchError extends NoWhenBranchMatchedException {
    public UnmatchedBranchError() {
        super();
    }
}
