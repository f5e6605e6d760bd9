/*
 * JSP tag that writes navigation markup around its body. Each markup fragment is an HTML template
 * read by key from modules.properties, and its named placeholders are filled through insertValue.
 * When the submodule value is 0, doStartTag writes the main tabs inside a modules div whose
 * visibility follows moduletoggle. For any other submodule value it writes the child menus of
 * active modules instead, and then includes the body. doEndTag writes the layout end and closes
 * the modules div only in the case that opened it. The modules, submodule and toggle attributes
 * are read in doStartTag, so they must be set before it runs.
 */
package com.bea.alsb.console.oam.taglibs.framework;

import com.bea.alsb.console.common.module.ModuleText;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.oam.support.Module;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

public class ModulePageLayout extends OamBaseTag {

	/**
	 * These are keys into modules.properties. Each one names an HTML template.
	 */
	private static final String HTML_MODULE_LAYOUT_START = "oam.framework.modulelayout.start";
	private static final String HTML_MODULE_LAYOUT_END = "oam.framework.modulelayout.end";

	private static final String HTML_ACTIVE_MODULE = "oam.framework.module.active";
	private static final String HTML_INACTIVE_MODULE = "oam.framework.module.inactive";

	private static final String HTML_SUBMODHEADER = "oam.framework.childmodule.header";
	private static final String HTML_SUBMODTOP = "oam.framework.childmodule.top";
	private static final String HTML_SUBMODBOTTOM = "oam.framework.childmodule.bottom";

	private static final String HTML_SUBMODDIVIDER = "oam.framework.commandgroup.divider";
	private static final String HTML_SUB_MODULE_GROUP_NAME = "oam.framework.commandgroup.groupname.title";

	private static final String HTML_ACTIVE_CHILDMODULE = "oam.framework.childmodule.active";
	private static final String HTML_INACTIVE_CHILDMODULE = "oam.framework.childmodule.inactive";

	private static final String HTML_ROW = "oam.framework.modulelayout.row";
	private static final String HTML_PAGE_DATA = "oam.framework.modulelayout.pagedata";

	private static final String HTML_MODULE_NAV_SEPARATOR = "oam.framework.module.nav.separator";
	private static final String HTML_MODULE_NAV_MODULES_OPEN = "oam.framework.module.modulesdiv_open";
	private static final String HTML_MODULE_NAV_MODULES_CLOSE = "oam.framework.module.modulesdiv_close";
	private static final String HTML_MODULE_NAV_BOTTOM_SPACER = "oam.framework.module.nav.bottom.spacer";

	/**
	 * These are placeholder names passed to insertValue. The context path uses the literal
	 * placeholder name CONTEXT instead.
	 */
	private static final String ATTR_URL = "URL";
	private static final String ATTR_MODID = "MODID";
	private static final String ATTR_SUBMODID = "SUBMODID";

	private static final String ATTR_TITLE = "TITLE";
	private static final String ATTR_COLUMNS = "COLUMNS";
	private static final String ATTR_DESCRIPTION = "DESCRIPTION";
	private static final String ATTR_PAGEDATA = "PAGEDATA";
	private static final String ATTR_SUBMODHEADER = "SUBMODHEADER";
	private static final String ATTR_VISIBILITY = "VISIBILITY";
        
        private static final String ATTR_SPACER_IMG_TITLE = "SPACER_IMG_TITLE";
        private static final String ATTR_CURRENT_NAV_TITLE = "CURRENT_NAV_TITLE";

	/**
	 * Used for the COLUMNS slot of both the layout start and the page data.
	 */
	private static final int DEFAULT_NUMBER_COLUMNS = 2;

	private int m_iColumns = DEFAULT_NUMBER_COLUMNS;
	private String m_strTitle = null;
	private String m_strDescription = null;
	/**
	 * Items of any type may be present, but only non-null Module instances are rendered and the
	 * rest are skipped.
	 */
	private Collection m_Modules = null;
	/**
	 * A value of 0, the default, selects main tab rendering. Any other value selects child menu
	 * rendering.
	 */
	private int m_iSubModule;
	/**
	 * A value of 0 hides the modules div and any other value shows it. It is 0 if setModuletoggle
	 * is never called.
	 */
	private int m_iModuleToggle;

