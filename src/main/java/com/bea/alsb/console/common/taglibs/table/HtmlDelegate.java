package com.bea.alsb.console.common.taglibs.table;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Utils;

import java.lang.reflect.Method;

/**
 * A default {@link SimpleTableColumn.Delegate} implementation which
 * uses the row object's methods to obtain the value of this table column.
 * There are two types of method references allowed:
 * <li> a reference with prefix '@', which is evaluated to the row object's method call,
 *    e.g. '@getFoo' means <tt>row.getFoo()</tt>.
 * <li> a reference with prefix '!@', which calls the row object's method and
 *    returns the negation of its Boolean result, e.g. '!@isFoo' means
 *    <tt>!row.isFoo()</tt>.
 * Any other source is returned as is. If the method call fails, null is returned.
 */
public class HtmlDelegate extends SimpleTableColumn.Delegate {
  public HtmlDelegate(final Text header) {
    super(header);
  }
  
  public HtmlDelegate(final Text header, final int rows) {
    super(header, rows);
  }
    
  public Object getValueFromSource(final Object row, final String source) {
    if (source == null) {
      return null;
    }
    // "!@" does not start with "@", so both prefixes must be tested.
    if (!source.startsWith("@") && !source.startsWith("!@")) {
      return source;
    }
    try {
      // Finds only public no-argument methods, inherited ones included.
      final Method method = row.getClass().getMethod(
        getMethodName(source), (Class[]) null);
      final Object result = method.invoke(row, (Object[]) null);
      if (!source.startsWith("!@")) {
        return result;
      } else {
        // A null or non-Boolean result throws here and is turned into null below.
        return ((Boolean) result).booleanValue()?Boolean.FALSE:Boolean.TRUE;
      }
    } catch (final Exception e) {
      Utils.debug(e);
      return null;
    }
  }
  
  /**
   * Throws for a source with neither prefix. getValueFromSource calls it only after checking the
   * prefix.
   */
  public String getMethodName(final String source) {
    if (source.startsWith("@")) {
      return source.substring(1);
    } else if (source.startsWith("!@")) {
      return source.substring(2);
    }
    throw new IllegalStateException();
  }
  
  public String getContextPath() {
    return "/sbconsole";
  }
}
