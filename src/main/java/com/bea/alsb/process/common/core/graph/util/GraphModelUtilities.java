package com.bea.alsb.process.common.core.graph.util;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.design.common.IHasDisplayName;

public class GraphModelUtilities {

	/**
	 * Never returns null. A null object, or one with no POType and no usable display name, yields
	 * null text in italics.
	 */
	public static DisplayText getDisplayText(IProcessModelObject object) {
		if (object == null) {
			return new DisplayText(null, true);
		}
		
		// A non-empty display name is shown as is; otherwise the type label is shown
		// in italics, followed by the object id when the id is 2 or more.
		
		if (object instanceof IHasDisplayName) {
			String displayName = ((IHasDisplayName) object).getDisplayName();
			if (displayName != null && displayName.length() > 0) {
				return new DisplayText(displayName, false);
			}
		}
		
		POType poType = object.getPOType();
		if (poType != null) {
			// Ids below 2 give the bare label. For example, label "Assign" with id 1 gives
			// "Assign", and with id 3 gives "Assign 3".
			if (object.getId() < 2) {
				return new DisplayText(poType.getLabel(), true);
			}
			// ' ' is a char appended to a String, so this concatenates a space.
			return new DisplayText(poType.getLabel() + ' ' + object.getId(), true);
		}
		return new DisplayText(null, true);
	}
	
	public static class DisplayText {
		public DisplayText(String displayText, boolean italic) {
			mDisplayText = displayText;
			mIsItalic = italic;
		}
		
		private String mDisplayText;
		private boolean mIsItalic = true;
		
		public String getText() {
			return mDisplayText;
		}
		
		public boolean isItalic() {
			return mIsItalic;
		}
	}
}
