package unnamed;

public class setVIZResultDataMode extends Exception {
	/**
	 * Konstruktor für eine setVIZResultDataMode
	 *
	 * @param s - Fehlermeldung
	 */
	public setVIZResultDataMode(String s) {
		super(s);
	}

	/**
	 * Konstruktor für eine setVIZResultDataMode
	 *
	 * @param e - Produzierte Exception
	 */
	public setVIZResultDataMode(Throwable e) {
		super(e);
	}

	/**
	 * Konstruktor für eine setVIZResultDataMode
	 *
	 * @param s - Fehlermeldung
	 * @param e - Produzierte Exception
	 */
	public setVIZResultDataMode(String s, Throwable e) {
		super(s, e);
	}
}
