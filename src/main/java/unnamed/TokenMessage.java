/*
 * Lite protocol message with an int token and a ByteSequence type, defaulting to 0 and
 * ByteSequence.EMPTY. dynamicMethod answers the runtime's requests case by case.
 */
package unnamed;

public final class TokenMessage extends LiteMessage {
    
	/**
	 * This field initializer runs before the static block, so the instance already exists when it
	 * is registered.
	 */
	static final TokenMessage DEFAULT_INSTANCE = new TokenMessage();
    private int bitField$0$;
    private int token_;
    private ByteSequence type_;
    
    static {
    	registerDefaultInstance(TokenMessage.class, DEFAULT_INSTANCE);
    }
    
    private TokenMessage() {
        this.type_ = ByteSequence.EMPTY;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object obj, Object obj2) {
        // Case 0 returns 1 regardless of state; case 1 and any unlisted code return null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = new Object[]{"", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new TokenMessage();
            case 4:
                return new DefaultTokenMessage((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

}
