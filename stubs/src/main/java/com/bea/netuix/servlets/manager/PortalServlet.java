// Stand-in for the portal framework (com.bea.netuix): serves "*.portal" desktops. The desktop file
// at the request's path (an XML file in the web application) names the controls of the desktop:
//
//   <desktop skeletonFolder="/framework/skeletons/wliconsole">
//     <shell> <head/> <header>...</header> <body> <book label="main"> <page label="P" title="...">
//       <borderLayout> <placeholder location="center"> <portlet label="X" action="/module/Path"/> ...
//
// Each element becomes the control of its name (desktop, shell, head, header, body, footer, theme,
// book, menu, page, gridLayout, borderLayout, flowLayout, placeholder, portlet, titlebar, button,
// toggleButton); its attributes are the control's properties (label, title, presentationClass,
// skeleton, width, action, contentUri, backingFile...). For each request the page named by
// "_pageLabel" is made the active page of its books, the window named by "_windowLabel" takes the
// "_state"/"_mode" asked for, and every portlet that is shown runs its content in its own scope:
// the action "<label>_actionOverride" names (for the window named by "_windowLabel"), else its own
// action, page flow or JSP. A request naming nothing (no parameter but "_nfpb") opens the page the
// desktop's "landingPage" attribute names, if any. A page (or portlet) labelled "*" is a template: a page label the desktop
// does not name gets a page made from it, its "*" portlet taking the label of "_windowLabel". A
// redirect asked for by a portlet is carried out; otherwise the desktop is
// rendered: each control's skeleton JSP is included once to begin it and once to end it, with its
// children (and a portlet's content) written in between.
package com.bea.netuix.servlets.manager;

import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.beehive.netui.pageflow.PageFlowRequestProcessor;
import org.apache.beehive.netui.pageflow.scoping.ScopedRequestImpl;
import org.apache.beehive.netui.pageflow.scoping.ScopedServletUtils;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import com.bea.netuix.servlets.controls.PresentationContext;
import com.bea.netuix.servlets.controls.application.BodyPresentationContext;
import com.bea.netuix.servlets.controls.application.DesktopPresentationContext;
import com.bea.netuix.servlets.controls.application.FooterPresentationContext;
import com.bea.netuix.servlets.controls.application.HeaderPresentationContext;
import com.bea.netuix.servlets.controls.application.ThemePresentationContext;
import com.bea.netuix.servlets.controls.content.PageflowLoggingHelper;
import com.bea.netuix.servlets.controls.content.backing.AbstractJspBacking;
import com.bea.netuix.servlets.controls.layout.BorderLayoutPresentationContext;
import com.bea.netuix.servlets.controls.layout.FlowLayoutPresentationContext;
import com.bea.netuix.servlets.controls.layout.GridLayoutPresentationContext;
import com.bea.netuix.servlets.controls.layout.LayoutPresentationContext;
import com.bea.netuix.servlets.controls.layout.PlaceholderPresentationContext;
import com.bea.netuix.servlets.controls.page.BookPresentationContext;
import com.bea.netuix.servlets.controls.page.MenuPresentationContext;
import com.bea.netuix.servlets.controls.page.PagePresentationContext;
import com.bea.netuix.servlets.controls.portlet.PortletPresentationContext;
import com.bea.netuix.servlets.controls.window.ButtonPresentationContext;
import com.bea.netuix.servlets.controls.window.TitlebarPresentationContext;
import com.bea.netuix.servlets.controls.window.ToggleButtonPresentationContext;
import com.bea.netuix.servlets.controls.window.WindowCapabilities;
import com.bea.netuix.servlets.controls.window.WindowPresentationContext;

public class PortalServlet extends HttpServlet {
    private static final long serialVersionUID = 1L;
    private static final Logger LOG = Logger.getLogger(PortalServlet.class.getName());

