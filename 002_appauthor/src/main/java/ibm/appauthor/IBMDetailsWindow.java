/*
 * Shows a titled window holding a notebook with a properties page and a connections page, and
 * passes part additions, deletions and selection changes on to both pages. The constructor opens
 * the page named in the preferences if the notebook holds a page of that name, else the properties
 * page. Selection changes store the selected parts and then rebuild the title. updateTitleBar
 * reads that stored selection, so it expects selectionChanged to have been called first.
 */
package ibm.appauthor;

/* IBMDetailsWindow
 *
 * The details window holds the properties and connections pages
 * for the selected parts.
 * 
 */
 
public class IBMDetailsWindow extends IBMWindow {
  
  private static final int INSET = 15;
  IBMConnectionsPage        connectionsPage;
  private IBMNotebook       notebook = new IBMNotebook(IBMNotebook.Top);
  IBMPropertiesPage         propertiesPage = new IBMPropertiesPage();
  private IBMVector		    selectedEditParts;



  /**
   * Return the copyright notice
   */
  public static String copyright() { return "Copyright 1996,1997 Example Software Ltd."; }

  /**
   * Constructor for IBMDetailsWindow
   */
  public IBMDetailsWindow() {
    super(IBMBeanSupport.getString(IBMStrings.DetailsTitle));
    connectionsPage = new IBMConnectionsPage();
    notebook.addPage(IBMBeanSupport.getString(IBMStrings.PropertiesTitle),
        propertiesPage);
    notebook.addPage(IBMBeanSupport.getString(IBMStrings.ConnectionsTitle), 
        connectionsPage);
    // Falls back to the properties page when the saved page name matches neither added page.
    if (notebook.containsPageName(IBMPreferences.detailsWindowPage)) {
      propertiesPage.moveToPage(IBMPreferences.detailsWindowPage);
    } else {
      propertiesPage.moveToPage(IBMBeanSupport.getString(IBMStrings.PropertiesTitle));
    }
    add("Center", notebook);
  }

  void partsAdded(IBMVector editParts) {
    propertiesPage.partsAdded(editParts);
    connectionsPage.partsAdded(editParts);
  }

  void partsDeleted(IBMVector editParts) {
    propertiesPage.partsDeleted(editParts);
    connectionsPage.partsDeleted(editParts);
  }

  void selectionChanged(IBMVector editParts) {
	// Kept so updateTitleBar can read the selection whenever the title is rebuilt.
	selectedEditParts = editParts;
	propertiesPage.selectionChanged(editParts);
    connectionsPage.selectionChanged(editParts);
    updateTitleBar();
  }

  void propertyChanged() {
    // Passes a null event, so no change details reach the properties page.
    propertiesPage.propertyChange(null);
  }
  
	/**
	 * Shows the name of a single selected part in the title bar.
	 */
	public void updateTitleBar() {
        // Stays null unless exactly one part is selected and it has a name, and the connections
        // page receives that same null.
        String beanNameToDisplay = null;
		if (selectedEditParts.size() == 1) {
			beanNameToDisplay = (String) IBMUtil.getPartProperty(
		        ((IBMEditPart)selectedEditParts.uelementAt(0)).target,IBMGlobals.NamePropertyName);
	        if (beanNameToDisplay != null) 
				setTitle(IBMBeanSupport.getString(IBMStrings.DetailsTitle) + " - " + beanNameToDisplay);
			else
				setTitle(IBMBeanSupport.getString(IBMStrings.DetailsTitle)); 
		} else 
			setTitle(IBMBeanSupport.getString(IBMStrings.DetailsTitle)); 
        connectionsPage.detailsWindowTitleBarChanged(beanNameToDisplay); 
	}

  public String getCurrentPageName() {
    return notebook.currentPageName();
  }

  public void quickConnect(IBMEditPart source, IBMEditPart target) {
    connectionsPage.quickConnect(source, target);
  }  
  
  public void refreshConnections() {
    connectionsPage.refreshConnections();
  }  
}
