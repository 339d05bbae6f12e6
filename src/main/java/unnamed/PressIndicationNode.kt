/*
 * Base drawing node that turns press events into callbacks for subclasses and draws a lazily
 * created state overlay before the subclass content. After startCollecting, events flow from the
 * source through BoundModelCollector. Press events that arrive before start are held in
 * pendingQueue. start records a timestamp and scale derived from the size, then replays that queue
 * in arrival order. Non-press events create the overlay on first use and update it.
 */
package unnamed

public abstract class PressIndicationNode(
    private val source: EventSource,
    protected val isEager: Boolean,
    private val sizeHint: Float,
    private val tweenSpec: ValueProducer,
    protected val factory: () -> OverlayStyle,
) : NodeChain.Node(), ContextAwareNode, DrawingNode,
    SizeAwareNode {
    /**
     * Set by start and never reset, it decides whether BoundModelCollector dispatches a press
     * event or queues it.
     */
    internal var started: Boolean = false
        private set
    final override var isFinished: Boolean = false
        private set
    protected var timestamp: Long = 0L
        private set
    private var delegate: StateOverlay? = null
    private var scaledValue: Float = 0f
    internal val pendingQueue: PendingList<PressEvent> = PendingList()

    init {
        val companion = Extent.Companion
        this.timestamp = companion.zero()
    }

    fun tweenValue(): Long = tweenSpec.produce()

    override fun start(size: Long) {
        this.started = true
        val predicate: PredicatesAndPredicate = IntegrityDialogRequestBuilder.obtain(this as NodeHandle)
        this.timestamp = SizeConversions.convert(size)
        // A NaN size hint selects the default scale, computed from isEager and the new timestamp;
        // any other hint is scaled directly.
        if (!sizeHint.isNaN()) {
            this.scaledValue = predicate.scale(sizeHint)
        } else {
            this.scaledValue = ScaleMath.defaultScale(predicate, this.isEager, this.timestamp)
        }
        // Events that arrived before the size was known are dispatched now, then the queue is cleared.
        val queue = this.pendingQueue
        val items = queue as FragmentTransitionCompat21
        var i = 0
        while (i < items.count) {
            this.dispatchItem(items.content[i] as PressEvent)
            ++i
        }
        // The used slots are nulled so the queue holds no replayed events once the count returns
        // to zero.
        items.content.fill(null, 0, items.count)
        items.count = 0
    }

    override fun startCollecting() {
        val dispatcher = nodeScope()
        CoroutineBuilders.launch(dispatcher) {
            source.events().collect(BoundModelCollector(this@PressIndicationNode, this))
        }
    }

    internal fun dispatchItem(item: PressEvent) {
        // Only presses receive the timestamp and scale; Release and Cancel pass on the press they
        // end, and any other subtype is ignored.
        if (item is PressEvent.Press) {
            this.handleSideChannelTimed(
                item,
                this.timestamp,
                this.scaledValue
            )
        } else if (item is PressEvent.Release) {
            this.handleSideChannel(item.press)
        } else if (item is PressEvent.Cancel) {
            this.handleSideChannel(item.origin)
        }
    }

    override fun ContentCanvas.draw() {
        drawWrapped()
        val it = delegate
        if (it != null) {
            val scale = scaledValue
            val delta = tweenSpec.produce()
            it.render(this as CanvasScope, scale, delta)
        }
        drawContent(this as CanvasScope)
    }

    internal fun handleBoundModel(event: InteractionEvent, scope: ReadIDViewModel) {
        var overlay = delegate
        // The first non-press event creates the overlay and invalidates drawing so that it gets
        // rendered.
        if (overlay == null) {
            overlay = StateOverlay(isEager, factory)
            IntegrityDialogRequestIntegrityResponseTokenResponse.invalidate(this as DrawingNode)
            delegate = overlay
        }
        overlay.update(event, scope)
    }

    abstract fun drawContent(canvas: CanvasScope)

    abstract fun handleSideChannel(item: PressEvent.Press)

    abstract fun handleSideChannelTimed(
        item: PressEvent.Press,
        timestamp: Long,
        delta: Float,
    )
}
