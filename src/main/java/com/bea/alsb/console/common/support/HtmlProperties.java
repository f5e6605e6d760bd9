/*
 * Loads a fixed list of HTML template property files from the classpath into one lazily created
 * shared instance, keyed by file name, and fills %%tag%% placeholders in the templates it looks
 * up. getInstance builds the instance on its first call by loading every name in PROPERTIES_FILES,
 * and getProperty then reads a template from a named file, or from html.properties by default. The
 * static helpers substitute values into templates and encode text for HTML output, line breaks and
 * JavaScript.
 */
package com.bea.alsb.console.common.support;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;
import java.util.regex.Pattern;

public class HtmlProperties {
	private final static String PROPERTIES_DIR = "/com/bea/alsb/console/common/taglibs/properties/";
	public final static String HTML_PROPERTIES = "html.properties";
	public final static String CORE_PROPERTIES = "core.properties";
	public final static String SBCORE_PROPERTIES = "sbcore.properties";
  public final static String XBUS_PROPERTIES = "xbus.properties";
  public final static String PIPELINE_PROPERTIES = "pipeline.properties";
  public final static String XHTML_PROPERTIES = "xhtml.properties";
  public final static String VIEW_PROPERTIES = "view.properties";
  public final static String SERVICE_PROPERTIES = "service.properties";
  public final static String RESOURCE_PROPERTIES = "resources.properties";
  public final static String SB_TESTFWK_PROPERTIES = "sbtestfwk.properties";
  public final static String XQUERY_PROPERTIES = "xquery.properties";
  public final static String SECURITYTAGS_PROPERTIES = "securitytags.properties";
  public final static String STAGE_ACTIONS_PROPERTIES="stage-actions.properties";
  public final static String ALERTRULE_PROPERTIES="alertrule.properties";
  public final static String SYSADMIN_PROPERTIES="sysadmin.properties";
  public final static String UDDI_PROPERTIES="uddi.properties";
  public final static String PROJECTS_PROPERTIES="projects.properties";
  public final static String TABLEPREF_PROPERTIES="tablepref.properties";
  public final static String MODULES_PROPERTIES="modules.properties";
  public static final String SERVICEACCOUNT_PROPERTIES = "serviceaccount.properties";
  public static final String SMARTSEARCH_PROPERTIES = "smartsearch.properties";
  public static final String TABLE_CUSTOMIZER_PROPERTIES = "tablecustomizer.properties";
  public static final String SERVER_FILTER_PROPERTIES = "serverfilter.properties";
  public static final String ALERT_FILTER_PROPERTIES = "alertfilter.properties";
	/**
	 * Each name here is loaded by initialize and becomes its own key in _properties, so a file not
	 * listed is never loaded and lookups against it return null.
	 */
	private final static String[] PROPERTIES_FILES = { 
	  HTML_PROPERTIES, 
	  CORE_PROPERTIES, 
	  SBCORE_PROPERTIES, 
	  XBUS_PROPERTIES,
	  PIPELINE_PROPERTIES,
	  XHTML_PROPERTIES,
	  VIEW_PROPERTIES,
	  SERVICE_PROPERTIES,
	  RESOURCE_PROPERTIES,
	  SB_TESTFWK_PROPERTIES,
    XQUERY_PROPERTIES,
    SECURITYTAGS_PROPERTIES,
    STAGE_ACTIONS_PROPERTIES,
    ALERTRULE_PROPERTIES,
    SYSADMIN_PROPERTIES,
    UDDI_PROPERTIES,
    PROJECTS_PROPERTIES,
    TABLEPREF_PROPERTIES,
    MODULES_PROPERTIES,
    SERVICEACCOUNT_PROPERTIES,
    SMARTSEARCH_PROPERTIES,
    TABLE_CUSTOMIZER_PROPERTIES,
    SERVER_FILTER_PROPERTIES,
    ALERT_FILTER_PROPERTIES
	};
	private final static String DEFAULT_PROPERTY_FILE = HTML_PROPERTIES;
	private static HtmlProperties _instance = null;
	/**
	 * Maps a file name to its loaded Properties; it is filled once during initialize and only read
	 * after that.
	 */
	private HashMap _properties = new HashMap();

	/**
	 * Synchronized so that concurrent first calls build a single instance. _instance is set only
	 * after initialize succeeds, so a failed load leaves it null and the next call tries again.
	 */
	public synchronized static HtmlProperties getInstance() {
		if (_instance == null) {
			final HtmlProperties instance = new HtmlProperties();
			instance.initialize(PROPERTIES_FILES);
			_instance = instance;
		}
		return _instance;
	}

	private HtmlProperties() {
	}

