/*
 * Singleton ValidationState whose string form is the label "Active".
 */
package unnamed

internal object ActiveState : ValidationState{

    override fun toString(): String {
        return "Active"
    }

}
