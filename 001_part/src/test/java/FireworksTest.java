/*
 * Tests Fireworks with no browser or window. initialized gives the applet an anonymous stub whose
 * only parameter is "speed", sets a 200×200 size and calls init. One test paints onto an
 * off-screen image of the same size, runs 20 bursts of three finishing steps each on it and counts
 * the pixels that are not black. The other test reads the speed field straight after init.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.net.URL;

import org.junit.Test;

public class FireworksTest {
    
    private static Fireworks initialized(String speed) {
        Fireworks applet = new Fireworks();
        applet.setStub(new AppletStub() {
            public boolean isActive() { return true; }
            public URL getDocumentBase() { return null; }
            public URL getCodeBase() { return null; }
            public String getParameter(String name) { return "speed".equals(name) ? speed : null; }
            public AppletContext getAppletContext() { return null; }
            public void appletResize(int width, int height) { }
        });
        applet.setSize(200, 200);
        applet.init();
        return applet;
    }
    
    @Test
    public void burstsDrawColouredPoints() {
        Fireworks applet = initialized("25");
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        applet.paint(g);
        for (int burst = 0; burst < 20; burst++) {
            applet.startBurst(0);
            for (int step = 0; step < 3; step++)
                applet.finishBurst(0, g);
        }
        // Any single pixel other than black passes the test; the count is not checked against a
        // number.
        int black = Color.black.getRGB(), coloured = 0;
        for (int x = 0; x < 200; x++)
            for (int y = 0; y < 200; y++)
                if (image.getRGB(x, y) != black)
                    coloured++;
        assertTrue("no coloured points", coloured > 0);
    }
    
    @Test
    public void speedComesFromTheParameter() {
        assertEquals(25, initialized("25").speed);
        // An absent parameter reaches the applet as null and must give the default of 10.
        assertEquals(10, initialized(null).speed);
    }
}
