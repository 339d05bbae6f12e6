/*
 * Descriptor that carries an optional label, an optional original descriptor and a class reference
 * in kClass. getName returns the label, toString shows kClass and original, and equality rests on
 * original and kClass alone.
 */
package unnamed

internal class ContextualDescriptor : Descriptor {
	private var original: Descriptor? = null

	private var label: String? = null

	@JvmField
	var kClass: ClassReference<*>? = null

	override fun getName(): String? {
		return this.label
	}


	/**
	 * Two instances are equal when their original descriptors and kClass values are equal by
	 * equals; the label is not compared, so instances with different names can still be equal, and
	 * an object of any other type gives false.
	 */
	override fun equals(other: Any?): Boolean {
		val typeDescriptor = other as? ContextualDescriptor ?: return false

		return original == typeDescriptor.original && typeDescriptor.kClass == kClass
	}


	override fun hashCode(): Int {
		throw NullPointerException()
	}


	override fun toString(): String {
		return "ContextDescriptor(kClass: $kClass, original: $original)"
	}


	override fun getAnnotations(): List<Annotation> {
		throw NullPointerException()
	}


	override fun getKind(): DescriptorKind {
		throw NullPointerException()
	}


	override fun getParameterCount(): Int {
		throw NullPointerException()
	}


	override fun getParameterAnnotations(index: Int): List<Annotation> {
		throw NullPointerException()
	}


	override fun getParameterName(index: Int): String {
		throw NullPointerException()
	}


	override fun indexOfName(name: String): Int {
		throw NullPointerException()
	}


	override fun getParameter(index: Int): Descriptor {
		throw NullPointerException()
	}


	override fun isParameterNullable(index: Int): Boolean {
		throw NullPointerException()
	}


	override fun isArray(): Boolean {
		throw NullPointerException()
	}


	override fun isPlaceholder(): Boolean {
		throw NullPointerException()
	}
}
