package collectibles;

/** Which NFTs a collectibles page lists: all of them, or only the Telegram gifts. */
public enum CollectiblesFilter {
    ALL,
    TELEGRAM_GIFTS
}