	public int doStartTag() throws JspException {
		try {
			JspWriter writer = pageContext.getOut();
			String layout = loadHtmlProperties(HTML_MODULE_LAYOUT_START);
			layout = insertValue(layout, ATTR_COLUMNS,
					Integer.toString(m_iColumns));
			// buildPageData yields null unless both the title and the description are non-empty.
			layout = insertValue(layout, ATTR_PAGEDATA, buildPageData());

			if (m_Modules != null) {
				Iterator iter = m_Modules.iterator();
				if (m_iSubModule == 0) {
					String active = loadHtmlProperties(HTML_ACTIVE_MODULE);
					String inactive = loadHtmlProperties(HTML_INACTIVE_MODULE);
					loadHtmlProperties(HTML_ROW);

					// Get the visibility of the modules div
					String visibility = "visible";
					// For example, a moduletoggle of "1" leaves the div visible, while "0" or no
					// attribute at all hides it.
					if (m_iModuleToggle == 0) {
						visibility = "hidden";
					}
					// The div is opened before the layout start is written, and doEndTag closes it
					// after the layout end, so the two nest correctly.
					String modulesDivOpen = loadHtmlProperties(HTML_MODULE_NAV_MODULES_OPEN);
					modulesDivOpen = insertValue(modulesDivOpen,
							ATTR_VISIBILITY, visibility);
					writer.println(modulesDivOpen);
					layout = insertValue(layout, ATTR_TITLE, new ModuleText("MAIN_NAV_TABS").get(getRequest()));
					writer.println(layout);
					while (iter.hasNext()) {
						Object o = iter.next();
						if (o != null && o instanceof Module) {
							Module m = (Module) o;
							// The active module gets the active template and every other module
							// gets the inactive one.
							String h = m.getActive() ? active : inactive;
							// A module built with the id-only constructor has a null title, so
							// this line throws. The catch below turns that into a JspTagException.
							h = insertValue(h, ATTR_TITLE, m.getTitle().get(getLocale()));
							h = insertValue(h, ATTR_URL, m.getUrl());
							h = insertValue(h, ATTR_MODID, m.getId());
							// This is null for modules built without a default child id.
							h = insertValue(h,ATTR_SUBMODID,m.getDefaultChildId());
							h = insertValue(h, "CONTEXT",getContextPath());
                                                        h = insertValue(h, ATTR_SPACER_IMG_TITLE, new ModuleText(ATTR_SPACER_IMG_TITLE).get(getRequest()));
                                                        // Only the active tab has its current navigation
                                                        // title filled in.
                                                        if (m.getActive()) {
                                                          h = insertValue(h, ATTR_CURRENT_NAV_TITLE, new ModuleText(ATTR_CURRENT_NAV_TITLE).get(getRequest()));
                                                        }
							writer.println(h);
						}
					}
                                        // The bottom spacer is written once, after all the tabs.
                                        String s = loadHtmlProperties(HTML_MODULE_NAV_BOTTOM_SPACER);
                                        s = insertValue(s, "CONTEXT",getContextPath());
                                        s = insertValue(s, ATTR_SPACER_IMG_TITLE, new ModuleText(ATTR_SPACER_IMG_TITLE).get(getRequest()));
					writer.println(s);
				} else {
					layout = insertValue(layout, ATTR_TITLE, new ModuleText("SUB_NAV_TABS").get(getRequest()));
					writer.println(layout);
					while (iter.hasNext()) {
						Object o = iter.next();
						// These templates are reloaded for every item, including items that are
						// skipped.
						String childheader = loadHtmlProperties(HTML_SUBMODHEADER);
						String childtop = loadHtmlProperties(HTML_SUBMODTOP);
                                                childtop = insertValue(childtop, ATTR_SPACER_IMG_TITLE, new ModuleText("SPACER_IMG_TITLE").get(getRequest()));
                                                childtop = insertValue(childtop, "CONTEXT",getContextPath());
						String childbottom = loadHtmlProperties(HTML_SUBMODBOTTOM);
                                                childbottom = insertValue(childbottom, ATTR_SPACER_IMG_TITLE, new ModuleText("SPACER_IMG_TITLE").get(getRequest()));
                                                childbottom = insertValue(childbottom, "CONTEXT",getContextPath()); 
						String childactive = loadHtmlProperties(HTML_ACTIVE_CHILDMODULE);
						String childinactive = loadHtmlProperties(HTML_INACTIVE_CHILDMODULE);
						if (o != null && o instanceof Module) {
							Module m = (Module) o;
							// Inactive modules, and active ones with no children, write nothing.
							// Only the menu of an active module with children appears.
							if (m.getActive() && m.getChildren().size() > 0) {
								String h = childheader;
								h = insertValue(h, ATTR_SUBMODHEADER, m.getTitle().get(getLocale()));
								writer.println(h);
								writer.println(childtop);
								List<Module> children = m.getChildren();
								for (int i = 0; i < children.size(); i++) {
									Module child = children.get(i);
									// Reserved ids are matched by enum name. A "divider" child
									// writes the divider template with no title or link.
									if(Module.PRE_DEFINED_IDS.divider.toString().equals(child.getId())) {
										h = loadHtmlProperties(HTML_SUBMODDIVIDER);
									}
									else if(Module.PRE_DEFINED_IDS.childGroupNameTitle.toString().equals(child.getId())) {
										// A "childGroupNameTitle" child writes a group heading
										// that shows only its title.
										h = loadHtmlProperties(HTML_SUB_MODULE_GROUP_NAME);
										h = insertValue(h, ATTR_TITLE, child.getTitle().get(getLocale()));
									}
									else {
										// MODID takes the parent's id and SUBMODID the child's id,
										// so each link carries both levels.
										h = child.getActive() ? childactive : childinactive;
										h = insertValue(h, ATTR_TITLE, child.getTitle().get(getLocale()));
										h = insertValue(h, ATTR_URL, child.getUrl());
										h = insertValue(h, ATTR_MODID, m.getId());
										h = insertValue(h, ATTR_SUBMODID, child.getId());
									}
									writer.println(h);
								}
								writer.println(childbottom);
							}
						}
					}
				}
			}
			// The tag body is evaluated and written after the navigation markup.
			return EVAL_BODY_INCLUDE;
		} catch (Exception ex) {
			// Any failure, including an IOException from template loading or a runtime exception
			// from a null title, is rethrown with only its message.
			throw new JspTagException(ex.getMessage());
		}
	}

