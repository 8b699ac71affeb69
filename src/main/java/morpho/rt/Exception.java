/*
 * Checked exception carrying an error code, a source file name, a line number and a message, with
 * a copy constructor that duplicates all four fields.
 */
package morpho.rt;

public class Exception extends java.lang.Exception {

	public Exception(Exception sd) {
		m__errorCode = sd.m__errorCode;
		m__errorFile = sd.m__errorFile;
		m__errorLine = sd.m__errorLine;
		m__message = sd.m__message;
	}

	private int    m__errorCode;
	private String m__errorFile;
	private int    m__errorLine;
	private String m__message;

	public Exception(int code, String file, int line, String message) {
		m__errorCode = code;
		m__errorFile = file;
		m__errorLine = line;
		m__message   = message;
	}

	public int  getErrorCode() { return m__errorCode; }
	public String getErrorFile() { return m__errorFile; }
	public int getErrorLine() { return m__errorLine; }
	/**
	 * Returns the stored message, because no constructor passes it to the superclass.
	 */
	@Override
	public String getMessage() { return m__message; }
}
