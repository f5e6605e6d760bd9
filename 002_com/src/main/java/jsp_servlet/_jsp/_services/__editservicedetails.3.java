package jsp_servlet._jsp._services;

/**
 * Servlet for the edit service details page. Each private _jsp__tagN helper takes one custom tag
 * through its whole lifecycle and returns true only when that tag's doEndTag returned SKIP_PAGE,
 * which tells the caller to stop producing output.
 */
public final class __editservicedetails extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {

    /**
     * Places a newrow Element with hspace 4 inside the row tag __tag11. Returns true only on
     * SKIP_PAGE, and false after normal cleanup.
     */
    private boolean _jsp__tag13(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag _activeTag, com.bea.alsb.console.common.taglibs.form.SimpleFormRow __tag11) throws Throwable {
        // _currentTag tracks the innermost open tag. It starts at the caller's active tag and
        // moves to this handler only while the handler runs.
        javax.servlet.jsp.tagext.JspTag _currentTag = _activeTag;
        // The writer is fetched from pageContext at call time, so it is whatever writer the page
        // context holds when this helper runs.
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        // This cast runs before any tag work. It throws ClassCastException if the page's writer is
        // not a weblogic ByteWriter, so that precondition holds for every helper here.
        weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
        com.bea.alsb.console.common.taglibs.form.Element __element13 = null;
        int _result13 = 0;
        // __element13 was set to null just above, so this branch runs on every call. Each call
        // builds and injects a fresh Element, and no handler instance carries state from one use
        // to the next.
        if (__element13 == null) {
            __element13 = new com.bea.alsb.console.common.taglibs.form.Element();
            // Injection runs once, right after construction and before any lifecycle call. On the
            // normal path it is paired with preDestroy below. On the SKIP_PAGE path cleanup goes
            // through _releaseTags instead.
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __element13);
        }
        // The JSP Tag contract requires setPageContext and setParent before doStartTag. The
        // attribute setters below also run before doStartTag, so the tag has its attributes when
        // it starts.
        __element13.setPageContext(pageContext);
        __element13.setParent(__tag11);
        // The literal is converted to String for the type attribute, and the attribute name "type"
        // is passed along with the value.
        __element13.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
            "newrow",
            java.lang.String.class,
            "type"));
        // Integer.valueOf turns the literal into an Integer, here 4. Any text that is not a
        // decimal integer would throw NumberFormatException while the page renders.
        __element13.setHspace(java.lang.Integer.valueOf(weblogic.utils.StringUtils.valueOf(
            "4")));
        _currentTag = __element13;
        _result13 = __element13.doStartTag();
        // doEndTag is called straight after doStartTag, with nothing written between them. If it
        // returns SKIP_PAGE, the helper returns true and the caller must stop rendering the rest
        // of the page.
        if (__element13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _currentTag = null;
            // On the skip path the handler goes to _releaseTags rather than the preDestroy and
            // release pair below. _currentTag is cleared first because no tag stays open once the
            // page is abandoned.
            _releaseTags(pageContext, __element13);
            return true;
        }
         // Normal path: the innermost open tag goes back to this tag's parent before cleanup, so
         // the caller resumes with the enclosing tag current.
         _currentTag = __element13.getParent();
        // preDestroy must come before release, mirroring the inject call made right after
        // construction.
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __element13);
        __element13.release();
        return false;
    }

    /**
     * Same newrow with hspace 4, but the parent is the Element __tag17 rather than a
     * SimpleFormRow, so this row break is nested inside another Element.
     */
    private boolean _jsp__tag19(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag _activeTag, com.bea.alsb.console.common.taglibs.form.Element __tag17) throws Throwable {
        javax.servlet.jsp.tagext.JspTag _currentTag = _activeTag;
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
        com.bea.alsb.console.common.taglibs.form.Element __element19 = null;
        int _result19 = 0;
        if (__element19 == null) {
            __element19 = new com.bea.alsb.console.common.taglibs.form.Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __element19);
        }
        __element19.setPageContext(pageContext);
        __element19.setParent(__tag17);
        __element19.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
            "newrow",
            java.lang.String.class,
            "type"));
        __element19.setHspace(java.lang.Integer.valueOf(weblogic.utils.StringUtils.valueOf(
            "4")));
        _currentTag = __element19;
        _result19 = __element19.doStartTag();
        // Same SKIP_PAGE rule as in _jsp__tag13: a true return means the caller stops rendering.
        if (__element19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _currentTag = null;
            _releaseTags(pageContext, __element19);
            return true;
        }
         _currentTag = __element19.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __element19);
        __element19.release();
        return false;
    }

    /**
     * Newrow Element with hspace 4 under the row tag __tag20. Returns true only on SKIP_PAGE.
     */
    private boolean _jsp__tag22(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag _activeTag, com.bea.alsb.console.common.taglibs.form.SimpleFormRow __tag20) throws Throwable {
        javax.servlet.jsp.tagext.JspTag _currentTag = _activeTag;
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
        com.bea.alsb.console.common.taglibs.form.Element __element22 = null;
        int _result22 = 0;
        if (__element22 == null) {
            __element22 = new com.bea.alsb.console.common.taglibs.form.Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __element22);
        }
        __element22.setPageContext(pageContext);
        __element22.setParent(__tag20);
        __element22.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
            "newrow",
            java.lang.String.class,
            "type"));
        __element22.setHspace(java.lang.Integer.valueOf(weblogic.utils.StringUtils.valueOf(
            "4")));
        _currentTag = __element22;
        _result22 = __element22.doStartTag();
        if (__element22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _currentTag = null;
            _releaseTags(pageContext, __element22);
            return true;
        }
         _currentTag = __element22.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __element22);
        __element22.release();
        return false;
    }

    /**
     * Newrow Element with hspace 4 under the row tag __tag23. Returns true only on SKIP_PAGE.
     */
    private boolean _jsp__tag24(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag _activeTag, com.bea.alsb.console.common.taglibs.form.SimpleFormRow __tag23) throws Throwable {
        javax.servlet.jsp.tagext.JspTag _currentTag = _activeTag;
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
        com.bea.alsb.console.common.taglibs.form.Element __element24 = null;
        int _result24 = 0;
        if (__element24 == null) {
            __element24 = new com.bea.alsb.console.common.taglibs.form.Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __element24);
        }
        __element24.setPageContext(pageContext);
        __element24.setParent(__tag23);
        __element24.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
            "newrow",
            java.lang.String.class,
            "type"));
        __element24.setHspace(java.lang.Integer.valueOf(weblogic.utils.StringUtils.valueOf(
            "4")));
        _currentTag = __element24;
        _result24 = __element24.doStartTag();
        if (__element24.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _currentTag = null;
            _releaseTags(pageContext, __element24);
            return true;
        }
         _currentTag = __element24.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __element24);
        __element24.release();
        return false;
    }

    /**
     * Newrow Element with hspace 4 under the row tag __tag25. Returns true only on SKIP_PAGE.
     */
    private boolean _jsp__tag26(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag _activeTag, com.bea.alsb.console.common.taglibs.form.SimpleFormRow __tag25) throws Throwable {
        javax.servlet.jsp.tagext.JspTag _currentTag = _activeTag;
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
        com.bea.alsb.console.common.taglibs.form.Element __element26 = null;
        int _result26 = 0;
        if (__element26 == null) {
            __element26 = new com.bea.alsb.console.common.taglibs.form.Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __element26);
        }
        __element26.setPageContext(pageContext);
        __element26.setParent(__tag25);
        __element26.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
            "newrow",
            java.lang.String.class,
            "type"));
        __element26.setHspace(java.lang.Integer.valueOf(weblogic.utils.StringUtils.valueOf(
            "4")));
        _currentTag = __element26;
        _result26 = __element26.doStartTag();
        if (__element26.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _currentTag = null;
            _releaseTags(pageContext, __element26);
            return true;
        }
         _currentTag = __element26.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __element26);
        __element26.release();
        return false;
    }

    /**
     * Newrow Element with hspace 4 under the row tag __tag27. Returns true only on SKIP_PAGE.
     */
    private boolean _jsp__tag29(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag _activeTag, com.bea.alsb.console.common.taglibs.form.SimpleFormRow __tag27) throws Throwable {
        javax.servlet.jsp.tagext.JspTag _currentTag = _activeTag;
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
        com.bea.alsb.console.common.taglibs.form.Element __element29 = null;
        int _result29 = 0;
        if (__element29 == null) {
            __element29 = new com.bea.alsb.console.common.taglibs.form.Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __element29);
        }
        __element29.setPageContext(pageContext);
        __element29.setParent(__tag27);
        __element29.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
            "newrow",
            java.lang.String.class,
            "type"));
        __element29.setHspace(java.lang.Integer.valueOf(weblogic.utils.StringUtils.valueOf(
            "4")));
        _currentTag = __element29;
        _result29 = __element29.doStartTag();
        if (__element29.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _currentTag = null;
            _releaseTags(pageContext, __element29);
            return true;
        }
         _currentTag = __element29.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __element29);
        __element29.release();
        return false;
    }

    /**
     * Newrow Element under the row tag __tag30. It is the one helper that passes hspace 8 instead
     * of 4.
     */
    private boolean _jsp__tag31(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag _activeTag, com.bea.alsb.console.common.taglibs.form.SimpleFormRow __tag30) throws Throwable {
        javax.servlet.jsp.tagext.JspTag _currentTag = _activeTag;
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
        com.bea.alsb.console.common.taglibs.form.Element __element31 = null;
        int _result31 = 0;
        if (__element31 == null) {
            __element31 = new com.bea.alsb.console.common.taglibs.form.Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __element31);
        }
        __element31.setPageContext(pageContext);
        __element31.setParent(__tag30);
        __element31.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
            "newrow",
            java.lang.String.class,
            "type"));
        // This is the only newrow in the page with hspace 8. Every other helper that sets hspace
        // uses 4.
        __element31.setHspace(java.lang.Integer.valueOf(weblogic.utils.StringUtils.valueOf(
            "8")));
        _currentTag = __element31;
        _result31 = __element31.doStartTag();
        if (__element31.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _currentTag = null;
            _releaseTags(pageContext, __element31);
            return true;
        }
         _currentTag = __element31.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __element31);
        __element31.release();
        return false;
    }

    /**
     * Newrow Element with hspace 4 under the row tag __tag32. Returns true only on SKIP_PAGE.
     */
    private boolean _jsp__tag33(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag _activeTag, com.bea.alsb.console.common.taglibs.form.SimpleFormRow __tag32) throws Throwable {
        javax.servlet.jsp.tagext.JspTag _currentTag = _activeTag;
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
        com.bea.alsb.console.common.taglibs.form.Element __element33 = null;
        int _result33 = 0;
        if (__element33 == null) {
            __element33 = new com.bea.alsb.console.common.taglibs.form.Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __element33);
        }
        __element33.setPageContext(pageContext);
        __element33.setParent(__tag32);
        __element33.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
            "newrow",
            java.lang.String.class,
            "type"));
        __element33.setHspace(java.lang.Integer.valueOf(weblogic.utils.StringUtils.valueOf(
            "4")));
        _currentTag = __element33;
        _result33 = __element33.doStartTag();
        if (__element33.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _currentTag = null;
            _releaseTags(pageContext, __element33);
            return true;
        }
         _currentTag = __element33.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __element33);
        __element33.release();
        return false;
    }

    /**
     * Newrow Element with hspace 4 under the row tag __tag35. Returns true only on SKIP_PAGE.
     */
    private boolean _jsp__tag38(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag _activeTag, com.bea.alsb.console.common.taglibs.form.SimpleFormRow __tag35) throws Throwable {
        javax.servlet.jsp.tagext.JspTag _currentTag = _activeTag;
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
        com.bea.alsb.console.common.taglibs.form.Element __element38 = null;
        int _result38 = 0;
        if (__element38 == null) {
            __element38 = new com.bea.alsb.console.common.taglibs.form.Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __element38);
        }
        __element38.setPageContext(pageContext);
        __element38.setParent(__tag35);
        __element38.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
            "newrow",
            java.lang.String.class,
            "type"));
        __element38.setHspace(java.lang.Integer.valueOf(weblogic.utils.StringUtils.valueOf(
            "4")));
        _currentTag = __element38;
        _result38 = __element38.doStartTag();
        if (__element38.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _currentTag = null;
            _releaseTags(pageContext, __element38);
            return true;
        }
         _currentTag = __element38.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __element38);
        __element38.release();
        return false;
    }

    /**
     * Newrow Element with hspace 4 under the row tag __tag41. Returns true only on SKIP_PAGE.
     */
    private boolean _jsp__tag43(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag _activeTag, com.bea.alsb.console.common.taglibs.form.SimpleFormRow __tag41) throws Throwable {
        javax.servlet.jsp.tagext.JspTag _currentTag = _activeTag;
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
        com.bea.alsb.console.common.taglibs.form.Element __element43 = null;
        int _result43 = 0;
        if (__element43 == null) {
            __element43 = new com.bea.alsb.console.common.taglibs.form.Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __element43);
        }
        __element43.setPageContext(pageContext);
        __element43.setParent(__tag41);
        __element43.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
            "newrow",
            java.lang.String.class,
            "type"));
        __element43.setHspace(java.lang.Integer.valueOf(weblogic.utils.StringUtils.valueOf(
            "4")));
        _currentTag = __element43;
        _result43 = __element43.doStartTag();
        if (__element43.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _currentTag = null;
            _releaseTags(pageContext, __element43);
            return true;
        }
         _currentTag = __element43.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __element43);
        __element43.release();
        return false;
    }

    /**
     * Newrow Element with hspace 4 whose parent is the Element __tag49, not a row tag, so it nests
     * inside that Element as in _jsp__tag19.
     */
    private boolean _jsp__tag51(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag _activeTag, com.bea.alsb.console.common.taglibs.form.Element __tag49) throws Throwable {
        javax.servlet.jsp.tagext.JspTag _currentTag = _activeTag;
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
        com.bea.alsb.console.common.taglibs.form.Element __element51 = null;
        int _result51 = 0;
        if (__element51 == null) {
            __element51 = new com.bea.alsb.console.common.taglibs.form.Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __element51);
        }
        __element51.setPageContext(pageContext);
        __element51.setParent(__tag49);
        __element51.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
            "newrow",
            java.lang.String.class,
            "type"));
        __element51.setHspace(java.lang.Integer.valueOf(weblogic.utils.StringUtils.valueOf(
            "4")));
        _currentTag = __element51;
        _result51 = __element51.doStartTag();
        if (__element51.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _currentTag = null;
            _releaseTags(pageContext, __element51);
            return true;
        }
         _currentTag = __element51.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __element51);
        __element51.release();
        return false;
    }

    /**
     * Newrow Element with hspace 4 under the row tag __tag53. Returns true only on SKIP_PAGE.
     */
    private boolean _jsp__tag54(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag _activeTag, com.bea.alsb.console.common.taglibs.form.SimpleFormRow __tag53) throws Throwable {
        javax.servlet.jsp.tagext.JspTag _currentTag = _activeTag;
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
        com.bea.alsb.console.common.taglibs.form.Element __element54 = null;
        int _result54 = 0;
        if (__element54 == null) {
            __element54 = new com.bea.alsb.console.common.taglibs.form.Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __element54);
        }
        __element54.setPageContext(pageContext);
        __element54.setParent(__tag53);
        __element54.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
            "newrow",
            java.lang.String.class,
            "type"));
        __element54.setHspace(java.lang.Integer.valueOf(weblogic.utils.StringUtils.valueOf(
            "4")));
        _currentTag = __element54;
        _result54 = __element54.doStartTag();
        if (__element54.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _currentTag = null;
            _releaseTags(pageContext, __element54);
            return true;
        }
         _currentTag = __element54.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __element54);
        __element54.release();
        return false;
    }

    /**
     * Newrow Element placed directly under the SimpleFormTag __tag68. Unlike the row-level helpers
     * it sets no hspace, so the value is whatever Element holds by default.
     */
    private boolean _jsp__tag69(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag _activeTag, com.bea.alsb.console.common.taglibs.form.SimpleFormTag __tag68) throws Throwable {
        javax.servlet.jsp.tagext.JspTag _currentTag = _activeTag;
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
        com.bea.alsb.console.common.taglibs.form.Element __element69 = null;
        int _result69 = 0;
        if (__element69 == null) {
            __element69 = new com.bea.alsb.console.common.taglibs.form.Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __element69);
        }
        __element69.setPageContext(pageContext);
        __element69.setParent(__tag68);
        __element69.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
            "newrow",
            java.lang.String.class,
            "type"));
        _currentTag = __element69;
        // As in the other helpers, doEndTag follows doStartTag directly. Only SKIP_PAGE makes this
        // helper return true.
        _result69 = __element69.doStartTag();
        if (__element69.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _currentTag = null;
            _releaseTags(pageContext, __element69);
            return true;
        }
         _currentTag = __element69.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __element69);
        __element69.release();
        return false;
    }

    /**
     * First of four helpers that each place an Element with type text "null" under the same
     * Element parent __tag70. Every call builds its own handler instance, so the siblings share no
     * state.
     */
    private boolean _jsp__tag72(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag _activeTag, com.bea.alsb.console.common.taglibs.form.Element __tag70) throws Throwable {
        javax.servlet.jsp.tagext.JspTag _currentTag = _activeTag;
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
        com.bea.alsb.console.common.taglibs.form.Element __element72 = null;
        int _result72 = 0;
        if (__element72 == null) {
            __element72 = new com.bea.alsb.console.common.taglibs.form.Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __element72);
        }
        __element72.setPageContext(pageContext);
        __element72.setParent(__tag70);
        // The type value is the four-character text "null", not a Java null reference. It goes
        // through the same String conversion as "newrow", and Element alone decides what that text
        // means.
        __element72.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
            "null",
            java.lang.String.class,
            "type"));
        _currentTag = __element72;
        _result72 = __element72.doStartTag();
        if (__element72.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _currentTag = null;
            _releaseTags(pageContext, __element72);
            return true;
        }
         _currentTag = __element72.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __element72);
        __element72.release();
        return false;
    }

    /**
     * Second sibling under __tag70, with the same type text "null" and its own fresh handler.
     */
    private boolean _jsp__tag74(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag _activeTag, com.bea.alsb.console.common.taglibs.form.Element __tag70) throws Throwable {
        javax.servlet.jsp.tagext.JspTag _currentTag = _activeTag;
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
        com.bea.alsb.console.common.taglibs.form.Element __element74 = null;
        int _result74 = 0;
        if (__element74 == null) {
            __element74 = new com.bea.alsb.console.common.taglibs.form.Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __element74);
        }
        __element74.setPageContext(pageContext);
        __element74.setParent(__tag70);
        __element74.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
            "null",
            java.lang.String.class,
            "type"));
        _currentTag = __element74;
        _result74 = __element74.doStartTag();
        if (__element74.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _currentTag = null;
            _releaseTags(pageContext, __element74);
            return true;
        }
         _currentTag = __element74.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __element74);
        __element74.release();
        return false;
    }

    /**
     * Third sibling under __tag70, with the same type text "null" and its own fresh handler.
     */
    private boolean _jsp__tag76(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag _activeTag, com.bea.alsb.console.common.taglibs.form.Element __tag70) throws Throwable {
        javax.servlet.jsp.tagext.JspTag _currentTag = _activeTag;
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
        com.bea.alsb.console.common.taglibs.form.Element __element76 = null;
        int _result76 = 0;
        if (__element76 == null) {
            __element76 = new com.bea.alsb.console.common.taglibs.form.Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __element76);
        }
        __element76.setPageContext(pageContext);
        __element76.setParent(__tag70);
        __element76.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
            "null",
            java.lang.String.class,
            "type"));
        _currentTag = __element76;
        _result76 = __element76.doStartTag();
        if (__element76.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _currentTag = null;
            _releaseTags(pageContext, __element76);
            return true;
        }
         _currentTag = __element76.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __element76);
        __element76.release();
        return false;
    }

    /**
     * Fourth sibling under __tag70, with the same type text "null" and its own fresh handler.
     */
    private boolean _jsp__tag78(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag _activeTag, com.bea.alsb.console.common.taglibs.form.Element __tag70) throws Throwable {
        javax.servlet.jsp.tagext.JspTag _currentTag = _activeTag;
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
        com.bea.alsb.console.common.taglibs.form.Element __element78 = null;
        int _result78 = 0;
        if (__element78 == null) {
            __element78 = new com.bea.alsb.console.common.taglibs.form.Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __element78);
        }
        __element78.setPageContext(pageContext);
        __element78.setParent(__tag70);
        __element78.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
            "null",
            java.lang.String.class,
            "type"));
        _currentTag = __element78;
        _result78 = __element78.doStartTag();
        if (__element78.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _currentTag = null;
            _releaseTags(pageContext, __element78);
            return true;
        }
         _currentTag = __element78.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __element78);
        __element78.release();
        return false;
    }

    /**
     * Here __tag70 is a SimpleFormTag, unlike the Element parameter of the same name in the four
     * helpers above. Each is a separate local that happens to share a name, so this newrow Element
     * sits directly under the form tag, not under that Element.
     */
    private boolean _jsp__tag80(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag _activeTag, com.bea.alsb.console.common.taglibs.form.SimpleFormTag __tag70) throws Throwable {
        javax.servlet.jsp.tagext.JspTag _currentTag = _activeTag;
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
        com.bea.alsb.console.common.taglibs.form.Element __element80 = null;
        int _result80 = 0;
        if (__element80 == null) {
            __element80 = new com.bea.alsb.console.common.taglibs.form.Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __element80);
        }
        __element80.setPageContext(pageContext);
        __element80.setParent(__tag70);
        __element80.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
            "newrow",
            java.lang.String.class,
            "type"));
        _currentTag = __element80;
        // As in the other helpers, the handler goes back to its parent and is released on the
        // normal path. SKIP_PAGE routes it through _releaseTags.
        _result80 = __element80.doStartTag();
        if (__element80.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _currentTag = null;
            _releaseTags(pageContext, __element80);
            return true;
        }
         _currentTag = __element80.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __element80);
        __element80.release();
        return false;
    }

    /**
     * Runs the PageEnd tag. The parent argument is never passed on. Returns true only when
     * PageEnd's doEndTag returns SKIP_PAGE.
     */
    private boolean _jsp__tag81(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag _activeTag, javax.servlet.jsp.tagext.JspTag parent) throws Throwable {
        javax.servlet.jsp.tagext.JspTag _currentTag = _activeTag;
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
        com.bea.alsb.console.common.taglibs.core.PageEnd __element81 = null;
        int _result81 = 0;
        if (__element81 == null) {
            __element81 = new com.bea.alsb.console.common.taglibs.core.PageEnd();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __element81);
        }
        __element81.setPageContext(pageContext);
        // The parent is set to null whatever the parent argument holds, so PageEnd runs as a
        // top-level tag and any ancestor lookup starting from it finds no enclosing tag.
        __element81.setParent(null);
        _currentTag = __element81;
        _result81 = __element81.doStartTag();
        // SKIP_PAGE from PageEnd ends the page the same way as for the form tags, by returning
        // true to the caller.
        if (__element81.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _currentTag = null;
            _releaseTags(pageContext, __element81);
            return true;
        }
         _currentTag = __element81.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __element81);
        __element81.release();
        return false;
    }

}
