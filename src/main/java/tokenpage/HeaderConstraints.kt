package tokenpage

import app.ui3.ConstraintAligner

/**
 * Constraints of a token page header. Kind 1 stacks the five parts of [header] under each other
 * at full width: title at the top, then divider, subtitle, footer and button, the button at the
 * bottom.
 */
class HeaderConstraints(val header: TokenPageHeader, val kind: Int) : (ConstraintAligner) -> Unit {
    override fun invoke(aligner: ConstraintAligner) {
        val title = header.titleView()
        val subtitle = header.subtitleView()
        val button = header.buttonView()
        aligner.alignTop(title, 0f)
        aligner.alignStartAndEnd(title, 0f)
        aligner.connectTopToBottom(header.divider, title, 0f)
        aligner.alignStartAndEnd(header.divider, 0f)
        aligner.connectTopToBottom(subtitle, header.divider, 0f)
        aligner.alignStartAndEnd(subtitle, 0f)
        aligner.connectTopToBottom(header.footer, subtitle, 0f)
        aligner.alignStartAndEnd(header.footer, 0f)
        aligner.connectTopToBottom(button, header.footer, 0f)
        aligner.alignStartAndEnd(button, 0f)
        aligner.alignBottom(button, 0f)
    }
}
