/*
 * Typed message keys for all tool output. Each constant wraps a key string equal to its own field
 * name. Text for a key is resolved through the single shared `Message`, which `getMessage` returns
 * to the `BaseText` superclass. `ConfigJarException` and `ConfigJarLogger` take these constants
 * plus optional arguments and call `toString` to get the final text. The name prefixes group the
 * keys: FWK, OSB_INSTANCE, SETTINGS, SYNC and EXEC. ERROR, WARNING and INFO mark the level they
 * are meant for.
 */
package com.bea.alsb.tools.configjar;

import com.bea.alsb.common.i18n.BaseText;
import com.bea.alsb.common.i18n.Message;

public class ConfigJarText extends BaseText {

    public ConfigJarText(String key) {
        super(key);
    }

    @Override
    protected Message getMessage() {
        // Every instance returns the same `Message`, so all keys are looked up in one localizer.
        return MESSAGE;
    }

    /**
     * Declared above the constants so it is already assigned when they are created, since static
     * fields initialize in textual order.
     */
    private static final Message MESSAGE = new Message("com.bea.alsb.tools.configjar.messages.ConfigjarTextLocalizer");

    /**
     * A new constant needs its field name and key string to match, like the existing ones.
     */
    public static final ConfigJarText ERROR_FWK_MISSING_WL_HOME = new ConfigJarText("ERROR_FWK_MISSING_WL_HOME");
    public static final ConfigJarText ERROR_FWK_MISSING_OSB_HOME = new ConfigJarText("ERROR_FWK_MISSING_OSB_HOME");
    public static final ConfigJarText ERROR_FWK_OSB_INSTANCE_START  = new ConfigJarText("ERROR_FWK_OSB_INSTANCE_START");

    public static final ConfigJarText ERROR_OSB_INSTANCE_DELETE_CONFIG_DIR  = new ConfigJarText("ERROR_OSB_INSTANCE_DELETE_CONFIG_DIR");

    public static final ConfigJarText INFO_OSB_INSTANCE_CREATED_CONFIG_DIR = new ConfigJarText("INFO_OSB_INSTANCE_CREATED_CONFIG_DIR");
    public static final ConfigJarText INFO_OSB_INSTANCE_STARTED = new ConfigJarText("INFO_OSB_INSTANCE_STARTED");

    public static final ConfigJarText ERROR_SETTINGS_EXT_MAPPING_CONFLICT  = new ConfigJarText("ERROR_SETTINGS_EXT_MAPPING_CONFLICT");
    public static final ConfigJarText ERROR_SETTINGS_CONTENTSET_EMPTY  = new ConfigJarText("ERROR_SETTINGS_CONTENTSET_EMPTY");
    public static final ConfigJarText ERROR_SETTINGS_CONTENTSET_INVALID  = new ConfigJarText("ERROR_SETTINGS_CONTENTSET_INVALID");
    public static final ConfigJarText ERROR_SETTINGS_SRC_DIR_EMPTY = new ConfigJarText("ERROR_SETTINGS_SRC_DIR_EMPTY");
    public static final ConfigJarText ERROR_SETTINGS_SRC_DIR_CANONICAL = new ConfigJarText("ERROR_SETTINGS_SRC_DIR_CANONICAL");
    public static final ConfigJarText ERROR_SETTINGS_SRC_DIR_ISFILE = new ConfigJarText("ERROR_SETTINGS_SRC_DIR_ISFILE");
    public static final ConfigJarText ERROR_SETTINGS_SRC_DIR_INVALID_PROJECT = new ConfigJarText("ERROR_SETTINGS_SRC_DIR_INVALID_PROJECT");
    public static final ConfigJarText ERROR_SETTINGS_SRC_DIR_RELATED = new ConfigJarText("ERROR_SETTINGS_SRC_DIR_RELATED");
    public static final ConfigJarText ERROR_SETTINGS_CFG_JAR_EMPTY = new ConfigJarText("ERROR_SETTINGS_CFG_JAR_EMPTY");
    public static final ConfigJarText ERROR_SETTINGS_CFG_JAR_DIRECTORY = new ConfigJarText("ERROR_SETTINGS_CFG_JAR_DIRECTORY");
    public static final ConfigJarText ERROR_SETTINGS_CFG_JAR_EXISTS = new ConfigJarText("ERROR_SETTINGS_CFG_JAR_EXISTS");
    public static final ConfigJarText WARNING_SETTINGS_SRC_DUPLICATES = new ConfigJarText("WARNING_SETTINGS_SRC_DUPLICATES");

    public static final ConfigJarText ERROR_SYNC_READ_FILE = new ConfigJarText("ERROR_SYNC_READ_FILE");
    public static final ConfigJarText ERROR_SYNC_TOVALUE = new ConfigJarText("ERROR_SYNC_TOVALUE");
    public static final ConfigJarText ERROR_SYNC_CREATE = new ConfigJarText("ERROR_SYNC_CREATE");

    /**
     * These keys are raised by `ConfigJar.execute`. NOT_A_FILE and INVALID_FILE take no arguments.
     * PARSING_FILE, CREATE_SESSION, DISCARD_SESSION, SYNC and EXPORT get the cause's message. SAVE
     * gets the jar path and then the cause's message.
     */
    public static final ConfigJarText ERROR_EXEC_NOT_A_FILE = new ConfigJarText("ERROR_EXEC_NOT_A_FILE");
    public static final ConfigJarText ERROR_EXEC_PARSING_FILE = new ConfigJarText("ERROR_EXEC_PARSING_FILE");
    public static final ConfigJarText ERROR_EXEC_INVALID_FILE = new ConfigJarText("ERROR_EXEC_INVALID_FILE");
    public static final ConfigJarText ERROR_EXEC_CREATE_SESSION = new ConfigJarText("ERROR_EXEC_CREATE_SESSION");
    public static final ConfigJarText ERROR_EXEC_DISCARD_SESSION = new ConfigJarText("ERROR_EXEC_DISCARD_SESSION");
    public static final ConfigJarText ERROR_EXEC_SYNC = new ConfigJarText("ERROR_EXEC_SYNC");
    public static final ConfigJarText ERROR_EXEC_EXPORT = new ConfigJarText("ERROR_EXEC_EXPORT");
    public static final ConfigJarText ERROR_EXEC_SAVE = new ConfigJarText("ERROR_EXEC_SAVE");

    /**
     * INFO_JAR_CREATED is logged with the saved jar's path after each write. INFO_DONE takes no
     * arguments and is logged only after the session has been discarded.
     */
    public static final ConfigJarText INFO_JAR_CREATED = new ConfigJarText("INFO_JAR_CREATED");
    public static final ConfigJarText INFO_DONE = new ConfigJarText("INFO_DONE");

}
