/*
 * Holds a process's name, pid, importance and whether it is the app's default process, with
 * equality, hashing and text built from all four fields.
 */
package unnamed

class ProcessDetails(
    val processName: String,
    val pid: Int,
    val importance: Int,
    val isDefaultProcess: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProcessDetails) return false

        if (processName != other.processName) return false
        if (pid != other.pid) return false
        if (importance != other.importance) return false
        return isDefaultProcess == other.isDefaultProcess
    }

    override fun hashCode(): Int {
        var result = processName.hashCode()
        // Each field is folded in with the multiplier 31 in declaration order, so objects that are
        // equal under equals also have equal hashes.
        result = 31 * result + pid.hashCode()
        result = 31 * result + importance.hashCode()
        result = 31 * result + isDefaultProcess.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProcessDetails(processName=$processName, pid=$pid, importance=$importance, isDefaultProcess=$isDefaultProcess)"
    }
}
