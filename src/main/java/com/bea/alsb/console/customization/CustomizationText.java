/*
 * Defines the localizable text keys of the customization pages as shared CustomizationText
 * constants. Each constant is resolved through one Message built on the CustomizationTextLocalizer
 * bundle, which the getMessage override hands to the base Text class. Each constant's id is the
 * key used for that lookup, and all constants are created once when the class initializes.
 */
package com.bea.alsb.console.customization;

import com.bea.alsb.common.i18n.Message;
import com.bea.alsb.console.common.messages.Text;

public class CustomizationText extends Text {
    /**
     * Declared above every constant, so it is already set when they are constructed in textual
     * static-initialization order; being static, it serves every instance whatever its id.
     */
    private static final Message MESSAGE = new Message("com.bea.alsb.console.messages.CustomizationTextLocalizer");

    /**
     * The id is passed unchanged to Text and becomes the key later looked up through getMessage;
     * nothing here checks that the key exists.
     */
    public CustomizationText(String id) {
        super(id);
    }

    /**
     * Returns the shared MESSAGE instead of building one per call, so all lookups go through the
     * same localizer.
     */
    @Override
    protected Message getMessage() {
        return MESSAGE;
    }

    /**
     * Every id in this class is the same string as its field name, so a field can be found from a
     * bundle key and the reverse. Renaming a field leaves its key unchanged unless the string
     * changes too.
     */
    public static final CustomizationText FIND = new CustomizationText("FIND");
    public static final CustomizationText REPLACE = new CustomizationText("REPLACE");
    public static final CustomizationText LABEL_REPLACE_WITH = new CustomizationText("LABEL_REPLACE_WITH");
    /**
     * Labels for five kinds of environment value; each has its own key, so each can be translated
     * on its own.
     */
    public static final CustomizationText FILE_PATH_ENV_VALUE_TYPE = new CustomizationText("FILE_PATH_ENV_VALUE_TYPE");
    public static final CustomizationText URI_ENV_VALUE_TYPE = new CustomizationText("URI_ENV_VALUE_TYPE");
    public static final CustomizationText MAIL_SERVER_HOST_ENV_VALUE_TYPE = new CustomizationText("MAIL_SERVER_HOST_ENV_VALUE_TYPE");
    public static final CustomizationText IMAP_MOVE_FOLDER_ENV_VALUE_TYPE = new CustomizationText("IMAP_MOVE_FOLDER_ENV_VALUE_TYPE");    
    public static final CustomizationText JNDI_PROVIDER_URL_ENV_VALUE_TYPE = new CustomizationText("JNDI_PROVIDER_URL_ENV_VALUE_TYPE");    
    public static final CustomizationText FOUND_AND_REPLACED = new CustomizationText("FOUND_AND_REPLACED");   
    public static final CustomizationText OCCURRENCES_FOUND_AND_REPLACED = new CustomizationText("OCCURRENCES_FOUND_AND_REPLACED");   
    public static final CustomizationText NO_OCCURRENCES_FOUND = new CustomizationText("NO_OCCURRENCES_FOUND");   
    public static final CustomizationText ITEMS_CHANGED_IN_CURRENT_SESSION = new CustomizationText("ITEMS_CHANGED_IN_CURRENT_SESSION");   
    public static final CustomizationText PAGE_HEADER_FIND_AND_REPLACE = new CustomizationText("PAGE_HEADER_FIND_AND_REPLACE");   
    public static final CustomizationText FIND_AND_REPLACE_DESC = new CustomizationText("FIND_AND_REPLACE_DESC");   
    public static final CustomizationText LABEL_FIND_IN = new CustomizationText("LABEL_FIND_IN");   
    public static final CustomizationText LABEL_FIND_VALUE = new CustomizationText("LABEL_FIND_VALUE");   
    public static final CustomizationText LABEL_IN_PROJECT = new CustomizationText("LABEL_IN_PROJECT");   
    public static final CustomizationText ALL_PROJECTS = new CustomizationText("ALL_PROJECTS");   
    /**
     * The ERROR_ and MSG_ keys are separate entries even where their names are alike, such as
     * ERROR_NO_ACTIVE_SESSION and MSG_NO_ACTIVE_SESSION, so changing one text leaves the other as
     * it was.
     */
    public static final CustomizationText ERROR_EMPTY_FIND = new CustomizationText("ERROR_EMPTY_FIND");   
    public static final CustomizationText ERROR_EMPTY_REPLACE = new CustomizationText("ERROR_EMPTY_REPLACE");   
    public static final CustomizationText ERROR_NO_ACTIVE_SESSION = new CustomizationText("ERROR_NO_ACTIVE_SESSION");   
    public static final CustomizationText BUTTON_LABEL_REPLACE_ALL = new CustomizationText("BUTTON_LABEL_REPLACE_ALL");   
    public static final CustomizationText BUTTON_LABEL_FIND = new CustomizationText("BUTTON_LABEL_FIND");   
    public static final CustomizationText COL_HEADER_OWNER = new CustomizationText("COL_HEADER_OWNER");   
    /**
     * CustomizationHelper.DelegateEnvType uses this as the header of its type column, so changing
     * this key's text changes that column heading.
     */
    public static final CustomizationText COL_HEADER_TYPE = new CustomizationText("COL_HEADER_TYPE");   
    public static final CustomizationText COL_HEADER_ENV_VALUE = new CustomizationText("COL_HEADER_ENV_VALUE");   
    public static final CustomizationText EXECUTE_CUSTOMIZATION_FILE_TITLE = new CustomizationText("EXECUTE_CUSTOMIZATION_FILE_TITLE");   
    public static final CustomizationText EXECUTE_CUSTOMIZATION_FILE_DESC = new CustomizationText("EXECUTE_CUSTOMIZATION_FILE_DESC");   
    /**
     * TITLE and TITLE1 are two distinct keys, and code that picks one gets only that entry's text.
     */
    public static final CustomizationText EXECUTE_SELECTED_CUSTOMIZATION_FILE_TITLE = new CustomizationText("EXECUTE_SELECTED_CUSTOMIZATION_FILE_TITLE");   
    public static final CustomizationText EXECUTE_SELECTED_CUSTOMIZATION_FILE_TITLE1 = new CustomizationText("EXECUTE_SELECTED_CUSTOMIZATION_FILE_TITLE1");   
    public static final CustomizationText EXECUTE_SELECTED_CUSTOMIZATION_FILE_DESC = new CustomizationText("EXECUTE_SELECTED_CUSTOMIZATION_FILE_DESC");   
    public static final CustomizationText SELECT_CUSTOMIZATION_FILE = new CustomizationText("SELECT_CUSTOMIZATION_FILE");   
    public static final CustomizationText SELECT_CUSTOMIZATION_FILE_DESC = new CustomizationText("SELECT_CUSTOMIZATION_FILE_DESC");   
    public static final CustomizationText LABEL_EXECUTE = new CustomizationText("LABEL_EXECUTE");   
    public static final CustomizationText LABEL_EMPTY_FILE = new CustomizationText("LABEL_EMPTY_FILE");   
    public static final CustomizationText LABEL_FILE_NAME = new CustomizationText("LABEL_FILE_NAME");   
    public static final CustomizationText INFO_FILE_NAME = new CustomizationText("INFO_FILE_NAME");   
    public static final CustomizationText LABEL_BROWSE = new CustomizationText("LABEL_BROWSE");   
    public static final CustomizationText COL_HEADER_OPERATION = new CustomizationText("COL_HEADER_OPERATION");   
    public static final CustomizationText COL_HEADER_APPLY_TO = new CustomizationText("COL_HEADER_APPLY_TO");
    public static final CustomizationText COL_HEADER_DESCRIPTION = new CustomizationText("COL_HEADER_DESCRIPTION");
    public static final CustomizationText MSG_NO_ACTIVE_SESSION = new CustomizationText("MSG_NO_ACTIVE_SESSION");   
    public static final CustomizationText MSG_FILE_IS_EMPTY = new CustomizationText("MSG_FILE_IS_EMPTY");   
    public static final CustomizationText MSG_FILE_NOT_SPECIFIED = new CustomizationText("MSG_FILE_NOT_SPECIFIED");   
    public static final CustomizationText MSG_FILE_NOT_FOUND = new CustomizationText("MSG_FILE_NOT_FOUND");   
    public static final CustomizationText MSG_EXECUTE_CUSTOMIZATION_SUCCESSFUL = new CustomizationText("MSG_EXECUTE_CUSTOMIZATION_SUCCESSFUL");   
    public static final CustomizationText MSG_INVALID_CUSTOMIZATION_FILE = new CustomizationText("MSG_INVALID_CUSTOMIZATION_FILE");
    public static final CustomizationText xxx = new CustomizationText("xxx");

