/*
 * Static entry points hand off to ManagerImpl: create gets an instance for a context, and
 * configure passes a context and a JavaType to initialize. Subclasses turn work lists into a
 * WorkOperation and give a flow of status lists for a work spec id.
 */
package unnamed

import android.content.Context

abstract class ListFieldSchemaListFieldSchemaFull {
    companion object {
        @JvmStatic
        fun create(context: Context): ListFieldSchemaListFieldSchemaFull =
            ManagerImpl.getInstance(context)

        @JvmStatic
        fun configure(context: Context, type: JavaType) =
            ManagerImpl.initialize(context, type)
    }

    abstract fun newRequest(
        workSpecId: String,
        existingWorkPolicy: LazyFieldLazyIterator,
        work: List<QueuedWork>
    ): WorkOperation

    abstract fun newRequestList(lazy: List<WorkItem>): WorkOperation

    abstract fun newFlow(workSpecId: String): SchemaFuture<List<WorkStatus>>
}