	private void initialize(String[] paths) {
		for (int i = 0; i < paths.length; i++) {
			try {
				final Properties props = new Properties();
				// A missing resource gives a null stream, so props.load throws and the catch below
				// reports it as an IllegalStateException naming that file.
				final InputStream in = HtmlProperties.class.getResourceAsStream(PROPERTIES_DIR + paths[i]);
				try {
					props.load(in);
				} finally {
					if (in != null)
						in.close();
				}
				_properties.put(paths[i], props);
			} catch (Exception e) {
				throw new IllegalStateException("Cannot initialize property file: " + paths[i]);
			}
		}
	}

	/**
	 * An unknown file name returns null instead of failing.
	 */
	public String getProperty(String propFile, String propertyName) {
		if (propFile == null)
			propFile = DEFAULT_PROPERTY_FILE;
		Properties p = (Properties) _properties.get(propFile);
		if (p != null)
			return p.getProperty(propertyName);
		return null;
	}

	public String getProperty(String propertyName) {
		return getProperty(DEFAULT_PROPERTY_FILE, propertyName);
	}

	/**
	 * This overload always reads html.properties, because the two-string getProperty treats its
	 * first argument as a file name, not a property name.
	 */
	public String getProperty(String propertyName, String attr, String val) {
		String s = getProperty(propertyName);
		if (s != null) {
			return insertValue(s, attr, val);
		}
		return null;
	}

	public String getProperty(String propertyName, String attr1, String val1, String attr2, String val2) {
		String s = getProperty(propertyName);
		if (s != null) {
			s = insertValue(s, attr1, val1);
			s = insertValue(s, attr2, val2);
			return s;
		}
		return null;
	}

	/**
	 * Replaces every %%tag%% in html, with the tag matched case-insensitively. For example, "<a
	 * href=%%URL%%>" with tag "url" and value "x" becomes "<a href=x>", and a null value inserts
	 * nothing. The tag is compiled as part of a regex, so a bad pattern is caught and logged, and
	 * html is returned unchanged.
	 */
	public static String insertValue(String html, String tag, String value) {
		if (html == null || tag == null) {
			throw new IllegalArgumentException("Null html or tag");
		}
		if (value == null) {
			value = "";
		}
		// Escape backslashes and dollar signs so the replacement is taken literally
		if (value.indexOf('\\') != -1) {
			// Backslashes must be doubled before the dollar step runs, or the backslashes added
			// there would be doubled as well. For example, C:\dir becomes C:\\dir, and replaceAll
			// writes it back out as C:\dir.
			value = value.replaceAll("\\\\", "\\\\\\\\");
		}
		if (value.indexOf('$') != -1) {
			value = value.replaceAll("\\$", "\\\\\\$");
		}
		try {
			return Pattern.compile("%%" + tag + "%%", Pattern.CASE_INSENSITIVE).matcher(html).replaceAll(value);
		} catch (Exception e) {
			Utils.debug(e);
		}
		return html;
	}

	public static String insertValue(String html, String tag1, String value1, String tag2, String value2) {
		return insertValue(insertValue(html, tag1, value1), tag2, value2);
	}

	public static String insertValue(String html, String tag, int value) {

		return insertValue(html, tag, Integer.toString(value));
	}

  /**
   * Encodes certain characters to take care of possible XSS attacks
   */
  public static String encodeHTML(String text) {
    
    if (text == null) {
      return "";
    }
    
    return weblogic.servlet.security.Utils.encodeXSS(text);
  }
  
  /**
   * Encode the carriage return and line feed in text string for HTML display
   */
  public static String encodeBreak(String text) {
    if (text == null) {
      return "";
    }
    
    // Splits on CRLF or LF, so a lone CR stays in the text. Trailing empty pieces are dropped, so
    // "a\n" encodes to just "a", while "a\nb" becomes "a<br/>b".
    String [] strs = text.split("\\r\\n|\\n");
    if (strs.length == 1) {
      return encodeHTML(strs[0]);
    }
    
    StringBuffer strBuf = new StringBuffer();
    String str;
    for (int i=0; i<strs.length; i++) {
      str = strs[i];
      str = encodeHTML(str);
      strBuf.append(str);
      if (i < strs.length-1) {
        strBuf.append("<br/>");
      }
    }
    return strBuf.toString();
   
  }
  

  /**
   * Replaces each new line with an escaped \n sequence
   */
  public static String encodeNewLine(String text) {
    // Each newline becomes a backslash followed by n; null is returned as null.
    return (text == null ? text : text.replaceAll("\\n", "\\\\n"));
  }
   
  /**
   * Escape the % character of %XX sequences for JavaScript URL encoding
   */
  public static String encodeStringForJavaScript(String text) {
    // Only % followed by two hex digits is escaped. For example, "%41" becomes "%2541", so one
    // round of decoding yields "%41" literally.
    return (text == null ? text : text.replaceAll("%([0-9a-fA-F][0-9a-fA-F])", "%25$1"));
  }
  
}
