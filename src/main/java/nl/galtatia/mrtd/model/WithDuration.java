/*
 * Adds an end timestamp and a derived duration to a timestamped model value. Setting either the
 * start timestamp, through the overridden setter, or the end timestamp works the duration out
 * again, so the two can be set in any order. The duration exists only once both are set. equals
 * and hashCode extend the parent's versions with both fields.
 */
package nl.galtatia.mrtd.model;

public abstract class WithDuration<T> extends Timestamped<T>
{
    private static final long serialVersionUID = 1L;

    private Long duration;

    private Long endTimestamp;

    protected WithDuration(final Class<T> pType)
    {
        super(pType);
    }

    /**
     * Sets duration to end minus start when both are known and end is not earlier. For example,
     * start 1000 and end 1500 give 500, and end 900 gives null.
     */
    private void calculateDuration()
    {
        if (this.endTimestamp == null)
        {
            this.duration = null;
        }
        else
        {
            if (this.getTimestamp() == null)
            {
                this.duration = null;
            }
            else
            {
                if (this.endTimestamp.longValue() < this.getTimestamp().longValue())
                {
                    this.duration = null;
                }
                else
                {
                    this.duration = this.endTimestamp.longValue() - this.getTimestamp().longValue();
                }
            }
            // After the branches above, a negative value can only come from the subtraction
            // overflowing, for example with a very large end and a very negative start; it is then
            // turned into null.
            if (this.duration != null && this.duration.longValue() < 0)
            {
                this.duration = null;
            }
        }
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (!super.equals(obj))
        {
            return false;
        }
        // Requiring the exact same runtime class keeps equals symmetric between different
        // subclasses.
        if (this.getClass() != obj.getClass())
        {
            return false;
        }
        final WithDuration<?> other = WithDuration.class.cast(obj);
        if (this.duration == null)
        {
            if (other.duration != null)
            {
                return false;
            }
        }
        else
        {
            if (!this.duration.equals(other.duration))
            {
                return false;
            }
        }
        if (this.endTimestamp == null)
        {
            if (other.endTimestamp != null)
            {
                return false;
            }
        }
        else
        {
            if (!this.endTimestamp.equals(other.endTimestamp))
            {
                return false;
            }
        }
        return true;
    }

    public Long getDuration()
    {
        return this.duration;
    }

    public Long getEndTimestamp()
    {
        return this.endTimestamp;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + (this.duration == null ? 0 : this.duration.hashCode());
        // Uses the same two fields as equals, so equal objects give equal hash codes.
        return prime * result + (this.endTimestamp == null ? 0 : this.endTimestamp.hashCode());
    }

    /**
     * Overrides the derived value directly; the next call to either timestamp setter replaces it.
     */
    public void setDuration(final Long pDuration)
    {
        this.duration = pDuration;
    }

    public void setEndTimestamp(final Long pEndTimestamp)
    {
        this.endTimestamp = pEndTimestamp;
        this.calculateDuration();
    }

    @Override
    public void setTimestamp(final Long pTimestamp)
    {
        // The parent is updated first so that calculateDuration reads the new start timestamp.
        super.setTimestamp(pTimestamp);
        this.calculateDuration();
    }

    @Override
    public String toString()
    {
        return new StringBuilder().append("WithDuration [duration=").append(this.duration).append(", endTimestamp=").append(this.endTimestamp).append("]").toString();
    }
}
