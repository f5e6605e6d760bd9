// Stand-in for the application server's Tuxedo connector (weblogic.wtc.jatmi): the reply of a call.
package weblogic.wtc.jatmi;

public interface Reply {
    /** The reply's buffer; null when the service returned none. */
    TypedBuffer getReplyBuffer();

    /** The return code the service's application gave (tpreturn's rcode). */
    int gettpurcode();
}
