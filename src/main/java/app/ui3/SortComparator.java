/*
 * Orders two kinds of items, chosen by mode. Modes 1 and 2 are identical: they compare ApiNft
 * objects by the Integer position that valueMap holds for each address, and addresses with no
 * position come last. Mode 0 and every other mode are identical: they compare Map.Entry objects
 * whose String key names a Chain from AccountTypes.getAll(), using the Double that valueMap holds
 * for that chain. Here b's value is passed first, the reverse of the argument order in modes 1 and
 * 2.
 */
package app.ui3;

import app.torrerel.air.walletcore.moshi.ApiNft;
import chains.AccountTypes;
import chains.Chain;
import utils.ComparisonUtils;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class SortComparator implements Comparator {
   /**
    * Holds Chain-to-Double values for mode 0 and the default mode, and address-to-Integer
    * positions for modes 1 and 2.
    */
   public final Map valueMap;
   public final int mode;

   public SortComparator(int mode, Map valueMap) {
      this.mode = mode;
      this.valueMap = valueMap;
   }

   @Override
   public final int compare(Object a, Object b) {
      switch (this.mode) {
         case 0: {
            // Map entries keyed by chain name, ordered by the chain's value in valueMap.
            Double valueA = 0.0;
            // The key is resolved by a linear scan, and the first chain whose name() matches wins.
            // The scan repeats on every comparison, so a sort costs about n log n times the number
            // of chains.
            String keyB = (String)((Map.Entry)b).getKey();
            Chain chainB = null;
            Iterator iterator = AccountTypes.getAll().iterator();
            while (iterator.hasNext()) {
               Chain chain = (Chain)iterator.next();
               if (Intrinsics.areEqual(chain.name(), keyB)) {
                  chainB = chain;
                  break;
               }
            }

            Map map = this.valueMap;
            Double valueB;
            if (chainB != null) {
               // A null map, an unknown chain name or a missing value all count as 0.0; for
               // example, an entry with an unmatched name ties with a chain that has no value.
               valueB = map != null ? (Double)map.get(chainB) : null;
               if (valueB == null) {
                  valueB = valueA;
               }
            } else {
               valueB = valueA;
            }

            String keyA = (String)((Map.Entry)a).getKey();
            Chain chainA = null;
            Iterator iteratorA = AccountTypes.getAll().iterator();
            while (iteratorA.hasNext()) {
               Chain chain = (Chain)iteratorA.next();
               if (Intrinsics.areEqual(chain.name(), keyA)) {
                  chainA = chain;
                  break;
               }
            }

            if (chainA != null) {
               Double found = map != null ? (Double)map.get(chainA) : null;
               if (found != null) {
                  valueA = found;
               }
            }

            // Arguments are reversed (b before a) relative to modes 1 and 2.
            return ComparisonUtils.compare(valueB, valueA);
         }
         case 1: {
            Integer fallback = Integer.MAX_VALUE;
            Map map = this.valueMap;
            // valueMap is not null-checked in this mode. A missing address counts as
            // Integer.MAX_VALUE; for example, with positions {x:0, y:1}, an unlisted z sorts after
            // both.
            Integer orderA = (Integer)map.get(((ApiNft)a).address);
            if (orderA == null) {
               orderA = fallback;
            }

            Integer orderB = (Integer)map.get(((ApiNft)b).address);
            return ComparisonUtils.compare(orderA, orderB != null ? orderB : fallback);
         }
         case 2: {
            Integer fallback = Integer.MAX_VALUE;
            Map map = this.valueMap;
            Integer orderA = (Integer)map.get(((ApiNft)a).address);
            if (orderA == null) {
               orderA = fallback;
            }

            Integer orderB = (Integer)map.get(((ApiNft)b).address);
            return ComparisonUtils.compare(orderA, orderB != null ? orderB : fallback);
         }
         // Any mode other than 1 or 2 falls here and uses the same chain-value ordering as mode 0.
         default: {
            Double valueA = 0.0;
            String keyB = (String)((Map.Entry)b).getKey();
            Chain chainB = null;
            Iterator iterator = AccountTypes.getAll().iterator();
            while (iterator.hasNext()) {
               Chain chain = (Chain)iterator.next();
               if (Intrinsics.areEqual(chain.name(), keyB)) {
                  chainB = chain;
                  break;
               }
            }

            Map map = this.valueMap;
            Double valueB;
            if (chainB != null) {
               valueB = map != null ? (Double)map.get(chainB) : null;
               if (valueB == null) {
                  valueB = valueA;
               }
            } else {
               valueB = valueA;
            }

            String keyA = (String)((Map.Entry)a).getKey();
            Chain chainA = null;
            Iterator iteratorA = AccountTypes.getAll().iterator();
            while (iteratorA.hasNext()) {
               Chain chain = (Chain)iteratorA.next();
               if (Intrinsics.areEqual(chain.name(), keyA)) {
                  chainA = chain;
                  break;
               }
            }

            if (chainA != null) {
               Double found = map != null ? (Double)map.get(chainA) : null;
               if (found != null) {
                  valueA = found;
               }
            }

            return ComparisonUtils.compare(valueB, valueA);
         }
      }
   }
}
