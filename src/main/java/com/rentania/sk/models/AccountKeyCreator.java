/*
 * Rebuilds AccountKey objects from a Parcel and allocates AccountKey arrays for Android's
 * Parcelable machinery. Both methods also update two shared static counters, each kept below 128,
 * and the parity of one sum picks a branch that throws.
 */
package com.rentania.sk.models;

import android.os.Parcel;
import android.os.Parcelable;

final class AccountKeyCreator implements Parcelable.Creator<AccountKey> {

   private static int counterState = 1;
   private static int lastState;


   @Override
   public final AccountKey createFromParcel(Parcel parcel) {
      AccountKey key = new AccountKey(parcel, (byte)0);
      // State bookkeeping; an even value dereferences null.
      int sum = lastState + 31;
      counterState = sum % 128;
      if(sum % 2 == 0) {
         ((AccountKeyCreator)null).hashCode();
      }

      return key;
   }

   @Override
   public final AccountKey[] newArray(int size) {
      int sum = lastState + 109;
      counterState = sum % 128;

      AccountKey[] keys = new AccountKey[size];
      // State bookkeeping; an odd value dereferences null.
      int next = counterState + 55;
      // From lastState 0, sum is 109, next is 164 (even, no throw), and lastState becomes 36.
      lastState = next % 128;
      if(next % 2 != 0) {
         int length = ((Object[])null).length;
      }

      return keys;
   }
}
