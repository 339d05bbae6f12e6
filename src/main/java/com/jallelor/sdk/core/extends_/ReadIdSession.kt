package com.jallelor.sdk.core.extends_

import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.jallelor.sdk.core.default_.`float_$this`
import com.jallelor.sdk.core.defaults.private_
import com.jallelor.sdk.core.j.`int_$if_$for`
import com.jallelor.sdk.core.network.model.proto.ClientMotion
import com.jallelor.sdk.core.pipeline.case_
import unnamed.ReadIDViewModel

/**
 * Activity that also acts as ReadIDViewModel. The companion helpers expect an instance of it as
 * their first array element and return null when they finish normally.
 */
open class try_ : AppCompatActivity(), ReadIDViewModel {

    companion object do_ {
        // Control-flow counters updated on every branch.
        private var `$V` = 1
        /**
         * Both counters belong to the companion object, so all instances share them. Every update
         * is taken modulo 128 of a non-negative sum, so each counter stays in 0..127.
         */
        private var `$b_` = 0

        // Applies the image, tint, click handler and focus border to the image view.
        private fun Fc(args: Array<Any?>): Any? {
            // args[0] must be a try_. Any other element type fails this cast with
            // ClassCastException.
            val session = args[0] as try_
            val i = `$V`
            // This equals $V + 95, because (a or b)*2 - (a xor b) is a + b. With the initial $V of
            // 1 it gives 96, which is even, so the branch below runs. An odd sum goes to the final
            // else.
            val valInt = ((i or 95) shl 1) - (i xor 95)
            `$b_` = valInt % 128
            if (valInt % 2 == 0) {
                val wY = arrayOfNulls<Any>(1)
                val entrySearch = arrayOf<Any?>(session)
                val usedMemAfter1 = `int_$if_$for`.wz()
                val usedMemAfter2 = `int_$if_$for`.wz()
                val usedMemAfter3 = `int_$if_$for`.wz()
                wY[0] = new__3(-1398631051, usedMemAfter1, 1398631063, usedMemAfter2, entrySearch, `int_$if_$for`.wz(), usedMemAfter3) as private_.case_

                val type = ClientMotion.VectorSeries.if_.um()
                val colorItem = (private_.case_.if__3(ClientMotion.VectorSeries.if_.um(), ClientMotion.VectorSeries.if_.um(), wY,
                    ClientMotion.VectorSeries.if_.um(), 1492184053, type, -1492184040) as private_.int_).oW()
                // The kind of item decides how the image is set: new_.do_ gives a Bitmap,
                // new_.for_ a Drawable, and new_.int_ a resource id. Any other kind leaves the
                // image unchanged, but the tint, listener and border below are still applied.
                if (colorItem is private_.new_.do_) {
                    val imageView = arrayOf<Any?>(session)
                    val imageViewUsedMemAfter1 = `int_$if_$for`.wz()
                    val imageViewUsedMemAfter2 = `int_$if_$for`.wz()
                    val imageViewUsedMemAfter3 = `int_$if_$for`.wz()
                    val wS = new__3(561950969, imageViewUsedMemAfter1, -561950901, imageViewUsedMemAfter2, imageView, `int_$if_$for`.wz(), imageViewUsedMemAfter3) as ImageView

                    val wYLocal = arrayOfNulls<Any>(1)
                    val bitmapSearch = arrayOfNulls<Any>(1)
                    val client = arrayOf<Any?>(session)
                    val bitmapUsedMemAfter1 = `int_$if_$for`.wz()
                    val bitmapUsedMemAfter2 = `int_$if_$for`.wz()
                    val bitmapUsedMemAfter3 = `int_$if_$for`.wz()
                    bitmapSearch[0] = new__3(-1398631051, bitmapUsedMemAfter1, 1398631063, bitmapUsedMemAfter2, client, `int_$if_$for`.wz(), bitmapUsedMemAfter3) as private_.case_

                    val bitmapType = ClientMotion.VectorSeries.if_.um()
                    val bitmapColorItem = (private_.case_.if__3(ClientMotion.VectorSeries.if_.um(), ClientMotion.VectorSeries.if_.um(), bitmapSearch,
                        ClientMotion.VectorSeries.if_.um(), 1492184053, bitmapType, -1492184040) as private_.int_).oW()
                    // The item is looked up again rather than reusing colorItem. This cast throws
                    // ClassCastException if the second lookup returns a different kind.
                    wYLocal[0] = bitmapColorItem as private_.new_.do_
                    val dawnTimeMillisBitmap = com.jallelor.sdk.core.switch_.new_.qh()
                    val currentVelocityBitmap = com.jallelor.sdk.core.switch_.new_.qh()
                    val syncRandomNanoBitmap = com.jallelor.sdk.core.switch_.new_.qh()
                    val bitmap = private_.new_.do_.for__3(
                        currentVelocityBitmap,
                        com.jallelor.sdk.core.switch_.new_.qh(),
                        -1434574956,
                        wYLocal,
                        1434574959,
                        syncRandomNanoBitmap,
                        dawnTimeMillisBitmap
                    ) as Bitmap
                    wS.setImageBitmap(bitmap)
                    val prev1 = `$b_`
                    // (x and 85) + (x or 85) is x + 85. For example, $b_ = 96 gives $V = 181 % 128
                    // = 53.
                    `$V` = ((prev1 and 85) + (prev1 or 85)) % 128
                } else if (colorItem is private_.new_.for_) {
                    // Equals $V + 93. The parity of this sum chooses between the two drawable
                    // paths.
                    val jTemp = (`$V` xor 93) + ((`$V` and 93) shl 1)
                    `$b_` = jTemp % 128
                    if (jTemp % 2 != 0) {
                        val entry = arrayOf<Any?>(session)
                        val idx = `int_$if_$for`.wz()
                        val offset = `int_$if_$for`.wz()
                        val length = `int_$if_$for`.wz()
                        val obfEntry = new__3(561950969, idx, -561950901, offset, entry, `int_$if_$for`.wz(), length) as ImageView

                        val wYArg = arrayOfNulls<Any>(1)
                        val searchArgs = arrayOfNulls<Any>(1)
                        val sessionExtra = arrayOf<Any?>(session)
                        val idxExtra = `int_$if_$for`.wz()
                        val offsetExtra = `int_$if_$for`.wz()
                        val lengthExtra = `int_$if_$for`.wz()
                        searchArgs[0] = new__3(-1398631051, idxExtra, 1398631063, offsetExtra, sessionExtra, `int_$if_$for`.wz(), lengthExtra) as private_.case_

                        val typeVal = ClientMotion.VectorSeries.if_.um()
                        val result = (private_.case_.if__3(ClientMotion.VectorSeries.if_.um(), ClientMotion.VectorSeries.if_.um(), searchArgs,
                            ClientMotion.VectorSeries.if_.um(), 1492184053, typeVal, -1492184040) as private_.int_).oW()

                        wYArg[0] = result as private_.new_.for_
                        val dawnTimeMillisDrawable = `float_$this`.nH()
                        val currentVelocityDrawable = `float_$this`.nH()
                        val drawable = private_.new_.for_.if__3(
                            `float_$this`.nH(),
                            wYArg,
                            currentVelocityDrawable,
                            -566995034,
                            566995035,
                            `float_$this`.nH(),
                            dawnTimeMillisDrawable
                        ) as Drawable
                        obfEntry.setImageDrawable(drawable)
                        throw NullPointerException()
                    }
                    val args = arrayOf<Any?>(session)
                    val obj = `int_$if_$for`.wz()
                    val obj2 = `int_$if_$for`.wz()
                    val obj3 = `int_$if_$for`.wz()
                    val wS3 = new__3(561950969, obj, -561950901, obj2, args, `int_$if_$for`.wz(), obj3) as ImageView

                    val wYVal = arrayOfNulls<Any>(1)
                    val bitmapArgs = arrayOfNulls<Any>(1)
                    val sessionDup = arrayOf<Any?>(session)
                    val objDup = `int_$if_$for`.wz()
                    val obj2Dup = `int_$if_$for`.wz()
                    val obj3Dup = `int_$if_$for`.wz()
                    bitmapArgs[0] = new__3(-1398631051, objDup, 1398631063, obj2Dup, sessionDup, `int_$if_$for`.wz(), obj3Dup) as private_.case_

                    val typeDup = ClientMotion.VectorSeries.if_.um()
                    val bitmapWDup = (private_.case_.if__3(ClientMotion.VectorSeries.if_.um(), ClientMotion.VectorSeries.if_.um(), bitmapArgs,
                        ClientMotion.VectorSeries.if_.um(), 1492184053, typeDup, -1492184040) as private_.int_).oW()

                    wYVal[0] = bitmapWDup as private_.new_.for_
                    val dawnTimeMillisDrawableDup = `float_$this`.nH()
                    val currentVelocityDrawableDup = `float_$this`.nH()
                    val drawableVal = private_.new_.for_.if__3(
                        `float_$this`.nH(),
                        wYVal,
                        currentVelocityDrawableDup,
                        -566995034,
                        566995035,
                        `float_$this`.nH(),
                        dawnTimeMillisDrawableDup
                    ) as Drawable

                    wS3.setImageDrawable(drawableVal)
                    val prev2 = `$V`
                    // (x or 79)*2 - (x xor 79) is x + 79.
                    `$b_` = (((prev2 or 79) shl 1) - (prev2 xor 79)) % 128
                } else if (colorItem is private_.new_.int_) {
                    val dTemp1 = `$V`
                    val dTemp2 = (dTemp1 and 69.inv()) or (dTemp1.inv() and 69)
                    val filterShift = (dTemp1 and 69) shl 1
                    // dTemp2 is $V xor 69 and filterShift holds the carry bits, so the stored
                    // value is $V + 69. With $V = 1 that is 70.
                    `$b_` = (((dTemp2 or filterShift) shl 1) - (filterShift xor dTemp2)) % 128
                    val args4 = arrayOf<Any?>(session)
                    val usedMemAfter1 = `int_$if_$for`.wz()
                    val usedMemAfter2 = `int_$if_$for`.wz()
                    val usedMemAfter3 = `int_$if_$for`.wz()
                    val wS4 = new__3(561950969, usedMemAfter1, -561950901, usedMemAfter2, args4, `int_$if_$for`.wz(), usedMemAfter3) as ImageView

                    val wYSegment = arrayOfNulls<Any>(1)
                    val segmentArgs = arrayOfNulls<Any>(1)
                    val sessionSlice = arrayOf<Any?>(session)
                    val usedMemAfter1Slice = `int_$if_$for`.wz()
                    val usedMemAfter2Slice = `int_$if_$for`.wz()
                    val usedMemAfter3Slice = `int_$if_$for`.wz()
                    segmentArgs[0] = new__3(-1398631051, usedMemAfter1Slice, 1398631063, usedMemAfter2Slice, sessionSlice, `int_$if_$for`.wz(), usedMemAfter3Slice) as private_.case_

                    val typeSlice = ClientMotion.VectorSeries.if_.um()
                    val colorItemSlice = (private_.case_.if__3(ClientMotion.VectorSeries.if_.um(), ClientMotion.VectorSeries.if_.um(), segmentArgs,
                        ClientMotion.VectorSeries.if_.um(), 1492184053, typeSlice, -1492184040) as private_.int_).oW()

                    wYSegment[0] = colorItemSlice as private_.new_.int_
                    val dawnTimeMillisIcon = case_.wG()
                    val currentVelocityIcon = case_.wG()
                    val syncRandomNanoIcon = case_.wG()
                    // The result is cast to Int and used as a drawable resource id.
                    val icon = private_.new_.int_.do__3(wYSegment, case_.wG(), 702089303, dawnTimeMillisIcon, syncRandomNanoIcon, -702089303, currentVelocityIcon) as Int
                    wS4.setImageResource(icon)
                    val dTemp3 = `$V`
                    val filterMaskResource = (dTemp3 and 49.inv()) or (dTemp3.inv() and 49)
                    val xorMaskResource = (dTemp3 and 49) shl 1
                    // The xor part plus the shifted and part gives $V + 49.
                    val resourceSum = (filterMaskResource and xorMaskResource) + (xorMaskResource or filterMaskResource)
                    `$b_` = resourceSum % 128
                    val dTemp4 = resourceSum % 2
                }
                val args5 = arrayOf<Any?>(session)
                val obj4 = `int_$if_$for`.wz()
                val obj5 = `int_$if_$for`.wz()
                val obj6 = `int_$if_$for`.wz()
                val wS5 = new__3(561950969, obj4, -561950901, obj5, args5, `int_$if_$for`.wz(), obj6) as ImageView

                val wY3 = arrayOfNulls<Any>(1)
                val args6 = arrayOf<Any?>(session)
                val obj7 = `int_$if_$for`.wz()
                val obj8 = `int_$if_$for`.wz()
                val obj9 = `int_$if_$for`.wz()
                wY3[0] = new__3(-1398631051, obj7, 1398631063, obj8, args6, `int_$if_$for`.wz(), obj9) as private_.case_

                val type5 = ClientMotion.VectorSeries.if_.um()
                val wItem3 = private_.case_.if__3(ClientMotion.VectorSeries.if_.um(), ClientMotion.VectorSeries.if_.um(), wY3,
                    ClientMotion.VectorSeries.if_.um(), 1492184053, type5, -1492184040) as private_.int_

                // SRC_IN keeps the image's alpha and replaces its colours with the colour from
                // pb(). Whichever image kind was set above, it ends up as a single-colour shape.
                wS5.setColorFilter(wItem3.pb(), PorterDuff.Mode.SRC_IN)
                // The listener captures session, so a click calls int__6 with this activity and
                // the clicked view.
                val args7 = arrayOf<Any?>(session)
                val obj10 = `int_$if_$for`.wz()
                val obj11 = `int_$if_$for`.wz()
                val obj12 = `int_$if_$for`.wz()
                (new__3(561950969, obj10, -561950901, obj11, args7, `int_$if_$for`.wz(), obj12) as ImageView)
                    .setOnClickListener { int__6(session, it) }
                val args8 = arrayOf<Any?>(session)
                val obj13 = `int_$if_$for`.wz()
                val obj14 = `int_$if_$for`.wz()
                val obj15 = `int_$if_$for`.wz()
                val wS6: View = new__3(561950969, obj13, -561950901, obj14, args8, `int_$if_$for`.wz(), obj15) as ImageView
                val args9 = arrayOf<Any?>(session)
                val obj16 = `int_$if_$for`.wz()
                val obj17 = `int_$if_$for`.wz()
                val obj18 = `int_$if_$for`.wz()
                // wZ picks the focus border: true gives the black border, false the white one.
                val wZ = new__3(630583246, obj16, -630583238, obj17, args9, `int_$if_$for`.wz(), obj18) as Boolean
                val backgroundRes = if (wZ) {
                    val d1 = `$b_`
                    val filterMask2 = d1 and 99
                    val filterInvMask2 = (d1 or 99) and filterMask2.inv()
                    val filterXorMask2 = filterMask2 shl 1
                    // This reduces to $b_ + 99. For example, $b_ = 40 gives $V = 139 % 128 = 11,
                    // and then $b_ = 11 + 27 = 38.
                    val d2 = ((filterInvMask2 and filterXorMask2) + (filterInvMask2 or filterXorMask2)) % 128
                    `$V` = d2
                    `$b_` = ((d2 and 27) + (d2 or 27)) % 128
                    com.smart_id.R.drawable.border_focussed_black
                } else {
                    val cTemp1 = `$b_`
                    val filterMask4 = cTemp1 and 11
                    val cTemp2 = cTemp1 or 11
                    // (x and 11) + (x or 11) is x + 11.
                    `$V` = ((filterMask4 and cTemp2) + (cTemp2 or filterMask4)) % 128
                    com.smart_id.R.drawable.border_focussed_white
                }
                wS6.setBackgroundResource(backgroundRes)
                val dTemp5 = `$V`
                val filterMask5 = ((dTemp5 xor 13) or (dTemp5 and 13)) shl 1
                val filterInvMask5 = (dTemp5 and 13.inv()) or (dTemp5.inv() and 13)
                // This equals $V + 13, since the left term is 2*(x or 13) and the right is x xor
                // 13. Only an even result returns normally.
                val dTemp6 = filterMask5 - filterInvMask5
                `$b_` = dTemp6 % 128
                if (dTemp6 % 2 != 0) {
                    throw ArithmeticException()
                }
            } else {
                val aTemp = arrayOfNulls<Any>(1)
                val args10 = arrayOf<Any?>(session)
                val obj19 = `int_$if_$for`.wz()
                val obj20 = `int_$if_$for`.wz()
                val obj21 = `int_$if_$for`.wz()
                aTemp[0] = new__3(-1398631051, obj19, 1398631063, obj20, args10, `int_$if_$for`.wz(), obj21) as private_.case_
                val type6 = ClientMotion.VectorSeries.if_.um()
                val wItem4 = private_.case_.if__3(ClientMotion.VectorSeries.if_.um(), ClientMotion.VectorSeries.if_.um(), aTemp,
                    ClientMotion.VectorSeries.if_.um(), 1492184053, type6, -1492184040) as private_.int_

                wItem4.oW()
                throw NullPointerException()
            }
            return null
        }

        // Sets the natural filter style from the current filter state.
        private fun Fy(args: Array<Any?>): Any? {
            val wY4 = arrayOfNulls<Any>(1)
            // args[0] must be a try_. It is also the single element passed to the filter lookups.
            val session = args[0] as try_
            wY4[0] = session
            val dTemp1 = `$V`
            val filterMask7 = dTemp1 and 73
            val filterInvMask7 = (dTemp1 or 73).inv()
            // -(~y) is y + 1, so this is (x and 73) + (x or 73) = $V + 73.
            `$b_` = (filterMask7 - filterInvMask7 - 1) % 128
            val fTemp1 = `int_$if_$for`.wz()
            val fTemp2 = `int_$if_$for`.wz()
            val fTemp3 = `int_$if_$for`.wz()
            val result2 = new__3(-1560950148, fTemp1, 1560950194, fTemp2, wY4, `int_$if_$for`.wz(), fTemp3) as private_.for_
            // Only a for_.int_ result derives a style from the filter. A for_.do_ result sets
            // CLEAR, and any other kind leaves the style as it was.
            if (result2 is private_.for_.int_) {
                val dTemp3 = `$b_`
                val filterMask8 = dTemp3 and 125
                val filterXorMask9 = ((dTemp3 xor 125) or filterMask8) shl 1
                val filterInvAnd8 = -((dTemp3 or 125) and filterMask8.inv())
                // This reduces to $b_ + 125, since the left term is 2*(x or 125) and the right is
                // -(x xor 125). With $b_ = 10 the result is 135 % 128 = 7.
                `$V` = (((filterXorMask9 or filterInvAnd8) shl 1) - (filterInvAnd8 xor filterXorMask9)) % 128
                val methodArgs = arrayOf<Any?>(session)
                val cTemp1 = `int_$if_$for`.wz()
                val cTemp2 = `int_$if_$for`.wz()
                val cTemp3 = `int_$if_$for`.wz()
                val result3 = new__3(-1617534804, cTemp1, 1617534859, cTemp2, methodArgs, `int_$if_$for`.wz(), cTemp3) as com.jallelor.sdk.core.import_.do_
                val frameTemp = arrayOfNulls<Any>(1)
                val sessionInner = arrayOf<Any?>(session)
                val iTemp1 = `int_$if_$for`.wz()
                val methodResultInner = `int_$if_$for`.wz()
                val flags = `int_$if_$for`.wz()
                val subFilter = new__3(-1560950148, iTemp1, 1560950194, methodResultInner, sessionInner, `int_$if_$for`.wz(), flags) as private_.for_
                // The filter is fetched a second time. The cast fails with ClassCastException
                // unless the result is still a for_.int_.
                frameTemp[0] = subFilter as private_.for_.int_
                val iTemp4 = com.jallelor.sdk.core.native_.int_.if_.lf()
                val iTemp5 = com.jallelor.sdk.core.native_.int_.if_.lf()
                val iTemp6 = com.jallelor.sdk.core.native_.int_.if_.lf()
                result3.setNaturalFilterStyle(
                    private_.for_.int_.for__3(
                        -2065672783,
                        iTemp5,
                        com.jallelor.sdk.core.native_.int_.if_.lf(),
                        2065672784,
                        iTemp6,
                        iTemp4,
                        frameTemp
                    ) as private_.byte_
                )
                `$V` = (`$b_` + 103) % 128
                // Returning here keeps the parity check at the end of this method from running for
                // this branch.
                return null
            }
            if (result2 is private_.for_.do_) {
                `$V` = (`$b_` + 17) % 128
                val subsequentHashHeight = arrayOf<Any?>(session)
                val longTemp1 = `int_$if_$for`.wz()
                val longTemp2 = `int_$if_$for`.wz()
                val longTemp3 = `int_$if_$for`.wz()
                (new__3(-1617534804, longTemp1, 1617534859, longTemp2, subsequentHashHeight, `int_$if_$for`.wz(), longTemp3) as com.jallelor.sdk.core.import_.do_)
                    .setNaturalFilterStyle(private_.byte_.CLEAR)
                // -2 - ~y is y - 1, so this sets $b_ to $V + 3.
                `$b_` = (-2 - (`$V` + 4).inv()) % 128
            }
            val dTemp8 = `$b_`
            // Equals $b_ + 65. Only an odd result returns normally.
            val filterMask11 = ((dTemp8 or 65) shl 1) - (dTemp8 xor 65)
            `$V` = filterMask11 % 128
            if (filterMask11 % 2 == 0) {
                throw ArithmeticException()
            }
            return null
        }

        // Updates the label when the message text differs from the text shown.
        private fun Fb(args: Array<Any?>): Any? {
            val wY2 = args[0] as try_
            // The message may be null. In that case the label is left untouched and only the
            // counters change.
            val fMsg = args[1] as char_?
            val i3 = `$b_`
            // -2 - ~(x + 98) is x + 97, so with $b_ = 0 this sets $V to 97.
            `$V` = (-2 - (i3 + 98).inv()) % 128
            if (fMsg != null) {
                val filterMask2 = (i3 and 123.inv()) or (i3.inv() and 123)
                val filterShifted = (i3 and 123) shl 1
                // The xor part plus the shifted and part is i3 + 123. With i3 = 0 this gives 123,
                // which is odd, so the even-sum block is skipped.
                val i5 = filterMask2 + filterShifted
                `$V` = i5 % 128
                if (i5 % 2 == 0) {
                    val args2 = arrayOf<Any?>(fMsg)
                    val usedMemAfter12 = com.jallelor.sdk.core.boolean_.for_.md()
                    val usedMemAfter22 = com.jallelor.sdk.core.boolean_.for_.md()
                    val wText = char_.if__3(com.jallelor.sdk.core.boolean_.for_.md(), usedMemAfter12, -187426025,
                        com.jallelor.sdk.core.boolean_.for_.md(), usedMemAfter22, args2, 187426028) as String
                    val args3 = arrayOf<Any?>(wY2)
                    val obj4 = `int_$if_$for`.wz()
                    val obj5 = `int_$if_$for`.wz()
                    val obj6 = `int_$if_$for`.wz()
                    val wS2 = new__3(-1818804477, obj4, 1818804519, obj5, args3, `int_$if_$for`.wz(), obj6) as AppCompatTextView
                    wText == wS2.text.toString()
                    throw ArithmeticException()
                }
                val args2 = arrayOf<Any?>(fMsg)
                val usedMemAfter12 = com.jallelor.sdk.core.boolean_.for_.md()
                val usedMemAfter22 = com.jallelor.sdk.core.boolean_.for_.md()
                val wText = char_.if__3(com.jallelor.sdk.core.boolean_.for_.md(), usedMemAfter12, -187426025,
                    com.jallelor.sdk.core.boolean_.for_.md(), usedMemAfter22, args2, 187426028) as String
                val args3 = arrayOf<Any?>(wY2)
                val obj4 = `int_$if_$for`.wz()
                val obj5 = `int_$if_$for`.wz()
                val obj6 = `int_$if_$for`.wz()
                val wS2 = new__3(-1818804477, obj4, 1818804519, obj5, args3, `int_$if_$for`.wz(), obj6) as AppCompatTextView
                // The label is written only when the converted message differs from the shown
                // text. Matching text causes no call.
                if (wText != wS2.text.toString()) {
                    val i6 = (`$b_` + 19) % 128
                    `$V` = i6
                    `$b_` = (((i6 and 97.inv()) or (i6.inv() and 97)) + ((i6 and 97) shl 1)) % 128
                    `$V` = (`$b_` + 3) % 128
                    // The call below receives the activity, the label view, and two strings built
                    // from the message by two different char_ conversions.
                    val wSLocal = arrayOfNulls<Any>(4)
                    val args4 = arrayOf<Any?>(wY2)
                    wSLocal[0] = wY2
                    val m1 = `int_$if_$for`.wz()
                    val m2 = `int_$if_$for`.wz()
                    val m3 = `int_$if_$for`.wz()
                    wSLocal[1] = new__3(-1818804477, m1, 1818804519, m2, args4, `int_$if_$for`.wz(), m3) as AppCompatTextView
                    val args5 = arrayOf<Any?>(fMsg)
                    val k1 = com.jallelor.sdk.core.boolean_.for_.md()
                    val k2 = com.jallelor.sdk.core.boolean_.for_.md()
                    wSLocal[2] = char_.if__3(com.jallelor.sdk.core.boolean_.for_.md(), k1, -187426025,
                        com.jallelor.sdk.core.boolean_.for_.md(), k2, args5, 187426028) as String
                    val args6 = arrayOf<Any?>(fMsg)
                    val s1 = com.jallelor.sdk.core.boolean_.for_.md()
                    val s2 = com.jallelor.sdk.core.boolean_.for_.md()
                    wSLocal[3] = char_.if__3(com.jallelor.sdk.core.boolean_.for_.md(), s1, 2127083002,
                        com.jallelor.sdk.core.boolean_.for_.md(), s2, args6, -2127083002) as String
                    val v1 = `int_$if_$for`.wz()
                    val v2 = `int_$if_$for`.wz()
                    val v3 = `int_$if_$for`.wz()
                    new__3(-1251081012, v1, 1251081077, v2, wSLocal, `int_$if_$for`.wz(), v3)
                    val i8 = `$b_`
                    val filterMask3 = i8 and 43
                    val filterInvMask3 = (i8 xor 43) or filterMask3
                    // filterInvMask3 is i8 or 43, so this is (i8 and 43) + (i8 or 43) = $b_ + 43.
                    `$V` = (filterMask3 - filterInvMask3.inv() - 1) % 128
                } else {
                    // When the text already matches, only the counter changes.
                    `$b_` = (`$V` + 69) % 128
                }
            }
            val i2 = `$V`
            val iTemp3 = i2 and 35
            // Equals $V + 35. Only an even result returns normally.
            val iTemp4 = iTemp3 + ((i2 xor 35) or iTemp3)
            `$b_` = iTemp4 % 128
            if (iTemp4 % 2 != 0) {
                throw NullPointerException()
            }
            return null
        }

    }
}
