/*
 * Checks that MyDialog is modal, titled "Dialog Test" and centred on its 400 by 400 owner, and
 * that Ok hides it so it can be shown again.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;

import javax.swing.JFrame;

import org.junit.Test;

//---------------------------------------------------------------------
// MyDialog as another program uses it
//---------------------------------------------------------------------

public class MyDialogTest
{
	@Test
	public void okHidesTheModalDialogAndItShowsAgain() throws Exception
	{
		JFrame owner = new JFrame();
		owner.setSize(400, 400);
		MyDialog dialog = new MyDialog(owner);
		assertTrue(dialog.isModal());
		assertEquals("Dialog Test", dialog.getTitle());
		// Centred on the owner at 0,0: (400 - 250) / 2 = 75 and (400 - 150) / 2 = 125.
		assertEquals(new Rectangle(75, 125, 250, 150), dialog.getBounds());

		for (int shown = 0; shown < 2; shown++)
		{
			// A modal setVisible(true) blocks until the dialog is hidden, so it runs on its own
			// thread, and that thread staying alive proves the block.
			Thread caller = new Thread(() -> dialog.setVisible(true));
			caller.start();
			PicPuzzleTest.await(dialog::isShowing);
			assertTrue("setVisible(true) returned before Ok", caller.isAlive());
			PicPuzzleTest.click(PicPuzzleTest.button(dialog, "Ok"));
			caller.join(5000);
			assertFalse(caller.isAlive());
			assertFalse(dialog.isShowing());
		}
		owner.dispose();
	}
}
