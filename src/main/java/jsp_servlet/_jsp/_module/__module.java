/*
 * Renders a module navigation page. It writes a few newline blocks, then runs one ModulePageLayout
 * tag with the session's module list, the toggle value and a submodule value of 0. _jspService
 * reads the session attributes "moduletoggle" and "modules", hands them to the tag and then
 * releases the tag. On any error other than SkipPageException it unwinds body writers, releases
 * the active tag chain and hands the error to the page context. _isStale lets the container ask
 * whether the Module.jsp resource has changed, and the static byte arrays hold UTF-8 encoded
 * copies of the text blocks.
 */
package jsp_servlet._jsp._module;

import com.bea.alsb.console.common.module.ModuleBean;
import com.bea.alsb.console.oam.taglibs.framework.ModulePageLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.utils.StringUtils;

public final class __module extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


	/**
	 * Walks from the given tag up through its parents, calling preDestroy on each one and release
	 * on classic Tag instances. The parent is read before release, and exceptions from release are
	 * swallowed, so one failing tag does not stop the rest of the chain from being released. A
	 * null tag does nothing.
	 */
	private static void _releaseTags(javax.servlet.jsp.PageContext pageContext,javax.servlet.jsp.tagext.JspTag tag) {
		while (tag != null) {
			weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag);
			if (tag instanceof javax.servlet.jsp.tagext.Tag){
				javax.servlet.jsp.tagext.Tag currentTag=(javax.servlet.jsp.tagext.Tag) tag;
				tag = ((javax.servlet.jsp.tagext.Tag) tag).getParent();
				try {
					currentTag.release();
				} catch (Exception e) {
					// Ignore
				}
			}
			else{
				tag = ((javax.servlet.jsp.tagext.SimpleTag) tag).getParent();
			}
		}
	}
	public boolean _isStale() {
		boolean _stale = false;
		// The cast requires the servlet context to implement StaleChecker; if it does not, the
		// call throws ClassCastException.
		_stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker)this.getServletConfig().getServletContext());
		return _stale;
	}
	public static boolean _staticIsStale(
			weblogic.servlet.jsp.StaleChecker _checker) {
		// Asks the checker whether the Module.jsp resource is stale, using fixed arguments
		// recorded in this class.
		if (_checker.isResourceStale("/jsp/module/Module.jsp", 1354205243000l, "10.3.6.0", "PST8PDT")) return true;
		return false;
	}

	/**
	 * Cleared by _getBytes when UTF-8 encoding fails, and passed to setInitCharacterEncoding so
	 * the writer knows whether the byte arrays can be used.
	 */
	private static boolean _WL_ENCODED_BYTES_OK = true;
	private static final String _WL_ORIGINAL_ENCODING = "UTF-8".intern();

	/**
	 * Runs during static initialisation for each text block and returns null if the encoding is
	 * unsupported.
	 */
	private static byte[] _getBytes(String block) {
		byte[] result = null;

		try {
			result = block.getBytes(_WL_ORIGINAL_ENCODING);
		} catch (java.io.UnsupportedEncodingException u) {
			_WL_ENCODED_BYTES_OK = false;
		}

		return result;
	}

    private static final String _wl_block0 ="\n\n";
    private static final byte[] _wl_block0Bytes = _getBytes(_wl_block0);


    private static final String _wl_block1 ="\n";
    private static final byte[] _wl_block1Bytes = _getBytes(_wl_block1);





	private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

	public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		ServletConfig config = getServletConfig();
		ServletContext application = config.getServletContext();
		javax.servlet.jsp.tagext.JspTag _activeTag = null;
		java.lang.Object page = this;
		JspWriter out = null;
        // Uses /jsp/main/ErrorPage.jsp as the error page, joins a session, and uses an 8192-byte
        // buffer with auto-flush on.
        PageContext pageContext = JspFactory
            .getDefaultFactory().getPageContext(this, request, response,
                    "/jsp/main/ErrorPage.jsp", true, 8192, true);
                    response.setHeader("Content-Type",
                            "text/html; charset=UTF-8");

			out = pageContext.getOut();
			// The cast assumes the container's writer is a ByteWriter, so that pre-encoded bytes
			// can be written together with their string form.
			ByteWriter _bw = (ByteWriter)out;
			_bw.setInitCharacterEncoding(_WL_ORIGINAL_ENCODING, _WL_ENCODED_BYTES_OK);
			JspWriter _originalOut = out;

        	HttpSession session = request.getSession(true);

		try {

            _bw.write(_wl_block0Bytes, _wl_block0);
            _bw.write(_wl_block0Bytes, _wl_block0);
            _bw.write(_wl_block1Bytes, _wl_block1);

      String moduleToggle = (String)request.getSession().getAttribute("moduletoggle");

      // When the session has no toggle, the default "1" is passed to the tag.
      if (moduleToggle == null) { 
        moduleToggle = "1";
      }

      ModuleBean bean = (ModuleBean) request.getSession().getAttribute("modules");
      // Starts as an empty list, so the tag gets an empty collection when the session holds no
      // ModuleBean.
      Collection list = new ArrayList();

      if (bean != null) {
        list = bean.getModules();
      }

          
            _bw.write(_wl_block0Bytes, _wl_block0);
               
    ModulePageLayout __tag0 = null;
  	 int __result__tag0 = 0;
  // __tag0 is always null at this point, so each request creates and injects a fresh tag.
  if (__tag0 == null) {
  	__tag0 = new com.bea.alsb.console.oam.taglibs.framework.ModulePageLayout();
  	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,__tag0);
 }
__tag0.setPageContext(pageContext);
__tag0.setParent(null);
 __tag0.setModules(list); 
 // Parses the literal "0" into the submodule value; the sub-module page passes 1 instead.
 __tag0.setSubmodule(Integer.valueOf(StringUtils.valueOf("0")));
 __tag0.setModuletoggle(moduleToggle); 
_activeTag = __tag0;
__result__tag0 = __tag0.doStartTag();
					 
				// The doStartTag result is not used. If doEndTag returns SKIP_PAGE, the tag is
				// released and the trailing newline is not written.
				if (__tag0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
					{
							
						_activeTag = null;
						_releaseTags(pageContext,__tag0);
						return;
					}
				}
				// The parent is null, so after this a later failure has no tag left to release.
				_activeTag=__tag0.getParent();
 weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,__tag0);
__tag0.release();
            _bw.write(_wl_block1Bytes, _wl_block1);
        
		} catch (Throwable __ee){
				// A SkipPageException ends the page quietly. Other errors pop any body writers
				// pushed above the original out, release the still-active tags, and then go to the
				// error page.
				if (!(__ee instanceof javax.servlet.jsp.SkipPageException)){
					while (out != null && out != _originalOut)
						out = pageContext.popBody();
					_releaseTags(pageContext,_activeTag);
					pageContext.handlePageException(__ee);
				}
		}
	}
}
