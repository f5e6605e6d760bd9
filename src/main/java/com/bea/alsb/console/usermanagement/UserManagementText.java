package com.bea.alsb.console.usermanagement;

import com.bea.alsb.common.i18n.Message;

/**
 * This class holds one shared constant per user-management text id. Each constant is created once
 * during class initialisation and reused by every caller. The locale is supplied only when get is
 * called, so a single constant serves every language.
 */
public class UserManagementText extends com.bea.alsb.console.common.messages.Text {
  
	/**
	 * Static fields are initialised in the order they are written. Keeping this above every
	 * constant means it is already set when any constant is constructed, even if construction
	 * reaches getMessage. Placed below the constants, it would still be null while they are built.
	 */
	private static final Message MESSAGE = new Message("com.bea.alsb.console.messages.UserManagementTextLocalizer");

  /**
   * Adds no fields of its own and hands the id straight to the superclass. A constant's behaviour
   * therefore depends only on that string and on any get(Locale) override. The constructor is
   * public, so other code can build extra instances, and they still share MESSAGE through
   * getMessage.
   */
  public UserManagementText(String id) {
    // No check is made on id here. An id repeated across fields, as happens further down, is
    // accepted, and each call still yields a separate object.
    super(id);
  }

  /**
   * Every instance returns this one static Message, including the anonymous subclasses below. All
   * constants in this class therefore share the same localizer.
   */
  protected Message getMessage() {
    // The field is static and final, so every call returns the same localizer object and it cannot
    // be replaced after class initialisation. No new Message is created per lookup.
    return MESSAGE;
  }

  /**
   * This is named get1 rather than overloading get because a prefix-only and a postfix-only
   * variant would both have the signature get(Locale, String), and Java cannot hold both. get2 is
   * the postfix counterpart. With text "Users", get1(locale, "> ") gives "> Users". A null prefix
   * is concatenated as "null".
   */
  public String get1(java.util.Locale locale, String prefix) {
    // The prefix always comes first, whatever the locale, so nothing is reordered for languages
    // that would place it elsewhere. On BLANK, get1(locale, "* ") returns "* ". On SPACE it
    // returns "*  ", with two trailing spaces.
    return prefix + get(locale);
  }

  /**
   * get(locale) is dispatched dynamically, so the fixed-text constants keep their override here
   * too. BLANK.get(locale, "[", "]") yields "[]" and SPACE.get(locale, "[", "]") yields "[ ]". A
   * null prefix or postfix is concatenated as the four characters "null".
   */
  public String get(java.util.Locale locale, String prefix, String postfix) {
    // The call get(locale) has one argument, so overload resolution picks the one-argument method
    // rather than this one and there is no recursion. NBSP.get(locale, "<td>", "</td>") gives
    // "<td>&nbsp;</td>". The text is looked up once per call.
    return prefix + get(locale) + postfix;
  }

