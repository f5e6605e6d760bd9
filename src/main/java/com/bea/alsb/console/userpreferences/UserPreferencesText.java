/*
 * Localized text ids for the user preferences page. Each constant passes its id string to the Text
 * constructor, and getMessage supplies the single shared Message, named after the
 * UserPreferencesTextLocalizer, that these ids belong to. Callers such as the update action
 * resolve a constant with get(request), or with an extra argument, to produce display text. An id
 * must match an entry known to that localizer.
 */
package com.bea.alsb.console.userpreferences;

import com.bea.alsb.common.i18n.Message;
import com.bea.alsb.console.common.messages.Text;

public class UserPreferencesText extends Text {
    public UserPreferencesText(String id) {
        super(id);
    }

    /**
     * Returns the same static Message for every instance, so all constants here share one
     * localizer.
     */
    protected Message getMessage() {
        return MESSAGE;
    }
    
    /**
     * The localizer is given by fully qualified class name. All ids in this class are looked up
     * against it, so renaming it affects every constant below.
     */
    private static final Message MESSAGE =
            new Message("com.bea.alsb.console.messages.UserPreferencesTextLocalizer");
    
    /**
     * Each id string below equals its field name.
     */
    public static final UserPreferencesText USER_PREFERENCES_GROUP =
        new UserPreferencesText("USER_PREFERENCES_GROUP");
    
    public static final UserPreferencesText USER_PREFERENCES_TITLE =
        new UserPreferencesText("USER_PREFERENCES_TITLE");
    
    public static final UserPreferencesText USER_PREFERENCES_DESC =
        new UserPreferencesText("USER_PREFERENCES_DESC");
    
    public static final UserPreferencesText HOMEPAGE_LABEL =
        new UserPreferencesText("HOMEPAGE_LABEL");
    
    public static final UserPreferencesText HOMEPAGE_DESC =
        new UserPreferencesText("HOMEPAGE_DESC");
    
    public static final UserPreferencesText DISPLAY_SEARCH_FILTERS_LABEL =
        new UserPreferencesText("DISPLAY_SEARCH_FILTERS_LABEL");
    
    public static final UserPreferencesText DISPLAY_SEARCH_FILTERS_DESC =
        new UserPreferencesText("DISPLAY_SEARCH_FILTERS_DESC");
    
    public static final UserPreferencesText DISPLAY_COMMENTS_LABEL =
        new UserPreferencesText("DISPLAY_COMMENTS_LABEL");
    
    public static final UserPreferencesText DISPLAY_COMMENTS_DESC =
        new UserPreferencesText("DISPLAY_COMMENTS_DESC");
    
    public static final UserPreferencesText DISPLAY_RESOURCE_METADATA_LABEL =
        new UserPreferencesText("DISPLAY_RESOURCE_METADATA_LABEL");
    
    public static final UserPreferencesText DISPLAY_RESOURCE_METADATA_DESC =
        new UserPreferencesText("DISPLAY_RESOURCE_METADATA_DESC");
    
    public static final UserPreferencesText DASHBOARD_REFRESH_RATE_LABEL =
        new UserPreferencesText("DASHBOARD_REFRESH_RATE_LABEL");
    
    public static final UserPreferencesText DASHBOARD_REFRESH_RATE_DESC =
        new UserPreferencesText("DASHBOARD_REFRESH_RATE_DESC");
    
    public static final UserPreferencesText ALERT_HISTORY_DURATION_LABEL =
        new UserPreferencesText("ALERT_HISTORY_DURATION_LABEL");
    
    public static final UserPreferencesText ALERT_HISTORY_DURATION_DESC =
        new UserPreferencesText("ALERT_HISTORY_DURATION_DESC");
    
    /**
     * The restore defaults control has its label, tooltip and description as three separate ids.
     */
    public static final UserPreferencesText RESTORE_DEFAULTS_LABEL =
        new UserPreferencesText("RESTORE_DEFAULTS_LABEL");
    
    public static final UserPreferencesText RESTORE_DEFAULTS_LABEL_TOOLTIP =
        new UserPreferencesText("RESTORE_DEFAULTS_LABEL_TOOLTIP");
    
    public static final UserPreferencesText RESTORE_DEFAULTS_DESC =
        new UserPreferencesText("RESTORE_DEFAULTS_DESC");
    
    /**
     * The update action shows this through get(request) after a successful store, in both the
     * update and the restore-defaults paths.
     */
    public static final UserPreferencesText USER_PREFERENCES_UPDATE_MSG =
        new UserPreferencesText("USER_PREFERENCES_UPDATE_MSG");
    
    /**
     * The update action resolves this with get(request, ex.toString()), so the text receives the
     * exception's string form as its argument.
     */
    public static final UserPreferencesText USER_PREFERENCES_UPDATE_EXCEPTION =
        new UserPreferencesText("USER_PREFERENCES_UPDATE_EXCEPTION");
}
