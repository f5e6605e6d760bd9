/*
 * Renders a WSDL definitions browser as HTML into the JSP page. doStartTag loads a browser
 * template and an optgroup template from resources.properties. It builds one optgroup per entry in
 * OPTION_GROUPS, filtered by the list from setDefinitions, and splices those optgroups into the
 * browser template. It then adds localized labels and the context path and prints the result.
 * setDefinitions must run before doStartTag for the filter to apply.
 */
package com.bea.alsb.console.taglibs.wsdl;

import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.resources.Constants;
import com.bea.alsb.console.resources.ResourceText;

import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class WsdlBrowser extends OamBaseTag 
{
	/*
	 * Constants
	 */
	private static final String HTML_BROWSER = "com.bea.wli.sb.internal.resources.wsdl.browser";
	private static final String HTML_OPTGROUP = "com.bea.wli.sb.internal.resources.wsdl.browser.optgroup";
	
	private static final String ATTR_ID = "ID";
	private static final String ATTR_OPTGROUPS = "OPTGROUPS";
	private static final String ATTR_NAMESPACE = "NAMESPACE";
	private static final String ATTR_DEFINITIONS = "DEFINITIONS"; 
	private static final String ATTR_DESCRIPTION = "DESCRIPTION";
	private static final String ATTR_SELECT_WSDL_DEFNS_LABLE = "SELECT_WSDL_DEFNS_LABLE" ;
	private static final String ATTR_SELECT_WSDL_DEFNS_TITLE = "SELECT_WSDL_DEFNS_TITLE" ;

	/**
	 * Column 0 is both the name matched against m_defs and the ResourceText key for the group
	 * label; column 1 goes into the optgroup's ID slot. Row order is the output order.
	 */
	private static final String[][] OPTION_GROUPS =
		{	{	"PortTypes",  	"com.bea.wli.sb.resources.wsdl.definitions.porttypes"	},
			{	"Bindings",  	"com.bea.wli.sb.resources.wsdl.definitions.bindings"	},
			{	"Ports",  		"com.bea.wli.sb.resources.wsdl.definitions.ports"		},
			{	"Elements",  	"com.bea.wli.sb.resources.wsdl.definitions.elements"	},
			{	"Types",  		"com.bea.wli.sb.resources.wsdl.definitions.types"		}
		};
	
	/**
	 * Null or empty means no filtering, so all five groups render; entries must equal column 0
	 * exactly, such as "Ports".
	 */
	private List<String> m_defs;

	public void setDefinitions(List<String> defs)
	{
		m_defs = defs;
	}

	public int doStartTag() throws JspException 
    {
			try
			{
	        	JspWriter 		writer 		= this.pageContext.getOut();
	        	String 			html		= loadHtmlProperties( "resources.properties", HTML_BROWSER );
	        	String 			htmlOptgroup	= loadHtmlProperties( "resources.properties", HTML_OPTGROUP );
	        	StringBuilder	optBuf			= new StringBuilder();

	        	for( String[] optVals : OPTION_GROUPS )
	        	{
	        		// With m_defs = ["Types", "Bindings"], two optgroups appear: Bindings first,
	        		// then Types, following table order rather than list order.
	        		if( m_defs == null || m_defs.size() == 0 || m_defs.contains( optVals[0] ) )
	        		{
		        		ResourceText 	optGroupText= new ResourceText( optVals[0] ); 
		        		// Each optgroup copy gets two values: the localized label in LABEL and the
		        		// column 1 value in ID.
		        		String 			optgroup	= insertValue( htmlOptgroup, "LABEL", 
														optGroupText.get(getRequest()), ATTR_ID, 
														optVals[1]);
		        		optBuf.append( optgroup );
	        		}
	        	}
	        	htmlOptgroup = optBuf.toString();
	        	html = insertValue( html, ATTR_OPTGROUPS, htmlOptgroup );
	        	html = insertValue( html, ATTR_NAMESPACE, Constants.TEXT_VIEW_NAMESPACE_LABEL.get(getRequest()) );
	        	html = insertValue( html, ATTR_DEFINITIONS, Constants.TEXT_VIEW_WSDLDEFINITIONS_LABEL.get(getRequest()) );
	        	html = insertValue( html, ATTR_DESCRIPTION, Constants.TEXT_RESOURCE_DESCRIPTION_LABEL.get(getRequest()) ); 
	        	html = insertValue( html, ATTR_SELECT_WSDL_DEFNS_LABLE , Constants.TEXT_SELECT_WSDL_DEFNS_LABLE.get(getRequest()) );
	        	html = insertValue( html, ATTR_SELECT_WSDL_DEFNS_TITLE , Constants.TEXT_SELECT_WSDL_DEFNS_TITLE.get(getRequest()) );
	        	html = insertValue( html, "CONTEXT", getContextPath() );

	        	writer.println(html);
	        }
        	catch( Exception e )
        	{
        		// Failures such as a missing template key are only logged; if they occur before
        		// println, nothing is written.
        		Utils.debug( e );
        	}
        	// The body is included even when rendering failed.
        	return EVAL_BODY_INCLUDE;
    }
}
