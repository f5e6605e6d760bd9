package jsp_servlet._jsp._services;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;


/**
 * Each _jsp__tag method runs one custom tag through its whole lifecycle and returns true only when
 * doEndTag asked for SKIP_PAGE, telling the caller to stop writing the page. False means rendering
 * goes on.
 */
public final class __editoperationalsettingstab  extends JspBase implements StaleIndicator {

	/**
	 * Renders an Element of type "label" under the enclosing Element passed as __parent.
	 */
	private boolean _jsp__tag114(
		ServletRequest request,
		ServletResponse response,
		PageContext __page,
		final JspTag parentTag,
		final Element __parent) throws Throwable {
		JspTag tag = (JspTag)parentTag; 
		final JspWriter out = __page.getOut();
		// The cast assumes the page writer is a ByteWriter. Any other writer fails here with a
		// ClassCastException.
		final ByteWriter __out = (ByteWriter) out;
		Element __tag1 = null ;
		int __eval = 0;
		{
			if(__tag1 == null){
				__tag1 = new Element();
				DependencyInjectionHelper.inject(__page, __tag1);
			}
			// The page context and parent must be set before doStartTag, as the JSP tag lifecycle
			// requires.
			__tag1.setPageContext(__page);
			__tag1.setParent( __parent);
// begin handle JSP Tag attributes
			com.bea.alsb.console.common.taglibs.form.Element tag_ = 
			(com.bea.alsb.console.common.taglibs.form.Element)__tag1;
			tag_.setType((String)JspRuntimeUtils.convertType("label",String.class,"type"));
			tag_.setValue(JspRuntimeUtils.convertType("",Object.class,"value"));
// end handle JSP Tag attributes
			tag = (JspTag)__tag1; 
			__eval = __tag1.doStartTag();
			// On SKIP_PAGE the handler goes to _releaseTags instead of the preDestroy and release
			// calls below, and the caller is told to stop.
			if(__tag1.doEndTag() == Tag.SKIP_PAGE){
				tag = null;
				_releaseTags(__page, __tag1);
				return true;
			}
			// Normal path: the injection teardown runs first, then release clears the handler's
			// state under the Tag contract.
			tag = __tag1.getParent();
			DependencyInjectionHelper.preDestroy(__page, __tag1);
			__tag1.release();
		}
		return false;
	}
	/**
	 * Renders an Element of type "newrow" inside a FormTable.
	 */
	private boolean _jsp__tag117(
		ServletRequest request,
		ServletResponse response,
		PageContext __page,
		final JspTag parentTag,
		final FormTable __parent) throws Throwable {
		JspTag tag = (JspTag)parentTag; 
		final JspWriter out = __page.getOut();
		final ByteWriter __out = (ByteWriter) out;
		Element __tag1 = null ;
		int __eval = 0;
		{
			if(__tag1 == null){
				__tag1 = new Element();
				DependencyInjectionHelper.inject(__page, __tag1);
			}
			__tag1.setPageContext(__page);
			__tag1.setParent( __parent);
// begin handle JSP Tag attributes
			com.bea.alsb.console.common.taglibs.form.Element tag_ = 
			(com.bea.alsb.console.common.taglibs.form.Element)__tag1;
			tag_.setType((String)JspRuntimeUtils.convertType("newrow",String.class,"type"));
// end handle JSP Tag attributes
			tag = (JspTag)__tag1; 
			__eval = __tag1.doStartTag();
			if(__tag1.doEndTag() == Tag.SKIP_PAGE){
				tag = null;
				_releaseTags(__page, __tag1);
				return true;
			}
			tag = __tag1.getParent();
			DependencyInjectionHelper.preDestroy(__page, __tag1);
			__tag1.release();
		}
		return false;
	}
	/**
	 * Same as _jsp__tag117: a "newrow" Element under a FormTable.
	 */
	private boolean _jsp__tag123(
		ServletRequest request,
		ServletResponse response,
		PageContext __page,
		final JspTag parentTag,
		final FormTable __parent) throws Throwable {
		JspTag tag = (JspTag)parentTag; 
		final JspWriter out = __page.getOut();
		final ByteWriter __out = (ByteWriter) out;
		Element __tag1 = null ;
		int __eval = 0;
		{
			if(__tag1 == null){
				__tag1 = new Element();
				DependencyInjectionHelper.inject(__page, __tag1);
			}
			__tag1.setPageContext(__page);
			__tag1.setParent( __parent);
// begin handle JSP Tag attributes
			com.bea.alsb.console.common.taglibs.form.Element tag_ = 
			(com.bea.alsb.console.common.taglibs.form.Element)__tag1;
			tag_.setType((String)JspRuntimeUtils.convertType("newrow",String.class,"type"));
// end handle JSP Tag attributes
			tag = (JspTag)__tag1; 
			__eval = __tag1.doStartTag();
			if(__tag1.doEndTag() == Tag.SKIP_PAGE){
				tag = null;
				_releaseTags(__page, __tag1);
				return true;
			}
			tag = __tag1.getParent();
			DependencyInjectionHelper.preDestroy(__page, __tag1);
			__tag1.release();
		}
		return false;
	}
	/**
	 * Renders a "newrow" Element inside a SimpleFormTag, with hspace 10.
	 */
	private boolean _jsp__tag125(
		ServletRequest request,
		ServletResponse response,
		PageContext __page,
		final JspTag parentTag,
		final SimpleFormTag __parent) throws Throwable {
		JspTag tag = (JspTag)parentTag; 
		final JspWriter out = __page.getOut();
		final ByteWriter __out = (ByteWriter) out;
		Element __tag1 = null ;
		int __eval = 0;
		{
			if(__tag1 == null){
				__tag1 = new Element();
				DependencyInjectionHelper.inject(__page, __tag1);
			}
			__tag1.setPageContext(__page);
			__tag1.setParent( __parent);
// begin handle JSP Tag attributes
			com.bea.alsb.console.common.taglibs.form.Element tag_ = 
			(com.bea.alsb.console.common.taglibs.form.Element)__tag1;
			tag_.setType((String)JspRuntimeUtils.convertType("newrow",String.class,"type"));
			// The literal "10" is parsed into Integer 10.
			tag_.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
// end handle JSP Tag attributes
			tag = (JspTag)__tag1; 
			__eval = __tag1.doStartTag();
			if(__tag1.doEndTag() == Tag.SKIP_PAGE){
				tag = null;
				_releaseTags(__page, __tag1);
				return true;
			}
			tag = __tag1.getParent();
			DependencyInjectionHelper.preDestroy(__page, __tag1);
			__tag1.release();
		}
		return false;
	}
	/**
	 * Renders PageEnd. The parentTag and __parent arguments are not passed to it.
	 */
	private boolean _jsp__tag132(
		ServletRequest request,
		ServletResponse response,
		PageContext __page,
		final JspTag parentTag,
		final JspTag __parent) throws Throwable {
		JspTag tag = (JspTag)parentTag; 
		final JspWriter out = __page.getOut();
		final ByteWriter __out = (ByteWriter) out;
		PageEnd __tag1 = null ;
		int __eval = 0;
		{
			if(__tag1 == null){
				__tag1 = new PageEnd();
				DependencyInjectionHelper.inject(__page, __tag1);
			}
			__tag1.setPageContext(__page);
			// PageEnd is attached with no parent, as a top-level tag, whatever parent the caller
			// passes.
			__tag1.setParent( null);
			tag = (JspTag)__tag1; 
			__eval = __tag1.doStartTag();
			if(__tag1.doEndTag() == Tag.SKIP_PAGE){
				tag = null;
				_releaseTags(__page, __tag1);
				return true;
			}
			tag = __tag1.getParent();
			DependencyInjectionHelper.preDestroy(__page, __tag1);
			__tag1.release();
		}
		return false;
	}
    
}
