/*
 * Renders the sub-module page. It works like the module page, running ModulePageLayout with
 * submodule 1, and then emits a script block built from session state. _jspService reads
 * "moduletoggle" (default "1") and the "modules" ModuleBean, from which it takes the module list,
 * the clicked module id and the clicked sub-module help id. After the tag is released, literal
 * script fragments (blocks 3 to 9) are written with values printed between them. The script can
 * declare jspId, always declares moduleToggle, and sets the submodules_div height to 547px when
 * the toggle is 0 and the clicked module is not the resource configuration summary group. Error
 * handling and the stale check follow the same pattern as the module page.
 */
package jsp_servlet._jsp._module;

import com.bea.alsb.console.common.module.ModuleBean;
import com.bea.alsb.console.oam.support.Module;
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

public final class __submodule extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


	/**
	 * Releases the tag and each of its ancestors in turn. preDestroy runs on every tag, release
	 * runs only on classic Tag instances, and exceptions from release are ignored so that the walk
	 * continues up the chain.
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
		// This needs the servlet context to implement StaleChecker; if it does not, the cast
		// fails.
		_stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker)this.getServletConfig().getServletContext());
		return _stale;
	}
	public static boolean _staticIsStale(
			weblogic.servlet.jsp.StaleChecker _checker) {
		// Checks the SubModule.jsp resource using fixed arguments recorded in this class.
		if (_checker.isResourceStale("/jsp/module/SubModule.jsp", 1354205243000l, "10.3.6.0", "PST8PDT")) return true;
		return false;
	}

	/**
	 * Set to false only if UTF-8 encoding of a block fails, which tells the writer that the byte
	 * arrays are unusable.
	 */
	private static boolean _WL_ENCODED_BYTES_OK = true;
	private static final String _WL_ORIGINAL_ENCODING = "UTF-8".intern();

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






    /**
     * Blocks 3 to 9 are pieces of one script element. Each is written in a fixed order, with
     * printed values placed in the gaps, such as inside the quotes after "var jspId = '".
     */
    private static final String _wl_block2 ="\n\n\n";
    private static final byte[] _wl_block2Bytes = _getBytes(_wl_block2);


    private static final String _wl_block3 ="\n\n<script language=\"javascript\">\n\n    ";
    private static final byte[] _wl_block3Bytes = _getBytes(_wl_block3);


    private static final String _wl_block4 ="\n        var jspId = '";
    private static final byte[] _wl_block4Bytes = _getBytes(_wl_block4);


    private static final String _wl_block5 ="';\n\n    ";
    private static final byte[] _wl_block5Bytes = _getBytes(_wl_block5);


    private static final String _wl_block6 ="';\n    ";
    private static final byte[] _wl_block6Bytes = _getBytes(_wl_block6);


    private static final String _wl_block7 ="\n    \n    var moduleToggle = '";
    private static final byte[] _wl_block7Bytes = _getBytes(_wl_block7);


    private static final String _wl_block8 ="';\n    if ( moduleToggle == 0 && ! ";
    private static final byte[] _wl_block8Bytes = _getBytes(_wl_block8);


    private static final String _wl_block9 =") {\n        var submodulesObj = document.getElementById(\"submodules_div\");\n      \tsubmodulesObj.style.height = \"547px\";\n    }\n</script>\n";
    private static final byte[] _wl_block9Bytes = _getBytes(_wl_block9);





	private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

	public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		ServletConfig config = getServletConfig();
		ServletContext application = config.getServletContext();
		javax.servlet.jsp.tagext.JspTag _activeTag = null;
		java.lang.Object page = this;
		JspWriter out = null;
        // Sets the error page to /jsp/main/ErrorPage.jsp, creates a session if needed, and uses an
        // 8192-byte auto-flushing buffer.
        PageContext pageContext = JspFactory
            .getDefaultFactory().getPageContext(this, request, response,
                    "/jsp/main/ErrorPage.jsp", true, 8192, true);
                    response.setHeader("Content-Type",
                            "text/html; charset=UTF-8");

			out = pageContext.getOut();
			// Assumes the container supplies a ByteWriter, so the pre-encoded block bytes can be
			// written directly.
			ByteWriter _bw = (ByteWriter)out;
			_bw.setInitCharacterEncoding(_WL_ORIGINAL_ENCODING, _WL_ENCODED_BYTES_OK);
			JspWriter _originalOut = out;

        	HttpSession session = request.getSession(true);

		try {

            _bw.write(_wl_block0Bytes, _wl_block0);
            _bw.write(_wl_block0Bytes, _wl_block0);
            _bw.write(_wl_block1Bytes, _wl_block1);
            _bw.write(_wl_block1Bytes, _wl_block1);
            _bw.write(_wl_block0Bytes, _wl_block0);
            _bw.write(_wl_block1Bytes, _wl_block1);

      String moduleToggle = (String)request.getSession().getAttribute("moduletoggle");

      // A missing toggle becomes "1", so by default the height-adjusting branch of the script does
      // not run.
      if (moduleToggle == null) {
        moduleToggle = "1";
      }

      ModuleBean bean = (ModuleBean) request.getSession().getAttribute("modules");
      // The list stays empty when there is no ModuleBean, so the tag still gets a collection.
      Collection list = new ArrayList();

      if (bean != null) {
        list = bean.getModules();
      }

     // Stays null when there is no bean or no clicked module, so the comparison printed near the
     // end yields false.
     String moduleId = null;
    
     if (bean != null && bean.getClickedModule() != null) {
       moduleId = bean.getClickedModule().getId();
     }

          
            _bw.write(_wl_block2Bytes, _wl_block2);
               
    ModulePageLayout __tag0 = null;
  	 int __result__tag0 = 0;
  // Always true here, so a fresh tag is created and injected on every request.
  if (__tag0 == null) {
  	__tag0 = new com.bea.alsb.console.oam.taglibs.framework.ModulePageLayout();
  	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,__tag0);
 }
