// Stand-in for the application server's WSDL object model (weblogic.wsee.wsdl): the error raised
// when a WSDL document cannot be read, is not a valid WSDL 1.1 description, or cannot be written.
package weblogic.wsee.wsdl;

public class WsdlException extends Exception {
    private static final long serialVersionUID = 1L;

    public WsdlException(String message) {
        super(message);
    }

    public WsdlException(String message, Throwable cause) {
        super(message, cause);
    }
}
