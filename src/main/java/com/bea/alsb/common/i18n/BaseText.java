/*
 * Supplies a localized string for a message id: get(Locale) asks the subclass's Message for the
 * id's text, using this class's class loader. The other getters default the locale to
 * Message.getLocale(), or use the text as a MessageFormat pattern filled with parameters. HackText
 * returns its id as the text itself.
 */
package com.bea.alsb.common.i18n;

import java.text.MessageFormat;
import java.util.Locale;

public abstract class BaseText 
   implements Text
{
   protected BaseText(String id) {
      this._id = id;
   }

   /**
    * Reutrns Message instance. 
    */
   protected abstract Message getMessage();

   /**
    * Returns message id
    */
   public String id()
   {
      return _id;
   }
   
   public String toString() 
   {
      return this.get(Message.getLocale());
   }

   public String toString(Object ... params)
   {
      return this.get(Message.getLocale(), params);
   }

   public String get()
   {
      return this.get(Message.getLocale());
   }

   public String get(final Locale locale)
   {
      final Message message = this.getMessage();

      return message.getString(locale, _id, getClass().getClassLoader());
   }

   public String get(Locale locale, Object... params)
   {
      if (locale == null) {
         locale = Message.getLocale();
      }

      // Text arguments are resolved in the same locale before formatting, and the results are
      // written back into the caller's params array.
      if (params != null) {
         for (int i=0; i<params.length; ++i) {
            final Object arg = params[i];

            if (arg instanceof Text) {
               params[i] = ((Text)arg).get(locale);
            }
         }
      }

      final MessageFormat fmt = new MessageFormat(this.get(locale),
                                            locale);

      return fmt.format(params);
   }

   private String _id;

   public final static class HackText extends BaseText
   {

      public HackText(String msg) {
         super(msg);
      }

      @Override
      protected Message getMessage() {
         return null;
      }

      /**
       * Because get(Locale) is overridden, getMessage(), which returns null here, is never called,
       * and the id itself becomes the format pattern.
       */
      @Override
      public String get(Locale locale) {
         return this.id();
      }
   }
}
