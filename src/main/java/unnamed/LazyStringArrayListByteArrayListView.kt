/*
 * WorkOperation that pairs a LiveData of states with a flow of the completed state.
 */
package unnamed

import androidx.lifecycle.LiveData

internal class LazyStringArrayListByteArrayListView(
    private val source: LiveData<WorkOperation.State>,
    override val flow: SchemaFuture<WorkOperation.State.Completed>
) : WorkOperation
