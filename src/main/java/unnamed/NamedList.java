/*
 * Pairs a name with a list of items; the constructor stores the list as given, without copying or
 * wrapping it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NamedList {
    public final String name;
    public final List<Item> items;

    public static final class Builder {
        public String name = "";
        public List<Item> items = new ArrayList();
    }

    public NamedList(String name, List<Item> items) {
        this.name = name;
        this.items = items;
    }

    static {
        // Loading the class builds one instance from the builder's defaults.
        Builder builder = new Builder();
        new NamedList(builder.name, Collections.unmodifiableList(builder.items));
    }
}