    /** Request attribute: the render phase of the control being rendered (BEGIN or END). */
    public static final String PHASE = PortalServlet.class.getName() + ".phase";
    public static final String BEGIN = "begin";
    public static final String END = "end";
    /** Request attribute: the path of the desktop the request renders. */
    public static final String DESKTOP_PATH = PortalServlet.class.getName() + ".desktop";
    /** Context parameter: the desktop that links point to outside any desktop. */
    public static final String DEFAULT_DESKTOP = "com.bea.netuix.defaultDesktop";
    private static final String RENDERED = PortalServlet.class.getName() + ".rendered";
    private static final String CONTENTS = PortalServlet.class.getName() + ".contents";
    private static final String WINDOW_STATES = PortalServlet.class.getName() + ".windowStates";

    private final Map<String, Element> definitions = new ConcurrentHashMap<String, Element>();

    /** The path of the desktop of the request (the one it renders, else the application's default). */
    public static String getDesktopPath(HttpServletRequest request) {
        HttpServletRequest outer = ScopedServletUtils.getOuterRequest(request);
        String path = (String) outer.getAttribute(DESKTOP_PATH);
        if (path == null) {
            path = outer.getServletContext().getInitParameter(DEFAULT_DESKTOP);
        }
        return path;
    }

    @Override
    protected void service(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        String path = request.getServletPath();
        Element definition = definition(path);
        if (definition == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND, path);
            return;
        }
        request.setAttribute(DESKTOP_PATH, path);
        DesktopPresentationContext desktop = (DesktopPresentationContext) build(definition, path);
        String pageLabel = request.getParameter("_pageLabel");
        if ((pageLabel == null || pageLabel.isEmpty()) && isLanding(request)) {
            // the desktop's landing page (attribute landingPage) for a request that names nothing
            pageLabel = definition.getAttribute("landingPage");
        }
        if (pageLabel != null && !pageLabel.isEmpty()) {
            PagePresentationContext page = desktop.getPagePresentationContextRecursive(pageLabel);
            if (page == null) {
                page = pageFromTemplate(definition, desktop, pageLabel, windowLabel(request));
            }
            if (page == null) {
                response.sendError(HttpServletResponse.SC_NOT_FOUND, "no page " + pageLabel + " on " + path);
                return;
            }
            activate(page);
        }
        applyWindowStates(request, desktop);

