/*
 * Renders the menu bar of a portal book as HTML: a wrapper div and a one-row table, with a left
 * cell holding a `<ul>` of menu items and, when the menu has children, a right-aligned cell for
 * buttons. CSS class names default to the regular book set and are swapped for the desktop-book
 * set when the book reports itself as a desktop book. The table opening is written inside the body
 * of a BeginRender tag and the closing inside an EndRender tag. In VIEW mode it publishes the book
 * and the chosen class names as request attributes, includes submenu.jsp, then removes them.
 * `_activeTag` always points at the innermost live tag so the catch block can release the whole
 * chain on failure.
 */
package jsp_servlet._framework._skeletons._wliconsole;

import com.bea.netuix.servlets.controls.page.BookPresentationContext;
import com.bea.netuix.servlets.controls.page.MenuPresentationContext;
import com.bea.netuix.servlets.controls.window.WindowCapabilities;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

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
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.http.HttpParsing;

public final class __multilevelmenu extends JspBase implements StaleIndicator {
	/**
	 * Walks from the given tag up through its parents, running preDestroy on each and release on
	 * classic tags. A null argument does nothing. Exceptions from release are swallowed, so one
	 * failing tag does not stop cleanup of its ancestors.
	 */
	private static void _releaseTags(PageContext pageContext, JspTag t) {
		while (t != null) {
			DependencyInjectionHelper.preDestroy(pageContext, t);
			if (t instanceof Tag) {
				Tag tmp = (Tag) t;
				// The parent is read before release, so the walk can continue even if release
				// clears the tag's state.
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

	/**
	 * Treats the servlet context as the container's StaleChecker and delegates to the static
	 * check, so both entry points give the same answer.
	 */
	public boolean _isStale() {
		boolean stale = _staticIsStale(
				(StaleChecker) getServletConfig().getServletContext());
		return stale;
	}

	/**
	 * Asks the checker whether the JSP resource at this path no longer matches the recorded
	 * values. The method returns the checker's answer unchanged.
	 */
	public static boolean _staticIsStale(StaleChecker checker) {
		if (checker.isResourceStale(
				"/framework/skeletons/wliconsole/multilevelmenu.jsp",
				1354205237000L, "10.3.6.0", "PST8PDT")) {
			return true;
		}
		return false;
	}

	/**
	 * Starts true and is set to false by _getBytes if UTF-8 is unsupported. It is declared before
	 * every block byte array; static initializers run in text order, so a later declaration would
	 * reset a false back to true.
	 */
	private static boolean encodedBytesOk = true;

	private static final String originalEncoding = "UTF-8".intern();

	private static final String block0 = "\n";

	/**
	 * Encodes a template block in UTF-8. On failure it returns null and clears encodedBytesOk, so
	 * the writer knows not to trust the byte arrays.
	 */
	private static byte[] _getBytes(String block) {
		try {
			return block.getBytes(originalEncoding);
		} catch (UnsupportedEncodingException e) {
			encodedBytesOk = false;
			return null;
		}
	}

	/**
	 * Each block string is paired with its pre-encoded bytes, letting ByteWriter write the bytes
	 * directly and keep the string as a fallback.
	 */
	private static final byte[] block0Bytes = _getBytes(block0);

	private static final String block1 = "\n\n";

	private static final byte[] block1Bytes = _getBytes(block1);

	private static final String block2 = "\n    ";

	private static final byte[] block2Bytes = _getBytes(block2);

	/**
	 * Opens the wrapper div, the table and the left cell, leaving the class attribute value open
	 * for menuContainerClass.
	 */
	private static final String block3 = "\n    <div class=\"bea-portal-ie-table-buffer-div\">\n        <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\n            <tr>\n                <td class=\"";

	private static final byte[] block3Bytes = _getBytes(block3);

	/**
	 * Closes the cell's start tag and begins `<ul` without its closing `>`, so the attribute tags
	 * that follow print their output inside the `<ul ...>` start tag.
	 */
	private static final String block4 = "\" align=\"left\" nowrap=\"nowrap\">\n                    <ul\n                        ";

	private static final byte[] block4Bytes = _getBytes(block4);

	private static final String block5 = "\n                        ";

	private static final byte[] block5Bytes = _getBytes(block5);

	/**
	 * Closes the `<ul>` start tag once the id, class and style attributes have been written.
	 */
	private static final String block6 = "\n                    >";

	private static final byte[] block6Bytes = _getBytes(block6);

	/**
	 * Closes the list and opens the hook div, whose class value is filled with menuHookClass.
	 */
	private static final String block7 = "</ul>\n                    <div class=\"";

	private static final byte[] block7Bytes = _getBytes(block7);

	private static final String block8 = "\"></div>\n                </td>\n";

	private static final byte[] block8Bytes = _getBytes(block8);

	/**
	 * Opens the right-aligned button cell. It is written only when the menu has children.
	 */
	private static final String block9 = "\n                <td class=\"";

	private static final byte[] block9Bytes = _getBytes(block9);

	private static final String block10 = "\" align=\"right\" nowrap=\"nowrap\">\n";

	private static final byte[] block10Bytes = _getBytes(block10);

	/**
	 * Closes the button cell. It is written under the same children test as block9, so the cell's
	 * open and close tags always pair.
	 */
	private static final String block11 = "\n                </td>\n";

	private static final byte[] block11Bytes = _getBytes(block11);

	/**
	 * Closes the row, the table and the wrapper div opened in block3.
	 */
	private static final String block12 = "\n            </tr>\n        </table>\n    </div>\n    ";

	private static final byte[] block12Bytes = _getBytes(block12);

	// class names for the 'book' context
	static final String BOOK_CLASS = "bea-portal-book";

	static final String MENU_CLASS = "bea-portal-book-menu";

	static final String MENU_CONTAINER_CLASS = "bea-portal-book-menu-container";

	static final String MENU_ITEM_CLASS = "bea-portal-book-menu-item";

	static final String MENU_ITEM_ACTIVE_CLASS = "bea-portal-book-menu-item-active";

	static final String MENU_ITEM_LINK_CLASS = "bea-portal-book-menu-item-link";

	static final String MENU_HOOK_CLASS = "bea-portal-book-menu-hook";

	static final String MENU_BUTTONS_CLASS = "bea-portal-book-menu-item-buttons";

	// class names for the 'desktop book' context
	static final String DESKTOP_BOOK_CLASS = "bea-portal-book-primary";

	/**
	 * Desktop names are the regular names with the prefix swapped. For example, DESKTOP_MENU_CLASS
	 * is "bea-portal-book-primary" + "-menu" = "bea-portal-book-primary-menu".
	 */
	static final String DESKTOP_MENU_CLASS = DESKTOP_BOOK_CLASS + "-menu";

	static final String DESKTOP_MENU_CONTAINER_CLASS = DESKTOP_BOOK_CLASS
			+ "-menu-container";

	static final String DESKTOP_MENU_ITEM_CLASS = DESKTOP_BOOK_CLASS
			+ "-menu-item";

	static final String DESKTOP_MENU_ITEM_ACTIVE_CLASS = DESKTOP_BOOK_CLASS
			+ "-menu-item-active";

	static final String DESKTOP_MENU_ITEM_LINK_CLASS = DESKTOP_BOOK_CLASS
			+ "-menu-item-link";

	static final String DESKTOP_MENU_HOOK_CLASS = DESKTOP_BOOK_CLASS
			+ "-menu-hook";

	static final String DESKTOP_MENU_BUTTONS_CLASS = DESKTOP_BOOK_CLASS
			+ "-menu-item-buttons";

	// look up key constants -- used by top-level and child menu item JSPs
	static final String BOOK_PRESENTATION_CONTEXT_CLASS = BookPresentationContext.class
			.getName();

	/**
	 * Each key is the BookPresentationContext class name plus a suffix, e.g.
	 * "com.bea.netuix.servlets.controls.page.BookPresentationContext.root-flag", which keeps these
	 * request attributes apart from unrelated ones.
	 */
	static final String ROOT_FLAG_KEY = BOOK_PRESENTATION_CONTEXT_CLASS
			+ ".root-flag";

	static final String MENU_ITEM_KEY = BOOK_PRESENTATION_CONTEXT_CLASS
			+ ".menu-item";

	static final String MENU_CLASS_KEY = BOOK_PRESENTATION_CONTEXT_CLASS
			+ ".menu-class";

	static final String MENU_ITEM_CLASS_KEY = BOOK_PRESENTATION_CONTEXT_CLASS
			+ ".menu-item-class";

	static final String MENU_ITEM_ACTIVE_CLASS_KEY = BOOK_PRESENTATION_CONTEXT_CLASS
			+ ".menu-item-active-class";

	static final String MENU_ITEM_LINK_CLASS_KEY = BOOK_PRESENTATION_CONTEXT_CLASS
			+ ".menu-item-link-class";

	private static JspFunctionMapper functionMapper;

	static {
		// Looked up once when the class loads and shared by all requests.
		functionMapper = JspFunctionMapper.getInstance();
	}

	/**
	 * Writes the page for one request. Template text goes through the byte writer, and the custom
	 * tags are driven by hand through the usual start, body, end and release sequence.
	 */
	public void _jspService(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		ServletConfig config = getServletConfig();
		config.getServletContext();
		JspTag _activeTag = null;
		Object page = this;
		JspWriter _originalOut;
		JspWriter out;
		// Arguments: no error page URL, no session, an 8192-character buffer and autoflush on.
		PageContext pageContext = JspFactory.getDefaultFactory()
				.getPageContext(this, request, response, null, false, 8192,
						true);
		// The content type is set before any output, so the charset applies to the whole response.
		response.setHeader("Content-Type", "text/html; charset=UTF-8");
		out = pageContext.getOut();
		// The writer must be the container's ByteWriter, or this cast throws before the try block
		// is entered.
		ByteWriter _bw = (ByteWriter) out;
		_bw.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
		// Kept so the catch block can pop any body writers pushed by tags back to this original
		// writer.
		_originalOut = out;
		try {

			_bw.write(block0Bytes, block0);

			_bw.write(block0Bytes, block0);

			_bw.write(block0Bytes, block0);

			_bw.write(block1Bytes, block1);

			// Both contexts must already be on the request, because they are dereferenced below
			// without null checks.
			BookPresentationContext book = BookPresentationContext
					.getBookPresentationContext(request);
			MenuPresentationContext menu = MenuPresentationContext
					.getMenuPresentationContext(request);

			// Regular book class names are used by default. A desktop book replaces all seven
			// together, so one render never mixes the two sets.
			String menuContainerClass = MENU_CONTAINER_CLASS;
			String menuClass = MENU_CLASS;
			String menuItemClass = MENU_ITEM_CLASS;
			String menuItemActiveClass = MENU_ITEM_ACTIVE_CLASS;
			String menuItemLinkClass = MENU_ITEM_LINK_CLASS;
			String menuHookClass = MENU_HOOK_CLASS;
			String menuButtonsClass = MENU_BUTTONS_CLASS;
			if (book.isDesktopBook()) {
				menuClass = DESKTOP_MENU_CLASS;
				menuContainerClass = DESKTOP_MENU_CONTAINER_CLASS;
				menuItemClass = DESKTOP_MENU_ITEM_CLASS;
				menuItemActiveClass = DESKTOP_MENU_ITEM_ACTIVE_CLASS;
				menuItemLinkClass = DESKTOP_MENU_ITEM_LINK_CLASS;
				menuHookClass = DESKTOP_MENU_HOOK_CLASS;
				menuButtonsClass = DESKTOP_MENU_BUTTONS_CLASS;
			}
			// Read once and reused for both the opening and the closing button-cell test, so both
			// decisions see the same list.
			List menuChildren = menu.getChildren();

			_bw.write(block1Bytes, block1);

			com.bea.netuix.servlets.jsp.taglib.BeginRender _jspx_th_netuix_beginRender_0 = null;
			int _eval_netuix_beginRender_0 = 0;
			if (_jspx_th_netuix_beginRender_0 == null) {
				_jspx_th_netuix_beginRender_0 = new com.bea.netuix.servlets.jsp.taglib.BeginRender();
				DependencyInjectionHelper.inject(pageContext,
						_jspx_th_netuix_beginRender_0);
			}
			_jspx_th_netuix_beginRender_0.setPageContext(pageContext);
			_jspx_th_netuix_beginRender_0.setParent(null);

			// From here on, `_activeTag` names the innermost tag whose release is still pending.
			// The catch block starts its cleanup there.
			_activeTag = _jspx_th_netuix_beginRender_0;

			_eval_netuix_beginRender_0 = _jspx_th_netuix_beginRender_0
					.doStartTag();

			// Any result other than SKIP_BODY renders the body. EVAL_BODY_BUFFERED is rejected
			// because BeginRender is not a BodyTag and no body buffer was set up for it.
			if (_eval_netuix_beginRender_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
				if (_eval_netuix_beginRender_0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
					throw new JspTagException(
							"Since tag class com.bea.netuix.servlets.jsp.taglib.BeginRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
				}
				// The body repeats as long as BeginRender's doAfterBody returns EVAL_BODY_AGAIN.
				do {

					_bw.write(block2Bytes, block2);

					_bw.write(block3Bytes, block3);

					// String.valueOf prints "null" rather than failing if the class name were
					// null.
					out.print(String.valueOf(menuContainerClass));

					_bw.write(block4Bytes, block4);

					com.bea.netuix.servlets.jsp.taglib.WriteAttribute _jspx_th_netuix_writeAttribute_0 = null;
					int _eval_netuix_writeAttribute_0 = 0;
					if (_jspx_th_netuix_writeAttribute_0 == null) {
						_jspx_th_netuix_writeAttribute_0 = new com.bea.netuix.servlets.jsp.taglib.WriteAttribute();
						DependencyInjectionHelper.inject(pageContext,
								_jspx_th_netuix_writeAttribute_0);
					}
					_jspx_th_netuix_writeAttribute_0.setPageContext(pageContext);
					_jspx_th_netuix_writeAttribute_0
							.setParent(_jspx_th_netuix_beginRender_0);

					// Converts the literal "id" to a String for the tag's name attribute, so this
					// tag emits the id attribute of the `<ul>`.
					_jspx_th_netuix_writeAttribute_0
							.setName((java.lang.String) JspRuntimeUtils
									.convertType("id", java.lang.String.class,
											"name"));

					_jspx_th_netuix_writeAttribute_0.setValue(menu
							.getPresentationId());

					_activeTag = _jspx_th_netuix_writeAttribute_0;

					_eval_netuix_writeAttribute_0 = _jspx_th_netuix_writeAttribute_0
							.doStartTag();

					if (_eval_netuix_writeAttribute_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
						if (_eval_netuix_writeAttribute_0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
							throw new JspTagException(
									"Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
						}
					}

					// SKIP_PAGE ends the page at once. This tag and its parent BeginRender are
					// released, and the method returns without writing anything further.
					if (_jspx_th_netuix_writeAttribute_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						_activeTag = null;
						_releaseTags(pageContext, _jspx_th_netuix_writeAttribute_0);
						return;
					}

					// After a normal end, the active tag falls back to BeginRender, so a later
					// exception releases the parent and not this tag, which is already released.
					_activeTag = _jspx_th_netuix_writeAttribute_0.getParent();

					DependencyInjectionHelper.preDestroy(pageContext,
							_jspx_th_netuix_writeAttribute_0);
					_jspx_th_netuix_writeAttribute_0.release();

					_bw.write(block5Bytes, block5);

					com.bea.netuix.servlets.jsp.taglib.WriteAttribute _jspx_th_netuix_writeAttribute_1 = null;
					int _eval_netuix_writeAttribute_1 = 0;
					if (_jspx_th_netuix_writeAttribute_1 == null) {
						_jspx_th_netuix_writeAttribute_1 = new com.bea.netuix.servlets.jsp.taglib.WriteAttribute();
						DependencyInjectionHelper.inject(pageContext,
								_jspx_th_netuix_writeAttribute_1);
					}
					_jspx_th_netuix_writeAttribute_1.setPageContext(pageContext);
					_jspx_th_netuix_writeAttribute_1
							.setParent(_jspx_th_netuix_beginRender_0);

					_jspx_th_netuix_writeAttribute_1
							.setName((java.lang.String) JspRuntimeUtils
									.convertType("class",
											java.lang.String.class, "name"));

					_jspx_th_netuix_writeAttribute_1.setValue(menu
							.getPresentationClass());
					// menuClass, chosen above for a desktop or regular book, is handed to the tag
					// as its default value for the class attribute.
					_jspx_th_netuix_writeAttribute_1.setDefaultValue(menuClass);

					_activeTag = _jspx_th_netuix_writeAttribute_1;

					_eval_netuix_writeAttribute_1 = _jspx_th_netuix_writeAttribute_1
							.doStartTag();

					if (_eval_netuix_writeAttribute_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
						if (_eval_netuix_writeAttribute_1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
							throw new JspTagException(
									"Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
						}
					}

					if (_jspx_th_netuix_writeAttribute_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						_activeTag = null;
						_releaseTags(pageContext, _jspx_th_netuix_writeAttribute_1);
						return;
					}

					_activeTag = _jspx_th_netuix_writeAttribute_1.getParent();

					DependencyInjectionHelper.preDestroy(pageContext,
							_jspx_th_netuix_writeAttribute_1);
					_jspx_th_netuix_writeAttribute_1.release();

					_bw.write(block5Bytes, block5);

					com.bea.netuix.servlets.jsp.taglib.WriteAttribute _jspx_th_netuix_writeAttribute_2 = null;
					int _eval_netuix_writeAttribute_2 = 0;
					if (_jspx_th_netuix_writeAttribute_2 == null) {
						_jspx_th_netuix_writeAttribute_2 = new com.bea.netuix.servlets.jsp.taglib.WriteAttribute();
						DependencyInjectionHelper.inject(pageContext,
								_jspx_th_netuix_writeAttribute_2);
					}
					_jspx_th_netuix_writeAttribute_2.setPageContext(pageContext);
					_jspx_th_netuix_writeAttribute_2
							.setParent(_jspx_th_netuix_beginRender_0);

					_jspx_th_netuix_writeAttribute_2
							.setName((java.lang.String) JspRuntimeUtils
									.convertType("style",
											java.lang.String.class, "name"));

					_jspx_th_netuix_writeAttribute_2.setValue(menu
							.getPresentationStyle());

					_activeTag = _jspx_th_netuix_writeAttribute_2;

					_eval_netuix_writeAttribute_2 = _jspx_th_netuix_writeAttribute_2
							.doStartTag();

					if (_eval_netuix_writeAttribute_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
						if (_eval_netuix_writeAttribute_2 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
							throw new JspTagException(
									"Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
						}
					}

					if (_jspx_th_netuix_writeAttribute_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						_activeTag = null;
						_releaseTags(pageContext, _jspx_th_netuix_writeAttribute_2);
						return;
					}

					_activeTag = _jspx_th_netuix_writeAttribute_2.getParent();

					DependencyInjectionHelper.preDestroy(pageContext,
							_jspx_th_netuix_writeAttribute_2);
					_jspx_th_netuix_writeAttribute_2.release();

					_bw.write(block6Bytes, block6);

					// Menu items are included only in VIEW mode. In other modes the `<ul>` stays
					// empty. getWindowMode must not return null here.
					if (book.getWindowMode().equals(WindowCapabilities.VIEW)) {
						// execute the submenu item
						request.setAttribute(ROOT_FLAG_KEY, Boolean.TRUE);
						// The book and the chosen class names are set before the include, so the
						// included submenu page can read them from the request.
						request.setAttribute(MENU_ITEM_KEY, book);
						request.setAttribute(MENU_CLASS_KEY, menuClass);
						request
								.setAttribute(MENU_ITEM_CLASS_KEY,
										menuItemClass);
						request.setAttribute(MENU_ITEM_ACTIVE_CLASS_KEY,
								menuItemActiveClass);
						request.setAttribute(MENU_ITEM_LINK_CLASS_KEY,
								menuItemLinkClass);

						String page2 = "submenu.jsp";
						// The parameter array is empty, so the first branch below includes
						// submenu.jsp by its plain relative path.
						String[][] parameters = new String[0][];
						String characterEncoding = request
								.getCharacterEncoding();
						// Falls back to ISO-8859-1 when the request declares no character
						// encoding. The value matters only when a URI with parameters is built.
						if (characterEncoding == null)
							characterEncoding = "ISO-8859-1";
						if (parameters.length == 0) {
							pageContext.include(page2);
						} else {
							pageContext.include(HttpParsing.makeURI(page2,
									parameters, characterEncoding));
						}

						// clean up attributes
						request.removeAttribute(ROOT_FLAG_KEY);
						// Removal runs after the include returns, so pages rendered later in the
						// same request do not see this book's root flag or classes.
						request.removeAttribute(MENU_ITEM_KEY);
						request.removeAttribute(MENU_CLASS_KEY);
						request.removeAttribute(MENU_ITEM_CLASS_KEY);
						request.removeAttribute(MENU_ITEM_ACTIVE_CLASS_KEY);
						request.removeAttribute(MENU_ITEM_LINK_CLASS_KEY);
					}

					_bw.write(block7Bytes, block7);

					out.print(String.valueOf(menuHookClass));

					_bw.write(block8Bytes, block8);

					// A null or empty child list skips the button cell entirely, leaving only the
					// left cell in the row.
					if (menuChildren != null && menuChildren.size() > 0) {

						_bw.write(block9Bytes, block9);

						out.print(String.valueOf(menuButtonsClass));

						_bw.write(block10Bytes, block10);

					}

					_bw.write(block0Bytes, block0);

					int evalDoAfterBody = _jspx_th_netuix_beginRender_0
							.doAfterBody();

					// Any value other than EVAL_BODY_AGAIN ends the body loop, and control moves
					// on to BeginRender's doEndTag.
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (_jspx_th_netuix_beginRender_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				_activeTag = null;
				_releaseTags(pageContext, _jspx_th_netuix_beginRender_0);
				return;
			}

			// BeginRender's parent is null, so no tag is active until EndRender starts.
			_activeTag = _jspx_th_netuix_beginRender_0.getParent();

			DependencyInjectionHelper.preDestroy(pageContext,
					_jspx_th_netuix_beginRender_0);
			_jspx_th_netuix_beginRender_0.release();

			_bw.write(block0Bytes, block0);

			com.bea.netuix.servlets.jsp.taglib.EndRender _jspx_th_netuix_endRender_0 = null;
			int _eval_netuix_endRender_0 = 0;
			if (_jspx_th_netuix_endRender_0 == null) {
				_jspx_th_netuix_endRender_0 = new com.bea.netuix.servlets.jsp.taglib.EndRender();
				DependencyInjectionHelper.inject(pageContext,
						_jspx_th_netuix_endRender_0);
			}
			_jspx_th_netuix_endRender_0.setPageContext(pageContext);
			// EndRender is a top-level tag like BeginRender, so its cleanup chain stops at itself.
			_jspx_th_netuix_endRender_0.setParent(null);

			_activeTag = _jspx_th_netuix_endRender_0;

			_eval_netuix_endRender_0 = _jspx_th_netuix_endRender_0
					.doStartTag();

			if (_eval_netuix_endRender_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
				if (_eval_netuix_endRender_0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
					throw new JspTagException(
							"Since tag class com.bea.netuix.servlets.jsp.taglib.EndRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
				}
				do {

					_bw.write(block0Bytes, block0);

					// Same test as the one that opened the button cell, so block11 closes it
					// exactly when it was opened.
					if (menuChildren != null && menuChildren.size() > 0) {

						_bw.write(block11Bytes, block11);

					}

					_bw.write(block12Bytes, block12);

					_bw.write(block0Bytes, block0);

					int evalDoAfterBody = _jspx_th_netuix_endRender_0
							.doAfterBody();

					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			// SKIP_PAGE from EndRender releases it and returns, skipping the trailing newline.
			if (_jspx_th_netuix_endRender_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				_activeTag = null;
				_releaseTags(pageContext, _jspx_th_netuix_endRender_0);
				return;
			}

			_activeTag = _jspx_th_netuix_endRender_0.getParent();

			DependencyInjectionHelper.preDestroy(pageContext,
					_jspx_th_netuix_endRender_0);
			_jspx_th_netuix_endRender_0.release();

			_bw.write(block0Bytes, block0);

		} catch (Throwable _ex) {
			// A SkipPageException ends the page quietly, with no release of tags and no error
			// handling.
			if (_ex instanceof SkipPageException)
				;
			else {
				// Pops body writers pushed by tags until the writer is the original one again, so
				// error output goes to the real response stream.
				while (out != null && out != _originalOut) {
					out = pageContext.popBody();
				}
				// Releases the innermost active tag and every parent above it before the page
				// context handles the exception.
				_releaseTags(pageContext, _activeTag);
				pageContext.handlePageException(_ex);
			}
		}
	}
}
