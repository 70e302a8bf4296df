package features

import android.view.View

/** The views of one row of a [FeatureListView]: title, icon, description and the separator under it. */
class FeatureRow(
    @JvmField val titleLabel: View,
    @JvmField val iconView: View,
    @JvmField val descriptionView: View,
    @JvmField val separator: View,
)
