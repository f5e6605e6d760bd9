package jsp_servlet._jsp._services;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;

/**
 * Generated JSP page class. These helper methods start and end single tags,
 * releasing them when the tag asks to skip the rest of the page.
 */
public final class __editservicepoliciestab extends JspBase implements StaleIndicator {

    /**
     * Returns true only when the tag asked to skip the rest of the page, and the caller should
     * stop rendering. Returns false when output should continue.
     */
    private boolean _jsp__tag4(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, TaskLayout parent) throws Throwable {
        // declare and initialize local variables
        JspTag __activeTag = activeTag;
        JspWriter out = pageContext.getOut();
        // The cast fails with ClassCastException if the page writer is not a ByteWriter.
        ByteWriter out2 = (ByteWriter)out;
        // declare tag instance variables
        Element __element2 = null;
        int  __eval2 = 0;

        // The local was just set to null, so a fresh tag is built and injected on every call and
        // no instance is reused between calls.
        if (__element2==null) {
            __element2 =  new com.bea.alsb.console.common.taglibs.form.Element();
            // Injection runs before setPageContext and the attribute setters, so it sees the tag
            // before its page state is set.
            DependencyInjectionHelper.inject(pageContext, __element2);
        }
        __element2.setPageContext(pageContext);
        __element2.setParent(parent);
        __element2.setType((java.lang.String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
        // The literal "10" is parsed to the Integer 10 for the horizontal spacing.
        __element2.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
        __activeTag=__element2;
        __eval2=__element2.doStartTag();
        // Element takes no body here, so doEndTag follows doStartTag directly and the start result
        // is never checked. SKIP_PAGE means the rest of the page must not be rendered.
        if (__element2.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            __activeTag = null;
            _releaseTags(pageContext, __element2);
            return true;
        }
        // On the normal path the parent becomes the active tag again, and preDestroy runs before
        // release so injected resources are torn down while the tag is still set up.
        __activeTag=__element2.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __element2);__element2.release();
        
        return false;
    }

    private boolean _jsp__tag13(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, TaskLayout parent) throws Throwable {
        // declare and initialize local variables  
        JspTag __activeTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter out2 = (ByteWriter)out;
        // declare tag instance variables
        Element __element2 = null;
        
        int  __eval2 = 0;

        if (__element2==null) {
            __element2 =  new com.bea.alsb.console.common.taglibs.form.Element();
            DependencyInjectionHelper.inject(pageContext, __element2);
        }
        __element2.setPageContext(pageContext);
        __element2.setParent(parent);
        __element2.setType((java.lang.String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
        __element2.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
        __activeTag=__element2;
        __eval2=__element2.doStartTag();
        if (__element2.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            __activeTag = null;
            _releaseTags(pageContext, __element2);
            return true;
        }
        __activeTag=__element2.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __element2);__element2.release();
        

        return false;
    }


    private boolean _jsp__tag58(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SummaryTableFormTag parent) throws Throwable {
        // declare and initialize local variables
        JspTag __activeTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter out2 = (ByteWriter)out;
        // declare tag instance variables
        Element __element2 = null;
        
        int  __eval2 = 0;

        if (__element2==null) {
            __element2 =  new com.bea.alsb.console.common.taglibs.form.Element();
            DependencyInjectionHelper.inject(pageContext, __element2);
        }
        __element2.setPageContext(pageContext);
        __element2.setParent(parent);
        __element2.setType((java.lang.String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
        __element2.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
        __activeTag=__element2;
        __eval2=__element2.doStartTag();
        if (__element2.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            __activeTag = null;
            _releaseTags(pageContext, __element2);
            return true;
        }
        __activeTag=__element2.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __element2);__element2.release();


        return false;
    }

    private boolean _jsp__tag65(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent) throws Throwable {
        JspTag __activeTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter out2 = (ByteWriter)out;
        // declare tag instance variables
        PageEnd __pagend3 = null;
        int  __eval3 = 0;

        
        if (__pagend3==null) {
            __pagend3 = new PageEnd();
            DependencyInjectionHelper.inject(pageContext, __pagend3);
        }
        __pagend3.setPageContext(pageContext);
        // PageEnd is always attached with a null parent, whatever parent the caller passes in.
        __pagend3.setParent(null);
        __activeTag=__pagend3;
        __eval3=__pagend3.doStartTag();
        if (__pagend3.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            __activeTag = null;
            _releaseTags(pageContext, __pagend3);
            return true;
        }
        __activeTag=__pagend3.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __pagend3);__pagend3.release();
        

        return false;
    }

}
