import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

//---------------------------------------------------------------------
// JDialog subclass
//---------------------------------------------------------------------

class MyDialog extends JDialog 
{
	/**
	 * Dialog size in pixels. Example: with a 400x400 owner at 0,0, setBounds gives x = 200 - 125 = 75
	 * and y = 200 - 75 = 125.
	 */
	public final int WIDTH=250, HEIGHT=150;

	/**
	 * owner must be non-null because its size places the dialog. The dialog is modal, so
	 * setVisible(true) blocks the caller until Ok hides it.
	 */
	public MyDialog(JFrame owner) 
	{
		super(owner, "Dialog Test", true);
		
		Container pane = getContentPane();
		JLabel label = new JLabel("Maplewood Academy Computer Science");

		pane.add(label, BorderLayout.CENTER);

		JPanel  panel = new JPanel();
		JButton ok    = new JButton("Ok");
		ok.addActionListener(new DialogHandler());
		panel.add(ok);
		pane.add(panel, BorderLayout.SOUTH);

		// Centers the dialog over the owner
		setBounds(owner.getX() + owner.getWidth()/2 - WIDTH/2, owner.getY() + owner.getHeight()/2 - HEIGHT/2, WIDTH, HEIGHT);  
	}
	
	//-----------------------------------------------------------------
	// Dialog handler -- simply makes dialog invisible
	//-----------------------------------------------------------------

	private class DialogHandler implements ActionListener
	{
		/**
		 * Hides rather than disposes, so the same dialog can be shown again.
		 */
		public void actionPerformed(ActionEvent event) { setVisible(false); }
	}
}
