/*
 * Starts external commands and tests whether a file exists. Each public method packs its arguments
 * into an array and hands them to one private dispatch routine, along with fresh
 * SampleWindow.getFreeMemory values and a pair of constants. Dispatch mixes those integers into a
 * selector and runs one of four branches. The caller then casts the returned Any? to its own
 * result type, so the branch reached must yield that type.
 */
package com.jallelor.sdk.core.crypto2

import com.jallelor.sdk.core.geometry2.SampleWindow
import java.io.File
import java.io.IOException
import java.util.NoSuchElementException
import java.util.Scanner

// Runs external commands and checks files for existence.
object CommandRunner {

    fun fileExists(filePath: String, fileName: String): Boolean {
        val id = SampleWindow.getFreeMemory()
        val pid = SampleWindow.getFreeMemory()
        // Directory and name are joined as File(parent, child), so ("/data", "x") tests /data/x.
        return dispatch(SampleWindow.getFreeMemory(),arrayOf(filePath, fileName),  pid,id,322072844,-322072844,SampleWindow.getFreeMemory()) as Boolean
    }

    fun runCommand(command: String): Array<String>? {
        val id = SampleWindow.getFreeMemory()
        val pid = SampleWindow.getFreeMemory()
        // A null result means the process could not be started or printed nothing on standard
        // output.
        return dispatch(SampleWindow.getFreeMemory(),arrayOf(command),  pid,id,-154067442,154067443,SampleWindow.getFreeMemory()) as Array<String>?
    }

    // The second argument is handed to exec as the environment.
    fun runCommandWithArgs(command: String, args: Array<String>?): Array<String>? {
        val id = SampleWindow.getFreeMemory()
        val pid = SampleWindow.getFreeMemory()
        // A null args array lets the child inherit this process's environment, as Runtime.exec
        // does.
        return dispatch(SampleWindow.getFreeMemory(),arrayOf(command, args),  pid,id,-1760687516,1760687518,SampleWindow.getFreeMemory()) as Array<String>?
    }

    fun anyTrue(values: List<Boolean>): Boolean {
        val id = SampleWindow.getFreeMemory()
        val pid = SampleWindow.getFreeMemory()
        // An empty list gives false, because any finds no true element.
        return dispatch(SampleWindow.getFreeMemory(),arrayOf(values),  pid,id,1106612828,-1106612825,SampleWindow.getFreeMemory()) as Boolean
    }

    /**
     * All arithmetic is on Int and wraps on overflow, so the selector depends on every argument. A
     * selector other than 1, 2 or 3 falls through to the file lookup, which needs two strings in
     * args.
     */
    @Suppress("UNCHECKED_CAST")
    private fun dispatch(tag: Int,args: Array<Any?>,arg1:Int,arg3F:Int,arg1F:Int,arg3:Int,arg2:Int): Any? {
        // Picks the branch from the call's key values
        val notArg3 = arg3.inv()
        val notArg1F = arg1F.inv()
        val notArg3F = arg3F.inv()
        val maskA = (notArg1F or notArg3F).inv()
        val maskB = (notArg3 or notArg1F).inv() or maskA
        val maskC = (arg3F or (notArg1F or arg3)).inv() or ((notArg3 or notArg3F).inv() or (notArg3 or arg1F).inv())
        val sum = arg3 + arg1F + arg1 + -1336646162 * tag + 1706069763 * arg2
        val square = sum * sum
        val key = arg3 * 112646815 - 831444653 + 112646815 * arg1F + maskB * 520 + maskA * -260 + maskC * 260 +
                112647075 * arg1 + -2078048118 * tag + -2015059991 * arg2 + -829161472 * square
        val selector = arg3 * -1709230891 - 203685888 + arg1F * -1709230891 + maskB * -1137600936 + maskA * 568800468 +
                maskC * -568800468 + arg1 * 2016935936 + tag * -602931200 + arg2 * -1331167232 +
                square * -1604583424 + key * key * -1266417664
        if (selector == 1) {
            val id = SampleWindow.getFreeMemory()
            val pid = SampleWindow.getFreeMemory()
            // Reissues the call with the constants runCommandWithArgs passes and a null
            // environment, so the command runs with the inherited environment.
            val lines = dispatch(SampleWindow.getFreeMemory(), arrayOf<Any?>(args[0] as String, null), pid, id, -1760687516, 1760687518, SampleWindow.getFreeMemory()) as Array<String>?
            SampleWindow.getFreeMemory()
            SampleWindow.getFreeMemory()
            return lines
        }
        if (selector == 2) {
            // Whole output split into lines; null when it is empty or cannot be read
            val command = args[0] as String
            val env = args[1] as Array<String>?
            return try {
                // exec splits the command string on whitespace, so quotes inside it do not group
                // words into one argument.
                val process = Runtime.getRuntime().exec(command, env)
                try {
                    // The \A delimiter makes the whole stream one token, and an empty stream makes
                    // next() throw. Only standard output is read, and output "a\nb\n" gives ["a",
                    // "b", ""].
                    val lines = Scanner(process.inputStream).use { scanner ->
                        scanner.useDelimiter("\\A").next().split("\n").toTypedArray()
                    }
                    if (lines.isEmpty()) null else lines
                } finally {
                    // Runs even when reading throws, so the started process is not left running.
                    process.destroy()
                }
            } catch (e: IOException) {
                // Only these two exceptions become null; any other exception from exec, such as
                // SecurityException, reaches the caller.
                null
            } catch (e: NoSuchElementException) {
                null
            }
        }
        if (selector == 3) {
            return (args[0] as List<Boolean>).any { it }
        }
        return File(args[0] as String, args[1] as String).exists()
    }
}
