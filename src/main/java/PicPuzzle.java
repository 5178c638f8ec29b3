/*
 * A 3x3 sliding picture puzzle built from Swing buttons. main opens the Driver menu, where one of
 * four pictures must be picked before Start creates a PicPuzzle with that choice number. The
 * constructor loads eight piece images, scatters them over nine buttons so one stays empty, and
 * corrects the layout's parity so it can be solved. One actionPerformed serves both the menu items
 * and the tiles: a tile next to the empty cell, found by findAdjacent, moves into it, and after
 * each move the board is compared with that choice's finished layout. A win or New Puzzle opens a
 * fresh Driver and disposes this window, while Hint opens a picture of the solved image.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class PicPuzzle implements ActionListener
{
	/**
	 * The nine buttons are added in index order to a 3x3 GridLayout, so button index = row*3 +
	 * column, the numbering findAdjacent relies on.
	 */
	private JFrame window = new JFrame("Picture Puzzle");  //window of puzzle
	private ImageIcon image[] = new ImageIcon [8];		//array of images used
	private JButton button[] = new JButton [9];			//array of buttons
	private JMenuBar menuBar;
	private JMenu menu;
	private JMenuItem menuItem1;
	private JMenuItem menuItem2;
	private JMenuItem menuItem3;
	/**
	 * Set only by a win check, and it makes the handler reopen the menu after that move.
	 */
	private boolean win = false;
	/**
	 * Picture number 1 to 4, fixed for this window; it picks the image files, the win layout and
	 * the Hint picture.
	 */
	private int choice = 0;
	/**
	 * Index of the last clicked tile that had an icon; a click on the empty cell leaves it
	 * unchanged.
	 */
	int num = 0;
	
	
	
	
	
	/**
	 * For a c outside 1 to 4 no branch matches and the pieces stay the empty ImageIcons made
	 * below; Driver only passes 1 to 4, since Start stays disabled until a picture is picked.
	 */
	public PicPuzzle(int c)
	{
		for(int cntr = 0; cntr<image.length ; cntr++)
			image[cntr] = new ImageIcon();
		
		for(int cntr = 0; cntr<button.length; cntr++)//initializing the buttons
			button[cntr] = new JButton();
		
		// Placement below treats a null icon as a free cell, so every button must start with none.
		for(int cntr = 0; cntr<button.length; cntr++) //making sure no buttons have images
			button[cntr].setIcon(null);
		
		choice = c;								   //selecting which option was chosen
		
		
		if(choice == 1)
		{
			image[0] = new ImageIcon("opt1piece1.jpg");
			image[1] = new ImageIcon("opt1piece2.jpg");
			image[2] = new ImageIcon("opt1piece3.jpg");
			image[3] = new ImageIcon("opt1piece4.jpg");
			image[4] = new ImageIcon("opt1piece5.jpg");
			image[5] = new ImageIcon("opt1piece6.jpg");
			image[6] = new ImageIcon("opt1piece7.jpg");
			image[7] = new ImageIcon("opt1piece8.jpg");
		}
		else if (choice == 2)
		{
			image[0] = new ImageIcon("opt2piece1.jpg");
			image[1] = new ImageIcon("opt2piece2.jpg");
			image[2] = new ImageIcon("opt2piece3.jpg");
			image[3] = new ImageIcon("opt2piece4.jpg");
			image[4] = new ImageIcon("opt2piece5.jpg");
			image[5] = new ImageIcon("opt2piece6.jpg");
			image[6] = new ImageIcon("opt2piece7.jpg");
			image[7] = new ImageIcon("opt2piece8.jpg");
		}
		
		else if (choice == 3)
		{
			image[0] = new ImageIcon("opt3piece1.jpg");
			image[1] = new ImageIcon("opt3piece2.jpg");
			image[2] = new ImageIcon("opt3piece3.jpg");
			image[3] = new ImageIcon("opt3piece4.jpg");
			image[4] = new ImageIcon("opt3piece5.jpg");
			image[5] = new ImageIcon("opt3piece6.jpg");
			image[6] = new ImageIcon("opt3piece7.jpg");
			image[7] = new ImageIcon("opt3piece8.jpg");
		}
		
		else if(choice == 4)
		{
			image[0] = new ImageIcon("opt4piece1.jpg");
			image[1] = new ImageIcon("opt4piece2.jpg");
			image[2] = new ImageIcon("opt4piece3.jpg");
			image[3] = new ImageIcon("opt4piece4.jpg");
			image[4] = new ImageIcon("opt4piece5.jpg");
			image[5] = new ImageIcon("opt4piece6.jpg");
			image[6] = new ImageIcon("opt4piece7.jpg");
			image[7] = new ImageIcon("opt4piece8.jpg");
		}
		
		
		menuBar = new JMenuBar ();  //menu options
		menu = new JMenu("Options");
		menuBar.add(menu);
		
		menuItem1 = new JMenuItem("New Puzzle");
		menuItem1.setActionCommand("New Puzzle");
		menu.add(menuItem1);
		menu.addSeparator();
		
		menuItem2 = new JMenuItem("Hint");
		menuItem2.setActionCommand("Hint");
		menu.add(menuItem2);
		menu.addSeparator();

		menuItem3 = new JMenuItem("Exit", new ImageIcon("exit.png"));
		menuItem3.setActionCommand("Exit");
		menu.add(menuItem3);
		
		// cell[i] is the button index holding image[i]; only the parity count reads it.
		int cell[] = new int [image.length];			//button index of each image
		for (int cntr=0; cntr<image.length; cntr++)//putting the images in random button places
		{
			int random = 0;
			boolean used = false;
			
			// Draws random cells until a free one turns up. Eight images on nine cells means
			// exactly one stays empty. Example: Math.random() = 0.73 gives (int)(6.57) = 6.
			do
			{
				random = (int)(Math.random()*button.length);
			
				if(button[random].getIcon() == null)
				{
					button[random].setIcon(image[cntr]);
					cell[cntr] = random;
					used = true;
				}
				else
				{
					used = false;
				}
			}
			while (used == false);
		}
		
		// On a 3x3 grid a move never changes whether the count of image pairs in the wrong order,
		// read row by row, is odd, and every win layout has none. An odd count could never be
		// solved, so swapping the first two images makes it even.
		int pairs = 0;
		// Counts pairs of images whose cells are out of order. Example: cell = {1,0,2,3,4,5,6,7}
		// has one such pair, 1 > 0, so the count is odd and the swap below runs.
		for (int first = 0; first < cell.length; first++)
			for (int second = first + 1; second < cell.length; second++)
				if (cell[first] > cell[second])
					pairs++;
		if (pairs % 2 == 1)
		{
			// cell[] is not updated after the swap, but nothing reads it again.
			button[cell[0]].setIcon(image[1]);
			button[cell[1]].setIcon(image[0]);
		}
		
		// The one iconless button gets the "Blank space" label, the same text the move code gives
		// each newly emptied cell.
		for(int cntr=0; cntr < button.length; cntr++) //making sure there is always one blank space
		{
			if(button[cntr].getIcon() == null)
				button[cntr].setText("Blank space");
		}
		
		window.setSize(810,650);					  //adding the components to the window
		window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		window.setLayout( new GridLayout (3,3));
		window.setResizable(false);
		window.setJMenuBar(menuBar);
		window.add(button[0]);
		window.add(button[1]);
		window.add(button[2]);
		window.add(button[3]);
		window.add(button[4]);
		window.add(button[5]);
		window.add(button[6]);
		window.add(button[7]);
		window.add(button[8]);
		
		
		menuItem1.addActionListener(this);
		menuItem2.addActionListener(this);
		menuItem3.addActionListener(this);
		button[0].addActionListener(this);  		// setting up all the listeners
		button[1].addActionListener(this);
		button[2].addActionListener(this);
		button[3].addActionListener(this);
		button[4].addActionListener(this);
		button[5].addActionListener(this);
		button[6].addActionListener(this);
		button[7].addActionListener(this);
		button[8].addActionListener(this);
		
		window.setVisible(true);
		
		
	}
	
	/**
	 * Menu items and tiles share this handler. Menu events are told apart by action command, tiles
	 * by event source.
	 */
	public void actionPerformed (ActionEvent a)
	{
		String command = a.getActionCommand();
		boolean menuCommand = false;
		
		// A fresh, iconless button stands in when the source is not a tile. So for menu events
		// both icon checks below fail, and the code goes straight to the menu branches.
		JButton clicked = new JButton();

		
		// menuCommand marks a menu command, which suppresses the "invalid selection" message for the
		// iconless placeholder.
		if(command.equals("New Puzzle") || command.equals("Hint") || command.equals("Exit"))
		{
			menuCommand = true;
		}
		else
		{
			menuCommand = false;
		}
		
		
		if(a.getSource() == button[0])
			clicked=button[0];
		if(a.getSource() == button[1])
			clicked=button[1];
		if(a.getSource() == button[2])
			clicked=button[2];
		if(a.getSource() == button[3])
			clicked=button[3];
		if(a.getSource() == button[4])
			clicked=button[4];
		if(a.getSource() == button[5])
			clicked=button[5];
		if(a.getSource() == button[6])
			clicked=button[6];
		if(a.getSource() == button[7])
			clicked=button[7];
		if(a.getSource() == button[8])
			clicked=button[8];
				
		// Only a tile with a picture can be moved. Clicking the empty cell shows "invalid
		// selection", but a menu command does not.
		if(clicked.getIcon() != null)
		{
			if(a.getSource() == button[0])
				num = 0;
			if(a.getSource() == button[1])
				num = 1;
			if(a.getSource() == button[2])
				num = 2;
			if(a.getSource() == button[3])
				num = 3;
			if(a.getSource() == button[4])
				num = 4;
			if(a.getSource() == button[5])
				num = 5;
			if(a.getSource() == button[6])
				num = 6;
			if(a.getSource() == button[7])
				num = 7;
			if(a.getSource() == button[8])
				num = 8;
		}
		
		else if(menuCommand == false)
		{
			JOptionPane.showMessageDialog (null, "invalid selection");
		}
		
		
		
		if(clicked.getIcon() != null)					    //when user selects a piece
		{
			// Returns the index of the empty cell if it touches num, otherwise -1.
			int blank = findAdjacent(num);
		
			
			
			if(blank != -1)
			{
				// Moves the icon and the "Blank space" label together so the label always marks
				// the empty cell. Example: num = 4 with the empty cell at 1 moves 4's icon to 1
				// and labels 4 blank.
				button[blank].setIcon(button[num].getIcon());
				button[num].setIcon(null);
				button[num].setText("Blank space");
				button[blank].setText("");
			}
			else
			{
				JOptionPane.showMessageDialog(null,"invalid selection");
			}
			
			// The four checks compare icon references with image[], so a tile matches only if it
			// holds that exact ImageIcon object. Each choice expects the empty cell in a different
			// place: cell 0 for choice 1, cell 2 for choices 2 and 3, and cell 6 for choice 4. The
			// other eight cells hold image[0..7] in row order.
			if(choice == 1 && button[0].getIcon() == null && button[1].getIcon() == image[0]&&
					button[2].getIcon() == image[1] && button[3].getIcon() == image[2] &&
					button[4].getIcon() == image[3] && button[5].getIcon() == image[4] &&
				    button[6].getIcon() == image[5] && button[7].getIcon() == image[6] && 
				    button[8].getIcon() == image[7])					//checking for a win 
			{
				// Disabling every tile stops further moves while the win message is shown.
				for(int cntr=0; cntr< button.length; cntr++)
					button[cntr].setEnabled(false);
				
				win = true;
				JOptionPane.showMessageDialog(null, "YOU WIN!");
			}
			
			if(choice == 2 && button[0].getIcon() == image[0] && button[1].getIcon() == image[1]&&
					button[2].getIcon() == null && button[3].getIcon() == image[2] &&
					button[4].getIcon() == image[3] && button[5].getIcon() == image[4] &&
				    button[6].getIcon() == image[5] && button[7].getIcon() == image[6] && 
				    button[8].getIcon() == image[7])					//checking for a win 
			{
				for(int cntr=0; cntr< button.length; cntr++)
					button[cntr].setEnabled(false);
				
				win = true;
				JOptionPane.showMessageDialog(null, "YOU WIN!");
			}
					
			if(choice == 3 && button[0].getIcon() == image[0] && button[1].getIcon() == image[1]&&
								button[2].getIcon() == null && button[3].getIcon() == image[2] &&
								button[4].getIcon() == image[3] && button[5].getIcon() == image[4] &&
							    button[6].getIcon() == image[5] && button[7].getIcon() == image[6] && 
							    button[8].getIcon() == image[7])					//checking for a win 
						{
							for(int cntr=0; cntr< button.length; cntr++)
								button[cntr].setEnabled(false);
							
							win = true;
							JOptionPane.showMessageDialog(null, "YOU WIN!");
						}
							
			if(choice == 4 && button[0].getIcon() == image[0] && button[1].getIcon() == image[1]&&
										button[2].getIcon() == image[2] && button[3].getIcon() == image[3] &&
										button[4].getIcon() == image[4] && button[5].getIcon() == image[5] &&
									    button[6].getIcon() == null && button[7].getIcon() == image[6] && 
									    button[8].getIcon() == image[7])					//checking for a win 
			{
								for(int cntr=0; cntr< button.length; cntr++)
									button[cntr].setEnabled(false);
								
								win = true;
								JOptionPane.showMessageDialog(null, "YOU WIN!");
			}
			
			// After a win the menu reopens and this window is disposed.
			if(win)
			{
				// Runs only after the "YOU WIN!" dialog is dismissed, because showMessageDialog is
				// modal.
				new Driver();
				window.dispose();
			}
			
			
			
			
			
			
		}
		
		
		// Opens a fresh menu and disposes this puzzle's window.
		if(command.equals("New Puzzle") && menuCommand == true)
		{
			// menuCommand is true only for the three menu commands, so a tile cannot start a new
			// puzzle.
			new Driver();
			window.dispose();
		}
		else if (command.equals("Hint"))
		{
			// Hint is an inner class and reads this puzzle's choice to pick its picture.
			new Hint();
		}
		else if(menuCommand == true)
		{
			// The only remaining menu command is Exit, which ends the program as closing the
			// window does.
			System.exit(0);
		}
		
	}
	
	/**
	 * Checks the cells above, left, right and below num (±3 across rows, ±1 within a row) in index
	 * order and returns the first empty one. Since only one cell is empty, at most one can match.
	 * Example: num = 5 (row 1, column 2) checks 2, 4 and 8, but never 6, because 6 starts the next
	 * row. An index with no empty neighbour, or outside 0 to 8, gives -1.
	 */
	public int findAdjacent (int num)
	{
		if(num == 0)
		{
			if(button[1].getIcon() == null)
				return 1;
			else if(button[3].getIcon() == null)
				return 3;
		}
		else if(num == 1)
		{
			if(button[0].getIcon() == null)
				return 0;
			else if(button[2].getIcon() == null)
				return 2;
			else if(button[4].getIcon() == null)
				return 4;
		}
		else if(num == 2)
		{
			if(button[1].getIcon() == null)
				return 1;
			else if(button[5].getIcon() == null)
				return 5;
		}
		else if(num == 3)
		{
			if(button[0].getIcon() == null)
				return 0;
			else if(button[4].getIcon() == null)
				return 4;
			else if(button[6].getIcon() == null)
				return 6;
		}
		else if(num == 4)
		{
			if(button[1].getIcon() == null)
				return 1;
			else if(button[3].getIcon() == null)
				return 3;
			else if(button[5].getIcon() == null)
				return 5;
			else if(button[7].getIcon() == null)
				return 7;
		}
		else if(num == 5)
		{
			if(button[2].getIcon() == null)
				return 2;
			else if(button[4].getIcon() == null)
				return 4;
			else if(button[8].getIcon() == null)
				return 8;
		}
		else if(num == 6)
		{
			if(button[3].getIcon() == null)
				return 3;
			else if(button[7].getIcon() == null)
				return 7;
		}
		else if(num == 7)
		{
			if(button[4].getIcon() == null)
				return 4;
			else if(button[6].getIcon() == null)
				return 6;
			else if(button[8].getIcon() == null)
				return 8;
		}
		else if(num == 8)
		{
			if(button[5].getIcon() == null)
				return 5;
			else if(button[7].getIcon() == null)
				return 7;
		}
		
		return -1;
	}
	
	
	/**
	 * The opening menu. choice stays 0 until a picture button is clicked, and Start is enabled
	 * only then.
	 */
	static class Driver implements ActionListener  //main menu
	{
		private JFrame window = new JFrame();
		private ImageIcon image1 = new ImageIcon("smileyface.jpg");
		private ImageIcon image2 = new ImageIcon("masterchief.jpg");
		private ImageIcon image3 = new ImageIcon("minecraft.jpg");
		private ImageIcon image4 = new ImageIcon("askingalexandria.jpg");
		private JButton choice1 = new JButton(image1);
		private JButton choice2 = new JButton(image2);
		private JButton choice3 = new JButton(image3);
		private JButton choice4 = new JButton (image4);
		private JButton start = new JButton(new ImageIcon("start.png"));
		private JMenuBar menuBar = new JMenuBar();
		private int choice = 0;
		
		public Driver()
		{
			window.setSize(700,700);
			window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			start.addActionListener(this);
			choice1.addActionListener(this);
			choice2.addActionListener(this);
			choice3.addActionListener(this);
			choice4.addActionListener(this);
			
			
			start.setPreferredSize(new Dimension(100,100));
			choice1.setPreferredSize(new Dimension(200,200));
			choice2.setPreferredSize(new Dimension(200,200));
			choice3.setPreferredSize(new Dimension(200,200));
			choice4.setPreferredSize(new Dimension(200,200));
			
			// The Exit item sits directly on the menu bar, without a JMenu, so one click fires it.
			JMenuItem item  = new JMenuItem("Exit", new ImageIcon("exit.png"));
			item.setActionCommand("Exit");
			menuBar.add(item);
			item.addActionListener(this);

			window.setJMenuBar(menuBar);
			
			// The four picture buttons sit around the Start button in the BorderLayout regions.
			window.add(start, BorderLayout.CENTER);
			window.add(choice1, BorderLayout.WEST);
			window.add(choice2, BorderLayout.EAST);
			window.add(choice3, BorderLayout.NORTH);
			window.setResizable(false);
			window.add(choice4, BorderLayout.SOUTH);
			start.setEnabled(false);
			window.setVisible(true);
			
			JOptionPane.showMessageDialog(null, "Choose a puzzle to start");
		}
		
		public void actionPerformed(ActionEvent a)
		{
			String str = a.getActionCommand();
			
			// Exit ends the program, as closing the window does.
			if(str.equals("Exit"))
				System.exit(0);
			
			// Start hands the current choice to a new puzzle window and disposes this menu.
			if(a.getSource() == start)
			{
				new PicPuzzle(choice);
				window.dispose();
			}
			
			else if(a.getSource() == choice1)
			{
				// The picked button is disabled to show it is selected, and the other three are
				// re-enabled, so only one picture looks chosen at a time.
				choice1.setEnabled(false);
				choice2.setEnabled(true);
				choice3.setEnabled(true);
				choice4.setEnabled(true);
				start.setEnabled(true);
				choice = 1;
			}
			
			else if(a.getSource() == choice2)
			{
				choice1.setEnabled(true);
				choice2.setEnabled(false);
				choice3.setEnabled(true);
				choice4.setEnabled(true);
				start.setEnabled(true);
				choice = 2;
			}
			
			else if(a.getSource() == choice3)
			{
				choice1.setEnabled(true);
				choice2.setEnabled(true);
				choice3.setEnabled(false);
				choice4.setEnabled(true);
				start.setEnabled(true);
				choice = 3;
			}
			else if(a.getSource() == choice4)
			{
				choice1.setEnabled(true);
				choice2.setEnabled(true);
				choice3.setEnabled(true);
				choice4.setEnabled(false);
				start.setEnabled(true);
				choice = 4;
			}
			
		}
		
	}
	
	/**
	 * Shows the solved picture for the enclosing puzzle's choice; for any other choice pic stays
	 * null and the button has no image.
	 */
	class Hint implements ActionListener   //hint generator
	{
		JButton button;
		ImageIcon pic;
		JFrame frame = new JFrame("Hint");
		
		public Hint()
		{
			if(choice == 1)
			{
				pic = new ImageIcon("smiley.jpg");
			}
			else if(choice == 2)
			{
				pic = new ImageIcon("halo.jpg");
			}
			else if(choice == 3)
			{
				pic = new ImageIcon("mine.jpg");
			}
			else if(choice == 4)
			{
				pic = new ImageIcon("asking.jpg");
			}
			
			button = new JButton(pic);
			
			frame.setSize(500,500);
			frame.add(button);
			button.addActionListener(this);
			frame.setResizable(false);
			frame.setVisible(true);
			
			
		}
		
		/**
		 * Clicking the picture only hides the hint frame; each Hint request builds a new frame.
		 */
		public void actionPerformed(ActionEvent a)
		{
			frame.setVisible(false);
		}
		
	}
	
	
	/**
	 * The ButtonGroup lets only one of the two radio buttons be selected at a time.
	 */
	class Check implements ActionListener
	{
		ButtonGroup group = new ButtonGroup();
		JRadioButton button1;
		JRadioButton button2;
		
		public Check()
		{
			JFrame frame = new JFrame("Select");
			
			button1 = new JRadioButton("New Puzzle");
			group.add(button1);
			button2 = new JRadioButton("Exit");
			group.add(button2);
			
			frame.setSize(400,400);
			button1.addActionListener(this);
			button2.addActionListener(this);
			frame.setVisible(true);
			
		}
		
		public void actionPerformed(ActionEvent a)
		{
			
			
		}
	}
	
	/**
	 * Builds a small frame holding New Puzzle and Exit buttons on one panel, both reporting to
	 * this object.
	 */
	class Options implements ActionListener
	{
		JFrame frame = new JFrame("Select");
		JButton button1 = new JButton("New Puzzle");
		JButton button2 = new JButton("Exit");
		
		public Options()
		{
			JPanel panel = new JPanel ();
			panel.add(button1);
			panel.add(button2);
			
			frame.add(panel);
			frame.setSize(300,100);
			button1.addActionListener(this);
			button2.addActionListener(this);
			frame.setVisible(true);
		}
		
		public void actionPerformed(ActionEvent a)
		{
			
		}
	}
	
	/**
	 * The program starts at the menu; each puzzle window is created from there.
	 */
	public static void main(String[] args)
	{
		new Driver();
	}
}
