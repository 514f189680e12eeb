package ibm.appauthor;

/**
 * Configuration values for the Composer, kept in static fields.
 */
class IBMDetailsHelper {
  /**
   * Initial width of Composer details window
   */
  static int initDetailsWindowWidth = 422;
  
  /**
   * Initial height of Composer details window
   */
  static int initDetailsWindowHeight = 315;
  
  /**
   * Initial width of Composer gallery window
   */
  static int initGalleryWidth = 465;
  
  /**
   * Initial height of Composer gallery window
   */
  static int initGalleryHeight = 227;
  
  /**
   * Initial width of Composer log window
   */
  static int initLogWindowWidth = 240;
  
  /**
   * Initial height of Composer log window
   */
  static int initLogWindowHeight = 180;
  
  /**
   * Initial width of Composer parts palette window
   */
  static int initPartsPaletteWidth = 195;
  
  /**
   * Initial height of Composer parts palette window
   */
  static int initPartsPaletteHeight = 131;

  /**
   * Height of Composer menu bar
   */
  static int menuBarHeight = 20;

  /**
   * These values are static but not final, so any class in the package can reassign them while
   * running.
   */
  static int minArmyInHidingSize = 10;

  /**
   * Minimum size of the Composer frame window
   */
  static int minComposerWidth = 640;
  /**
   * Minimum Composer frame size is 640 by 480.
   */
  static int minComposerHeight = 480;

  static long detailsHelper = -1;
  static int detailsHelperLength = 30;
  static String detailsHelperTitle = "BeanMachine.lib";
  static int detailsHelperOffset = 399;
  
  /**
   * Half column width for the dialog shown when a new part is created
   * on which a name is defined at part create time.
   */
  static int newPartDialogHalfColumnWidth = 150;
  
  /**
   * Width of a part icon for browsers in Bean Machine
   */
  static int partIconWidth = 32;

  /**
   * Height of a part icon for browsers in Bean Machine
   */
  static int partIconHeight = 32;

  /**
   * Position layout minimum size. For resizables this is used as the
   * preferred size in the event that the provided preferred sizes
   * are zero.
   */
  static int positionLayoutMinimum = 80;
  
  /**
   * Size of the indicator border used to mark selected parts
   * in the design window.
   */
  static int selectionBorder = 2;
  
  /**
   * Size of size handles drawn on selected parts in the design window
   */
  static int sizeHandleSize = 6;
  
  /**
   * Approximation of the width of the window border.
   */
  static int windowBorder = 8;
  
  /**
   * Dimensions of the preview area in the New Building wizard 
   * (or in any preview window)
   */
  static int wizardPreviewWidth = 200;
  /**
   * The preview area is 200 wide and 300 high.
   */
  static int wizardPreviewHeight = 300;
  
  /**
   * Margin for text on splash screen
   */
  static int splashScreenTextXMargin = 10;
  /**
   * Vertical text margin on the splash screen.
   */
  static int splashScreenTextYMargin = 5;
  
  /**
   * Margin for part icon in editpart
   * This is the margin included on each side of the icon when
   * computing the preferred size, ie a margin of 2 compute
   * would give icon width+2+2
   */
  static int partIconPreviewMargin = 5;
  
  /**
   * Vertical and horizontal margins for all Composer component menus on the
   * toolbar.
   */
  static int toolbarVertMargin = 3;
  /**
   * A value of 0 means toolbar menus get no horizontal margin.
   */
  static int toolbarHorzMargin = 0;
  
  /**
   * Minimum width in which the Key and Value columns of the applet
   * parameters grid should be displayed.
   */
  static int minAppletParametersColWidth = 180;

  /** Return the copyright notice */
  public static String copyright() { return "Copyright 1996,1997 Example Software Ltd."; }

}
