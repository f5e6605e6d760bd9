/*
 * Renders the portal header as a UTF-8 HTML table and writes it straight into the response. Fixed
 * HTML fragments are encoded once when the class loads and written next to their string forms.
 * Between the fragments, _jspService looks at the app context and the desktop's book presentation
 * context. When the book can edit and its menu holds an edit toggle button, the page writes one of
 * two rows: a link back to view mode if the book is already in edit mode, or otherwise a row with
 * a customize link for signed-in users. URL tags are built, run and released inline, and
 * _activeTag records the running tag so the catch block can release it.
 */
package jsp_servlet._framework._markup._shell._support;

import com.bea.netuix.servlets.controls.application.DesktopPresentationContext;
import com.bea.netuix.servlets.controls.page.BookPresentationContext;
import com.bea.netuix.servlets.controls.page.MenuPresentationContext;
import com.bea.netuix.servlets.controls.window.ToggleButtonPresentationContext;
import com.bea.netuix.servlets.controls.window.WindowCapabilities;
import com.bea.netuix.servlets.jsp.taglib.JspContentURLTag;
import com.bea.netuix.servlets.jsp.taglib.WindowURLTag;
import com.bea.netuix.servlets.manager.AppContext;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.Principal;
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

public final class __header extends JspBase implements StaleIndicator
{
    /**
     * Walks from the given tag up through its parents, running pre-destroy on each one and calling
     * release on classic Tag instances. An exception from release is ignored so every ancestor is
     * still processed; a null tag does nothing.
     */
    private static void _releaseTags(PageContext pageContext, JspTag tag)
    {
        while (tag != null)
        {
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            if (tag instanceof Tag)
            {
                Tag tmp = (Tag) tag;
                // The parent is read before release, because release may clear the tag's state.
                tag = ((Tag) tag).getParent();
                try
                {
                    tmp.release();
                } 
                catch (Exception e)
                {

                }
            } else
            {
                tag = ((SimpleTag) tag).getParent();
            }
        }
    }

    /**
     * Passes the servlet context to the static check, which works only if that context implements
     * StaleChecker; otherwise the cast throws.
     */
    public boolean _isStale()
    {
        boolean _stale =_staticIsStale((StaleChecker)
            getServletConfig().getServletContext());
        return _stale;
    }

    public static boolean _staticIsStale(StaleChecker staleChecker)
    {
        // True when the container reports that this page's source resource changed after the
        // recorded build time, so the page should be rebuilt.
        if (staleChecker.isResourceStale("/framework/markup/shell/support/header.jsp",1354205237000L,"10.3.6.0","PST8PDT"))
            return true;
        return false;
    }


	/**
	 * Cleared by getBytes when UTF-8 encoding fails, and handed to the byte writer so it knows
	 * whether the byte arrays can be used.
	 */
	private static boolean encodedBytesOk = true;
	private static final String originalEncoding = "UTF-8".intern();


	/**
	 * Encodes one literal block at class load; returns null on failure instead of throwing, so
	 * class initialisation still completes.
	 */
	private static byte[] getBytes(String block) {
		try {
			return block.getBytes(originalEncoding);
		} catch (UnsupportedEncodingException u) {
			encodedBytesOk = false;
			return null;
		}
	}

	/**
	 * Each blockN string and its blockNBytes twin hold the same literal text, and every write
	 * passes both together.
	 */
	private static final String block0 =
		"\n";

	private static final byte[] block0Bytes =
		getBytes("\n");

	private static final String block1 =
		"\n\n<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n";

	private static final byte[] block1Bytes =
		getBytes("\n\n<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n");

	/**
	 * Opens an anchor whose href is filled in by the window URL tag's output and finished by
	 * block3.
	 */
	private static final String block2 =
		"\n                    <tr>\n                        <td align=\"right\" colspan=\"2\" nowrap>\n                            <a href='";

	private static final byte[] block2Bytes =
		getBytes("\n                    <tr>\n                        <td align=\"right\" colspan=\"2\" nowrap>\n                            <a href='");

	private static final String block3 =
		"&_nfls=false'><span class=\"header-links\">Return to Portal</span></a>&nbsp;\n                        </td>\n                    </tr>\n";

