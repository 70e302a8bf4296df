/*
 * Repeatedly fetches a swap quote while the coroutine stays active, keeping requests at least one
 * second apart through the shared lastCheckMillis. Each pass builds a SwapPair from the input and
 * holder state, stores the fetched quote in quoteCache, then rewrites inputCache with the
 * recomputed amount formatted for the send token.
 */
package app.swap

import app.display.TextFormatUtils
import app.swap.estimate.SwapPair
import app.swap.estimate.SwapInputState
import app.swap.estimate.SwapUiInputState
import java.math.BigInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.pollingLoop(scope: SwapStateHolder, i: SwapUiInputState) {
  // Skip too many requests
  val elapsed = System.currentTimeMillis() - scope.lastCheckMillis
  // Example: if the last check was 300 ms ago, this waits 700 ms before the first request.
  if (elapsed < 1000) {
    delay(1000 - elapsed)
  }
  while (isActive) {
    scope.lastCheckMillis = System.currentTimeMillis()
    try {
      // The send amount is the typed units unless max is selected; with max it is the full balance
      // while input is invalid, otherwise computeAmount(true). A null counterAsset throws on !!
      // and is handled by the catch.
      val request =
        SwapPair(
          i.cacheKey,
          i.wallet,
          i.fromToken,
          i.toToken,
          i.counterAsset!!,
          scope.balanceUnits(i.counterAsset)
            .toBigDecimal(i.counterAsset.decimals)
            .let { if (it.signum() == 0) it.setScale(0) else it.stripTrailingZeros() }
            .toPlainString(),
          if (!i.input.isFromAmountMax) i.amountUnits
          else if (!i.valid) scope.balanceUnits(i.fromToken)
          else scope.computeAmount(true),
          i.slippage,
          !i.isFromNative,
          i.input.isFromAmountMax,
          i.selectedDex,
          scope.quoteCache.value,
        )
      val quote = scope.fetchQuote(request)
      scope.quoteCache.value = quote
      val amount = scope.computeAmount(true)
      scope.inputCache.value =
        SwapInputState.copy(
          scope.inputCache.value, null,
            TextFormatUtils.formatCurrencyValue(
              amount,
              request.tokenToSend.decimals,
              request.tokenToSend.symbol ?: "",
              TextFormatUtils.computeFractionDigits(request.tokenToSend.decimals, amount),
              false,
              false,
              false,
              0,
            ),
          null, null, false, false, 0f, null, 0xFD,
        )
      if (scope.inputCache.value.valid) {
        if (quote.inputRaw != amount) {
          // The quote was made for another amount, reset it
          scope.resetAmount()
        }
      }
      // Poll less often while the quote has no offer
      if (quote.offer == null) {
        delay(5000)
      } else {
        delay(1000)
      }
    } catch (e: Throwable) {
      // Cancellation also lands here, so the cache is touched only while still active, and only a
      // quote made for another cache key is dropped.
      if (isActive) {
        val quoteRequest: SwapPair? = scope.quoteCache.value?.request
        if (quoteRequest?.key != i.cacheKey) scope.quoteCache.value = null
      }
      delay(1000)
    }
  }
}
