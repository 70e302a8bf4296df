package transfer

import android.content.Context
import ui.SectionView

/** A smaller section with tighter margins; the screen leaves less space under it. */
open class CompactSectionView(context: Context) : SectionView(context)
