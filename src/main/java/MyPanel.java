import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Shape;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

//---------------------------------------------------------------------
// JPanel subclass for drawing
//---------------------------------------------------------------------

class MyPanel extends JPanel implements MouseListener, MouseMotionListener
{
  /**
   * While the left button is held, beginPoint is the end of the last drawn segment.
   */
  Point beginPoint, endPoint;
  Graphics2D g2;
  boolean leftButton;

  /**
   * Every stroke goes to this off-screen image, and paintComponent copies it to the screen, so the
   * drawing survives repaints. It is null until init() runs.
   */
  Graphics2D g2BackBuffer;
  Image      backBuffer;

  public MyPanel()
  {
    // Send mouse events to this object for processing

    addMouseListener(this);
    addMouseMotionListener(this);

    leftButton = false; // left button not down
  }

  public void init()
  {
    backBuffer  = createImage( getWidth(), getHeight() );
    g2BackBuffer = (Graphics2D) backBuffer.getGraphics();
  }

  public void paintComponent( Graphics g )
  {
    super.paintComponent( g );

    // A repaint can arrive before init(), when there is no buffer yet.
    if (backBuffer!=null)
      g.drawImage( backBuffer, 0,0, this);  // draw back buffer to panel
  }

  public void mousePressed(MouseEvent event)
  {
    int button = event.getButton();

    if (button==MouseEvent.BUTTON1)  // check for left button depressed
    {
      leftButton = true;
      beginPoint = event.getPoint();
    }

    if (button==MouseEvent.BUTTON3)  // check for right button depressed
    {
      g2BackBuffer.setColor( getBackground() ); // get panel's background color

      Shape rect = new Rectangle2D.Double(0.0,0.0, getWidth(), getHeight() ); 
      g2BackBuffer.fill( rect );  // clears drawing on back buffer

      repaint(); // causes display to be updated before MouseEvent exits
    }
  }


  public void mouseDragged(MouseEvent event)
  {
    if (leftButton)
    { 
      // Each drag event adds a 10-pixel-wide red segment from the previous point.
      g2BackBuffer.setStroke(new BasicStroke(10.0f) );
      g2BackBuffer.setColor( Color.red );

      endPoint = event.getPoint();

      Shape line = new Line2D.Double(beginPoint, endPoint);
      g2BackBuffer.draw( line );  // draw line to back buffer

      // Chaining segments end to end gives one continuous stroke instead of rays from the press
      // point.
      beginPoint = endPoint; // get ready for next line segment

      repaint(); // causes display to be updated before MouseEvent exits
    }
  }

  public void mouseReleased(MouseEvent event)
  {
    // Releasing any button ends the stroke.
    leftButton = false;
  }

  // unneeded methods of event handlers, required for MouseEvents
  public void mouseMoved(MouseEvent event) {}
  public void mouseClicked(MouseEvent event) {}
  public void mouseEntered(MouseEvent event) {}
  public void mouseExited(MouseEvent event) {}
}
