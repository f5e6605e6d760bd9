package com.bea.wli.common.xquery.x2004.iterators;

import com.bea.wli.common.xquery.messages.XQueryRuntimeLogCatalog;
import com.bea.wli.common.xquery.x2004.XQueryException;
import com.bea.wli.sb.util.XBeanUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.util.StreamReaderDelegate;
import javax.xml.xquery.XQSequence;

import org.apache.xmlbeans.XmlObject;
import org.json.JSONArray;
import org.json.JSONObject;

import weblogic.utils.io.UnsyncByteArrayOutputStream;
import weblogic.xml.query.iterators.TokenSourceWrapperIterator;
import weblogic.xml.query.parsers.Parser;
import weblogic.xml.query.parsers.StAXCursorAdaptor;
import weblogic.xml.query.tokens.AtomicToken;
import weblogic.xml.query.tokens.BasicTokenFactory;
import weblogic.xml.query.tokens.FullNodeToken;
import weblogic.xml.query.tokens.TextToken;
import weblogic.xml.query.tokens.Token;
import weblogic.xml.query.xdbc.Context;
import weblogic.xml.query.xdbc.JavaMappingHelper;
import weblogic.xml.query.xdbc.XQType;
import weblogic.xml.query.xdbc.iterators.ItemIterator;
import weblogic.xml.query.xdbc.iterators.TokenIterator;
import weblogic.xml.query.xdbc.iterators.TokenSource;
import weblogic.xml.query.xdbc.util.Serializer;
import weblogic.xml.query.xmlbeans.apache.ApacheXmlBeansUtil;

/**
 *  A factory for creating XDBC Token iterators from xmlbeans objects,
 *  XQSequences, readers and XDBC TokenSources.
 */
public class TokenIteratorFactory {

	/**
	 * These codes are the values stored in TYPE_MAP. Each Java class maps to exactly one code.
	 */
	public static final int TYPE_BOOLEAN = 0;
	public static final int TYPE_BYTE = 1;
	public static final int TYPE_CHAR = 2;
	public static final int TYPE_DOUBLE = 3;
	public static final int TYPE_FLOAT = 4;
	public static final int TYPE_INT = 5;
	public static final int TYPE_LONG = 6;
	public static final int TYPE_SHORT = 7;
	public static final int TYPE_STRING = 8;
	public static final int TYPE_BIGDECIMAL = 9;	

	/**
	 * The keys are the boxed classes and String/BigDecimal, and lookups match the exact runtime
	 * class. A subclass of BigDecimal, for example, is not found. The map cannot be modified after
	 * static initialization.
	 */
	public static final Map<Class,Integer> TYPE_MAP;
	static {
		Map<Class,Integer> typeMap = new HashMap<Class,Integer>();
		typeMap.put(Boolean.class, TYPE_BOOLEAN);
		typeMap.put(Byte.class, TYPE_BYTE);
		typeMap.put(Character.class, TYPE_CHAR);
		typeMap.put(Double.class, TYPE_DOUBLE);
		typeMap.put(Float.class, TYPE_FLOAT);
		typeMap.put(Integer.class, TYPE_INT);
		typeMap.put(Long.class, TYPE_LONG);
		typeMap.put(Short.class, TYPE_SHORT);
		typeMap.put(String.class, TYPE_STRING);
		typeMap.put(BigDecimal.class, TYPE_BIGDECIMAL);
		TYPE_MAP = Collections.unmodifiableMap(typeMap);
	}




    /**
     *  Application supplied extension to convert Java objects to TokenIterators.
     */
    public interface Extension {
        /**
         *  Return whether the extension can translate the input object to
         *  a TokenIterator.
         *  @param in the Java object to translate.
         *  @return true if the object can be translated.
         */
        boolean canTranslate(Object in);

        /**
         *  Translate the given Java object into a TokenIterator.
         *  @param in to object to translate.
         *  @return the translated object.
         */
        TokenIterator getTokenIterator(Object in) throws XQueryException;
    }


    
    /**
     *  Return a TokenIterator for the input TokenSource. If the TokenSource is
     *  already a TokenIterator then it is cast directly to TokenIterator 
     *  and returned otherwise it is wrapped in a TokenIterator.
     */
    public static TokenIterator getTokenIterator(TokenSource source) {
        // check for null
        if (source == null) return null;

        // return token source directly if it is a token iterator
        if (source instanceof TokenIterator) {
            // The same instance is returned, so the caller shares its open/close state with
            // whoever supplied the source.
            return (TokenIterator)source;

        // otherwise create simple wrapper
        } else {
            // Each wrapper gets its own fresh Context.
            return new TokenSourceWrapperIterator(new Context(), source);
        }
    }

