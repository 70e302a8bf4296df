package assets

/** The "Manage Assets" popup item: opens asset management from the assets screen. */
class ManageAssetsHandler(private val vc: AssetsViewController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        vc.manageAssets()
    }
}
