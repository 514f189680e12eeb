import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

/**
 *
 *          Simulates Fire crackers.
 */
public class Fireworks extends Applet implements Runnable {
    
    public int speed;         //animation steps per second
    private int BURSTS;       //number of simultaneous bursts
    private int ENERGY;       //maximum velocity of particles
    private int LINES;        //for density of particles
    private int LENGTH;       //length line will grow
    private int w, h;         //window size
    private Thread thread;    //animation thread
    private Color[] color;    //line color
    private boolean active[];   //burst is running
    private int length[];     //length of the particle's trail
    private int lines[];      //number of particles
    private int energy[];     //energy of the bang
    private int steps[];      //number of elapse steps
    private Point pt[];       //array of particles
    private Point origin[];   //origin of burst
    private int vx[][];       //random velocities
    private int vy[][];       //random velocities
    
    //applet parameter descriptions
    private static String parameterInfo[][] = {
        {"speed", "1-100", "How fast the fireworks go"},
    };  
    
    /**
     *
     * @describe Initialize the applet.
     *
     */
    public void init(){
        String param = getParameter("speed");
        speed = param == null ? 10 : Integer.valueOf(param).intValue();
        
        //window size
        w = getSize().width;
        h = getSize().height;
        
        //how many bursts
        BURSTS = (int) (1 + Math.random() * 3);
        
        //how much energy each bang will have
        ENERGY = 400 + (int) (Math.random() * 100);
        
        //how many trails
        LINES = 30 + (int) (Math.random() * 20);
        
        //how long will be the longest possible trail of the burst
        LENGTH = w / 3;
        
        //buffers for the various parameters of the particles
        color = new Color[BURSTS];
        energy = new int[BURSTS];
        lines = new int[BURSTS];
        length = new int[BURSTS];
        active = new boolean[BURSTS];
        steps = new int[BURSTS];
        pt = new Point[BURSTS];
        origin = new Point[BURSTS];
        
        //random velocities array for each burst
        vx = new int[LINES][BURSTS];
        vy = new int[LINES][BURSTS];
        
        //no burst is active yet
        for (int i = 0; i < BURSTS; i++)
            active[i] = false;
    }
    /**
     *
     * @describe Start set thread
     *
     */
    public void start() {
        if (thread == null){
            thread = new Thread(this);
            thread.start();
        }
    }
    //Stop the thread
    public void stop(){
        if (thread != null){
            thread.stop();
            // Clearing the field lets start() create a new thread.
            thread = null;
        }
    }
    //Where to go once the thread is started
    public void run(){
        Graphics g = getGraphics();
        
        while(true){
            // With speed 10, each step sleeps 100 ms; a speed of 0 throws ArithmeticException.
            try{ Thread.sleep(1000 / speed); }
            catch (InterruptedException e) { }
            for (int i = 0; i < BURSTS; i++){
                if (!active[i])
                    startBurst(i);
                finishBurst(i, g);
            }
        }
    }
  
    public void paint(Graphics g){
        //paint background
        g.setColor(Color.black);
        g.fillRect(0, 0, w, h);
    }
    //This is the new burst
    public void startBurst(int i) {
        
        //how much energy each burst has (max is energy)
        energy[i] = (int) (Math.random() * ENERGY);
        
        //how many lines in this burst (max is LINES)
        lines[i] = (int) (Math.random() * LINES);
        
        //how long will be the trails of this burst (max is LENGTH)
        length [i] = (int) (Math.random() * LENGTH);
        
        //how many trails
        vx[i] = new int[lines[i]];
        vy[i] = new int[lines[i]];
        
        //custom color for this burst
        int r, g, b;
        // Channels in 127..254 keep bursts bright on the black background.
        r = (int) (Math.random() * 128) + 127;
        g = (int) (Math.random() * 128) + 127;
        b = (int) (Math.random() * 128) + 127;
        color[i] = new Color(r, b, g);
        
        //location of burst
        int x, y;
        // The origin falls in the middle half of the window, w/4 up to 3w/4.
        x = (int) (Math.random() * w / 2) + w / 4; // starts in the center
        y = (int) (Math.random() * h / 2) + h / 4; // area of the frames
        origin[i] = new Point(x, y);
        
        //random velocities vx, vy for each line in the burst
        for (int j = 0; j < lines[i]; j++){
            // With energy 400, ee is 100, vx falls in -200..199 and vy in 0..299.
            int ee = energy[i] / 4;
            //horizontal velocity spreads to both sides of the origin
            vx[i][j] = (int) (Math.random() * energy[i]) - ee * 2;
            //vertical velocity is always upwards
            vy[i][j] = (int) (Math.random() * ee * 3);
        }
        
        //prepare the burst for processing
        steps[i] = 0;
        active[i] = true;
    }
    
