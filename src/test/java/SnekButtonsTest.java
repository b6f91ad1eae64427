/*
 * Plays one game in button mode, eats the single food, checks the score buttons, then pauses and
 * compares each button's background with the snek's color for its cell.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Container;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

public class SnekButtonsTest
{
	@Test
	public void buttonsPlaysOnAGridColoredLikeTheBoard() throws InterruptedException
	{
		Game game = new Game("buttons");
		Container grid = (Container) ((JFrame) game.frame).getContentPane().getComponent(0);
		assertEquals(18 * 32, grid.getComponentCount());
		game.eatFood();
		//high score on [0][0], score on [1][0]
		JButton score = (JButton) grid.getComponent(32);
		game.await(() -> score.getText().equals("1"));
		assertEquals("1", ((JButton) grid.getComponent(0)).getText());
		game.press(KeyEvent.VK_SPACE);
		Thread.sleep(300);
		Snek snek = game.snek();
		// Button i stands for row i / 32 and column i % 32, so button 33 is row 1, column 1.
		for (int i = 0; i < 18 * 32; i++)
			assertEquals(snek.getColor(i / 32, i % 32), grid.getComponent(i).getBackground());
	}
}
