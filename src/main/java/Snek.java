import java.awt.Color;
import java.util.ArrayList;

public class Snek
{
	private int direction;
	
	final static int right = 0;
	final static int up = 1;
	final static int left = 2;
	final static int down = 3;

	//the snek can be random fun colors
	private final boolean snekIsRandomColor = true;
	//is the snek a snek colored gradient?
	private final boolean youAreWhatYouEatGradient = true;
	private final boolean theBackgroundIsWhatYouEat = false;
	private final boolean seizureSnek = false;
	private final boolean yourTailIsYourBackground = false;
	private final boolean youAreWhatYouEat = false;
	//snek fud
	private final boolean foodIsRandomColor = true;
	//toggle random colored background
	private final boolean randomBackground = false;
	
	private ArrayList<Location> body;
	private int rows;
	private int cols;
	private Location[] food; //the snek is hungary. nom nom nom.
	private Color[] foodColor;
	private ArrayList<Color> snekColors; //unused
	private Color snekHead; //color at the head of the gradient
	private Color snekTail; //color at the tail of the gradient
	private Color backgroundColor;
	
	private final Color[] colors = {Color.red, new Color(240, 160, 0),
			new Color(0, 220, 220), new Color(255, 120, 180),
			new Color(120, 0, 240), Color.yellow};


	public Snek(int r, int c, int f)
	{
		snekHead = new Color(0, 180, 30);
		snekTail = new Color(0, 240, 30);
		backgroundColor = new Color(225, 230, 240);
		
		// Overwrites the defaults above. Each channel is 0 to 254.
		snekHead = new Color((int)(Math.random() * 255), (int)(Math.random() * 255), (int)(Math.random() * 255));
		snekTail = new Color((int)(Math.random() * 255), (int)(Math.random() * 255), (int)(Math.random() * 255));
		
		rows = r;
		cols = c;
		body = new ArrayList<Location>();
		body.add(new Location(rows / 2, cols / 2));
		// -10 matches no direction, so the head stays still until a key arrives. It differs from
		// every value 0 to 3 by more than 2, so the first turn is never rejected.
		direction = -10;
		food = new Location[f];
		foodColor = new Color[f];
		for (int i = 0; i < f; i++)
			setFood(i);
	}
	
	/**moves the snek one step, growing it if the head was on food
	 * @return whether the snek is still in a valid position
	 */
	public boolean move()
	{
		Location tail = null;
		//check if head is location of food
		int foodEaten = -1;
		// If several foods share the head's cell, only the last index counts and only it respawns.
		for (int i = 0; i < food.length; i++)
			if (head().equals(food[i]))
				foodEaten = i;
		//set colors
		if (foodEaten > -1)
		{
			// Eating shifts the gradient: the old head color becomes the tail end and the eaten
			// food's color becomes the new head.
			snekTail = snekHead;
			snekHead = foodColor[foodEaten];
			// Copy the last segment's cell before the shift; appending it after the move grows the
			// snek by one exactly where its tail used to be.
			tail = new Location(body.get(body.size() - 1).row, body.get(body.size() - 1).col);
		}
		
		// Shift back to front so each segment copies a position not yet moved this step. New
		// Location objects are used so that moving the head in place below does not also drag
		// segment 1.
		for (int i = body.size() - 1; i > 0; i--)
		{
			Location l = body.get(i - 1);
			body.set(i, new Location(l.row, l.col));
		}
		Location head = body.get(0);
		//move head to new location
		if (direction == right)
			head.col++;
		if (direction == up)
			head.row--;
		if (direction == left)
			head.col--;
		if (direction == down)
			head.row++;
		if (foodEaten > -1)
		{
			body.add(tail);
			setFood(foodEaten);
		}
		return validPosition();
	}
	
	/**changes the direction the snek moves
	 * @param d must be 0 right, 1, up, 2 left, or 3 down
	 */
	public void setDirection(int d)
	{
		// Opposite directions differ by exactly 2 (0/2, 1/3), so turning straight back into the
		// neck is ignored, as are values outside 0 to 3.
		if (Math.abs(d - direction) == 2 || d < 0 || d > 3)
			return;
		direction = d;
	}
	
	//check for if the snek ran in to a wall or itself
	private boolean validPosition()
	{
		// A wall hit is any head outside 0..rows-1 or 0..cols-1. Any two segments sharing a cell
		// count as a self collision.
		int r = head().row;
		int c = head().col;
		//hit a wall
		if (r < 0 || r >= rows || c < 0 || c >= cols)
			return false;
		//snek touching snek = reset game
		for (int i = 0; i < body.size() - 1; i++)
			for (int j = i + 1; j < body.size(); j++)
				if (body.get(i).equals(body.get(j)))
					return false;
		//valid game. woo hoo.
		return true;
	}
	
	public Location head()
	{
		return body.get(0);
	}
	
	//how big is your snek?
	public int size()
	{
		return body.size();
	}
	
	//gradient color for snek cells, food color for food, background otherwise
	public Color getColor(int row, int col)
	{
		for (int i = 0; i < body.size(); i++)
		{
			if (body.get(i).equals(new Location(row, col)))
			{
				int hr = snekHead.getRed(); int hg = snekHead.getGreen(); int hb = snekHead.getBlue();
				int tr = snekTail.getRed(); int tg = snekTail.getGreen(); int tb = snekTail.getBlue();
				// Segment i steps from head color toward tail color by i/size of the gap. With
				// size 4, head red 0 and tail red 200, segment 2 gets 0 + 2*200/4 = 100. Since i <
				// size, the last segment never quite reaches the tail color.
				return new Color(hr + i * (tr - hr) / size(), hg + i * (tg - hg) / size(), hb + i * (tb - hb) / size());
			}
		}
		for (int i = 0; i < food.length; i++)
			if (food[i].row == row && food[i].col == col)
				return foodColor[i];
		return backgroundColor;
	}
	
	public boolean issnek(int row, int col)
	{
		for (int i = 0; i < body.size(); i++)
		{
			if (body.get(i).equals(new Location(row, col)))
				return true;
		}
		return false;
	}
	
	private void setFood(int num)
	{
		food[num] = new Location((int)(Math.random() * rows), (int)(Math.random() * cols));
		foodColor[num] = new Color((int)(Math.random() * 255), (int)(Math.random() * 255), (int)(Math.random() * 255));
	}
	
	public boolean isFood(int row, int col)
	{
		for (int i = 0; i < food.length; i++)
			if (food[i].row == row && food[i].col == col)
				return true;
		return false;
	}
	
	public Color foodColor(int num)
	{
		return foodColor[num];
	}
	
	public int getFoodNum()
	{
		return food.length;
	}
	
	/**
	 * Mutable, so move() can step the head in place.
	 */
	private class Location
	{
		int row;
		int col;
		
		public Location(int r, int c)
		{
			row = r;
			col = c;
		}
		
		public boolean equals(Location l)
		{
			if (l.row == row && l.col == col)
				return true;
			return false;
		}
	}
}
