package app.swap

import app.swap.estimate.SwapPair
import app.swap.estimate.SwapQuote
import app.torrerel.air.walletcore.moshi.MApiSwapCexEstimateResponse
import app.torrerel.air.walletcore.moshi.MApiSwapEstimateResponse
import app.wallet.ApiBridge
import app.wallet.RpcError
import org.json.JSONObject

/**
 * Asks the SDK for the estimate of [request]: a DEX estimate when both tokens are on one chain,
 * a CEX estimate otherwise; a reverse swap names the amount to get (toAmount). An SDK error gives a quote that
 * carries the error code.
 */
suspend fun SwapStateHolder.fetchQuote(request: SwapPair): SwapQuote {
  // A reverse swap (SwapUiInputState.isReverseSwap) asks for the amount to get, in the receive token's units.
  val reverse = inputFlow.value.reverse && !request.valid
  val args =
    JSONObject()
      .put("from", request.tokenIn.id)
      .put("to", request.tokenOut.id)
      .put(if (reverse) "toAmount" else "fromAmount",
        request.amount?.toBigDecimal(if (reverse) request.tokenOut.decimals else request.tokenIn.decimals)?.toPlainString())
      .put("slippage", request.slippage.toDouble())
      .put("isFromAmountMax", request.isFromAmountMax)
  // The exchange by its label as the estimate names it (dexLabel: "dedust", "ston").
  request.selectedDex?.let { args.put("selectedDex", it.name.lowercase()) }
  return try {
    if (request.tokenIn.chain != null && request.tokenIn.chain == request.tokenOut.chain) {
      val dex =
        ApiBridge.bridge.callApi(
          "swapEstimate",
          "[\"${request.key}\",$args]",
          MApiSwapEstimateResponse::class.java,
        )
      SwapQuote(request, dex, null, null, null)
    } else {
      val cex =
        ApiBridge.bridge.callApi(
          "swapCexEstimate",
          "[$args]",
          MApiSwapCexEstimateResponse::class.java,
        )
      SwapQuote(request, null, cex, null, null)
    }
  } catch (e: RpcError) {
    SwapQuote(request, null, null, null, e.code)
  }
}