	public int doEndTag() throws JspException {
		try {
			JspWriter out = pageContext.getOut();
			String layout = loadHtmlProperties(HTML_MODULE_LAYOUT_END);
			// This template is loaded even when it is not written.
			String modulesDivClose = loadHtmlProperties(HTML_MODULE_NAV_MODULES_CLOSE);
			out.println(layout);
			// Written only when modules are set in main navigation mode, where doStartTag opened it.
			if (m_Modules != null && m_iSubModule == 0) {
				out.println(modulesDivClose);
			}

			// Processing continues with the rest of the page.
			return EVAL_PAGE;
		} catch (Exception ex) {
			throw new JspTagException(ex.getMessage());
		}
	}

	// getters and setters

	public int getColumns() {
		return m_iColumns;
	}

	public void setColumns(int cols) {
		m_iColumns = cols;
	}

	public String getTitle() {
		return m_strTitle;
	}

	public void setTitle(String title) {
		m_strTitle = title;
	}

	public String getDescription() {
		return m_strDescription;
	}

	public void setDescription(String description) {
		m_strDescription = description;
	}

	public void setModules(Collection modules) {
		m_Modules = modules;
	}

	public Collection getModules() {
		return m_Modules;
	}

	public void setSubmodule(int submodule) {
		m_iSubModule = submodule;
	}

	public int getSubmodule() {
		return m_iSubModule;
	}

	public void setModuletoggle(String moduletoggle) {
		// A non-numeric value makes parseInt throw NumberFormatException. For example, "1" is
		// stored as 1, which shows the modules div.
		m_iModuleToggle = Integer.parseInt(moduletoggle);
	}

	public int getModuletoggle() {
		return m_iModuleToggle;
	}

	private String buildPageData() {
		try {
			// Both values must be non-empty. For example, a set title with an empty description
			// returns null.
			if (m_strTitle != null && m_strTitle.length() > 0
					&& m_strDescription != null && m_strDescription.length() > 0) {
				String pagedata = loadHtmlProperties(HTML_PAGE_DATA);
				pagedata = insertValue(pagedata, ATTR_COLUMNS, Integer
						.toString(m_iColumns));
				pagedata = insertValue(pagedata, ATTR_TITLE, m_strTitle);
				pagedata = insertValue(pagedata, ATTR_DESCRIPTION,
						m_strDescription);
				return pagedata;
			}
		} catch (Exception e) {
		}
		// A missing title or description gives null here. So does any exception swallowed while
		// loading or filling the template.
		return null;
	}

	/**
	 * Every template key in this class is resolved against modules.properties through the base
	 * class loader.
	 */
	public String loadHtmlProperties(String propName) throws IOException {
		return super.loadHtmlProperties("modules.properties", propName);
	}
}