	public static final CustomizationText TITLE_SUMMARY_OF_CUSTOMIZATIONS = new CustomizationText("TITLE_SUMMARY_OF_CUSTOMIZATIONS");
	public static final CustomizationText ITEMS_CHANGED_IN_CURRENT_SESSION_DESC = new CustomizationText("ITEMS_CHANGED_IN_CURRENT_SESSION_DESC");
	public static final CustomizationText TEXT_BACK_TO_CUSTOMIZATIONS_PAGE = new CustomizationText("TEXT_BACK_TO_CUSTOMIZATIONS_PAGE");
	
    /**
     * One key for each of the three kinds of customization: environment value, find and replace,
     * and reference map.
     */
    public static final CustomizationText LABEL_ENV_VALUE_CUSTOMIZATION = new CustomizationText("LABEL_ENV_VALUE_CUSTOMIZATION");	
    public static final CustomizationText LABEL_FIND_AND_REPLACE_CUSTOMIZATION = new CustomizationText("LABEL_FIND_AND_REPLACE_CUSTOMIZATION");
    public static final CustomizationText LABEL_REFERENCE_MAP_CUSTOMIZATION = new CustomizationText("LABEL_REFERENCE_MAP_CUSTOMIZATION");
    /**
     * The two creation failure texts are keyed separately, so each failure case shows its own
     * wording.
     */
    public static final CustomizationText CREATE_CUSTOMIZATION_STATUS_EXCEPTION = new CustomizationText("CREATE_CUSTOMIZATION_STATUS_EXCEPTION");
    public static final CustomizationText CREATE_CUSTOMIZATION_NOT_FOUND_EXCEPTION = new CustomizationText("CREATE_CUSTOMIZATION_NOT_FOUND_EXCEPTION");
    public static final CustomizationText WARNING_SELECT_NO_DATA = new CustomizationText("WARNING_SELECT_NO_DATA");
    /**
     * These create-file texts follow the same label, title and description split used by the
     * execute and select texts above.
     */
    public static final CustomizationText CREATE_FILE_LABEL = new CustomizationText("CREATE_FILE_LABEL");
    public static final CustomizationText CREATE_FILE_TITLE = new CustomizationText("CREATE_FILE_TITLE");
    public static final CustomizationText CREATE_FILE_DESC = new CustomizationText("CREATE_FILE_DESC");

}
