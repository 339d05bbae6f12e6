/*
 * Serves as a serializable base that adds an optional timestamp and remembers the concrete class
 * passed in by the subclass constructor. Equality and hashing depend only on the runtime class and
 * the timestamp.
 */
package nl.galtatia.mrtd.model;

import java.io.Serializable;

public abstract class Timestamped<T> implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private Long timestamp;
	/**
	 * Because this field is transient it is not written during serialization, so a deserialized
	 * object has it null.
	 */
	private final transient Class<? extends T> typeParameterClassField;
	
	protected Timestamped(final Class<? extends T> typeParameterClassImp) {
		this.typeParameterClassField = typeParameterClassImp; 
	}
	
	public void setTimestamp(final Long timestamp) {
		this.timestamp = timestamp;
	}

	public Class<? extends T> getTypeParameterClassField() {
		return this.typeParameterClassField;
	}
	
	public Long getTimestamp() {
		return this.timestamp;
	}
	
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Exact class comparison, so a subclass instance never equals a base or sibling instance,
		// even when the timestamps match.
		if (this.getClass() != obj.getClass()) {
			return false;
		}
		Timestamped<?> other = Timestamped.class.cast(obj);
		
		if (this.timestamp == null) {
			if (other.timestamp != null) {
				return false;
			}
		} else if (!this.timestamp.equals(other.timestamp)) {
			return false;
		}
		return true;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		// With a null timestamp the hash is 31; otherwise it is 31 plus the Long's hash.
		int result = 1;
		result = prime * result + (
				(this.timestamp == null) ? 0 : this.timestamp.hashCode());
		return result;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("TimeStamped(timestamp=");
		builder.append(this.getTimestamp());
		builder.append(", typeParameterClassField=");
		builder.append(this.getTypeParameterClassField());
		builder.append(")");
		return builder.toString();
	}

}
