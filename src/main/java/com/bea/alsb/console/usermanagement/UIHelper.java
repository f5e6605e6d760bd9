/*
 * Builds header and cell content for the user and group summary tables. Each nested delegate
 * extends SimpleTableColumn.Delegate and, per row, creates a ColumnValueComponents that renders a
 * checkbox, a name link, a group list or a delete icon. Name, group and delete links are
 * javascript: URLs that call page functions with names and providers escaped by jsString, and
 * parent group names are escaped for HTML by htmlText. Most components cache their rendered HTML
 * on the first getHtmlValue call, so later calls reuse it whatever request they receive.
 */
package com.bea.alsb.console.usermanagement;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.table.ColumnValueComponents;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.usermanagement.forms.GroupInfo;
import com.bea.alsb.console.usermanagement.forms.GroupInfos;
import com.bea.alsb.console.usermanagement.forms.UserInfo;
import com.bea.alsb.console.usermanagement.forms.UserInfos;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

public class UIHelper {
    /**
     * The path is relative to the web application; OptionsDelegate puts the request's context path
     * in front of it.
     */
    public static final String ICON_TRASH = "/images/sb/trash.gif";
            
    public static final String ICON_TRASH_DISABLED = "/images/sb/trash_disabled.gif";

    private static String jsString(String s) {
        if (s == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isLetterOrDigit(c) || c == ' ' || c == '_' || c == '.' || c == '-') {
                sb.append(c);
            } else {
                // Four lowercase hex digits per UTF-16 char, so a char outside the basic plane
                // becomes two escapes.
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * Escapes the five HTML special chars, e.g. "a<b" becomes "a&lt;b". Null stays null.
     */
    private static String htmlText(String s) {
        // Private, so ParentGroupsDelegateCVC is its only caller.
        if (s == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Select-all checkbox column for users; the header label is null because getHeaderValue
     * supplies the HTML, and the row count goes to the header checkbox.
     */
    public static class UserSummaryDelegateCheckbox extends SimpleTableColumn.Delegate {
		protected CommandId cmd;
		
		public UserSummaryDelegateCheckbox(CommandId cmd, int rows) {
			super(null, rows);
			this.cmd = cmd;
	    }   
	    
        public String getHeaderValue() {
	        // The same "headerCheckBoxName" and "usermgmt_users" literals are passed by
	        // UserCheckBoxCVC for each row checkbox.
	        return Utils.getHeaderCheckBoxWithRowBgColorHtmlValue(
	            getRowCount(),
	            "headerCheckBoxName",
	            rewriteName(UserInfos.usersToDeleteProperty),
	            cmd.isAccessAllowed(),
	            "usermgmt_users",
		        UserManagementText.UM_SELECT_ALL_USERS_DELETE_TITLE.get(getRequest()),
	            getRequest());
		}	    
	    
		public ColumnValueComponents getColumnValueComponents(Object row) {
			UserInfo rmd = (UserInfo) row;
			// The page context is handed on so that the row component can rewrite the field name
			// when it renders.
			return new UserCheckBoxCVC(rmd, getPageContext(), cmd);
		}	    
    }

	/**
	 * One per user row; renders a delete-selection checkbox whose value comes from
	 * getAtnPlusUserName.
	 */
	private static class UserCheckBoxCVC extends ColumnValueComponents {
		private UserInfo userInfo;
		private String htmlValue;
		private PageContext pageContext;   
		
		private CommandId cmd;
        
		private UserCheckBoxCVC(UserInfo userInfo, PageContext pageContext, CommandId cmd) {
			super(userInfo);
			this.userInfo = userInfo;
			this.htmlValue = null;
			this.pageContext = pageContext;
			this.cmd = cmd;	        
		}

		public String getHtmlValue(HttpServletRequest req) {
			// Built once; later calls return the first rendering even with another request.
			if (htmlValue == null) {
				htmlValue =
		            Utils.getChildCheckBoxWithRowBgColorHtmlValue(
		                Utils.rewriteName(pageContext, UserInfos.usersToDeleteProperty),
		                userInfo.getAtnPlusUserName(),
		                userInfo.getAtnPlusUserName(),
		                false,
		                "headerCheckBoxName",
		                cmd.isAccessAllowed(),
		                false,
		                "usermgmt_users",
		        UserManagementText.UM_SELECT_ALL_USERS_DELETE_TITLE.get(req),
		                req);
			}
			return htmlValue;
		}	    
	}
    
    /**
     * User-name column; returnUrl is put into every row's link.
     */
    public static class UserSummaryDelegateName extends SimpleTableColumn.Delegate {
		
    	private String returnUrl;
    	
    	public UserSummaryDelegateName(int rows, String returnUrl) {
			super(UserManagementText.UM_COL_USER_NAME, rows);
			this.returnUrl = returnUrl;
	    }
	    
		public ColumnValueComponents getColumnValueComponents(Object row) {
			return new UserNameDelegateCVC((UserInfo)row, returnUrl);
		}
	    
    }   
    
    private static class UserNameDelegateCVC extends ColumnValueComponents {
    	private UserInfo userInfo;
    	private String htmlValue;
    	private String returnUrl;
        
    	private UserNameDelegateCVC(UserInfo userInfo, String returnUrl) {
    		super(userInfo);
    		this.userInfo = userInfo;
    		this.htmlValue = null;
    		this.returnUrl = returnUrl;
        }
	    
	    /**
	     * Sorting and the actual value use the plain user name, not the link HTML.
	     */
	    public Object getActualValue(HttpServletRequest req) {
			return userInfo.getUserName();
	    }
	    
	    public Object getSortValue(HttpServletRequest req) {
			return userInfo.getUserName();
	    }
	    
		public String getHtmlValue(HttpServletRequest req) {
			if (htmlValue == null) {				
				HRef href = null;
                // Name and provider are escaped, but returnUrl goes in as given, so it must not
                // contain a single quote.
                final String url = "javascript:submitViewUser('"
				            + jsString(userInfo.getUserName())
                            + "', '"
                            + jsString(userInfo.getUniqueAtnProvider())
                            + "', '"
                            + returnUrl
                            + "');";
                // The user name is passed as both the second and the third argument.
                href = HRef.makeHRef(
						  url,
                          userInfo.getUserName(),
                          userInfo.getUserName());
                htmlValue = href.toString(req);
			}
			return htmlValue;
		}
	}
    
    /**
     * Group-name column; it works like UserSummaryDelegateName but calls submitViewGroup.
     */
    public static class GroupSummaryDelegateName extends SimpleTableColumn.Delegate {
        
        private String returnUrl;
        
        public GroupSummaryDelegateName(int rows, String returnUrl) {
            super(UserManagementText.UM_COL_GROUP_NAME, rows);
            this.returnUrl = returnUrl;
        }
        
        public ColumnValueComponents getColumnValueComponents(Object row) {
            return new GroupNameDelegateCVC((GroupInfo)row, returnUrl);
        }
        
    }   
    
    /**
     * Caches one link per group row, as UserNameDelegateCVC does for users.
     */
    private static class GroupNameDelegateCVC extends ColumnValueComponents {
        private GroupInfo groupInfo;
        private String htmlValue;
        private String returnUrl;
        
        private GroupNameDelegateCVC(GroupInfo groupInfo, String returnUrl) {
            super(groupInfo);
            this.groupInfo = groupInfo;
            this.htmlValue = null;
            this.returnUrl = returnUrl;
        }
        
        public Object getActualValue(HttpServletRequest req) {
            return groupInfo.getGroupName();
        }
        
        public Object getSortValue(HttpServletRequest req) {
            return groupInfo.getGroupName();
        }
        
        public String getHtmlValue(HttpServletRequest req) {
            if (htmlValue == null) {				
                HRef href = null;
                // As for users, returnUrl is inserted without escaping.
                final String url = "javascript:submitViewGroup('"
                            + jsString(groupInfo.getGroupName())
                            + "', '"
                            + jsString(groupInfo.getUniqueAtnProvider())
                            + "', '"
                            + returnUrl
                            + "');";
                href = HRef.makeHRef(
                          url,
                          groupInfo.getGroupName(),
                          groupInfo.getGroupName());
                htmlValue = href.toString(req);
            }
            return htmlValue;
        }
    }   
    
    /**
     * Select-all checkbox column for groups; it uses "usermgmt_groups" and the group delete
     * property.
     */
    public static class GroupSummaryDelegateCheckbox extends SimpleTableColumn.Delegate {
        protected CommandId cmd;
        
        public GroupSummaryDelegateCheckbox(CommandId cmd, int rows) {
            super(null, rows);
            this.cmd = cmd;
        }   
        
        public String getHeaderValue() {
            return Utils.getHeaderCheckBoxWithRowBgColorHtmlValue(
                getRowCount(),
                "headerCheckBoxName",
                rewriteName(GroupInfos.groupsToDeleteProperty),
                cmd.isAccessAllowed(),
                "usermgmt_groups",
            UserManagementText.UM_SELECT_ALL_GROUPS_DELETE_TITLE.get(getRequest()),
                getRequest());
        }       
        
        public ColumnValueComponents getColumnValueComponents(Object row) {
            GroupInfo rmd = (GroupInfo) row;
            return new GroupCheckBoxCVC(rmd, getPageContext(), cmd);
        }       
    }

    /**
     * One per group row; its checkbox value comes from getAtnPlusGroupName.
     */
    private static class GroupCheckBoxCVC extends ColumnValueComponents {
        private GroupInfo groupInfo;
        private String htmlValue;
        private PageContext pageContext;   
        
        private CommandId cmd;
        
        private GroupCheckBoxCVC(GroupInfo groupInfo, PageContext pageContext, CommandId cmd) {
            super(groupInfo);
            this.groupInfo = groupInfo;
            this.htmlValue = null;
            this.pageContext = pageContext;
            this.cmd = cmd;            
        }

        public String getHtmlValue(HttpServletRequest req) {
            // Built once and reused, like UserCheckBoxCVC.
            if (htmlValue == null) {
                htmlValue =
                    Utils.getChildCheckBoxWithRowBgColorHtmlValue(
                        Utils.rewriteName(pageContext, GroupInfos.groupsToDeleteProperty),
                        groupInfo.getAtnPlusGroupName(),
                        groupInfo.getAtnPlusGroupName(),
                        false,
                        "headerCheckBoxName",
                        cmd.isAccessAllowed(),
                        false,
                        "usermgmt_groups",
                UserManagementText.UM_SELECT_ALL_GROUPS_DELETE_TITLE.get(req),
                        req);
            }
            return htmlValue;
        }       
    }
    
	/**
	 * The user's groups column is built with a header only, so no row count is passed.
	 */
	public static class UserGroupsDelegate extends SimpleTableColumn.Delegate {
		public UserGroupsDelegate(Text header) {
			super(header);
		};
		public ColumnValueComponents getColumnValueComponents(Object row) {
			return new UserGroupsDelegateCVC((UserInfo) row, getPageContext());
		}
	}
	/**
	 * The parent groups column is built with a header only, so no row count is passed.
	 */
	public static class ParentGroupsDelegate extends SimpleTableColumn.Delegate {
		public ParentGroupsDelegate(Text header) {
			super(header);
		};
		public ColumnValueComponents getColumnValueComponents(Object row) {
			return new ParentGroupsDelegateCVC((GroupInfo) row);
		}
	}


	/**
	 * Renders the groups of a user as view links. The links are built once and stored back on the
	 * UserInfo, so other components for the same user reuse them.
	 */
	private static class UserGroupsDelegateCVC extends ColumnValueComponents {
		private UserInfo userinfo;
		private String htmlValue;
        private HRef []hrefs;
		private PageContext pageContext;
		private UserGroupsDelegateCVC(UserInfo userinfo, PageContext pageContext) {
			super(userinfo);
			this.userinfo = userinfo;
			this.htmlValue = null;
			this.pageContext = pageContext;
		}
		public Object getActualValue(HttpServletRequest req) {
			return userinfo;
		}
		public Object getSortValue(HttpServletRequest req) {
			// Each row returns "", so sorting has nothing to order this column by.
			return "";
		}
		public String getHtmlValue(HttpServletRequest req) {
			if (htmlValue == null) {
				// An empty link array means the links are not built yet; a user with no groups
				// rebuilds an empty list each time a new component renders.
				if(userinfo.getUserInGroupsAsLinks().length == 0){
					// Computed once per user; every group link returns to the viewUsers action.
					String returnUrlParam = ActionUrl.getPageURL(pageContext,
							"WLI_UserManagement_User",
							"wliUserManagementGroup",
							"/com/bea/alsb/console/usermanagement/user/viewUsers",
							new String[0],
							new String[0]
							);
					List<HRef> grpsAsLinks = new ArrayList<HRef>();
					List grps = userinfo.getUserInGroups();
					for(Object obj : grps){
						// Each group entry must be a String, or the cast throws
						// ClassCastException.
						String groupName = (String) obj;
						// Each group link gets the user's provider.
						String provider = userinfo.getUniqueAtnProvider();
						String url =
							"javascript:submitViewGroup('" + 
							jsString(groupName) + "', '" +
							jsString(provider) + "'" +  
							", '" + returnUrlParam + "');";
							HRef ref = HRef.makeHRef(url, groupName);
							grpsAsLinks.add(ref);
					}
					userinfo.setUserInGroupsAsLinks(grpsAsLinks);
				}

                this.hrefs = userinfo.getUserInGroupsAsLinks();
                // The inherited getHtmlValue(req, hrefs) renders the link array into one HTML
                // string.
                this.htmlValue = getHtmlValue(req, hrefs);
			}
			return htmlValue;
		}
	}

	/**
	 * Renders a group's parent groups as plain escaped text.
	 */
	private static class ParentGroupsDelegateCVC extends ColumnValueComponents {
		private GroupInfo groupinfo;
		private String value;
		private ParentGroupsDelegateCVC(GroupInfo groupinfo) {
			super(groupinfo);
			this.groupinfo = groupinfo;
			this.value = null;
		}
		/**
		 * Joins escaped parent group names with a comma and no space, e.g. [a, b<c] gives
		 * "a,b&lt;c". An empty list gives "", which is also cached.
		 */
		public String getHtmlValue(HttpServletRequest req) {
			if (value == null) {
				Iterator i = groupinfo.getParentGroups().iterator();
				boolean first = true;
				value = "";
				while (i.hasNext()) {
					// String.valueOf turns a null entry into "null" before escaping.
					value += ((first) ? "" : ",") + htmlText(String.valueOf(i.next()));
					first = false;
				}
			}
			return value;
		}
	}
	/**
	 * Add the Options column to the DataTableModel using this class instance.
	 */
	public static class OptionsDelegate extends SimpleTableColumn.Delegate {
        /**
         * Decides whether the delete icon is enabled and is also given to the link.
         */
        private CommandId cmd;

		public OptionsDelegate(int rows, CommandId cmd) {
			super(Text.OPTIONS, rows);
            this.cmd = cmd;
		}
		/**
		 * Builds a new link on each call, with no caching. A row that is neither a UserInfo nor a
		 * GroupInfo leaves name, provider and url null.
		 */
		public ColumnValueComponents getColumnValueComponents(Object row) {
            final HttpServletRequest req = getRequest();
			String name = null;
			String provider = null;
			String url = null;
			
			if (row instanceof UserInfo) {
				name = ((UserInfo)row).getUserName();
				provider = ((UserInfo)row).getUniqueAtnProvider();
				url =
					"javascript:submitDeleteUser('" + 
					jsString(name) + "', '" +
					jsString(provider) + "');";
			} else if (row instanceof GroupInfo) {
				name = ((GroupInfo)row).getGroupName();
				provider = ((GroupInfo)row).getUniqueAtnProvider();
				url =
					"javascript:submitDeleteGroup('" + 
					jsString(name) + "', '" +
					jsString(provider) + "');";
			}

			HRef href = null;

			String image = req.getContextPath();
			String title = Text.DELETE.get(req);
			boolean canRollOver = false;
			// Example: with context path "/console", an enabled command gives
			// "/console/images/sb/trash.gif" with rollover, and a disabled one gives
			// "/console/images/sb/trash_disabled.gif" without it.
			if (cmd.isCommandEnabled(req)) {
				image += ICON_TRASH;
				canRollOver = true;
			} else {
				image += ICON_TRASH_DISABLED;
			}
			href = HRef.makeImageHRef(
                url,
                image,
                title,
                cmd);
			href.setImgRollOver(canRollOver);

			return new ColumnValueComponents.Link(href);
		}
	}
}