        Map<PortletPresentationContext, String> contents = new IdentityHashMap<PortletPresentationContext, String>();
        List<AbstractJspBacking> backings = new ArrayList<AbstractJspBacking>();
        try {
            List<PortletPresentationContext> portlets = shownPortlets(desktop);
            // the action of the portlet the request targets runs before any portlet renders
            ActionPhase phase = null;
            String targetLabel = request.getParameter("_windowLabel");
            for (PortletPresentationContext portlet : portlets) {
                if (targetLabel != null && targetLabel.equals(portlet.getInstanceLabel())) {
                    phase = runAction(portlet, request, new BufferedResponse(response), backings);
                    if (phase != null && phase.buffer.getRedirect() != null) {
                        response.sendRedirect(phase.buffer.getRedirect());
                        return;
                    }
                    break;
                }
            }
            // every backing prepares before any portlet renders (the portal's life cycle: postback data,
            // the action, then pre-render of all, then render of all)
            Map<PortletPresentationContext, PreRendered> prepared = new IdentityHashMap<PortletPresentationContext, PreRendered>();
            for (PortletPresentationContext portlet : portlets) {
                if (phase != null && phase.portlet == portlet) {
                    request.setAttribute(PresentationContext.CURRENT, portlet);
                    try {
                        phase.rendered = phase.failure == null && !phase.stop
                            && (phase.backing == null || phase.backing.preRender(request, phase.buffer));
                    } catch (RuntimeException e) {
                        phase.failure = e;
                    } finally {
                        request.removeAttribute(PresentationContext.CURRENT);
                    }
                } else {
                    prepared.put(portlet, prepare(portlet, request, new BufferedResponse(response), backings));
                }
            }
            for (PortletPresentationContext portlet : portlets) {
                BufferedResponse buffer;
                if (phase != null && phase.portlet == portlet) {
                    buffer = phase.buffer;
                    renderAfterAction(phase, request);
                } else {
                    PreRendered p = prepared.get(portlet);
                    buffer = p.buffer;
                    runPortlet(portlet, request, p);
                }
                if (buffer.getRedirect() != null) {
                    if (PageflowLoggingHelper.isRedirectWarningLogged(request)) {
                        LOG.fine("portlet " + portlet.getLabel() + " redirects to " + buffer.getRedirect());
                    }
                    response.sendRedirect(buffer.getRedirect());
                    return;
                }
                contents.put(portlet, buffer.getContent());
            }
            request.setAttribute(CONTENTS, contents);
            request.setAttribute(RENDERED, new HashSet<PresentationContext>());
            response.setContentType("text/html; charset=UTF-8");
            render(desktop, request, new ResponseTarget(request, response));
        } finally {
            for (AbstractJspBacking backing : backings) {
                backing.dispose();
            }
            request.removeAttribute(PresentationContext.CURRENT);
        }
    }

    /** Whether the request opens the desktop itself: no parameter but "_nfpb". */
    private static boolean isLanding(HttpServletRequest request) {
        for (java.util.Enumeration<String> e = request.getParameterNames(); e.hasMoreElements();) {
            if (!"_nfpb".equals(e.nextElement())) {
                return false;
            }
        }
        return true;
    }

    // ---- desktop definitions

    private Element definition(String path) throws ServletException {
        Element e = definitions.get(path);
        if (e == null) {
            InputStream in = getServletContext().getResourceAsStream(path);
            if (in == null) {
                return null;
            }
            try {
                DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
                f.setNamespaceAware(false);
                e = f.newDocumentBuilder().parse(in).getDocumentElement();
            } catch (Exception ex) {
                throw new ServletException("cannot read the desktop " + path, ex);
            } finally {
                try {
                    in.close();
                } catch (IOException ignored) {
                    // nothing was left to read
                }
            }
            definitions.put(path, e);
        }
        return e;
    }

    /**
     * The window a request is for: "_windowLabel", else the window whose "<label>_actionOverride" it
     * names (a page's own links may leave out the window label).
     */
    private static String windowLabel(HttpServletRequest request) {
        String label = request.getParameter("_windowLabel");
        if (label == null) {
            for (java.util.Enumeration<String> e = request.getParameterNames(); e.hasMoreElements();) {
                String name = e.nextElement();
                if (name.endsWith("_actionOverride") && name.length() > "_actionOverride".length()) {
                    return name.substring(0, name.length() - "_actionOverride".length());
                }
            }
        }
        return label;
    }

    private static final String TEMPLATE = "*";

    /**
     * A page for a label the desktop does not name, made from the desktop's template page (label "*")
     * and put into the book that holds the template; its "*" portlet gets the given window label.
     */
    private static PagePresentationContext pageFromTemplate(Element definition, DesktopPresentationContext desktop,
            String pageLabel, String windowLabel) {
        synchronized (definition.getOwnerDocument()) {
            org.w3c.dom.NodeList pages = definition.getElementsByTagName("page");
            for (int i = 0; i < pages.getLength(); i++) {
                Element template = (Element) pages.item(i);
                if (!TEMPLATE.equals(template.getAttribute("label"))) {
                    continue;
                }
                Element bookElement = (Element) template.getParentNode();
                String bookLabel = bookElement.getAttribute("label");
                BookPresentationContext book = null;
                for (PresentationContext c : desktop.getDescendants()) {
                    if (c instanceof BookPresentationContext && bookLabel.equals(c.getLabel())) {
                        book = (BookPresentationContext) c;
                    }
                }
                if (book == null) {
                    return null;
                }
                PagePresentationContext page = (PagePresentationContext) build(template, desktop.getPath(), false);
                for (PresentationContext c : page.getDescendants()) {
                    if (TEMPLATE.equals(c.getLabel())) {
                        c.setProperty("label", c instanceof PortletPresentationContext ? windowLabel : pageLabel);
                        c.setProperty("definitionLabel", c.getLabel());
                    }
                }
                if (page.getTitle() == null || TEMPLATE.equals(page.getTitle())) {
                    page.setProperty("title", pageLabel);
                }
                page.setProperty("hidden", "true");
                book.addChild(page);
                return page;
            }
        }
        return null;
    }

    /** The controls of a desktop definition, made anew (each request has its own). */
    private static PresentationContext build(Element e, String desktopPath) {
        return build(e, desktopPath, true);
    }

    private static PresentationContext build(Element e, String desktopPath, boolean skipTemplates) {
        PresentationContext c;
        synchronized (e.getOwnerDocument()) {
            c = create(e.getTagName(), desktopPath);
            NamedNodeMap attrs = e.getAttributes();
            for (int i = 0; i < attrs.getLength(); i++) {
                c.setProperty(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
            }
            boolean hasTitlebar = false;
            for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    if (skipTemplates && TEMPLATE.equals(((Element) n).getAttribute("label"))
                            && "page".equals(((Element) n).getTagName())) {
                        continue;
                    }
                    PresentationContext child = build((Element) n, desktopPath, skipTemplates);
                    hasTitlebar |= child instanceof TitlebarPresentationContext;
                    c.addChild(child);
                }
            }
            if (c instanceof PortletPresentationContext && !hasTitlebar && c.getPropertyAsBoolean("titlebar", true)) {
                c.addChild(new TitlebarPresentationContext());
            }
        }
        return c;
    }

    private static PresentationContext create(String element, String desktopPath) {
        switch (element) {
        case "desktop":
            return new DesktopPresentationContext(desktopPath);
        case "header":
            return new HeaderPresentationContext();
        case "body":
            return new BodyPresentationContext();
        case "footer":
            return new FooterPresentationContext();
        case "theme":
            return new ThemePresentationContext();
        case "book":
            return new BookPresentationContext();
        case "menu":
            return new MenuPresentationContext();
        case "page":
            return new PagePresentationContext();
        case "gridLayout":
            return new GridLayoutPresentationContext();
        case "borderLayout":
            return new BorderLayoutPresentationContext();
        case "flowLayout":
            return new FlowLayoutPresentationContext();
        case "placeholder":
            return new PlaceholderPresentationContext();
        case "portlet":
            return new PortletPresentationContext();
        case "titlebar":
            return new TitlebarPresentationContext();
        case "button":
            return new ButtonPresentationContext();
        case "toggleButton":
            return new ToggleButtonPresentationContext();
        default:
            return new PresentationContext(element);
        }
    }

    /** The skeleton JSP a control is rendered with. */
    private static String skeleton(PresentationContext c) {
        String name = c.getSkeleton();
        if (name == null) {
            if (c instanceof PortletPresentationContext) {
                name = "window.jsp";
            } else if (c instanceof MenuPresentationContext) {
                name = "singlelevelmenu.jsp";
            } else if (c instanceof TitlebarPresentationContext) {
                name = "titlebar.jsp";
            } else if (c instanceof ToggleButtonPresentationContext) {
                name = "togglebutton.jsp";
            } else if (c instanceof ButtonPresentationContext) {
                name = "buttonfloat.jsp";
            } else if (c instanceof PlaceholderPresentationContext) {
                name = "placeholder.jsp";
            } else if (c instanceof GridLayoutPresentationContext) {
                name = "gridlayout.jsp";
            } else if (c instanceof BorderLayoutPresentationContext) {
                name = "borderlayout.jsp";
            } else if (c instanceof FlowLayoutPresentationContext) {
                name = "flowlayout.jsp";
            } else {
                name = c.getType() + ".jsp";
            }
        }
        if (name.startsWith("/")) {
            return name;
        }
        return ((DesktopPresentationContext) c.getRoot()).getSkeletonFolder() + "/" + name;
    }

    // ---- pages and windows

    /** Makes the page the active page of its book, and each book around it the active page of its own. */
    private static void activate(PagePresentationContext page) {
        PresentationContext child = page;
        for (PresentationContext c = page.getParent(); c != null; c = c.getParent()) {
            if (c instanceof BookPresentationContext && child instanceof PagePresentationContext) {
                ((BookPresentationContext) c).setActivePage((PagePresentationContext) child);
            }
            child = c;
        }
    }

    @SuppressWarnings("unchecked")
    private static void applyWindowStates(HttpServletRequest request, DesktopPresentationContext desktop) {
        HttpSession session = request.getSession(true);
        Map<String, String[]> states = (Map<String, String[]>) session.getAttribute(WINDOW_STATES);
        if (states == null) {
            states = new HashMap<String, String[]>();
            session.setAttribute(WINDOW_STATES, states);
        }
        String label = request.getParameter("_windowLabel");
        if (label != null) {
            String[] s = states.get(label);
            if (s == null) {
                s = new String[2];
            }
            String state = request.getParameter("_state");
            String mode = request.getParameter("_mode");
            // The portal framework also has a maximized state and a help mode, but forName knows
            // neither, so such a request value is dropped here and the window keeps the state or
            // mode stored for it.
            if (WindowCapabilities.forName(state) != null) {
                s[0] = state;
            }
            if (WindowCapabilities.forName(mode) != null) {
                s[1] = mode;
            }
            states.put(label, s);
        }
        for (PresentationContext c : desktop.getDescendants()) {
            String[] s = c instanceof WindowPresentationContext ? states.get(c.getLabel()) : null;
            if (s != null) {
                WindowPresentationContext w = (WindowPresentationContext) c;
                if (s[0] != null) {
                    w.setWindowState(WindowCapabilities.forName(s[0]));
                }
                if (s[1] != null) {
                    w.setWindowMode(WindowCapabilities.forName(s[1]));
                }
            }
        }
    }

    /** Whether a control is shown: it is visible, and every book around it shows the page it is on. */
    private static boolean isShown(PresentationContext c) {
        PresentationContext child = null;
        for (PresentationContext p = c; p != null; p = p.getParent()) {
            if (!p.isVisible()) {
                return false;
            }
            if (p instanceof BookPresentationContext && child != null && child instanceof PagePresentationContext
                    && ((BookPresentationContext) p).getActivePage() != child) {
                return false;
            }
            child = p;
        }
        return true;
    }

    private static List<PortletPresentationContext> shownPortlets(DesktopPresentationContext desktop) {
        List<PortletPresentationContext> result = new ArrayList<PortletPresentationContext>();
        for (PresentationContext c : desktop.getDescendants()) {
            if (c instanceof PortletPresentationContext && isShown(c)
                    && ((PortletPresentationContext) c).getWindowState() != WindowCapabilities.MINIMIZED) {
                result.add((PortletPresentationContext) c);
            }
        }
        return result;
    }

    // ---- portlet content

    /** What the action phase of a targeted portlet left for its render. */
    private static final class ActionPhase {
        PortletPresentationContext portlet;
        BufferedResponse buffer;
        ScopedRequestImpl scoped;
        AbstractJspBacking backing;
        String target;
        String forward;
        Exception failure;
        boolean stop;
        boolean rendered;
    }

    /** A portlet whose backing prepared it for rendering: whether it renders, or what failed. */
    private static final class PreRendered {
        BufferedResponse buffer;
        boolean render;
        Exception failure;
    }

    /**
     * Runs the action of the portlet the request targets (its backing handles the posted data
     * first); the page the action goes to is recorded, to be included when the portlet renders.
     * Null when the portlet runs no action.
     */
    private ActionPhase runAction(PortletPresentationContext portlet, HttpServletRequest request,
            BufferedResponse buffer, List<AbstractJspBacking> backings) throws ServletException, IOException {
        String label = portlet.getInstanceLabel();
        String override = request.getParameter(label + "_actionOverride");
        String target = override != null && !override.isEmpty() ? override : portlet.getAction();
        if (target == null) {
            return null;
        }
        if (target.indexOf('.', target.lastIndexOf('/') + 1) < 0) {
            target = target + ".do";
        }
        ActionPhase phase = new ActionPhase();
        phase.portlet = portlet;
        phase.buffer = buffer;
        phase.target = target;
        phase.scoped = new ScopedRequestImpl(request, label);
        request.setAttribute(PresentationContext.CURRENT, portlet);
        try {
            if (portlet.getBackingFile() != null) {
                phase.backing = backing(portlet.getBackingFile());
                backings.add(phase.backing);
                phase.backing.init(request, buffer);
                if (!phase.backing.handlePostbackData(request, buffer)) {
                    phase.stop = true;
                    return phase;
                }
            }
            RequestDispatcher rd = getServletContext().getRequestDispatcher(target);
            if (rd == null) {
                throw new ServletException("no resource at " + target);
            }
            String[] forward = new String[1];
            phase.scoped.setAttribute(PageFlowRequestProcessor.DEFERRED_FORWARD, forward);
            rd.include(phase.scoped, buffer);
            phase.scoped.removeAttribute(PageFlowRequestProcessor.DEFERRED_FORWARD);
            if (buffer.getErrorStatus() != 0) {
                throw new ServletException(buffer.getErrorStatus() + " " + buffer.getErrorMessage());
            }
            phase.forward = forward[0];
        } catch (Exception e) {
            phase.failure = e;
        } finally {
            request.removeAttribute(PresentationContext.CURRENT);
        }
        return phase;
    }

    /** Renders a portlet whose action ran: the page the action went to (its backing prepared it before). */
    private void renderAfterAction(ActionPhase phase, HttpServletRequest request) throws ServletException, IOException {
        PortletPresentationContext portlet = phase.portlet;
        BufferedResponse buffer = phase.buffer;
        String target = phase.forward != null ? phase.forward : phase.target;
        request.setAttribute(PresentationContext.CURRENT, portlet);
        try {
            if (phase.failure != null) {
                throw phase.failure;
            }
            if (!phase.rendered || phase.forward == null) {
                return;
            }
            RequestDispatcher rd = getServletContext().getRequestDispatcher(phase.forward);
            if (rd == null) {
                throw new ServletException("no resource at " + phase.forward);
            }
            rd.include(phase.scoped, buffer);
            if (buffer.getErrorStatus() != 0) {
                throw new ServletException(buffer.getErrorStatus() + " " + buffer.getErrorMessage());
            }
        } catch (Exception e) {
            renderError(portlet, request, buffer, target, e);
        } finally {
            request.removeAttribute(PresentationContext.CURRENT);
        }
    }

    private void renderError(PortletPresentationContext portlet, HttpServletRequest request, BufferedResponse buffer,
            String target, Exception e) throws ServletException, IOException {
        LOG.log(Level.WARNING, "portlet " + portlet.getInstanceLabel() + " failed on " + target, e);
        buffer.resetBuffer();
        request.setAttribute("portlet.error.cause", e);
        request.setAttribute("portlet.error.message", e.getMessage());
        request.setAttribute("portlet.error.source.uri", target);
        RequestDispatcher rd = getServletContext().getRequestDispatcher(
                ((DesktopPresentationContext) portlet.getRoot()).getSkeletonFolder() + "/error.jsp");
        rd.include(request, buffer);
    }

    /** The backing of a portlet the request does not target: init, its postback data, pre-render. */
    private PreRendered prepare(PortletPresentationContext portlet, HttpServletRequest request,
            BufferedResponse buffer, List<AbstractJspBacking> backings) {
        PreRendered p = new PreRendered();
        p.buffer = buffer;
        p.render = true;
        String label = portlet.getInstanceLabel();
        request.setAttribute(PresentationContext.CURRENT, portlet);
        try {
            if (portlet.getBackingFile() != null) {
                boolean targeted = label != null && label.equals(request.getParameter("_windowLabel"));
                AbstractJspBacking backing = backing(portlet.getBackingFile());
                backings.add(backing);
                backing.init(request, buffer);
                p.render = (!targeted || backing.handlePostbackData(request, buffer)) && backing.preRender(request, buffer);
            }
        } catch (Exception e) {
            p.failure = e;
        } finally {
            request.removeAttribute(PresentationContext.CURRENT);
        }
        return p;
    }

    private void runPortlet(PortletPresentationContext portlet, HttpServletRequest request, PreRendered prepared)
            throws ServletException, IOException {
        String label = portlet.getInstanceLabel();
        BufferedResponse buffer = prepared.buffer;
        request.setAttribute(PresentationContext.CURRENT, portlet);
        String override = label == null ? null : request.getParameter(label + "_actionOverride");
        String target = null;
        try {
            if (prepared.failure != null) {
                throw prepared.failure;
            }
            if (!prepared.render) {
                return;
            }
            target = override != null && !override.isEmpty() ? override : portlet.getAction();
            if (target == null) {
                target = portlet.getContentUri();
            } else if (target.indexOf('.', target.lastIndexOf('/') + 1) < 0) {
                target = target + ".do";
            }
            if (target == null) {
                return;
            }
            RequestDispatcher rd = getServletContext().getRequestDispatcher(target);
            if (rd == null) {
                throw new ServletException("no resource at " + target);
            }
            rd.include(new ScopedRequestImpl(request, label == null ? "" : label), buffer);
            if (buffer.getErrorStatus() != 0) {
                throw new ServletException(buffer.getErrorStatus() + " " + buffer.getErrorMessage());
            }
        } catch (Exception e) {
            renderError(portlet, request, buffer, target, e);
        } finally {
            request.removeAttribute(PresentationContext.CURRENT);
        }
    }

    private static AbstractJspBacking backing(String className) throws ServletException {
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            return (AbstractJspBacking) Class.forName(className, true, loader).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new ServletException("cannot create the backing file " + className, e);
        }
    }

    // ---- rendering

    /** Where a control's skeletons and content are written. */
    interface Target {
        void include(String path) throws ServletException, IOException;

        Writer writer() throws IOException;
    }

    private static final class ResponseTarget implements Target {
        private final HttpServletRequest request;
        private final HttpServletResponse response;

        ResponseTarget(HttpServletRequest request, HttpServletResponse response) {
            this.request = request;
            this.response = response;
        }

        @Override
        public void include(String path) throws ServletException, IOException {
            request.getServletContext().getRequestDispatcher(path).include(request, response);
        }

        @Override
        public Writer writer() throws IOException {
            return response.getWriter();
        }
    }

    private static final class PageTarget implements Target {
        private final PageContext pageContext;

        PageTarget(PageContext pageContext) {
            this.pageContext = pageContext;
        }

        @Override
        public void include(String path) throws ServletException, IOException {
            pageContext.include(path, false);
        }

        @Override
        public Writer writer() {
            return pageContext.getOut();
        }
    }

    /** Renders a control (and what is in it) into the page a skeleton JSP is writing. */
    public static void renderChild(PresentationContext c, PageContext pageContext)
            throws ServletException, IOException {
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        render(c, ScopedServletUtils.getOuterRequest(request), new PageTarget(pageContext));
    }

    /** The render phase the request is in (BEGIN or END), or null outside a desktop. */
    public static String getPhase(HttpServletRequest request) {
        return (String) ScopedServletUtils.getOuterRequest(request).getAttribute(PHASE);
    }

    @SuppressWarnings("unchecked")
    private static void render(PresentationContext c, HttpServletRequest request, Target target)
            throws ServletException, IOException {
        Set<PresentationContext> rendered = (Set<PresentationContext>) request.getAttribute(RENDERED);
        if (c == null || rendered == null || rendered.contains(c) || !c.isVisible()) {
            return;
        }
        rendered.add(c);
        Object current = request.getAttribute(PresentationContext.CURRENT);
        Object phase = request.getAttribute(PHASE);
        String skeleton = skeleton(c);
        try {
            request.setAttribute(PresentationContext.CURRENT, c);
            request.setAttribute(PHASE, BEGIN);
            target.include(skeleton);
            request.setAttribute(PresentationContext.CURRENT, c);
            if (c instanceof PortletPresentationContext) {
                Map<PortletPresentationContext, String> contents =
                        (Map<PortletPresentationContext, String>) request.getAttribute(CONTENTS);
                String content = contents.get(c);
                if (content != null) {
                    Writer w = target.writer();
                    w.write(content);
                }
            } else if (c instanceof BookPresentationContext) {
                render(((BookPresentationContext) c).getActivePage(), request, target);
            } else if (!(c instanceof LayoutPresentationContext)) {
                for (PresentationContext child : c.getChildren()) {
                    render(child, request, target);
                }
            }
            request.setAttribute(PresentationContext.CURRENT, c);
            request.setAttribute(PHASE, END);
            target.include(skeleton);
        } finally {
            request.setAttribute(PresentationContext.CURRENT, current);
            request.setAttribute(PHASE, phase);
        }
    }
}
