/*
 * A table column delegate that renders a cell for each row from the row's property name.
 * getColumnValueComponents reads that name by reflection and passes it to getRenderer, whose
 * result becomes the cell's HTML. A null row, or any failure along the way, gives a blank SPACE
 * cell. The remaining private helpers build menu markup through InputHelper.
 */
package com.bea.alsb.console.common.taglibs.table;

import com.bea.alsb.console.common.taglibs.input.InputHelper;
import com.bea.alsb.console.usermanagement.forms.PropertySetForm;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Collection;

public class TextDelegate extends SimpleTableColumn.Delegate {
  private String paramNameSource;
  private String paramValueSource;
  private int rowCount;
  private int count = 0;
  private String scopeName;
  private String formName;

  PropertySetForm propertySet;

  /**
   * Stores the form, row count, scope name and form name, and resets the counter to zero.
   */
  public TextDelegate(PropertySetForm propertySet, int rowCount, String scopeName, String formName){
    this.propertySet = propertySet;
    this.paramNameSource = paramNameSource;
    this.paramValueSource= paramValueSource;
    this.rowCount = rowCount;
    this.scopeName = scopeName;
    this.formName = formName;
    count = 0;
  }
  /**
   * This is where the colum value gets retrieved when constructing the html view
   * of the row.
   */
  @Override
  public ColumnValueComponents getColumnValueComponents(Object row){

    try {
      if(row == null){
        return ColumnValueComponents.SPACE;
      }
      // The row must offer a public no-argument getPropertyName; if it does not, or if that
      // returns null, the exception below gives SPACE.
      Method  method = row.getClass().getMethod("getPropertyName", null);
      Object result  = method.invoke(row, null);
      String html = getRenderer(result.toString());
      // The same HTML is passed as both of the first two components.
      return new ColumnValueComponents(html, html, null);
    }
    catch(Exception e){
      return ColumnValueComponents.SPACE;
    }
  }

  private String getRenderer(String propertyName){
    String htmlText ="";
    return htmlText;
  }

  /**
   * Each option is used as both its label and its submitted value, and is marked selected when it
   * equals selectedValue, so selectedValue must not be null.
   */
  private String getHtmlTextForInputMenu(String scopedpropName, String selectedValue, String[] options) throws Exception{
    StringBuffer buf = new StringBuffer();
    for(int i=0; i< options.length; i++){
      String displayString = options[i];
      String submitValue = options[i];
      buf.append(InputHelper.buildMenuOption(submitValue, displayString, selectedValue.equals(displayString)));
    }
    return InputHelper.buildMenu(scopedpropName, buf.toString(), 1);
  }

  private String getHtmlTextForInputMultiSelect(int size,Collection leftCollection,
                                                Collection rightCollection,
                                                String scopedpropName, String formName) throws IOException{

    return "";
  }

}
