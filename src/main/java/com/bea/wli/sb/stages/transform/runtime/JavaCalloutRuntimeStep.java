/*
 * Calls a public static Java method from a jar resource once per message, converting each
 * expression's items to the matching parameter type and storing any return value in a variable.
 * The constructor checks that jar, class and method are named and builds one executor per
 * expression; the number of expressions then decides which method is picked. At run time the class
 * is loaded through ArchiveClassLoader and find picks the method. convert turns each expression's
 * items into an argument, and element copies XML arguments into documents of their own before the
 * call.
 */
package com.bea.wli.sb.stages.transform.runtime;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.context.MessageContext;
import com.bea.wli.sb.pipeline.PipelineContext;
import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.pipeline.RuntimeStep;
import com.bea.wli.sb.stages.RuntimeBuilder;
import com.bea.wli.sb.stages.StageException;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.expressions.ExpressionExecutor;
import com.bea.wli.sb.stages.transform.config.JavaCalloutDocument;
import com.bea.wli.sb.util.XmlRefHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * Java callout: calls a public static method of a class of a jar resource with the values of the
 * expressions (converted to the method's parameter types: text for strings, numbers and
 * booleans, the XML itself for XmlObject parameters); the result goes to the variable.
 */
public class JavaCalloutRuntimeStep implements RuntimeStep
{
    private final Ref _archive;
    private final String _className;
    private final String _method;
    private final List<ExpressionExecutor> _args = new ArrayList<ExpressionExecutor>();
    private final String _varName;

    public JavaCalloutRuntimeStep(RuntimeBuilder builder, JavaCalloutDocument.JavaCallout config) throws StageException
    {
        if (config.getArchive() == null || config.getClassName() == null || config.getMethod() == null)
        {
            throw new StageException("The Java callout names no jar, class or method");
        }
        _archive = XmlRefHelper.toRef(config.getArchive());
        _className = config.getClassName().trim();
        _method = config.getMethod().trim();
        for (DataExprType e : config.getExprArray())
        {
            _args.add(builder.getExecutor(e));
        }
        String v = config.getVarName();
        // A blank variable name is kept as null, which means the result is dropped.
        _varName = v == null || v.trim().length() == 0 ? null : v.trim();
    }

