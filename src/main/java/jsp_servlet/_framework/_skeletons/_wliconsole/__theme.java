/*
 * Writes the opening and closing span of a theme wrapper, each inside a rendering tag: the opening
 * span in the body of BeginRender and the closing span in the body of EndRender. The class is
 * "bea-portal-theme-" followed by the name of the request's ThemePresentationContext, and both
 * spans are omitted when the theme has no name. Each tag is created, injected, given the page
 * context, started, has its body repeated while doAfterBody asks, and is ended. activeTag tracks
 * the tag in progress so that the error handler can release it.
 */
package jsp_servlet._framework._skeletons._wliconsole;

import com.bea.netuix.servlets.controls.application.ThemePresentationContext;
import com.bea.netuix.servlets.jsp.taglib.BeginRender;
import com.bea.netuix.servlets.jsp.taglib.EndRender;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

public final class __theme extends JspBase implements StaleIndicator
{
	/**
	 * Climbs from the given tag through its parents, running preDestroy on each. Classic tags are
	 * also released, with exceptions ignored; null does nothing.
	 */
	private static void _releaseTags(PageContext pageContext, JspTag t)
	{
		while (t != null)
		{
			DependencyInjectionHelper.preDestroy(pageContext, t);
			if (t instanceof Tag)
			{
				Tag tmp = (Tag) t;
				t = ((Tag) t).getParent();
				try
				{
					tmp.release();
				}
				catch (Exception e)
				{
				}
			}
			else
			{
				t = ((SimpleTag) t).getParent();
			}
		}
	}

	public boolean _isStale()
	{
		final boolean _stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
		return _stale;
	}

	/**
	 * Reports the resource as stale when the checker finds that the source differs from the
	 * recorded timestamp, version and zone strings.
	 */
	public static boolean _staticIsStale(StaleChecker sci)
	{
		if (sci.isResourceStale("/framework/skeletons/wliconsole/theme.jsp",1354205237000L,"10.3.6.0","PST8PDT"))
		{
			return true;
		}
		return false;
	}

	private static boolean encodedBytesOk = true;
	private static final String originalEncoding = "UTF-8".intern();
	private static final String SPAN_OPEN = "<span class=\"";

	/**
	 * If UTF-8 is unsupported this yields null and clears encodedBytesOk, which _jspService passes
	 * to the writer before writing any byte field.
	 */
	private static byte[] _getBytes(String block)
	{
		try
		{
			return block.getBytes(originalEncoding);
		}
		catch (UnsupportedEncodingException u)
		{
			encodedBytesOk = false;
			return null;
		}
	}

	private static final byte[] SPAN_OPEN_BYTES = _getBytes(SPAN_OPEN);
	private static final String SPAN_OPEN_END = "\">";

	private static final byte[] SPAN_OPEN_END_BYTES = _getBytes(SPAN_OPEN_END);
	private static final String SPAN_CLOSE = "</span>";

	private static final byte[] SPAN_CLOSE_BYTES = _getBytes(SPAN_CLOSE);
	private static final String NEWLINE = "\n";

