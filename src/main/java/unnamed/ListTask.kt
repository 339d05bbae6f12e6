/*
 * Runnable that calls TransitionSupport.setVisibility on the list with the value 4.
 */
package unnamed

class ListTask(val list: ArrayList<Any>) : Runnable {
    override fun run() {
        TransitionSupport.setVisibility(list, 4)
    }
}