    /**
     *  Return a TokenIterator that iterates tokens in an XmlObject.
     */
    public static TokenIterator getTokenIterator(XmlObject xmlobj) throws XQueryException {
        // Unlike the TokenSource overload, a null XmlObject yields an empty iterator rather than
        // null.
        if (xmlobj == null)
            return new NullIterator();
        try {
            return new XmlBeanOptimizedIterator(XBeanUtils.filterDocument(xmlobj));
        }
        catch(final weblogic.xml.query.exceptions.XQueryException xqe) {
            // The engine's exception is rethrown as this package's XQueryException, keeping the
            // original as the cause.
            throw new XQueryException(xqe.getMessage(), xqe);
        }
    }

    /**
     *  Return a TokenIterator that iterates tokens on the stream
     *  provided by the input Reader. The stream is an XML implicitly
     *  containing multiple objects.
     */
    public static TokenIterator getTokenIterator(Reader rdr) throws XQueryException {
		if (rdr == null)
            return new NullIterator();
        try {
            return new DocumentFilterIterator(Parser.createParser(rdr, BasicTokenFactory.INSTANCE));
        }
        catch (Exception e) {
            throw new XQueryException(e);
        }
    }

    /**
     *  Return a TokenIterator that iterates tokens on the stream
     *  provided by the input Reader. The stream is an XML implicitly
     *  containing multiple objects.
     */
    public static TokenIterator getTokenIterator(Reader rdr, boolean whiteSpaceHandling) throws XQueryException {
		if (rdr == null)
            return new NullIterator();
        try {
			Context context = new Context();
			context.setWhitespaceHandling(whiteSpaceHandling);
            return new DocumentFilterIterator(Parser.createParser(rdr, context, BasicTokenFactory.INSTANCE));
        }
        catch (Exception e) {
            throw new XQueryException(e);
        }
    }

    /**
     *  Return a TokenIterator for the object provided.
     */
    public static TokenIterator getTokenIterator(Object obj, XQType xqtype) throws XQueryException {
        // An empty extension list means only the built-in conversions apply.
        return getTokenIterator(obj, xqtype, Collections.<Extension>emptyList());
    }

    /**
     *  Return a TokenIterator for the object provided.
     */
    public static TokenIterator getTokenIterator(
        Object obj, XQType xqtype, List<Extension> extensions) throws XQueryException {
        // The order of these checks matters. Wrappers such as TokenSource and XQSequence are
        // handled before the class lookup.
        if (obj == null) {
            return new NullIterator();

        // check for a TokenSource
        } else if (obj instanceof TokenSource) {
            return getTokenIterator((TokenSource) obj);

        // check for a XQSequence
        } else if (obj instanceof XQSequence) {
            return getTokenIterator((XQSequence) obj);

        // check for an XmlObject
        } else if (obj instanceof XmlObject) {
            return getTokenIterator((XmlObject) obj);

        // JSON values are translated through their string form
		} else if(obj instanceof JSONObject || obj instanceof JSONArray) {
        	// The string form is re-dispatched and lands in the TYPE_MAP branch as a String. JSON
        	// therefore becomes a single string value, not XML structure.
        	return getTokenIterator(obj.toString(), xqtype, extensions);
        } else if (TYPE_MAP.containsKey(obj.getClass())) {
            try {
                return getTokenIterator(JavaMappingHelper.toTokenSource(obj));
            }
            catch(weblogic.xml.query.exceptions.XQueryException e) {
                throw new XQueryException(e);
            }
        }

        // check for any appropriately installed extensions
        if (extensions != null) {
            // Extensions are consulted only after every built-in type. They cannot override those
            // conversions. The first extension whose canTranslate returns true wins.
            for (Extension ext : extensions) {
                if (ext.canTranslate(obj)) {
                    return ext.getTokenIterator(obj);
                }
            }
        }

        // check for arrays and handle them specially
        if (obj.getClass().isArray()) {
            // Elements are converted recursively, so nested arrays are flattened into the chain.
            Object[] objs = new Object[Array.getLength(obj)];
            for (int i=0; i<objs.length; i++) objs[i] = Array.get(obj, i);
            switch(objs.length) {
                // if empty return null iterator
                case 0: return new NullIterator();

                // if only one element then return that element translated
                case 1: return getTokenIterator(objs[0], xqtype, extensions);

                // otherwise translate each element and return chain iterator
                default:
                    TokenSource[] tks = new TokenSource[objs.length];
                    for (int i=0; i<objs.length; i++) {
                        tks[i] = getTokenIterator(objs[i], xqtype, extensions);
                    }
                    return new ArrayTokenIterator(tks);
            }

        }

        // not supported so throw an exception
        throw new XQueryException(
            XQueryRuntimeLogCatalog.notSupportedObjectClass(obj.getClass().getName()));
    }


