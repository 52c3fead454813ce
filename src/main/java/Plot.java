/*
 * Draws a set of curves in a Swing panel: curve i joins the points (x[j][i], y[j][i]) for j in
 * order, and both axes span the minimum and maximum over all points. The constructor fixes those
 * bounds once, paintComponent rescales every point to the current panel size inside a 60-pixel
 * margin, and plot opens a window holding the panel.
 */
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import javax.swing.JFrame;
import javax.swing.JPanel;

//Draws for each column i the line through the points (x[j][i], y[j][i]), axes scaled to the data
public class Plot extends JPanel {
    double[][] x, y;
    /**
     * Bounds start at opposite extremes so the first point scanned replaces each.
     */
    double xmin = Double.MAX_VALUE, xmax = -Double.MAX_VALUE, ymin = Double.MAX_VALUE, ymax = -Double.MAX_VALUE;
    public Plot(double[][] x, double[][] y)
        {this.x = x; this.y = y;
         for (int j=0; j<x.length; j++)
            for (int i=0; i<x[j].length; i++)
               {xmin = Math.min(xmin, x[j][i]); xmax = Math.max(xmax, x[j][i]);
                ymin = Math.min(ymin, y[j][i]); ymax = Math.max(ymax, y[j][i]);}}
    public void plot()
        {JFrame f = new JFrame("Psychrometric chart");
         f.add(this);
         f.setSize(800, 600);
         f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
         f.setVisible(true);}
    protected void paintComponent(Graphics g)
        {super.paintComponent(g);
         Graphics2D g2 = (Graphics2D) g;
         int m = 60, w = getWidth()-2*m, h = getHeight()-2*m;
         g2.drawRect(m, m, w, h);
         g2.drawString(String.format("%.4g", xmin), m, m+h+20);
         g2.drawString(String.format("%.4g", xmax), m+w-40, m+h+20);
         g2.drawString(String.format("%.4g", ymin), 5, m+h);
         g2.drawString(String.format("%.4g", ymax), 5, m+10);
         // The number of curves is taken from x[0].length, so every row of x and y must be at
         // least that long.
         for (int i=0; i<x[0].length; i++)
            {Path2D.Double p = new Path2D.Double();
             for (int j=0; j<x.length; j++)
                {double px = m+w*(x[j][i]-xmin)/(xmax-xmin), py = m+h-h*(y[j][i]-ymin)/(ymax-ymin);
                 if (j==0) p.moveTo(px, py); else p.lineTo(px, py);}
             g2.draw(p);}}
}
