/*
 * Concrete FileRecord subclass passing its file, other file and name straight to the base.
 */
package unnamed

import java.io.File

class FileRecordEntry(file: File, otherFile: File?, name: String?) : FileRecord(file, otherFile, name)
