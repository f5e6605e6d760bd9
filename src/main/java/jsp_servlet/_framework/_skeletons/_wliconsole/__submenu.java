/*
 * Renders one level of a navigation menu as HTML list items, one per visible child page of the
 * book found in the request attribute under MENU_ITEM_KEY. The caller hands in the root flag, the
 * book and the CSS class names as request attributes keyed by the BookPresentationContext class
 * name plus a suffix. Each child that is itself a book gets a nested ul: the root flag is set to
 * false, the child is stored as the menu item, submenu.jsp is included, and both attributes are
 * then removed. The recursion ends at books with no visible child books.
 */
package jsp_servlet._framework._skeletons._wliconsole;

import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.netuix.servlets.controls.page.BookPresentationContext;
import com.bea.netuix.servlets.controls.page.PagePresentationContext;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.http.HttpParsing;

public final class __submenu extends JspBase implements StaleIndicator
{
	/**
	 * Walks from the given tag up through its parents, running preDestroy on each. Classic tags
	 * are also released, with any exception ignored, while simple tags are only stepped past; a
	 * null tag does nothing.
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
	 * Asks the checker whether the source resource has changed compared with the recorded
	 * timestamp, version and zone strings; _isStale passes in the servlet context cast to
	 * StaleChecker.
	 */
	public static boolean _staticIsStale(StaleChecker sci)
	{
		if (sci.isResourceStale("/framework/skeletons/wliconsole/submenu.jsp",1354205237000L,"10.3.6.0","PST8PDT"))
		{
			return true;
		}
		return false;
	}

	private static boolean encodedBytesOk = true;
	private static final String originalEncoding = "UTF-8".intern();
	private static final String NEWLINE = "\n";

