/*
 * Immutable value holding a slug with an amount and a USD price, compared field by field.
 */
package api;

import java.util.Objects;

public final class PortfolioBootstrapHolding {
   public final double amount;
   public final String slug;
   public final double priceUsd;

   public PortfolioBootstrapHolding(String slug, double amount, double priceUsd) {
      this.slug = slug;
      this.amount = amount;
      this.priceUsd = priceUsd;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PortfolioBootstrapHolding)) {
         return false;
      } else {
         PortfolioBootstrapHolding holding = (PortfolioBootstrapHolding) other;
         if (!Objects.equals(this.slug, holding.slug)) {
            return false;
         } else if (Double.compare(this.amount, holding.amount) != 0) {
            return false;
         } else {
            return Double.compare(this.priceUsd, holding.priceUsd) == 0;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Hash is (slug hash * 31 + amount hash) * 31 + price hash.
      int result = this.slug.hashCode() * 31;
      result = (Double.hashCode(this.amount) + result) * 31;
      return Double.hashCode(this.priceUsd) + result;
   }

   @Override
   public final String toString() {
      return "PortfolioBootstrapHolding(slug=" + this.slug + ", amount=" + this.amount + ", priceUsd=" + this.priceUsd + ")";
   }
}
