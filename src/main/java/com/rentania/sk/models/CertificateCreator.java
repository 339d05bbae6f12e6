/*
 * Rebuilds Certificate objects from a Parcel and sizes Certificate arrays for Android's Parcelable
 * machinery. Both methods store into the static seed a value derived from counterState, and the
 * parity of that sum picks a throwing branch.
 */
package com.rentania.sk.models;

import android.os.Parcel;
import android.os.Parcelable;

final class CertificateCreator implements Parcelable.Creator<Certificate> {

   private static int counterState = 1;
   private static int seed;


   @Override
   public final Certificate createFromParcel(Parcel parcel) {
      Certificate certificate = new Certificate(parcel);
      // State bookkeeping; an odd value divides by zero.
      int sum = counterState + 23;
      // From counterState 1, sum is 24, so the odd branch is skipped.
      seed = sum % 128;
      if(sum % 2 != 0) {
         int quotient = 47 / 0;
      }

      return certificate;
   }

   @Override
   public final Certificate[] newArray(int size) {
      int sum = counterState + 89;
      seed = sum % 128;

      Certificate[] certificates = new Certificate[size];
      // State bookkeeping; an odd value dereferences null.
      if(sum % 2 != 0) {
         ((CertificateCreator)null).hashCode();
      }

      return certificates;
   }
}
