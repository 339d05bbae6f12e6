package unnamed;

public final class StartEndRange {
	public final long start;
	public final long end;

	static {
		Builder defaults = new Builder();
		new StartEndRange(defaults.start, defaults.end);
	}
	
	public StartEndRange(long start, long end) {
		this.start = start;
		this.end = end;
	}

	public static final class Builder {
		public long start = 0;
		public long end = 0;
	}
}
