/*
 * Gathers shared string keys, image file names, one int and one logger into a single interface so
 * other classes can refer to them by name. Every field is implicitly public, static and final
 * because it is declared in an interface. Only the logger field runs code, a lookup done once when
 * the interface is initialized. The values fall into groups by prefix: dotted identifiers,
 * upper-case attribute keys, lower-case parameter names and image names.
 */
package com.bea.alsb.console;

import java.util.logging.Logger;

public interface Constants {
    /**
     * String fields here are compile-time constants, so the compiler copies their values into each
     * class that uses them; after changing a value, those classes must be recompiled to see it.
     */
    String HTML_ACTION_ICON_MENU = "com.bea.wli.sb.stages.actions.iconwithmenu";
    String HTML_ACTION_COMMENT_ICON = "com.bea.wli.sb.stages.actions.comment.icon";
    String HTML_ACTION_DISABLED_ICON = "com.bea.wli.sb.stages.actions.disabled.icon";
    String HTML_ACTION_EMPTY = "com.bea.wli.sb.internal.stages.actions.empty";
    String HTML_ACTION_ICON = "com.bea.wli.sb.stages.actions.icon";
    String VIEW_ACTION_EMPTY = "com.bea.wli.sb.stages.actions.empty.view";
    /**
     * Unlike the ATTR_ group, these values are camel case and do not repeat the constant name.
     */
    String XBUS_RETURN_URL = "xbusReturnUrl";
    String XBUS_SUBMIT_URL = "xbusSubmitUrl";
    String XBUS_STAGE_CONFIG_XML = "xbusStageConfigXML";
    /**
     * Most ATTR_ values equal the constant name, but not all: ATTR_ACTION_COMMENT_IMG_SRC holds
     * "COMMENT_IMG_SRC" and ATTR_ACTION_COMMENT_ICON holds "COMMENT_ICON". Read the value instead
     * of deriving it from the name.
     */
    String ATTR_ACTION_NAME = "ACTION_NAME";
    String ATTR_ACTION_ID = "ACTION_ID";
    String ATTR_ACTION_TITLE = "ACTION_TITLE";
    String ATTR_POPUP_ID = "POPUP_ID";
    String ATTR_MENU_TITLE = "MENU_TITLE";
    String ATTR_SUB_MENU_ROWS = "SUB_MENU_ROWS";
    String ATTR_URL = "URL";
    String ATTR_INDEX = "INDEX";
    String ATTR_TOGGLE_IMG_SRC = "TOGGLE_IMG_SRC";
    String ATTR_ACTION_IMG_SRC = "ACTION_IMG_SRC";
    String ATTR_ACTION_COMMENT_IMG_SRC = "COMMENT_IMG_SRC";
    String ATTR_ACTION_COMMENT_ICON_TOOLTIP = "COMMENT_ICON_TOOLTIP";
    String ATTR_MENU_LIST = "MENU_LIST";
    String ATTR_START_MENU_LIST = "START_MENU_LIST";
    String ATTR_ACTION_ICON = "ACTION_ICON";
    String ATTR_ACTION_COMMENT_ICON = "COMMENT_ICON";
    String ATTR_ACTION_COMMENT = "COMMENT";
    String ATTR_ACTION_COMMENT_TITLE = "COMMENT_TITLE";
    String ATTR_ACTION_COMMENT_EDIT_TOOLTIP = "COMMENT_EDIT_TOOLTIP";
    String ATTR_ACTION_DISABLED_ICON = "DISABLED_ICON";
    String ATTR_ACTION_DISABLED_IMG_SRC = "DISABLED_IMG_SRC";
    String ATTR_ACTION_DISABLED_ICON_TOOLTIP = "DISABLED_ICON_TOOLTIP";
    String ATTR_CONTEXT_PATH = "CONTEXT_PATH";
    String ATTR_EXPRESSION = "EXPRESSION";
    String ATTR_XPATH_EXPRESSION = "XPATH_EXPRESSION";
    String ATTR_TITLE = "TITLE";
    String ATTR_NAME = "NAME";
    String ATTR_VALUE = "VALUE";
    String ATTR_ID = "ID";
    String ATTR_ICON = "ICON";
    String ATTR_ADD_ACTION_TEXT = "ADD_ACTION_TEXT";
    String ATTR_NO_ACTION_TEXT = "NO_ACTION_TEXT";
    String ATTR_BACK_BUTTON_NAME = "BACK_BUTTON_NAME";
    String ATTR_BACK_BUTTON_VALUE = "BACK_BUTTON_VALUE";
    String ATTR_EXIT_ALL_BUTTON_NAME = "EXIT_ALL_BUTTON_NAME";
    String ATTR_EXIT_ALL_BUTTON_VALUE = "EXIT_ALL_BUTTON_VALUE";
    String ATTR_EDIT_SESSION = "EDIT_SESSION";
    String ATTR_EDIT_SESSION_DISABLED = "EDIT_SESSION_DISABLED";
    String ATTR_CONTEXT = "CONTEXT";
    String ATTR_CONTEXT_URI = "CONTEXT_URI";
    String ATTR_WIDTH = "WIDTH";
    String ATTR_HEIGTH = "HEIGTH";
    String ATTR_EVENT = "EVENT";
    /**
     * Lower-case values, unlike the upper-case ATTR_ keys above.
     */
    String PARAM_BACK = "back";
    String PARAM_EXIT_ALL = "exitAll";
    String PARAM_DIAGS = "diags";
    String HTML_ACTION_SUBMENU = "com.bea.wli.sb.internal.stages.actions.submenu";
    String HTML_ACTION_SUBMENU_ROW = "com.bea.wli.sb.internal.stages.actions.submenu.row";
    String HTML_ACTION_SUBMENU1 = "com.bea.wli.sb.internal.stages.actions.submenu1";
    String HTML_ACTION_SUBMENU2 = "com.bea.wli.sb.internal.stages.actions.submenu2";
    String HTML_MENU_DIVIDER = "com.bea.wli.sb.external.core.menu.option.divider";
    String HTML_ACTION_SUBMENU_ROW_DISABLED = "com.bea.wli.sb.internal.stages.actions.submenu.row.disabled";
    String HTML_IMAGE = "com.bea.wli.sb.internal.pipelines.image.html";
    String HTML_ACTION_COMMENT = "com.bea.wli.sb.stages.actions.comment";
    String HTML_ACTION_COMMENT_EDITABLE = "com.bea.wli.sb.stages.actions.comment.editable";
    String HTML_MESSAGEFLOW_ACTION_LINK = "com.bea.wli.sb.internal.messageflow.action.link";
    /**
     * Icons come in pairs, a normal file and a matching _disabled file, as with ICON_UP and
     * ICON_UP_DISABLED; ICON_ADD, ICON_ACTION_COPY, ICON_ACTION_DELETE and ICON_CUT have no
     * disabled partner here.
     */
    String ICON_ADD = "icon_add.gif";
    String ICON_ACTION_COPY = "icon_action_copy.gif";
    String ICON_ACTION_DELETE = "icon_action_delete.gif";
    String ICON_CUT = "icon_cut.gif";
    String ICON_PASTE = "icon_paste.gif";
    String ICON_PASTE_DISABLED = "icon_paste_disabled.gif";
    String ICON_UP = "icon_up.gif";
    String ICON_UP_DISABLED = "icon_up_disabled.gif";
    String ICON_DOWN = "icon_down.gif";
    String ICON_DOWN_DISABLED = "icon_down_disabled.gif";
    String ICON_ACTION_ENABLE = "icon_action_enable.gif";
    String ICON_ACTION_ENABLE_DISABLED = "icon_action_enable_disabled.gif";
    String ICON_ACTION_DISABLE = "icon_action_disable.gif";
    String ICON_ACTION_DISABLE_DISABLED = "icon_action_disable_disabled.gif";
    /**
     * Holds the HTML entity for a non-breaking space, not an image file name.
     */
    String PROP_NO_ICON = "&nbsp;";
    /**
     * The only int constant in the interface, with value zero.
     */
    int NODE_TYPE_ROUTE = 0;
    /**
     * Not a compile-time constant, so reading it is what initializes the interface and creates the
     * logger; reading the String constants alone does not. Logger.getLogger returns the same
     * logger for the same name on every call.
     */
    Logger LOGGER = Logger.getLogger("oracle.osb.debug.management");
    /**
     * Both version fields hold the same string.
     */
    String PRODUCT_VERSION = "12c";
    String PRODUCT_VERSION_ITALIC = "12c";
}
