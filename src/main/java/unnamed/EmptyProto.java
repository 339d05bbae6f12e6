/*
 * Message type with no fields. Its one default instance is created and registered with
 * saveNotifySwitch when the class loads, and dynamicMethod answers the base class's operation
 * requests.
 */
package unnamed;

public final class EmptyProto extends
		saveNotifySwitch {
	static final EmptyProto DEFAULT_INSTANCE;

	static {

		EmptyProto defaultInstance = new EmptyProto();
		DEFAULT_INSTANCE = defaultInstance;
		saveNotifySwitch.registerDefaultInstance(EmptyProto.class, defaultInstance);
	}

	private EmptyProto() {
	}

	// Dispatches on the requested message operation
	@Override
	public final Object dynamicMethod(int method, Object arg0, Object arg1) {

		// Codes are shifted by one. Method 1 gives 1, 3 the message info, 4 a new instance, 5 a
		// new builder and 6 the default instance, while 2 and any unlisted code give null.
		switch (method - 1) {

		case 0:
			return (byte) 1;
		case 2:
			return newMessageInfo(DEFAULT_INSTANCE, "", null);
		case 3:
			
			return new EmptyProto();

		case 4:
			return new EmptyProtoBuilder((byte) 0);
		
		case 5:
			return DEFAULT_INSTANCE;
		default:
		}
		return null;
	}
}
