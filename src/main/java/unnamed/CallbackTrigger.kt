/*
 * Adds two optional callbacks and a semantics label to a clickable pointer node. update compares
 * the incoming values with the stored ones and invalidates semantics or restarts pointer input
 * only when something observable changed. observeState hands the tap detector one handler per
 * callback, or null when the node is disabled or that callback is absent. onBind publishes
 * onStopCallback as the long-click semantics action under key.
 */
package unnamed

internal class CallbackTrigger(
    callback: (() -> Unit)?,
    private var key: String,
    private var onStopCallback: (() -> Unit)?,
    private var onStartCallback: (() -> Unit)?,
    fragment: InteractionSourceHandle,
    state: IndicationFactory,
    enabled: Boolean,
    label: String,
    input: NodeRole
) : ClickableNodeBase(
    fragment,
    state,
    enabled,
    label,
    input,
    callback
), LongClickableNode {
    fun update(
        callback: (() -> Unit)?,
        key: String,
        stopCallback: (() -> Unit)?,
        startCallback: (() -> Unit)?,
        fragment: InteractionSourceHandle,
        state: IndicationFactory,
        enabled: Boolean,
        label: String,
        input: NodeRole
    ) {
        if (this.key != key) {
            this.key = key
            SemanticsInvalidation.invalidateSemantics(this)
        }

        var updateObserver = false
        // Only a switch between null and non-null matters here. Going from null to a lambda
        // disposes interactions and invalidates semantics, because onBind adds the long-click
        // action only when onStopCallback is set. Swapping one lambda for another changes nothing
        // else, because the handlers read the field when they run.
        if ((this.onStopCallback == null) != (stopCallback == null)) {
            disposeInteractions()
            SemanticsInvalidation.invalidateSemantics(this)
            updateObserver = true
        }
        this.onStopCallback = stopCallback
        if ((this.onStartCallback == null) != (startCallback == null)) {
            updateObserver = true
        }
        this.onStartCallback = startCallback
        // This is compared before updateCommon receives the new flag, so it still sees the old
        // state.
        if (isEnabled() != enabled) {
            updateObserver = true
        }

        updateCommon(fragment, state, enabled, label, input, callback)

        // Whether each handler is present is fixed when observeState starts, so pointer input is
        // restarted only when that presence or the enabled flag changed.
        if (updateObserver) {
            resetPointerInputHandler()
        }
    }

    override suspend fun observeState(scope: PointerScope) {
        TapGestureDetector.detectTapGestures(
            scope,
            if (isEnabled() && onStartCallback != null) {
                { _ -> onStartCallback?.invoke() }
            } else {
                null
            },
            if (isEnabled() && onStopCallback != null) {
                { _ -> onStopCallback?.invoke() }
            } else {
                null
            },
            { offset ->
                if (isEnabled()) {
                    notifyState(offset)
                }
            },
            {
                if (isEnabled()) {
                    // onClickAction returns a function, and the second pair of parentheses calls
                    // it.
                    onClickAction()()
                }
            }
        )
    }

    override fun onBind(scope: SemanticsReceiver) {
        if (this.onStopCallback != null) {
            SemanticsActions.onLongClick(scope, key) {
                onStopCallback?.invoke()
                true
            }
        }
    }
}