    /**
     *  Simple utility function to convert XQSequence to a TokenIterator.
     */
    public static TokenIterator getTokenIterator(final XQSequence seq) throws XQueryException {
        try {
            XMLStreamReader streamReader = seq.getSequenceAsStream();
            // Closing the stream reader also closes the XQSequence. Errors from that close are
            // swallowed so that closing the iterator chain never fails on them.
            streamReader = new StreamReaderDelegate(streamReader) {
                public void close() {
                    try { seq.close(); } catch (Exception e) { /* ignore */ }
                };
            };
            StAXCursorAdaptor adaptor = new StAXCursorAdaptor(streamReader, BasicTokenFactory.INSTANCE);
            return new DocumentFilterIterator(adaptor);
        }
        catch (Exception e) {
            throw new XQueryException(e);
        }
    }

    /**
     *  Return all the objects from the provided token iterator.
     */
    public static Object[] getObjects(TokenIterator tki) throws weblogic.xml.query.exceptions.XQueryException, XQueryException {
        return getObjects(tki, false);
    }

    /**
     *  Returns all the XML objects from the supplied token iterator.
     *  If 'attributesAsXml' is true, then attributes will be returned
     *  as XML objects (i.e. <attr>my-attr="Hello World"</attr>. Otherwise
     *  the attributes will be raw strings (i.e. "Hello World").
     */
    public static Object[] getObjects(TokenIterator tki, boolean attributesAsXml) throws weblogic.xml.query.exceptions.XQueryException, XQueryException {
        // if the token iterator is an XmlBeanwrapper then use the cheap
        // trick of returning the contained xml. This avoids parsing
        // the xml from string.
        if (tki instanceof XmlBeanOptimizedIterator) {
            // The iterator is neither opened nor closed here. The wrapped XmlObject is returned as
            // a single-element array.
            XmlObject xml = ((XmlBeanOptimizedIterator)tki).getXmlObject();
            return new Object[] { xml };
        }

        // Peek to see if there are any additional objects. If not, avoid creating a list.
        tki.open();
        try {
        // The first object is read before any list is built. An empty stream gives a zero-length
        // array, and a single item gives a one-element array.
        Object value = getSingleObject(tki, attributesAsXml);
        if(value == null) {
            tki.close();
            return new Object[]{};
        }
        // This looks past the object just consumed. Only when more tokens remain is the list and
        // loop below used.
        if(tki.peekNext() == null) {
            tki.close();
            return new Object[]{value};
        }

        // Extract values
        List<Object> values = new ArrayList<Object>();
        do {
            values.add(value);
            value = getSingleObject(tki, attributesAsXml);
        }
        while(value != null);
        tki.close();
        return values.toArray();
        } finally {
            // on exit always close iterator
            try {
                if (tki.isOpen()) tki.close();
            }
            catch (Exception ignorable) {
                // ignore exception
            }
        }
    }

    /**
     *  Returns a single object from the supplied token iterator.Object can be a
     *  String (for simple types) or a XmlObject (for complex or document types).
     */
    public static Object getObject(TokenIterator tki) throws weblogic.xml.query.exceptions.XQueryException, XQueryException {
        // For XmlBeanOptimizedIterator the underlying object can be extracted immediately.
        if(tki instanceof XmlBeanOptimizedIterator) return ((XmlBeanOptimizedIterator)tki).getXmlObject();
        // Only the first object is read. Any tokens after it are ignored when the iterator is
        // closed.
        tki.open();
        try {
            return getSingleObject(tki, false);
        } finally {
            tki.close();
        }
    }
    
    /**
     *  Return a single XML object from the supplied token iterator.
     *  If there are any simple types then an exception is thrown.
     *  This just uses getSingleObject internally.
     */
    public static XmlObject getXmlObject(TokenIterator tki) throws weblogic.xml.query.exceptions.XQueryException, XQueryException {
        Object obj = getObject(tki);
        // A null result passes through. Only a non-null simple value is rejected.
        if (obj != null && !(obj instanceof XmlObject))
            throw new XQueryException(
                XQueryRuntimeLogCatalog.notSingleXML());
        return (XmlObject)obj;
    }

