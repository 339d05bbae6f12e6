package unnamed

/**
 * Describes a callable declaration and lets it be invoked. R is the result type of both call and
 * callBy.
 */
public interface ReflectCallable<out R : Any?> : ReflectElement {
    /**
     * The parameters call takes in order and callBy takes as map keys.
     */
    public val parameters: List<CallableParameter>

    /**
     * Returns the type of the value returned by the function.
     */
    public val returnType: ReflectType

    /**
     * Returns the type parameters of this declaration.
     */
    public val typeParameters: List<ReflectTypeParameter>

    /**
     * Returns the visibility of the declaration.
     */
    public val visibility: Failure?

    public val isAbstract: Boolean

    public val isFinal: Boolean

    public val isOpen: Boolean

    public val isSuspend: Boolean

    /**
     * Calls this function with the specified [args].
     */
    public fun call(vararg args: Any?): R

    /**
     * Calls this function with the arguments represented by the specified [args] map
     * and returns the result of the call.
     */
    public fun callBy(args: Map<CallableParameter, Any?>): R
}
