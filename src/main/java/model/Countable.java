package model;

/** Something counted from a base: its count and the value counting starts at. */
public interface Countable {
    int getBase();

    int getCount();
}
