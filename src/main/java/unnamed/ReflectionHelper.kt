package unnamed

/** Calls a method by name, private ones included, on the object's class or one of its supers. */
object ReflectionHelper {
    fun invokeMethod(target: Any, name: String, vararg args: Any?): Any? {
        var type: Class<*>? = target.javaClass
        while (type != null) {
            val method = type.declaredMethods.firstOrNull { it.name == name && it.parameterTypes.size == args.size }
            if (method != null) {
                method.isAccessible = true
                return method.invoke(target, *args)
            }
            type = type.superclass
        }
        throw NoSuchMethodException("${target.javaClass.name}.$name")
    }
}
