import java.awt.Container;

import javax.swing.JFrame;

//---------------------------------------------------------------------
// JFrame subclass to hold MyPanel
//---------------------------------------------------------------------

class MyFrame extends JFrame
{
  private MyPanel panel;

  public MyFrame()
  {
    setSize(400,400);
    setTitle("Doodle2");

    panel = new MyPanel();

    Container pane = this.getContentPane();

    // The panel fills the content pane, so it is the 400x400 frame minus its borders and title
    // bar. The back buffer built in init() keeps that size.
    pane.add( panel );

    this.show();

    panel.init(); // must be called after show() so that getWidth(),
                  // getHeight(), etc. can initialize properly
  }
}