	private static final byte[] NEWLINE_BYTES = _getBytes(NEWLINE);
	private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException
	{
		ServletConfig config = getServletConfig();
		config.getServletContext();
		JspTag activeTag = null;
		Object pageRef = this;
		PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, (String) null, false, 8192, true);
		response.setHeader("Content-Type", "text/html; charset=UTF-8");
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;
		byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
		final JspWriter originalOut = out;
		try
		{
			ThemePresentationContext theme = ThemePresentationContext.getThemePresentationContext(request);
			String name = theme.getName();
			// The null check keeps the name null, so no span is emitted; a theme named "classic"
			// would give the class "bea-portal-theme-classic".
			name = name == null ? null : "bea-portal-theme-" + name;

			BeginRender __taginstance__ = null;
			int doStartTagResult = Tag.SKIP_BODY;
			if (__taginstance__ == null)
			{
				// A new tag is made for every request and injected before its page context and
				// parent are set.
				__taginstance__ = new BeginRender();
				DependencyInjectionHelper.inject(pageContext, __taginstance__);
			}
			__taginstance__.setPageContext(pageContext);
			__taginstance__.setParent(null);
			activeTag = __taginstance__;
			doStartTagResult = __taginstance__.doStartTag();
			if (doStartTagResult != Tag.SKIP_BODY)
			{
				// The body is written directly to the page writer and no body buffer is pushed, so
				// a buffered result is rejected.
				if (doStartTagResult == BodyTag.EVAL_BODY_BUFFERED)
				{
					throw new JspTagException("Since tag class "
							+ "com.bea.netuix.servlets.jsp.taglib.BeginRender does not implement BodyTag, "
							+ "it cannot return BodyTag.EVAL_BODY_BUFFERED");
				}
				// The opening span is written once for each pass the tag requests through
				// EVAL_BODY_AGAIN.
				do
				{
					if (name != null)
					{
						byteWriter.write(SPAN_OPEN_BYTES, SPAN_OPEN);
						out.print(String.valueOf(name));
						byteWriter.write(SPAN_OPEN_END_BYTES, SPAN_OPEN_END);
					}
				}
				while (__taginstance__.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
			}
			// When the tag ends the page, activeTag is cleared before releasing so that the error
			// handler does not release it again. The return then skips EndRender and the closing
			// span.
			if (__taginstance__.doEndTag() == Tag.SKIP_PAGE)
			{
				activeTag = null;
				_releaseTags(pageContext, __taginstance__);
				return;
			}
			// On a normal end, activeTag goes back to the parent, which is null here, and the tag
			// is destroyed and released before EndRender starts.
			activeTag = __taginstance__.getParent();
			DependencyInjectionHelper.preDestroy(pageContext, __taginstance__);
			__taginstance__.release();

			EndRender __taginstance__2 = null;
			int doStartTagResult2 = Tag.SKIP_BODY;
			if (__taginstance__2 == null)
			{
				__taginstance__2 = new EndRender();
				DependencyInjectionHelper.inject(pageContext, __taginstance__2);
			}
			__taginstance__2.setPageContext(pageContext);
			__taginstance__2.setParent(null);
			activeTag = __taginstance__2;
			doStartTagResult2 = __taginstance__2.doStartTag();
			if (doStartTagResult2 != Tag.SKIP_BODY)
			{
				if (doStartTagResult2 == BodyTag.EVAL_BODY_BUFFERED)
				{
					throw new JspTagException("Since tag class "
							+ "com.bea.netuix.servlets.jsp.taglib.EndRender does not implement BodyTag, "
							+ "it cannot return BodyTag.EVAL_BODY_BUFFERED");
				}
				do
				{
					// Tested on the same name as the opening span, so the spans only appear in
					// pairs when both tags run their bodies the same number of times.
					if (name != null)
					{
						byteWriter.write(SPAN_CLOSE_BYTES, SPAN_CLOSE);
					}
				}
				while (__taginstance__2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
			}
			// The same rule as for BeginRender: if the page is skipped here, the tag is released
			// and the trailing newline is not written.
			if (__taginstance__2.doEndTag() == Tag.SKIP_PAGE)
			{
				activeTag = null;
				_releaseTags(pageContext, __taginstance__2);
				return;
			}
			activeTag = __taginstance__2.getParent();
			DependencyInjectionHelper.preDestroy(pageContext, __taginstance__2);
			__taginstance__2.release();
			byteWriter.write(NEWLINE_BYTES, NEWLINE);
		}
		catch (java.lang.Throwable error)
		{
			// Errors other than SkipPageException unwind any pushed writers and release the tag
			// chain that was active when the failure occurred, and then go to handlePageException.
			if (!(error instanceof SkipPageException))
			{
				while (out != null && out != originalOut)
				{
					out = pageContext.popBody();
				}
				_releaseTags(pageContext, activeTag);
				pageContext.handlePageException(error);
			}
		}
	}
}
