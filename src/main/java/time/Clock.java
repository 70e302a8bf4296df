package time;

/** A source of the current time in milliseconds, so event scheduling can be timed and tested. */
public interface Clock {
    long now();
}