    //Paint each particle in the burst
    public void finishBurst(int i, Graphics g) {
        
        if (active[i]) {
            if (steps[i] < length[i]) {
                
                //line color drifts randomly while staying in range
                int n = color[i].getRed() + (int) (Math.random() * 64) - 32;
                int m = color[i].getBlue() + (int) (Math.random() * 64) - 32;
                int k  = color[i].getGreen() + (int) (Math.random() * 64) - 32;
                // The drifted color is applied only while every channel stays within 1..254;
                // otherwise the old color is kept.
                if (n > 0 && n < 255 && m > 0 && m < 255 && k > 0 && k < 255)
                    color[i] = new Color(n, k, m);
                
                int residue = length[i] / 2;
                for (int j = 0; j < lines[i]; j++) {

                    Point pt0 = getNextPoint(i, j, steps[i]);
                    Point c = origin[i];
                    g.setColor(color[i]);
                    // Screen y grows downward, so y is subtracted; equal end points draw a single
                    // pixel.
                    g.drawLine(c.x + pt0.x, c.y - pt0.y, c.x + pt0.x , c.y - pt0.y);

                    //erase the tail of the trail once half the length is reached
                    if (steps[i] >= residue) {
                        // The eraser starts at half the length and moves two points per step, so
                        // it reaches the head on the last step. With length 40, residue is 20, and
                        // step 39 gives k1 = 38, erasing points 38 and 39.
                        double k1 = (steps[i] - residue) * 2;
                        Point pt1 = getNextPoint(i, j, k1);
                        g.setColor(Color.black);
                        g.drawLine(c.x + pt1.x, c.y - pt1.y, c.x + pt1.x , c.y - pt1.y);
                        
                        // This second erase is needed because k1 jumps by 2 each step; without it,
                        // every other point would stay on screen.
                        Point pt2 = getNextPoint(i, j, k1 + 1);
                        g.setColor(Color.black);
                        g.drawLine(c.x + pt2.x, c.y - pt2.y, c.x + pt2.x , c.y - pt2.y);
                    }                        
                }
                steps[i]++;
            }
            else {
                // The burst has lived length[i] steps, so the next pass of run() starts a fresh
                // one at a new origin.
                active[i] = false;
            }
        }
    }
    
    //just calculate the next point of each trail
    private Point getNextPoint(int i, int j, double k) {
        // The fraction a grows from 0 toward 1, and m is a drop that grows with its square. With
        // LENGTH 100, k 50 and LINES 40: a = 0.5, m = 10, and vy 90 gives y = 45 - 10 = 35.
        double a = k / LENGTH;
        double m = LINES * a * a;
        int x = (int) (vx[i][j] * a);
        int y = (int) (vy[i][j] * a  - m);
        pt[i] = new Point(x, y);
        return pt[i];
    }
    //size of the window
    public Dimension getPreferredSize(){ return new Dimension(100, 100); }
    //push the parameterInfo information into place
    public String[][] getParameterInfo(){ return parameterInfo; }
}
