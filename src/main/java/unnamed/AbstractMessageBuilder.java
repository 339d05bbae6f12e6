/*
 * Builder base in which clone returns the result of buildPartial, so each subclass decides through
 * its own buildPartial what a copy holds.
 */
package unnamed;

public abstract class AbstractMessageBuilder<MessageType extends BaseMessage<MessageType, BuilderType>, BuilderType extends AbstractMessageBuilder<MessageType, BuilderType>> implements BuilderBase {
    @Override // java.lang.Object
    public Object clone() throws CloneNotSupportedException {
        return buildPartial();
    }

    public abstract AbstractMessageBuilder buildPartial();
}
