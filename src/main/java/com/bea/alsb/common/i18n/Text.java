/*
 * Declares a serializable localized message keyed by an id, readable in the default or a given
 * locale, with optional format arguments.
 */
package com.bea.alsb.common.i18n;

import java.io.Serializable;
import java.util.Locale;

public interface Text extends Serializable 
{
   public String id();

   public String toString();

   public String toString(final Object... params);

   public String get();

   public String get(final Locale locale);

   public String get(final Locale locale, final Object ... args);
}
