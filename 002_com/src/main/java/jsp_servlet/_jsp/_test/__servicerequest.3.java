package jsp_servlet._jsp._test;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.taglibs.test.TestInput;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.JspTag;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;

/**
 * Page class whose private methods each take one tag through its full inject, configure, start,
 * end and release cycle, then report whether that tag ended the page.
 */
public final class __servicerequest extends JspBase implements StaleIndicator {

	/**
	 * Renders a "newrow" Element with hspace 5 inside an enclosing Element. Returns true only when
	 * doEndTag returns SKIP_PAGE, so the caller can stop writing the rest of the page. False means
	 * rendering goes on. An exception from doStartTag or doEndTag propagates without the tag being
	 * released here.
	 */
	private	boolean _jsp__tag20(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, com.bea.alsb.console.common.taglibs.form.Element parent) throws Throwable {
		JspTag _activeTag = activeTag;
		JspWriter out=pageContext.getOut();
		ByteWriter _bw=(ByteWriter)out;
		Element element = null;
		int ret = 0;
		if (element == null) {
		  element = new Element();
		  // Injection runs before any attribute setter and before doStartTag, so the tag's
		  // injected members are in place when it starts.
		  DependencyInjectionHelper.inject(pageContext, element);
		}
		// The Tag contract requires the page context and parent to be set before doStartTag is
		// called.
		element.setPageContext(pageContext);
		element.setParent(parent);
		element.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
		// The literal is parsed on every call, so "5" becomes Integer 5. A non-numeric literal
		// would throw NumberFormatException here, before the tag starts.
		element.setHspace(Integer.valueOf(StringUtils.valueOf("5")));
		_activeTag = element;
		ret = element.doStartTag();
		// On SKIP_PAGE the tag is released through _releaseTags instead of the preDestroy and
		// release pair below, and the true result tells the caller not to run any later tag.
		if (element.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		  _activeTag = null;
		  _releaseTags(pageContext,element);
		  return true;
		}
		_activeTag = element.getParent();
		// preDestroy runs before release, which undoes the inject-then-configure order used above.
		DependencyInjectionHelper.preDestroy(pageContext, element);
		element.release();
		return false;
	}

