/*
 * Renders a portal delete button as an HTML anchor that wraps an image, by running a series of
 * portal tag handlers and writing fixed markup fragments between them. _jspService reads the
 * button settings from the request and resolves a rollover image URL into a page attribute. It
 * then picks one of two layouts: a span-wrapped anchor for a signed-in user when customization is
 * enabled outside a dot-portal context, or a bare anchor otherwise; no button markup is written
 * unless the button belongs to a parent portlet. Each tag is created, injected, given the page
 * context and parent, run through its start and end calls, and released, and any end call that
 * returns SKIP_PAGE stops the page. The private helpers render the toggle URL and the closing
 * markup, reporting SKIP_PAGE back as true so the caller returns, while activeTag tracks the
 * innermost live tag so the catch block can release the chain on failure.
 */
package jsp_servlet._framework._skeletons._wliconsole;

import com.bea.netuix.servlets.controls.window.ButtonPresentationContext;
import com.bea.netuix.servlets.jsp.taglib.BeginRender;
import com.bea.netuix.servlets.jsp.taglib.EndRender;
import com.bea.netuix.servlets.jsp.taglib.ResourceURLTag;
import com.bea.netuix.servlets.jsp.taglib.ToggleButtonURLTag;
import com.bea.netuix.servlets.jsp.taglib.WriteAttribute;
import com.bea.netuix.servlets.manager.AppContext;
import com.bea.netuix.servlets.manager.AppDescriptor;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.Principal;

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
import javax.servlet.jsp.tagext.IterationTag;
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
 * Serves the delete-button page; the StaleIndicator side is answered by _isStale, which delegates
 * to _staticIsStale.
 */
public final class __buttondelete extends JspBase implements StaleIndicator {

    /**
     * Walks from the given tag up through its ancestors, running preDestroy on each and release on
     * classic tags. A null start does nothing, which is why callers may pass a cleared activeTag.
     */
    private static void _releaseTags(PageContext pageContext, JspTag t) {
        while (t != null) {
            DependencyInjectionHelper.preDestroy(pageContext, t);
            if (t instanceof Tag) {
                Tag tmp = (Tag) t;
                // The parent is taken before release is called, so the walk upward does not depend
                // on what release leaves in the tag.
                t = ((Tag) t).getParent();
                try {
                    // Exceptions from release are swallowed so that the remaining ancestors still
                    // get preDestroy and release.
                    tmp.release();
                } catch (Exception e) {
                }
            } else {
                // A SimpleTag has no release method, so the walk only moves up to its parent.
                t = ((SimpleTag) t).getParent();
            }
        }
    }

    /**
     * Uses the servlet context as the stale checker, so that context must implement StaleChecker
     * or the cast throws ClassCastException.
     */
    public boolean _isStale() {
        boolean stale = _staticIsStale((StaleChecker) getServletConfig().getServletContext());
        return stale;
    }
    /**
     * Static so that it can be called without a servlet instance. It returns the checker's answer
     * for this page's resource path, judged against the fixed stamp values passed with it.
     */
    public static boolean _staticIsStale(StaleChecker checker) {
        if (checker.isResourceStale("/framework/skeletons/wliconsole/buttondelete.jsp", 1354205237000L, "10.3.6.0", "PST8PDT")) {
            return true;
        }
        return false;
    }
    /**
     * Declared before the byte arrays so that its initializer runs first; if a later toBytes call
     * sets it to false, the true initializer cannot overwrite that. The flag is later handed to
     * the writer together with the encoding name.
     */
    private static boolean encodedBytesOk = true;
    /**
     * Has to be initialized before the byte-array fields below, because the intern call makes this
     * a runtime value. Static fields initialize in textual order, so if it came later, toBytes
     * would call getBytes with null and throw.
     */
    private static final String originalEncoding = "UTF-8".intern();

