/*
 * Declares the import and export console commands as static CommandId constants, each pairing a
 * group, an action path and an authorization constant. Import commands use Group.IMPORT_MAIN with
 * IMPORT_RESOURCES, while export commands use EXPORT_RESOURCES. All export commands but one sit in
 * EXPORT_MAIN.
 */
package com.bea.alsb.console.deployment;

import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.support.Group;

public class Actions {

    /**
     * The import commands below share one group and one authorization constant and differ only in
     * action path and, for two of them, an extra boolean argument.
     */
    public static final CommandId VIEW_IMPORT_REPOSITORY = new CommandId(Group.IMPORT_MAIN, "/ViewImportRepository", AuthorizationConstants.IMPORT_RESOURCES);
    public static final CommandId VIEW_REFS = new CommandId(Group.IMPORT_MAIN, "/ViewRefs", AuthorizationConstants.IMPORT_RESOURCES);
    public static final CommandId DEPLOY = new CommandId(Group.IMPORT_MAIN, "/Deploy", AuthorizationConstants.IMPORT_RESOURCES);
    public static final CommandId UPDATE_IMPORT_ACTION = new CommandId(Group.IMPORT_MAIN, "/UpdateImportRepository", AuthorizationConstants.IMPORT_RESOURCES);
    public static final CommandId CREATE_IMPORT_REPOSITORY = new CommandId(Group.IMPORT_MAIN, "/CreateImportRepository", AuthorizationConstants.IMPORT_RESOURCES);
    /**
     * LOAD_IMPORT_FILE and FINISH_IMPORT are the only commands built with the four-argument
     * constructor and a true flag; what that flag does is decided by CommandId.
     */
    public static final CommandId LOAD_IMPORT_FILE = new CommandId(Group.IMPORT_MAIN, "/LoadImportFile", true, AuthorizationConstants.IMPORT_RESOURCES);
    public static final CommandId ENTER_IMPORT_PASSPHRASE_ACTION = new CommandId(Group.IMPORT_MAIN, "/EnterImportPassphrase", AuthorizationConstants.IMPORT_RESOURCES);
    public static final CommandId FINISH_IMPORT = new CommandId(Group.IMPORT_MAIN, "/FinishImport", true, AuthorizationConstants.IMPORT_RESOURCES);

    public static final CommandId VIEW_EXPORT_REPOSITORY = new CommandId(Group.EXPORT_MAIN, "/ViewExportRepository", AuthorizationConstants.EXPORT_RESOURCES);
    /**
     * The only command placed in Group.EXPORT_INTERNAL rather than EXPORT_MAIN.
     */
    public static final CommandId UPGRADE_EXPORT_JAR = new CommandId(Group.EXPORT_INTERNAL, "/UpgradeExportJar", AuthorizationConstants.EXPORT_RESOURCES);
    public static final CommandId CREATE_EXPORT_REPOSITORY = new CommandId(Group.EXPORT_MAIN, "/CreateExportRepository", AuthorizationConstants.EXPORT_RESOURCES);
    public static final CommandId UPDATE_EXPORT_ACTION = new CommandId(Group.EXPORT_MAIN, "/UpdateExportRepository", AuthorizationConstants.EXPORT_RESOURCES);
    public static final CommandId ENTER_EXPORT_PASSPHRASE_ACTION = new CommandId(Group.EXPORT_MAIN, "/EnterExportPassphrase", AuthorizationConstants.EXPORT_RESOURCES);

    public static void initCommands() {
        // nop; calling it loads the class and creates the commands above
    }

}