	/**
	 * Same cycle and return rule as _jsp__tag20: another "newrow" Element with hspace 5 under an
	 * Element parent.
	 */
	private	boolean _jsp__tag38(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, com.bea.alsb.console.common.taglibs.form.Element parent) throws Throwable {
		JspTag _activeTag = activeTag;
		JspWriter out=pageContext.getOut();
		ByteWriter _bw=(ByteWriter)out;
		Element element = null;
		int ret = 0;
		if (element == null) {
		  element = new Element();
		  DependencyInjectionHelper.inject(pageContext, element);
		}
		element.setPageContext(pageContext);
		element.setParent(parent);
		element.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
		element.setHspace(Integer.valueOf(StringUtils.valueOf("5")));
		_activeTag = element;
		ret = element.doStartTag();
		if (element.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		  _activeTag = null;
		  _releaseTags(pageContext,element);
		  return true;
		}
		_activeTag = element.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, element);
		element.release();
		return false;
	}

	/**
	 * Same cycle and return rule as _jsp__tag20: a "newrow" Element with hspace 5 under an Element
	 * parent.
	 */
	private	boolean _jsp__tag53(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, com.bea.alsb.console.common.taglibs.form.Element parent) throws Throwable {
		JspTag _activeTag = activeTag;
		JspWriter out=pageContext.getOut();
		ByteWriter _bw=(ByteWriter)out;
		Element element = null;
		int ret = 0;
		if (element == null) {
		  element = new Element();
		  DependencyInjectionHelper.inject(pageContext, element);
		}
		element.setPageContext(pageContext);
		element.setParent(parent);
		element.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
		element.setHspace(Integer.valueOf(StringUtils.valueOf("5")));
		_activeTag = element;
		ret = element.doStartTag();
		if (element.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		  _activeTag = null;
		  _releaseTags(pageContext,element);
		  return true;
		}
		_activeTag = element.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, element);
		element.release();
		return false;
	}

	/**
	 * Renders a "vspacer" TestInput of size 16 inside a TestTabPane. It has the same cycle and
	 * return rule as _jsp__tag20, and the size literal "16" is parsed to Integer 16.
	 */
	private	boolean _jsp__tag60(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, com.bea.alsb.console.taglibs.test.TestTabPane parent) throws Throwable {
		JspTag _activeTag = activeTag;
		JspWriter out=pageContext.getOut();
		ByteWriter _bw=(ByteWriter)out;
		TestInput input = null;
		int ret = 0;
		if (input == null) {
		  input = new TestInput();
		  DependencyInjectionHelper.inject(pageContext, input);
		}
		input.setPageContext(pageContext);
		input.setParent(parent);
		input.setType((String)JspRuntimeUtils.convertType("vspacer", String.class, "type"));
		input.setSize(Integer.valueOf(StringUtils.valueOf("16")));
		_activeTag = input;
		ret = input.doStartTag();
		if (input.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		  _activeTag = null;
		  _releaseTags(pageContext,input);
		  return true;
		}
		_activeTag = input.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, input);
		input.release();
		return false;
	}

	/**
	 * Same as _jsp__tag60 but with size 8: a "vspacer" TestInput inside a TestTabPane.
	 */
	private	boolean _jsp__tag61(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, com.bea.alsb.console.taglibs.test.TestTabPane parent) throws Throwable {
		JspTag _activeTag = activeTag;
		JspWriter out=pageContext.getOut();
		ByteWriter _bw=(ByteWriter)out;
		TestInput input = null;
		int ret = 0;
		if (input == null) {
		  input = new TestInput();
		  DependencyInjectionHelper.inject(pageContext, input);
		}
		input.setPageContext(pageContext);
		input.setParent(parent);
		input.setType((String)JspRuntimeUtils.convertType("vspacer", String.class, "type"));
		input.setSize(Integer.valueOf(StringUtils.valueOf("8")));
		_activeTag = input;
		ret = input.doStartTag();
		if (input.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		  _activeTag = null;
		  _releaseTags(pageContext,input);
		  return true;
		}
		_activeTag = input.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, input);
		input.release();
		return false;
	}

	/**
	 * A "vspacer" TestInput of size 8 inside a TestTabPane. It returns true only on SKIP_PAGE.
	 */
	private	boolean _jsp__tag63(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, com.bea.alsb.console.taglibs.test.TestTabPane parent) throws Throwable {
		JspTag _activeTag = activeTag;
		JspWriter out=pageContext.getOut();
		ByteWriter _bw=(ByteWriter)out;
		TestInput input = null;
		int ret = 0;
		if (input == null) {
		  input = new TestInput();
		  DependencyInjectionHelper.inject(pageContext, input);
		}
		input.setPageContext(pageContext);
		input.setParent(parent);
		input.setType((String)JspRuntimeUtils.convertType("vspacer", String.class, "type"));
		input.setSize(Integer.valueOf(StringUtils.valueOf("8")));
		_activeTag = input;
		ret = input.doStartTag();
		if (input.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		  _activeTag = null;
		  _releaseTags(pageContext,input);
		  return true;
		}
		_activeTag = input.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, input);
		input.release();
		return false;
	}

	/**
	 * A "vspacer" TestInput of size 16 inside a TestTabPane. It returns true only on SKIP_PAGE.
	 */
	private	boolean _jsp__tag66(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, com.bea.alsb.console.taglibs.test.TestTabPane parent) throws Throwable {
		JspTag _activeTag = activeTag;
		JspWriter out=pageContext.getOut();
		ByteWriter _bw=(ByteWriter)out;
		TestInput input = null;
		int ret = 0;
		if (input == null) {
		  input = new TestInput();
		  DependencyInjectionHelper.inject(pageContext, input);
		}
		input.setPageContext(pageContext);
		input.setParent(parent);
		input.setType((String)JspRuntimeUtils.convertType("vspacer", String.class, "type"));
		input.setSize(Integer.valueOf(StringUtils.valueOf("16")));
		_activeTag = input;
		ret = input.doStartTag();
		if (input.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		  _activeTag = null;
		  _releaseTags(pageContext,input);
		  return true;
		}
		_activeTag = input.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, input);
		input.release();
		return false;
	}

	/**
	 * Same cycle and return rule as _jsp__tag20: a "newrow" Element with hspace 5 under an Element
	 * parent.
	 */
	private	boolean _jsp__tag78(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, com.bea.alsb.console.common.taglibs.form.Element parent) throws Throwable {
		JspTag _activeTag = activeTag;
		JspWriter out=pageContext.getOut();
		ByteWriter _bw=(ByteWriter)out;
		Element element = null;
		int ret = 0;
		if (element == null) {
		  element = new Element();
		  DependencyInjectionHelper.inject(pageContext, element);
		}
		element.setPageContext(pageContext);
		element.setParent(parent);
		element.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
		element.setHspace(Integer.valueOf(StringUtils.valueOf("5")));
		_activeTag = element;
		ret = element.doStartTag();
		if (element.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		  _activeTag = null;
		  _releaseTags(pageContext,element);
		  return true;
		}
		_activeTag = element.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, element);
		element.release();
		return false;
	}

	/**
	 * A "vspacer" TestInput of size 16 whose parent is a TestExpandableDataSection rather than a
	 * TestTabPane. It returns true only on SKIP_PAGE.
	 */
	private	boolean _jsp__tag86(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, com.bea.alsb.console.taglibs.test.TestExpandableDataSection parent) throws Throwable {
		JspTag _activeTag = activeTag;
		JspWriter out=pageContext.getOut();
		ByteWriter _bw=(ByteWriter)out;
		TestInput input = null;
		int ret = 0;
		if (input == null) {
		  input = new TestInput();
		  DependencyInjectionHelper.inject(pageContext, input);
		}
		input.setPageContext(pageContext);
		input.setParent(parent);
		input.setType((String)JspRuntimeUtils.convertType("vspacer", String.class, "type"));
		input.setSize(Integer.valueOf(StringUtils.valueOf("16")));
		_activeTag = input;
		ret = input.doStartTag();
		if (input.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		  _activeTag = null;
		  _releaseTags(pageContext,input);
		  return true;
		}
		_activeTag = input.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, input);
		input.release();
		return false;
	}

	/**
	 * A "separator" TestInput of size 16 inside a TestExpandableDataSection. It returns true only
	 * on SKIP_PAGE.
	 */
	private	boolean _jsp__tag88(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, com.bea.alsb.console.taglibs.test.TestExpandableDataSection parent) throws Throwable {
		JspTag _activeTag = activeTag;
		JspWriter out=pageContext.getOut();
		ByteWriter _bw=(ByteWriter)out;
		TestInput input = null;
		int ret = 0;
		if (input == null) {
		  input = new TestInput();
		  DependencyInjectionHelper.inject(pageContext, input);
		}
		input.setPageContext(pageContext);
		input.setParent(parent);
		input.setType((String)JspRuntimeUtils.convertType("separator", String.class, "type"));
		input.setSize(Integer.valueOf(StringUtils.valueOf("16")));
		_activeTag = input;
		ret = input.doStartTag();
		if (input.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		  _activeTag = null;
		  _releaseTags(pageContext,input);
		  return true;
		}
		_activeTag = input.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, input);
		input.release();
		return false;
	}

	/**
	 * A "separator" TestInput of size 16 inside a TestExpandableDataSection, with the same cycle
	 * as _jsp__tag88.
	 */
	private	boolean _jsp__tag91(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, com.bea.alsb.console.taglibs.test.TestExpandableDataSection parent) throws Throwable {
		JspTag _activeTag = activeTag;
		JspWriter out=pageContext.getOut();
		ByteWriter _bw=(ByteWriter)out;
		TestInput input = null;
		int ret = 0;
		if (input == null) {
		  input = new TestInput();
		  DependencyInjectionHelper.inject(pageContext, input);
		}
		input.setPageContext(pageContext);
		input.setParent(parent);
		input.setType((String)JspRuntimeUtils.convertType("separator", String.class, "type"));
		input.setSize(Integer.valueOf(StringUtils.valueOf("16")));
		_activeTag = input;
		ret = input.doStartTag();
		if (input.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		  _activeTag = null;
		  _releaseTags(pageContext,input);
		  return true;
		}
		_activeTag = input.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, input);
		input.release();
		return false;
	}

	/**
	 * A "separator" TestInput of size 16 inside a TestExpandableDataSection, with the same cycle
	 * as _jsp__tag88.
	 */
	private	boolean _jsp__tag93(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, com.bea.alsb.console.taglibs.test.TestExpandableDataSection parent) throws Throwable {
		JspTag _activeTag = activeTag;
		JspWriter out=pageContext.getOut();
		ByteWriter _bw=(ByteWriter)out;
		TestInput input = null;
		int ret = 0;
		if (input == null) {
		  input = new TestInput();
		  DependencyInjectionHelper.inject(pageContext, input);
		}
		input.setPageContext(pageContext);
		input.setParent(parent);
		input.setType((String)JspRuntimeUtils.convertType("separator", String.class, "type"));
		input.setSize(Integer.valueOf(StringUtils.valueOf("16")));
		_activeTag = input;
		ret = input.doStartTag();
		if (input.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		  _activeTag = null;
		  _releaseTags(pageContext,input);
		  return true;
		}
		_activeTag = input.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, input);
		input.release();
		return false;
	}

	/**
	 * A "vspacer" TestInput of size 10 inside a TestExpandableDataSection. It returns true only on
	 * SKIP_PAGE.
	 */
	private	boolean _jsp__tag98(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, com.bea.alsb.console.taglibs.test.TestExpandableDataSection parent) throws Throwable {
		JspTag _activeTag = activeTag;
		JspWriter out=pageContext.getOut();
		ByteWriter _bw=(ByteWriter)out;
		TestInput input = null;
		int ret = 0;
		if (input == null) {
		  input = new TestInput();
		  DependencyInjectionHelper.inject(pageContext, input);
		}
		input.setPageContext(pageContext);
		input.setParent(parent);
		input.setType((String)JspRuntimeUtils.convertType("vspacer", String.class, "type"));
		input.setSize(Integer.valueOf(StringUtils.valueOf("10")));
		_activeTag = input;
		ret = input.doStartTag();
		if (input.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		  _activeTag = null;
		  _releaseTags(pageContext,input);
		  return true;
		}
		_activeTag = input.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, input);
		input.release();
		return false;
	}

	/**
	 * Renders the PageEnd tag. Its parent is always set to null, whatever tag is passed in as
	 * parent, so it sits at the top of the tag tree. It returns true only on SKIP_PAGE, like the
	 * other methods.
	 */
	private	boolean _jsp__tag101(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, javax.servlet.jsp.tagext.JspTag parent) throws Throwable {
		JspTag _activeTag = activeTag;
		JspWriter out=pageContext.getOut();
		ByteWriter _bw=(ByteWriter)out;
		PageEnd pageEnd = null;
		int ret = 0;
		if (pageEnd == null) {
		  pageEnd = new PageEnd();
		  DependencyInjectionHelper.inject(pageContext, pageEnd);
		}
		pageEnd.setPageContext(pageContext);
		pageEnd.setParent(null);
		_activeTag = pageEnd;
		ret = pageEnd.doStartTag();
		if (pageEnd.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		  _activeTag = null;
		  _releaseTags(pageContext,pageEnd);
		  return true;
		}
		// getParent() is null at this point because of the setParent(null) above.
		_activeTag = pageEnd.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, pageEnd);
		pageEnd.release();
		return false;
	}

}
