/*
 * Exception for user, group and role management failures that carries an int reason code alongside
 * its message. The constructor is private, so instances come only from the static factories. Each
 * factory pairs one fixed code with a message: most look up localized text in UserManagementText
 * for the given locale, passing the user, group or role name as the single format argument where
 * there is one, while the parameter and unknown factories take the caller's message as given.
 * getReasonCode lets a caller branch on the kind of failure without parsing the message.
 */
package com.bea.alsb.console.oam.usermanagement;

import com.bea.alsb.console.usermanagement.UserManagementText;

import java.util.Locale;

/**
 * User management exception; the kind of failure is given by a reason code.
 */
public class UserException extends java.lang.Exception {

	/** the associated reason code is {@value} */
	public static final int USER_EXISTS = 1;

	/** the associated reason code is {@value} */
	public static final int GROUP_NOT_FOUND = 2;

	/** the associated reason code is {@value} */
	public static final int INVALID_PASSWORD = 3;

	/** the associated reason code is {@value} */
	public static final int INVALID_DESCRIPTION = 4;

	/** the associated reason code is {@value} */
	public static final int INVALID_CALENDAR = 5;

	/** the associated reason code is {@value} */
	public static final int USER_NOT_FOUND = 6;

	/** the associated reason code is {@value} */
	public static final int USER_NOT_DELETABLE = 7;

	/** the associated reason code is {@value} */
	public static final int GROUP_EXISTS = 20;

	/** the associated reason code is {@value} */
	public static final int GROUP_NOT_DELETABLE = 21;

	/** the associated reason code is {@value} */
	public static final int ROLE_EXISTS = 30;

	/** the associated reason code is {@value} */
	public static final int ROLE_NOT_DELETABLE = 31;

	/** the associated reason code is {@value} */
	public static final int INVALID_ROLE_EXPRESSION = 32;

	/** the associated reason code is {@value} */
	public static final int ROLE_NOT_FOUND = 33;

	/** the associated reason code is {@value} */
	public static final int INVALID_PARAMETER = 100;

	/** the associated reason code is {@value} */
	public static final int UNKNOWN_CAUSE = 200;

	/**
	 * Set once in the constructor; each factory passes one of the class constants, so it always
	 * holds one of them.
	 */
	private int reasonCode;

	/**
	 * Private so that codes are attached only through the factories; cause may be null, as the
	 * not-deletable factories pass.
	 */
	private UserException(final String msg, final Throwable cause, final int reasonCode) {
		super(msg, cause);
		this.reasonCode = reasonCode;
	}

	public int getReasonCode() {
		return this.reasonCode;
	}

	/**
	 * For mkUserAlreadyExistsException("jdoe", e, Locale.FRENCH) the message is the French form of
	 * UM_ERR_USEREXCEPTION_USER_EXISTS with "jdoe" as its argument, the code is 1 and the cause is
	 * e.
	 */
	public static final UserException mkUserAlreadyExistsException(final String userName, final Throwable cause, final Locale locale) {
		final String errMsg = UserManagementText.UM_ERR_USEREXCEPTION_USER_EXISTS.get(locale, new Object[] { userName });
		return new UserException(errMsg, cause, USER_EXISTS);
	}

	public static final UserException mkGroupAlreadyExistsException(final String groupName, final Throwable cause, final Locale locale) {
		final String errMsg = UserManagementText.UM_ERR_USEREXCEPTION_GROUP_EXISTS.get(locale, new Object[] { groupName });
		return new UserException(errMsg, cause, GROUP_EXISTS);
	}

	public static final UserException mkRoleAlreadyExistsException(final String roleName, final Throwable cause, final Locale locale) {
		final String errMsg = UserManagementText.UM_ERR_USEREXCEPTION_ROLE_EXISTS.get(locale, new Object[] { roleName });
		return new UserException(errMsg, cause, ROLE_EXISTS);
	}

