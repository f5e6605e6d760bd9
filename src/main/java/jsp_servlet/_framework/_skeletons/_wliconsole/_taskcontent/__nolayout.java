/*
 * Renders an XML fragment: an opening `skeleton:context` element of type `layoutpc`, then one
 * `skeleton:child` element for each item of `layoutpc.placeholders`, then the closing element.
 * `_jspService` sets the XML content type, writes the opening block, hands the loop to
 * `_jspx___tag0` and writes the closing block only if the loop did not ask to skip the page. Each
 * fixed text block is kept both as a string and as UTF-8 bytes built when the class loads, and
 * both are given to the `ByteWriter`. `_isStale` and `_staticIsStale` let the container ask
 * whether the page's source resource has changed.
 */
package jsp_servlet._framework._skeletons._wliconsole._taskcontent;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.taglibs.standard.tag.rt.core.ForEachTag;

@SuppressWarnings("all")
public final class __nolayout extends weblogic.servlet.jsp.JspBase
		implements weblogic.servlet.jsp.StaleIndicator {

	/**
	 * Walks from the given tag up through its parents, running pre-destroy on each one; classic
	 * tags are released after their parent has been read, and any release exception is swallowed
	 * so the walk still reaches the root.
	 */
	private static void _releaseTags(PageContext pageContext, JspTag t) {
		while (t != null) {
			weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,
					t);
			if (t instanceof Tag) {
				Tag tmp = (Tag) t;
				t = ((Tag) t).getParent();
				try {
					tmp.release();
				} catch (Exception e) {
				}
			} else {
				t = ((SimpleTag) t).getParent();
			}
		}
	}

	public boolean _isStale() {
		// The servlet context must implement `StaleChecker`, otherwise this cast throws
		// `ClassCastException`.
		boolean _stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig()
				.getServletContext());
		return _stale;
	}

	public static boolean _staticIsStale(
			weblogic.servlet.jsp.StaleChecker sci) {
		// Passes the page path with fixed recorded arguments; a true answer from the checker marks
		// the page stale.
		if (sci.isResourceStale("/framework/skeletons/wliconsole/taskcontent/nolayout.jsp",
				1354205237000l, "10.3.6.0", "PST8PDT"))
			return true;
		return false;
	}

	/**
	 * Cleared by `_getBytes` when UTF-8 is unsupported, and passed to the writer so it knows the
	 * byte arrays may be null.
	 */
	private static boolean ENCODED_BYTES_OK = true;
	private final static String ORIGINAL_ENCODING = "UTF-8".intern();
	/**
	 * Returns null instead of throwing, so the static byte fields below never fail class
	 * initialization.
	 */
	private static byte[] _getBytes(String block) {
		try {
			return block.getBytes(ORIGINAL_ENCODING);
		} catch (java.io.UnsupportedEncodingException u) {
			ENCODED_BYTES_OK = false;
			return null;
		}
	}

	private final static String CONTEXT_OPEN = "<skeleton:context type=\"layoutpc\">";
	private final static byte[] CONTEXT_OPEN_BYTES = _getBytes(CONTEXT_OPEN);
	private final static String CONTEXT_CLOSE = "</skeleton:context>";
	private final static byte[] CONTEXT_CLOSE_BYTES = _getBytes(CONTEXT_CLOSE);

	private final static String CHILD_OPEN = "<skeleton:child presentationContext=\"";
	private final static byte[] CHILD_OPEN_BYTES = _getBytes(CHILD_OPEN);
	private final static String CHILD_CLOSE = "\"/>";
	private final static byte[] CHILD_CLOSE_BYTES = _getBytes(CHILD_CLOSE);

	private final static String EMPTY_BLOCK = "";
	private final static byte[] EMPTY_BLOCK_BYTES = _getBytes(EMPTY_BLOCK);

	public void _jspService(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		ServletConfig config = this.getServletConfig();
		ServletContext application = config.getServletContext();
		JspTag _activeTag = null;
		Object page = this;
		// Arguments are: no error page URL, no session, an 8192-byte buffer and autoflush on.
		PageContext pageContext = JspFactory.getDefaultFactory()
				.getPageContext(this, request, response, null, false, 8192, true);
		JspWriter out = null;
		out = pageContext.getOut();
		response.setHeader("Content-Type", "text/xml; charset=UTF-8");
		{
			weblogic.servlet.jsp.ByteWriter _bw = (weblogic.servlet.jsp.ByteWriter) out;
			_bw.setInitCharacterEncoding(ORIGINAL_ENCODING, ENCODED_BYTES_OK);
			JspWriter _originalOut = out;
			try {
				_bw.write(CONTEXT_OPEN_BYTES, CONTEXT_OPEN);
				// True means the loop's end tag returned `SKIP_PAGE`; returning here leaves the
				// closing element unwritten.
				if (_jspx___tag0(request, response, pageContext, _activeTag, null))
					return;
				_bw.write(CONTEXT_CLOSE_BYTES, CONTEXT_CLOSE);
			} catch (Throwable e) {
				// A `SkipPageException` ends the page quietly; any other error first pops nested
				// bodies back to the original writer and releases the tag chain, then goes to page
				// exception handling.
				if (!(e instanceof SkipPageException)) {
					while (out != null && out != _originalOut) {
						out = pageContext.popBody();
					}
					_releaseTags(pageContext, _activeTag);
					pageContext.handlePageException(e);
				}
			}
		}
	}

	private boolean _jspx___tag0(ServletRequest request,
			ServletResponse response,
			PageContext pageContext, JspTag activeTag, JspTag parent)
			throws Throwable {
		JspTag _activeTag = activeTag;
		JspWriter out = pageContext.getOut();
		weblogic.servlet.jsp.ByteWriter _bw = (weblogic.servlet.jsp.ByteWriter) out;
		// <c:forEach items="${layoutpc.placeholders}" var="cell" varStatus="status">
		{
			ForEachTag tag = null;
			int _jspx_eval_forEach;
			boolean skipPage = false;
			// Always true here, so each request builds a new tag.
			if (tag == null) {
				tag = new ForEachTag();
				weblogic.servlet.jsp.DependencyInjectionHelper
						.inject(pageContext, tag);
			}
			tag.setPageContext(pageContext);
			tag.setParent(null);
			{
				Object value = null;
				value = weblogic.servlet.jsp.ELHelper.evaluate("${layoutpc.placeholders}",
						java.lang.Object.class, pageContext, null);
				tag.setItems(value);
			}
			tag.setVar((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils
					.convertType("cell", java.lang.String.class, "var"));
			tag.setVarStatus((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils
					.convertType("status", java.lang.String.class, "varStatus"));
			try {
				_activeTag = tag;
				_jspx_eval_forEach = tag.doStartTag();
				// `ForEachTag` is not a `BodyTag`, so a buffered-body request is rejected.
				if (_jspx_eval_forEach != Tag.SKIP_BODY) {
					if (_jspx_eval_forEach == BodyTag.EVAL_BODY_BUFFERED) {
						throw new javax.servlet.jsp.JspTagException(
								"Since tag class org.apache.taglibs.standard.tag.rt.core.ForEachTag does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
					}
					do {
						_bw.write(CHILD_OPEN_BYTES, CHILD_OPEN);
						// The current item is evaluated as a String and written straight into the
						// attribute, e.g. item `a` gives `<skeleton:child
						// presentationContext="a"/>`.
						out.write((java.lang.String) weblogic.servlet.jsp.ELHelper
								.evaluate("${cell}", java.lang.String.class,
										pageContext, null));
						_bw.write(CHILD_CLOSE_BYTES, CHILD_CLOSE);
						_bw.write(EMPTY_BLOCK_BYTES, EMPTY_BLOCK);
						// Repeats while the tag asks for another pass; empty items make
						// `doStartTag` return `SKIP_BODY`, so no children are written.
						if (tag.doAfterBody() != IterationTag.EVAL_BODY_AGAIN)
							break;
					} while (true);
				}
				if (tag.doEndTag() == Tag.SKIP_PAGE) {
					_activeTag = null;
					skipPage = true;
					return true;
				}
				_activeTag = tag.getParent();
			} catch (Throwable t) {
				// Hands the error to the tag's own catch handling, which may rethrow it.
				tag.doCatch(t);
			} finally {
				tag.doFinally();
				// On the normal path only this tag is released; when the page is skipped the whole
				// parent chain is released.
				if (!skipPage) {
					weblogic.servlet.jsp.DependencyInjectionHelper
							.preDestroy(pageContext, tag);
					tag.release();
				} else {
					_releaseTags(pageContext, tag);
				}
			}
		}
		return false;
	}
}
