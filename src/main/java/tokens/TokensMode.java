package tokens;

/** How a token list shows: COMPLETE lists every token of the account, THUMB only the first few. */
public enum TokensMode {
    THUMB,
    COMPLETE
}
