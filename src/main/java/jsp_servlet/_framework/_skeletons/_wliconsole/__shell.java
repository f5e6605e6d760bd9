/*
 * Renders a page shell that opens an html element whose LANG attribute comes from the request's
 * language code and later closes it, with each part written inside a BeginRender or EndRender tag.
 * _jspService sets up the page context and the byte writer, writes fixed UTF-8 text blocks, runs
 * the BeginRender tag, then hands off to renderEndTag for the closing markup. releaseTags unwinds
 * tags on early exit or error. _isStale and _staticIsStale let the container ask whether the
 * source resource has changed.
 */
package jsp_servlet._framework._skeletons._wliconsole;

import com.bea.alsb.console.common.support.Utils;
import com.bea.netuix.servlets.jsp.taglib.BeginRender;
import com.bea.netuix.servlets.jsp.taglib.EndRender;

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

public final class __shell extends JspBase implements StaleIndicator
{
   	/**
   	 * Walks from tag up through its parents, calling preDestroy on each; a classic Tag's parent is
   	 * read before release() so the walk can continue, and its exceptions are swallowed so one
   	 * failing tag does not stop its ancestors being released, while a SimpleTag has no release()
   	 * and only its parent is followed.
   	 */
   	private static void releaseTags( PageContext pc, JspTag tag )
    {
	    while( tag != null ) {
		    DependencyInjectionHelper.preDestroy(pc,tag);
		    if( tag instanceof Tag )
			{
	    	  	Tag  t = (Tag) tag;
			    tag = ((Tag)tag).getParent();
			    try {
				    t.release();
			    }
			    catch( Exception e ) {}
		    }
			else
			{
				tag = ((SimpleTag)tag).getParent();
			}
    	}
    }

    public boolean _isStale()
    {
         // Delegates to the static check, using the servlet context as the StaleChecker.
         boolean stale = _staticIsStale((StaleChecker) getServletConfig().getServletContext());
         return stale;
    }

    public static boolean _staticIsStale(StaleChecker checker)  {
		// True when the checker reports the resource as changed relative to the recorded
		// timestamp, version and time zone arguments.
		if( checker.isResourceStale("/framework/skeletons/wliconsole/shell.jsp",1354205237000L,
"10.3.6.0","PST8PDT")) return true;
    return false; }

    /**
     * Cleared by toBytes if the encoding is rejected, and passed to the writer on each request.
     */
    private static boolean encodedBytesOk = true;
    private static final String originalEncoding = "UTF-8".intern();

    /**
     * Returns null on failure; this relies on encodedBytesOk and originalEncoding being declared
     * above the block fields, since static initializers run in textual order and originalEncoding
     * is not a compile-time constant.
     */
    private static byte[] toBytes( String block )
    {
        try    {    return  block.getBytes(originalEncoding); }
        catch (UnsupportedEncodingException u) { encodedBytesOk = false; };
        return null;
    }
    private static final String block0=
"\n";
    private static final byte[] block0Bytes = toBytes(block0);
    private static final String block1=
"\n<html LANG=\"";
    private static final byte[] block1Bytes = toBytes(block1);
    private static final String block2=
"\">\n";
    private static final byte[] block2Bytes = toBytes(block2);
    private static final String block3=
"\n</html>\n";
    private static final byte[] block3Bytes = toBytes(block3);

    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();
    
