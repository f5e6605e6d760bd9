package jsp_servlet._jsp._services;
import com.bea.alsb.console.common.taglibs.form.Element;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;

/**
 * Each _jsp__tagN method renders one body-less Element tag. A fresh handler is created on every
 * call, so no handler state carries over between calls or requests.
 */
public final class __editservicemsgcontenthandling extends JspBase implements StaleIndicator {

	/**
	 * Renders a "newrow" element with hspace 6 under the given parent. Returns true when the tag
	 * asks to skip the rest of the page, and the caller must then stop writing output.
	 */
	private boolean _jsp__tag16(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
		JspTag currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		// Throws ClassCastException unless the page writer is a ByteWriter.
		ByteWriter byteWriter = (ByteWriter) out;
		Element element16 = null;
		int result16 = 0;
		if (element16 == null) {
			element16 = new Element();
			// Injection happens before any setter, so injected resources exist before attributes
			// are applied.
			DependencyInjectionHelper.inject(pageContext, element16);
		}
		// The tag lifecycle requires the page context and parent to be set before attributes and
		// before doStartTag.
		element16.setPageContext(pageContext);
		element16.setParent(parent);
		element16.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
		// The literal "6" becomes the Integer 6. A non-numeric literal would throw
		// NumberFormatException here, before the tag starts.
		element16.setHspace(Integer.valueOf(StringUtils.valueOf("6")));
		currentTag = element16;
		result16 = element16.doStartTag();
		// 5 is Tag.SKIP_PAGE, so the rest of the page must not be evaluated. Cleanup goes through
		// _releaseTags and true is passed up. Any other end result lets rendering go on and
		// returns false.
		if (element16.doEndTag() == 5) {
			currentTag = null;
			_releaseTags(pageContext, element16);
			return true;
		}
		// Restores the enclosing tag as current before cleanup, which keeps the nesting order
		// intact.
		currentTag = element16.getParent();
		// preDestroy runs before release while the handler is still configured. After release the
		// handler is not used again.
		DependencyInjectionHelper.preDestroy(pageContext, element16);
		element16.release();
		return false;
	}

