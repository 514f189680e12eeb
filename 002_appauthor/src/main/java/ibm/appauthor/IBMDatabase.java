package ibm.appauthor;

import java.beans.PropertyEditorManager;

/**
 * A nonvisual part: a JDBC database (url, user, password), the user's own query on it, and the
 * form that shows the query's records in the app.
 */
public class IBMDatabase {
	static final String JavaLangString = "java.lang.String";

	private String url = "";
	private String user = "";
	private String password = "";
	private String query = "";
	private IBMDbForm form;

	static {
		PropertyEditorManager.registerEditor(IBMDbForm.class, IBMDbFormEditor.class);
	}

public IBMDatabase() {
	setForm(new IBMDbFreeForm());
	}

public String getUrl() {
	return url;
	}

public void setUrl(String url) {
	this.url = url;
	}

public String getUser() {
	return user;
	}

public void setUser(String user) {
	this.user = user;
	}

public String getPassword() {
	return password;
	}

public void setPassword(String password) {
	this.password = password;
	}

public String getQuery() {
	return query;
	}

public void setQuery(String query) {
	this.query = query;
	}

public IBMDbForm getForm() {
	return form;
	}

/**
 * The form is linked back to this database, so its editor can read the query's columns.
 */
public void setForm(IBMDbForm form) {
	this.form = form;
	if (form != null) form.database = this;
	}
}
