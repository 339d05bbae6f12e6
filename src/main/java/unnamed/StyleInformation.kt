/*
 * Abstract contract for a style handler. It exposes a priority, a coroutine context and readiness
 * and activity checks. Targets are attached, bound, detached and removed through it, and filters
 * are created and then applied. Optional hooks run on bind, detach, finish and release.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

abstract class StyleInformation {
    public abstract fun getPriority(): Int
    public abstract fun getContext(): CoroutineContext
    /**
     * By default takes its sysdeps from StringUtils.defaultSysdeps.
     */
    public open fun getSysdeps(): SysUtilLollipopSysdeps = StringUtils.defaultSysdeps()
    public abstract fun isReady(): Boolean
    public abstract fun attachTarget(target: StyleTarget)
    public abstract fun removeTarget(target: StyleTarget)
    /**
     * Returns null by default, and applyFilter accepts a null filter.
     */
    public open fun createFilter(context: FilterSource): FilterState? = null
    public abstract fun applyFilter(encoder: FilterSource, filter: FilterState?)
    /**
     * Null by default, meaning no result handler is offered.
     */
    public open fun getResultHandler(): ResultHandler? = null
    public abstract fun isActive(): Boolean
    /**
     * These hooks do nothing unless a subclass overrides them.
     */
    public open fun onBind(notification: MessagingStyleInformation) { }
    public open fun onBindAll(targets: Set<ProtoItem>) { }
    public abstract fun bindTarget(target: FilterSource)
    public abstract fun bindWithCallback(target: StyleTarget, callback: (MessagingStyleInformation, Int) -> Unit)
    public abstract fun detachTarget(target: StyleTarget)
    public open fun onDetach() { }
    public abstract fun isEnabled(): Boolean
    public open fun onFinish() { }
    public open fun onRelease(notification: MessagingStyleInformation) { }
}