    private static final String spanAnchorOpen = "<span><a ";
    /**
     * Encodes a markup fragment in originalEncoding. If that charset is unsupported, it clears
     * encodedBytesOk and returns null for that fragment.
     */
    private static byte[] toBytes(String block) {
        try {
            return block.getBytes(originalEncoding);
        } catch (UnsupportedEncodingException e) {
            encodedBytesOk = false;
            return null;
        }
    }
    /**
     * Each fragment is kept both as a String and as pre-encoded bytes; every write call passes the
     * pair.
     */
    private static final byte[] spanAnchorOpenBytes = toBytes(spanAnchorOpen);
    private static final String newline = "\n";
    private static final byte[] newlineBytes = toBytes(newline);
    private static final String hrefStart = "href=\"";
    private static final byte[] hrefStartBytes = toBytes(hrefStart);
    private static final String imgSrcStart = "\"><img src=\"";
    private static final byte[] imgSrcStartBytes = toBytes(imgSrcStart);
    /**
     * Closes the img src value and starts a new line before the alt attribute is written.
     */
    private static final String imgAttributesEnd = "\"\n";
    private static final byte[] imgAttributesEndBytes = toBytes(imgAttributesEnd);
    private static final String selfClose = "/>";
    private static final byte[] selfCloseBytes = toBytes(selfClose);
    /**
     * Closing markup for the span layout, written by writeEndRenderWithSpan to match the opening
     * written at the start of that layout's body.
     */
    private static final String spanAnchorClose = "</a></span>";
    private static final byte[] spanAnchorCloseBytes = toBytes(spanAnchorClose);
    private static final String anchorOpen = "<a ";
    private static final byte[] anchorOpenBytes = toBytes(anchorOpen);
    /**
     * Closing markup for the bare-anchor layout, written by writeEndRenderLink.
     */
    private static final String anchorClose = "</a>";
    private static final byte[] anchorCloseBytes = toBytes(anchorClose);
    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

/**
 * Renders the button for one request. It resolves the rollover URL first, because both layouts use
 * it for the longdesc attribute, then takes at most one of the two branches. Any non-skip
 * exception is routed to the page context's error handling.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    JspTag activeTag = null;
    Object page = this;
    // Standard JSP page-context arguments: no error page, no session, an 8192-byte buffer, and
    // autoflush on.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, false, 8192, true);

    // The declared charset matches originalEncoding, the charset used to pre-encode the static
    // fragments.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    JspWriter     out = pageContext.getOut();
    // Requires the container's page writer to be a ByteWriter, since all the static markup goes
    // through its byte-and-string write calls.
    ByteWriter    byteWriter = (ByteWriter)out;
    byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    // Remembered so the catch block can pop any pushed body writers back to this one.
    JspWriter     originalOut = out;
    try {
      // Holds the button's id, style, image, alt text and parent-portlet flag, all read from the
      // current request.
      ButtonPresentationContext button = ButtonPresentationContext.getButtonPresentationContext(request); 
      String buttonClass = "bea-portal-button";
      boolean isParentPortlet = false;
      // Worked case: for a parent-portlet button the class becomes bea-portal-button-delete and
      // isParentPortlet is true. Otherwise the class stays bea-portal-button and, with
      // isParentPortlet false, neither rendering branch below runs.
      if (button.isParentPortlet()) {
        buttonClass = "bea-portal-button-delete";
        isParentPortlet = true;
      } 

      // Passed as the default value alongside the chosen class to both class attributes.
      String defaultButtonClass = "bea-portal-button";
      int result;
        ResourceURLTag _jsp_resourceURL_2 = null;
        _jsp_resourceURL_2 = new ResourceURLTag();
        DependencyInjectionHelper.inject(pageContext, _jsp_resourceURL_2);
        _jsp_resourceURL_2.setPageContext(pageContext);
        _jsp_resourceURL_2.setParent(null);
        // The var name tells the resource tag which page attribute receives the resolved rollover
        // image URL.
        _jsp_resourceURL_2.setVar((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("rolloverImgSrc", java.lang.String.class, "var"));
        _jsp_resourceURL_2.setPath(button.getRolloverImageSrc());
      java.lang.String rolloverImgSrc = null;
        // Set before doStartTag so that if the tag throws, the catch block releases it.
        activeTag = _jsp_resourceURL_2;
      result = _jsp_resourceURL_2.doStartTag();
        // set up the scripting variables
      rolloverImgSrc = (java.lang.String)pageContext.findAttribute("rolloverImgSrc");
      if (result != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        rolloverImgSrc = (java.lang.String)pageContext.findAttribute("rolloverImgSrc");
      }
      // SKIP_PAGE from any end call ends the whole page: the tag chain is released and no more
      // markup is written.
      if (_jsp_resourceURL_2.doEndTag() == Tag.SKIP_PAGE) {
        activeTag = null;
            _releaseTags(pageContext, _jsp_resourceURL_2);
        return;
      } 
      // For a top-level tag the parent is null, so after a clean release the catch block has
      // nothing left to release.
      activeTag = _jsp_resourceURL_2.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, _jsp_resourceURL_2);
      _jsp_resourceURL_2.release();
        // get variables 
        rolloverImgSrc = (java.lang.String)pageContext.findAttribute("rolloverImgSrc");
 
      // A null principal, meaning an anonymous request, leaves userName null and rules out the
      // span layout.
      Principal principal = request.getUserPrincipal();
      String userName = (principal == null ? null : principal.getName()); 
      
      boolean isCustomizationEnabled = AppDescriptor.getInstance().isCustomizationEnabled();
      // Worked case: a signed-in user, customization enabled, a parent-portlet button and a
      // request outside a dot portal take this span layout. The same request with no principal
      // takes the bare-anchor branch below instead. buttonClass is always one of two literals, so
      // isParentPortlet is what decides between rendering and writing nothing.
      if (userName != null && isCustomizationEnabled && buttonClass != null && isParentPortlet && (!AppContext.getAppContext(request).isDotPortal())) {

      BeginRender _jsp_beginrender_3 = null;
      _jsp_beginrender_3 = new BeginRender();
      DependencyInjectionHelper.inject(pageContext, _jsp_beginrender_3);
      _jsp_beginrender_3.setPageContext(pageContext);
      _jsp_beginrender_3.setParent(null);
      activeTag = _jsp_beginrender_3;
      // BeginRender does not implement BodyTag, so a buffered-body result is rejected with
      // JspTagException, which the outer catch turns into page error handling.
      result = _jsp_beginrender_3.doStartTag(); 
      if (result != Tag.SKIP_BODY) {
        if ( result == BodyTag.EVAL_BODY_BUFFERED) {
          throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.BeginRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
        } 
        // The body is written once and repeated for as long as doAfterBody returns
        // EVAL_BODY_AGAIN.
        do {
            // Opens the span and anchor; the attributes written next by the tag handlers land
            // inside this open anchor tag.
            byteWriter.write(spanAnchorOpenBytes, spanAnchorOpen); 
            WriteAttribute _jsp_writeattribute_4 = null;
            _jsp_writeattribute_4 = new WriteAttribute();
            DependencyInjectionHelper.inject(pageContext, _jsp_writeattribute_4);
            _jsp_writeattribute_4.setPageContext(pageContext);
            // Nested attribute tags take the BeginRender as their parent, so a failure here
            // releases both the attribute tag and the BeginRender.
            _jsp_writeattribute_4.setParent(_jsp_beginrender_3);
            _jsp_writeattribute_4.setName((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("id", String.class, "name"));
            // The presentation id becomes the anchor's id attribute.
            _jsp_writeattribute_4.setValue(button.getPresentationId());
            activeTag = _jsp_writeattribute_4;
        result = _jsp_writeattribute_4.doStartTag();
        if (result != Tag.SKIP_BODY) {
          if ( result == BodyTag.EVAL_BODY_BUFFERED) {
          throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
          } 
        }
        if (_jsp_writeattribute_4.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
            _releaseTags(pageContext, _jsp_writeattribute_4);
          return;
        } 
        // Moves activeTag back to the BeginRender, which stays live until its own doEndTag.
        activeTag = _jsp_writeattribute_4.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, _jsp_writeattribute_4);
        _jsp_writeattribute_4.release();
        // Newlines separate the attributes in the output; they are part of the markup, not
        // formatting for this code.
        byteWriter.write(newlineBytes, newline); 
            WriteAttribute _jsp_writeattribute_5 = null;
            _jsp_writeattribute_5 = new WriteAttribute();
            DependencyInjectionHelper.inject(pageContext, _jsp_writeattribute_5);
            _jsp_writeattribute_5.setPageContext(pageContext);
            _jsp_writeattribute_5.setParent(_jsp_beginrender_3);
            _jsp_writeattribute_5.setName((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("class", String.class, "name"));
            // Carries the class chosen above, so a delete-style button gets the delete class here.
            _jsp_writeattribute_5.setValue(buttonClass);
            _jsp_writeattribute_5.setDefaultValue(defaultButtonClass);
            activeTag = _jsp_writeattribute_5;
        result = _jsp_writeattribute_5.doStartTag();
        if (result != Tag.SKIP_BODY) {
          if ( result == BodyTag.EVAL_BODY_BUFFERED) {
          throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
          } 
        }
        if (_jsp_writeattribute_5.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
            _releaseTags(pageContext, _jsp_writeattribute_5);
          return;
        } 
        activeTag = _jsp_writeattribute_5.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, _jsp_writeattribute_5);
        _jsp_writeattribute_5.release();
        byteWriter.write(newlineBytes, newline); 
            WriteAttribute _jsp_writeattribute_6 = null;
            _jsp_writeattribute_6 = new WriteAttribute();
            DependencyInjectionHelper.inject(pageContext, _jsp_writeattribute_6);
            _jsp_writeattribute_6.setPageContext(pageContext);
            _jsp_writeattribute_6.setParent(_jsp_beginrender_3);
            _jsp_writeattribute_6.setName((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("style", String.class, "name"));
            _jsp_writeattribute_6.setValue(button.getPresentationStyle());
            activeTag = _jsp_writeattribute_6;
        result = _jsp_writeattribute_6.doStartTag();
        if (result != Tag.SKIP_BODY) {
          if ( result == BodyTag.EVAL_BODY_BUFFERED) {
          throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
          } 
        }
        if (_jsp_writeattribute_6.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
            _releaseTags(pageContext, _jsp_writeattribute_6);
          return;
        } 
        activeTag = _jsp_writeattribute_6.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, _jsp_writeattribute_6);
        _jsp_writeattribute_6.release();
        // The toggle URL is written inside the href quotes opened here, so these two calls must
        // stay in this order.
        byteWriter.write(hrefStartBytes, hrefStart); 
        // A true result means the toggle tag's end call returned SKIP_PAGE, and the page stops
        // here.
        if (writeToggleButtonUrl(request, response, pageContext, activeTag, _jsp_beginrender_3))
          return;
        // Closes the href value and the anchor start tag, then opens the img tag and its src
        // value.
        byteWriter.write(imgSrcStartBytes, imgSrcStart); 
            ResourceURLTag _jsp_resourceURL_7 = null;
            _jsp_resourceURL_7 = new ResourceURLTag();
            DependencyInjectionHelper.inject(pageContext, _jsp_resourceURL_7);
            _jsp_resourceURL_7.setPageContext(pageContext);
            _jsp_resourceURL_7.setParent(_jsp_beginrender_3);
            // No var is set on this resource tag, unlike the rollover one, so its result is not
            // captured into a page attribute; whatever it writes sits between the src quotes by
            // position.
            _jsp_resourceURL_7.setPath(button.getImageSrc());
            activeTag = _jsp_resourceURL_7;
        result = _jsp_resourceURL_7.doStartTag();
        if (_jsp_resourceURL_7.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
            _releaseTags(pageContext, _jsp_resourceURL_7);
          return;
        } 
        activeTag = _jsp_resourceURL_7.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, _jsp_resourceURL_7);
        _jsp_resourceURL_7.release();
        // Ends the src value; alt, title and longdesc follow inside the still-open img tag.
        byteWriter.write(imgAttributesEndBytes, imgAttributesEnd); 
            WriteAttribute _jsp_writeattribute_8 = null;
            _jsp_writeattribute_8 = new WriteAttribute();
            DependencyInjectionHelper.inject(pageContext, _jsp_writeattribute_8);
            _jsp_writeattribute_8.setPageContext(pageContext);
            _jsp_writeattribute_8.setParent(_jsp_beginrender_3);
            _jsp_writeattribute_8.setName((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("alt", String.class, "name"));
            // The alt text is used for both the alt attribute here and the title attribute below.
            _jsp_writeattribute_8.setValue(button.getAltText());
            activeTag = _jsp_writeattribute_8;
        result = _jsp_writeattribute_8.doStartTag();
        if (result != Tag.SKIP_BODY) {
          if ( result == BodyTag.EVAL_BODY_BUFFERED) {
          throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
          } 
        }
        if (_jsp_writeattribute_8.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
            _releaseTags(pageContext, _jsp_writeattribute_8);
          return;
        } 
        activeTag = _jsp_writeattribute_8.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, _jsp_writeattribute_8);
        _jsp_writeattribute_8.release();
            WriteAttribute _jsp_writeattribute_9 = null;
            _jsp_writeattribute_9 = new WriteAttribute();
            DependencyInjectionHelper.inject(pageContext, _jsp_writeattribute_9);
            _jsp_writeattribute_9.setPageContext(pageContext);
            _jsp_writeattribute_9.setParent(_jsp_beginrender_3);
            _jsp_writeattribute_9.setName((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("title", String.class, "name"));
            _jsp_writeattribute_9.setValue(button.getAltText());
            activeTag = _jsp_writeattribute_9;
        result = _jsp_writeattribute_9.doStartTag();
        if (result != Tag.SKIP_BODY) {
          if ( result == BodyTag.EVAL_BODY_BUFFERED) {
          throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
          } 
        }
        if (_jsp_writeattribute_9.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
            _releaseTags(pageContext, _jsp_writeattribute_9);
          return;
        } 
        activeTag = _jsp_writeattribute_9.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, _jsp_writeattribute_9);
        _jsp_writeattribute_9.release();
            WriteAttribute _jsp_writeattribute_10 = null;
            _jsp_writeattribute_10 = new WriteAttribute();
            DependencyInjectionHelper.inject(pageContext, _jsp_writeattribute_10);
            _jsp_writeattribute_10.setPageContext(pageContext);
            _jsp_writeattribute_10.setParent(_jsp_beginrender_3);
            _jsp_writeattribute_10.setName((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("longdesc", String.class, "name"));
            // Uses the rollover URL resolved at the start of the page. If no scope held that
            // attribute, findAttribute returned null and null is passed as the value.
            _jsp_writeattribute_10.setValue(rolloverImgSrc);
            activeTag = _jsp_writeattribute_10;
        result = _jsp_writeattribute_10.doStartTag();
        if (result != Tag.SKIP_BODY) {
          if ( result == BodyTag.EVAL_BODY_BUFFERED) {
          throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
          } 
        }
        if (_jsp_writeattribute_10.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
            _releaseTags(pageContext, _jsp_writeattribute_10);
          return;
        } 
        activeTag = _jsp_writeattribute_10.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, _jsp_writeattribute_10);
        _jsp_writeattribute_10.release();
        // Self-closes the img; the anchor and span stay open until writeEndRenderWithSpan closes
        // them.
        byteWriter.write(selfCloseBytes, selfClose); 
        } while (_jsp_beginrender_3.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
      }
      // The BeginRender end call is checked only after the loop, so SKIP_PAGE from it still ends
      // the page before any closing markup is written.
      if (_jsp_beginrender_3.doEndTag() == Tag.SKIP_PAGE) {
        activeTag = null;
            _releaseTags(pageContext, _jsp_beginrender_3);
        return;
      } 
      activeTag = _jsp_beginrender_3.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, _jsp_beginrender_3);
      _jsp_beginrender_3.release();
      // Closes the anchor and span in a separate EndRender tag; a true result means SKIP_PAGE and
      // the page stops.
      if (writeEndRenderWithSpan(request, response, pageContext, activeTag, null))
        return;
      } else if (buttonClass != null && isParentPortlet) {

      // Bare-anchor layout, used for a parent-portlet button when the span conditions fail, for
      // example an anonymous user or customization being disabled. It writes the same attributes
      // and image as the span layout but without the span wrapper.
      BeginRender _jsp_beginrender_11 = null;
      _jsp_beginrender_11 = new BeginRender();
      DependencyInjectionHelper.inject(pageContext, _jsp_beginrender_11);
      _jsp_beginrender_11.setPageContext(pageContext);
      _jsp_beginrender_11.setParent(null);
      activeTag = _jsp_beginrender_11;
      result = _jsp_beginrender_11.doStartTag(); 
      if (result != Tag.SKIP_BODY) {
        if ( result == BodyTag.EVAL_BODY_BUFFERED) {
          throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.BeginRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
        } 
        do {
            // Opens the anchor without a span, which is why the closing helper for this branch
            // writes only the anchor close.
            byteWriter.write(anchorOpenBytes, anchorOpen); 
            WriteAttribute _jsp_writeattribute_12 = null;
            _jsp_writeattribute_12 = new WriteAttribute();
            DependencyInjectionHelper.inject(pageContext, _jsp_writeattribute_12);
            _jsp_writeattribute_12.setPageContext(pageContext);
            _jsp_writeattribute_12.setParent(_jsp_beginrender_11);
            _jsp_writeattribute_12.setName((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("id", String.class, "name"));
            _jsp_writeattribute_12.setValue(button.getPresentationId());
            activeTag = _jsp_writeattribute_12;
        result = _jsp_writeattribute_12.doStartTag();
        if (result != Tag.SKIP_BODY) {
          if ( result == BodyTag.EVAL_BODY_BUFFERED) {
          throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
          } 
        }
        if (_jsp_writeattribute_12.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
            _releaseTags(pageContext, _jsp_writeattribute_12);
          return;
        } 
        activeTag = _jsp_writeattribute_12.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, _jsp_writeattribute_12);
        _jsp_writeattribute_12.release();
        byteWriter.write(newlineBytes, newline); 
            WriteAttribute _jsp_writeattribute_13 = null;
            _jsp_writeattribute_13 = new WriteAttribute();
            DependencyInjectionHelper.inject(pageContext, _jsp_writeattribute_13);
            _jsp_writeattribute_13.setPageContext(pageContext);
            _jsp_writeattribute_13.setParent(_jsp_beginrender_11);
            _jsp_writeattribute_13.setName((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("class", String.class, "name"));
            _jsp_writeattribute_13.setValue(buttonClass);
            _jsp_writeattribute_13.setDefaultValue(defaultButtonClass);
            activeTag = _jsp_writeattribute_13;
        result = _jsp_writeattribute_13.doStartTag();
        if (result != Tag.SKIP_BODY) {
          if ( result == BodyTag.EVAL_BODY_BUFFERED) {
          throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
          } 
        }
        if (_jsp_writeattribute_13.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
            _releaseTags(pageContext, _jsp_writeattribute_13);
          return;
        } 
        activeTag = _jsp_writeattribute_13.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, _jsp_writeattribute_13);
        _jsp_writeattribute_13.release();
        byteWriter.write(newlineBytes, newline); 
            WriteAttribute _jsp_writeattribute_14 = null;
            _jsp_writeattribute_14 = new WriteAttribute();
            DependencyInjectionHelper.inject(pageContext, _jsp_writeattribute_14);
            _jsp_writeattribute_14.setPageContext(pageContext);
            _jsp_writeattribute_14.setParent(_jsp_beginrender_11);
            _jsp_writeattribute_14.setName((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("style", String.class, "name"));
            _jsp_writeattribute_14.setValue(button.getPresentationStyle());
            activeTag = _jsp_writeattribute_14;
        result = _jsp_writeattribute_14.doStartTag();
        if (result != Tag.SKIP_BODY) {
          if ( result == BodyTag.EVAL_BODY_BUFFERED) {
          throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
          } 
        }
        if (_jsp_writeattribute_14.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
            _releaseTags(pageContext, _jsp_writeattribute_14);
          return;
        } 
        activeTag = _jsp_writeattribute_14.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, _jsp_writeattribute_14);
        _jsp_writeattribute_14.release();
        byteWriter.write(hrefStartBytes, hrefStart); 
        // Same toggle-URL step as the span layout, run through its own helper with this branch's
        // BeginRender as the parent.
        if (writeToggleButtonUrlAlt(request, response, pageContext, activeTag, _jsp_beginrender_11))
          return;
        byteWriter.write(imgSrcStartBytes, imgSrcStart); 
            ResourceURLTag _jsp_resourceURL_15 = null;
            _jsp_resourceURL_15 = new ResourceURLTag();
            DependencyInjectionHelper.inject(pageContext, _jsp_resourceURL_15);
            _jsp_resourceURL_15.setPageContext(pageContext);
            _jsp_resourceURL_15.setParent(_jsp_beginrender_11);
            _jsp_resourceURL_15.setPath(button.getImageSrc());
            activeTag = _jsp_resourceURL_15;
        result = _jsp_resourceURL_15.doStartTag();
        if (_jsp_resourceURL_15.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
            _releaseTags(pageContext, _jsp_resourceURL_15);
          return;
        } 
        activeTag = _jsp_resourceURL_15.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, _jsp_resourceURL_15);
        _jsp_resourceURL_15.release();
        // Ends the src value and breaks the line before the alt attribute, the same as in the span
        // layout.
        byteWriter.write(imgAttributesEndBytes, imgAttributesEnd); 
            WriteAttribute _jsp_writeattribute_16 = null;
            _jsp_writeattribute_16 = new WriteAttribute();
            DependencyInjectionHelper.inject(pageContext, _jsp_writeattribute_16);
            _jsp_writeattribute_16.setPageContext(pageContext);
            _jsp_writeattribute_16.setParent(_jsp_beginrender_11);
            _jsp_writeattribute_16.setName((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("alt", String.class, "name"));
            _jsp_writeattribute_16.setValue(button.getAltText());
            activeTag = _jsp_writeattribute_16;
        result = _jsp_writeattribute_16.doStartTag();
        if (result != Tag.SKIP_BODY) {
          if ( result == BodyTag.EVAL_BODY_BUFFERED) {
          throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
          } 
        }
        if (_jsp_writeattribute_16.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
            _releaseTags(pageContext, _jsp_writeattribute_16);
          return;
        } 
        activeTag = _jsp_writeattribute_16.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, _jsp_writeattribute_16);
        _jsp_writeattribute_16.release();
            WriteAttribute _jsp_writeattribute_17 = null;
            _jsp_writeattribute_17 = new WriteAttribute();
            DependencyInjectionHelper.inject(pageContext, _jsp_writeattribute_17);
            _jsp_writeattribute_17.setPageContext(pageContext);
            _jsp_writeattribute_17.setParent(_jsp_beginrender_11);
            _jsp_writeattribute_17.setName((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("title", String.class, "name"));
            _jsp_writeattribute_17.setValue(button.getAltText());
            activeTag = _jsp_writeattribute_17;
        result = _jsp_writeattribute_17.doStartTag();
        if (result != Tag.SKIP_BODY) {
          if ( result == BodyTag.EVAL_BODY_BUFFERED) {
          throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
          } 
        }
        if (_jsp_writeattribute_17.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
            _releaseTags(pageContext, _jsp_writeattribute_17);
          return;
        } 
        activeTag = _jsp_writeattribute_17.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, _jsp_writeattribute_17);
        _jsp_writeattribute_17.release();
            WriteAttribute _jsp_writeattribute_18 = null;
            _jsp_writeattribute_18 = new WriteAttribute();
            DependencyInjectionHelper.inject(pageContext, _jsp_writeattribute_18);
            _jsp_writeattribute_18.setPageContext(pageContext);
            _jsp_writeattribute_18.setParent(_jsp_beginrender_11);
            _jsp_writeattribute_18.setName((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("longdesc", String.class, "name"));
            // As in the span layout, longdesc carries the rollover URL read from the page
            // attribute.
            _jsp_writeattribute_18.setValue(rolloverImgSrc);
            activeTag = _jsp_writeattribute_18;
        result = _jsp_writeattribute_18.doStartTag();
        if (result != Tag.SKIP_BODY) {
          if ( result == BodyTag.EVAL_BODY_BUFFERED) {
          throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
          } 
        }
        if (_jsp_writeattribute_18.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
            _releaseTags(pageContext, _jsp_writeattribute_18);
          return;
        } 
        activeTag = _jsp_writeattribute_18.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, _jsp_writeattribute_18);
        _jsp_writeattribute_18.release();
        // Closes the img; the anchor stays open for writeEndRenderLink.
        byteWriter.write(selfCloseBytes, selfClose); 
        } while (_jsp_beginrender_11.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
      }
      // As in the span layout, SKIP_PAGE from the BeginRender end call ends the page before the
      // closing anchor is written.
      if (_jsp_beginrender_11.doEndTag() == Tag.SKIP_PAGE) {
        activeTag = null;
            _releaseTags(pageContext, _jsp_beginrender_11);
        return;
      } 
      activeTag = _jsp_beginrender_11.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, _jsp_beginrender_11);
      _jsp_beginrender_11.release();
      // Writes the closing anchor for this layout; true means SKIP_PAGE and the page stops.
      if (writeEndRenderLink(request, response, pageContext, activeTag, null))
        return;
      }
    
    } catch (Throwable error) {
       // SkipPageException is a normal way to end the page, so it is dropped without error
       // handling.
       if (!(error instanceof SkipPageException)){
         // Pops any body writers pushed onto the page context until output is back on the writer
         // captured at the start.
         while (out != null && out != originalOut)
           out = pageContext.popBody();
         // Releases the innermost tag that was live when the error occurred, and every ancestor
         // above it.
         _releaseTags(pageContext, activeTag);
        // Hands the error to the page context, which applies the container's error handling for
        // this page.
        pageContext.handlePageException(error);
       }
    }
  }
  
  /**
   * Writes the toggle button URL through a ToggleButtonURLTag nested under the given BeginRender.
   * It returns true only when the tag's end call asks to skip the rest of the page, after
   * releasing that tag and its parents; otherwise it releases the tag itself and returns false.
   * Exceptions propagate to the caller's catch block.
   */
  private boolean writeToggleButtonUrl(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag enclosingTag, BeginRender parent) throws Throwable {
    JspTag activeTag = enclosingTag;
    int result;
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter) out;
    
