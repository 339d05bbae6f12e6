/*
 * Raw List that also exposes its scopes as an untyped Object.
 */
package unnamed;

import java.util.List;

public interface ScopeList extends List {

    public Object getScopes();

}
