/*
 * IOException for a coded output writer whose flat byte array has run out of room. All three
 * constructors share the same base message; the public one appends a detail string (null shows as
 * the text null) and keeps a cause.
 */
package unnamed;

import java.io.IOException;

public final class OutputSpaceException extends IOException {
    OutputSpaceException() {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.");
    }

    public OutputSpaceException(String str, Throwable th) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.: ".concat(String.valueOf(str)), th);
    }

    OutputSpaceException(Throwable th) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.", th);
    }
}
