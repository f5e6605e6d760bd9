/*
 * Checks user form data into a ValidationResult: first the user name's presence and characters,
 * then, for a new user, existence lookups against the chosen authentication provider plus a
 * required password with matching confirmation, and for an existing user, an optional password
 * change. The minimum password length applies only when the provider's MBean is a
 * DefaultAuthenticatorMBean. validateUserGroups separately checks that the selected groups are a
 * subset of all groups. The private helpers read the request back through getRequest to localize
 * messages, so setRequest in validate must run before them.
 */
package com.bea.alsb.console.oam.usermanagement;

import com.bea.alsb.console.common.support.FormValidatorImpl;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.usermanagement.UserManagementText;
import com.bea.alsb.console.usermanagement.forms.UserInfo;
import com.bea.p13n.security.management.authentication.AtnProviderDescription;
import com.bea.p13n.security.management.authentication.AtnSecurityMgmtHelper;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import weblogic.management.security.authentication.AuthenticationProviderMBean;
import weblogic.security.providers.authentication.DefaultAuthenticatorMBean;

public class UserPropertyValidator extends FormValidatorImpl {

	/**
	 * Chooses the path in validate: true runs the existence lookups and the new-password checks,
	 * false the optional password change.
	 */
	private boolean isNew;

	public UserPropertyValidator(boolean isNew) {
		this.isNew = isNew;
	}
	
	protected boolean hasNonBlankValue(String attr) {
		String val = attr;
		return (val != null && val.trim().length() != 0);
	}
	
	protected boolean isValidName(String attr) {
		String name = attr;

        if (name == null) {
            return false;
        }

        for (int i = 0; i < name.length(); i++) {
            // Legal characters: alphanumerics, underscore, period, dash and anything above Latin-1
            int c = name.charAt(i);
            // Same rule as for group names plus '-': "j.doe-1" passes, "j doe" fails at the space.
            if (c > 0xFF || Character.isLetterOrDigit((char) c) || c == '_' || c== '.' || c== '-' ) { // OK
            }
            else {
                return false;
            }
        }
        return true;
	}
	
	public ValidationResult validate(String scopeName, HttpServletRequest req, UserInfo info) {
		this.setRequest(req);
		ValidationResult v = new ValidationResult();
		// Exclusive name checks: a blank or illegal name skips all lookups and every password
		// check.
		if(!hasNonBlankValue(info.getUserName())) {
			v.addAttrMsg(rewriteName(scopeName, "userName"), UserManagementText.UM_ERR_USER_NAME_REQUIRED.get(req));
		} else if (!isValidName(info.getUserName())) {
			v.addAttrMsg(rewriteName(scopeName, "userName"), UserManagementText.UM_ERR_INVALID_NAME.get(req));
		} else {
			String userName = info.getUserName();
			String authenticationProviderId = info.getUniqueAtnProvider();
			if (isNew) {
				// is this an existing user?
				boolean userExists = false;
				// Lookup exceptions leave the flag false and add a form error instead.
				try {userExists = UserManagementHelper.userExistsByUniqueId(authenticationProviderId, userName);} catch (Exception e) {v.addFormMsg(UserManagementText.ERROR_PROCESSING_REQUEST.get(req));}
				// is the username also a groupname?
				boolean groupExists = false;
				// Both lookups always run; each one that throws adds a form message and leaves its
				// flag false.
				try {groupExists = UserManagementHelper.groupExistsByUniqueId(authenticationProviderId, userName);} catch (Exception e) {v.addFormMsg(UserManagementText.ERROR_PROCESSING_REQUEST.get(req));}
				// An existing user takes precedence, so the name-shared-with-group message appears
				// only when no such user exists.
				if(userExists) {
					v.addAttrMsg(rewriteName(scopeName, "userName"), UserManagementText.UM_ERR_USER_ALREADY_EXISTS.get(req));
				} else if(groupExists){
					v.addAttrMsg(rewriteName(scopeName, "userName"), UserManagementText.UM_ERR_USER_AND_GROUP_SAME_NAME1.get(req));
				}
				// Runs even after a name clash, so one result can hold both name and password
				// messages.
				validateNewPassword(scopeName, v, info);
			}else{
				validatePasswordChange(scopeName, v, info);
			}
		}  
		return v;		
	}
	
	public ValidationResult validateUserGroups(HttpServletRequest req, List userGroups, List allGroups) {
		this.setRequest(req);
		ValidationResult v = new ValidationResult();
		// containsAll compares by equals; an empty userGroups always passes, and allGroups [a,b]
		// with userGroups [a,c] fails on c and adds one form message.
		boolean userGroupsValid = allGroups.containsAll(userGroups);
		if (!userGroupsValid) {
			// TODO could be more specific
			v.addFormMsg(UserManagementText.ERROR_PROCESSING_REQUEST.get(req));
		}
		
		return v;
	}

