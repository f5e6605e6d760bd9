/*
 * Looks up message strings through WebLogic Localizers for one localizer class, caching one
 * Localizer per requested Locale. getString wraps findString and turns a failed lookup into a
 * "{MsgIdNotFound:id}" marker. findString maps a null label to an empty string and any exception
 * to null. getLocalizer fills missing cache entries while holding the object's lock, swapping the
 * thread's context class loader for the call. It falls back to the root localizer when the loaded
 * bundle's language differs from the requested one.
 */
package com.bea.alsb.common.i18n;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import weblogic.i18n.Localizer;
import weblogic.i18ntools.L10nLookup;

public class Message 
{
   public static final String MSG_ID_NOT_FOUND = "MsgIdNotFound:";

   public Message(String localizerClassName) {
      this._localizerClass = localizerClassName;
   }

   public static Locale getLocale() {
      return Locale.getDefault();
   }

   public String getString(final Locale locale, 
                           final String messageId)
   {
      return this.getString(locale, messageId, null);
   }

   public String getString(final Locale locale, 
                           final String messageId,
                           final ClassLoader loader)
   {
      String string = this.findString(locale, messageId, loader);

      // Only an exception in findString yields null; a missing label arrives as "". For example,
      // id "X" failing to load gives "{MsgIdNotFound:X}".
      if (string == null) {
         string = "{" + MSG_ID_NOT_FOUND + messageId +"}";
      }

      return string;
   }

   public String findString(final Locale locale, 
                            final String messageId,
                            final ClassLoader loader)
   {
      try {
         final Localizer localizer = getLocalizer(locale, loader);

         final String label = localizer.get(messageId);

         return (label == null ? "" : label);
      } catch (final Exception ex) {
        return null;
      }
   }

   /**
    * Getting proper Localizer instance. Method has to maitain cache for locale
    */
   private synchronized Localizer getLocalizer(Locale locale,
                                               ClassLoader loader)
   {
      if (locale == null) {
         locale = Locale.getDefault();
      }

      if (!_localizerMap.containsKey(locale)) {
         final ClassLoader ctxCL = Thread.currentThread().getContextClassLoader();
         
         try {
            if (loader != null) {
               // Only a non-null loader replaces the context loader, and the finally block
               // restores the previous one even if the lookup throws.
               Thread.currentThread().setContextClassLoader(loader);
            }
            
            Localizer localizer = L10nLookup.getLocalizer(locale, _localizerClass);
            
            Locale locLocale = this.getLocale(localizer, locale);
            
            // Example: a request for fr_CA that loads a bundle with language "de" fails the match,
            // so the root localizer for new Locale("") is cached under fr_CA. An empty bundle
            // language keeps the loaded localizer.
            if (locLocale.getLanguage().length() > 0 &&
                !locLocale.getLanguage().equals(locale.getLanguage())) 
            {
               //return root localzier instead...
               localizer = L10nLookup.getLocalizer(new Locale(""), _localizerClass);
            }
            
            _localizerMap.put(locale, localizer);
         } finally {
            Thread.currentThread().setContextClassLoader(ctxCL);
         }
      }
      
      return _localizerMap.get(locale);
   }
   
   private Locale getLocale(Localizer localizer, Locale defaultLocale) {

      try {
         // Reads Localizer's private bundle field by reflection. Any failure returns the requested
         // locale, so the language check above then passes.
         final Field field = Localizer.class.getDeclaredField("bundle");
         field.setAccessible(true);

         final ResourceBundle bundle = (ResourceBundle) field.get(localizer);

         return bundle.getLocale();
      } catch (final Throwable t) {
         return defaultLocale;
      }
   }

   private String _localizerClass;
   
   private Map<Locale, Localizer> _localizerMap = new HashMap<Locale, Localizer>();
}
