/*
 * A closed set of five cases: three stateless singletons, one whose count only its own code can
 * change, and one carrying a Float value.
 */
package unnamed

sealed class CodedOutputStreamArrayEncoder {
    object RemoteActionCompatParcelizer : CodedOutputStreamArrayEncoder()
    object IconCompatParcelizer : CodedOutputStreamArrayEncoder()
    object read : CodedOutputStreamArrayEncoder()
    class write protected constructor() : CodedOutputStreamArrayEncoder() {
        var count = 0
            private set
    }
    class INotificationSideChannel(val value: Float
    ) : CodedOutputStreamArrayEncoder()
}
