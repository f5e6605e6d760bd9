// Stand-in for the application server's JSP compiler runtime (weblogic.jsp.internal.jsp.utils): maps
// the stack frames of a compiled page back to lines of its JSP source through the page's source map.
// The console's pages carry no source maps, so their frames are kept as they are.
package weblogic.jsp.internal.jsp.utils;

public final class SMAPUtils {
    private SMAPUtils() {
    }

    /** The source map of the compiled page. */
    public static SMAPUtils loadSMAP(Class<?> page) {
        return new SMAPUtils();
    }

    public StackTraceElement[] processStackTrace(StackTraceElement[] trace) {
        return trace;
    }
}
