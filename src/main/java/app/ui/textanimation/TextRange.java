/*
 * Mutable start and end offsets marking a span of text.
 */
package app.ui.textanimation;

// 辅助类：指定文本范围的实体
public final class TextRange {
    public int start;
    public int end;
}
