/*
 * Describes a zoned date-time built from a local date-time (getChronology), a zone and an offset,
 * and implements the generic TemporalValue operations on top of them. Arithmetic delegates to
 * plusUnit and plusField, while adjusters and subtraction use the TemporalValue defaults and pass
 * the result through CalendarChecks.ensureCalendar with this value's calendar system. Field reads
 * split StandardField cases: instant seconds and offset seconds come from the offset, and every
 * other standard field is read from the local date-time. Ordering compares the instant first, then
 * nanoseconds, local date-time, zone id and calendar system.
 */
package unnamed;

public interface DocumentDateTime<D extends LocalDateValue> extends TemporalValue, Comparable {

    LocalDateTimeValue getChronology();

    DocumentDateTime plusUnit(long amount, TemporalUnitType unit);

    DocumentDateTime plusField(TemporalFieldType field, long value);

    ZoneValue getZone();

    OffsetValue getOffset();

    DocumentDateTime withZone(ZoneValue zone);

    /**
     * Date and time are the wall-clock parts of the local date-time, not UTC values; toEpochSecond
     * removes the offset.
     */
    default LocalDateValue getDate() {
        return getChronology().toLocalDate();
    }

    default LocalTimeValue getTime() {
        return getChronology().toLocalTime();
    }

    /**
     * Despite its name, this returns the date's calendar system, which the checked operations use
     * to validate their results.
     */
    default CalendarSystem getLocalDate() {
        return getDate().getCalendarSystem();
    }

    default DocumentDateTime withPinningChecked(TemporalAdjusterType adjuster) {
        // Runs the inherited adjuster logic, then checks that the result is still in this value's
        // calendar system.
        return CalendarChecks.ensureCalendar(getLocalDate(), TemporalValue.super.withPinning(adjuster));
    }

    default DocumentDateTime withSeconds(long amount, TemporalUnitType unit) {
        // Calls TemporalValue's default negate explicitly; calling this interface's negate would
        // loop back into this method.
        return CalendarChecks.ensureCalendar(getLocalDate(), TemporalValue.super.negate(amount, unit));
    }

    @Override // unnamed.TemporalValue
    default TemporalValue negate(long amount, TemporalUnitType unit) {
        return withSeconds(amount, unit);
    }

    @Override // unnamed.TemporalValue
    default TemporalValue plus(long amount, TemporalUnitType unit) {
        return plusUnit(amount, unit);
    }

    @Override // unnamed.TemporalValue
    default TemporalValue applyTo(TemporalFieldType field, long value) {
        return plusField(field, value);
    }

    @Override // unnamed.TemporalValue
    default TemporalValue withPinning(TemporalAdjusterType adjuster) {
        return withPinningChecked(adjuster);
    }

    @Override // unnamed.TemporalValue
    default FieldRange query(TemporalFieldType field) {
        // Fields outside StandardField work out their own range against this value.
        if (!(field instanceof StandardField)) {
            return field.rangeRefinedBy(this);
        }
        // Instant and offset seconds are not fields of the local date-time, so their fixed ranges
        // are returned as they are.
        if (field == StandardField.INSTANT_SECONDS || field == StandardField.OFFSET_SECONDS) {
            return field.range();
        }
        return getChronology().range(field);
    }

    @Override // unnamed.TemporalValue
    default int getFieldValue(TemporalFieldType field) {
        if (!(field instanceof StandardField)) {
            return TemporalValue.super.getFieldValue(field);
        }
        switch ((StandardField) field) {
            // Instant seconds are a long count, so the int getter rejects the field and
            // getLongValue serves it.
            case INSTANT_SECONDS:
                throw new UnsupportedFieldException("Invalid field 'InstantSeconds' for get() method, use getLong() instead");
            case OFFSET_SECONDS:
                return getOffset().totalSeconds;
            default:
                return getChronology().get(field);
        }
    }

    @Override // unnamed.TemporalValue
    default long getLongValue(TemporalFieldType field) {
        int offsetSeconds;
        if (!(field instanceof StandardField)) {
            return field.getFrom(this);
        }
        switch ((StandardField) field) {
            case INSTANT_SECONDS:
                return toEpochSecond();
            case OFFSET_SECONDS:
                // The offset in seconds is widened to long after the switch.
                offsetSeconds = getOffset().totalSeconds;
                break;
            default:
                return getChronology().getLong(field);
        }
        return (long) offsetSeconds;
    }

    @Override // unnamed.TemporalValue
    default Object adjustInto(TemporalQueryType query) {
        // Zone, offset, local time, calendar and precision queries are answered directly; any
        // other query decides for itself via queryFrom.
        if (query == StandardQueries.zoneId() || query == StandardQueries.zone()) {
            return getZone();
        }
        if (query == StandardQueries.offset()) {
            return getOffset();
        }
        if (query == StandardQueries.localTime()) {
            return getTime();
        }
        if (query == StandardQueries.calendarSystem()) {
            return getLocalDate();
        }
        if (query == StandardQueries.precision()) {
            // Precision is nanoseconds because the time part carries a nano field.
            return StandardUnit.NANOS;
        }
        return query.queryFrom(this);
    }

    default InstantValue getOffsetDateTime() {
        // Combines epoch seconds with the time's nanosecond part, which toEpochSecond leaves out.
        return InstantValue.ofEpochSecond(toEpochSecond(), getTime().nano);
    }

    default long toEpochSecond() {
        // Example: epochDay 1, time 01:00:00 and offset +3600 give 86400 + 3600 - 3600 = 86400,
        // which is midnight UTC on day 1.
        long epochDay = getDate().toEpochDay();
        LocalTimeValue time = getTime();
        return epochDay * 86400L + (time.hour * 3600 + time.minute * 60 + time.second) - getOffset().totalSeconds;
    }

    default int compareToSameType(DocumentDateTime<?> other) {
        // Each later comparison runs only when every earlier one was zero; for example, two values
        // at the same instant with different offsets tie on seconds and nanos and are then ordered
        // by their local date-times.
        int compare = Long.compare(toEpochSecond(), other.toEpochSecond());
        if (compare == 0 && (compare = getTime().nano - other.getTime().nano) == 0 && (compare = getChronology().compareWith(other.getChronology())) == 0 && (compare = getZone().getId().compareTo(other.getZone().getId())) == 0) {
            return getLocalDate().compareWith(other.getLocalDate());
        }
        return compare;
    }

    @Override // java.lang.Comparable
    default int compareTo(Object other) {
        // A non-DocumentDateTime argument fails the cast with ClassCastException.
        return compareToSameType((DocumentDateTime<?>) other);
    }

    default boolean isBefore(DocumentDateTime<?> other) {
        long thisSeconds = toEpochSecond();
        long otherSeconds = other.toEpochSecond();
        // On equal seconds the nanoseconds decide, so equal instants are not before each other.
        if (thisSeconds >= otherSeconds) {
            return thisSeconds == otherSeconds && getTime().nano < other.getTime().nano;
        }
        return true;
    }
}
