package unnamed

import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import io.flutter.plugin.common.BasicMessageChannel
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.jvm.internal.Intrinsics

open class ViewTreeOwnerReplyListener internal constructor(
    private val items: ArrayList<Any?>,
    private val replyChannel: BasicMessageChannel.Reply<Any?>
) : CNISBackIdentityCardApi.ResultCallback {

    override fun onReply(o: Any?) {
        val next = sequenceB + 63
        sequenceA = next % 128
        val isDirect = next % 2
        addAndReply(o as CNISBackIdentityCardApi.ViewTreeOwnersResult)
        if (isDirect != 0) {
            71 / 0
        }
    }

    private fun addAndReply(initializeviewtreeowners: CNISBackIdentityCardApi.ViewTreeOwnersResult) {
        val next = sequenceB + 119
        sequenceA = next % 128
        this.items.add(0, initializeviewtreeowners)
        this.replyChannel.reply(this.items)
        val isDebugMode = sequenceB + 83
        sequenceA = isDebugMode % 128
        if (isDebugMode % 2 != 0) {
            (null as Any?)!!.hashCode()
        }
    }

    companion object {
        private var cursorA: Int = 0
        private var cursorB: Int = 1
        private val keyBytes1 = byteArrayOf()
        private val keyBytes2 = byteArrayOf()
        private val keyMask: Int = 86
        private val keySeed: Int = 253
        private var keyChar: Char = '\ud8cd'
        private var keyInt: Int = 973105705
        private var keyLong: Long = 6717500736508291625L
        private var sequenceA: Int = 0
        private var sequenceB: Int = 1

        // Decodes the given character tables into a string stored in os[0].
        private fun decodeChars(cs: CharArray, cs1: CharArray, i: Int, cs2: CharArray, c: Char, os: Array<Any?>) {
            val cipherCursor = CipherCursor()
            val length = cs1.size
            val cs3 = CharArray(length)
            val length1 = cs2.size
            val cs4 = CharArray(length1)
            System.arraycopy(cs1, 0, cs3, 0, length)
            System.arraycopy(cs2, 0, cs4, 0, length1)
            cs3[0] = (cs3[0].code xor c.code).toChar()
            cs4[2] = (cs4[2].code + i).toChar()
            val length2 = cs.size
            val cs5 = CharArray(length2)
            cipherCursor.index = 0
            while (cipherCursor.index < length2) {
                cursorB = (cursorA + 11) % 128
                val invokeChannelLong = ViewTreeOwnerReplyListener.invokeChannelLong(cipherCursor)
                val invokeChannelAlt = ViewTreeOwnerReplyListener.invokeChannelAlt(cipherCursor)
                ViewTreeOwnerReplyListener.invokeSetChar(cipherCursor, cs3[cipherCursor.index % 4].code * 32718, cs4[invokeChannelLong])
                cs4[invokeChannelAlt] = ViewTreeOwnerReplyListener.invokeCharResult(cs3[invokeChannelAlt].code * 32718, cs4[invokeChannelLong])
                cs3[invokeChannelAlt] = cipherCursor.nextChar
                cs5[cipherCursor.index] = ((cs[cipherCursor.index].code xor cs3[invokeChannelAlt].code).toLong()
                        xor (keyLong xor 0x5d395b543a006a29L)
                        xor (keyInt.toLong() xor 0x5d395b543a006a29L).toInt().toLong()
                        xor (keyChar.code.toLong() xor 0x5d395b543a006a29L).toInt().toChar().code.toLong()).toInt().toChar()
                cipherCursor.index++
                cursorA = (cursorB + 55) % 128
            }
            os[0] = String(cs5)
        }

        private fun invokeChannelLong(cipherCursor: CipherCursor): Int {
            try {
                var methodD = ClientLuxOuterClass.cachedMethod(-1431510621)
                if (methodD == null) {
                    val b: Byte = 0
                    val b1: Byte = b
                    methodD = ClientLuxOuterClass.loadMethod(Color.blue(0) + 10, (Process.myPid() shr 22).toChar(), 668 - Color.argb(0, 0, 0, 0), 996073440, false, decodeString(b.toShort(), b1, b1.toShort()), arrayOf<Class<*>>(Any::class.java))
                }
                return (methodD as Method).invoke(null, cipherCursor) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        private fun invokeChannelAlt(cipherCursor: CipherCursor): Int {
            try {
                var methodD = ClientLuxOuterClass.cachedMethod(-109592838)
                if (methodD == null) {
                    val b: Byte = 3
                    val b1 = (b - 3).toByte()
                    methodD = ClientLuxOuterClass.loadMethod(ExpandableListView.getPackedPositionChild(0L) + 7, (ViewConfiguration.getTapTimeout() shr 16).toChar(), 997 - View.MeasureSpec.getSize(0), 1753579705, false, decodeString(b.toShort(), b1, b1.toShort()), arrayOf<Class<*>>(Any::class.java))
                }
                return (methodD as Method).invoke(null, cipherCursor) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        private fun invokeSetChar(cipherCursor: CipherCursor, i: Int, c: Char) {
            try {
                var methodD = ClientLuxOuterClass.cachedMethod(100513406)
                if (methodD == null) {
                    methodD = ClientLuxOuterClass.loadMethod(KeyEvent.getDeadChar(0, 0) + 10, Color.red(0).toChar(), Color.rgb(0, 0, 0) + 16777457, -1810921411, false, "", arrayOf<Class<*>>(Any::class.java, Int::class.java, Int::class.java))
                }
                (methodD as Method).invoke(null, cipherCursor, i, c.code)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        private fun invokeCharResult(i: Int, c: Char): Char {
            try {
                var methodD = ClientLuxOuterClass.cachedMethod(-1333428658)
                if (methodD == null) {
                    val b = (keyMask and 0xb).toByte()
                    val b1 = (b - 2).toByte()
                    methodD = ClientLuxOuterClass.loadMethod(7 - Drawable.resolveOpacity(0, 0), (Process.myPid() shr 22).toChar(), 931 - (ViewConfiguration.getWindowTouchSlop() shr 8), 561463309, false, decodeString(b.toShort(), b1, b1.toShort()), arrayOf<Class<*>>(Int::class.java, Int::class.java))
                }
                return (methodD as Method).invoke(null, i, c.code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        private fun decodeString(s: Short, length: Byte, bindAddress: Short): String {
            var index = 4 - length * 3
            val scaled = bindAddress * 3
            var char = s + 107
            val bytes1 = keyBytes1
            val resultBytes = ByteArray(1 - scaled)
            val i2 = 0 - scaled
            var i = -1
            if (bytes1 == null) {
                index += 1
                char += -i2
            }
            while (true) {
                i += 1
                resultBytes[i] = char.toByte()
                if (i == i2) {
                    return String(resultBytes, Charsets.ISO_8859_1)
                }
                val delta = -bytes1[index]
                index += 1
                char += delta
            }
        }

        private fun decodeName(i: Int, b: Byte, b2: Byte, os: Array<Any?>) {
            var byte2 = 3 - b2 * 3
            val doubled = i * 2
            val bytes2 = ViewTreeOwnerReplyListener.keyBytes2
            var char = 101 - b * 3
            val resultBytes = ByteArray(1 - doubled)
            val i2 = 0 - doubled
            if (bytes2 == null) {
                char += -byte2
            }
            var index = 0
            while (true) {
                resultBytes[index] = char.toByte()
                byte2 += 1
                if (index == i2) {
                    os[0] = String(resultBytes, Charsets.ISO_8859_1)
                    return
                }
                index += 1
                char += -bytes2[byte2]
            }
        }

        @JvmStatic
        fun invokeReflective(l: Long, l2: Long) {
            val actKey = l xor (l2 shl 32)
            val clazzActualType = DispatchRegistry::class.java.getField("IconCompatParcelizer").get(null)
            val next = sequenceB + 55
            sequenceA = next % 128
            val clazzTransform = try {
                SideChannelModels.INotificationSideChannel.Builder::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val float = PointF.length(0f, 0f)
            val sign = (if (float > 0.0f) 1 else if (float == 0.0f) 0 else -1).toChar()
            val fieldName = arrayOfNulls<Any>(1)
            decodeChars(charArrayOf(), charArrayOf(), 2053919245 - (ViewConfiguration.getJumpTapTimeout() shr 16), charArrayOf(), sign, fieldName)
            val nameField = SideChannelModels.Kind::class.java.getField(fieldName[0] as String).get(null)
            // Builds the side channel object from the kind and the combined key.
            val sideChannel = try {
                val withKind = SideChannelModels.INotificationSideChannel.Builder::class.java.getMethod("", SideChannelModels.Kind::class.java)
                withKind.isAccessible = true
                val methodPaS = withKind.invoke(clazzTransform, nameField)
                val converterName = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), charArrayOf(), -1225033438 - View.combineMeasuredStates(0, 0), charArrayOf(), (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar(), converterName)
                val converter = Long::class.javaObjectType.getMethod(converterName[0] as String, Long::class.java)
                converter.isAccessible = true
                val boxedKey = converter.invoke(null, actKey)
                val withKey = SideChannelModels.INotificationSideChannel.Builder::class.java.getMethod("", Long::class.javaObjectType)
                withKey.isAccessible = true
                val keyed = withKey.invoke(methodPaS, boxedKey)
                val build = SideChannelModels.INotificationSideChannel.Builder::class.java.getMethod("")
                build.isAccessible = true
                build.invoke(keyed)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val firstLabelHolder = arrayOfNulls<Any>(1)
            decodeChars(charArrayOf(), charArrayOf(), -1 - TextUtils.indexOf("", '0'), charArrayOf(), KeyEvent.getDeadChar(0, 0).toChar(), firstLabelHolder)
            val nameParamStr = firstLabelHolder[0] as String
            try {
                val checkName = arrayOfNulls<Any>(1)
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                decodeChars(charArrayOf(), charArrayOf(), (ViewConfiguration.getLongPressTimeout() shr 16) + 1324620262, charArrayOf(), (54570 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)).toChar(), checkName)
                val check = Intrinsics::class.java.getMethod(checkName[0] as String, Any::class.java, String::class.java)
                check.isAccessible = true
                check.invoke(null, sideChannel, nameParamStr)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val secondLabelHolder = arrayOfNulls<Any>(1)
            decodeChars(charArrayOf(), charArrayOf(), View.resolveSizeAndState(0, 0, 0) + 449104091, charArrayOf(), (View.combineMeasuredStates(0, 0) + 31470).toChar(), secondLabelHolder)
            val secondLabel = secondLabelHolder[0] as String
            val b: Byte = 0
            // Posts the side channel to the handler when enabled, otherwise queues it.
            val isValid = try {
                val checkName = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), charArrayOf(), TextUtils.lastIndexOf("", '0') + 817051195, charArrayOf(), (-1 - TextUtils.indexOf("", '0', 0)).toChar(), checkName)
                val check = Intrinsics::class.java.getMethod(checkName[0] as String, Any::class.java, String::class.java)
                check.isAccessible = true
                check.invoke(null, sideChannel, secondLabel)
                val b1: Byte = b
                val b2: Byte = b1
                val enabledName = arrayOfNulls<Any>(1)
                decodeName(b.toInt(), b1, b2, enabledName)
                val isEnabled = DispatchRegistry::class.java.getMethod(enabledName[0] as String)
                isEnabled.isAccessible = true
                val enabled = isEnabled.invoke(null) as Boolean
                if (enabled) {
                    val handlerName = arrayOfNulls<Any>(1)
                    decodeName(b.toInt(), b1, b2, handlerName)
                    val handlerGetter = DispatchRegistry.IconCompatParcelizer::class.java.getMethod(handlerName[0] as String)
                    handlerGetter.isAccessible = true
                    val handler = handlerGetter.invoke(clazzActualType)
                    val taskConstructor = SideChannelTask::class.java.getDeclaredConstructor(SideChannelModels.INotificationSideChannel::class.java)
                    taskConstructor.isAccessible = true
                    val task = taskConstructor.newInstance(sideChannel)
                    val postName = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), charArrayOf(), -1 - TextUtils.indexOf("", '0'), charArrayOf(), (42746 - Color.alpha(0)).toChar(), postName)
                    val post = Handler::class.java.getMethod(postName[0] as String, Runnable::class.java)
                    post.isAccessible = true
                    post.invoke(handler, task) as Boolean?
                }
                enabled
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            if (isValid) {
                val posted = sequenceB + 21
                sequenceA = posted % 128
                if (posted % 2 != 0) {
                    (null as Any?)!!.hashCode()
                }
                return
            }
            val isOutside = sequenceA + 41
            sequenceB = isOutside % 128
            try {
                val b1 = (b + 1).toByte()
                val queueName = arrayOfNulls<Any>(1)
                decodeName(b.toInt(), b1, (b1 - 1).toByte(), queueName)
                val queueGetter = DispatchRegistry::class.java.getMethod(queueName[0] as String)
                queueGetter.isAccessible = true
                val queue = queueGetter.invoke(null)
                val addName = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), charArrayOf(), -116823004 - Color.argb(0, 0, 0, 0), charArrayOf(), (TextUtils.getOffsetBefore("", 0) + 62130).toChar(), addName)
                val add = ConcurrentLinkedQueue::class.java.getMethod(addName[0] as String, Any::class.java)
                add.isAccessible = true
                add.invoke(queue, sideChannel) as Boolean?
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
    }
}
