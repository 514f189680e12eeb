package ibm.appauthor;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.FeatureDescriptor;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;

/* IBMDbFormEditor
 *
 * This class provides a list editor for Database Forms.  The grid is filled 
 * with the columns names of the databaseForm on which this editor is invoked.
 * The grid is not initially blank as in the List Editor, and column data 
 * cannot be added or deleted by the user.  The base class provides the
 * common functionality needed between the List Editor and this class.  This
 * class simply overrides the needed functions for operating on the grid.
 */
public class IBMDbFormEditor 
extends IBMDbFormBaseEditor 
implements ActionListener, IBMGridListener {
  protected IBMHeaderGrid   grid;
  private static final int  DEFAULT_COLS = 2;
  private static final int  DEFAULT_ROWS = 5;
  private static final int  MINIMUM_COLUMN_WIDTH = 30;

/**
 * Return the copyright notice
 */
  public static String copyright() { return "Copyright 1996,1997 Example Software Ltd."; }

/**
 * Create the custom editor panel
 *
 * @returns the newly created panel
 */
  protected Panel createCustomEditor() {
    // The custom rollover is built and given this editor as its listener before the base class
    // builds and returns the panel.
    custom = new IBMRollover(IBMUtil.getImage(IBMGlobals.fcust), 
                               null, null, null, true, 1, CUSTOM);
    custom.addActionListener(this);
    return super.createCustomEditor();
  }

/**
 * Listens for rollover button actions -- fills the grid when the custom
 * form is chosen.
 */
  public void actionPerformed(ActionEvent ae) {
    // The wait cursor covers the grid rebuild and the base handling, and is reset only after both
    // finish.
    setCursor(Frame.WAIT_CURSOR);
    // Any earlier grid or selection is removed first, so a non-custom choice leaves the area empty
    // until the base class fills it.
    formSelections.removeAll();    
    if (ae.getSource() == custom) {
      instructions.setText(IBMBeanSupport.getString(IBMStrings.FormCustomInstructions));
      // The other two buttons are given state 1 before the grid is filled for the custom form.
      freeform.setState(1);
      list.setState(1);
      fillGrid();
    }
    super.actionPerformed(ae);
    setCursor(Frame.DEFAULT_CURSOR);
  }

/**
 * Fill the grid of column name/part name pairs
 */
  protected void fillGrid() {
    getColumnNames();
    // With no column names, five rows are still built so the grid has cells to show.
    int rows = columnNames.size();
    if (rows == 0) rows = DEFAULT_ROWS;
    buildGrid(DEFAULT_COLS, rows);
    formSelections.add("Center", grid);
    fillCells(DEFAULT_COLS, rows);
    formSelections.doLayout();
    // The part cell of the first data row is selected so editing can start there right away.
    IBMFixedCell ddlCell = grid.rowColumnController().getCell(1,0);
    if (ddlCell != null) ddlCell.selectMe();
  }
  
/**
 * Build the grid of column names and partNames.  Number of cells built is
 * is indicated by params.
 */
  private void buildGrid(int cols, int rows) {
    int startRow = 0, startCol = 0;
    // The grid and its header row are created only once and reused on later calls.
    if (grid == null) {
      grid = new IBMHeaderGrid();
      grid.addIBMGridListener(this);
      grid.scrollbarPolicy(IBMGrid.SCROLLBARS_AS_NEEDED);
      grid.horizGrowToSize(true, MINIMUM_COLUMN_WIDTH);
      for (int i=0; i<cols; i++) {
        IBMTextCell tc = null;
        switch (i) {
          case 0: tc = new IBMTextCell(IBMBeanSupport.getString(IBMStrings.DatabaseFormHeaderColumn), 
                                       Label.CENTER); break;        
          case 1: tc = new IBMTextCell(IBMBeanSupport.getString(IBMStrings.DatabaseFormHeaderPart), 
                                       Label.CENTER); break;        
          default: tc = new IBMTextCell("", Label.CENTER); break;
        }           
        tc.setBackground(Color.lightGray);
        grid.add(tc, i, IBMHeaderGrid.HEADER_ROW);    
      }
    }
    int nRows = grid.rowColumnController().numRows();   
    // Rows are only ever added, never removed, so the grid keeps its largest row count; fillCells
    // blanks the extra rows.
    if (nRows < rows) {
      for (int i=nRows; i<rows; i++) {
        for (int j=0; j<cols; j++) {
          IBMDropDownListCell tc = new IBMDropDownListCell();
          grid.add(tc, j, i);
        }
      }
    }
  }
  
/**
 * Fill the grid cells with the column names and the matching part names.
 */
  protected void fillCells(int numCols, int numRows) {
    IBMDbForm stash = (IBMDbForm)getValue();
    IBMRowColumnController controller = grid.rowColumnController();
    IBMVector columnNames;
    // A local copy is filled so the loop always has one entry per row to fill; with no column
    // names, numRows empty names are used.
    if (this.columnNames.size() == 0) {
      columnNames = new IBMVector(numRows);
      for (int i=0; i<numRows; i++) {
        columnNames.addElement("");
      }
    } else {
      columnNames = new IBMVector(this.columnNames.size());
      for (int i=0; i<this.columnNames.size(); i++) {
        columnNames.addElement(this.columnNames.elementAt(i));
      }
    }    
    for (int i=0; i<columnNames.size(); i++) {  // fill the cells in the row
      for (int j=0; j<numCols; j++) {
        String s = (String)columnNames.uelementAt(i);      
        IBMFixedCell cell = controller.getCell(j, i);
        switch (j) {
          case 0:{ // column names
            ((IBMTextCell)cell).text(s);
          } break;
          case 1:{ // parts names
            ((IBMDropDownListCell)cell).stringItems(allPartNames());
            // The part cell shows the part already mapped to this column in the stored form, or
            // stays empty if none is mapped.
            Object part = stash.partForCustomKey(s);
            if (part != null) {
              ((IBMTextCell)cell).text((String)IBMUtil.getPartProperty(part, IBMGlobals.NamePropertyName));
              cell.blank(false);
            } else {
              ((IBMTextCell)cell).text("");
              cell.blank(true);
            }          
          } break;          
        }
        cell.blank(false);
        cell.repaint();
      }
    }    
    // Rows left over from a longer earlier list are cleared and blanked instead of deleted.
    if (controller.numRows() > columnNames.size()) {
      for (int i=columnNames.size(); i<controller.numRows(); i++) {
        for (int j=0; j<numCols; j++) {
          IBMFixedCell cell = controller.getCell(j, i);
          ((IBMTextCell)cell).text("");
          cell.blank(true);
          cell.repaint();
        }
      }
    }
  }
  
/**
 * Build and return a vector of the names of all parts in the open app panel
 * that have a usable property or action, followed by the "None" entry.
 * @returns a vector containing Strings of the part names
 *
 */
  private IBMVector allPartNames() {
    // Only parts with a usable property or action are offered; the "None" entry is always appended
    // last, even when no part qualifies.
    IBMVector list = new IBMVector();
    IBMVector allNames = IBMUtil.allPartsNameList();
    for (int i=0; i<allNames.size(); i++) {
      Object part = IBMUtil.findPartNamed(IBMGlobals.composer.currentlyOpenAppPanel(), 
                                        (String)allNames.uelementAt(i));
      FeatureDescriptor fd = findBestProperty(part);
      if (fd != null)
        list.addElement(allNames.uelementAt(i));
    }
    list.addElement(IBMBeanSupport.getString(IBMStrings.None));
    return list;
  }
  
/**
 * For the given part, find the console state variable property (preferred)
 * or the text property or the label property or the addItem action.
 */
  FeatureDescriptor findBestProperty(Object part) {
    FeatureDescriptor fd=null;
    String consoleStateProperty = IBMBeanSupport.getPrivateString(IBMPrivateStrings.StateVar);
    // Preference order: state variable, then text, then label, then the addItem action. A null
    // part, or one with none of these, gives null.
    if (part != null) {
      fd = IBMUtil.findPropertyNamed(part, consoleStateProperty);
      if (fd == null) {
        fd = IBMUtil.findPropertyNamed(part, IBMBeanSupport.getPrivateString(IBMPrivateStrings.TextVar));
        if (fd == null) { 
          fd = IBMUtil.findPropertyNamed(part, IBMBeanSupport.getPrivateString(IBMPrivateStrings.LabelVar));
          if (fd == null) {
            fd = IBMUtil.findActionNamed(part, 
                                       IBMBeanSupport.getPrivateString(IBMPrivateStrings.AddItemAction));
          }
        }
      } 
    }
    return fd;
  }
  
  
  
//****************************************************************************
//**  grid listener (IBMGridListener) implementations
//****************************************************************************
  public void cellEntered(IBMGridEvent evt) {
    evt.getCell().selectMe();
  }  
  public void cellEditing(IBMGridEvent evt) {
    evt.getCell().editMe();
  }
  public void cellEditCancelled(IBMGridEvent evt) { }
  /**
   * Every finished cell edit rebuilds and stores the whole form.
   */
  public void cellEditComplete   (IBMGridEvent evt) { saveData(); }
  public void cellKeyPressed(IBMGridEvent evt) { }

  
/**
 * Saves the list data and the data contained in the grid into a new form
 * and stores it as the edited value.
 */
  public void saveData() {
    // The first of list, custom and freeform found in state 3 decides the form type; if none is, a
    // plain IBMDbForm is saved.
    IBMDbForm val = new IBMDbForm();
    if (list.getState() == 3) {
      val = new IBMDbFreeForm();
      val.setPresentationStyle(LIST);
    } else if (custom.getState() == 3) {
      val = new IBMDbCustomForm();
      val.setPresentationStyle(CUSTOM);
    } else if (freeform.getState() == 3) {
      val = new IBMDbFreeForm();
      val.setPresentationStyle(FREEFORM);
    }  
    saveListData(val);
    saveGridData(val);
    // The style is applied again after both saves, so the stored form ends with the style that
    // matches the chosen button.
    if (list.getState() == 3) {
      val.setPresentationStyle(LIST);
    } else if (custom.getState() == 3) {
      val.setPresentationStyle(CUSTOM);
    } else if (freeform.getState() == 3) {
      val.setPresentationStyle(FREEFORM);
    }    
    setValue(val);
  }
  
/**
 * Stores the data that is in the grid.
 */
  public void saveGridData(IBMDbForm stash) {
    IBMVector cols = new IBMVector();
    IBMVector parts = new IBMVector();
    IBMVector readMtds = new IBMVector();
    IBMVector writeMtds = new IBMVector();
    IBMVector consoleAddMtds = new IBMVector();
    IBMVector consoleClearMtds = new IBMVector();
    IBMVector valueTypes = new IBMVector();
    int row=0;
    if (grid != null) {
      IBMRowColumnController controller = grid.rowColumnController();
      for (row=0; row<controller.numRows(); row++) {
        String col = ((IBMTextCell)controller.getCell(0, row)).text();
        String part = ((IBMTextCell)controller.getCell(1, row)).text();
        // Rows with no column name, with no part or "None" chosen, or whose part is gone or has
        // nothing to show a column in, are left out of the custom form.
        if (col == null || col.equals("") || part == null || part.equals(IBMBeanSupport.getString(IBMStrings.None)) || part.equals("")
            || findBestProperty(stash.findPartNamed(part)) == null) {
          continue;
        }
        cols.addElement(col);
        parts.addElement(part);
        Object p = stash.findPartNamed(part);
        if (p != null) {
          FeatureDescriptor fd = findBestProperty(p);
          if (fd != null) {      
            // Each branch adds exactly one entry to each of the five method and type lists; "*"
            // stands for a method that does not exist.
            if (fd instanceof PropertyDescriptor) {
              if (((PropertyDescriptor)fd).getReadMethod() != null) {
                readMtds.addElement(((PropertyDescriptor)fd).getReadMethod().getName());
                valueTypes.addElement(((PropertyDescriptor)fd).getPropertyType().getName());
              } else {
                readMtds.addElement("*");
                valueTypes.addElement("*");
              }
              if (((PropertyDescriptor)fd).getWriteMethod() != null) {
                writeMtds.addElement(((PropertyDescriptor)fd).getWriteMethod().getName());
              } else {
                writeMtds.addElement("*");
              }
              consoleAddMtds.addElement("*");
              consoleClearMtds.addElement("*");                
            } else if (fd instanceof MethodDescriptor) {
              if (((MethodDescriptor)fd).getMethod() != null) {
                consoleAddMtds.addElement(((MethodDescriptor)fd).getMethod().getName());
              } else {
                consoleAddMtds.addElement("*");
              }
              MethodDescriptor md = IBMUtil.findActionNamed(p,
                                       IBMBeanSupport.getPrivateString(IBMPrivateStrings.ClearAction));
              if (md != null) {
                consoleClearMtds.addElement(md.getMethod().getName());
              } else {
                consoleClearMtds.addElement("*");
              }
              readMtds.addElement("*");
              writeMtds.addElement("*");
              // An action-based column always carries a String value type and has no read or write
              // method.
              valueTypes.addElement(IBMDatabase.JavaLangString);
            }
          }
        }
      }
      // The custom form is replaced only when a grid exists; without one the stash is left
      // unchanged.
      stash.setCustomForm(cols, parts, readMtds, writeMtds, 
                          consoleAddMtds, consoleClearMtds, valueTypes);
    }
  }  
}