	/**
	 * The not-found factories use codes 6 for users, 2 for groups and 33 for roles.
	 */
	public static final UserException mkUserNotFoundException(final String userName, final Throwable cause, final Locale locale) {
		final String errMsg = UserManagementText.UM_ERR_USEREXCEPTION_USER_NOT_FOUND.get(locale, new Object[] { userName });
		return new UserException(errMsg, cause, USER_NOT_FOUND);
	}

	public static final UserException mkGroupNotFoundException(final String groupName, final Throwable cause, final Locale locale) {
		final String errMsg = UserManagementText.UM_ERR_USEREXCEPTION_GROUP_NOT_FOUND.get(locale, new Object[] { groupName });
		return new UserException(errMsg, cause, GROUP_NOT_FOUND);
	}

	public static final UserException mkRoleNotFoundException(final String roleName, final Throwable cause, final Locale locale) {
		final String errMsg = UserManagementText.UM_ERR_USEREXCEPTION_ROLE_NOT_FOUND.get(locale, new Object[] { roleName });
		return new UserException(errMsg, cause, ROLE_NOT_FOUND);
	}

	/**
	 * The not-deletable factories take no cause, so getCause on these exceptions returns null.
	 */
	public static final UserException mkUserNotDeletableException(final String userName, final Locale locale) {
		final String errMsg = UserManagementText.UM_ERR_USEREXCEPTION_USER_CANT_DELETE.get(locale, new Object[] { userName });
		return new UserException(errMsg, null, USER_NOT_DELETABLE);
	}

	public static final UserException mkGroupNotDeletableException(final String groupName, final Locale locale) {
		final String errMsg = UserManagementText.UM_ERR_USEREXCEPTION_GROUP_CANT_DELETE.get(locale, new Object[] { groupName });
		return new UserException(errMsg, null, GROUP_NOT_DELETABLE);
	}

	public static final UserException mkRoleNotDeletableException(final String roleName, final Locale locale) {
		final String errMsg = UserManagementText.UM_ERR_USEREXCEPTION_ROLE_CANT_DELETE.get(locale, new Object[] { roleName });
		return new UserException(errMsg, null, ROLE_NOT_DELETABLE);
	}

	/**
	 * These invalid-input factories take no name; the message is looked up for the locale with no
	 * format arguments.
	 */
	public static final UserException mkInvalidPasswordException(final Throwable cause, final Locale locale) {
		return new UserException( UserManagementText.UM_ERR_USEREXCEPTION_INVALID_PASSWORD.get(locale), cause, INVALID_PASSWORD);
	}

	public static final UserException mkInvalidDescriptionException(final Throwable cause, final Locale locale) {
		return new UserException(UserManagementText.UM_ERR_USEREXCEPTION_INVALID_DESCRIPTION.get(locale), cause, INVALID_DESCRIPTION);
	}

	public static final UserException mkInvalidCalendarException(final Throwable cause, final Locale locale) {
		return new UserException(UserManagementText.UM_ERR_USEREXCEPTION_INVALID_CALENDAR.get(locale), cause, INVALID_CALENDAR);
	}

	public static final UserException mkInvalidRoleExpressionException(final Throwable cause, final Locale locale) {
		return new UserException(UserManagementText.UM_ERR_USEREXCEPTION_INVALID_ROLE_EXPRESSION.get(locale),cause, INVALID_ROLE_EXPRESSION);
	}

	/**
	 * The caller's msg becomes the message as given, with no text lookup, and the code is 100.
	 */
	public static final UserException mkInvalidParameterException(String msg, Throwable cause, Locale locale) {
		return new UserException(msg, cause, INVALID_PARAMETER);
	}

	/**
	 * Same as the parameter factory but with code 200, for failures no other code covers.
	 */
	public static final UserException mkUnknownException(String msg, Throwable cause, Locale locale) {
		return new UserException(msg, cause, UNKNOWN_CAUSE);
	}

}
