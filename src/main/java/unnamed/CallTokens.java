package unnamed;

/** Filler arguments of MainActivity.dispatch(...): the dispatcher reads only its key and its arguments. */
final class CallTokens {

    private CallTokens() {
    }

    static int token() {
        return 0;
    }
}
