/*
 * Opens a visible 400 by 400 owner frame that ends the program when closed, then creates a
 * MyDialog for that owner and shows it.
 */
import javax.swing.JFrame;

//---------------------------------------------------------------------
// Example: shows MyDialog over a 400x400 owner
//---------------------------------------------------------------------

class DialogExample
{
	public static void main(String[] args)
	{
		JFrame owner = new JFrame();
		owner.setSize(400, 400);
		owner.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		owner.setVisible(true);

		new MyDialog(owner).setVisible(true);
	}
}
