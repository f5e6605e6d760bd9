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

    public void bindAtomicValue(javax.xml.namespace.QName varName, java.lang.String value, javax.xml.xquery.XQItemType type) throws javax.xml.xquery.XQException {
        delegate.bindAtomicValue(varName, value, type);
    }

    public void bindString(javax.xml.namespace.QName varName, java.lang.String value, javax.xml.xquery.XQItemType type) throws javax.xml.xquery.XQException {
        delegate.bindString(varName, value, type);
    }

    public void bindDocument(javax.xml.namespace.QName varName, java.lang.String value, java.lang.String baseURI, javax.xml.xquery.XQItemType type) throws javax.xml.xquery.XQException {
        delegate.bindDocument(varName, value, baseURI, type);
    }

    public void bindDocument(javax.xml.namespace.QName varName, java.io.Reader value, java.lang.String baseURI, javax.xml.xquery.XQItemType type) throws javax.xml.xquery.XQException {
        delegate.bindDocument(varName, value, baseURI, type);
    }

    public void bindDocument(javax.xml.namespace.QName varName, java.io.InputStream value, java.lang.String baseURI, javax.xml.xquery.XQItemType type) throws javax.xml.xquery.XQException {
        delegate.bindDocument(varName, value, baseURI, type);
    }

    public void bindDocument(javax.xml.namespace.QName varName, javax.xml.stream.XMLStreamReader value, javax.xml.xquery.XQItemType type) throws javax.xml.xquery.XQException {
        delegate.bindDocument(varName, value, type);
    }

    public void bindDocument(javax.xml.namespace.QName varName, javax.xml.transform.Source value, javax.xml.xquery.XQItemType type) throws javax.xml.xquery.XQException {
        delegate.bindDocument(varName, value, type);
    }

    public void setImplicitTimeZone(java.util.TimeZone implicitTimeZone) throws javax.xml.xquery.XQException {
        delegate.setImplicitTimeZone(implicitTimeZone);
    }

    public void bindItem(javax.xml.namespace.QName varName, javax.xml.xquery.XQItem value) throws javax.xml.xquery.XQException {
        delegate.bindItem(varName, value);
    }

    public void bindSequence(javax.xml.namespace.QName varName, javax.xml.xquery.XQSequence value) throws javax.xml.xquery.XQException {
        delegate.bindSequence(varName, value);
    }

    public void bindObject(javax.xml.namespace.QName varName, java.lang.Object value, javax.xml.xquery.XQItemType type) throws javax.xml.xquery.XQException {
        delegate.bindObject(varName, value, type);
    }

    public void bindBoolean(javax.xml.namespace.QName varName, boolean value, javax.xml.xquery.XQItemType type) throws javax.xml.xquery.XQException {
        delegate.bindBoolean(varName, value, type);
    }

    public void bindByte(javax.xml.namespace.QName varName, byte value, javax.xml.xquery.XQItemType type) throws javax.xml.xquery.XQException {
        delegate.bindByte(varName, value, type);
    }

    public void bindDouble(javax.xml.namespace.QName varName, double value, javax.xml.xquery.XQItemType type) throws javax.xml.xquery.XQException {
        delegate.bindDouble(varName, value, type);
    }

    public void bindFloat(javax.xml.namespace.QName varName, float value, javax.xml.xquery.XQItemType type) throws javax.xml.xquery.XQException {
        delegate.bindFloat(varName, value, type);
    }

    public void bindInt(javax.xml.namespace.QName varName, int value, javax.xml.xquery.XQItemType type) throws javax.xml.xquery.XQException {
        delegate.bindInt(varName, value, type);
    }

    public void bindLong(javax.xml.namespace.QName varName, long value, javax.xml.xquery.XQItemType type) throws javax.xml.xquery.XQException {
        delegate.bindLong(varName, value, type);
    }

    public void bindNode(javax.xml.namespace.QName varName, org.w3c.dom.Node value, javax.xml.xquery.XQItemType type) throws javax.xml.xquery.XQException {
        delegate.bindNode(varName, value, type);
    }

    public void bindShort(javax.xml.namespace.QName varName, short value, javax.xml.xquery.XQItemType type) throws javax.xml.xquery.XQException {
        delegate.bindShort(varName, value, type);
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

    public javax.xml.xquery.XQSequenceType getStaticVariableType(javax.xml.namespace.QName varName) throws javax.xml.xquery.XQException {
        return delegate.getStaticVariableType(varName);
    }

    public javax.xml.xquery.XQStaticContext getStaticContext() throws javax.xml.xquery.XQException {
        return delegate.getStaticContext();
    }
}
