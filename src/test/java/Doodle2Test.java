/*
 * Starts the program through Doodle2.main, takes the MyPanel from the window titled "Doodle2", and
 * drives it with mouse events sent on the event thread. Each check paints the panel into an
 * off-screen image and compares pixels, so the tests see what paint draws rather than what is on
 * screen. The frame field is set by start and disposed after each test.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

//---------------------------------------------------------------------
// Drawing and clearing in the window that Doodle2 starts
//---------------------------------------------------------------------

public class Doodle2Test
{
  private JFrame frame;

  @After
  public void close()
  {
    frame.dispose();
  }

  @Test
  public void leftDragDrawsOneRedStrokeThatRepaints() throws Exception
  {
    MyPanel panel = start();
    // Sampled before any drawing, so the last check can tell an untouched pixel from a drawn one.
    int background = paint(panel).getRGB(100, 100);
    drag(panel);

    BufferedImage shot = paint(panel);
    // Steps of 5 from 0 to 100 cover both dragged segments: x 50 to 150 along y 50, then y 50 to
    // 150 along x 150.
    for (int step = 0; step <= 100; step += 5)
    {
      assertEquals(Color.red.getRGB(), shot.getRGB(50 + step, 50));
      assertEquals(Color.red.getRGB(), shot.getRGB(150, 50 + step));
    }
    // Nothing straight from the press point to the last point.
    assertEquals(background, shot.getRGB(100, 100));
  }

  @Test
  public void rightPressClearsTheDrawing() throws Exception
  {
    MyPanel panel = start();
    drag(panel);
    mouse(panel, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON3, 10, 10);

    BufferedImage shot = paint(panel);
    // Every pixel must be the panel's background, so a right press leaves no trace of the earlier
    // stroke.
    for (int x = 0; x < shot.getWidth(); x++)
      for (int y = 0; y < shot.getHeight(); y++)
        assertEquals(panel.getBackground().getRGB(), shot.getRGB(x, y));
  }

  private MyPanel start() throws Exception
  {
    Doodle2.main(new String[0]);
    frame = PicPuzzleTest.frame("Doodle2");
    return (MyPanel) frame.getContentPane().getComponent(0);
  }

  /**
   * Left press at 50,50, drag through 150,50 to 150,150, release.
   */
  private static void drag(MyPanel panel) throws Exception
  {
    mouse(panel, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, 50, 50);
    mouse(panel, MouseEvent.MOUSE_DRAGGED, MouseEvent.NOBUTTON, 150, 50);
    mouse(panel, MouseEvent.MOUSE_DRAGGED, MouseEvent.NOBUTTON, 150, 150);
    mouse(panel, MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON1, 150, 150);
  }

  private static void mouse(MyPanel panel, int id, int button, int x, int y) throws Exception
  {
    // invokeAndWait returns only after the panel's listeners have handled the event; modifiers are
    // 0 and click count 1.
    SwingUtilities.invokeAndWait(() -> panel.dispatchEvent(
        new MouseEvent(panel, id, System.currentTimeMillis(), 0, x, y, 1, false, button)));
  }

  private static BufferedImage paint(MyPanel panel) throws Exception
  {
    BufferedImage shot = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
    SwingUtilities.invokeAndWait(() -> panel.paint(shot.getGraphics()));
    return shot;
  }
}
