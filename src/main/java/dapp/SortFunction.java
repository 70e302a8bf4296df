package dapp;

import kotlin.jvm.functions.Function2;

/** Compares two items for a sort: the sign of the Number it returns orders them. */
public interface SortFunction extends Function2 {
}
