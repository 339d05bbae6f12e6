/*
 * Records a reflective method call: the target class, the target object, the Method and its
 * arguments.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class storeAccountsToStorage {

	final Class<?> targetClass;

	private final Object target;

	final java.lang.reflect.Method method;
	private final List<?> args;

	storeAccountsToStorage(Class<?> targetClass, Object target, java.lang.reflect.Method method, List<?> args) {

		this.targetClass = targetClass;
		this.target = target;
		this.method = method;
		// The list is wrapped in a read-only view, so this class cannot change it, but changes to
		// the caller's list still show through.
		this.args = Collections.unmodifiableList(args);
	}

	@Override
	public final String toString() {
		return String.format("", this.targetClass.getName(), this.method.getName(), this.args);
	}

}
