// Stand-in for the application server's JSP compiler runtime (weblogic.jsp.internal.jsp.utils): the
// helpers compiled pages call to convert literal tag attributes, to hang classic tags under their
// parents, and to get the page's expression interceptor.
package weblogic.jsp.internal.jsp.utils;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;

import javax.servlet.ServletConfig;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagAdapter;

import weblogic.servlet.jsp.ExpressionInterceptor;

public final class JspRuntimeUtils {
    /** The servlet-context attribute under which a web application may put its expression interceptor. */
    public static final String INTERCEPTOR_ATTRIBUTE = ExpressionInterceptor.class.getName();

    private static final ExpressionInterceptor NON_OPERATING = new ExpressionInterceptor() {
        @Override
        public String intercept(String value, PageContext pageContext, Type type) {
            return value;
        }
    };

    private JspRuntimeUtils() {
    }

    /** Converts a value of tag attribute {@code attribute} that is no literal text: text is converted, others stay. */
    public static Object convertType(Object value, Class<?> type, String attribute) {
        return value instanceof String ? convertType((String) value, type, attribute) : value;
    }

    /** Converts the literal value of tag attribute {@code attribute} to the type of its setter. */
    public static Object convertType(String value, Class<?> type, String attribute) {
        if (value == null || type == String.class || type == Object.class) {
            return value;
        }
        try {
            if (type == boolean.class || type == Boolean.class) {
                return Boolean.valueOf(value.trim());
            }
            if (type == int.class || type == Integer.class) {
                return value.trim().isEmpty() ? Integer.valueOf(0) : Integer.valueOf(value.trim());
            }
            if (type == long.class || type == Long.class) {
                return value.trim().isEmpty() ? Long.valueOf(0) : Long.valueOf(value.trim());
            }
            if (type == short.class || type == Short.class) {
                return value.trim().isEmpty() ? Short.valueOf((short) 0) : Short.valueOf(value.trim());
            }
            if (type == byte.class || type == Byte.class) {
                return value.trim().isEmpty() ? Byte.valueOf((byte) 0) : Byte.valueOf(value.trim());
            }
            if (type == float.class || type == Float.class) {
                return value.trim().isEmpty() ? Float.valueOf(0) : Float.valueOf(value.trim());
            }
            if (type == double.class || type == Double.class) {
                return value.trim().isEmpty() ? Double.valueOf(0) : Double.valueOf(value.trim());
            }
            if (type == char.class || type == Character.class) {
                return Character.valueOf(value.isEmpty() ? (char) 0 : value.charAt(0));
            }
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("attribute " + attribute + ": \"" + value + "\" is no " + type.getName(), e);
        }
        PropertyEditor editor = PropertyEditorManager.findEditor(type);
        if (editor != null) {
            editor.setAsText(value);
            return editor.getValue();
        }
        throw new IllegalArgumentException("attribute " + attribute + ": cannot convert \"" + value + "\" to " + type.getName());
    }

    /** Sets a classic tag's parent; a simple-tag parent is wrapped so the classic tag can see it. */
    public static void setParentForClassicTag(Tag tag, JspTag parent) {
        if (parent == null || parent instanceof Tag) {
            tag.setParent((Tag) parent);
        } else {
            tag.setParent(new TagAdapter((SimpleTag) parent));
        }
    }

    /** The interceptor the web application put under {@link #INTERCEPTOR_ATTRIBUTE}, or one that changes nothing. */
    public static ExpressionInterceptor getExpressionInterceptor(ServletConfig config) {
        Object o = config.getServletContext().getAttribute(INTERCEPTOR_ATTRIBUTE);
        return o instanceof ExpressionInterceptor ? (ExpressionInterceptor) o : NON_OPERATING;
    }

    public static ExpressionInterceptor getNonOperExpressionInterceptor() {
        return NON_OPERATING;
    }
}
