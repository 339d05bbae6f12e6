/*
 * Assembles a typed store from a serializer, a file supplier and a scope; each file is mapped
 * through getDefaultInstance with the scope's coroutine context, and the initial entries become
 * one fallback handler.
 */
package unnamed

import java.io.File

object clearTypeUrl {
    @JvmStatic
    fun <T> create(jsonSerializer: setTypeUrl<T>, serializer: access1300<T>?, initialValue: List<AllocatedBuffer<T>>, scope: ReadIDViewModel, produceFile: () -> File): array<T> {
        val list: List<AllocatedBuffer<T>> = initialValue
        val migrate = { file: File ->
            getDefaultInstance(scope.coroutineContext, file)
        }
        val requiredCoreError = remaining(jsonSerializer, migrate, produceFile)
        // With a null serializer, a new access1600 is used.
        return hasArray(requiredCoreError, listOf(wrapNoCheck.read.fromList(list)), serializer ?: access1600<T>(), scope)
    }
}
