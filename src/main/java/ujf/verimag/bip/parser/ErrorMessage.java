package ujf.verimag.bip.parser;

/**
 * Receives the messages of the BIP parser. Levels 1 and 2 are information and warnings, 3 is an
 * error, 4 an error that stops the parsing (the returned exception is then thrown).
 */
public interface ErrorMessage {

	Exception sendErrorMessage(int level, String message, int lineNumber, int columnNumber,
			String fileName);

	boolean isCorrect();

	int getErrorNumber();

	int getWarningNumber();
}
