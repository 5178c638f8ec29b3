/*
 * Creates a MyFrame and sets it to end the program when closed; main does nothing else.
 */
import javax.swing.JFrame;

//---------------------------------------------------------------------
// Starts the Doodle2 drawing window
//---------------------------------------------------------------------

class Doodle2
{
  public static void main(String[] args)
  {
    MyFrame frame = new MyFrame();
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
  }
}
