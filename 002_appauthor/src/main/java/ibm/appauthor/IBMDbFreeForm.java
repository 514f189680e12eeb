package ibm.appauthor;

/**
 * A form that shows each record in a free form (presentation style 0) or as a row of a list (1).
 */
public class IBMDbFreeForm extends IBMDbForm {
}
