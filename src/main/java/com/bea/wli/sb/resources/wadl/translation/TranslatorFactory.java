/*
 * Chooses a translator by media type and supplies the two implementations. XML bytes are parsed
 * into, and saved from, XMLBeans objects as they stand. JSON is mapped onto an element tree rooted
 * at a given QName by walking XmlCursors recursively in both directions. Each translator holds
 * only its media type or element name.
 */
package com.bea.wli.sb.resources.wadl.translation;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import javax.ws.rs.core.MediaType;
import javax.xml.namespace.QName;

import oracle.xml.parser.schema.XSDElement;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Makes the translators of the media types REST services support: XML as it is, and JSON (the
 * element's children as the members of one object: repeated children as arrays, text content as
 * the value, attributes as members of their own, the text beside them as the member "content").
 */
public final class TranslatorFactory
{
    private TranslatorFactory()
    {
    }

    public static Collection<MediaType> getSupportedMediaTypes()
    {
        return Collections.unmodifiableList(Arrays.asList(MediaType.APPLICATION_XML_TYPE, MediaType.APPLICATION_JSON_TYPE));
    }

    public static Translator newTranslator(XSDElement element, MediaType mediaType)
    {
        return newTranslator(new QName(element.getTargetNS(), element.getName()), mediaType);
    }

    /** The translator of a media type for representations of the element. */
    public static Translator newTranslator(QName name, MediaType mediaType)
    {
        if (MediaType.APPLICATION_JSON_TYPE.isCompatible(mediaType))
        {
            return new JsonTranslator(name);
        }
        if (MediaType.APPLICATION_XML_TYPE.isCompatible(mediaType) || MediaType.TEXT_XML_TYPE.isCompatible(mediaType))
        {
            return new XmlTranslator(mediaType);
        }
        throw new IllegalArgumentException("Unsupported media type " + mediaType);
    }

    private static final class XmlTranslator implements Translator
    {
        private final MediaType _type;

        XmlTranslator(MediaType type)
        {
            _type = type;
        }

        public MediaType getMediaType()
        {
            return _type;
        }

        public XmlObject toXml(InputStream in, String charset) throws Exception
        {
            return XmlObject.Factory.parse(in, new XmlOptions().setCharacterEncoding(charset));
        }

        public void fromXml(XmlObject xml, OutputStream out, String charset) throws Exception
        {
            // setSaveOuter writes the element's own start and end tags, not just its contents; a
            // null charset means UTF-8.
            xml.save(out, new XmlOptions().setSaveOuter().setCharacterEncoding(charset == null ? "UTF-8" : charset));
        }
    }

    private static final class JsonTranslator implements Translator
    {
        private final QName _element;

        JsonTranslator(QName element)
        {
            _element = element;
        }

        public MediaType getMediaType()
        {
            return MediaType.APPLICATION_JSON_TYPE;
        }

        public XmlObject toXml(InputStream in, String charset) throws Exception
        {
            Object json = new JSONTokener(new InputStreamReader(in, charset == null ? "UTF-8" : charset)).nextValue();
            XmlObject doc = XmlObject.Factory.newInstance();
            XmlCursor c = doc.newCursor();
            try
            {
                // A new document's cursor starts on STARTDOC; one token on puts it before ENDDOC,
                // where the root element is inserted.
                c.toNextToken();
                write(c, _element, json);
            }
            finally
            {
                c.dispose();
            }
            return doc;
        }

        private static void write(XmlCursor c, QName name, Object value) throws Exception
        {
            // Each array item is written as a sibling under the same name, so {"a":[1,2]} inside
            // root gives <a>1</a><a>2</a>. Nested arrays flatten into further siblings, and an
            // empty array writes nothing.
            if (value instanceof JSONArray)
            {
                JSONArray a = (JSONArray) value;
                for (int i = 0; i < a.length(); i++)
                {
                    write(c, name, a.get(i));
                }
                return;
            }
            // beginElement leaves the cursor just inside the new element, so the members or text
            // written next become its content.
            c.beginElement(name);
            if (value instanceof JSONObject)
            {
                JSONObject o = (JSONObject) value;
                for (Iterator<?> it = o.keys(); it.hasNext();)
                {
                    String key = (String) it.next();
                    // Member names take the parent's namespace, so every element built from one
                    // input shares the root's namespace.
                    write(c, new QName(name.getNamespaceURI(), key), o.get(key));
                }
            }
            else if (value != null && value != JSONObject.NULL)
            {
                // Scalars become text via String.valueOf, so 1 and true give "1" and "true"; null
                // and JSON null leave the element empty.
                c.insertChars(String.valueOf(value));
            }
            c.toNextToken();
        }

        public void fromXml(XmlObject xml, OutputStream out, String charset) throws Exception
        {
            XmlCursor c = xml.newCursor();
            Object json;
            try
            {
                if (c.isStartdoc())
                {
                    c.toFirstChild();
                }
                json = read(c);
            }
            finally
            {
                c.dispose();
            }
            Writer w = new OutputStreamWriter(out, charset == null ? "UTF-8" : charset);
            // A text-only root is written as a quoted JSON string. The writer is flushed but not
            // closed, so the caller's stream stays open.
            w.write(json instanceof JSONObject ? ((JSONObject) json).toString() : JSONObject.quote(String.valueOf(json)));
            w.flush();
        }

        /** The element at the cursor: an object of its attributes and children (or text), or its text. */
        private static Object read(XmlCursor c) throws Exception
        {
            JSONObject o = new JSONObject();
            XmlCursor a = c.newCursor();
            if (a.toFirstAttribute())
            {
                do
                {
                    // Namespace declarations are skipped; other attributes become string members
                    // by local name, so prefixes and namespaces are lost.
                    if (!a.isNamespace())
                    {
                        o.put(a.getName().getLocalPart(), a.getTextValue());
                    }
                }
                while (a.toNextAttribute());
            }
            a.dispose();
            XmlCursor ch = c.newCursor();
            boolean children = ch.toFirstChild();
            if (children)
            {
                do
                {
                    String key = ch.getName().getLocalPart();
                    Object v = read(ch);
                    // A repeated name turns the member into an array in document order, so
                    // <a>1</a><a>2</a> gives "a":["1","2"] while a single <a>1</a> gives "a":"1".
                    // An attribute sharing a child's name is merged the same way.
                    if (o.has(key))
                    {
                        Object prev = o.get(key);
                        JSONArray arr = prev instanceof JSONArray ? (JSONArray) prev : new JSONArray().put(prev);
                        o.put(key, arr.put(v));
                    }
                    else
                    {
                        o.put(key, v);
                    }
                }
                while (ch.toNextSibling());
            }
            ch.dispose();
            // An element with neither attributes nor children yields its bare text, such as "x"
            // for <a>x</a>.
            if (!children && o.length() == 0)
            {
                return c.getTextValue();
            }
            // Text beside attributes is kept as "content", so <a id="7">x</a> gives
            // {"id":"7","content":"x"}. When children are present, any mixed text is dropped.
            if (!children && c.getTextValue().trim().length() > 0)
            {
                o.put("content", c.getTextValue());
            }
            return o;
        }
    }
}
