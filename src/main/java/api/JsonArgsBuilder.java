/*
 * Collects call arguments as JSON-encoded strings and joins them into a JSON array, encoding
 * through ApiBridge's Moshi instances; the Args methods read the same list as Items.
 */
package api;

import args.Args;

import app.wallet.ApiBridge;

import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import items.Item;

import java.lang.reflect.Type;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import params.IndexedParams;
import params.ListParams;
import params.Params;

public final class JsonArgsBuilder implements Args {
   public final ArrayList values;

   public JsonArgsBuilder() {
      this.values = new ArrayList<>();
   }

   /**
    * The given list is kept, not copied, so later additions through either reference show in both.
    */
   public JsonArgsBuilder(ArrayList values) {
      this.values = values;
   }

   /**
    * A non-null value is sent as the quoted string bigint:<value>, so 10 becomes "bigint:10".
    */
   public void addBigInteger(BigInteger value) {
      if (value != null) {
         this.addString("bigint:" + value);
      } else {
         this.values.add("null");
      }

   }

   public void addBoolean(Boolean value) {
      // A null Boolean goes through String.valueOf(Object) and yields null.
      this.values.add(String.valueOf(value));
   }

   public void addInt(int value) {
      this.values.add(String.valueOf(value));
   }

   public void addList(List value, Type elementType) {
      this.addValue(value, Types.newParameterizedType(List.class, elementType));
   }

   public void addString(String value) {
      ArrayList list = this.values;
      if (value == null) {
         list.add("null");
      } else {
         ApiBridge bridge = ApiBridge.INSTANCE;
         list.add(ApiBridge.getMoshi().adapter(String.class).toJson(value));
      }
   }

   /** The same as addString. */
   public void add(String value) {
      this.addString(value);
   }

   public void addValue(Object value, Type type) {
      ArrayList list = this.values;
      if (value != null) {
         ApiBridge bridge = ApiBridge.INSTANCE;
         list.add(ApiBridge.getAdapterBuilder().adapter(type, Util.NO_ANNOTATIONS, null).toJson(value));
      } else {
         list.add("null");
      }

   }

   @Override
   public List getItems() {
      return this.values;
   }

   @Override
   public boolean isSingle() {
      // Single only when there is exactly one element and it reports isSingleValue; the size check
      // runs first, so an empty list gives false.
      ArrayList list = this.values;
      boolean single;
      if (list.size() == 1 && ((Item) list.get(0)).isSingleValue()) {
         single = true;
      } else {
         single = false;
      }

      return single;
   }

   // Joins the collected values into a JSON array literal.
   public String toJson() {
      // Example: addInt(3), addString("a"), addBigInteger(10) and a null string join as
      // [3,"a","bigint:10",null].
      return CollectionsKt.joinToString(this.values, ",", "[", "]", -1, "...", null);
   }

   /** The same as toJson. */
   public String build() {
      return this.toJson();
   }

   @Override
   public Params toParams() {
      ArrayList list = this.values;
      // Reads the first element, so an empty list throws; a single-value first item yields
      // IndexedParams(1, list), anything else ListParams.
      return !((Item) list.get(0)).isSingleValue() ? new ListParams(list) : new IndexedParams(1, list);
   }
}
