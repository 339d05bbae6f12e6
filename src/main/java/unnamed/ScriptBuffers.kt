/*
 * Allocates two RenderScript buffers of 8000 elements, one holding four unsigned 32-bit values per
 * element and one holding two, plus int arrays sized to match, and binds both allocations to the
 * script.
 */
package unnamed

import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.Type

class ScriptBuffers(@JvmField val renderScript: RenderScript, @JvmField val script: ComputeScript) {
	
	@JvmField
	val pointAllocation = Allocation.createTyped(renderScript, Type.createX(renderScript, Element.U32_4(renderScript), 8000))
	/**
	 * 8000 elements times 4 components gives 32000 ints, the size of pointAllocation's contents;
	 * the two-component arrays below hold 16000.
	 */
	@JvmField
	val firstBuffer = IntArray(8000 * 4)
	@JvmField
	val secondBuffer = IntArray(8000 * 4)
	@JvmField
	val indexAllocation = Allocation.createTyped(renderScript, Type.createX(renderScript, Element.U32_2(renderScript), 8000))
	@JvmField
	val thirdBuffer = IntArray(8000 * 2)
	@JvmField
	val fourthBuffer = IntArray(8000 * 2)
	
	/**
	 * Binding happens once here, under the numbers 37 and 38, right after both allocations exist.
	 */
	init {
		if (pointAllocation == null) {
			script.bindAllocation(null, 37)
		} else {
			script.bindAllocation(pointAllocation, 37)
		}
		if (indexAllocation == null) {
			script.bindAllocation(null, 38)
		} else {
			script.bindAllocation(indexAllocation, 38)
		}
	}
}
