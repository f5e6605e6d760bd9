// Stand-in for the application server's management failure (weblogic.management).
package weblogic.management;

public class ManagementException extends Exception {
    public ManagementException(String message) {
        super(message);
    }

    public ManagementException(String message, Throwable cause) {
        super(message, cause);
    }

    public ManagementException(Throwable cause) {
        super(cause);
    }
}
