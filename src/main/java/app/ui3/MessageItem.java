package app.ui3;

/**
 * One message for TickerView: its text and colour, whether a spinner badge shows before it
 * (startFlag) and an expand arrow after it (endFlag), and the size and spacing of custom emoji in
 * it, in pixels.
 */
public final class MessageItem {
    public final CharSequence text;
    public final int textColor;
    public final boolean startFlag;
    public final boolean endFlag;
    public final float emojiSize;
    public final float emojiSpacing;

    public MessageItem(CharSequence text, int textColor, boolean startFlag, boolean endFlag, float emojiSize, float emojiSpacing) {
        this.text = text;
        this.textColor = textColor;
        this.startFlag = startFlag;
        this.endFlag = endFlag;
        this.emojiSize = emojiSize;
        this.emojiSpacing = emojiSpacing;
    }
}