	private static final byte[] block3Bytes =
		getBytes("&_nfls=false'><span class=\"header-links\">Return to Portal</span></a>&nbsp;\n                        </td>\n                    </tr>\n");

	private static final String block4 =
		"\n                    <tr>\n                        <td align=\"left\" nowrap>\n                        &nbsp;\n                        </td>\n                        <td align=\"right\" nowrap>\n";

	private static final byte[] block4Bytes =
		getBytes("\n                    <tr>\n                        <td align=\"left\" nowrap>\n                        &nbsp;\n                        </td>\n                        <td align=\"right\" nowrap>\n");

	private static final String block5 =
		"\n                        &nbsp;\n";

	private static final byte[] block5Bytes =
		getBytes("\n                        &nbsp;\n");

	/**
	 * Starts the customize anchor; the content URL tag writes the href and block7 closes it.
	 */
	private static final String block6 =
		"\n                        &nbsp;<a href='";

	private static final byte[] block6Bytes =
		getBytes("\n                        &nbsp;<a href='");

	private static final String block7 =
		"&customizePortal=VisitorToolsMainPage'><span class=\"header-links\">Customize My Portal</span></a>&nbsp;\n";

	private static final byte[] block7Bytes =
		getBytes("&customizePortal=VisitorToolsMainPage'><span class=\"header-links\">Customize My Portal</span></a>&nbsp;\n");

	private static final String block8 =
		"\n                    </td>\n                </tr>\n";

	private static final byte[] block8Bytes =
		getBytes("\n                    </td>\n                </tr>\n");

	private static final String block9 =
		"\n\n</table>\n";

	private static final byte[] block9Bytes =
		getBytes("\n\n</table>\n");

	private static JspFunctionMapper functionMapper =
		JspFunctionMapper.getInstance();


    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        ServletConfig config = getServletConfig();
        config.getServletContext();
        JspTag _activeTag = null;
        Object page = this;
        // Creates the page context with a session, an 8192-byte buffer and auto-flush enabled.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
        response.setHeader("Content-Type","text/html; charset=UTF-8");
        JspWriter out = pageContext.getOut();
        // The cast holds only while the container's page writer is a ByteWriter.
        ByteWriter byteWriter = (ByteWriter) out;
	    byteWriter.setInitCharacterEncoding(originalEncoding,encodedBytesOk);
        JspWriter originalOut = out;
	    request.getSession(true);

