package ibm.appauthor;

import java.util.Vector;

/* IBMDeleteConnTask
 *
 * A class implementing an undoable task that deletes connections
 * between parts, saving the information needed for it to be undone.
 */
public class IBMDeleteConnTask extends IBMUndoableTask {
  private IBMVector conns; // Connection objects deleted
  private IBMVector connIndices; // indices of Connection objects in partConns
  private Vector partConns; // array of connections from which they were deleted
  
  /**
   * Return the copyright notice
   */
  public static String copyright() { return "Copyright 1996,1997 Example Software Ltd."; }

  /** 
   * Constructor
   */
  public IBMDeleteConnTask(Vector partConns,
                           IBMVector connIndices)
  {
    // connIndices must be in ascending order for the delete and undo loops to touch the right
    // elements.
    this.partConns = partConns;
    this.connIndices = connIndices;
    
    // Create the description. The description will depend on
    // how many connections will be affected.
    if(connIndices.size() > 1)
      this.description = IBMBeanSupport.getString(IBMStrings.DeleteConnections);
    else
      this.description = IBMBeanSupport.getString(IBMStrings.DeleteConnection);
      
    
  }
  
  /** 
   * Delete the connections, storing enough information to undo this later.
   */
  void Do(IBMAppPanel appPanel) {
    // Save the connections for later undo or redo
    conns = new IBMVector();
    for(int i = 0; i < connIndices.size(); i++) {
      int index = ((Integer)connIndices.uelementAt(i)).intValue();
      // Connections are saved before any removal, while the indices still point at them.
      conns.addElement(partConns.elementAt(index));
    }

    // Do the delete starting at end of list
    for(int i = connIndices.size() - 1; i >= 0; i--) {
      int index = ((Integer)connIndices.uelementAt(i)).intValue();
      // Removing from the highest index first keeps lower indices valid; indices 1 and 3 in a list
      // of 5 remove element 3, then element 1.
      partConns.removeElementAt(index);
    }
    
    // Update the connections page
    IBMComposer.detailsWindow.connectionsPage.updateAfterDelete();
  }
  
  /** 
   * Undo the delete using info saved in the do.
   */
  void undo (IBMAppPanel appPanel) {

    // Reverse the delete
    for(int i = 0; i < connIndices.size(); i++) {
      IBMConnection conn = (IBMConnection)conns.uelementAt(i);
      int index = ((Integer)connIndices.uelementAt(i)).intValue();
      // Inserting in ascending order restores each position; index 1 goes back first, then index
      // 3.
      partConns.insertElementAt(conn, index);
    }
    
    // Update the connections page
    IBMComposer.detailsWindow.connectionsPage.updateAfterUndoDelete(connIndices);
  }

  /** 
   * Get rid of saved information no longer needed after do/undo.
   */
  void clear() {
    // After clear, Do and undo can no longer run, since the saved lists are gone.
    conns = null;
    connIndices = null;
    partConns = null;
  }

}

/* end IBMDeleteConnTask */
