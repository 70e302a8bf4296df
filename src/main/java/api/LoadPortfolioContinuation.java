/*
 * Carries the locals of PortfolioApiClient.loadPortfolio, such as slug, holdings, currencies and
 * index, across a suspension so the call can resume where it stopped.
 */
package api;

import app.wallet.ApiBridge;

import currency.Currency2;

import app.display.PortfolioPeriod;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadPortfolioContinuation extends ContinuationImpl {
   public ApiBridge bridge;
   public Object result;
   public String slug;
   public ArrayList holdings;
   public Currency2 priceSource;
   public PortfolioPeriod rateTable;
   public String baseCurrency;
   public String quoteCurrency;
   public boolean includeZero;
   public int index;
   public String accountId;
   public int state;

   public LoadPortfolioContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The top bit of state flags a resume; loadPortfolio then reads its values from these fields
      // rather than the nulls passed here.
      this.state |= Integer.MIN_VALUE;
      return PortfolioApiClient.loadPortfolio(null, null, null, null, null, null, false, null, null, this);
   }
}
