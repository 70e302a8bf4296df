package app.swap

import app.display.TextFormatUtils
import app.swap.estimate.SwapPair
import app.swap.estimate.SwapUiInputState
import java.math.BigInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.pollingLoop(scope: SwapStateHolder, i: SwapUiInputState) {
  // Skip too many requests
  val elapsed = System.currentTimeMillis() - scope.lastCheckMillis
  // Throttles restarts to one request per second: if the last check was 300 ms ago, wait the
  // remaining 700 ms.
  if (elapsed < 1000) {
    delay(1000 - elapsed)
  }
  while (isActive) {
    // Stamped before the request so the next start measures from this attempt, even one that
    // fails.
    scope.lastCheckMillis = System.currentTimeMillis()
    try {
      val request =
        SwapPair(
          i.key,
          i.wallet,
          i.tokenToSend,
          i.tokenToReceive,
          i.balanceToken!!,
          (scope.walletCache.value?.balances?.get(i.balanceToken.id) ?: BigInteger.ZERO)
            .toBigDecimal(i.balanceToken.decimals)
            .let { if (it.signum() == 0) it.setScale(0) else it.stripTrailingZeros() }
            .toPlainString(),
          if (!i.input.isFromAmountMax) i.amount
          else if (!i.valid) scope.walletCache.value?.balances?.get(i.tokenToSend.id()) ?: BigInteger.ZERO
          else scope.computeAmount(true),
          i.slippage,
          i.enabled,
          i.input.isFromAmountMax,
          i.options,
          scope.quoteCache.value,
        )
      val quote = scope.fetchQuote(request)
      scope.quoteCache.value = quote
      val amount = scope.computeAmount(true)
      scope.inputCache.value =
        scope.inputCache.value.copy(
          tokenToSendMaxAmount =
            TextFormatUtils.formatCurrencyValue(
              amount,
              request.tokenToSend.decimals(),
              request.tokenToSend.symbol() ?: "",
              TextFormatUtils.computeFractionDigits(request.tokenToSend.decimals(), amount),
              false,
              false,
              false,
              0,
            ),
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
      // A cancelled loop leaves the cache untouched; the delay below then rethrows and ends the
      // loop.
      if (isActive) {
        val quoteRequest: SwapPair? = scope.quoteCache.value?.request
        // Keeps the cached quote only when it was made for the same key; a quote for another key
        // is cleared.
        if (quoteRequest?.key != i.key) scope.quoteCache.value = null
      }
      delay(1000)
    }
  }
}
