/*
 * Fluent builder that collects a sender, listener, country code, importance and default
 * importance, then hands itself to getTraceInfo in build.
 */
package unnamed;

public final class strEquals
{
	private getMethod sender;
	private RunnableEnhance listener;
	private getSimCountryCode countryCode;
	private LocalNotificationImportance importance;
	private LocalNotificationImportance defaultImportance;

	/**
	 * These static accessors, visible within the package, let getTraceInfo read the builder's
	 * fields. Any field whose setter was not called stays null.
	 */
	static LocalNotificationImportance getImportance(strEquals newReader)
	{
		return newReader.importance;
	}

	static LocalNotificationImportance getDefaultImportance(strEquals newReader)
	{
		return newReader.defaultImportance;
	}

	static getMethod getSender(strEquals newReader)
	{
		return newReader.sender;
	}

	static RunnableEnhance getListener(strEquals newReader)
	{
		return newReader.listener;
	}

	static getSimCountryCode getCountryCode(strEquals newReader)
	{
		return newReader.countryCode;
	}

	/**
	 * Each setter stores its value, replacing any earlier one, and returns this so calls can
	 * chain.
	 */
	public final strEquals setImportance(LocalNotificationImportance importance)
	{
		this.importance = importance;
		return this;
	}

	public final strEquals setDefaultImportance(LocalNotificationImportance defaultImportance)
	{
		this.defaultImportance = defaultImportance;
		return this;
	}

	public final strEquals setSender(getMethod sender)
	{
		this.sender = sender;
		return this;
	}

	public final strEquals setListener(RunnableEnhance listener)
	{
		this.listener = listener;
		return this;
	}

	public final strEquals setCountryCode(getSimCountryCode countryCode)
	{
		this.countryCode = countryCode;
		return this;
	}

	public final getTraceInfo build()
	{
		// Each call creates a new getTraceInfo, passing this builder and null.
		return new getTraceInfo(this, null);
	}

}
