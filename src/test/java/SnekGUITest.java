/*
 * Runs one painted game shared by all tests, in the order their Order annotations give. Each test
 * starts from the state the last one left: the intro, steering, a wall crash and new game,
 * pausing, speed, then restarts.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

//one painted game played through in order
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class SnekGUITest
{
	private static Game game;
	
	@BeforeAll
	public static void start()
	{
		game = new Game();
	}
	
	@Test
	@Order(1)
	public void startsTheBoardSizedToTheScreenWithTheIntro()
	{
		assertEquals("Snek", game.frame.getTitle());
		Dimension board = game.gui.getPreferredSize();
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// The cell size is taken from the width, so the next check holds only when the board is
		// exactly 32 by 18 such cells.
		int cell = board.width / 32;
		assertEquals(new Dimension(32 * cell, 18 * cell), board);
		assertTrue(board.width <= screen.width && board.height <= screen.height * 0.9);
		Snek snek = game.snek();
		assertEquals(1, snek.size());
		assertEquals(1, snek.getFoodNum());
		BufferedImage image = new BufferedImage(board.width, board.height, BufferedImage.TYPE_INT_RGB);
		game.gui.paint(image.getGraphics());
		// One pixel in from the corner of row 9, column 16, where the starting snek sits, must be
		// painted that cell's color.
		assertEquals(snek.getColor(9, 16).getRGB(), image.getRGB(16 * cell + 1, 9 * cell + 1));
		assertEquals(false, game.read("keyPressed"));
	}
	
	@Test
	@Order(2)
	public void quickPressesSteerOnSuccessiveTicks()
	{
		game.press(KeyEvent.VK_W);
		game.await(() -> Arrays.equals(new int[] {8, 16}, game.head()));
		// Both keys arrive within one tick, yet each takes its own tick: left moves the head from
		// column 16 to 15, then S moves it down to row 9.
		game.press(KeyEvent.VK_LEFT, KeyEvent.VK_S);
		game.await(() -> Arrays.equals(new int[] {8, 15}, game.head()));
		game.await(() -> Arrays.equals(new int[] {9, 15}, game.head()));
	}
	
	@Test
	@Order(3)
	public void hittingAWallStartsANewGameAndKeepsTheHighScore()
	{
		// Waits until the previous test's queued keys are used, since eatFood needs a game waiting
		// for a key.
		game.await(() -> game.read("keyPressed").equals(false));
		game.eatFood();
		game.await(() -> game.snek().size() == 2);
		Snek grown = game.snek();
		// After eating, the snek runs on until it hits a wall; the new game shows as a different
		// Snek object with no key pressed yet.
		game.await(() -> game.snek() != grown && game.read("keyPressed").equals(false));
		assertTrue((int) game.read("best") >= 1);
		Snek snek = game.snek();
		assertEquals(1, snek.size());
		assertTrue(snek.issnek(9, 16));
		assertEquals(1, snek.getFoodNum());
	}
	
	@Test
	@Order(4)
	public void spacePausesAndOnlyAnotherKeyResumes() throws InterruptedException
	{
		game.press(KeyEvent.VK_D);
		game.await(() -> Arrays.equals(new int[] {9, 17}, game.head()));
		game.press(KeyEvent.VK_SPACE);
		Thread.sleep(300);
		int[] paused = game.head();
		game.press(KeyEvent.VK_SPACE);
		// A second space must not resume, so the head stays put for 300 ms.
		Thread.sleep(300);
		assertArrayEquals(paused, game.head());
		game.press(KeyEvent.VK_UP);
		game.await(() -> game.head()[0] < paused[0]);
	}
	
	@Test
	@Order(5)
	public void periodAndCommaChangeTheSpeedByOne()
	{
		// Speed was 6, so period makes 7, two commas make 5, and the incSpd action gives 6 again.
		game.press(KeyEvent.VK_PERIOD);
		assertEquals(7.0, game.read("speed"));
		game.press(KeyEvent.VK_COMMA, KeyEvent.VK_COMMA);
		assertEquals(5.0, game.read("speed"));
		game.gui.actionPerformed(new ActionEvent(game.gui, ActionEvent.ACTION_PERFORMED, "incSpd"));
		assertEquals(6.0, game.read("speed"));
	}
	
	@Test
	@Order(6)
	public void fRestartsAtOnceWithOneToFiveFood()
	{
		TreeSet<Integer> food = new TreeSet<Integer>();
		// F swaps the snek before press returns, so no wait is needed; in a hundred restarts each
		// food count from 1 to 5 should appear.
		for (int i = 0; i < 100; i++)
		{
			Snek old = game.snek();
			game.press(KeyEvent.VK_F);
			assertNotSame(old, game.snek());
			food.add(game.snek().getFoodNum());
		}
		assertEquals(Set.of(1, 2, 3, 4, 5), food);
		assertEquals(1, game.snek().size());
		assertEquals(false, game.read("pause"));
	}
}
