/*
 * Lists the five comparison operators, each with its textual symbol.
 */
package unnamed;

public enum ComparisonSign {
	LESS_THAN("<"),
	LESS_THAN_OR_EQUAL_TO("<="),
	EQUAL_TO("="),
	GREATER_THAN_OR_EQUAL_TO(">="),
	GREATER_THAN(">");

	public final String symbol;

	ComparisonSign(String symbol) {
		this.symbol = symbol;
	}

	/**
	 * Only exact strings match, so null, " <" or "==" throw IllegalArgumentException instead of
	 * returning a value.
	 */
	public static ComparisonSign fromSymbol(String symbol) {
		if ("<".equals(symbol)) return LESS_THAN;
		if ("<=".equals(symbol)) return LESS_THAN_OR_EQUAL_TO;
		if ("=".equals(symbol)) return EQUAL_TO;
		if (">=".equals(symbol)) return GREATER_THAN_OR_EQUAL_TO;
		if (">".equals(symbol)) return GREATER_THAN;
		throw new IllegalArgumentException("Unsupported sign " + symbol);
	}
}
