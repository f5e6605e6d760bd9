/*
 * Renders the HTML frame for one dashboard window. It opens an outer div whose id, class, style
 * and width attributes come from the request's window presentation context, renders the titlebar
 * child inside it, and then opens a content div. writeEndRender later closes both divs. All
 * literal markup lives in static UTF-8 byte blocks that are built once at class load and shared by
 * every request. Each tag follows the same life cycle: set the page context and parent, start,
 * end, pre-destroy and release. activeTag always points at the innermost open tag, so the error
 * path can release the open chain.
 */
package jsp_servlet._framework._skeletons._wliconsole._dashboard;

import com.bea.netuix.servlets.controls.window.TitlebarPresentationContext;
import com.bea.netuix.servlets.controls.window.WindowPresentationContext;
import com.bea.netuix.servlets.jsp.taglib.BeginRender;
import com.bea.netuix.servlets.jsp.taglib.EndRender;
import com.bea.netuix.servlets.jsp.taglib.RenderChild;
import com.bea.netuix.servlets.jsp.taglib.WriteAttribute;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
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

/**
 * Servlet for the window page. As a StaleIndicator, it answers whether it is out of date by asking
 * the servlet context about a fixed resource path.
 */
public final class __window
  extends JspBase
  implements StaleIndicator
{
  // Walks up the tag hierarchy, releasing every tag on the way.
  private static void releaseTags(PageContext pageContext, JspTag tag)
  {
    // The walk ends at a tag whose parent is null, which is the case for every top-level tag here,
    // since those get setParent(null).
    while (tag != null)
    {
      // Pre-destroy runs on every tag in the chain, whether it is a classic Tag or a SimpleTag.
      DependencyInjectionHelper.preDestroy(pageContext, tag);
      if ((tag instanceof Tag))
      {
        Tag t = (Tag)tag;
        
        // The parent is read before release(), so the walk can go on even if release() resets the
        // tag's fields.
        tag = ((Tag)tag).getParent();
        try
        {
          // Any exception from release() is swallowed, so one failing tag does not keep its
          // ancestors from being released.
          t.release();
        }
        catch (Exception ignored) {}
      }
      else
      {
        // Any JspTag that is not a Tag is cast to SimpleTag. These get no release call, only the
        // pre-destroy above and a move to their parent.
        tag = ((SimpleTag)tag).getParent();
      }
    }
  }
  
  public boolean _isStale()
  {
    // The cast only works when the container's servlet context also implements StaleChecker.
    boolean __result = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
    return __result;
  }
  
  public static boolean _staticIsStale(StaleChecker checker)
  {
    // The result is whatever the checker reports for this path, compared with the recorded
    // timestamp, version string and time zone.
    if (checker.isResourceStale("/framework/skeletons/wliconsole/dashboard/window.jsp", 1354205237000L, "10.3.6.0", "PST8PDT")) {
      return true;
    }
    return false;
  }
  
  /**
   * Static fields initialise in textual order, so this flag is already true before the byte blocks
   * below call getBytes. A failure there is therefore not overwritten.
   */
  private static boolean encodedBytesOk = true;
  /**
   * This has to be declared before the first getBytes call further down, because intern() makes it
   * an ordinary static rather than a compile-time constant.
   */
  private static final String originalEncoding = "UTF-8".intern();
  private static final String block0 = "\n";
  /**
   * Returns null and clears encodedBytesOk when the charset is unsupported. Every block below is
   * encoded here exactly once per class load.
   */
  private static byte[] getBytes(String s)
  {
    try
    {
      return s.getBytes(originalEncoding);
    }
    catch (UnsupportedEncodingException e)
    {
      encodedBytesOk = false;
    }
    return null;
  }
  
  private static final byte[] block0Bytes = getBytes("\n");
  
  private static final String block1 = "\n\n";
  
  private static final byte[] block1Bytes = getBytes("\n\n");
  
  private static final String block2 = "\n    ";
  
  private static final byte[] block2Bytes = getBytes("\n    ");
  
  /**
   * Leaves the div start tag open, so the WriteAttribute tags that follow can write attributes
   * into it.
   */
  private static final String block3 = "\n    <div\n        ";
  
  private static final byte[] block3Bytes = getBytes("\n    <div\n        ");
  
  private static final String block4 = "\n        ";
  
  private static final byte[] block4Bytes = getBytes("\n        ");
  
  /**
   * The ">" here closes the outer div's start tag once all four attributes have been written.
   */
  private static final String block5 = "\n    >\n        ";
  
  private static final byte[] block5Bytes = getBytes("\n    >\n        ");
  
  /**
   * Opens the content div. It stays open across the end of _jspService's begin-render body and is
   * closed by block7 in writeEndRender.
   */
  private static final String block6 = "\n        <div class=\"bea-portal-dashboard-window-content\">\n";
  
  private static final byte[] block6Bytes = getBytes("\n        <div class=\"bea-portal-dashboard-window-content\">\n");
  
  private static final String block7 = "\n        </div>\n        ";
  
  private static final byte[] block7Bytes = getBytes("\n        </div>\n        ");
  
  private static final String block8 = "\n    </div>\n    ";
  
  private static final byte[] block8Bytes = getBytes("\n    </div>\n    ");
  
  private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();
  
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    JspTag activeTag = null;
    Object page = this;
    // The arguments follow the JspFactory signature: no error page URL, no session needed, an
    // 8192-byte buffer, and autoflush on.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, false, 8192, true);
    


    // The header is set before anything is written, so it goes out with the first flushed buffer.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    JspWriter out = pageContext.getOut();
    // Assumes the container's writer is a ByteWriter. Every later write passes the pre-encoded
    // bytes together with the same text.
    ByteWriter bwOut = (ByteWriter)out;
    // Tells the writer whether the static byte blocks were actually produced in UTF-8.
    bwOut.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    // Kept so the catch block can pop pushed body writers until it gets back to this one.
    JspWriter originalOut = out;
    try
    {
      bwOut.write(block0Bytes, "\n");
      
      bwOut.write(block0Bytes, "\n");
      
      bwOut.write(block1Bytes, "\n\n");
      
      BeginRender _jspx_th_netuix_begin_render_0 = null;
      
      int __tag_result = 0;
      if (_jspx_th_netuix_begin_render_0 == null)
      {
        _jspx_th_netuix_begin_render_0 = new BeginRender();
        DependencyInjectionHelper.inject(pageContext, _jspx_th_netuix_begin_render_0);
      }
      _jspx_th_netuix_begin_render_0.setPageContext(pageContext);
      // BeginRender is top-level, so the release walk stops after it.
      _jspx_th_netuix_begin_render_0.setParent(null);
      


      // From here until its doEndTag, a Throwable releases BeginRender through the catch block.
      activeTag = _jspx_th_netuix_begin_render_0;
      
      __tag_result = _jspx_th_netuix_begin_render_0.doStartTag();
      // A result of 0 is SKIP_BODY, and then none of the window markup below is written. A result
      // of 2 (EVAL_BODY_BUFFERED) is rejected because BeginRender has no buffered body.
      if (__tag_result != 0)
      {
        if (__tag_result == 2) {
          throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.BeginRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
        }
        // The body runs at least once and repeats while doAfterBody returns 2 (EVAL_BODY_AGAIN).
        // Each pass writes the whole opening markup again.
        do
        {
          bwOut.write(block0Bytes, "\n");
          

          // The titlebar is the window's first child registered under "window:titlebar". It is
          // handed to RenderChild further down.
          WindowPresentationContext window = WindowPresentationContext.getWindowPresentationContext(request);
          TitlebarPresentationContext titlebar = (TitlebarPresentationContext)window.getFirstChild("window:titlebar");
          // This fixed width is used only for windows that are not packed.
          String width = "100%";
          
          bwOut.write(block2Bytes, "\n    ");
          
          bwOut.write(block3Bytes, "\n    <div\n        ");
          WriteAttribute _jspx_th_netuix_write_attribute_0 = null;
          
          int __tag_result_0 = 0;
          if (_jspx_th_netuix_write_attribute_0 == null)
          {
            _jspx_th_netuix_write_attribute_0 = new WriteAttribute();
            DependencyInjectionHelper.inject(pageContext, _jspx_th_netuix_write_attribute_0);
          }
          _jspx_th_netuix_write_attribute_0.setPageContext(pageContext);
          // Each attribute tag is nested under BeginRender, so on a skip-page path the release
          // walk also releases BeginRender.
          _jspx_th_netuix_write_attribute_0.setParent(_jspx_th_netuix_begin_render_0);
          
          // The literal is converted to String for the tag's setter. This one writes the id
          // attribute.
          _jspx_th_netuix_write_attribute_0.setName((String)JspRuntimeUtils.convertType("id", String.class, "name"));
          _jspx_th_netuix_write_attribute_0.setValue(window.getPresentationId());
          


          activeTag = _jspx_th_netuix_write_attribute_0;
          
          // Apart from the rejected value 2, any start result is accepted and ignored, because the
          // tag has no body here.
          __tag_result_0 = _jspx_th_netuix_write_attribute_0.doStartTag();
          if (__tag_result_0 != 0)
          {
            if (__tag_result_0 == 2) {
              throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
            }
          }
          // 5 is Tag.SKIP_PAGE: stop rendering the rest of the page
          if (_jspx_th_netuix_write_attribute_0.doEndTag() == 5)
          {
            activeTag = null;
            releaseTags(pageContext, _jspx_th_netuix_write_attribute_0);
            return;
          }
          // On the normal path, activeTag moves back to BeginRender before this tag is
          // pre-destroyed and released.
          activeTag = _jspx_th_netuix_write_attribute_0.getParent();
          DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_netuix_write_attribute_0);
          
          _jspx_th_netuix_write_attribute_0.release();
          
          bwOut.write(block4Bytes, "\n        ");
          WriteAttribute _jspx_th_netuix_write_attribute_1 = null;
          
          int __tag_result_1 = 0;
          if (_jspx_th_netuix_write_attribute_1 == null)
          {
            _jspx_th_netuix_write_attribute_1 = new WriteAttribute();
            DependencyInjectionHelper.inject(pageContext, _jspx_th_netuix_write_attribute_1);
          }
          _jspx_th_netuix_write_attribute_1.setPageContext(pageContext);
          _jspx_th_netuix_write_attribute_1.setParent(_jspx_th_netuix_begin_render_0);
          
          _jspx_th_netuix_write_attribute_1.setName((String)JspRuntimeUtils.convertType("class", String.class, "name"));
          _jspx_th_netuix_write_attribute_1.setValue(window.getPresentationClass());
          // The class attribute is the only one that also gets a default value, passed to the tag
          // along with the window's presentation class.
          _jspx_th_netuix_write_attribute_1.setDefaultValue((String)JspRuntimeUtils.convertType("bea-portal-dashboard-window", String.class, "defaultValue"));
          



          activeTag = _jspx_th_netuix_write_attribute_1;
          
          __tag_result_1 = _jspx_th_netuix_write_attribute_1.doStartTag();
          if (__tag_result_1 != 0)
          {
            if (__tag_result_1 == 2) {
              throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
            }
          }
          if (_jspx_th_netuix_write_attribute_1.doEndTag() == 5)
          {
            activeTag = null;
            releaseTags(pageContext, _jspx_th_netuix_write_attribute_1);
            return;
          }
          activeTag = _jspx_th_netuix_write_attribute_1.getParent();
          DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_netuix_write_attribute_1);
          
          _jspx_th_netuix_write_attribute_1.release();
          
          bwOut.write(block4Bytes, "\n        ");
          WriteAttribute _jspx_th_netuix_write_attribute_2 = null;
          
          int __tag_result_2 = 0;
          if (_jspx_th_netuix_write_attribute_2 == null)
          {
            _jspx_th_netuix_write_attribute_2 = new WriteAttribute();
            DependencyInjectionHelper.inject(pageContext, _jspx_th_netuix_write_attribute_2);
          }
          _jspx_th_netuix_write_attribute_2.setPageContext(pageContext);
          _jspx_th_netuix_write_attribute_2.setParent(_jspx_th_netuix_begin_render_0);
          
          _jspx_th_netuix_write_attribute_2.setName((String)JspRuntimeUtils.convertType("style", String.class, "name"));
          // The style attribute takes the window's presentation style, with no default.
          _jspx_th_netuix_write_attribute_2.setValue(window.getPresentationStyle());
          


          activeTag = _jspx_th_netuix_write_attribute_2;
          
          __tag_result_2 = _jspx_th_netuix_write_attribute_2.doStartTag();
          if (__tag_result_2 != 0)
          {
            if (__tag_result_2 == 2) {
              throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
            }
          }
          if (_jspx_th_netuix_write_attribute_2.doEndTag() == 5)
          {
            activeTag = null;
            releaseTags(pageContext, _jspx_th_netuix_write_attribute_2);
            return;
          }
          activeTag = _jspx_th_netuix_write_attribute_2.getParent();
          DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_netuix_write_attribute_2);
          
          _jspx_th_netuix_write_attribute_2.release();
          
          bwOut.write(block4Bytes, "\n        ");
          WriteAttribute _jspx_th_netuix_write_attribute_3 = null;
          
          int __tag_result_3 = 0;
          if (_jspx_th_netuix_write_attribute_3 == null)
          {
            _jspx_th_netuix_write_attribute_3 = new WriteAttribute();
            DependencyInjectionHelper.inject(pageContext, _jspx_th_netuix_write_attribute_3);
          }
          _jspx_th_netuix_write_attribute_3.setPageContext(pageContext);
          _jspx_th_netuix_write_attribute_3.setParent(_jspx_th_netuix_begin_render_0);
          
          _jspx_th_netuix_write_attribute_3.setName((String)JspRuntimeUtils.convertType("width", String.class, "name"));
          // Packed windows pass null as the width. An unpacked window passes "100%".
          _jspx_th_netuix_write_attribute_3.setValue(window.isPacked() ? null : width);
          


          activeTag = _jspx_th_netuix_write_attribute_3;
          
          __tag_result_3 = _jspx_th_netuix_write_attribute_3.doStartTag();
          if (__tag_result_3 != 0)
          {
            if (__tag_result_3 == 2) {
              throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
            }
          }
          if (_jspx_th_netuix_write_attribute_3.doEndTag() == 5)
          {
            activeTag = null;
            releaseTags(pageContext, _jspx_th_netuix_write_attribute_3);
            return;
          }
          activeTag = _jspx_th_netuix_write_attribute_3.getParent();
          DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_netuix_write_attribute_3);
          
          _jspx_th_netuix_write_attribute_3.release();
          
          bwOut.write(block5Bytes, "\n    >\n        ");
          RenderChild _jspx_th_netuix_renderChild_0 = null;
          
          int __tag_result_4 = 0;
          if (_jspx_th_netuix_renderChild_0 == null)
          {
            _jspx_th_netuix_renderChild_0 = new RenderChild();
            DependencyInjectionHelper.inject(pageContext, _jspx_th_netuix_renderChild_0);
          }
          _jspx_th_netuix_renderChild_0.setPageContext(pageContext);
          _jspx_th_netuix_renderChild_0.setParent(_jspx_th_netuix_begin_render_0);
          
          // The titlebar is rendered between the closing ">" of the outer div's start tag and the
          // opening of the content div.
          _jspx_th_netuix_renderChild_0.setPresentationContext(titlebar);
          


          activeTag = _jspx_th_netuix_renderChild_0;
          
          __tag_result_4 = _jspx_th_netuix_renderChild_0.doStartTag();
          if (__tag_result_4 != 0)
          {
            if (__tag_result_4 == 2) {
              throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.RenderChild does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
            }
          }
          if (_jspx_th_netuix_renderChild_0.doEndTag() == 5)
          {
            activeTag = null;
            releaseTags(pageContext, _jspx_th_netuix_renderChild_0);
            return;
          }
          activeTag = _jspx_th_netuix_renderChild_0.getParent();
          DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_netuix_renderChild_0);
          
          _jspx_th_netuix_renderChild_0.release();
          
          bwOut.write(block4Bytes, "\n        ");
          
          bwOut.write(block6Bytes, "\n        <div class=\"bea-portal-dashboard-window-content\">\n");

        }
        while (_jspx_th_netuix_begin_render_0.doAfterBody() == 2);
      }
      // If BeginRender's end asks for SKIP_PAGE, the method returns before writeEndRender runs, so
      // neither div is closed in the output.
      if (_jspx_th_netuix_begin_render_0.doEndTag() == 5)
      {
        activeTag = null;
        
        releaseTags(pageContext, _jspx_th_netuix_begin_render_0);
        return;
      }
      // BeginRender has no parent, so activeTag becomes null here.
      activeTag = _jspx_th_netuix_begin_render_0.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_netuix_begin_render_0);
      
      _jspx_th_netuix_begin_render_0.release();
      
      bwOut.write(block0Bytes, "\n");
      // activeTag is null at this point. A true result means EndRender asked to skip the page, so
      // the final newline is not written.
      if (writeEndRender(request, response, pageContext, activeTag, null))
      {
        return;
      }
      bwOut.write(block0Bytes, "\n");
      
      return;
    }
    catch (Throwable t)
    {
      // A skipped page is silently ended; anything else goes to the error handling
      if (!(t instanceof SkipPageException)) {
        // The condition is tested before each pop, so when no body writer was pushed, nothing is
        // popped.
        for (; (out != null) && (out != originalOut); out = pageContext.popBody()) {}
        // If no tag is open, activeTag is null and releaseTags does nothing.
        releaseTags(pageContext, activeTag);
        // Only non-skip throwables reach here. Each one is passed to the page context's exception
        // handling after cleanup.
        pageContext.handlePageException(t);
      }
    }
  }
  
  /**
   * Runs EndRender to write the closing markup. It returns true when the tag ends with SKIP_PAGE,
   * telling _jspService to stop. Any Throwable propagates to _jspService's catch block.
   */
  private boolean writeEndRender(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag parent, JspTag rootParent)
    throws Throwable
  {
    // This activeTag is local, so the assignments below do not change the caller's variable.
    JspTag activeTag = parent;
    

    // The writer is fetched again from the page context, which gives the same writer as the
    // caller's, since no body writer is pushed in between.
    JspWriter out = pageContext.getOut();
    ByteWriter bwOut = (ByteWriter)out;
    

    EndRender _jspx_th_netuix_end_render_0 = null;
    
    int __tag_result = 0;
    if (_jspx_th_netuix_end_render_0 == null)
    {
      _jspx_th_netuix_end_render_0 = new EndRender();
      DependencyInjectionHelper.inject(pageContext, _jspx_th_netuix_end_render_0);
    }
    _jspx_th_netuix_end_render_0.setPageContext(pageContext);
    // EndRender is top-level, like BeginRender, and has no parent.
    _jspx_th_netuix_end_render_0.setParent(null);
    


    activeTag = _jspx_th_netuix_end_render_0;
    
    __tag_result = _jspx_th_netuix_end_render_0.doStartTag();
    if (__tag_result != 0)
    {
      // As with BeginRender, 0 skips the body, so the closing divs are not written, and 2 is
      // rejected.
      if (__tag_result == 2) {
        throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.EndRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
      }
      // Each pass closes the content div, then the outer div, then writes a newline. The body
      // repeats while doAfterBody returns 2.
      do
      {
        bwOut.write(block7Bytes, "\n        </div>\n        ");
        
        bwOut.write(block8Bytes, "\n    </div>\n    ");
        
        bwOut.write(block0Bytes, "\n");
      }
      while (_jspx_th_netuix_end_render_0.doAfterBody() == 2);
    }
    if (_jspx_th_netuix_end_render_0.doEndTag() == 5)
    {
      activeTag = null;
      
      // EndRender is released and true is returned, so _jspService returns without its trailing
      // newline.
      releaseTags(pageContext, _jspx_th_netuix_end_render_0);return true;
    }
    activeTag = _jspx_th_netuix_end_render_0.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_netuix_end_render_0);
    
    // false lets _jspService write its final newline and return normally.
    _jspx_th_netuix_end_render_0.release();return false;
  }
}
