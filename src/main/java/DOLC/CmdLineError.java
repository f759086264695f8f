/*
 * Collects parser messages for the command line. sendErrorMessage adds the file and position when
 * they are known and prints the message by level. Levels 3 and 4 are counted as errors, and
 * isCorrect is true only while that count is zero.
 */
package DOLC;

import ujf.verimag.bip.parser.ErrorMessage;
import ujf.verimag.bip.parser.ParserException;

public class CmdLineError implements ErrorMessage {
	int errorNumber = 0;
	int warningNumber = 0;
	public boolean isCorrect() {
		if (errorNumber ==0 ){
			return true;
		}
		else return false;
	}
	
	
	public Exception sendErrorMessage(int level, String message,
			
											int lineNumber, int columnNumber, String fileName) {
		
		String msg = message;

		if ((fileName != null) && (lineNumber != 0)) {
			msg = fileName + " " + lineNumber + ":" + columnNumber + " " + msg;
		}
		

		// Level 1 prints to standard output and level 2 prints to standard error without counting.
		// Only level 4 returns an exception; every other level returns null.
		switch (level) {
		case 1:
			System.out.println(msg);
			break;
		case 2:
			System.err.println(msg);
			break;
		case 3:
			System.err.println(msg);
			errorNumber++;
			break;
		case 4:
			System.err.println(msg);
			errorNumber++;
			return new ParserException();
		}

		return null;

	}
	public int getErrorNumber() {
		return errorNumber;
		
	}
	
	public int getWarningNumber() {
		return warningNumber;
		
}
}
