// Stand-in for the XQuery engine of the maker's XML developer kit (oracle.xml.xquery.xqjimpl): a
// prepared XQuery expression of the XQJ engine on the class path (Saxon), which also takes XMLBeans
// objects as values of external variables.
package oracle.xml.xquery.xqjimpl;

import javax.xml.namespace.QName;
import javax.xml.xquery.XQConnection;
import javax.xml.xquery.XQException;
import javax.xml.xquery.XQItemType;
import javax.xml.xquery.XQPreparedExpression;

import org.apache.xmlbeans.XmlObject;

public class OXQCPreparedExpression implements XQPreparedExpression {
    private final XQPreparedExpression delegate;
    private final XQConnection connection;

    public OXQCPreparedExpression(XQPreparedExpression delegate, XQConnection connection) {
        this.delegate = delegate;
        this.connection = connection;
    }

    /** The connection the expression was prepared on. */
    public XQConnection getConnection() {
        return connection;
    }

    /** Binds the XML of the object (an element, or a document) as a node. */
    public void bindXmlObject(QName name, XmlObject xml, XQItemType type) throws XQException {
        org.w3c.dom.Node node = xml.newDomNode();
        delegate.bindNode(name, node, type);
    }

    public java.util.TimeZone getImplicitTimeZone() throws javax.xml.xquery.XQException {
        return delegate.getImplicitTimeZone();
    }

    public void bindAtomicValue(javax.xml.namespace.QName a0, java.lang.String a1, javax.xml.xquery.XQItemType a2) throws javax.xml.xquery.XQException {
        delegate.bindAtomicValue(a0, a1, a2);
    }

    public void bindString(javax.xml.namespace.QName a0, java.lang.String a1, javax.xml.xquery.XQItemType a2) throws javax.xml.xquery.XQException {
        delegate.bindString(a0, a1, a2);
    }

    public void bindDocument(javax.xml.namespace.QName a0, java.lang.String a1, java.lang.String a2, javax.xml.xquery.XQItemType a3) throws javax.xml.xquery.XQException {
        delegate.bindDocument(a0, a1, a2, a3);
    }

    public void bindDocument(javax.xml.namespace.QName a0, java.io.Reader a1, java.lang.String a2, javax.xml.xquery.XQItemType a3) throws javax.xml.xquery.XQException {
        delegate.bindDocument(a0, a1, a2, a3);
    }

    public void bindDocument(javax.xml.namespace.QName a0, java.io.InputStream a1, java.lang.String a2, javax.xml.xquery.XQItemType a3) throws javax.xml.xquery.XQException {
        delegate.bindDocument(a0, a1, a2, a3);
    }

    public void bindDocument(javax.xml.namespace.QName a0, javax.xml.stream.XMLStreamReader a1, javax.xml.xquery.XQItemType a2) throws javax.xml.xquery.XQException {
        delegate.bindDocument(a0, a1, a2);
    }

    public void bindDocument(javax.xml.namespace.QName a0, javax.xml.transform.Source a1, javax.xml.xquery.XQItemType a2) throws javax.xml.xquery.XQException {
        delegate.bindDocument(a0, a1, a2);
    }

    public void setImplicitTimeZone(java.util.TimeZone a0) throws javax.xml.xquery.XQException {
        delegate.setImplicitTimeZone(a0);
    }

    public void bindItem(javax.xml.namespace.QName a0, javax.xml.xquery.XQItem a1) throws javax.xml.xquery.XQException {
        delegate.bindItem(a0, a1);
    }

    public void bindSequence(javax.xml.namespace.QName a0, javax.xml.xquery.XQSequence a1) throws javax.xml.xquery.XQException {
        delegate.bindSequence(a0, a1);
    }

    public void bindObject(javax.xml.namespace.QName a0, java.lang.Object a1, javax.xml.xquery.XQItemType a2) throws javax.xml.xquery.XQException {
        delegate.bindObject(a0, a1, a2);
    }

    public void bindBoolean(javax.xml.namespace.QName a0, boolean a1, javax.xml.xquery.XQItemType a2) throws javax.xml.xquery.XQException {
        delegate.bindBoolean(a0, a1, a2);
    }

    public void bindByte(javax.xml.namespace.QName a0, byte a1, javax.xml.xquery.XQItemType a2) throws javax.xml.xquery.XQException {
        delegate.bindByte(a0, a1, a2);
    }

    public void bindDouble(javax.xml.namespace.QName a0, double a1, javax.xml.xquery.XQItemType a2) throws javax.xml.xquery.XQException {
        delegate.bindDouble(a0, a1, a2);
    }

    public void bindFloat(javax.xml.namespace.QName a0, float a1, javax.xml.xquery.XQItemType a2) throws javax.xml.xquery.XQException {
        delegate.bindFloat(a0, a1, a2);
    }

    public void bindInt(javax.xml.namespace.QName a0, int a1, javax.xml.xquery.XQItemType a2) throws javax.xml.xquery.XQException {
        delegate.bindInt(a0, a1, a2);
    }

    public void bindLong(javax.xml.namespace.QName a0, long a1, javax.xml.xquery.XQItemType a2) throws javax.xml.xquery.XQException {
        delegate.bindLong(a0, a1, a2);
    }

    public void bindNode(javax.xml.namespace.QName a0, org.w3c.dom.Node a1, javax.xml.xquery.XQItemType a2) throws javax.xml.xquery.XQException {
        delegate.bindNode(a0, a1, a2);
    }

    public void bindShort(javax.xml.namespace.QName a0, short a1, javax.xml.xquery.XQItemType a2) throws javax.xml.xquery.XQException {
        delegate.bindShort(a0, a1, a2);
    }

    public void cancel() throws javax.xml.xquery.XQException {
        delegate.cancel();
    }

    public boolean isClosed() {
        return delegate.isClosed();
    }

    public void close() throws javax.xml.xquery.XQException {
        delegate.close();
    }

    public javax.xml.xquery.XQResultSequence executeQuery() throws javax.xml.xquery.XQException {
        return delegate.executeQuery();
    }

    public javax.xml.namespace.QName[] getAllExternalVariables() throws javax.xml.xquery.XQException {
        return delegate.getAllExternalVariables();
    }

    public javax.xml.namespace.QName[] getAllUnboundExternalVariables() throws javax.xml.xquery.XQException {
        return delegate.getAllUnboundExternalVariables();
    }

    public javax.xml.xquery.XQSequenceType getStaticResultType() throws javax.xml.xquery.XQException {
        return delegate.getStaticResultType();
    }

    public javax.xml.xquery.XQSequenceType getStaticVariableType(javax.xml.namespace.QName a0) throws javax.xml.xquery.XQException {
        return delegate.getStaticVariableType(a0);
    }

    public javax.xml.xquery.XQStaticContext getStaticContext() throws javax.xml.xquery.XQException {
        return delegate.getStaticContext();
    }
}