    public boolean processMessage(MessageContext context, PipelineContext pc) throws PipelineException
    {
        Method m;
        try
        {
            // The class is looked up on every message through the loader ArchiveClassLoader gives
            // for the jar; any failure other than a PipelineException is reported with the jar's
            // full name.
            m = find(ArchiveClassLoader.get(_archive).loadClass(_className));
        }
        catch (PipelineException e)
        {
            // find's own PipelineException is passed on as it is, not wrapped as a load failure.
            throw e;
        }
        catch (Exception e)
        {
            throw new PipelineException("The class " + _className + " of " + _archive.getFullName() + " cannot be loaded: " + e, e);
        }
        Class<?>[] types = m.getParameterTypes();
        Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++)
        {
            values[i] = convert(RuntimeBuilder.evaluate(_args.get(i), context), types[i]);
        }
        Object result;
        Thread t = Thread.currentThread();
        ClassLoader saved = t.getContextClassLoader();
        try
        {
            // The thread's context loader is switched to the method's loader for the call, so
            // callee code that uses the context loader sees the jar's classes; the finally block
            // puts the old loader back even when the call throws.
            t.setContextClassLoader(m.getDeclaringClass().getClassLoader());
            result = m.invoke(null, values);
        }
        catch (InvocationTargetException e)
        {
            // The callee's own exception is reported rather than the reflection wrapper.
            Throwable cause = e.getCause() == null ? e : e.getCause();
            throw new PipelineException("The Java callout " + _className + "." + _method + " failed: " + cause, cause);
        }
        catch (Exception e)
        {
            throw new PipelineException("The Java callout " + _className + "." + _method + " failed: " + e, e);
        }
        finally
        {
            t.setContextClassLoader(saved);
        }
        // Nothing is set for a void method or when no variable is named; a non-void method
        // returning null sets the variable to null.
        if (_varName != null && m.getReturnType() != void.class)
        {
            context.setVariableValue(_varName, result);
        }
        return true;
    }

    /** The public static method of that name taking as many parameters as there are expressions. */
    private Method find(Class<?> c) throws PipelineException
    {
        // Only the name, the static modifier and the parameter count are compared, so the first
        // such method getMethods yields is taken and parameter types play no part in the choice.
        for (Method m : c.getMethods())
        {
            if (m.getName().equals(_method) && Modifier.isStatic(m.getModifiers()) && m.getParameterTypes().length == _args.size())
            {
                return m;
            }
        }
        throw new PipelineException("The class " + _className + " has no public static method " + _method + " with "
            + _args.size() + " parameters");
    }

    /**
     * Checks run in order: XML parameter, XML array parameter, no items, a first item already of
     * the type, then text conversions; a type none of these covers fails.
     */
    private static Object convert(Object[] items, Class<?> type) throws PipelineException
    {
        if (XmlObject.class.isAssignableFrom(type))
        {
            // Only the first item counts; a first item that is not XML gives null.
            return items.length == 0 || !(items[0] instanceof XmlObject) ? null : element((XmlObject) items[0]);
        }
        if (type.isArray() && XmlObject.class.isAssignableFrom(type.getComponentType()))
        {
            // Items that are not XML are skipped, so an expression with no XML items gives an
            // empty array.
            List<XmlObject> l = new ArrayList<XmlObject>();
            for (Object o : items)
            {
                if (o instanceof XmlObject)
                {
                    l.add(element((XmlObject) o));
                }
            }
            return l.toArray(new XmlObject[l.size()]);
        }
        if (items.length == 0)
        {
            // null cannot be passed for a primitive, hence the failure; any other type gets null.
            if (type.isPrimitive())
            {
                throw new PipelineException("The expression for a parameter of type " + type.getName() + " gives no value");
            }
            return null;
        }
        Object first = items[0];
        // A non-XML first item of the type, such as an Integer for an Integer parameter, is passed
        // as is; XML is excluded here so that it goes through the text path.
        if (type.isInstance(first) && !(first instanceof XmlObject))
        {
            return first;
        }
        // The text of all the items is parsed, and numbers and booleans are trimmed first, so " 42
        // " gives 42 for an int; Boolean.valueOf yields false for any text other than true in any
        // case.
        String text = XPathLocator.text(items);
        try
        {
            if (type == String.class || type == Object.class || type == CharSequence.class)
            {
                return text;
            }
            if (type == int.class || type == Integer.class)
            {
                return Integer.valueOf(text.trim());
            }
            if (type == long.class || type == Long.class)
            {
                return Long.valueOf(text.trim());
            }
            if (type == double.class || type == Double.class)
            {
                return Double.valueOf(text.trim());
            }
            if (type == float.class || type == Float.class)
            {
                return Float.valueOf(text.trim());
            }
            if (type == short.class || type == Short.class)
            {
                return Short.valueOf(text.trim());
            }
            if (type == byte.class || type == Byte.class)
            {
                return Byte.valueOf(text.trim());
            }
            if (type == boolean.class || type == Boolean.class)
            {
                return Boolean.valueOf(text.trim());
            }
            if (type == char.class || type == Character.class)
            {
                // This takes the first character of the untrimmed text; empty text gives null,
                // which Method.invoke rejects for a char parameter, so the call then fails with a
                // PipelineException.
                return text.length() == 0 ? null : Character.valueOf(text.charAt(0));
            }
            if (type == java.math.BigDecimal.class)
            {
                return new java.math.BigDecimal(text.trim());
            }
            if (type == java.math.BigInteger.class)
            {
                return new java.math.BigInteger(text.trim());
            }
        }
        catch (NumberFormatException e)
        {
            // This covers bad numbers for every numeric type, including BigDecimal and BigInteger,
            // whose constructors throw NumberFormatException.
            throw new PipelineException("\"" + text + "\" is no value of type " + type.getName(), e);
        }
        throw new PipelineException("No value of type " + type.getName() + " can be made from " + first.getClass().getName());
    }

    /** The element a value holds (the root element of a document), as a document of its own. */
    private static XmlObject element(XmlObject x)
    {
        XmlObject doc = XmlObject.Factory.newInstance();
        XmlCursor from = x.newCursor();
        XmlCursor to = doc.newCursor();
        try
        {
            // A document with no element gives the empty document; otherwise the cursor moves from
            // the document start to its root element.
            if (from.isStartdoc() && !from.toFirstChild())
            {
                return doc;
            }
            // The new document holds only its start and end tokens, so one step puts the target
            // inside it, before the end.
            to.toNextToken();
            from.copyXml(to);
            return com.bea.wli.sb.context.ContextUtils.getRootElement(doc, null);
        }
        finally
        {
            from.dispose();
            to.dispose();
        }
    }

    public void dispose()
    {
        for (ExpressionExecutor e : _args)
        {
            e.dispose();
        }
    }
}
