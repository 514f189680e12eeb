/*
 * Runs the Fireworks applet as a desktop program. main makes the applet, gives it this viewer as
 * its stub, puts it in a 400×400 Frame and then calls init, repaint and start in that order;
 * closing the window stops the applet, disposes the frame and ends the program. As a stub, the
 * viewer answers only the "speed" parameter, with the first command-line argument or null.
 */
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 *
 *          Stands in for the browser's applet viewer: shows Fireworks in a Frame,
 *          with the first argument as its "speed" parameter.
 */
public class FireworksViewer implements AppletStub {
    
    private final String speed;
    private final URL base;
    
    FireworksViewer(String speed) throws MalformedURLException {
        this.speed = speed;
        // The document base and the code base are the same: the working directory as a file URL.
        base = new File(System.getProperty("user.dir")).toURI().toURL();
    }
    
    public static void main(String[] args) throws MalformedURLException {
        Fireworks applet = new Fireworks();
        // With no argument the parameter is null; the test expects the applet to fall back to a
        // speed of 10 then.
        applet.setStub(new FireworksViewer(args.length > 0 ? args[0] : null));
        Frame frame = new Frame("Fireworks");
        frame.add(applet, BorderLayout.CENTER);
        frame.setSize(400, 400);
        frame.setVisible(true);
        // init runs once the frame is showing and before start, the order a browser keeps.
        applet.init();
        applet.repaint();
        applet.start();
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                applet.stop();
                frame.dispose();
                System.exit(0);
            }
        });
    }
    
    public boolean isActive() { return true; }
    public URL getDocumentBase() { return base; }
    public URL getCodeBase() { return base; }
    public String getParameter(String name) { return "speed".equals(name) ? speed : null; }
    /**
     * There is no context, so applet code that asks for one gets null.
     */
    public AppletContext getAppletContext() { return null; }
    public void appletResize(int width, int height) { }
}
