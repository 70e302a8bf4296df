/*
 * Maps the SDK's transaction type strings to constants. Each @Json name is the exact,
 * case-sensitive string Moshi matches when reading and writes when writing.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.Json

/** What a non-plain transfer does, as the SDK names it in a transaction's "type". */
enum class ApiTransactionType {
    @Json(name = "stake") STAKE,
    @Json(name = "unstake") UNSTAKE,
    @Json(name = "unstakeRequest") UNSTAKE_REQUEST,
    @Json(name = "callContract") CALL_CONTRACT,
    @Json(name = "excess") EXCESS,
    @Json(name = "contractDeploy") CONTRACT_DEPLOY,
    @Json(name = "bounced") BOUNCED,
    @Json(name = "mint") MINT,
    @Json(name = "burn") BURN,
    @Json(name = "auctionBid") AUCTION_BID,
    @Json(name = "dnsChangeAddress") DNS_CHANGE_ADDRESS,
    @Json(name = "dnsChangeSite") DNS_CHANGE_SITE,
    @Json(name = "dnsChangeSubdomains") DNS_CHANGE_SUBDOMAINS,
    @Json(name = "dnsChangeStorage") DNS_CHANGE_STORAGE,
    @Json(name = "dnsDelete") DNS_DELETE,
    @Json(name = "dnsRenew") DNS_RENEW,
    @Json(name = "liquidityDeposit") LIQUIDITY_DEPOSIT,
    @Json(name = "liquidityWithdraw") LIQUIDITY_WITHDRAW,
    @Json(name = "nftTrade") NFT_TRADE,
}
