/*
 * Tests the picture puzzle end to end as a player would: menu starts PicPuzzle.main, answers the
 * opening message and returns the menu window, puzzle picks a set and clicks start, and cell and
 * icons read the 3 by 3 grid as content-pane components 0 to 8 in row order. Pieces are told apart
 * by the file each icon was loaded from. Windows and messages appear asynchronously, so frame,
 * button and answer poll through await, and click posts to the event thread.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.MediaTracker;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

//---------------------------------------------------------------------
// The puzzle's jobs, run through PicPuzzle.main as a player runs them
//---------------------------------------------------------------------

public class PicPuzzleTest
{
	/**
	 * Menu buttons in set order: set n is picked with PICTURES[n - 1].
	 */
	static final String[] PICTURES = {"smileyface.jpg", "masterchief.jpg", "minecraft.jpg", "askingalexandria.jpg"};

	@After
	public void close() throws Exception
	{
		// Disposing on the event thread leaves no window showing for the next test's frame and
		// button lookups to find.
		SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
	}

	@Test
	public void startOpensTheMenuWithStartDisabled() throws Exception
	{
		JFrame menu = menu();
		// COMPLETE means each icon's image finished loading, not just that its button exists.
		for (String name : new String[] {PICTURES[0], PICTURES[1], PICTURES[2], PICTURES[3], "start.png"})
			assertEquals(name, MediaTracker.COMPLETE, ((ImageIcon) button(menu, name).getIcon()).getImageLoadStatus());
		assertFalse(button(menu, "start.png").isEnabled());
	}

	@Test
	public void pickDisablesThatPictureAloneAndEnablesStart() throws Exception
	{
		JFrame menu = menu();
		for (String picked : PICTURES)
		{
			click(button(menu, picked));
			for (String name : PICTURES)
				assertEquals(name, !name.equals(picked), button(menu, name).isEnabled());
			assertTrue(button(menu, "start.png").isEnabled());
		}
	}

	@Test
	public void startShowsTheChosenSetAndOneBlank() throws Exception
	{
		JFrame menu = menu();
		JFrame puzzle = puzzle(menu, 3);
		List<String> cells = new ArrayList<>();
		for (int cell = 0; cell < 9; cell++)
			cells.add(name(cell(puzzle, cell).getIcon(), cell(puzzle, cell).getText()));
		// Natural order puts "Blank space" first, since uppercase B sorts before lowercase o.
		cells.sort(null);
		assertEquals(Arrays.asList("Blank space", "opt3piece1.jpg", "opt3piece2.jpg", "opt3piece3.jpg", "opt3piece4.jpg",
				"opt3piece5.jpg", "opt3piece6.jpg", "opt3piece7.jpg", "opt3piece8.jpg"), cells);
		assertFalse(menu.isShowing());

		// Slides keep the count of pieces out of order, read row by row, odd or even, and the win
		// layout has none: an odd count can never be solved. Half of all layouts have one.
		for (int start = 0; start < 20; start++)
		{
			List<String> pieces = new ArrayList<>();
			for (Icon icon : icons(puzzle))
				if (icon != null)
					pieces.add(name(icon, ""));
			int outOfOrder = 0;
			// Counts pairs out of order among the 8 pieces; with single-digit piece numbers string
			// order matches number order, so piece2 then piece1 with the rest in order gives 1.
			for (int first = 0; first < 8; first++)
				for (int second = first + 1; second < 8; second++)
					if (pieces.get(first).compareTo(pieces.get(second)) > 0)
						outOfOrder++;
			assertEquals(pieces.toString(), 0, outOfOrder % 2);
			puzzle.dispose();
			// Building PicPuzzle directly on the event thread gives a fresh layout without going
			// through the menu, 20 in all.
			SwingUtilities.invokeAndWait(() -> new PicPuzzle(3));
			puzzle = frame("Picture Puzzle");
		}
	}

	@Test
	public void moveSwapsAPieceBesideTheBlankAndRefusesTheRest() throws Exception
	{
		JFrame puzzle = puzzle(menu(), 1);
		int blank = Arrays.asList(icons(puzzle)).indexOf(null);
		// A neighbour in the same row: with the blank at 4, beside is 3; with the blank at 3, it
		// is 4.
		int beside = blank % 3 == 0 ? blank + 1 : blank - 1;
		Icon piece = cell(puzzle, beside).getIcon();
		click(cell(puzzle, beside));
		assertSame(piece, cell(puzzle, blank).getIcon());
		assertEquals(null, cell(puzzle, beside).getIcon());
		assertEquals("Blank space", cell(puzzle, beside).getText());

		// Two rows or two columns away from the new blank, or both.
		int far = (beside / 3 == 0 ? 6 : 0) + (beside % 3 == 0 ? 2 : 0);
		Icon[] before = icons(puzzle);
		// Beside 3 (row 1, column 0) gives far = 0 + 2 = 2, two columns from the new blank; beside
		// itself is now the blank, and clicking it must be refused too.
		for (int refused : new int[] {far, beside})
		{
			click(cell(puzzle, refused));
			answer("invalid selection");
			assertArrayEquals(before, icons(puzzle));
		}
	}

	@Test
	public void findAdjacentGivesTheBlankOnlyWhenItIsBesideTheCell() throws Exception
	{
		JFrame puzzle = puzzle(menu(), 1);
		// The game is cell 0's first action listener, which lets findAdjacent be called directly.
		PicPuzzle game = (PicPuzzle) cell(puzzle, 0).getActionListeners()[0];
		Icon piece = new ImageIcon();
		for (int blank = 0; blank < 9; blank++)
		{
			int at = blank;
			SwingUtilities.invokeAndWait(() ->
			{
				// Only icons change here; the blank is the one cell with a null icon.
				for (int cell = 0; cell < 9; cell++)
					cell(puzzle, cell).setIcon(cell == at ? null : piece);
			});
			for (int cell = 0; cell < 9; cell++)
			{
				// Beside means one step across or down: cell 1 with blank 4 gives |0 - 1| + |1 -
				// 1| = 1, while diagonal cell 0 gives 2.
				boolean beside = Math.abs(cell / 3 - blank / 3) + Math.abs(cell % 3 - blank % 3) == 1;
				assertEquals(cell + " with blank " + blank, beside ? blank : -1, game.findAdjacent(cell));
			}
		}
	}

	@Test
	public void theLastMoveOfEachSetWinsAndReopensTheMenu() throws Exception
	{
		// Cell left empty in each set's solved layout, for sets 1 to 4.
		int[] solvedBlank = {0, 2, 2, 6};
		JFrame menu = menu();
		for (int set = 1; set <= 4; set++)
		{
			JFrame puzzle = puzzle(menu, set);
			Map<String, Icon> pieces = new HashMap<>();
			for (Icon icon : icons(puzzle))
				pieces.put(name(icon, ""), icon);

			// The solved layout with the blank and the piece beside it swapped: one move short.
			int blank = solvedBlank[set - 1], beside = blank % 3 < 2 ? blank + 1 : blank - 1;
			// Set 2 has blank 2 and beside 1, since a column-2 blank takes its left neighbour;
			// pieces 1 to 8 fill the other cells in row order before the swap.
			Icon[] layout = new Icon[9];
			for (int cell = 0, piece = 1; cell < 9; cell++)
				if (cell != blank)
					layout[cell] = pieces.get("opt" + set + "piece" + piece++ + ".jpg");
			layout[blank] = layout[beside];
			layout[beside] = null;
			SwingUtilities.invokeAndWait(() ->
			{
				for (int cell = 0; cell < 9; cell++)
				{
					cell(puzzle, cell).setIcon(layout[cell]);
					cell(puzzle, cell).setText(layout[cell] == null ? "Blank space" : "");
				}
			});

			// Clicking the displaced piece slides it back into beside, finishing the picture.
			click(cell(puzzle, blank));
			answer("YOU WIN!");
			for (int cell = 0; cell < 9; cell++)
				assertFalse("set " + set, cell(puzzle, cell).isEnabled());
			answer("Choose a puzzle to start");
			// The next set is picked from the menu that reopens, whose title is empty.
			menu = frame("");
			await(() -> !puzzle.isShowing());
		}
	}

	@Test
	public void newPuzzleReopensTheMenu() throws Exception
	{
		JFrame puzzle = puzzle(menu(), 2);
		click(button(puzzle, "New Puzzle"));
		answer("Choose a puzzle to start");
		frame("");
		await(() -> !puzzle.isShowing());
	}

	@Test
	public void hintShowsTheSetsPictureUntilClicked() throws Exception
	{
		String[] hints = {"smiley.jpg", "halo.jpg", "mine.jpg", "asking.jpg"};
		JFrame menu = menu();
		for (int set = 1; set <= 4; set++)
		{
			JFrame puzzle = puzzle(menu, set);
			click(button(puzzle, "Hint"));
			JFrame hint = frame("Hint");
			click(button(hint, hints[set - 1]));
			assertFalse(hint.isShowing());
			click(button(puzzle, "New Puzzle"));
			answer("Choose a puzzle to start");
			menu = frame("");
		}
	}

	@Test
	public void bothExitsEndTheProgram() throws Exception
	{
		for (String window : new String[] {"menu", "puzzle"})
		{
			// Exit has to end the whole program with status 0, so it runs in a child JVM with the
			// same classpath, and this class's main is the child.
			Process child = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
					"-cp", System.getProperty("java.class.path"), "PicPuzzleTest", window).inheritIO().start();
			boolean ended = child.waitFor(15, TimeUnit.SECONDS);
			// Forcing an end only matters if the child is still running after 15 seconds, in which
			// case ended is false and the assertion fails.
			child.destroyForcibly();
			assertTrue(window + "'s Exit left the program running", ended);
			assertEquals(0, child.exitValue());
		}
	}

	/**
	 * The child program of bothExitsEndTheProgram: opens the menu, or a puzzle, and clicks its Exit.
	 */
	public static void main(String[] args) throws Exception
	{
		click(button(args[0].equals("menu") ? menu() : puzzle(menu(), 1), "Exit"));
	}

	/**
	 * Starts the program as java PicPuzzle does, answers its first message and returns the menu.
	 */
	static JFrame menu() throws Exception
	{
		// main runs on its own thread so this one stays free to answer the opening message.
		new Thread(() -> PicPuzzle.main(new String[0])).start();
		answer("Choose a puzzle to start");
		return frame("");
	}

	static JFrame puzzle(JFrame menu, int set) throws Exception
	{
		// Picking a picture enables start, so the order of these two clicks matters.
		click(button(menu, PICTURES[set - 1]));
		click(button(menu, "start.png"));
		return frame("Picture Puzzle");
	}

	static JButton cell(JFrame puzzle, int cell)
	{
		// Cells 0 to 8 are the first nine content-pane components; row is cell / 3 and column is
		// cell % 3.
		return (JButton) puzzle.getContentPane().getComponent(cell);
	}

	static Icon[] icons(JFrame puzzle)
	{
		Icon[] icons = new Icon[9];
		for (int cell = 0; cell < 9; cell++)
			icons[cell] = cell(puzzle, cell).getIcon();
		return icons;
	}

	/**
	 * The file an icon was loaded from, or the text when there is no icon.
	 */
	static String name(Icon icon, String text)
	{
		return icon instanceof ImageIcon ? ((ImageIcon) icon).getDescription() : text;
	}

	/**
	 * Waits for the showing message, checks its text and clicks its OK.
	 */
	static void answer(String text) throws Exception
	{
		// First message pane in any showing window; a modal pane sits in its own dialog window.
		JOptionPane pane = await(() -> Arrays.stream(Window.getWindows()).filter(Window::isShowing)
				.flatMap(w -> all(w, JOptionPane.class).stream()).findFirst().orElse(null));
		assertEquals(text, pane.getMessage());
		Window dialog = SwingUtilities.getWindowAncestor(pane);
		click(button(pane, "OK"));
		// Waiting for the dialog to close keeps the next answer from finding this same message.
		await(() -> !dialog.isShowing());
	}

	static JFrame frame(String title) throws Exception
	{
		// The menu has the empty title, so frame("") finds it.
		return await(() -> (JFrame) Arrays.stream(Window.getWindows()).filter(w -> w.isShowing() && w instanceof JFrame
				&& ((JFrame) w).getTitle().equals(title)).findFirst().orElse(null));
	}

	/**
	 * The button or menu item in root with this text, or with an icon loaded from this file.
	 */
	static AbstractButton button(Container root, String name) throws Exception
	{
		// First match in depth-first order from root, with root itself checked first.
		return await(() -> all(root, AbstractButton.class).stream()
				.filter(b -> name.equals(b.getText()) || name.equals(name(b.getIcon(), ""))).findFirst().orElse(null));
	}

	static <T extends Component> List<T> all(Container root, Class<T> type)
	{
		List<T> found = new ArrayList<>();
		if (type.isInstance(root))
			found.add(type.cast(root));
		// A JMenu's items sit in its popup, which getComponents does not return, so
		// getMenuComponents is walked instead.
		for (Component child : root instanceof JMenu ? ((JMenu) root).getMenuComponents() : root.getComponents())
			if (child instanceof Container)
				found.addAll(all((Container) child, type));
		return found;
	}

	/**
	 * Clicks on the event thread and waits until the click is handled, or until it shows a modal
	 * message.
	 */
	static void click(AbstractButton button) throws Exception
	{
		SwingUtilities.invokeLater(button::doClick);
		// Runs after the click's handler finishes, or, if the click opens a modal message, inside
		// that message's nested event loop, so click returns while the message is up.
		SwingUtilities.invokeAndWait(() -> {});
	}

	/**
	 * Polls for up to five seconds until find gives something other than null or false.
	 */
	static <T> T await(Callable<T> find) throws Exception
	{
		// 100 tries 50 ms apart; Boolean.FALSE counts as not found so boolean conditions can be
		// polled, and an exception from find ends the wait.
		for (int tries = 0; tries < 100; tries++, Thread.sleep(50))
		{
			T found = find.call();
			if (found != null && !Boolean.FALSE.equals(found))
				return found;
		}
		throw new AssertionError("timed out");
	}
}
