package redaction;

import runtime.LazyHolder;

/** How log parts marked REDACTED are written: config holds the text that stands in for them. */
public final class Redactor {
    public static final LazyHolder<String> config = new LazyHolder<>(() -> "<redacted>");

    private Redactor() {
    }
}
