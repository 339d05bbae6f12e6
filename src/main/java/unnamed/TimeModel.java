/*
 * Holds an hour, minute, second and period, with a format flag that chooses between a 24-hour view
 * (1) and a 12-hour view. The constructor derives the period from the hour, and setHour and
 * setPeriod keep the hour and period consistent. Instances are written to and read from a Parcel
 * in the order hour, minute, second, format.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class TimeModel implements Parcelable {
    public static final Parcelable.Creator<TimeModel> CREATOR = new Parcelable.Creator<TimeModel>() {
        @Override
        public final TimeModel createFromParcel(Parcel parcel) {
            return new TimeModel(parcel);
        }

        @Override
        public final TimeModel[] newArray(int i) {
            return new TimeModel[i];
        }
    };
    final int format;
    final RangeInputFilter hourRange;
    final RangeInputFilter periodRange;
    int hour;
    int minute;
    int second;
    int period;

    public TimeModel() {
        this(0, 0, 10, 0);
    }

    /**
     * Parses the text as an int and formats it with the pattern in the configuration's locale.
     * Returns null when the text is not a number.
     */
    public static String formatLocalizedNumber(Resources resources, CharSequence charSequence, String str) {
        try {
            return String.format(resources.getConfiguration().locale, str, Integer.valueOf(Integer.parseInt(String.valueOf(charSequence))));
        } catch (NumberFormatException unused) {
            return null;
        }
    }

    public final int getHour() {
        int i = this.format;
        // In 12-hour mode, 0 and 12 both read as 12, and afternoon hours lose 12. For example,
        // hour 15 with period 1 gives 3.
        return i == 1 ? this.hour % 24 : this.hour % 12 == 0 ? 12 : this.period == 1 ? this.hour - 12 : this.hour;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.format), Integer.valueOf(this.hour), Integer.valueOf(this.minute), Integer.valueOf(this.second)});
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof TimeModel) && this.hour == ((TimeModel) obj).hour && this.minute == ((TimeModel) obj).minute && this.format == ((TimeModel) obj).format && this.second == ((TimeModel) obj).second;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.hour);
        parcel.writeInt(this.minute);
        parcel.writeInt(this.second);
        parcel.writeInt(this.format);
    }

    private TimeModel(int i, int i2, int i3, int i4) {
        this.hour = i;
        this.minute = i2;
        this.second = i3;
        this.format = i4;
        // Hours from 12 upward start in period 1.
        this.period = i >= 12 ? 1 : 0;
        this.hourRange = new RangeInputFilter(59);
        // The bound passed depends on the format: 23 when format is 1, otherwise 12.
        this.periodRange = new RangeInputFilter(i4 == 1 ? 23 : 12);
    }

    protected TimeModel(Parcel parcel) {
        this(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
    }

    /**
     * In 12-hour mode, the value is reduced modulo 12 and placed in the current period. For
     * example, 3 with period 1 stores 15, and 12 with period 0 stores 0.
     */
    public final void setHour(int i) {
        if (this.format == 1) {
            this.hour = i;
            return;
        }
        int i2 = 0;
        if (this.period == 1) {
            i2 = 12;
        }
        this.hour = i2 + (i % 12);
    }

    /**
     * Moving an hour below 12 into period 1 adds 12, so 9 becomes 21. Moving an hour of 12 or more
     * into period 0 subtracts 12. A value equal to the current period changes nothing.
     */
    public final void setPeriod(int i) {
        if (i == this.period) {
            return;
        }
        this.period = i;
        int i2 = this.hour;
        if (i2 < 12 && i == 1) {
            this.hour = i2 + 12;
        } else {
            if (i2 < 12 || i != 0) {
                return;
            }
            this.hour = i2 - 12;
        }
    }
}
