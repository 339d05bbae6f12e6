/*
 * Abstract base that keeps an ordered list of Serializable items, creating it lazily on first use.
 * Equality and hashing depend only on that list, compared element by element in order. getItems
 * hands out a copy, while addItem appends to the internal list. equals and hashCode also create
 * empty lists when they are missing, including on the other object in equals.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

public abstract class GetAccountStatusListener<R extends Serializable> extends onGenerateKeysProgress {
	private static final java.util.logging.Logger LOG = java.util.logging.Logger.getLogger("org.jmrtd");

	/**
	 * Stays null until a method first needs it; each method creates it on demand.
	 */
	private List<R> items;

	protected final List<R> getItems() {
		if (items == null) {
			items = new ArrayList<>();
		}
		// Returns a copy, so callers cannot change the stored items through it.
		return new ArrayList<R>(items);
	}

	protected final void addItem(R item) {
		if (items == null) {
			items = new ArrayList<>();
		}
		items.add(item);
	}

	@Override
	public boolean equals(Object other) {
		if (other == null) {
			return false;
		}
		if (other == this) {
			return true;
		}
		// Only the raw class is checked; element types are not, so items of another R type reach
		// R's equals.
		if (!(other instanceof GetAccountStatusListener<?>)) {
			return false;
		}
		try {
			GetAccountStatusListener<R> otherListener = (GetAccountStatusListener<R>)other;
			if (items == null) {
				items = new ArrayList<>();
			}
			List<R> ownItems = new ArrayList<R>(items);
			if (otherListener.items == null) {
				// Filling in the other object's missing list changes that object's state during
				// equals.
				otherListener.items = new ArrayList<>();
			}
			List<R> otherItems = new ArrayList<R>(otherListener.items);
			// Lists of different length are unequal before any element is compared.
			int n = ownItems.size();
			if (n != otherItems.size()) {
				return false;
			}
			for (int i = 0; i < n; i++) {
				Serializable this_ = ownItems.get(i);
				Serializable other_ = otherItems.get(i);
				// A null entry matches only a null entry at the same index.
				if (this_ == null) {
					if (other_ == null) { continue; }
					else { return false; }
				} else {
					if (this_.equals(other_)) { continue; }
					else { return false; }
				}
			}
			return true;
		} catch (ClassCastException cce) {
			LOG.log(Level.WARNING, "Wrong class", cce);
			return false;
		}
	}

	@Override
	public int hashCode() {
		if (items == null) {
			items = new ArrayList<>();
		}
		// Items fold in order and int overflow wraps, so [a, b] and [b, a] usually hash
		// differently.
		int hash = 1234567891;
		for (R item: new ArrayList<R>(items)) {
			if (item == null) {
				hash = hash * 3 + 5;
			} else {
				hash += item.hashCode();
				hash = (hash * 5) + 7;
			}
		}
		// Applied after the loop as well, so an empty list still gets a fixed non-seed value.
		hash = hash * 7 + 11;
		return hash;
	}
}
