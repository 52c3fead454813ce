/*
 * Opens a window titled by the caller that shows the rows under the given headers in a scrollable
 * table; closing it disposes only that window.
 */
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;

//Shows a table of strings in a window
public class Text {
    public static void print(String[][] rows, String[] header, String title)
        {JFrame f = new JFrame(title);
         f.add(new JScrollPane(new JTable(rows, header)));
         f.setSize(1000, 420);
         f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
         f.setVisible(true);}
}
