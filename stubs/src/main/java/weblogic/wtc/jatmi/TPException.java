// Stand-in for the application server's Tuxedo connector (weblogic.wtc.jatmi): a failed Tuxedo call,
// with its Tuxedo error number (tperrno) and the application's return code.
package weblogic.wtc.jatmi;

/**
 * Holds a Tuxedo error number and return code; the shorter constructors give return code 0, and
 * toString leaves off the message when it is null.
 */
public class TPException extends Exception {
    private static final long serialVersionUID = 1L;

    public static final int TPEBADDESC = 2;
    public static final int TPEBLOCK = 3;
    public static final int TPEINVAL = 4;
    public static final int TPELIMIT = 5;
    public static final int TPENOENT = 6;
    public static final int TPEOS = 7;
    public static final int TPEPERM = 8;
    public static final int TPEPROTO = 9;
    public static final int TPESVCERR = 10;
    public static final int TPESVCFAIL = 11;
    public static final int TPESYSTEM = 12;
    public static final int TPETIME = 13;
    public static final int TPETRAN = 14;
    public static final int TPGOTSIG = 15;
    public static final int TPEITYPE = 17;
    public static final int TPEOTYPE = 18;
    public static final int TPEDIAGNOSTIC = 26;

    private final int tperrno;
    private final int tpurcode;

    public TPException(int tperrno) {
        this(tperrno, null);
    }

    public TPException(int tperrno, String message) {
        this(tperrno, 0, message);
    }

    public TPException(int tperrno, int tpurcode, String message) {
        super(message);
        this.tperrno = tperrno;
        this.tpurcode = tpurcode;
    }

    public int gettperrno() {
        return tperrno;
    }

    public int gettpurcode() {
        return tpurcode;
    }

    public String toString() {
        return "TPException[TPException.tperrno=" + tperrno + ",tpurcode=" + tpurcode + "]"
            + (getMessage() != null ? ": " + getMessage() : "");
    }
}
