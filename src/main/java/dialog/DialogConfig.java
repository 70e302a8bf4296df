/*
 * Holds a dialog's title, subtitle and two button actions, and compares by the values of all four.
 * The constructor's defaults mask can null out the optional parts.
 */
package dialog;

import java.util.Objects;

import app.display.ColorMath;

public final class DialogConfig {
    public final String title;
    public final String subtitle;
    public final DialogAction actionButton;
    public final DialogAction secondaryButton;

    /**
     * Only bits 2, 16 and 32 are tested, and the title is always kept. For example, defaults = 18
     * drops the subtitle and the action button but keeps the secondary button.
     */
    public DialogConfig(String title, String subtitle, DialogAction actionButton, DialogAction secondaryButton, int defaults) {
        // Set bits in defaults replace the matching argument with null
        this.title = title;
        this.subtitle = (defaults & 2) != 0 ? null : subtitle;
        this.actionButton = (defaults & 16) != 0 ? null : actionButton;
        this.secondaryButton = (defaults & 32) != 0 ? null : secondaryButton;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DialogConfig)) {
            return false;
        }
        DialogConfig other = (DialogConfig) obj;
        return Objects.equals(this.title, other.title)
                && Objects.equals(this.subtitle, other.subtitle)
                && Objects.equals(this.actionButton, other.actionButton)
                && Objects.equals(this.secondaryButton, other.secondaryButton);
    }

    @Override
    public int hashCode() {
        int titleHash = this.title == null ? 0 : this.title.hashCode();
        int subtitleHash = this.subtitle == null ? 0 : this.subtitle.hashCode();
        // The hash draws only on the four fields that equals compares. A null field contributes 0.
        int value = ColorMath.accumulateHash(0, ColorMath.accumulateHash(0, ((titleHash * 31 + subtitleHash) * 31), 31), 31);
        return (value + (this.actionButton == null ? 0 : this.actionButton.hashCode())) * 31 +
                (this.secondaryButton == null ? 0 : this.secondaryButton.hashCode());
    }

    @Override
    public String toString() {
        String title = this.title;
        String subtitle = this.subtitle;
        DialogAction actionButton = this.actionButton;
        DialogAction secondaryButton = this.secondaryButton;

        StringBuilder sb = new StringBuilder();
        sb.append("Config(title=");
        sb.append(title);
        sb.append(", subtitle=");
        sb.append(subtitle);
        // These content offsets are fixed text and do not come from any field of this class.
        sb.append(", contentTopOffset=0, contentBottomOffset=0");
        sb.append(", actionButton=");
        sb.append(actionButton);
        sb.append(", secondaryButton=");
        sb.append(secondaryButton);
        sb.append(")");
        return sb.toString();
    }
}
