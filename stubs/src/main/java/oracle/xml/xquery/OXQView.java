// Stand-in for the XQuery engine of the maker's XML developer kit (oracle.xml.xquery): the
// engine's own view of the XQJ objects it made.
package oracle.xml.xquery;

import javax.xml.xquery.XQConnection;
import javax.xml.xquery.XQPreparedExpression;

import oracle.xml.xquery.xqjimpl.OXQCPreparedExpression;

public final class OXQView {
    private OXQView() {
    }

    /** The engine's view of a prepared expression it made. */
    public static PreparedExpressionView getPreparedExpression(XQPreparedExpression expr) {
        if (!(expr instanceof OXQCPreparedExpression)) {
            throw new IllegalArgumentException("Not an expression of this engine: " + expr);
        }
        final OXQCPreparedExpression e = (OXQCPreparedExpression) expr;
        return new PreparedExpressionView() {
            public XQConnection getConnection() {
                return e.getConnection();
            }
        };
    }

    /** What the view of a prepared expression gives. */
    public interface PreparedExpressionView {
        XQConnection getConnection();
    }
}
