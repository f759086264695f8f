package ujf.verimag.bip.parser;

/**
 * Thrown when the BIP parser stops on an error.
 */
public class ParserException extends Exception {

	private static final long serialVersionUID = 1L;

	public ParserException() {
		super();
	}
}