        public void _jspService(HttpServletRequest request, final HttpServletResponse response)
        throws ServletException, IOException
    {
        ServletConfig config = getServletConfig();
        config.getServletContext();

        JspTag _activeTag = null;
        final Object page = this;
        final PageContext pageContext;

        // Arguments are: no error page, no session, an 8192-byte buffer and autoflush on.
        pageContext  = JspFactory.getDefaultFactory().getPageContext(this, request,
                        response, null, false, 8192, true);
        response.setHeader("Content-Type", "text/html; charset=UTF-8");

        JspWriter out = pageContext.getOut();

    // The cast requires the container's JspWriter to be a ByteWriter, which accepts both the
    // precomputed bytes and their string form.
    ByteWriter bw = (ByteWriter) out;
    bw.setInitCharacterEncoding(originalEncoding, encodedBytesOk);

    // Kept so the catch block can pop any pushed body writers back to this one.
    JspWriter originalOut = out;

            try
        {
                 
            bw.write(block0Bytes, block0); 

bw.write(block0Bytes, block0); 

bw.write(block0Bytes, block0); 

{
        BeginRender __jsp_tag_beginRender = null;
        int __jsp_eval_beginRender = 0;
                
        if (__jsp_tag_beginRender == null)
        {
            __jsp_tag_beginRender = new BeginRender();
            DependencyInjectionHelper.inject(pageContext,__jsp_tag_beginRender); 
        }
       
        __jsp_tag_beginRender.setPageContext(pageContext);
        __jsp_tag_beginRender.setParent(null);
        _activeTag = __jsp_tag_beginRender;

 
        {
            __jsp_eval_beginRender =  __jsp_tag_beginRender.doStartTag();

            // The body runs unless SKIP_BODY; EVAL_BODY_BUFFERED is rejected because BeginRender
            // is not a BodyTag, so no body buffer exists to receive it.
            if (__jsp_eval_beginRender != Tag.SKIP_BODY)
            {

               
                if (__jsp_eval_beginRender == BodyTag.EVAL_BODY_BUFFERED)
                {
                    throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.BeginRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                }
                            
                // Each pass writes the opening html element; if doAfterBody returns
                // EVAL_BODY_AGAIN the element is written again.
                do
                {
                                
                    bw.write(block0Bytes, block0); 

bw.write(block1Bytes, block1); 

// String.valueOf turns a null language code into the text "null".
out.print( String.valueOf(Utils.getLanguageCode(request))); 

bw.write(block2Bytes, block2); 

                }while (__jsp_tag_beginRender.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            }

            // SKIP_PAGE ends the response here, so the closing html element is never written.
            if (__jsp_tag_beginRender.doEndTag() == Tag.SKIP_PAGE) {
                _activeTag = null;
                releaseTags(pageContext, __jsp_tag_beginRender);
                return;
            }
            else
            {
                // The parent was set to null, so the active tag becomes null again.
                _activeTag = __jsp_tag_beginRender.getParent();
                DependencyInjectionHelper.preDestroy(pageContext,
__jsp_tag_beginRender); 
                __jsp_tag_beginRender.release(); 
            }
         
        }
}
bw.write(block0Bytes, block0); 

            // A true result means EndRender asked to skip the rest of the page, so the trailing
            // newline is not written.
            if (renderEndTag(request,response,pageContext,_activeTag,null)) return;
   

bw.write(block0Bytes, block0); 

}
        catch (Throwable _t) 
        {
            // SkipPageException ends the page quietly; any other throwable unwinds writers and
            // releases tags before the page context handles it.
            boolean b_t_1 = (_t instanceof SkipPageException);

            if (!b_t_1)
            {
                // Clear up stack of writers
                for (; out != null && out != originalOut; out = pageContext.popBody());

                // Release any active _jsp tags in reverse order.
                releaseTags(pageContext, _activeTag);
                  
                pageContext.handlePageException(_t);
            }
        }
        
    }

    /**
     * Runs the EndRender tag with the same start, body and end protocol as BeginRender, its body
     * writing the closing html element; the _activeTag parameter is a copy, so assignments to it
     * stay local to this method.
     */
    private boolean renderEndTag(ServletRequest request,ServletResponse response,PageContext pageContext,JspTag _activeTag,JspTag parent) throws Throwable 

{
    JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;

{
        EndRender __jsp_tag_endRender = null;
        int __jsp_eval_endRender = 0;
                
        if (__jsp_tag_endRender == null)
        {
            __jsp_tag_endRender = new EndRender();
            DependencyInjectionHelper.inject(pageContext,__jsp_tag_endRender); 
        }
       
        __jsp_tag_endRender.setPageContext(pageContext);
        __jsp_tag_endRender.setParent(null);
        _activeTag = __jsp_tag_endRender;

 
        {
            __jsp_eval_endRender =  __jsp_tag_endRender.doStartTag();

            if (__jsp_eval_endRender != Tag.SKIP_BODY)
            {

               
                // Rejected for the same reason as in BeginRender: EndRender is not a BodyTag.
                if (__jsp_eval_endRender == BodyTag.EVAL_BODY_BUFFERED)
                {
                    throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.EndRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                }
                            
                do
                {
                                
                    bw.write(block3Bytes, block3); 

bw.write(block0Bytes, block0); 

                }while (__jsp_tag_endRender.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            }

            // Returning true tells _jspService to stop writing.
            if (__jsp_tag_endRender.doEndTag() == Tag.SKIP_PAGE) {
                _activeTag = null;
                releaseTags(pageContext, __jsp_tag_endRender);
                return true;
            }
            else
            {
                _activeTag = __jsp_tag_endRender.getParent();
                DependencyInjectionHelper.preDestroy(pageContext,
__jsp_tag_endRender); 
                __jsp_tag_endRender.release(); 
            }
         
        }
}
// False lets _jspService continue with its remaining output.
return false;
}

}
