/*
 * Opens the property table and the psychrometric chart of humid_air_IAPWS, finds each window by
 * title and inspects the Swing components inside it.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import org.junit.jupiter.api.Test;

//needs a display: run under xvfb-run where there is none
class WindowTest {
    static JFrame frame(String title)
        {for (Frame f : Frame.getFrames()) if (f.getTitle().equals(title)) return (JFrame) f;
         throw new AssertionError("no window "+title);}

    @Test void printShowsThePropertiesTable()
        {new humid_air_IAPWS().print("ATP", 0.99, 298.15, 101.325);
         JScrollPane s = (JScrollPane) frame("Properties of humid air IAPWS formulation based").getContentPane().getComponent(0);
         JTable t = (JTable) s.getViewport().getView();
         assertEquals(21, t.getRowCount());
         assertEquals("value humid air mass fr base", t.getColumnName(2));
         // Row labels are padded with trailing spaces, so the expected string must match the
         // padding exactly.
         assertEquals("h, enthalpy        ", t.getValueAt(3, 1));
         assertEquals(50.361, Double.parseDouble((String) t.getValueAt(3, 2)), 1e-3);
         assertEquals(50.870, Double.parseDouble((String) t.getValueAt(3, 4)), 1e-3);}
    @Test void plotDrawsOneRisingCurveARelativeHumidity()
        {new humid_air_IAPWS().plot(0., 40., 101.325);
         Plot p = (Plot) frame("Psychrometric chart").getContentPane().getComponent(0);
         // Arguments 0 and 40 give 41 rows of points whose last x is 40, and ten curves.
         assertEquals(41, p.x.length);
         assertEquals(10, p.x[0].length);
         assertEquals(40., p.x[40][9], 1e-9);
         assertEquals(0.0489, p.y[40][9], 1e-4);
         for (int i=0; i<10; i++)
            for (int j=1; j<41; j++) assertTrue(p.y[j][i] > p.y[j-1][i] && (i==0 || p.y[j][i] > p.y[j][i-1]));}
}
