package app.swap;

/** Which side of the swap a token is picked for: the token sent (sold) or the token received (bought). */
public enum SwapSide {
    SEND,
    RECEIVE
}
