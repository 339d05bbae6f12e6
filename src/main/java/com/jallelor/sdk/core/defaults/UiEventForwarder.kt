/*
 * Passes UI state changes and JalleLor.State events from the UiStateListener callbacks on to
 * Extras.dispatch. Each callback sends itself, the event and four CaptureOptions.seed values to
 * the companion's dispatch. A wrapping Int expression there picks one of two forwarding paths.
 * Each path reads the shared lastResult to decide, by parity, whether to return null after
 * forwarding or to forward and then throw.
 */
package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.api.JalleLor
import com.jallelor.sdk.core.crypto2.CaptureOptions
import com.jallelor.sdk.core.crypto2.Extras
import com.jallelor.sdk.core.frame.UiStateListener
import com.jallelor.sdk.core.overlay.PathInvalidator

/**
 * [UiStateListener] that forwards UI state changes and
 * [JalleLor.State] events to [Extras].
 */
class UiEventForwarder : UiStateListener {
   override fun onUiStateChanged(state: JalleLor.UIState) {
      dispatch(1845467708, arrayOf<Any?>(this, state), CaptureOptions.seed(), CaptureOptions.seed(),
         CaptureOptions.seed(), CaptureOptions.seed(), -1845467708)
   }

   override fun onAudioAttributes(attributes: JalleLor.State) {
      dispatch(647315972, arrayOf<Any?>(this, attributes), CaptureOptions.seed(), CaptureOptions.seed(),
         CaptureOptions.seed(), CaptureOptions.seed(), -647315971)
   }

   companion object Dispatcher {
      /**
       * These fields are shared by all instances. Branch choice reads only lastResult, and only
       * forwardAudioAttributes writes it.
       */
      private var opCursor = 1
      private var lastResult = 0

      /** Routes a listener call to the forwarding operation selected by the key arguments. */
      @JvmStatic
      fun dispatch(opcode: Int, args: Array<Any?>, key: Int, mask: Int, noise: Int, jitter: Int, opcodeBias: Int): Any? {
         val notKey = key.inv()
         val biasedKey = (notKey or opcode).inv() or opcodeBias
         val notOpcode = opcode.inv()
         val keyOrBias = notKey or opcodeBias
         val crossed = (key or (notOpcode or opcodeBias)).inv() or (keyOrBias or opcode).inv()
         val folded = keyOrBias.inv() or (notOpcode or opcodeBias.inv()).inv()
         // This arithmetic wraps on overflow, so the selector is exact modulo 2^32.
         val linear = opcodeBias + opcode + mask + 1353909401 * noise + -1351514252 * jitter
         val square = linear * linear
         val hash = 521834465 * opcodeBias - 1171472169 + 521833829 * opcode + biasedKey * -424 + crossed * 212 +
            folded * 212 + 521834041 * mask + 1123214353 * noise + -684621612 * jitter + 1028784128 * square
         // A selector equal to 1 goes to forwardAudioAttributes. Any other value goes to
         // forwardUiState.
         if (opcodeBias * 1883508457 + 799145984 + opcode * -1483212659 + biasedKey * 2050486552 +
            crossed * 1122240372 + folded * 1122240372 + mask * -360972288 + noise * 337379328 +
            jitter * -1540358144 + square * 669122560 + hash * hash * 1635647488 != 1
         ) {
            return forwardUiState(args)
         }
         return forwardAudioAttributes(args)
      }

      private fun forwardAudioAttributes(args: Array<Any?>): Any? {
         val thisRef = args[0] as UiEventForwarder
         val attributes = args[1] as JalleLor.State
         val result = lastResult
         // The expression equals lastResult + 0x25. From the initial lastResult of 0 it gives 37,
         // which is odd, so this path forwards the event and returns null.
         val step = (((result xor 0x25) or (result and 0x25)) shl 1) -
            ((result and 0x25.inv()) or (result.inv() and 0x25))
         opCursor = step % 128
         if (step % 2 != 0) {
            val eventArgs = arrayOf<Any?>(attributes)
            val idFirst = PathInvalidator.getProcessId()
            val idSecond = PathInvalidator.getProcessId()
            val idThird = PathInvalidator.getProcessId()
            // The event is wrapped in a one-element array, and four PathInvalidator.getProcessId
            // values are among the other arguments.
            Extras.dispatch(1361367033, idSecond, idFirst, -1361367023, PathInvalidator.getProcessId(), idThird, eventArgs)
            val cursor = opCursor
            val sum = (cursor xor 0x7e) + ((cursor and 0x7e) shl 1)
            // The inv-plus-double expression equals sum - 1, so this is opCursor + 0x7e - 1. For
            // example, 37 gives 162 % 128 = 34.
            lastResult = (sum.inv() + (sum shl 1)) % 128
            return null
         }
         val eventArgs = arrayOf<Any?>(attributes)
         val idFirst = PathInvalidator.getProcessId()
         val idSecond = PathInvalidator.getProcessId()
         val idThird = PathInvalidator.getProcessId()
         // The even path still forwards the event before throwing.
         Extras.dispatch(1361367033, idSecond, idFirst, -1361367023, PathInvalidator.getProcessId(), idThird, eventArgs)
         throw ArithmeticException()
      }

      private fun forwardUiState(args: Array<Any?>): Any? {
         val thisRef = args[0] as UiEventForwarder
         val state = args[1] as JalleLor.UIState
         val result = lastResult
         // The expression equals lastResult + 0x6f. With lastResult 0 it gives 111, which is odd,
         // so the state is forwarded and null is returned.
         val step = ((result and 0x6f.inv()) or (result.inv() and 0x6f)) - ((result and 0x6f) shl 1).inv() - 1
         opCursor = step % 128
         if (step % 2 != 0) {
            val eventArgs = arrayOf<Any?>(state)
            val idFirst = PathInvalidator.getProcessId()
            val idSecond = PathInvalidator.getProcessId()
            val idThird = PathInvalidator.getProcessId()
            Extras.dispatch(1443139198, idSecond, idFirst, -1443139198, PathInvalidator.getProcessId(), idThird, eventArgs)
            return null
         }
         val eventArgs = arrayOf<Any?>(state)
         val idFirst = PathInvalidator.getProcessId()
         val idSecond = PathInvalidator.getProcessId()
         val idThird = PathInvalidator.getProcessId()
         // The event is forwarded first, so Extras receives it even though the call then throws.
         Extras.dispatch(1443139198, idSecond, idFirst, -1443139198, PathInvalidator.getProcessId(), idThird, eventArgs)
         throw NullPointerException()
      }
   }
}