            ToggleButtonURLTag _jsp_togglebuttonurl_19 = null;
            _jsp_togglebuttonurl_19 = new ToggleButtonURLTag();
            DependencyInjectionHelper.inject(pageContext, _jsp_togglebuttonurl_19);
            _jsp_togglebuttonurl_19.setPageContext(pageContext);
            // The parent link to the BeginRender lets the toggle tag reach its enclosing render
            // tag and puts it on the release chain.
            _jsp_togglebuttonurl_19.setParent(parent);
            activeTag = _jsp_togglebuttonurl_19;
        result = _jsp_togglebuttonurl_19.doStartTag();
        // No body check is made here; only the end call's SKIP_PAGE decision matters to the
        // caller.
        if (_jsp_togglebuttonurl_19.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
            _releaseTags(pageContext, _jsp_togglebuttonurl_19);
          return true;
        } 
        // The local activeTag is restored to the parent here, but only the boolean result reaches
        // the caller.
        activeTag = _jsp_togglebuttonurl_19.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, _jsp_togglebuttonurl_19);
        _jsp_togglebuttonurl_19.release();
        return false;
  }
  
  /**
   * Writes the closing markup for the span layout inside a top-level EndRender tag. It returns
   * true when that tag's end call returns SKIP_PAGE, after releasing it, and false after a normal
   * release.
   */
  private boolean writeEndRenderWithSpan(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag enclosingTag, JspTag parent) throws Throwable {
    JspTag activeTag = enclosingTag;
    int result;
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter) out;
    
        EndRender _jsp_endrender_20 = null;
      _jsp_endrender_20 = new EndRender();
      DependencyInjectionHelper.inject(pageContext, _jsp_endrender_20);
      _jsp_endrender_20.setPageContext(pageContext);
      // EndRender is created as a top-level tag with no parent, unlike the toggle tag.
      _jsp_endrender_20.setParent(null);
      activeTag = _jsp_endrender_20;
      result = _jsp_endrender_20.doStartTag(); 
      // A body result other than SKIP_BODY writes the closer; EVAL_BODY_BUFFERED is rejected
      // because EndRender does not implement BodyTag.
      if (result != Tag.SKIP_BODY) {
        if ( result == BodyTag.EVAL_BODY_BUFFERED) {
          throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.EndRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
        } 
        do {
            // Writes the anchor close and then the span close, matching the span-then-anchor order
            // opened in the span layout.
            byteWriter.write(spanAnchorCloseBytes, spanAnchorClose); 
        } while (_jsp_endrender_20.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
      }
      // If EndRender skips its body, no closer is written, yet this end check still decides
      // whether the page continues.
      if (_jsp_endrender_20.doEndTag() == Tag.SKIP_PAGE) {
        activeTag = null;
            _releaseTags(pageContext, _jsp_endrender_20);
        return true;
      } 
      activeTag = _jsp_endrender_20.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, _jsp_endrender_20);
      _jsp_endrender_20.release();
      return false;
  }
  
  /**
   * Runs the same toggle-URL steps as writeToggleButtonUrl for the bare-anchor layout, with its
   * BeginRender as the parent. True means the end call returned SKIP_PAGE and the tag chain has
   * been released.
   */
  private boolean writeToggleButtonUrlAlt(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag enclosingTag, BeginRender parent) throws Throwable {
    JspTag activeTag = enclosingTag;
    int result;
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter) out;
    
            ToggleButtonURLTag _jsp_togglebuttonurl_21 = null;
            _jsp_togglebuttonurl_21 = new ToggleButtonURLTag();
            DependencyInjectionHelper.inject(pageContext, _jsp_togglebuttonurl_21);
            _jsp_togglebuttonurl_21.setPageContext(pageContext);
            _jsp_togglebuttonurl_21.setParent(parent);
            activeTag = _jsp_togglebuttonurl_21;
        result = _jsp_togglebuttonurl_21.doStartTag();
        if (_jsp_togglebuttonurl_21.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
            _releaseTags(pageContext, _jsp_togglebuttonurl_21);
          return true;
        } 
        activeTag = _jsp_togglebuttonurl_21.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, _jsp_togglebuttonurl_21);
        _jsp_togglebuttonurl_21.release();
        return false;
  }
  
  /**
   * Writes the closing markup for the bare-anchor layout through a top-level EndRender tag. Its
   * true and false results mean the same as in writeEndRenderWithSpan.
   */
  private boolean writeEndRenderLink(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag enclosingTag, JspTag parent) throws Throwable {
    JspTag activeTag = enclosingTag;
    int result;
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter) out;
    
        EndRender _jsp_endrender_22 = null;
      _jsp_endrender_22 = new EndRender();
      DependencyInjectionHelper.inject(pageContext, _jsp_endrender_22);
      _jsp_endrender_22.setPageContext(pageContext);
      _jsp_endrender_22.setParent(null);
      activeTag = _jsp_endrender_22;
      result = _jsp_endrender_22.doStartTag(); 
      if (result != Tag.SKIP_BODY) {
        if ( result == BodyTag.EVAL_BODY_BUFFERED) {
          throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.EndRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
        } 
        do {
            // Writes only the anchor close, because this layout opened no span.
            byteWriter.write(anchorCloseBytes, anchorClose); 
        } while (_jsp_endrender_22.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
      }
      // SKIP_PAGE here releases the EndRender and makes the caller return.
      if (_jsp_endrender_22.doEndTag() == Tag.SKIP_PAGE) {
        activeTag = null;
            _releaseTags(pageContext, _jsp_endrender_22);
        return true;
      } 
      activeTag = _jsp_endrender_22.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, _jsp_endrender_22);
      _jsp_endrender_22.release();
      return false;
  }
}
