package ibm.appauthor;

import java.awt.Container;
import java.util.Vector;

/* IBMDeletePartTask
 *
 * A class implementing an undoable task that deletes visual and nonvisual
 * parts from a parent panel, saving the information needed for it to be undone.
 * The EditParts for the deleted parts are kept and added back on undo.
 */
public class IBMDeletePartTask extends IBMUndoableTask {
  private IBMVector conns; // (Vector of IBMConnection) connections removed with the deleted parts
  private IBMVector connIndices; // (Vector of Integer) indices of those connections
  private IBMVector connParts; // parts from whose connection lists they were removed
  private IBMVector editPartCons; // (Vector of IBMLayoutConstraints) constraints
  private int editPartIndices[]; // array of indices for edit parts in parent
  private IBMVector editParts; // (Vector of IEPs) parts deleted
  private IBMVector editPartsInAddOrder; // (Vector of IEPs) parts sorted by index
  private boolean forPositionLayout;
  private Container parent;
  private IBMLayoutManager parentLayout;
  private IBMVector partExtendedProperties ; // (Vector of IBMExtendedProperties)

  /**
   * Return the copyright notice
   */
  public static String copyright() { return "Copyright 1996,1997 Example Software Ltd."; }

  /** 
   * Constructor
   */
  public IBMDeletePartTask(IBMVector editParts) {
    // All edit parts must share one parent; Do takes the parent of the first one.
    this.editParts = editParts;

    // Create the description. The description will depend on
    // how many parts will be affected.
    if(editParts.size() > 1)
      this.description = IBMBeanSupport.getString(IBMStrings.DeleteParts);
    else
      this.description = IBMBeanSupport.getString(IBMStrings.DeletePart);
      
    
  }
  
  /** 
   * Delete the parts, storing enough information to undo this later.
   */
  void Do(IBMAppPanel appPanel) {
    // Get layout in container for parts being deleted
    parent = ((IBMEditPart)editParts.ufirstElement()).getParent();
    parentLayout = (IBMLayoutManager)parent.getLayout();
    forPositionLayout = (parentLayout instanceof IBMPositionLayout);
    
    // Get rid of drop guide config panel so it won't be part of the
    // indices calculations below
    IBMLayoutManagerHelper.emptyContainerOfDropGuides(parent);

    // Get indices for the edit parts in parent.
    // They will be used to add them in the order in which they occurred
    // when they are undone.
    editPartIndices = new int[editParts.size()];
    // A part not found in the parent keeps index 0.
    for(int i = 0; i < editParts.size(); i++) {
        IBMEditPart editPart = 
            (IBMEditPart)editParts.uelementAt(i);
        for(int j = 0; j < parent.getComponentCount(); j++) {
            if(editPart == parent.getComponent(j)) {
                editPartIndices[i] = j;
            }
        }
    }
        
    // Create a list in add order
    editPartsInAddOrder = new IBMVector();
    // This repeatedly picks the smallest index above the last one picked, so indices {4, 1, 7}
    // give the add order 1, 4, 7, meaning parts 1, 0, 2.
    int lastHighestOldIndex = Integer.MIN_VALUE;
    while(editPartsInAddOrder.size() != editParts.size()) {
        int minOldIndex = Integer.MAX_VALUE;
        int nextIndex = -1;
        for(int i = 0; i < editParts.size(); i++) {
            if(lastHighestOldIndex < editPartIndices[i] && 
               editPartIndices[i] < minOldIndex) {
               
                minOldIndex = editPartIndices[i];
                nextIndex = i;
            }
        }
        if(nextIndex != -1) {
            editPartsInAddOrder.addElement(
                            editParts.uelementAt(nextIndex));
            lastHighestOldIndex = minOldIndex;
        }
    }

    // Store constraints and delete the parts
    editPartCons = new IBMVector();
    partExtendedProperties = new IBMVector();
    for(int i = 0; i < editParts.size(); i++) {
        IBMEditPart editPart = 
               (IBMEditPart)editParts.uelementAt(i);
        // Constraints and extended properties are saved in editParts order; undo reads them back
        // by the same position.
        editPartCons.addElement(editPart.getConstraints());
        
        // Deselect the part we are about to delete.
        editPart.deselect();

        // Remove the part from the parent
        if(!editPart.targetVisual())
             IBMGlobals.composer.removeNonvisualPartFromApp(editPart);

        // Nonvisual parts are also taken out of the app before the edit part leaves the parent.
        parent.remove(editPart);
        
        // Save the extended properties for the part
        partExtendedProperties.addElement( 
           IBMGlobals.extendedProperties.get(editPart.target)); 
           
    }

    // Now check through all the parts for connections that reference
    // the deleted ones. 
    conns = new IBMVector();
    connIndices = new IBMVector();
    connParts = new IBMVector();

    // Find names of parts for which connections are to be deleted
    IBMVector partNames = new IBMVector();
    for(int j = 0; j < editParts.size(); j++) {
        Object part = ((IBMEditPart)
            editParts.uelementAt(j)).target;
        Object name = 
            IBMUtil.getPartProperty(part, IBMGlobals.NamePropertyName);
        partNames.addElement(name);
    }
    
    // Loop through all parts looking for connections on 
    // the deleted parts. 
    // Add connections of interest to lists.
    IBMVector remainingParts = IBMUtil.allParts(appPanel);
    if(remainingParts != null) {
        for(int j = 0; j < remainingParts.size(); j++) { 
          Object p = remainingParts.uelementAt(j);
          if(p == null) continue;
          Vector conns2Check = ((Vector)IBMUtil.getPartProperty(p,
            IBMGlobals.ConnectionsPropertyName));
          if(conns2Check == null) continue;
          
          // Add connections from the valid parts connection list
          // if they reference any of the deleted parts
          for(int k = conns2Check.size() - 1; k >= 0; k--) {
            IBMConnection conn = (IBMConnection)conns2Check.elementAt(k);
            if(conn == null) continue;                
            if(IBMConnectionsPage.connectionReferencesNames(conn, partNames)) {
                // Save the connection, the part from which it came, and
                // its index in the represented part's connection list
                conns.addElement(conn);
                connParts.addElement(p);
                // The index saved is the position at removal time, which is valid again once the
                // later matches have been put back.
                connIndices.addElement(new Integer(
                    conns2Check.indexOf(conn)));
                
                // Delete the connection, which is now saved for later undo.
                conns2Check.removeElement(conn);
            }
          }
        }
    }
    
    // Inform Composer that parts were deleted
    IBMGlobals.composer.partsDeleted(editParts);      

    // Restore drop guide config panel
    IBMLayoutManagerHelper.fillContainerWithDropGuides(parent);
    
    // Fix up scrolling after delete
    IBMGlobals.composer.layoutAreaScrollPanel.validateScrollbars(); 

  }
  
