/*
 * Proto message with a field list and a syntax ordinal, registered as the default instance when
 * the class loads. dynamicMethod maps an operation number to a fixed byte, message info, a new
 * message, a builder or the default instance.
 */
package unnamed;

import java.util.List;

public final class ProtoMessage extends MessageBase {
    static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
    private int bitField;
    private ProtoFieldList fieldList = MessageBase.emptyFieldList();
    private int syntaxOrdinal;

    static {
        MessageBase.registerDefaultInstance(ProtoMessage.class, DEFAULT_INSTANCE);
    }

    private ProtoMessage() {
    }

    @Override
    protected final Object dynamicMethod(int i, Object obj, Object obj2) {
        // The switch works on i-1: i 1 returns the byte 1, i 3 the message info, i 4 a new
        // message, i 5 a builder and i 6 the default instance. Any other i, including 2, returns
        // null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", FieldTypes.DEFAULT, "", MessageField.class});
            case 3:
                return new ProtoMessage();
            case 4:
                return new ProtoBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final List getFieldList() {
        return this.fieldList;
    }

    public final int getSyntaxValue() {
        int forNumber = SyntaxConverter.forNumber(this.syntaxOrdinal);
        // A converted value of 0 is reported as 1.
        return forNumber == 0 ? 1 : forNumber;
    }
}
