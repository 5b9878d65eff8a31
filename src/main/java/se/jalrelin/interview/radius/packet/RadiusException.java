package se.jalrelin.interview.radius.packet;

/**
 * Exception for all types of Exceptions that may occur during the execution of
 * this program.
 * 
 */
public class RadiusException extends Exception {

	private static final long serialVersionUID = 188678608602485287L;

	public RadiusException(String string) {
		super(string);
	}

	/**
	 * Keeps the underlying exception as the cause so its stack trace is kept.
	 */
	public RadiusException(String string, Exception e) {
		super(string, e);
	}

}
