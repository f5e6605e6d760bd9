/*
 * Holds the title, description, action URL, icon and active flag for one console module, all set
 * once by the constructor.
 */
package com.bea.alsb.console.support;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;

public class Module {
    /**
     * Named values for the constructor's active argument. They are not final, so assignments
     * elsewhere would change them.
     */
    public static boolean ACTIVE = true;
    public static boolean INACTIVE = false;

    private Icon _icon;
    private Text _title;
    private Text _description;
    private String _actionUrl;
    private boolean _active;

    public Module(Text title, Text description, String actionUrl, Icon icon, boolean active) {
        _title = title;
        _description = description;
        _actionUrl = actionUrl;
        _icon = icon;
        _active = active;
    }

    public String getIconName() {
        // Throws NullPointerException if the module was built with a null icon.
        return _icon.getName();
    }

    public Text getDescription() {
        return _description;
    }

    public Text getTitle() {
        return _title;
    }

    public String getUrl() {
        return _actionUrl;
    }

    public boolean getActive() {
        return _active;
    }

}