	public ValidationResult validate(HttpServletRequest req) {
		this.setRequest(req);
		return new ValidationResult();
	}

	/**
	 * A blank password adds only the required message; otherwise the length check runs, then a
	 * blank or different confirmation puts the same message on both fields, e.g. "secret1" against
	 * "secret2".
	 */
	private void validateNewPassword(String scopeName, ValidationResult v, UserInfo info) {
		if(!hasNonBlankValue(info.getPassword())) {
			v.addAttrMsg(rewriteName(scopeName, "password"), UserManagementText.UM_ERR_PASSWORD_REQUIRED.get(getRequest()));
		}else{
			validatePasswordLength(scopeName, v, info);
			if(!hasNonBlankValue(info.getConfirmPassword())) {
				v.addAttrMsg(rewriteName(scopeName, "password"), UserManagementText.UM_ERR_PASSWORD_CONFIRMATION_MUST_MATCH1.get(getRequest()));
				v.addAttrMsg(rewriteName(scopeName, "confirmPassword"), UserManagementText.UM_ERR_PASSWORD_CONFIRMATION_MUST_MATCH1.get(getRequest()));
			}else{
				// Exact, case-sensitive comparison; the password is known non-blank here.
				if(!info.getPassword().equals(info.getConfirmPassword())) {
					v.addAttrMsg(rewriteName(scopeName, "password"), UserManagementText.UM_ERR_PASSWORD_CONFIRMATION_MUST_MATCH1.get(getRequest()));
					v.addAttrMsg(rewriteName(scopeName, "confirmPassword"), UserManagementText.UM_ERR_PASSWORD_CONFIRMATION_MUST_MATCH1.get(getRequest()));
				}
			}
		}	
	}
	
	private void validatePasswordChange(String scopeName, ValidationResult v, UserInfo info) {
		// Both fields blank means the password stays unchanged and no messages are added.
		if(hasNonBlankValue(info.getPassword()) || hasNonBlankValue(info.getConfirmPassword())) {
			// A non-null but whitespace password such as "   " still goes through the length
			// check.
			if(info.getPassword() != null) {
				validatePasswordLength(scopeName, v, info);
			}
		
			// Password "abc" with an empty confirmation lands here and marks both fields.
			if(!hasNonBlankValue(info.getConfirmPassword())) {
				v.addAttrMsg(rewriteName(scopeName, "password"), UserManagementText.UM_ERR_PASSWORD_CONFIRMATION_MUST_MATCH2.get(getRequest()));
				v.addAttrMsg(rewriteName(scopeName, "confirmPassword"), UserManagementText.UM_ERR_PASSWORD_CONFIRMATION_MUST_MATCH2.get(getRequest()));
			}else if( (info.getPassword()!=null) && (info.getConfirmPassword()!=null) ) {
				if(!info.getPassword().equals(info.getConfirmPassword())) {
					v.addAttrMsg(rewriteName(scopeName, "password"), UserManagementText.UM_ERR_PASSWORD_CONFIRMATION_MUST_MATCH2.get(getRequest()));
					v.addAttrMsg(rewriteName(scopeName, "confirmPassword"), UserManagementText.UM_ERR_PASSWORD_CONFIRMATION_MUST_MATCH2.get(getRequest()));
				}
			}else{
				// Reached when the confirmation is non-blank but the password is null.
				v.addAttrMsg(rewriteName(scopeName, "password"), UserManagementText.UM_ERR_PASSWORD_CONFIRMATION_MUST_MATCH2.get(getRequest()));
				v.addAttrMsg(rewriteName(scopeName, "confirmPassword"), UserManagementText.UM_ERR_PASSWORD_CONFIRMATION_MUST_MATCH2.get(getRequest()));
			}
		}
	}
	
	private void validatePasswordLength(String scopeName, ValidationResult v, UserInfo info) {
		AtnProviderDescription apd = null;
		// The provider is found by the unique name selected in the form.
		apd = AtnSecurityMgmtHelper.findProviderByUniqueName(info.getUniqueAtnProvider());
		final AuthenticationProviderMBean provider = apd.getProviderMBean();
        // Only default-authenticator providers have their minimum enforced; any other provider
        // adds no length message.
        if ( provider instanceof DefaultAuthenticatorMBean ) {
        	DefaultAuthenticatorMBean defAtnMBean = (DefaultAuthenticatorMBean) provider;
			int length = defAtnMBean.getMinimumPasswordLength();
			// Counts chars: with a minimum of 8, "abc123" has length 6 and gets the message with 8
			// as its argument.
			if(info.getPassword().length()< length) {
				v.addAttrMsg(rewriteName(scopeName, "password"), UserManagementText.UM_ERR_PASSWORD_LENGTH.get( getRequest(), Integer.valueOf(length)) );
			}
        }
	}

}