__tag0.setPageContext(pageContext);
__tag0.setParent(null);
 __tag0.setModules(list); 
 // Submodule is 1 here, while the module page uses 0.
 __tag0.setSubmodule(Integer.valueOf(StringUtils.valueOf("1")));
 __tag0.setModuletoggle(moduleToggle); 
_activeTag = __tag0;
__result__tag0 = __tag0.doStartTag();
					 
				// The body result of doStartTag is not used. SKIP_PAGE from doEndTag releases the
				// tag and returns before any script is written.
				if (__tag0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
					{
							
						_activeTag = null;
						_releaseTags(pageContext,__tag0);
						return;
					}
				}
				// The parent is null, so the catch block has no active tag left to release.
				_activeTag=__tag0.getParent();
 weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,__tag0);
__tag0.release();
            _bw.write(_wl_block3Bytes, _wl_block3);

    // jspId is emitted only when a clicked sub-module has a non-null help id. For the special help
    // id, matched case-insensitively, the value comes from the session's "helpId" attribute; for
    // any other id, the help id itself is printed.
    if (bean != null && bean.getClickedSubModule() != null) {
      if (bean.getClickedSubModule().getHelpId() != null) { 
          if ("WLS_ConsoleExtensions".equalsIgnoreCase(bean.getClickedSubModule().getHelpId())) {
              String helpId = (String) request.getSession().getAttribute("helpId");
            
            _bw.write(_wl_block4Bytes, _wl_block4);
            // String.valueOf prints the text null when the session has no helpId, which gives var
            // jspId = 'null'.
            out.print( String.valueOf(helpId) );
            _bw.write(_wl_block5Bytes, _wl_block5);
           
          }
          else {
          
            _bw.write(_wl_block4Bytes, _wl_block4);
            out.print( String.valueOf(bean.getClickedSubModule().getHelpId()) );
            _bw.write(_wl_block6Bytes, _wl_block6);
           
          }
      }
    }

            _bw.write(_wl_block7Bytes, _wl_block7);
            // The toggle is printed inside quotes. The script then compares that string with 0
            // loosely, so '0' == 0 is true and '1' == 0 is false.
            out.print( String.valueOf(moduleToggle) );
            _bw.write(_wl_block8Bytes, _wl_block8);
            // Prints true or false depending on whether moduleId equals resourceConfSummary's
            // string form. For example, with toggle "0" and a different module, the script reads
            // moduleToggle == 0 && ! false and sets the div height to 547px.
            out.print( String.valueOf(Module.MAIN_NAV_GROUPS.resourceConfSummary.toString().equals(moduleId)) );
            _bw.write(_wl_block9Bytes, _wl_block9);
        
		} catch (Throwable __ee){
				// Other errors unwind body writers back to the original out, release the active
				// tag chain and go to the error page, while SkipPageException just ends the
				// output.
				if (!(__ee instanceof javax.servlet.jsp.SkipPageException)){
					while (out != null && out != _originalOut)
						out = pageContext.popBody();
					_releaseTags(pageContext,_activeTag);
					pageContext.handlePageException(__ee);
				}
		}
	}
}
