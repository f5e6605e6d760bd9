/*
 * Menu label text whose ids are looked up in a module-specific message bundle. It adds prefix and
 * postfix helpers and a few fixed constants.
 */
package com.bea.alsb.console.common.module;

import com.bea.alsb.common.i18n.Message;
import com.bea.alsb.console.common.messages.Text;

import java.util.Locale;

public class ModuleText extends Text 
{
	/**
	 * One shared bundle for all instances; getMessage hands it to the inherited lookup.
	 */
	private static final Message MESSAGE = new Message("com.bea.alsb.console.messages.ModuleTextLocalizer");
	
	public ModuleText(String id)
	{
		super(id);
	}
	
	protected Message getMessage()
	{
		return MESSAGE;
	}
	
	/**
	 * Each helper wraps the localized text from get(locale); for example, prefix "> " with text
	 * "Roles" gives "> Roles".
	 */
	public String get1(Locale locale, String prefix)
	{
		return prefix + get(locale);
	}
	
	public String get(Locale locale, String prefix, String postfix)
	{
		return prefix + get(locale) + postfix;
	}
	
	public String get2(Locale locale, String postfix)
	{
		return get(locale) + postfix;
	}

	/**
	 * These constants override get and return fixed text in every locale, never consulting the
	 * bundle.
	 */
	public static final ModuleText BLANK = new ModuleText("BLANK") 
	{
		public String get(Locale locale) {
			return "";
		}
	};
	
	public static final ModuleText SPACE = new ModuleText("SPACE") 
	{
		public String get(Locale locale) {
			return " ";
		}
	};
	
	public static final ModuleText TODO = new ModuleText("TODO") 
	{
		public String get(Locale locale) {
			return "TODO";
		}
	};
	
	public static final ModuleText NBSP = new ModuleText("NBSP") 
	{
		public String get(Locale locale) {
			return "&nbsp;";
		}
	};
	
	public static final ModuleText MODULE_UTILITY = new ModuleText("UTILITY_GROUP_NAME_TITLE");
	
	public static final ModuleText MODULE_ROLES = new ModuleText("SC_TITLE_VIEW_ROLES");
	

}
