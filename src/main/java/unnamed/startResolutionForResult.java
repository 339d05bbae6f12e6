package unnamed;

public final class startResolutionForResult {
	public final long start;
	public final long end;

	static {
		read defaults = new read();
		new startResolutionForResult(defaults.start, defaults.end);
	}
	
	public startResolutionForResult(long start, long end) {
		this.start = start;
		this.end = end;
	}

	public static final class read {
		public long start = 0;
		public long end = 0;
	}
}