    /**
     * Returns null at end of stream. Only the simple/text branch consumes its token here. The
     * attribute and node branches leave the token in place for the helper to consume.
     */
    private static Object getSingleObject(TokenIterator tki, boolean attributesAsXml)
        throws weblogic.xml.query.exceptions.XQueryException, XQueryException {
        // get the token type at the current position
        Token token = tki.peekNext();
        // check if this is the end of stream
        if (token == null) return null;

        // get token kind
        short kind = token.getKind();

        // check for simple kind or text (4100)
        if(Token.Kind.isSimple(kind) || kind == 4100) {
            // Simple and text tokens are complete in one token, so a single next() consumes the
            // whole object.
            return getSimpleValue(tki.next());
        } else if (kind == 20481) {
            // begin attribute
            if (attributesAsXml)
                return getXmlObjectValue(tki);
            else
                return getAttributeValue(tki);

        // handle node kinds
        } else if (kind == 20483 || kind == 20482 ||
            kind == 4101) {
            return getXmlObjectValue(tki);
        }
        throw new XQueryException(
            XQueryRuntimeLogCatalog.notSupportedTokenType(Token.Kind.toString(kind)));
    }

    /**
     * Kind 4100 is text. Any other token must be an atomic token, or the cast fails.
     */
    private static String getSimpleValue(Token token) {
        // text tokens wrap an atomic value
        if (token.getKind() == 4100) {
            TextToken text = (TextToken)token;
            AtomicToken atk = text.getContent();
            return atk.serialize();
        } else {
            return ((AtomicToken)token).serialize();
        }
    }

    private static String getAttributeValue(TokenIterator iterator) throws weblogic.xml.query.exceptions.XQueryException, XQueryException {
        StringBuilder value = new StringBuilder();
        Token token = iterator.next();
        // The caller only peeked, so the begin-attribute token must still be the next one.
        if (token == null || token.getKind() != 20481)
            throw new XQueryException(
                XQueryRuntimeLogCatalog.noBeginAttribute());
        // collect the attribute value up to the end attribute
        while ((token = iterator.next()) != null) {
            short kind = token.getKind();
            // check for end attribute
            if (kind == 8193) break;

            // get string value of token if possible
            String str = getSimpleValue(token);
            value.append(str);
        }
        // A null here means the stream ended before the end-attribute token was seen.
        if (token == null)
            throw new XQueryException(
                XQueryRuntimeLogCatalog.noEndAttribute());
        return value.toString();
    }

    private static XmlObject getXmlObjectValue(TokenIterator iter) throws XQueryException {
        try {
            XmlObject[] xmlObjs = ApacheXmlBeansUtil.toApacheXmlObjects(new ItemIterator(iter));
            // An empty conversion yields a new empty XmlObject rather than null. When several
            // objects are produced, only the first is returned.
            if(xmlObjs == null || xmlObjs.length == 0) {
                return XmlObject.Factory.newInstance();
            } else {                
                return xmlObjs[0];
            }
        }
        catch (Exception e) {
            throw new XQueryException(
                    XQueryRuntimeLogCatalog.errorParsingXML(e.getMessage()), e);
        }
    }

    /**
     *  Return a InputStream on the token iterator that provides the
     *  token serialization as the stream content. The stream is encoded
     *  as UTF-8  unless specified otherwise.
     */
    public static InputStream getInputStream(TokenIterator tki, String charset) throws IOException {
        return new TokenIteratorInputStream(tki, charset);
    }

    /**
     * Return a list of materialized tokens, with full node tokens flattened
     * into the tokens of their underlying source.
     */
    public static List<Token> toList(TokenIterator tokenIterator) throws IOException {
        ArrayList<Token> tokens = new ArrayList<Token>();
        try {
            tokenIterator.open();
            Token token = tokenIterator.next();
            while(token != null) {
                // If it's a full node (4101) extract the underlying stream.
                if(token.getKind()==4101) {
                    FullNodeToken fullNode = (FullNodeToken)token;
                    // Full nodes (4101) are expanded recursively, so the list never contains a
                    // FullNodeToken.
                    tokens.addAll(toList(fullNode.getSource()));
                }
                else {
                    tokens.add(token.materialize());
                }
                token = tokenIterator.next();
            }
        }
        catch (Exception e) {
            throw new IOException(e);
        }
        finally {
            // on exit always close iterator
            try {
				// The close happens only if open, and its errors are discarded so they cannot
				// replace the exception already being thrown.
				if (tokenIterator.isOpen()) tokenIterator.close();
			}
            catch (Exception ignorable) {
                // ignore exception
            }
		}
        return tokens;
    }

