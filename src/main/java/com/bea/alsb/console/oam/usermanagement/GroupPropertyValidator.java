/*
 * Checks a group form's GroupInfo and collects any problems in a ValidationResult, keyed by
 * attribute names scoped with rewriteName. The three-argument validate stores the request, then
 * checks that the group name is present and then that its characters are legal. Only a name that
 * passes both reaches the lookups: for a new group, whether the name is already a group or a user
 * under the chosen provider, and for every group, whether it lists itself among its member groups.
 */
package com.bea.alsb.console.oam.usermanagement;

import com.bea.alsb.console.common.support.FormValidatorImpl;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.usermanagement.UserManagementText;
import com.bea.alsb.console.usermanagement.forms.GroupInfo;

import javax.servlet.http.HttpServletRequest;

public class GroupPropertyValidator extends FormValidatorImpl {

	/**
	 * Fixed at construction; when true, validate also runs the group and user existence lookups.
	 */
	private boolean isNew;

	public GroupPropertyValidator(boolean isNew) { this.isNew = isNew; }

	/**
	 * Returns an empty result without reading the request; GroupInfo is checked only by the
	 * three-argument overload.
	 */
	public ValidationResult validate(HttpServletRequest req) {
		return new ValidationResult();
	}
	
	public ValidationResult validate(String scopeName, HttpServletRequest req, GroupInfo info) {
		this.setRequest(req);
		ValidationResult v = new ValidationResult();
		// The name checks are exclusive, so a blank name gets only the required message and the
		// lookups never see it.
		if(!hasNonBlankValue(info.getGroupName())) {
			v.addAttrMsg(rewriteName(scopeName, "groupName"), UserManagementText.UM_ERR_GROUP_NAME_REQUIRED.get());
		}
		else if (!isValidName(info.getGroupName())) {
			v.addAttrMsg(rewriteName(scopeName, "groupName"), UserManagementText.UM_ERR_INVALID_NAME.get());
		} else {
			String thisGroupName = info.getGroupName();
			String authenticationProvider = info.getUniqueAtnProvider();
			if (isNew) {
				// is the groupname also a username?
				boolean userExists = false;
				// Lookup exceptions leave the flag false and add a form error instead.
				try {userExists = UserManagementHelper.userExistsByUniqueId(authenticationProvider, thisGroupName);}catch(Exception e){v.addFormMsg(UserManagementText.ERROR_PROCESSING_REQUEST.get());}
				// is this an existing group?
				boolean groupExists = false;
				// Both lookups always run, and each one that throws adds its own form message, so
				// two failures add two messages.
				try {groupExists = UserManagementHelper.groupExistsByUniqueId(authenticationProvider, thisGroupName);}catch(Exception e){v.addFormMsg(UserManagementText.ERROR_PROCESSING_REQUEST.get());}
				// An existing group takes precedence: if both a group and a user have this name,
				// only the already-exists message is added.
				if (groupExists) {
					v.addAttrMsg(rewriteName(scopeName, "groupName"), UserManagementText.UM_ERR_GROUP_ALREADY_EXISTS.get());
				} else if (userExists) {
					v.addAttrMsg(rewriteName(scopeName, "groupName"), UserManagementText.UM_ERR_USER_AND_GROUP_SAME_NAME2.get());
				}
			}
			// "this group cannot be a member of itself" check
			String[] g = Utils.getChooserParameters(info.getGroups());
			// A null member list skips the self-member check.
			if (g != null) {
				// There is no break, so each matching entry adds a message; for group "ops" with
				// members ["ops","dev","ops"] the groups attribute gets two.
				for(int i=0; i < g.length; i++) {
					if (thisGroupName.equals(g[i])) {
						v.addAttrMsg(rewriteName(scopeName, "groups"), UserManagementText.UM_ERR_GROUP_SELF_MEMBER.get());
					}
				}
			}
		}
		return v;
	}

	protected boolean hasNonBlankValue(String attr) {
		String val = attr;
		// Whitespace counts as blank: "  " trims to length 0 and fails.
		return (val != null && val.trim().length() != 0);
	}
	
	protected boolean isValidName(String attr) {
		String name = attr;

        if (name == null) {
            return false;
        }

        for (int i = 0; i < name.length(); i++) {
            // Legal characters: alphanumerics, underscore, period and anything above Latin-1
            int c = name.charAt(i);
            // Any character above 0xFF passes; within Latin-1 only letters, digits, '_' and '.'
            // pass, so "sales.team_1" is valid but "sales-team" fails at '-'.
            if (c > 0xFF || Character.isLetterOrDigit((char) c) || c == '_' || c == '.') { // OK
            } 
            else {
                return false;
            }
        }
        return true;
	}

}
