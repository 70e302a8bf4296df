package toggles;

/** A three-way state: off, on, or in between (for example a progress that is neither 0 nor 1). */
public enum Tristate {
    FALSE,
    TRUE,
    INTERMEDIATE
}
