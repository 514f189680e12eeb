package ibm.appauthor;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * A ticker tape: once started, its text scrolls from right to left at charactersPerSecond until
 * it is stopped. The text is set directly or read from a text source (a file path or a URL),
 * which is read again every refreshTime minutes while the tape runs.
 */
public class IBMTickerTape extends Canvas implements IBMThreadedVisiblePart, Runnable {
	private static final int tickMillis = 30;
	private static final Font defaultFont = new Font("Dialog", Font.PLAIN, 12);

	private volatile String text = IBMBeanSupport.getString(IBMStrings.TickerTapeTab);
	private volatile IBMFileName textSource = new IBMFileName("");
	private int refreshTime = 15;
	private int charactersPerSecond = IBMGlobals.slowSpeed;

	/**
	 * The x of the text's left edge. start() puts it at the right edge; while the tape runs it
	 * falls, and once the text has left on the left it starts again at the right edge.
	 */
	volatile double position;
	private transient volatile Thread thread;
	private long lastRead;
	private transient Image offImage;

public IBMTickerTape() {
	}

public String getText() {
	return text;
	}

/**
 * Text set directly replaces any text source.
 */
public void setText(String text) {
	this.text = (text == null) ? "" : text;
	textSource = new IBMFileName("");
	repaint();
	}

public IBMFileName getTextSource() {
	return textSource;
	}

public void setTextSource(IBMFileName source) {
	textSource = (source == null) ? new IBMFileName("") : source;
	readTextSource();
	repaint();
	}

/**
 * Minutes between two readings of the text source while the tape runs; 0 or less reads it only
 * when set and when started.
 */
public int getRefreshTime() {
	return refreshTime;
	}

public void setRefreshTime(int minutes) {
	refreshTime = minutes;
	}

public int getCharactersPerSecond() {
	return charactersPerSecond;
	}

public void setCharactersPerSecond(int charactersPerSecond) {
	this.charactersPerSecond = charactersPerSecond;
	}

public synchronized void start() {
	if (thread == null) {
		position = getSize().width;
		thread = new Thread(this, "IBMTickerTape");
		thread.setDaemon(true);
		thread.start();
		}
	}

public synchronized void stop() {
	thread = null;
	}

boolean isRunning() {
	return thread != null;
	}

public void run() {
	Thread me = Thread.currentThread();
	readTextSource();
	repaint();
	long last = System.currentTimeMillis();
	while (thread == me) {
		try {
			Thread.sleep(tickMillis);
			}
		catch (InterruptedException e) {
			}
		long now = System.currentTimeMillis();
		if (refreshTime > 0 && now - lastRead >= refreshTime * 60000L)
			readTextSource();
		if (thread == me) {
			scroll(now - last);
			repaint();
			}
		last = now;
		}
	}

private void scroll(long millis) {
	String t = text;
	FontMetrics fm = getFontMetrics(tapeFont());
	int textWidth = fm.stringWidth(t);
	double charWidth = (t.length() > 0) ? (double) textWidth / t.length() : fm.charWidth('n');
	double p = position - charactersPerSecond * charWidth * millis / 1000.0;
	if (p + textWidth < 0)
		p = getSize().width;
	position = p;
	}

/**
 * A URL is read only while IBMRuntime.loadURLs is on. A source that cannot be read leaves the text
 * as it was.
 */
private void readTextSource() {
	String name = textSource.toString();
	if (name.length() == 0)
		return;
	lastRead = System.currentTimeMillis();
	URL url = null;
	try {
		url = new URL(name);
		}
	catch (MalformedURLException e) {
		}
	if (url != null && !IBMRuntime.loadURLs)
		return;
	try {
		InputStream in;
		if (url != null) {
			URLConnection connection = url.openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			in = connection.getInputStream();
			}
		else
			in = new FileInputStream(name);
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		StringBuffer buffer = new StringBuffer();
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				if (buffer.length() > 0)
					buffer.append(' ');
				buffer.append(line);
				}
			}
		finally {
			reader.close();
			}
		text = buffer.toString();
		}
	catch (IOException e) {
		if (IBMRuntime.IBMDebugLevel >= 1) System.out.println(e);
		}
	}

private Font tapeFont() {
	Font f = getFont();
	return (f == null) ? defaultFont : f;
	}

public Dimension getPreferredSize() {
	FontMetrics fm = getFontMetrics(tapeFont());
	return new Dimension(fm.charWidth('n') * 30, fm.getHeight() + 8);
	}

public Dimension getMinimumSize() {
	return getPreferredSize();
	}

public void update(Graphics g) {
	paint(g);
	}

/**
 * Draws into an offscreen image and copies it in one step, so the moving text does not flicker.
 */
public void paint(Graphics g) {
	Dimension d = getSize();
	if (d.width <= 0 || d.height <= 0)
		return;
	if (offImage == null || offImage.getWidth(null) != d.width || offImage.getHeight(null) != d.height)
		offImage = createImage(d.width, d.height);
	Graphics og = (offImage == null) ? g : offImage.getGraphics();
	Color background = getBackground();
	Color foreground = getForeground();
	og.setColor((background == null) ? Color.white : background);
	og.fillRect(0, 0, d.width, d.height);
	og.setFont(tapeFont());
	og.setColor((foreground == null) ? Color.black : foreground);
	FontMetrics fm = og.getFontMetrics();
	og.drawString(text, (int) position, (d.height - fm.getHeight()) / 2 + fm.getAscent());
	if (og != g) {
		og.dispose();
		g.drawImage(offImage, 0, 0, null);
		}
	}
}
