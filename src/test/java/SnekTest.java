import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;

import org.junit.jupiter.api.Test;

public class SnekTest
{
	@Test
	public void eatingGrowsTheSnekAndShiftsItsGradient()
	{
		Snek snek = new Snek(9, 9, 1);
		int food = 0;
		while (!snek.isFood(food / 9, food % 9))
			food++;
		int row = food / 9;
		int col = food % 9;
		Color head = snek.getColor(4, 4);
		Color eaten = snek.foodColor(0);
		//up or down to the food's row, left or right onto it, then one step on
		snek.setDirection(row < 4 ? Snek.up : Snek.down);
		for (int i = 0; i < Math.abs(row - 4); i++)
			snek.move();
		snek.setDirection(col < 4 ? Snek.left : Snek.right);
		for (int i = 0; i <= Math.abs(col - 4); i++)
			snek.move();
		assertEquals(2, snek.size());
		//the food's color is the new head and the old head's color the tail end
		assertEquals(eaten, snek.getColor(row, col < 4 ? col - 1 : col + 1));
		assertEquals(eaten.getRed() + (head.getRed() - eaten.getRed()) / 2, snek.getColor(row, col).getRed());
		assertNotEquals(eaten, snek.foodColor(0));
	}
	
	@Test
	public void aTurnStraightBackIsIgnored()
	{
		Snek snek = new Snek(5, 5, 0);
		snek.setDirection(Snek.up);
		snek.move();
		snek.setDirection(Snek.down);
		snek.move();
		assertTrue(snek.issnek(0, 2));
	}
	
	@Test
	public void hittingAWallOrItselfEndsTheGame()
	{
		Snek snek = new Snek(5, 5, 0);
		snek.setDirection(Snek.left);
		assertTrue(snek.move());
		assertTrue(snek.move());
		assertFalse(snek.move());
		//so much food that every cell holds some, so each move grows the snek
		snek = new Snek(3, 5, 1000);
		snek.setDirection(Snek.right);
		assertTrue(snek.move());
		snek.setDirection(Snek.up);
		assertTrue(snek.move());
		snek.setDirection(Snek.left);
		assertTrue(snek.move());
		snek.setDirection(Snek.down);
		assertFalse(snek.move());
		assertEquals(5, snek.size());
	}
}