        try {

			// --- literal output ---
			byteWriter.write(block0Bytes, block0);
			// --- literal output ---
			byteWriter.write(block1Bytes, block1);

			
					AppContext ac = AppContext.getAppContext(request);
					// Only non-dot-portal desktops get the edit links; otherwise only the opening
					// and closing of the empty table are written.
					if (!ac.isDotPortal()) {
						DesktopPresentationContext desktopPresentationContext = DesktopPresentationContext
								.getDesktopPresentationContext(request);
						BookPresentationContext bookPresentationContext = desktopPresentationContext.getBookPresentationContext();
						// A null book, or a book that cannot edit, skips every row and leaves just
						// the table shell.
						if (bookPresentationContext != null && bookPresentationContext.isCapable(WindowCapabilities.EDIT)) {
							boolean foundEdit = false;
							
							// Find Windows Control Menu
							MenuPresentationContext menu = null;
								// Get Windows Control Menu
								List children = bookPresentationContext.getChildren();
								// Takes the first MenuPresentationContext among the book's
								// children; later menus are ignored.
								Iterator iterator = children.iterator();
								while (iterator.hasNext()) {
									Object o = iterator.next();
									if (o instanceof MenuPresentationContext) {
										menu = (MenuPresentationContext) o;
										break;
									}
								}
								if (menu != null) {
									List mList = menu.getChildren();
									Iterator iterator1 = mList.iterator();
									// Looks for a toggle button whose name matches the EDIT
									// capability's name; stops at the first match.
									while (iterator1.hasNext()) {
										Object o = iterator1.next();
										if (o instanceof ToggleButtonPresentationContext) {
											ToggleButtonPresentationContext ctx = (ToggleButtonPresentationContext) o;
											if (WindowCapabilities.EDIT.getName().equals(ctx.getName())) {
												foundEdit = true;
												break;
											}
										}
									}
								}
							// Without that edit toggle no row is written, even if the book itself
							// can edit.
							if (foundEdit) {
								String mainBookName = bookPresentationContext.getDefinitionLabel();
								// In edit mode the row offers a link back to the same book in VIEW
								// mode; in any other mode it shows the customize row.
								if (WindowCapabilities.EDIT.equals(bookPresentationContext.getWindowMode())) {
									// --- literal output ---
									byteWriter.write(block2Bytes, block2);
									
												WindowURLTag windowUrlTeg = null;

												int windowUrlTagResult = 0;
												// A fresh tag is made for each request, and its
												// dependencies are injected before use.
												if (windowUrlTeg == null) {
													windowUrlTeg = new WindowURLTag();
													DependencyInjectionHelper.inject(pageContext, windowUrlTeg);
												}
												windowUrlTeg.setPageContext(pageContext);
												windowUrlTeg.setParent(null);
												windowUrlTeg.setWindowLabel(mainBookName);
												windowUrlTeg.setWindowMode(WindowCapabilities.VIEW.getName());
												// Set before doStartTag so that, if the tag throws,
												// the catch block releases it.
												_activeTag = windowUrlTeg;
												windowUrlTagResult = windowUrlTeg.doStartTag();

												// On SKIP_PAGE the tag chain is released and the
												// method returns at once, so block3 and the closing
												// table are never written.
												if (windowUrlTeg.doEndTag() == Tag.SKIP_PAGE) {
													_activeTag = null;
													_releaseTags(pageContext, windowUrlTeg);
													return;
												}
												// Moves the marker back to the parent, which is null
												// here, before the tag is torn down.
												_activeTag = windowUrlTeg.getParent();
												DependencyInjectionHelper.preDestroy(pageContext, windowUrlTeg);
												windowUrlTeg.release();
											// --- literal output ---
									byteWriter.write(block3Bytes, block3);
									
								} else {
									// --- literal output ---
									byteWriter.write(block4Bytes, block4);
									
											Principal principal = request.getUserPrincipal();
											// An anonymous request has no principal, which leaves
											// username null.
											String username = (principal == null) ? null : principal.getName();
									
									// Anonymous users get only a blank cell; signed-in users get a
									// link to the main book in EDIT mode.
									if (username == null) {
										
											// --- literal output ---
										byteWriter.write(block5Bytes, block5);
										
									}else{
										
											// --- literal output ---
										byteWriter.write(block6Bytes, block6);
										
												JspContentURLTag jspContentURLTag = null;

												int jspContentURLTagResult = 0;
												if (jspContentURLTag == null) {
													jspContentURLTag = new JspContentURLTag();
													DependencyInjectionHelper.inject(pageContext, jspContentURLTag);
												}
												jspContentURLTag.setPageContext(pageContext);
												jspContentURLTag.setParent(null);
												jspContentURLTag.setWindowLabel(mainBookName);
												jspContentURLTag.setWindowMode(WindowCapabilities.EDIT.getName());
												_activeTag = jspContentURLTag;
												jspContentURLTagResult = jspContentURLTag.doStartTag();

												if (jspContentURLTag.doEndTag() == Tag.SKIP_PAGE) {
													_activeTag = null;
													_releaseTags(pageContext, jspContentURLTag);
													return;
												}
												_activeTag = jspContentURLTag.getParent();
												DependencyInjectionHelper.preDestroy(pageContext, jspContentURLTag);
												jspContentURLTag.release();
											// --- literal output ---
											byteWriter.write(block7Bytes, block7);
												
									}
									// --- literal output ---
									byteWriter.write(block8Bytes, block8);
									
								}
							}
						}
					}
				
			// --- literal output ---
			byteWriter.write(block9Bytes, block9);
		}catch (Throwable throwable) {
             // A SkipPageException is swallowed. Any other error first pops pushed body writers
             // until the original writer is back, then releases the active tag chain, then goes to
             // the page's exception handling.
             if( !(throwable instanceof SkipPageException)) {
	             while (out != null && out != originalOut) {
	                 out = pageContext.popBody();
	             }
	             _releaseTags(pageContext, _activeTag);
	             pageContext.handlePageException( throwable );
	         }
		}
    }
}