  /**
   * This mirrors get1 but puts the extra text after the localized value. With text "Users",
   * get2(locale, ":") gives "Users:". A null postfix is appended as "null".
   */
  public String get2(java.util.Locale locale, String postfix) {
    // Each call builds a new String by runtime concatenation, so results should be compared with
    // equals rather than ==. BLANK.get2(locale, ":") returns just ":".
    return get(locale) + postfix;
  }
  
 
  /**
   * These four anonymous subclasses override get(Locale) to return a fixed string. For them, get
   * never goes through getMessage, and the result is the same for every locale, null included. The
   * id is still passed to the superclass like any other constant.
   */
  public static final UserManagementText BLANK = new UserManagementText("BLANK") {
    // Returns the empty string, so get1, get and get2 on BLANK return only the prefix and/or
    // postfix passed in.
    public String get(java.util.Locale locale) {
      // Returning "" rather than null matters here. A null would make every wrapper insert the
      // four characters "null" into its output.
      return "";
    }
	  };
  /**
   * SPACE and the other fixed-text constants are instances of anonymous subclasses. Their
   * getClass() therefore differs from UserManagementText.class, even though instanceof
   * UserManagementText holds for them.
   */
  public static final UserManagementText SPACE = new UserManagementText("SPACE") {
    // Returns a single space in every locale. SPACE.get2(locale, "x") gives " x".
    public String get(java.util.Locale locale) { 
      return " ";
    }
	  };
  public static final UserManagementText TODO = new UserManagementText("TODO") {
	    public String get(java.util.Locale locale) { 
	      return "TODO";
	    }
		  };
  public static final UserManagementText NBSP = new UserManagementText("NBSP") {
	    // Returns this markup text exactly as written, unchanged by locale. It only has an effect
	    // as markup if written out without HTML escaping.
	    public String get(java.util.Locale locale) { 
	      // The value is the same six characters in every locale, so the localizer cannot change
	      // it. Editing this literal is the only way to alter it.
	      return "&nbsp;";
	    }
		  };
  
  
/**
 * From here on, every constant uses the inherited get. Only the string argument tells them apart.
 * That argument, not the field name, is the id, and in several places below the two differ.
 * Renaming a field therefore leaves its id alone, while editing the string changes it.
 */
public static final UserManagementText UM_ERR_USER_PROPERTY_WRONG_TYPE = new UserManagementText("UM_ERR_USER_PROPERTY_WRONG_TYPE");

/**
 * The edit page has both a title and a description id, while the add page has only
 * UM_TITLE_ADD_USER_PROPERTY. No UM_DESC_ADD_USER_PROPERTY constant exists in this class.
 */
public static final UserManagementText UM_TITLE_EDIT_USER_PROPERTY = new UserManagementText("UM_TITLE_EDIT_USER_PROPERTY");
public static final UserManagementText UM_DESC_EDIT_USER_PROPERTY = new UserManagementText("UM_DESC_EDIT_USER_PROPERTY");
public static final UserManagementText UM_TITLE_ADD_USER_PROPERTY = new UserManagementText("UM_TITLE_ADD_USER_PROPERTY");

/**
 * Each numbered title, such as UM_TITLE_VIEW_USER1, has its own id, separate from
 * UM_TITLE_VIEW_USER. The two need their own entries and can show different text.
 */
public static final UserManagementText UM_TITLE_VIEW_USERS = new UserManagementText("UM_TITLE_VIEW_USERS");
public static final UserManagementText UM_TITLE_VIEW_USER=new UserManagementText("UM_TITLE_VIEW_USER");
public static final UserManagementText UM_TITLE_VIEW_USER1= new UserManagementText("UM_TITLE_VIEW_USER1");
public static final UserManagementText UM_TITLE_VIEW_GROUPS = new UserManagementText("UM_TITLE_VIEW_GROUPS");
public static final UserManagementText UM_TITLE_VIEW_GROUP = new UserManagementText("UM_TITLE_VIEW_GROUP");
public static final UserManagementText UM_TITLE_VIEW_GROUP1= new UserManagementText("UM_TITLE_VIEW_GROUP1");
public static final UserManagementText UM_TITLE_VIEW_ROLES = new UserManagementText("UM_TITLE_VIEW_ROLES");
public static final UserManagementText UM_TITLE_EDIT_USER  = new UserManagementText("UM_TITLE_EDIT_USER");
public static final UserManagementText UM_TITLE_EDIT_USER1 = new UserManagementText("UM_TITLE_EDIT_USER1");
public static final UserManagementText UM_TITLE_EDIT_GROUP = new UserManagementText("UM_TITLE_EDIT_GROUP");
public static final UserManagementText UM_TITLE_EDIT_GROUP1 = new UserManagementText("UM_TITLE_EDIT_GROUP1");
public static final UserManagementText UM_TITLE_EDIT_ROLE  = new UserManagementText("UM_TITLE_EDIT_ROLE");
public static final UserManagementText UM_TITLE_ADD_USER   = new UserManagementText("UM_TITLE_ADD_USER");
public static final UserManagementText UM_TITLE_ADD_GROUP  = new UserManagementText("UM_TITLE_ADD_GROUP");
public static final UserManagementText UM_TITLE_ADD_ROLE   = new UserManagementText("UM_TITLE_ADD_ROLE");
/**
 * The last three titles concern role details and role conditions. Together with the fifteen above
 * them they make eighteen title constants in this block.
 */
public static final UserManagementText UM_TITLE_VIEW_ROLE_DETAILS = new UserManagementText("UM_TITLE_VIEW_ROLE_DETAILS");
public static final UserManagementText UM_TITLE_SORT_ROLE_CONDITIONS = new UserManagementText("UM_TITLE_SORT_ROLE_CONDITIONS");
public static final UserManagementText UM_TITLE_EDIT_ROLE_CONDITIONS_COMMANDS = new UserManagementText("UM_TITLE_EDIT_ROLE_CONDITIONS_COMMANDS");

/**
 * The descriptions mirror the titles one for one, except for the four numbered titles (VIEW_USER1,
 * VIEW_GROUP1, EDIT_USER1, EDIT_GROUP1), which have no description constant. This block therefore
 * holds fourteen entries against eighteen titles.
 */
public static final UserManagementText UM_DESC_VIEW_USERS  = new UserManagementText("UM_DESC_VIEW_USERS");
public static final UserManagementText UM_DESC_VIEW_USER  = new UserManagementText("UM_DESC_VIEW_USER");
public static final UserManagementText UM_DESC_VIEW_GROUPS = new UserManagementText("UM_DESC_VIEW_GROUPS");
public static final UserManagementText UM_DESC_VIEW_GROUP  = new UserManagementText("UM_DESC_VIEW_GROUP");
public static final UserManagementText UM_DESC_VIEW_ROLES  = new UserManagementText("UM_DESC_VIEW_ROLES");
public static final UserManagementText UM_DESC_EDIT_USER   = new UserManagementText("UM_DESC_EDIT_USER");
public static final UserManagementText UM_DESC_EDIT_GROUP  = new UserManagementText("UM_DESC_EDIT_GROUP");
public static final UserManagementText UM_DESC_EDIT_ROLE   = new UserManagementText("UM_DESC_EDIT_ROLE");
public static final UserManagementText UM_DESC_ADD_USER    = new UserManagementText("UM_DESC_ADD_USER");
public static final UserManagementText UM_DESC_ADD_GROUP   = new UserManagementText("UM_DESC_ADD_GROUP");
public static final UserManagementText UM_DESC_ADD_ROLE    = new UserManagementText("UM_DESC_ADD_ROLE");
public static final UserManagementText UM_DESC_VIEW_ROLE_DETAILS    = new UserManagementText("UM_DESC_VIEW_ROLE_DETAILS");
public static final UserManagementText UM_DESC_SORT_ROLE_CONDITIONS = new UserManagementText("UM_DESC_SORT_ROLE_CONDITIONS");
public static final UserManagementText UM_DESC_EDIT_ROLE_CONDITIONS_COMMANDS = new UserManagementText("UM_DESC_EDIT_ROLE_CONDITIONS_COMMANDS");

/**
 * These field names drop an underscore that their ids keep. For example, UM_ADDUSER_TITLE_HELP
 * uses id UM_ADD_USER_TITLE_HELP. Searching the bundle by field name will miss all four.
 */
public static final UserManagementText UM_ADDUSER_TITLE_HELP   = new UserManagementText("UM_ADD_USER_TITLE_HELP");
/**
 * The other three HELP ids follow the same pattern as the first. VIEWUSERS becomes VIEW_USERS,
 * EDITUSER becomes EDIT_USER and VIEWUSER becomes VIEW_USER in the id string.
 */
public static final UserManagementText UM_VIEWUSERS_TITLE_HELP = new UserManagementText("UM_VIEW_USERS_TITLE_HELP");
public static final UserManagementText UM_EDITUSER_TITLE_HELP  = new UserManagementText("UM_EDIT_USER_TITLE_HELP");
public static final UserManagementText UM_VIEWUSER_TITLE_HELP  = new UserManagementText("UM_VIEW_USER_TITLE_HELP");

/**
 * These search fields omit the TITLE_ segment that their ids carry. For example,
 * UM_VIEW_USERS_SEARCH uses id UM_TITLE_VIEW_USERS_SEARCH, and the CANCEL_SEARCH field follows the
 * same pattern.
 */
public static final UserManagementText UM_VIEW_USERS_SEARCH        = new UserManagementText("UM_TITLE_VIEW_USERS_SEARCH");
public static final UserManagementText UM_VIEW_USERS_CANCEL_SEARCH = new UserManagementText("UM_TITLE_VIEW_USERS_CANCEL_SEARCH");
/**
 * The three label ids keep their field names unchanged, unlike the two search fields just above.
 * These can therefore be found in the bundle by field name.
 */
public static final UserManagementText UM_VIEW_USER_LABEL_USERNAME = new UserManagementText("UM_VIEW_USER_LABEL_USERNAME");	
public static final UserManagementText UM_VIEW_USER_LABEL_ATN      = new UserManagementText("UM_VIEW_USER_LABEL_ATN");
public static final UserManagementText UM_VIEW_USER_LABEL_GROUPS   = new UserManagementText("UM_VIEW_USER_LABEL_GROUPS");
/**
 * The group search fields follow the same pattern as the user ones above. UM_VIEW_GROUPS_SEARCH
 * uses id UM_TITLE_VIEW_GROUPS_SEARCH.
 */
public static final UserManagementText UM_VIEW_GROUPS_SEARCH        = new UserManagementText("UM_TITLE_VIEW_GROUPS_SEARCH");
public static final UserManagementText UM_VIEW_GROUPS_CANCEL_SEARCH = new UserManagementText("UM_TITLE_VIEW_GROUPS_CANCEL_SEARCH");
/**
 * The group labels reuse the three suffixes of the user labels, yet each is its own id.
 * UM_VIEW_GROUP_LABEL_USERNAME and UM_VIEW_USER_LABEL_USERNAME are looked up separately and may
 * show different text.
 */
public static final UserManagementText UM_VIEW_GROUP_LABEL_USERNAME = new UserManagementText("UM_VIEW_GROUP_LABEL_USERNAME");
public static final UserManagementText UM_VIEW_GROUP_LABEL_ATN      = new UserManagementText("UM_VIEW_GROUP_LABEL_ATN");
public static final UserManagementText UM_VIEW_GROUP_LABEL_GROUPS   = new UserManagementText("UM_VIEW_GROUP_LABEL_GROUPS");

/**
 * UM_COL_ATN and UM_EDIT_USER_INFO_ATN sit together but use different ids. Changing the text for
 * one leaves the other as it was.
 */
public static final UserManagementText UM_COL_ATN      = new UserManagementText("UM_COL_ATN");
public static final UserManagementText UM_EDIT_USER_INFO_ATN  = new UserManagementText("UM_EDIT_USER_INFO_ATN"); 

/**
 * Fifteen column-header constants follow, from UM_COL_USER_NAME through UM_COL_MEMBER_GROUPS, each
 * with an id equal to its field name.
 */
public static final UserManagementText UM_COL_USER_NAME         = new UserManagementText("UM_COL_USER_NAME");
public static final UserManagementText UM_COL_GROUP_NAME        = new UserManagementText("UM_COL_GROUP_NAME");
public static final UserManagementText UM_COL_ROLE_NAME         = new UserManagementText("UM_COL_ROLE_NAME");
public static final UserManagementText UM_COL_DESCRIPTION       = new UserManagementText("UM_COL_DESCRIPTION");
public static final UserManagementText UM_COL_EMAIL             = new UserManagementText("UM_COL_EMAIL");
public static final UserManagementText UM_COL_CALENDAR          = new UserManagementText("UM_COL_CALENDAR");
public static final UserManagementText UM_COL_GROUP_MEMBERSHIP  = new UserManagementText("UM_COL_GROUP_MEMBERSHIP");
public static final UserManagementText UM_COL_PASSWORD          = new UserManagementText("UM_COL_PASSWORD");
/**
 * The current, new and confirm headers are three ids separate from the plain UM_COL_PASSWORD
 * above, so a page can label each field differently.
 */
public static final UserManagementText UM_COL_CURRENT_PASSWORD  = new UserManagementText("UM_COL_CURRENT_PASSWORD");
public static final UserManagementText UM_COL_NEW_PASSWORD      = new UserManagementText("UM_COL_NEW_PASSWORD");
public static final UserManagementText UM_COL_CONFIRM_PASSWORD  = new UserManagementText("UM_COL_CONFIRM_PASSWORD");
public static final UserManagementText UM_COL_AVAILABLE_GROUPS  = new UserManagementText("UM_COL_AVAILABLE_GROUPS");
public static final UserManagementText UM_COL_CURRENT_GROUPS    = new UserManagementText("UM_COL_CURRENT_GROUPS");
public static final UserManagementText UM_COL_MEMBER_USERS      = new UserManagementText("UM_COL_MEMBER_USERS");
public static final UserManagementText UM_COL_MEMBER_GROUPS     = new UserManagementText("UM_COL_MEMBER_GROUPS");

/**
 * These two fields and UM_EDIT_USER_INFO_DESCRIPTION below are all built with the same id, so they
 * produce identical text. Editing one of the id strings affects only that field. They are three
 * distinct objects, so == between any two of them is false even though the id matches.
 */
public static final UserManagementText UM_EDIT_RESOURCE_PROPERTY_SET = new UserManagementText("UM_EDIT_USER_INFO_DESCRIPTION");
public static final UserManagementText UM_EDIT_RESOURCE_PROPERTY_SET_COL = new UserManagementText("UM_EDIT_USER_INFO_DESCRIPTION");

public static final UserManagementText UM_EDIT_USER_INFO_DESCRIPTION      = new UserManagementText("UM_EDIT_USER_INFO_DESCRIPTION");
/**
 * These share subjects with the column headers but not their ids. UM_EDIT_USER_INFO_EMAIL is
 * distinct from UM_COL_EMAIL. The current-password entry is spelt CUR_PASSWORD here but
 * CURRENT_PASSWORD in UM_COL_CURRENT_PASSWORD.
 */
public static final UserManagementText UM_EDIT_USER_INFO_EMAIL            = new UserManagementText("UM_EDIT_USER_INFO_EMAIL");
public static final UserManagementText UM_EDIT_USER_INFO_CALENDAR         = new UserManagementText("UM_EDIT_USER_INFO_CALENDAR");
/**
 * The edit side has three password info ids, while the add side below has two. A current-password
 * info text exists only for editing.
 */
public static final UserManagementText UM_EDIT_USER_INFO_CUR_PASSWORD     = new UserManagementText("UM_EDIT_USER_INFO_CUR_PASSWORD");
public static final UserManagementText UM_EDIT_USER_INFO_NEW_PASSWORD     = new UserManagementText("UM_EDIT_USER_INFO_NEW_PASSWORD");
public static final UserManagementText UM_EDIT_USER_INFO_CONFIRM_PASSWORD = new UserManagementText("UM_EDIT_USER_INFO_CONFIRM_PASSWORD");
public static final UserManagementText UM_EDIT_USER_INFO_GROUP_MEMBERSHIP = new UserManagementText("UM_EDIT_USER_INFO_GROUP_MEMBERSHIP");

/**
 * Adding a user has its own three info ids, separate from the edit-user ones above.
 * UM_ADD_USER_INFO_PASSWORD and UM_EDIT_USER_INFO_NEW_PASSWORD are looked up independently.
 */
public static final UserManagementText UM_ADD_USER_INFO_USER_NAME         = new UserManagementText("UM_ADD_USER_INFO_USER_NAME");
public static final UserManagementText UM_ADD_USER_INFO_PASSWORD          = new UserManagementText("UM_ADD_USER_INFO_PASSWORD");
public static final UserManagementText UM_ADD_USER_INFO_CONFIRM_PASSWORD  = new UserManagementText("UM_ADD_USER_INFO_CONFIRM_PASSWORD");

/**
 * Group editing has only description and membership info ids. There are no group email, calendar
 * or password entries.
 */
public static final UserManagementText UM_EDIT_GROUP_INFO_DESCRIPTION     = new UserManagementText("UM_EDIT_GROUP_INFO_DESCRIPTION");
public static final UserManagementText UM_EDIT_GROUP_INFO_GROUP_MEMBERSHIP= new UserManagementText("UM_EDIT_GROUP_INFO_GROUP_MEMBERSHIP");

/**
 * Name info exists here for adding a group and a role. Adding a user uses
 * UM_ADD_USER_INFO_USER_NAME above.
 */
public static final UserManagementText UM_ADD_GROUP_INFO_GROUP_NAME       = new UserManagementText("UM_ADD_GROUP_INFO_GROUP_NAME");
public static final UserManagementText UM_ADD_ROLE_INFO_ROLE_NAME         = new UserManagementText("UM_ADD_ROLE_INFO_ROLE_NAME");
/**
 * Singular and plural confirmations are separate ids, and no method here takes a count. The caller
 * must pick UM_CONFIRM_REMOVE_SELECTED_USER or UM_CONFIRM_REMOVE_SELECTED_USERS itself.
 */
public static final UserManagementText UM_CONFIRM_REMOVE_SELECTED_USERS   = new UserManagementText("UM_CONFIRM_REMOVE_SELECTED_USERS");
public static final UserManagementText UM_CONFIRM_REMOVE_SELECTED_USER    = new UserManagementText("UM_CONFIRM_REMOVE_SELECTED_USER");

/**
 * The SELECT prompts exist for users and groups only. This block has no UM_CONFIRM_SELECT_ROLES.
 */
public static final UserManagementText UM_CONFIRM_SELECT_USERS               = new UserManagementText("UM_CONFIRM_SELECT_USERS");
public static final UserManagementText UM_CONFIRM_REMOVE_SELECTED_GROUPS     = new UserManagementText("UM_CONFIRM_REMOVE_SELECTED_GROUPS");
public static final UserManagementText UM_CONFIRM_REMOVE_SELECTED_GROUP      = new UserManagementText("UM_CONFIRM_REMOVE_SELECTED_GROUP");
public static final UserManagementText UM_CONFIRM_SELECT_GROUPS              = new UserManagementText("UM_CONFIRM_SELECT_GROUPS");
/**
 * Roles get only the plural remove-selected confirmation. Unlike users and groups, they have
 * neither a singular nor a THIS_ variant.
 */
public static final UserManagementText UM_CONFIRM_REMOVE_SELECTED_ROLES      = new UserManagementText("UM_CONFIRM_REMOVE_SELECTED_ROLES");
public static final UserManagementText UM_CONFIRM_REMOVE_THIS_USER           = new UserManagementText("UM_CONFIRM_REMOVE_THIS_USER");
public static final UserManagementText UM_CONFIRM_REMOVE_THIS_GROUP          = new UserManagementText("UM_CONFIRM_REMOVE_THIS_GROUP");

/**
 * Ten command labels follow: remove-selected for users, groups and roles; edit and delete for a
 * single user or group; and edit, add and sort for role conditions.
 */
public static final UserManagementText UM_COMMAND_REMOVE_SELECTED_USERS  = new UserManagementText("UM_COMMAND_REMOVE_SELECTED_USERS");
public static final UserManagementText UM_COMMAND_REMOVE_SELECTED_GROUPS = new UserManagementText("UM_COMMAND_REMOVE_SELECTED_GROUPS");
public static final UserManagementText UM_COMMAND_REMOVE_SELECTED_ROLES  = new UserManagementText("UM_COMMAND_REMOVE_SELECTED_ROLES");
public static final UserManagementText UM_COMMAND_EDIT_USER              = new UserManagementText("UM_COMMAND_EDIT_USER");
public static final UserManagementText UM_COMMAND_DELETE_USER            = new UserManagementText("UM_COMMAND_DELETE_USER");
public static final UserManagementText UM_COMMAND_EDIT_GROUP             = new UserManagementText("UM_COMMAND_EDIT_GROUP");
public static final UserManagementText UM_COMMAND_DELETE_GROUP           = new UserManagementText("UM_COMMAND_DELETE_GROUP");
public static final UserManagementText UM_COMMAND_EDIT_ROLE_COND         = new UserManagementText("UM_COMMAND_EDIT_ROLE_COND");
public static final UserManagementText UM_COMMAND_ADD_ROLE_COND         = new UserManagementText("UM_COMMAND_ADD_ROLE_COND");
public static final UserManagementText UM_COMMAND_SORT_ROLE_COND         = new UserManagementText("UM_COMMAND_SORT_ROLE_COND");

/**
 * Its id has no ERR segment, so it stands apart from the error ids that follow.
 */
public static final UserManagementText UM_NO_CALENDAR_ELEMENT      = new UserManagementText("UM_NO_CALENDAR_ELEMENT");

/**
 * Each error id from here through UM_ERR_GROUP_CREATE_FAILED equals its field name, except
 * UM_ERR_CURRENT_PASSWORD_REQUIRD, which is described where it is declared.
 */
public static final UserManagementText UM_ERR_USER_NAME_REQUIRED                   = new UserManagementText("UM_ERR_USER_NAME_REQUIRED");
public static final UserManagementText UM_ERR_GROUP_NAME_REQUIRED                  = new UserManagementText("UM_ERR_GROUP_NAME_REQUIRED");
public static final UserManagementText UM_ERR_PASSWORD_REQUIRED                    = new UserManagementText("UM_ERR_PASSWORD_REQUIRED");
public static final UserManagementText UM_ERR_INVALID_NAME                         = new UserManagementText("UM_ERR_INVALID_NAME");
public static final UserManagementText UM_ERR_USER_ALREADY_EXISTS                  = new UserManagementText("UM_ERR_USER_ALREADY_EXISTS");
public static final UserManagementText UM_ERR_GROUP_ALREADY_EXISTS                 = new UserManagementText("UM_ERR_GROUP_ALREADY_EXISTS");
/**
 * The numbered pairs are unrelated ids as far as this class goes. This covers SAME_NAME1 and
 * SAME_NAME2 here and the two PASSWORD_CONFIRMATION pairs below. Nothing links 1 to 2, and the
 * caller chooses which to show.
 */
public static final UserManagementText UM_ERR_USER_AND_GROUP_SAME_NAME1            = new UserManagementText("UM_ERR_USER_AND_GROUP_SAME_NAME1");
public static final UserManagementText UM_ERR_USER_AND_GROUP_SAME_NAME2            = new UserManagementText("UM_ERR_USER_AND_GROUP_SAME_NAME2");
/**
 * The methods in this class accept no message arguments, so a value such as a length limit can
 * only be attached as prefix or postfix text. With text "Too short", get2(locale, " (8)") gives
 * "Too short (8)".
 */
public static final UserManagementText UM_ERR_PASSWORD_LENGTH                      = new UserManagementText("UM_ERR_PASSWORD_LENGTH");
public static final UserManagementText UM_ERR_PASSWORD_CONFIRMATION_REQUIRED1      = new UserManagementText("UM_ERR_PASSWORD_CONFIRMATION_REQUIRED1");
public static final UserManagementText UM_ERR_PASSWORD_CONFIRMATION_MUST_MATCH1    = new UserManagementText("UM_ERR_PASSWORD_CONFIRMATION_MUST_MATCH1");
public static final UserManagementText UM_ERR_PASSWORD_CONFIRMATION_REQUIRED2      = new UserManagementText("UM_ERR_PASSWORD_CONFIRMATION_REQUIRED2");
public static final UserManagementText UM_ERR_PASSWORD_CONFIRMATION_MUST_MATCH2    = new UserManagementText("UM_ERR_PASSWORD_CONFIRMATION_MUST_MATCH2");
/**
 * The id spells REQUIRED in full while the field name does not. Code must reference the field
 * exactly as written here, and the bundle must hold the id as written in the string.
 */
public static final UserManagementText UM_ERR_CURRENT_PASSWORD_REQUIRD             = new UserManagementText("UM_ERR_CURRENT_PASSWORD_REQUIRED");
public static final UserManagementText UM_ERR_GROUP_SELF_MEMBER                    = new UserManagementText("UM_ERR_GROUP_SELF_MEMBER");
/**
 * The USEREXCEPTION ids here cover invalid password, description, calendar and role expression.
 * The matching ids for existing, missing and undeletable entries come at the end of the class.
 */
public static final UserManagementText UM_ERR_USEREXCEPTION_INVALID_PASSWORD       = new UserManagementText("UM_ERR_USEREXCEPTION_INVALID_PASSWORD");
public static final UserManagementText UM_ERR_USEREXCEPTION_INVALID_DESCRIPTION    = new UserManagementText("UM_ERR_USEREXCEPTION_INVALID_DESCRIPTION");
public static final UserManagementText UM_ERR_USEREXCEPTION_INVALID_CALENDAR       = new UserManagementText("UM_ERR_USEREXCEPTION_INVALID_CALENDAR");
public static final UserManagementText UM_ERR_USEREXCEPTION_INVALID_ROLE_EXPRESSION  = new UserManagementText("UM_ERR_USEREXCEPTION_INVALID_ROLE_EXPRESSION");

/**
 * The null-name errors spell USERNAME and GROUPNAME as single words, while
 * UM_ERR_USER_NAME_REQUIRED above keeps the underscore. Each id must be matched exactly.
 */
public static final UserManagementText UM_ERR_USERNAME_NULL                        = new UserManagementText("UM_ERR_USERNAME_NULL");
public static final UserManagementText UM_ERR_GROUPNAME_NULL                        = new UserManagementText("UM_ERR_GROUPNAME_NULL");
public static final UserManagementText UM_ERR_ORIGINAL_MESSAGE                      = new UserManagementText("UM_ERR_ORIGINAL_MESSAGE");

/**
 * Update failures have one general id each for user and group. The user then has per-field ids for
 * description, password, calendar and email, while the group has only a description-specific one.
 */
public static final UserManagementText UM_ERR_USER_UPDATE                           = new UserManagementText("UM_ERR_USER_UPDATE");
public static final UserManagementText UM_ERR_GROUP_UPDATE                         = new UserManagementText("UM_ERR_GROUP_UPDATE");
public static final UserManagementText UM_ERR_USER_DESCRIPTION_UPDATE               = new UserManagementText("UM_ERR_USER_DESCRIPTION_UPDATE");
public static final UserManagementText UM_ERR_USER_PASSWORD_UPDATE                  = new UserManagementText("UM_ERR_USER_PASSWORD_UPDATE");
public static final UserManagementText UM_ERR_USER_CALENDAR_UPDATE                  = new UserManagementText("UM_ERR_USER_CALENDAR_UPDATE");
public static final UserManagementText UM_ERR_USER_EMAIL_UPDATE                     = new UserManagementText("UM_ERR_USER_EMAIL_UPDATE");
public static final UserManagementText UM_ERR_GROUP_DESCRIPTION_UPDATE              = new UserManagementText("UM_ERR_GROUP_DESCRIPTION_UPDATE");
/**
 * Creation failures here exist for users and groups only. The role creation failure uses the
 * OAM_-prefixed UM_ROLE_CREATION_FAILURE_MSG further down.
 */
public static final UserManagementText UM_ERR_USER_CREATE_FAILED                    = new UserManagementText("UM_ERR_USER_CREATE_FAILED");
public static final UserManagementText UM_ERR_GROUP_CREATE_FAILED                   = new UserManagementText("UM_ERR_GROUP_CREATE_FAILED");

/**
 * These generic action labels use their field names as ids, with no UM_ or OAM_ prefix.
 */
public static final UserManagementText EDIT            = new UserManagementText("EDIT");
public static final UserManagementText EDIT_DETAILS    = new UserManagementText("EDIT_DETAILS");
public static final UserManagementText EDIT_PROPERTIES = new UserManagementText("EDIT_PROPERTIES");
public static final UserManagementText DELETE          = new UserManagementText("DELETE");
public static final UserManagementText CONFIGURE       = new UserManagementText("CONFIGURE");
/**
 * Several ids from here on carry an OAM_ prefix that the field name drops. For example, CANCEL
 * uses OAM_CANCEL and SEARCH uses OAM_SEARCH. A field name alone is not enough to find its entry
 * in the bundle.
 */
public static final UserManagementText CANCEL          = new UserManagementText("OAM_CANCEL");
public static final UserManagementText RESET           = new UserManagementText("OAM_RESET");
public static final UserManagementText SUBMIT          = new UserManagementText("OAM_SUBMIT");
/**
 * ACCEPT is the exception in this group. Its id is ACCEPT, not OAM_ACCEPT, so it is looked up
 * under the plain name while its neighbours are not.
 */
public static final UserManagementText ACCEPT          = new UserManagementText("ACCEPT");
public static final UserManagementText SEARCH          = new UserManagementText("OAM_SEARCH");
public static final UserManagementText CHANGE_SETTINGS = new UserManagementText("OAM_CHANGE_SETTINGS");

/**
 * Its id matches its field name, unlike CANCEL and SUBMIT just above.
 */
public static final UserManagementText CONFIRM_DELETE_THIS_ENTRY= new UserManagementText("CONFIRM_DELETE_THIS_ENTRY");

/**
 * The separator text is localized like any other constant, so a list joined with
 * LIST_SEPARATOR.get(locale) can use a different separator per language. Both ids here carry OAM_.
 */
public static final UserManagementText LIST_SEPARATOR   = new UserManagementText("OAM_LIST_SEPARATOR");
public static final UserManagementText UNAVAILABLE  = new UserManagementText("OAM_UNAVAILABLE");
/**
 * From ANY to STATEFUL every id equals its field name. The OAM_ prefix returns only for ENABLED
 * and DISABLED.
 */
public static final UserManagementText ANY           = new UserManagementText("ANY");
public static final UserManagementText ANYTIME           = new UserManagementText("ANYTIME");
public static final UserManagementText ALL           = new UserManagementText("ALL");
public static final UserManagementText AND           = new UserManagementText("AND");
public static final UserManagementText NONE          = new UserManagementText("NONE");
public static final UserManagementText ERROR         = new UserManagementText("ERROR");
/**
 * NULL is an ordinary constant whose id is the word NULL, and calling get on it returns localized
 * text. Calling a method on a null reference of this type, by contrast, throws
 * NullPointerException.
 */
public static final UserManagementText NULL          = new UserManagementText("NULL");
/**
 * NA, NA2 and NOT_APPLICABLE are three distinct ids and objects. They show matching text only if
 * the bundle gives them matching entries.
 */
public static final UserManagementText NA            = new UserManagementText("NA");
public static final UserManagementText NA2           = new UserManagementText("NA2");
public static final UserManagementText NOT_APPLICABLE = new UserManagementText("NOT_APPLICABLE");
public static final UserManagementText NOT_DEFINED   = new UserManagementText("NOT_DEFINED");
public static final UserManagementText NONE_DEFINED  = new UserManagementText("NONE_DEFINED");
/**
 * YES and NO give locale-dependent text, not booleans. Comparing displayed output against a fixed
 * word may fail once another locale is in use.
 */
public static final UserManagementText YES           = new UserManagementText("YES");
public static final UserManagementText NO            = new UserManagementText("NO");
public static final UserManagementText UNKNOWN       = new UserManagementText("UNKNOWN");
public static final UserManagementText REQUIRED      = new UserManagementText("REQUIRED");
public static final UserManagementText STATELESS     = new UserManagementText("STATELESS");
public static final UserManagementText STATEFUL     = new UserManagementText("STATEFUL");
/**
 * ENABLED and DISABLED use the OAM_-prefixed ids OAM_ENABLED and OAM_DISABLED, unlike most
 * constants in this block.
 */
public static final UserManagementText ENABLED 		= new UserManagementText("OAM_ENABLED");
public static final UserManagementText DISABLED     = new UserManagementText("OAM_DISABLED");
/**
 * COMPLEX_POLICY returns to a plain id equal to its field name.
 */
public static final UserManagementText COMPLEX_POLICY = new UserManagementText("COMPLEX_POLICY");

/**
 * These three ids are unprefixed and keep their field names.
 */
public static final UserManagementText FORM_ERR_EMPTY_VALUE =            new UserManagementText("FORM_ERR_EMPTY_VALUE");
public static final UserManagementText ERROR_PROCESSING_REQUEST =       new UserManagementText("ERROR_PROCESSING_REQUEST");
public static final UserManagementText ERROR_INSTANCE_NO_LONGER_AVAILABLE= new UserManagementText("ERROR_INSTANCE_NO_LONGER_AVAILABLE");

/**
 * Each of MSEC, SEC, MIN, HOUR and DAY has a plain form, an S-suffixed form and a SHORT form,
 * fifteen constants in all. No method here takes a count, so the caller chooses between MSEC and
 * MSECS, for instance.
 */
public static final UserManagementText MSEC               = new UserManagementText("MSEC");
public static final UserManagementText MSECS              = new UserManagementText("MSECS");
public static final UserManagementText MSEC_SHORT         = new UserManagementText("MSEC_SHORT");
public static final UserManagementText SEC                = new UserManagementText("SEC");
public static final UserManagementText SECS               = new UserManagementText("SECS");
public static final UserManagementText SEC_SHORT          = new UserManagementText("SEC_SHORT");
public static final UserManagementText MIN                = new UserManagementText("MIN");
public static final UserManagementText MINS               = new UserManagementText("MINS");
public static final UserManagementText MIN_SHORT          = new UserManagementText("MIN_SHORT");
public static final UserManagementText HOUR               = new UserManagementText("HOUR");
public static final UserManagementText HOURS              = new UserManagementText("HOURS");
public static final UserManagementText HOUR_SHORT         = new UserManagementText("HOUR_SHORT");
public static final UserManagementText DAY                = new UserManagementText("DAY");
public static final UserManagementText DAYS               = new UserManagementText("DAYS");
public static final UserManagementText DAY_SHORT          = new UserManagementText("DAY_SHORT");
/**
 * GENERIC_ERROR_REQ, MESSAGES and CONTINUE use their field names as ids.
 */
public static final UserManagementText GENERIC_ERROR_REQ = new UserManagementText("GENERIC_ERROR_REQ");
public static final UserManagementText MESSAGES = new UserManagementText("MESSAGES");
public static final UserManagementText CONTINUE = new UserManagementText("CONTINUE");


public static final UserManagementText CONSOLE_INVALID_LOGIN    = new UserManagementText("CONSOLE_INVALID_LOGIN");
public static final UserManagementText CONSOLE_NOT_AUTHORIZED   = new UserManagementText("CONSOLE_NOT_AUTHORIZED");
public static final UserManagementText CONSOLE_PAGE_ACCESS_DENIED = new UserManagementText("CONSOLE_PAGE_ACCESS_DENIED");
/**
 * Every console constant from here down is OAM_-prefixed. For example, CONSOLE_TITLE uses
 * OAM_CONSOLE_TITLE. The three above it use their field names unchanged.
 */
public static final UserManagementText CONSOLE_TITLE            = new UserManagementText("OAM_CONSOLE_TITLE");
public static final UserManagementText CONSOLE_HOME             = new UserManagementText("OAM_CONSOLE_HOME");
public static final UserManagementText CONSOLE_HELP             = new UserManagementText("OAM_CONSOLE_HELP");
public static final UserManagementText CONSOLE_LOGOUT           = new UserManagementText("OAM_CONSOLE_LOGOUT");
public static final UserManagementText CONSOLE_LOGIN            = new UserManagementText("OAM_CONSOLE_LOGIN");
public static final UserManagementText CONSOLE_USERNAME         = new UserManagementText("OAM_CONSOLE_USERNAME");
public static final UserManagementText CONSOLE_PASSWORD         = new UserManagementText("OAM_CONSOLE_PASSWORD");
public static final UserManagementText CONSOLE_WELCOME          = new UserManagementText("OAM_CONSOLE_WELCOME");
public static final UserManagementText CONSOLE_COMPANY          = new UserManagementText("OAM_CONSOLE_COMPANY");
public static final UserManagementText CONSOLE_RIGHTS           = new UserManagementText("OAM_CONSOLE_RIGHTS");
public static final UserManagementText CONSOLE_WAITING          = new UserManagementText("OAM_CONSOLE_WAITING");

public static final UserManagementText UM_PROPERTY_MULTIPLE_RESTRICTED_AVAILABLE_VALUES = new UserManagementText("UM_PROPERTY_MULTIPLE_RESTRICTED_AVAILABLE_VALUES");
/**
 * Unlike the line above, this id is OAM_-prefixed and has no PROPERTY_ segment. The two constants
 * of this pair therefore follow different naming patterns in the bundle.
 */
public static final UserManagementText UM_PROPERTY_MULTIPLE_RESTRICTED_SAVED_VALUES     = new UserManagementText("OAM_UM_MULTIPLE_RESTRICTED_SAVED_VALUES");

/**
 * Each id in this block, and in the module and page constants after it, is the field name with
 * OAM_ in front. For example, UM_USER_NAME uses OAM_UM_USER_NAME.
 */
public static final UserManagementText UM_USER_NAME                   = new UserManagementText("OAM_UM_USER_NAME");
public static final UserManagementText UM_GROUP_NAME                  = new UserManagementText("OAM_UM_GROUP_NAME");
public static final UserManagementText UM_GROUP_MEMBERSHIP            = new UserManagementText("OAM_UM_GROUP_MEMBERSHIP");
public static final UserManagementText UM_GROUPS                      = new UserManagementText("OAM_UM_GROUPS");
public static final UserManagementText UM_AVAILABLE_GROUPS            = new UserManagementText("OAM_UM_AVAILABLE_GROUPS");
public static final UserManagementText UM_CURRENT_GROUPS              = new UserManagementText("OAM_UM_CURRENT_GROUPS");
public static final UserManagementText UM_AVAILABLE_USERS             = new UserManagementText("OAM_UM_AVAILABLE_USERS");
public static final UserManagementText UM_CURRENT_USERS               = new UserManagementText("OAM_UM_CURRENT_USERS");
public static final UserManagementText UM_GROUPS_SELECTION_RULE       = new UserManagementText("OAM_UM_GROUPS_SELECTION_RULE");
public static final UserManagementText UM_USERS                       = new UserManagementText("OAM_UM_USERS");
public static final UserManagementText UM_USERS_SELECTION_RULE        = new UserManagementText("OAM_UM_USERS_SELECTION_RULE");
public static final UserManagementText UM_ROLE_NAME                   = new UserManagementText("OAM_UM_ROLE_NAME");
/**
 * UM_ROLE_ACCESS_HOURS and UM_ROLE_ACCESS_HOUR_RULE differ in HOURS versus HOUR, and each id
 * follows its own field name. Both must be typed exactly.
 */
public static final UserManagementText UM_ROLE_ACCESS_HOURS           = new UserManagementText("OAM_UM_ROLE_ACCESS_HOURS");
public static final UserManagementText UM_ROLE_ACCESS_HOUR_RULE       = new UserManagementText("OAM_UM_ROLE_ACCESS_HOUR_RULE");
public static final UserManagementText UM_ROLE_CONDITION_COMMAND      = new UserManagementText("OAM_UM_ROLE_CONDITION_COMMAND");
/**
 * UM_ROLE_CONDITION_AND has a different id from the plain AND constant above, so changing the text
 * of one leaves the other unchanged. The OR here has no plain counterpart in this class.
 */
public static final UserManagementText UM_ROLE_CONDITION_AND          = new UserManagementText("OAM_UM_ROLE_CONDITION_AND");
public static final UserManagementText UM_ROLE_CONDITION_OR           = new UserManagementText("OAM_UM_ROLE_CONDITION_OR");
public static final UserManagementText UM_ROLE_DELETE_CONDITION       = new UserManagementText("OAM_UM_ROLE_DELETE_CONDITION");
public static final UserManagementText UM_ROLE_STATEMENT              = new UserManagementText("OAM_UM_ROLE_STATEMENT");
public static final UserManagementText UM_ROLE_CONDITIONS_HEADER      = new UserManagementText("OAM_UM_ROLE_CONDITIONS_HEADER");
public static final UserManagementText UM_ROLE_CONDITION_COMMAND_RULE = new UserManagementText("OAM_UM_ROLE_CONDITION_COMMAND_RULE");
public static final UserManagementText UM_ROLE_EMPTY_CONDITION_MSG    = new UserManagementText("OAM_UM_ROLE_EMPTY_CONDITION_MSG");
public static final UserManagementText UM_ROLE_EDIT_PAGE_JUMP_FAILURE_MSG    = new UserManagementText("OAM_UM_ROLE_EDIT_PAGE_JUMP_FAILURE_MSG");
public static final UserManagementText UM_UNDEFINED_REQUEST_MSG       = new UserManagementText("OAM_UM_UNDEFINED_REQUEST_MSG");
public static final UserManagementText UM_ROLE_EMPTY_NAME_MSG         = new UserManagementText("OAM_UM_ROLE_EMPTY_NAME_MSG");
public static final UserManagementText UM_ROLE_EMPTY_SELECTION_MSG    = new UserManagementText("OAM_UM_ROLE_EMPTY_SELECTION_MSG");
public static final UserManagementText UM_ROLE_UPDATE_EXPRESSION_MSG  = new UserManagementText("OAM_UM_ROLE_UPDATE_EXPRESSION_MSG");
public static final UserManagementText UM_ROLE_EXPRESSION_INFO        = new UserManagementText("OAM_UM_ROLE_EXPRESSION_INFO");
public static final UserManagementText UM_ROLE_CONDITION_SELECT_PROMPT= new UserManagementText("OAM_UM_ROLE_CONDITION_SELECT_PROMPT");
public static final UserManagementText UM_ROLE_CONDITION_DELETE_CONFIRM= new UserManagementText("OAM_UM_ROLE_CONDITION_DELETE_CONFIRM");
public static final UserManagementText UM_ROLE_CREATION_FAILURE_MSG   = new UserManagementText("OAM_UM_ROLE_CREATION_FAILURE_MSG");

public static final UserManagementText UM_MODULE_DESCRIPTION = new UserManagementText("OAM_UM_MODULE_DESCRIPTION");
/**
 * The add-role-conditions page has a description id and a title id. Both are separate from
 * UM_TITLE_SORT_ROLE_CONDITIONS and the other role-condition titles near the top.
 */
public static final UserManagementText UM_ADD_ROLE_CONDITIONS_PAGE_DESCRIPTION = new UserManagementText("OAM_UM_ADD_ROLE_CONDITIONS_PAGE_DESCRIPTION");
public static final UserManagementText UM_ADD_ROLE_CONDITIONS_PAGE_TITLE =  new UserManagementText("OAM_UM_ADD_ROLE_CONDITIONS_PAGE_TITLE");

/**
 * These page ids differ from UM_TITLE_VIEW_USERS and UM_DESC_VIEW_USERS near the top, which have
 * no OAM_ prefix. The users view therefore has two unrelated title ids and two unrelated
 * description ids.
 */
public static final UserManagementText UM_VIEW_USERS_PAGE_DESCRIPTION = new UserManagementText("OAM_UM_VIEW_USERS_PAGE_DESCRIPTION");
public static final UserManagementText UM_VIEW_USERS_PAGE_TITLE = new UserManagementText("OAM_UM_VIEW_USERS_PAGE_TITLE");

/**
 * These ids also carry the OAM_ prefix: FROM uses OAM_FROM and TO uses OAM_TO.
 */
public static final UserManagementText FROM  = new UserManagementText("OAM_FROM");
public static final UserManagementText TO    = new UserManagementText("OAM_TO");

/**
 * After FROM and TO the ids return to plain field names, and the deletion constants here have no
 * OAM_ prefix.
 */
public static final UserManagementText UM_SEL_USER_DEL                            = new UserManagementText("UM_SEL_USER_DEL");
public static final UserManagementText UM_SEL_GROUP_DEL                           = new UserManagementText("UM_SEL_GROUP_DEL");
public static final UserManagementText UM_ERR_CANNOT_DEL_GROUP                    = new UserManagementText("UM_ERR_CANNOT_DEL_GROUP");
public static final UserManagementText UM_SELECT_ALL_GROUPS_DELETE_TITLE          = new UserManagementText("UM_SELECT_ALL_GROUPS_DELETE_TITLE");
public static final UserManagementText UM_SELECT_ALL_USERS_DELETE_TITLE           = new UserManagementText("UM_SELECT_ALL_USERS_DELETE_TITLE");


/**
 * UM_GROUP_CREATED and UM_USER_CREATED have no ERR segment and are separate ids from
 * UM_ERR_GROUP_CREATE_FAILED and UM_ERR_USER_CREATE_FAILED above.
 */
public static final UserManagementText UM_GROUP_CREATED                           = new UserManagementText("UM_GROUP_CREATED");
public static final UserManagementText UM_USER_CREATED                            = new UserManagementText("UM_USER_CREATED");
/**
 * Each id equals its field name. The FROM and TO endings are part of these ids and are unrelated
 * to the FROM and TO constants.
 */
public static final UserManagementText UM_ERR_FAILED_TO_REMOVE_USER_FROM          = new UserManagementText("UM_ERR_FAILED_TO_REMOVE_USER_FROM");
public static final UserManagementText UM_ERR_FAILED_TO_ADD_USER_TO               = new UserManagementText("UM_ERR_FAILED_TO_ADD_USER_TO");
public static final UserManagementText UM_ERR_GROUP_GROUP_REMOVE_FAILED           = new UserManagementText("UM_ERR_GROUP_GROUP_REMOVE_FAILED");
public static final UserManagementText UM_ERR_GROUP_ADD_FAILED                    = new UserManagementText("UM_ERR_GROUP_ADD_FAILED");


/**
 * These nine constants form a grid of three outcomes, EXISTS, NOT_FOUND and CANT_DELETE, for each
 * of USER, GROUP and ROLE. UM_ERR_USEREXCEPTION_USER_EXISTS is a different id from
 * UM_ERR_USER_ALREADY_EXISTS above, and the same holds for the group pair.
 */
public static final UserManagementText UM_ERR_USEREXCEPTION_USER_EXISTS           = new UserManagementText("UM_ERR_USEREXCEPTION_USER_EXISTS");
public static final UserManagementText UM_ERR_USEREXCEPTION_GROUP_EXISTS          = new UserManagementText("UM_ERR_USEREXCEPTION_GROUP_EXISTS");
public static final UserManagementText UM_ERR_USEREXCEPTION_ROLE_EXISTS           = new UserManagementText("UM_ERR_USEREXCEPTION_ROLE_EXISTS");
public static final UserManagementText UM_ERR_USEREXCEPTION_USER_NOT_FOUND        = new UserManagementText("UM_ERR_USEREXCEPTION_USER_NOT_FOUND");
public static final UserManagementText UM_ERR_USEREXCEPTION_GROUP_NOT_FOUND       = new UserManagementText("UM_ERR_USEREXCEPTION_GROUP_NOT_FOUND");
public static final UserManagementText UM_ERR_USEREXCEPTION_ROLE_NOT_FOUND        = new UserManagementText("UM_ERR_USEREXCEPTION_ROLE_NOT_FOUND");
public static final UserManagementText UM_ERR_USEREXCEPTION_USER_CANT_DELETE      = new UserManagementText("UM_ERR_USEREXCEPTION_USER_CANT_DELETE");
public static final UserManagementText UM_ERR_USEREXCEPTION_GROUP_CANT_DELETE     = new UserManagementText("UM_ERR_USEREXCEPTION_GROUP_CANT_DELETE");
/**
 * A new constant added after this one needs only a new field and an id string. The getMessage
 * override and the three wrappers apply to it without further change.
 */
public static final UserManagementText UM_ERR_USEREXCEPTION_ROLE_CANT_DELETE      = new UserManagementText("UM_ERR_USEREXCEPTION_ROLE_CANT_DELETE");

}
