/*
 * Keeps its own copy of a RemoteInput list and answers lookups by class. getInput needs an exact
 * class match and returns the first such input, or null. getInputs and hasInput also accept
 * subclasses of the requested class. describe lists the inputs' simple class names.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Person {
    private final List<RemoteInput> inputs;

    public Person(List<RemoteInput> list) {
        // The list is copied, so later changes to the caller's list do not reach this object; a
        // null list throws NullPointerException.
        this.inputs = new ArrayList(list);
    }

    public final <T extends RemoteInput> T getInput(Class<T> cls) {
        for (RemoteInput next : this.inputs) {
            if (next.getClass() == cls) {
                return (T) next;
            }
        }
        return null;
    }

    public final <T extends RemoteInput> List<T> getInputs(Class<T> cls) {
        ArrayList arrayList = new ArrayList();
        for (RemoteInput next : this.inputs) {
            if (cls.isAssignableFrom(next.getClass())) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    public final boolean hasInput(Class<? extends RemoteInput> cls) {
        for (RemoteInput next : this.inputs) {
            if (cls.isAssignableFrom(next.getClass())) {
                return true;
            }
        }
        return false;
    }

    public static String describe(Person person) {
        ArrayList arrayList = new ArrayList();
        for (RemoteInput next : person.inputs) {
            arrayList.add(next.getClass().getSimpleName());
        }
        // The simple class names, in list order, go with the " | " separator to
        // BaseResultPageFragment.c.
        return BaseResultPageFragment.c(" | ", arrayList);
    }
}
