/*
 * Sends the session attribute "content" back as a downloadable attachment named response-document.
 * _jspService sets up the page context and the UTF-8 writer, writes one newline block, sets the
 * Content-Disposition header, then writes the value. No custom tags run, so tag0 stays null and
 * releaseTags has nothing to walk.
 */
package jsp_servlet._jsp._test;

import weblogic.servlet.jsp.JspBase;

public final class __saveresponse extends JspBase implements
		weblogic.servlet.jsp.StaleIndicator {

	// To release the tags in the parents chain
	private static void releaseTags(javax.servlet.jsp.PageContext pageContext,
			javax.servlet.jsp.tagext.JspTag jspTag) {
		while (jspTag != null) {
			weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(
					pageContext, jspTag);
			if (jspTag instanceof javax.servlet.jsp.tagext.Tag) {
				javax.servlet.jsp.tagext.Tag tag = (javax.servlet.jsp.tagext.Tag) jspTag;
				jspTag = ((javax.servlet.jsp.tagext.Tag) jspTag).getParent();
				try {
					tag.release();
				} catch (Exception e) {
				}
			} else {
				jspTag = ((javax.servlet.jsp.tagext.SimpleTag) jspTag)
						.getParent();
			}
		}
	}

	/**
	 * The stale check delegates as in the result page, here for the SaveResponse resource.
	 */
	public boolean _isStale() {
		boolean x = _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig()
				.getServletContext());
		return x;
	}

	public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
		if (checker.isResourceStale("/jsp/test/SaveResponse.jsp",
				1354205244000L, "10.3.6.0", "PST8PDT")) {
			return true;
		}
		return false;
	}

	/**
	 * This is declared before block0Bytes, so a UTF-8 failure that toBytes records during static
	 * initialization is not reset to true.
	 */
	private static boolean encodedBytesOk = true;

	private static final java.lang.String originalEncoding = "UTF-8"
			.intern();

	private static final String block0 = "\n";

	private static byte[] toBytes(String str) {
		try {
			return str.getBytes(originalEncoding);
		} catch (java.io.UnsupportedEncodingException e) {
			encodedBytesOk = false;
			return null;
		}
	}

	private final static byte block0Bytes[] = toBytes(block0);

	private static weblogic.jsp.internal.jsp.JspFunctionMapper functionMapper = weblogic.jsp.internal.jsp.JspFunctionMapper
			.getInstance();

	public void _jspService(javax.servlet.http.HttpServletRequest request,
			javax.servlet.http.HttpServletResponse response)
			throws javax.servlet.ServletException, java.io.IOException {
		javax.servlet.ServletConfig config = getServletConfig();
		javax.servlet.ServletContext application = config.getServletContext();
		javax.servlet.jsp.PageContext pageContext = null;
		javax.servlet.jsp.tagext.JspTag tag0 = null;
		Object page = this;
		javax.servlet.jsp.JspWriter _originalOut = null;
		javax.servlet.http.HttpSession session = null;
		pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory()
				.getPageContext(this, request, response, null, true, 8192,
						true);
		response.setHeader("Content-Type", "text/html; charset=UTF-8");
		javax.servlet.jsp.JspWriter out = pageContext.getOut();
		weblogic.servlet.jsp.ByteWriter toByteWriter5550452796 = (weblogic.servlet.jsp.ByteWriter) out;
		toByteWriter5550452796.setInitCharacterEncoding(originalEncoding,
				encodedBytesOk);
		_originalOut = out;
		session = request.getSession(true);

		try {
			toByteWriter5550452796.write(block0Bytes, block0);

			// The header is set before any body is written through the response, so it is part of
			// the reply.
			response.setHeader("Content-Disposition",
					"attachment; filename=\"response-document\";");
			// When the attribute is absent, nothing is written after the header.
			Object content = session.getAttribute("content");
			// A String goes through the character writer. Anything else that is not null is cast
			// to byte[] and written raw, so any other type throws ClassCastException into the catch.
			if (content instanceof String) {
				response.getWriter().print((String) content);
			} else if (content != null) {
				response.getOutputStream().write((byte[]) content);
			}

		} catch (Throwable e) {
			// A SkipPageException ends the request silently. Any other error, including the
			// ClassCastException described above, goes to handlePageException after any pushed
			// bodies are popped.
			if (!(e instanceof javax.servlet.jsp.SkipPageException)) {
				while (out != null && out != _originalOut) {
					out = pageContext.popBody();
				}
				releaseTags(pageContext, tag0);
				pageContext.handlePageException(e);
			}
		}
	}
}
