/*
 * Message type whose instances start with preset field values. One default instance is built and
 * registered with saveNotifySwitch when the class loads, and dynamicMethod serves the base class's
 * operation requests.
 */
package unnamed;

public final class SettingsProto
		extends
		saveNotifySwitch {
	static final SettingsProto DEFAULT_INSTANCE;
	private int zzd;
	private registerToken zze;
	private int zzg;
	private float zzh;
	private boolean zzi;
	private PendingResultImpla zzf;

	// Dispatches on the requested message operation
	@Override
	public final Object dynamicMethod(int method, Object arg0, Object arg1) {

		// Codes are shifted by one. Method 1 gives 1, 3 the message info, 4 a new instance, 5 a
		// DefaultBuilder and 6 the shared default, while 2 and any unlisted code give null.
		switch (method - 1) {

		case 0:
			return (byte) 1;
		case 2:
			Object[] os = new Object[] { "", "", "", "", "", "" };
			return newMessageInfo(DEFAULT_INSTANCE,
					"",
					os);
		case 3:
			return new SettingsProto();

		case 4:
			return new DefaultBuilder((byte) 0);
		case 5:
			return DEFAULT_INSTANCE;
		default:
		}
		return null;
	}

	private SettingsProto() {
		// These are non-default starting values; zzd stays 0 and zzf stays null.
		this.zze = registerToken.DEFAULT;
		this.zzg = 1;
		this.zzh = 0.75f;
		this.zzi = true;
	}

	static {

		SettingsProto defaultInstance = new SettingsProto();
		DEFAULT_INSTANCE = defaultInstance;
		saveNotifySwitch.registerDefaultInstance(SettingsProto.class, defaultInstance);
	}

}
