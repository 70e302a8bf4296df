package app.torrerel.air.walletcore.models

import cl.s_2

/**
 * chain defaults to "ton" when it is missing from the JSON, while address and name are required.
 */
@s_2(generateAdapter = true)
data class MCollectionTabToShow(
    val chain: String = "ton",
    val address: String,
    val name: String
)
