/*
 * Converts between Java objects and XML through an object repository. Going to XML, the first
 * object is registered and a java-content document holding the result is returned; going back,
 * each java-content element in the XML is resolved through the repository, and the objects form a
 * Java object source. A source that is already of the wanted class is returned as is. Every other
 * pair of source and target goes to the next transformer, so this class sits at the front of a
 * chain.
 */
package com.bea.wli.sb.sources;

import com.bea.wli.sb.context.JavaContentDocument;
import com.bea.wli.sb.context.ObjectRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;

/**
 * Turns Java objects into XML and back through a flow's object repository: an object becomes a
 * java-content element referring to it, and such an element the object it refers to. Any other
 * conversion goes to the transformer given.
 */
public class JavaSourceTransformer implements Transformer
{
    /**
     * The qualified name of the java-content document element, compared with each start element
     * while scanning the XML.
     */
    private static final QName JAVA_CONTENT = JavaContentDocument.type.getDocumentElementName();

    private final ObjectRepository _objects;
    private final Transformer _next;

    public JavaSourceTransformer(ObjectRepository objects, Transformer next)
    {
        _objects = objects;
        _next = next;
    }

    public Collection<Class<? extends Source>> getSupportedInputs()
    {
        return Arrays.<Class<? extends Source>>asList(JavaObjectSource.class, XmlObjectSource.class);
    }

    public Collection<Class<? extends Source>> getSupportedOutputs()
    {
        return Arrays.<Class<? extends Source>>asList(JavaObjectSource.class, XmlObjectSource.class);
    }

    public <T extends Source> T transform(Source source, Class<T> clazz, TransformOptions options)
        throws TransformException
    {
        // A source already of the wanted class is returned unchanged, and nothing is registered.
        if (clazz.isInstance(source))
        {
            return clazz.cast(source);
        }
        // isAssignableFrom lets a request for a supertype of XmlObjectSource, such as Source
        // itself, also receive the XML form.
        if (source instanceof JavaObjectSource && clazz.isAssignableFrom(XmlObjectSource.class))
        {
            Object[] objects = ((JavaObjectSource) source).getObjects();
            if (objects.length == 0)
            {
                throw new TransformException("No Java object to refer to");
            }
            JavaContentDocument doc = JavaContentDocument.Factory.newInstance();
            // Only the first object is registered, so with three objects the document refers to
            // the first alone.
            doc.setJavaContent(_objects.registerObject(objects[0]));
            return clazz.cast(new XmlObjectSource(doc));
        }
        if (source instanceof XmlObjectSource && clazz.isAssignableFrom(JavaObjectSource.class))
        {
            List<Object> found = new ArrayList<Object>();
            XmlCursor c = ((XmlObjectSource) source).getXmlObject().newCursor();
            try
            {
                // Walks every token of the document, so java-content elements are found at any
                // depth and collected in document order.
                while (!c.toNextToken().isNone())
                {
                    if (c.isStart() && JAVA_CONTENT.equals(c.getName()))
                    {
                        // The reference is read from the unqualified ref attribute; a missing
                        // attribute and an unknown reference both end the transformation.
                        String ref = c.getAttributeText(new QName("ref"));
                        Object o = ref == null ? null : _objects.lookupObject(ref);
                        if (o == null)
                        {
                            throw new TransformException("No Java object is registered under the reference " + ref);
                        }
                        found.add(o);
                    }
                }
            }
            finally
            {
                // The cursor is disposed even when a lookup throws.
                c.dispose();
            }
            if (found.isEmpty())
            {
                throw new TransformException("The XML refers to no Java object");
            }
            return clazz.cast(new JavaObjectSource(found.toArray()));
        }
        // Any other source or target, including a Java object source with a non-XML target, is
        // handed on unchanged together with its options.
        return _next.transform(source, clazz, options);
    }
}
