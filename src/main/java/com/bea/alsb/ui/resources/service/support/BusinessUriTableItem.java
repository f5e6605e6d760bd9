/*
 * Holds one row of an endpoint URI table, with the URI in column 0 and an integer weight in column
 * 1; no column has an image. Rows built without a weight get a weight of 1.
 */
package com.bea.alsb.ui.resources.service.support;

import com.bea.alsb.ui.viewer.table.TableItem;

import java.net.URI;

import org.eclipse.swt.graphics.Image;

public class BusinessUriTableItem extends TableItem {

    private URI uri;
    private int weight;

    public BusinessUriTableItem(String uri) {
        this(uri, 1);
    }

    public BusinessUriTableItem(String uri, int weight) {
        // If the string is not a valid URI, or is null, the exception is swallowed and both fields
        // keep their defaults (null and 0), not the given weight; the URI cell then shows as
        // empty.
        try {
            this.uri = new URI(uri);
            this.weight = weight;
        } catch (Exception ex) {
            // ignore invalid URI
        }
    }

    public BusinessUriTableItem(URI uri) {
        this(uri, 1);
    }
    
    public BusinessUriTableItem(URI uri, int weight) {
        this.uri = uri;
        this.weight = weight;
    }

    public String getColumnText(int columnIndex) {
        switch (columnIndex) {
        // A null uri shows as an empty cell rather than the text "null".
        case 0 : return uri == null ? "" : uri.toString();
        case 1 : return Integer.toString(this.weight);
        default : return "";
        }
    }
    
    public Image getColumnImage(int columnIndex) {
        switch (columnIndex) {
        case 0 : return null;
        case 1 : return null;
        default : return null;
        }
    }

    public URI getUri() {
        return this.uri;
    }

    public void setUri(URI uri) {
        this.uri = uri;
    }

    public int getWeight() {
        return this.weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
