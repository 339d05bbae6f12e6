/*
 * Samples two joined cubic Bezier outlines, each held as separate x and y tracks, and sends them
 * to a GL program as uniforms. Every track is sampled at pointCount evenly spaced steps while the
 * object is constructed. exportCurves later uploads the count and the four sampled arrays. Both
 * paths go through the companion's dispatch, which mixes nextPid values with constants into a
 * selector: selector 1 samples a curve, and any other value uploads.
 */
package com.jallelor.sdk.core.shader2

import com.jallelor.sdk.core.frame.Outcome4
import kotlin.math.pow

// Samples cubic Bezier curves from fixed control points and uploads them to a shader program.
class FaceOutlineCurves : GlUniformBase() {

    /**
     * Must stay declared above the curve properties. Initializers run in order, and a count still
     * at zero would leave every sampled array empty.
     */
    private val pointCount = 99

    /**
     * The top pair ends at (0, 0.525), exactly where the bottom pair starts, so the curves join
     * there. The top starts at (0.5, 1.0) and the bottom ends at (0.5, 0.0).
     */
    private val htXControl = floatArrayOf( 0.5f  ,  0.08667f,  0.0f,  0.0f)
    private val htYControl = floatArrayOf( 1.0f  ,  1.0f    ,  0.7925f,  0.525f)
    private val hbXControl = floatArrayOf( 0.0f  ,  0.0f    ,  0.18f,  0.5f)
    private val hbYControl = floatArrayOf( 0.525f,  0.2575f ,  0.0f,  0.0f)

    private var htXCurve = computeCurve(htXControl)
    private var htYCurve = computeCurve(htYControl)
    private var hbXCurve = computeCurve(hbXControl)
    private var hbYCurve = computeCurve(hbYControl)

    private fun computeCurve(params: FloatArray): FloatArray {
        val id = Outcome4.Failure.nextPid()
        val pid = Outcome4.Failure.nextPid()
        val parent_pid = Outcome4.Failure.nextPid()
        return dispatch(-614610845,id,Outcome4.Failure.nextPid(),614610846,parent_pid,arrayOf(this, params),  pid) as FloatArray
    }

    fun exportCurves(program: Int) {
        val id = Outcome4.Failure.nextPid()
        val pid = Outcome4.Failure.nextPid()
        val parent_pid = Outcome4.Failure.nextPid()
        dispatch(1812721265,id,Outcome4.Failure.nextPid(),-1812721265,parent_pid,arrayOf(this, program),  pid)
    }

    companion object {
        private fun dispatch(tag: Int,arg1:Int,arg2:Int,arg3:Int,arg4F:Int,args: Array<Any>,arg4:Int): Any? {
            // Picks the branch from the call's key values
            val arg3OrTag = arg3 or tag
            val notArg1 = arg1.inv()
            val maskA = arg3OrTag or notArg1
            val maskB = (notArg1 or arg3).inv()
            val maskC = arg3OrTag.inv() or maskB
            val maskD = maskB or (arg3.inv() or tag.inv()).inv()
            val sum = arg3 + tag + arg4 + 1699743442 * arg4F + 2071835342 * arg2
            val square = sum * sum
            val key = arg3 * -355764420 - 259725689 + -355764420 * tag + maskA * 521 + maskC * -521 + maskD * 521 +
                    -355763899 * arg4 + 2119243930 * arg4F + -943812730 * arg2 + -597164032 * square
            val selector = arg3 * -557635572 - 1375207424 + tag * -557635572 + maskA * -2106796043 + maskC * 2106796043 +
                    maskD * -2106796043 + 1630535680 * arg4 + -648019968 * arg4F + -1801453568 * arg2 +
                    square * 1296564224 + key * key * 58195968
            if (selector == 1) {
                val session = args[0] as FaceOutlineCurves
                val filter = args[1] as FloatArray
                val results = mutableListOf<Float>()
                repeat(session.pointCount) { index ->
                    val t = index.toFloat() / session.pointCount.toFloat()
                    val s = 1f - t
                    // Bernstein form s³P0 + 3s²tP1 + 3st²P2 + t³P3. At index 0, s is 1 and only
                    // filter[0] survives, so htX starts at 0.5.
                    val value = s.pow(3f) * filter[0] + s.pow(2f) * filter[1] * 3f * t + filter[2] * 3f * s * t.pow(2f) + t.pow(3f) * filter[3]
                    results.add(value)
                    Outcome4.Failure.nextPid()
                    Outcome4.Failure.nextPid()
                }
                return results.toFloatArray()
            }
            // Here args[1] is read as the program handle, and the branch returns null.
            uploadCurves(args[0] as FaceOutlineCurves, args[1] as Int)
            return null
        }

        private fun uploadCurves(session: FaceOutlineCurves, program: Int) {
            // Sends the same count that sized each array, so the program receives 99 next to four
            // arrays of 99 values.
            setUniform1i(getUniformLocation(program, "totalPoints"), session.pointCount)
            setUniform1fv(getUniformLocation(program, "ht_x"), session.htXCurve)
            setUniform1fv(getUniformLocation(program, "ht_y"), session.htYCurve)
            setUniform1fv(getUniformLocation(program, "hb_x"), session.hbXCurve)
            setUniform1fv(getUniformLocation(program, "hb_y"), session.hbYCurve)
        }
    }
}
