/*
 * A row model for a two-column header table. Column 0 shows the header text, and column 1 shows a
 * trash icon with empty text; ProxyUriTableList treats column 1 as the remove action. The header
 * can be changed so that an edit renames the row in place.
 */
package com.bea.alsb.ui.resources.service.support;

import com.bea.alsb.ui.common.ImagesRegistry;
import com.bea.alsb.ui.viewer.table.TableItem;

import org.eclipse.swt.graphics.Image;

public class ProxyUriTableItem extends TableItem {
    private String header;    

    public ProxyUriTableItem(String header) {
        this.header = header;
    }    

    public String getColumnText(int colIndex) {
        switch(colIndex) {
            case 0:
                return header;
            case 1:
                // Column 1 carries only its icon, so its text is empty, and any other index also
                // yields empty text.
                return "";
            default:
                return "";
        }
    }

    public Image getColumnImage(int colIndex) {
        switch(colIndex) {
            case 0:
                // The header column has text only, so any index other than 1 returns no image.
                return null;
            case 1:
                return ImagesRegistry.getImage(ImagesRegistry.SVC_TRASH);
            default:
                return null;
        }
    }

	/**
	 * Returns header.
	 * @return String
	 */
	public String getHeader() {
		return header;
	}

	/**
	 * Update header
	 * @param header
	 */
	public void setHeader(String header) {
        this.header = header;
    }

}
