/*
 * Signals an unsupported call on a connectionless client, with a fixed message.
 */
package unnamed;

public class UnsupportedRequest extends ClientError {

    private final String message;

    public UnsupportedRequest(String text) {
        // The message is the same whatever text is passed in.
        message = "Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.";
    }
}