	/**
	 * If the JVM lacks UTF-8 this returns null and clears encodedBytesOk. That flag is handed to
	 * setInitCharacterEncoding in _jspService, so every static byte field below depends on it.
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

	private static final byte[] NEWLINE_BYTES = _getBytes(NEWLINE);
	private static final String LI_OPEN = "<li class=\"";

	private static final byte[] LI_OPEN_BYTES = _getBytes(LI_OPEN);
	private static final String LI_OPEN_END = "\">";

	private static final byte[] LI_OPEN_END_BYTES = _getBytes(LI_OPEN_END);
	private static final String A_OPEN = "<a class=\"";

	private static final byte[] A_OPEN_BYTES = _getBytes(A_OPEN);
	private static final String A_HREF = "\" href=\"";

	private static final byte[] A_HREF_BYTES = _getBytes(A_HREF);
	private static final String A_CLOSE = "</a>";

	private static final byte[] A_CLOSE_BYTES = _getBytes(A_CLOSE);
	private static final String UL_OPEN = "<ul class=\"";

	private static final byte[] UL_OPEN_BYTES = _getBytes(UL_OPEN);
	private static final String UL_CLOSE = "</ul>";

	private static final byte[] UL_CLOSE_BYTES = _getBytes(UL_CLOSE);
	private static final String LI_CLOSE = "</li>";

	private static final byte[] LI_CLOSE_BYTES = _getBytes(LI_CLOSE);
	/**
	 * The request attribute keys share this class-name prefix, so the caller and the recursive
	 * include must use the same constants.
	 */
	static final String BOOK_PRESENTATION_CONTEXT_CLASS = BookPresentationContext.class.getName();
	static final String ROOT_FLAG_KEY = BOOK_PRESENTATION_CONTEXT_CLASS + ".root-flag";
	static final String MENU_ITEM_KEY = BOOK_PRESENTATION_CONTEXT_CLASS + ".menu-item";
	static final String MENU_CLASS_KEY = BOOK_PRESENTATION_CONTEXT_CLASS + ".menu-class";
	static final String MENU_ITEM_CLASS_KEY = BOOK_PRESENTATION_CONTEXT_CLASS + ".menu-item-class";
	static final String MENU_ITEM_ACTIVE_CLASS_KEY = BOOK_PRESENTATION_CONTEXT_CLASS + ".menu-item-active-class";
	static final String MENU_ITEM_LINK_CLASS_KEY = BOOK_PRESENTATION_CONTEXT_CLASS + ".menu-item-link-class";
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
		// The page writer must be a ByteWriter, because each static fragment is written as its
		// pre-encoded bytes together with its string form.
		ByteWriter byteWriter = (ByteWriter) out;
		byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
		final JspWriter originalOut = out;
		try
		{
			byteWriter.write(NEWLINE_BYTES, NEWLINE);
			byteWriter.write(NEWLINE_BYTES, NEWLINE);
			byteWriter.write(NEWLINE_BYTES, NEWLINE);
			byteWriter.write(NEWLINE_BYTES, NEWLINE);
			// ROOT_FLAG_KEY must be set whenever a visible child is rendered, since the flag is
			// unboxed below. MENU_ITEM_KEY must also be set, as the book is dereferenced without a
			// null check.
			Boolean isRoot = (java.lang.Boolean) request.getAttribute(ROOT_FLAG_KEY);
			BookPresentationContext bookCtx = (com.bea.netuix.servlets.controls.page.BookPresentationContext) request
					.getAttribute(MENU_ITEM_KEY);
			String menuClass = (java.lang.String) request.getAttribute(MENU_CLASS_KEY);
			String menuItemClass = (java.lang.String) request.getAttribute(MENU_ITEM_CLASS_KEY);
			String menuItemActiveClass = (java.lang.String) request.getAttribute(MENU_ITEM_ACTIVE_CLASS_KEY);
			String menuItemLinkClass = (java.lang.String) request.getAttribute(MENU_ITEM_LINK_CLASS_KEY);
			byteWriter.write(NEWLINE_BYTES, NEWLINE);
			if (!bookCtx.isHidden() && bookCtx.isVisible())
			{
				if (bookCtx instanceof BookPresentationContext)
				{
					List bookChildren = bookCtx
							.getPagePresentationContexts();
					Iterator it = bookChildren.iterator();
					while (it.hasNext())
					{
						PagePresentationContext childPageCtx = (com.bea.netuix.servlets.controls.page.PagePresentationContext) it
								.next();

						if (!childPageCtx.isHidden() && childPageCtx.isVisible())
						{
							byteWriter.write(LI_OPEN_BYTES, LI_OPEN);
							// Only the root level marks its active child. For example, with a root
							// book holding active page A and book B, A gets menuItemActiveClass
							// and B gets menuItemClass, and every page in B's nested list gets
							// menuItemClass because the include runs with the flag false.
							out.print(String
									.valueOf(isRoot.booleanValue() && childPageCtx.isActive() ? menuItemActiveClass
											: menuItemClass));
							byteWriter.write(LI_OPEN_END_BYTES, LI_OPEN_END);
							byteWriter.write(A_OPEN_BYTES, A_OPEN);
							out.print(String.valueOf(menuItemLinkClass));
							byteWriter.write(A_HREF_BYTES, A_HREF);
							// The link target is built from the child's definition label, not from
							// its title, which is only used as the link text.
							out.print(String.valueOf(ActionUrl.createPageURL(request, response,
									childPageCtx.getDefinitionLabel())));
							byteWriter.write(LI_OPEN_END_BYTES, LI_OPEN_END);
							out.print(String.valueOf(childPageCtx.getTitle()));
							byteWriter.write(A_CLOSE_BYTES, A_CLOSE);
							// A child book becomes a nested ul with menuClass inside its own li,
							// so the closing ul below must run under the same condition.
							if ((Object) childPageCtx instanceof BookPresentationContext)
							{
								byteWriter.write(UL_OPEN_BYTES, UL_OPEN);
								out.print(String.valueOf(menuClass));
								byteWriter.write(LI_OPEN_END_BYTES, LI_OPEN_END);

								// Render the nested book by including this page recursively
								request.setAttribute(ROOT_FLAG_KEY, Boolean.FALSE);
								// The outer loop keeps using the values it already read into
								// locals, so replacing and then removing these attributes has no
								// effect on the remaining siblings.
								request.setAttribute(MENU_ITEM_KEY, childPageCtx);
								String pagePath = "submenu.jsp";
								String[][] queryParams = new String[0][];
								String encoding = request.getCharacterEncoding();
								if (encoding == null)
								{
									encoding = "ISO-8859-1";
								}
								// With no query parameters the relative path is included as it
								// stands. The encoding, which falls back to ISO-8859-1 when the
								// request has none, matters only when parameters are turned into a
								// URI.
								if (queryParams.length == 0)
								{
									pageContext.include(pagePath);
								}
								else
								{
									pageContext.include(HttpParsing.makeURI(pagePath, queryParams, encoding));
								}
								request.removeAttribute(ROOT_FLAG_KEY);
								request.removeAttribute(MENU_ITEM_KEY);
							}

							if ((Object) childPageCtx instanceof BookPresentationContext)
							{
								byteWriter.write(UL_CLOSE_BYTES, UL_CLOSE);
							}
							byteWriter.write(LI_CLOSE_BYTES, LI_CLOSE);
						}
					}
				}
			}
			byteWriter.write(NEWLINE_BYTES, NEWLINE);
		}
		catch (java.lang.Throwable error)
		{
			// SkipPageException ends the page quietly. Any other error first pops pushed body
			// writers back to the original writer, then releases the active tag chain, and is then
			// passed to handlePageException.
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