	/**
	 * Same lifecycle as _jsp__tag16, but for a "spacer" element with no hspace. Returns true only
	 * on SKIP_PAGE.
	 */
	private boolean _jsp__tag17(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
		JspTag currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;
		Element element17 = null;
		int result17 = 0;
		if (element17 == null) {
			element17 = new Element();
			DependencyInjectionHelper.inject(pageContext, element17);
		}
		element17.setPageContext(pageContext);
		element17.setParent(parent);
		element17.setType((String) JspRuntimeUtils.convertType("spacer", String.class, "type"));
		currentTag = element17;
		result17 = element17.doStartTag();
		if (element17.doEndTag() == 5) {
			currentTag = null;
			_releaseTags(pageContext, element17);
			return true;
		}
		currentTag = element17.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, element17);
		element17.release();
		return false;
	}

	/**
	 * A "newrow" element without hspace. Only _jsp__tag16 and _jsp__tag25 set hspace 6. Returns
	 * true only on SKIP_PAGE.
	 */
	private boolean _jsp__tag19(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
		JspTag currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;
		Element element19 = null;
		int result19 = 0;
		if (element19 == null) {
			element19 = new Element();
			DependencyInjectionHelper.inject(pageContext, element19);
		}
		element19.setPageContext(pageContext);
		element19.setParent(parent);
		element19.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
		currentTag = element19;
		result19 = element19.doStartTag();
		if (element19.doEndTag() == 5) {
			currentTag = null;
			_releaseTags(pageContext, element19);
			return true;
		}
		currentTag = element19.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, element19);
		element19.release();
		return false;
	}

	/**
	 * A "spacer" element. It follows the same start, end and release order as _jsp__tag16 and
	 * returns true only on SKIP_PAGE.
	 */
	private boolean _jsp__tag20(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
		JspTag currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;
		Element element20 = null;
		int result20 = 0;
		if (element20 == null) {
			element20 = new Element();
			DependencyInjectionHelper.inject(pageContext, element20);
		}
		element20.setPageContext(pageContext);
		element20.setParent(parent);
		element20.setType((String) JspRuntimeUtils.convertType("spacer", String.class, "type"));
		currentTag = element20;
		result20 = element20.doStartTag();
		if (element20.doEndTag() == 5) {
			currentTag = null;
			_releaseTags(pageContext, element20);
			return true;
		}
		currentTag = element20.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, element20);
		element20.release();
		return false;
	}

	/**
	 * A "newrow" element without hspace. Returns true only on SKIP_PAGE.
	 */
	private boolean _jsp__tag22(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
		JspTag currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;
		Element element22 = null;
		int result22 = 0;
		if (element22 == null) {
			element22 = new Element();
			DependencyInjectionHelper.inject(pageContext, element22);
		}
		element22.setPageContext(pageContext);
		element22.setParent(parent);
		element22.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
		currentTag = element22;
		result22 = element22.doStartTag();
		if (element22.doEndTag() == 5) {
			currentTag = null;
			_releaseTags(pageContext, element22);
			return true;
		}
		currentTag = element22.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, element22);
		element22.release();
		return false;
	}

	/**
	 * A "spacer" element. Returns true only on SKIP_PAGE.
	 */
	private boolean _jsp__tag23(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
		JspTag currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;
		Element element23 = null;
		int result23 = 0;
		if (element23 == null) {
			element23 = new Element();
			DependencyInjectionHelper.inject(pageContext, element23);
		}
		element23.setPageContext(pageContext);
		element23.setParent(parent);
		element23.setType((String) JspRuntimeUtils.convertType("spacer", String.class, "type"));
		currentTag = element23;
		result23 = element23.doStartTag();
		if (element23.doEndTag() == 5) {
			currentTag = null;
			_releaseTags(pageContext, element23);
			return true;
		}
		currentTag = element23.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, element23);
		element23.release();
		return false;
	}

	/**
	 * A "newrow" element with hspace 6, the same as _jsp__tag16. Returns true only on SKIP_PAGE.
	 */
	private boolean _jsp__tag25(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
		JspTag currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;
		Element element25 = null;
		int result25 = 0;
		if (element25 == null) {
			element25 = new Element();
			DependencyInjectionHelper.inject(pageContext, element25);
		}
		element25.setPageContext(pageContext);
		element25.setParent(parent);
		element25.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
		// Set after type and before doStartTag, so the value is in place when the tag starts.
		element25.setHspace(Integer.valueOf(StringUtils.valueOf("6")));
		currentTag = element25;
		result25 = element25.doStartTag();
		if (element25.doEndTag() == 5) {
			currentTag = null;
			_releaseTags(pageContext, element25);
			return true;
		}
		currentTag = element25.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, element25);
		element25.release();
		return false;
	}

	/**
	 * A "spacer" element. Returns true only on SKIP_PAGE.
	 */
	private boolean _jsp__tag26(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
		JspTag currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;
		Element element26 = null;
		int result26 = 0;
		if (element26 == null) {
			element26 = new Element();
			DependencyInjectionHelper.inject(pageContext, element26);
		}
		element26.setPageContext(pageContext);
		element26.setParent(parent);
		element26.setType((String) JspRuntimeUtils.convertType("spacer", String.class, "type"));
		currentTag = element26;
		result26 = element26.doStartTag();
		if (element26.doEndTag() == 5) {
			currentTag = null;
			_releaseTags(pageContext, element26);
			return true;
		}
		currentTag = element26.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, element26);
		element26.release();
		return false;
	}

	/**
	 * A "newrow" element without hspace. Returns true only on SKIP_PAGE.
	 */
	private boolean _jsp__tag28(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
		JspTag currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;
		Element element28 = null;
		int result28 = 0;
		if (element28 == null) {
			element28 = new Element();
			DependencyInjectionHelper.inject(pageContext, element28);
		}
		element28.setPageContext(pageContext);
		element28.setParent(parent);
		element28.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
		currentTag = element28;
		result28 = element28.doStartTag();
		if (element28.doEndTag() == 5) {
			currentTag = null;
			_releaseTags(pageContext, element28);
			return true;
		}
		currentTag = element28.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, element28);
		element28.release();
		return false;
	}

	/**
	 * A "spacer" element. Returns true only on SKIP_PAGE.
	 */
	private boolean _jsp__tag29(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
		JspTag currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;
		Element element29 = null;
		int result29 = 0;
		if (element29 == null) {
			element29 = new Element();
			DependencyInjectionHelper.inject(pageContext, element29);
		}
		element29.setPageContext(pageContext);
		element29.setParent(parent);
		element29.setType((String) JspRuntimeUtils.convertType("spacer", String.class, "type"));
		currentTag = element29;
		result29 = element29.doStartTag();
		if (element29.doEndTag() == 5) {
			currentTag = null;
			_releaseTags(pageContext, element29);
			return true;
		}
		currentTag = element29.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, element29);
		element29.release();
		return false;
	}

	/**
	 * A "newrow" element without hspace. Returns true only on SKIP_PAGE.
	 */
	private boolean _jsp__tag37(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
		JspTag currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;
		Element element37 = null;
		int result37 = 0;
		if (element37 == null) {
			element37 = new Element();
			DependencyInjectionHelper.inject(pageContext, element37);
		}
		element37.setPageContext(pageContext);
		element37.setParent(parent);
		element37.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
		currentTag = element37;
		result37 = element37.doStartTag();
		if (element37.doEndTag() == 5) {
			currentTag = null;
			_releaseTags(pageContext, element37);
			return true;
		}
		currentTag = element37.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, element37);
		element37.release();
		return false;
	}

	/**
	 * A "spacer" element. Returns true only on SKIP_PAGE.
	 */
	private boolean _jsp__tag38(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
		JspTag currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;
		Element element38 = null;
		int result38 = 0;
		if (element38 == null) {
			element38 = new Element();
			DependencyInjectionHelper.inject(pageContext, element38);
		}
		element38.setPageContext(pageContext);
		element38.setParent(parent);
		element38.setType((String) JspRuntimeUtils.convertType("spacer", String.class, "type"));
		currentTag = element38;
		result38 = element38.doStartTag();
		if (element38.doEndTag() == 5) {
			currentTag = null;
			_releaseTags(pageContext, element38);
			return true;
		}
		currentTag = element38.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, element38);
		element38.release();
		return false;
	}

	/**
	 * A "newrow" element without hspace. Returns true only on SKIP_PAGE.
	 */
	private boolean _jsp__tag40(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
		JspTag currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;
		Element element40 = null;
		int result40 = 0;
		if (element40 == null) {
			element40 = new Element();
			DependencyInjectionHelper.inject(pageContext, element40);
		}
		element40.setPageContext(pageContext);
		element40.setParent(parent);
		element40.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
		currentTag = element40;
		result40 = element40.doStartTag();
		if (element40.doEndTag() == 5) {
			currentTag = null;
			_releaseTags(pageContext, element40);
			return true;
		}
		currentTag = element40.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, element40);
		element40.release();
		return false;
	}

	/**
	 * A "spacer" element. Returns true only on SKIP_PAGE.
	 */
	private boolean _jsp__tag41(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
		JspTag currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;
		Element element41 = null;
		int result41 = 0;
		if (element41 == null) {
			element41 = new Element();
			DependencyInjectionHelper.inject(pageContext, element41);
		}
		element41.setPageContext(pageContext);
		element41.setParent(parent);
		element41.setType((String) JspRuntimeUtils.convertType("spacer", String.class, "type"));
		currentTag = element41;
		result41 = element41.doStartTag();
		if (element41.doEndTag() == 5) {
			currentTag = null;
			_releaseTags(pageContext, element41);
			return true;
		}
		currentTag = element41.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, element41);
		element41.release();
		return false;
	}

	/**
	 * A "newrow" element without hspace. Returns true only on SKIP_PAGE.
	 */
	private boolean _jsp__tag59(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
		JspTag currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;
		Element element59 = null;
		int result59 = 0;
		if (element59 == null) {
			element59 = new Element();
			DependencyInjectionHelper.inject(pageContext, element59);
		}
		element59.setPageContext(pageContext);
		element59.setParent(parent);
		element59.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
		currentTag = element59;
		result59 = element59.doStartTag();
		if (element59.doEndTag() == 5) {
			currentTag = null;
			_releaseTags(pageContext, element59);
			return true;
		}
		currentTag = element59.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, element59);
		element59.release();
		return false;
	}

}