    /**
     * Render the token stream to the output stream.
     */
    public static void toStream(TokenIterator tokenIterator, OutputStream os) throws IOException {
        // Output is always UTF-8. There is no charset parameter here, unlike getInputStream.
        Serializer serializer = new Serializer(new OutputStreamWriter(os, "utf-8"));
        try {
            tokenIterator.open();
            serializer.process(tokenIterator);
        }
        catch (Exception e) {
            throw new IOException(e);
        }
        finally {
            // on exit always close iterator
            try {
				if (tokenIterator.isOpen()) tokenIterator.close();
			}
            catch (Exception ignorable) {
                // ignore exception
            }
		}
    }

    private static class TokenIteratorInputStream extends InputStream {
        private Serializer _serializer;
        private UnsyncByteArrayOutputStream _curStream;
        private byte[] _curBytes;
        private int _index;
        private TokenIterator _iter;
        private boolean _closed;

        public TokenIteratorInputStream(TokenIterator tki, String charset)
                                                    throws IOException {
            // A null charset falls back to UTF-8.
            if (charset == null) charset = "utf-8";
            _closed = false;
            _iter = tki;
            _curStream = new UnsyncByteArrayOutputStream();
            // The serializer writes into _curStream. Each writeSome call turns the newly written
            // bytes into the next chunk.
            _serializer = new Serializer(_iter, new OutputStreamWriter(_curStream, charset));
            _curBytes = null;
            _index = 0;
        }

        @Override
		public int read() throws IOException {
			// After exhaustion or an explicit close, every read reports end of stream.
			if (_closed) return -1;
				try {
					int size = _curBytes == null ? 0 : _curBytes.length;
					while (_index >= size) {
						if (!writeSome()) return -1;
						size = _curBytes.length;
					}
					if (_index >= size) return -1;
					// Masking maps the signed byte to 0..255, so that -1 stays reserved for end of
					// stream. For example, byte 0xFF is returned as 255, not -1.
					return _curBytes[_index++] & 0xff;
				} catch (Exception e) {
					throw new IOException (e.getMessage());
				}
		}

        @Override
		public int read(byte b[], int off, int len) throws IOException {
			if (b == null) {
				throw new NullPointerException();
			} else if (off < 0 || off > b.length ||
							len < 0 || off + len > b.length ||
							off + len < 0) {
				throw new IndexOutOfBoundsException();
			} else if (len == 0) {
				return 0;
			}
			// The value -1 means nothing was copied yet. If the first refill finds no more output,
			// the loop breaks and -1 is returned.
			int total = -1;
			while (!_closed && len > 0) {
				// The body of this if is the nested if alone. After a successful refill _curBytes
				// is non-null with _index at 0.
				if (_curBytes == null || _index >= _curBytes.length)
					if (!writeSome()) break;
				int fromBuf = Math.min(_curBytes.length - _index, len);
				System.arraycopy(_curBytes, _index, b, off, fromBuf);
				off += fromBuf;
				_index += fromBuf;
				len -= fromBuf;
				if (total < 0) total = 0;
				total += fromBuf;
			}
			// Chunks of zero bytes leave total at 0. This still counts as end of stream rather
			// than a zero-length read.
			if (total == 0) return -1;
			return total;
		}

        private boolean writeSome() throws IOException {
			try {
				// The iterator is opened lazily on the first read, not in the constructor.
				if (!_iter.isOpen()) _iter.open();
				_index = 0;
				// The buffer is cleared so each chunk holds only the bytes from this serializer
				// step.
				_curStream.reset();
				if (_serializer.writeSome()) {
					_curBytes = _curStream.toByteArray();
					return true;
				} else {
					// Closing on exhaustion sets _closed, so later read calls return -1 without
					// touching the serializer.
					close();
					_curBytes = null;
					return false;
				}
			} catch (IOException e) {
				throw e;
			} catch (Exception e) {
				String msg = e.getLocalizedMessage();
				if (msg == null) msg = e.toString();
				// Non-IO failures are wrapped with their cause. toString() is used when the
				// exception has no message.
				throw (IOException)(new IOException(msg).initCause(e));
			}
		}

        @Override
		public void close() throws IOException {
			// Close is idempotent. Errors from closing the iterator are ignored.
			if (!_closed) {
				_closed = true;
				if (_iter.isOpen()) {
					try {
						_iter.close();
					} catch (Exception e) {
					}
				}
			}
		}
    }
}
