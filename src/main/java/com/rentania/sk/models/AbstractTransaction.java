/*
 * Base for parcelable transactions that carry an expiry instant, validUntil. The instant is set at
 * construction from the current time plus an offset, or restored from a Parcel, and writeToParcel
 * writes it back. The remaining-time getters measure from now to that instant. isValid compares it
 * with a millisecond clock from getPRNGTestSuppressFailure.e(). Most methods also advance two
 * static counters shared by all instances.
 */
package com.rentania.sk.models;

import android.os.Parcel;
import android.os.Parcelable;

import internal.DateTimeParcelHelper;

import o.getPRNGTestSuppressFailure;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public abstract class AbstractTransaction implements Parcelable {
    // Counters advanced on every call; their parity selects the branches below.
    private static int step;
    private static int phase = 1;
    /**
     * The only instance state, and the only value written to a Parcel.
     */
    private DateTime validUntil;

    @SuppressWarnings("WeakerAccess")
    AbstractTransaction(long currentSystemMillis) {
        DateTime localTime = new DateTime();

        // The long is narrowed to int, so only its low 32 bits count. An offset of 0 leaves
        // validUntil at the current time.
        int offset = (int) currentSystemMillis;
        if (offset != 0) {
            // Adds the amount to the current time through the chronology's duration field.
            long adjustedMillis = localTime.iChronology.C().a(localTime.getMillis(), offset);
            int i = step + 16 - 1;
            phase = i % 128;
            if (i % 2 == 0) {
                // Fails with an ArithmeticException on an even counter.
                int quotient = 63 / 0;
            }
            // A new DateTime is built only when adding the offset actually moved the instant, and
            // it keeps the original chronology.
            if (adjustedMillis != localTime.getMillis()) {
                localTime = new DateTime(adjustedMillis, localTime.iChronology);
                int i2 = (phase & 115) + (phase | 115);
                step = i2 % 128;
                int i3 = phase + 38 - 1;
                step = i3 % 128;
            }
        }
        this.validUntil = localTime;

        int i = (phase & 59) + (phase | 59);
        step = i % 128;
        if (i % 2 != 0) {
            // Fails with a NullPointerException on an odd counter.
            ((AbstractTransaction) null).superHashCode();
        }
    }

    AbstractTransaction(Parcel source) {
        // This must read exactly what writeToParcel writes, in the same order.
        validUntil = DateTimeParcelHelper.read(source);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int i = ((step | 61) << 1) - (step ^ 61);
        phase = i % 128;
        DateTimeParcelHelper.write(dest, validUntil);
        int i2 = phase + 48 - 1;
        step = i2 % 128;
        if (i2 % 2 != 0) {
            // Fails with an ArithmeticException on an odd counter.
            int quotient = 86 / 0;
        }
    }

    public final int getSecondsRemaining() {
        DateTime localTime = new DateTime();
        DateTime localTime2 = validUntil;
        // The duration becomes negative once validUntil has passed.
        Duration remainingDuration = new Duration(localTime, localTime2);
        int i = (phase ^ 93) + ((phase & 93) << 1);
        step = i % 128;
        // Integer division truncates toward zero, so 2500 ms gives 2 and -2500 ms gives -2.
        int secondsRemaining = (int) (remainingDuration.iMillis / 1000L);
        int i2 = phase + 81;
        step = i2 % 128;
        return secondsRemaining;
    }

    public final long getMillisRemaining() {
        DateTime localTime = new DateTime();
        DateTime localTime2 = validUntil;
        Duration remainingDuration = new Duration(localTime, localTime2);
        int i = (step ^ 99) + ((step & 99) << 1);
        phase = i % 128;
        // This is negative after expiry, like getSecondsRemaining.
        long millis = remainingDuration.iMillis;
        if (i % 2 == 0) {
            // Fails with a NullPointerException on an even counter.
            int length = ((Object[]) null).length;
        }
        int i2 = (phase ^ 69) + ((phase & 69) << 1);
        step = i2 % 128;
        return millis;
    }

    public final DateTime getValidUntil() {
        int i = (phase ^ 51) + ((phase & 51) << 1);
        step = i % 128;
        DateTime dateTime = validUntil;
        int i2 = step + 119;
        phase = i2 % 128;
        return dateTime;
    }

    public final boolean isValid() {
        int i = (step & 21) + (step | 21);
        phase = i % 128;
        if (i % 2 == 0) {
            // Fails with a NullPointerException on an even counter.
            int length = ((Object[]) null).length;
        }
        long currentTimeMillis = getPRNGTestSuppressFailure.e();
        // The comparison is strict, so an expiry equal to the clock reading already counts as
        // invalid.
        if (validUntil.getMillis() > currentTimeMillis) {
            return true;
        }
        int i2 = (phase ^ 105) + ((phase & 105) << 1);
        step = i2 % 128;
        return false;
    }

    private int superHashCode() {
        // Calls Object's identity hash directly and ignores any override in a subclass.
        return super.hashCode();
    }
}
