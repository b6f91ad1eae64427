import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**a game started as main starts it, played through its frame's own key listener*/
public class Game
{
	final Frame frame;
	final SnekGUI gui;
	
	Game(String... args)
	{
		// The constructor never returns, so the game runs on a thread of its own.
		Thread thread = new Thread(() -> SnekGUI.main(args));
		thread.setDaemon(true);
		thread.start();
		await(() -> Frame.getFrames().length > 0 && Frame.getFrames()[0].getKeyListeners().length > 0);
		frame = Frame.getFrames()[0];
		gui = (SnekGUI) frame.getKeyListeners()[0];
		await(() -> snek() != null && read("pause").equals(true));
	}
	
	void press(int... keys)
	{
		for (int key : keys)
			for (KeyListener listener : frame.getKeyListeners())
				listener.keyPressed(new KeyEvent(frame, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, key, KeyEvent.CHAR_UNDEFINED));
	}
	
	Object read(String name)
	{
		return field(gui, name);
	}
	
	Snek snek()
	{
		return (Snek) read("snek");
	}
	
	int[] head()
	{
		Object head = snek().head();
		return new int[] {(int) field(head, "row"), (int) field(head, "col")};
	}
	
	/**from a game waiting for a key, steers the snek of length 1 onto its food and one step on*/
	void eatFood()
	{
		int cols = (int) read("cols");
		int food = 0;
		while (!snek().isFood(food / cols, food % cols))
			food++;
		int[] start = head();
		int rows = food / cols - start[0];
		int columns = food % cols - start[1];
		ArrayList<Integer> keys = new ArrayList<Integer>();
		for (int i = 0; i < Math.abs(rows); i++)
			keys.add(rows < 0 ? KeyEvent.VK_UP : KeyEvent.VK_DOWN);
		for (int i = 0; i < Math.abs(columns); i++)
			keys.add(columns < 0 ? KeyEvent.VK_LEFT : KeyEvent.VK_RIGHT);
		keys.add(keys.isEmpty() ? KeyEvent.VK_UP : keys.get(keys.size() - 1));
		// One key a tick: the rest are queued while the loop sleeps after the first move.
		press(keys.get(0));
		await(() -> !Arrays.equals(start, head()));
		for (int key : keys.subList(1, keys.size()))
			press(key);
	}
	
	void await(BooleanSupplier done)
	{
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean())
		{
			if (System.currentTimeMillis() > end)
				fail("timed out");
			try
			{
				Thread.sleep(1);
			} catch (InterruptedException e)
			{
				throw new AssertionError(e);
			}
		}
	}
	
	private static Object field(Object object, String name)
	{
		try
		{
			Field field = object.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(object);
		} catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}
}
