package com.bea.alsb.console.projects;

import com.bea.alsb.common.i18n.Message;
import com.bea.alsb.console.common.messages.Text;

/**
 * This class is responsible for presenting text from the ProjectsTextLocalizer.properties file. 
 * This is accomplished by retrieving the ID and returning the text associated to the ID from the
 * property file.
 *
 */
public class ProjectsText extends Text {
	
	/**
	 * One Message bound to the ProjectsTextLocalizer bundle, shared by all instances.
	 */
	private static final Message MESSAGE = 
		new Message("com.bea.alsb.console.messages.ProjectsTextLocalizer");

	public ProjectsText(String id) {
		super(id);
	}
	
	@Override
	protected Message getMessage() {
		return MESSAGE;
	}

}
