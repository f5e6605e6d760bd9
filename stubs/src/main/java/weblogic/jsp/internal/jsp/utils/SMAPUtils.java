// Stand-in for the application server's JSP compiler runtime (weblogic.jsp.internal.jsp.utils): maps
// the stack frames of a compiled page back to lines of its JSP source through the page's source map.
// The console's pages carry no source maps, so their frames are kept as they are.
package weblogic.jsp.internal.jsp.utils;

public final class SMAPUtils {
    private SMAPUtils() {
    }

    public static SMAP loadSMAP(Class<?> page) {
        return new SMAP();
    }

    /** The line map of one page (empty: the pages have no source map). */
    public static final class SMAP {
        public StackTraceElement[] processStackTrace(StackTraceElement[] trace) {
            return trace;
        }
    }
}