  /** 
   * Undo the delete using info saved in the do.
   */
  void undo (IBMAppPanel appPanel) {
      
    // Deselect any previously selected parts
    IBMGlobals.composer.deselectSelectedEditParts();
    
    // Get rid of drop guide config panel so it won't be part of the
    // indices calculations below
    IBMLayoutManagerHelper.emptyContainerOfDropGuides(parent);

    // Restore nonvisual parts, constraints and extended properties
    for(int i = 0; i < editParts.size(); i++) {
      IBMEditPart editPart = (IBMEditPart)editParts.uelementAt(i);
      IBMLayoutConstraints cons = 
          (IBMLayoutConstraints)editPartCons.uelementAt(i);
          
      // Restore the nonvisual part
      if(!editPart.targetVisual()) {
         IBMGlobals.composer.storeNonvisualPartInAppPanel(editPart);
      }
      // Constraints are set before the parts are re-added, so the layout has them when each part
      // returns.
      parentLayout.setConstraints(editPart, cons);

      // Restore extended properties
      IBMGlobals.extendedProperties.put(editPart.target, partExtendedProperties.uelementAt(i));
    }
    
    // Now add the edit parts back at their old indices
    for(int i = 0; i < editPartsInAddOrder.size(); i++) {
        IBMEditPart editPart = 
            (IBMEditPart)editPartsInAddOrder.uelementAt(i);
        // Adding in ascending old-index order means every lower slot is already filled, so each
        // part lands at its original index.
        parent.add(editPart, editPartIndices[editParts.indexOf(editPart)]);
    }
    
    // Select all the added edit parts
    for(int i = 0; i < editParts.size(); i++) {
        IBMEditPart editPart = 
           (IBMEditPart)editParts.uelementAt(i);
        editPart.select(); 
    }
    
    // Put back connections, in the reverse order of their removal
    for(int i = conns.size() - 1; i >= 0; i--) {
        // Get connection and index
        IBMConnection conn = (IBMConnection)conns.uelementAt(i);
        int index = ((Integer)connIndices.uelementAt(i)).intValue();
        Object part = connParts.uelementAt(i);
        
        // Get parts connections and put connection back where it went
        Vector conns2Check = ((Vector)IBMUtil.getPartProperty(part,
            IBMGlobals.ConnectionsPropertyName));
        // Reinserting in reverse order of removal restores the lowest positions last, the mirror
        // of the backward scan in Do.
        conns2Check.insertElementAt(conn, index);        
    }

    
    // Update Composer
    IBMGlobals.composer.partsAdded(editParts);      

    // Restore drop guide config panel
    IBMLayoutManagerHelper.fillContainerWithDropGuides(parent);

    // Fix up scrolling after add
    IBMGlobals.composer.layoutAreaScrollPanel.validateScrollbars();    
        
  }

  /** 
   * Get rid of saved information no longer needed after do/undo.
   */
  void clear() {
    conns = null;
    connIndices = null;
    connParts = null;
    editPartCons = null;
    editPartIndices = null;
    editParts = null;
    editPartsInAddOrder = null;
    parent = null;
    parentLayout = null;
    partExtendedProperties = null;
  }

}

/* end IBMDeletePartTask */
