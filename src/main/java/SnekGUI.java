/*
 * Runs a Swing snake game around a Snek model, drawn either by painting this panel or by coloring
 * a grid of disabled buttons. Each constructor builds the window and then loops forever in
 * runGame, so it never returns and the game runs on the thread that called it. Each round starts
 * paused; each tick then applies one queued direction, moves the snek, updates the best score,
 * redraws and sleeps, and a failed move replaces the snek. keyPressed runs on the event thread and
 * shares the direction queue, the snek, speed and the pause flags with that loop.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class SnekGUI extends JPanel implements ActionListener, KeyListener
{
	private final boolean scaling = false;
	private final boolean squareScaling = true;
	private final int buttonSize = 60;
	private final int why = 1000;
	private final int eks = 1600;
	
	private static final int defaultR = 18; //colums and #rows
	private static final int defaultC = 32;
	private static final int defaultFood = 1;
	private static final double defaultSpeed = 6;
	
	private final double diffScaling = 1.1; //speed "scale factor" for speed
	private final int panelSize = 0;
	private final Color textColor = Color.black;
	private final int sleep = 120; //base sleep time, divided by the speed scaling
	
	private JFrame frame;
	private JPanel panel;
	private JButton[][] buttons;
	private Snek snek;
	/**
	 * Written on the event thread and polled in a busy loop on the game thread, so it must be
	 * volatile for the loop to see the change.
	 */
	private volatile boolean keyPressed; //if a key has been pressed
	private boolean usingPaint;
	private volatile boolean pause; //if game is paused
	/**
	 * Only one entry is used per tick, so quick presses such as up then left are applied on
	 * successive ticks instead of the last one replacing the first.
	 */
	private ArrayList<Integer> nextDirections; //all the inputs entered during the last refresh
	
	private int best; //best game ever
	private int rows;
	private int cols;
	private double speed;
	
	private int X; //x res of screen
	private int Y;
	private int width; //width of graphics
	private int height;
	
	public SnekGUI()
	{
		this(defaultR, defaultC, defaultSpeed, defaultFood);
	}
	/**the snek GUI!
	 * @param r is number of rows
	 * @param c is number of columns
	 * @param spd is initial speed.
	 * @param food is number of food
	 */
	public SnekGUI(int r, int c, double spd, int food)
	{
		snek = new Snek(r, c, food);
		rows = r;
		cols = c;
		// Must come after rows and cols are set, since setDimensions divides by them.
		setDimensions();
		speed = spd;
		nextDirections = new ArrayList<Integer>();
		best = 0;
		usingPaint = true;
	    setPreferredSize(new Dimension(width, height));
	    JPanel mainPanel = new JPanel();
	    mainPanel.setPreferredSize(new Dimension(width + panelSize, height));
	    mainPanel.add(this);
	    
	    frame = new JFrame("Snek");
	    frame.addKeyListener(this);
	    frame.setSize(mainPanel.getPreferredSize());
	    frame.add(mainPanel);
	    frame.pack();
	    frame.setResizable(false);
	    frame.setVisible(true);
	    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	    
	    // Never exits, so the constructor never returns to main.
	    while (true)
	    	runGame();
	}
	
	/**draws the board, the scores and the intro text
	 * @param g graphics object
	 */
	public void paintComponent(Graphics g)
	{
	    super.paintComponent(g);
	    // Both divisions give the same value because setDimensions makes one side an exact
	    // multiple of the other's cell size.
	    int squareHeight = height / rows;
	    int squareWidth = width / cols;
	    
		for (int i = 0; i < rows; i++)
			for (int j = 0; j < cols; j++)
			{
				g.setColor(snek.getColor(i, j));
				g.fillRect(j * squareWidth, i * squareHeight, squareWidth, squareHeight);
				// The text is redrawn after every cell, so it stays above any cells painted
				// beneath it.
				g.setColor(textColor);
				// For example, 54-pixel squares give a 27-point font.
				int fontSize = squareHeight / 2;
			    g.setFont(new Font("Monospaced", Font.PLAIN, fontSize));
			    //ADJUST HERE FOR TEXT LOCATION
			    g.drawString("High Score: " + best, fontSize / 2, 5 * fontSize / 4);
			    g.drawString("Score: " + (snek.size() - 1), fontSize / 2, 9 * fontSize / 4);
			    g.drawString("Speed: " + speed, fontSize / 2, 7 * fontSize / 2);
			    //intro screen, shown until a key is pressed
			    if (!keyPressed)
			    {
			    	g.setFont(new Font("Monospaced", Font.BOLD, fontSize));
			    	int startWidth = width / 3;
			    	int startHeight = height / 3;
			    	g.drawString("Use arrow keys or WASD to move...", startWidth, startHeight);
			    	g.drawString("Space: pause game", startWidth, startHeight + 5 * fontSize / 4);
			    	g.drawString("'.'/',': increase/decrease speed", startWidth, startHeight + 5 * fontSize / 2);
			    	g.drawString("", startWidth, startHeight + 15 * fontSize / 4);
			    }
			}
	}
	
	
	/**button grid version of the game
	 * @param r is number of rows
	 * @param c is number of columns
	 * @param spd is initial speed
	 */
	public SnekGUI(int r, int c, double spd)
	{
		rows = r;
		cols = c;
		setDimensions();
		speed = spd;
		nextDirections = new ArrayList<Integer>();
		best = 0;
		frame = new JFrame("Snek");
		panel = new JPanel();
		buttons = new JButton[r][c];
		usingPaint = false;
		panel.setLayout(new GridLayout(r,  c));
		frame.addKeyListener(this);
		for (int i = 0; i < r; i++)
		{
			for (int j = 0; j < c; j++)
			{
				buttons[i][j] = new JButton();
				buttons[i][j].setBackground(Color.white);
				buttons[i][j].setEnabled(false);
				buttons[i][j].setBorder(BorderFactory.createEmptyBorder());
				panel.add(buttons[i][j]);
			}
		}
		panel.setPreferredSize(new Dimension(width, height));
		panel.setBorder(BorderFactory.createEmptyBorder());
		frame.setPreferredSize(new Dimension(width, height));
		frame.add(panel);
		frame.pack();
		frame.setVisible(true);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// The snek is created only after the frame is shown, with a single food.
		snek = new Snek(r, c, 1);
		
		//main loop
		while (true)
			runGame();
	}
	
	//sets screen size
	private void setDimensions()
	{
		Dimension dimensions = Toolkit.getDefaultToolkit().getScreenSize();
		X = (int) dimensions.getWidth() - panelSize;
		Y = (int) (dimensions.getHeight() * 0.9);
		// Fits the grid to the screen height when it fits, else to the width. For a 1920x1080
		// screen, Y is 972, 972 / 18 * 32 is 1728, which fits, so the board is 1728 by 972 with
		// 54-pixel squares.
		if (Y / rows * cols <= X)
		{
			height = Y;
			width = Y / rows * cols;
		}
		else
		{
			width = X;
			height = X / cols * rows;
		}
	}
	
	private void runGame()
	{
		// Every new round waits for a key before the first move.
		pause = true;
		boolean done = false;
		while (!done)
		{
			if (pause)
				pauseUntilKeyPress();
			// keyPressed changes the queue and the snek on the event thread, so a tick holds the same
			// lock.
			synchronized (this)
			{
				if (nextDirections.size() > 0)
				{
					snek.setDirection(nextDirections.get(0));
					nextDirections.remove(0);
				}
				// move returns false when the head leaves the grid or overlaps the body, which
				// ends the round.
				done = !snek.move();
				// The snek starts as one cell, so the score is its size minus one.
				if (snek.size() - 1 > best)
					best = snek.size() - 1;
			}
			if (usingPaint)
				repaint();
			else
			{
				draw();
				// In button mode the best score and current score are written on the two top-left
				// buttons.
				buttons[0][0].setText("" + best);
				buttons[1][0].setText("" + (snek.size() - 1));
			}
			try
			{
				// The delay shrinks by a factor of 1.1 per speed step: at speed 6 it is 120 /
				// 1.1^6, about 67 ms.
				Thread.sleep((long)(sleep / Math.pow(diffScaling, speed)));
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		synchronized (this)
		{
			// Keeps the same food count and drops any directions queued while the round was
			// ending.
			snek = new Snek(rows, cols, snek.getFoodNum());
			nextDirections = new ArrayList<Integer>();
		}
	}
	
	private void pauseUntilKeyPress()
	{
		// Cleared first so only a key pressed after this point ends the wait.
		keyPressed = false;
		while (!keyPressed)
		{
			if (usingPaint)
				repaint();
			else
				draw();
		}
	}

	
	private void draw()
	{
		for (int i = 0; i < buttons.length; i++)
			for (int j = 0; j < buttons[0].length; j++)
				buttons[i][j].setBackground(snek.getColor(i, j));
	}
	
	/**
	 * Any key other than space sets keyPressed and clears pause, so even an unmapped key starts or
	 * resumes play. Space returns early, so it pauses without ending a wait.
	 */
	public synchronized void keyPressed(KeyEvent event)
	{
		int num = event.getKeyCode();
		if (num == KeyEvent.VK_RIGHT || num == KeyEvent.VK_D)
			nextDirections.add(Snek.right);
		if (num == KeyEvent.VK_UP || num == KeyEvent.VK_W)
			nextDirections.add(Snek.up);
		if (num == KeyEvent.VK_LEFT || num == KeyEvent.VK_A)
			nextDirections.add(Snek.left);
		if (num == KeyEvent.VK_DOWN || num == KeyEvent.VK_S)
			nextDirections.add(Snek.down);
		//comma and period
		if (num == KeyEvent.VK_PERIOD)
			speed++;
		if (num == KeyEvent.VK_COMMA)
			speed--;
		if (num == KeyEvent.VK_F)
			snek = new Snek(rows, cols, (int)(Math.random() * 5 + 1));
		if (num == KeyEvent.VK_SPACE)
		{
			pause = true;
			return;
		}
		keyPressed = true;
		pause = false;
	}
	
	public void keyReleased(KeyEvent event)
	{
		
	}
	
	public void keyTyped(KeyEvent event)
	{
		
	}
	
	public void actionPerformed(ActionEvent e)
	{
		// Changes speed by one for these two commands and prints the new value.
		if (e.getActionCommand().equals("incSpd"))
			speed++;
		if (e.getActionCommand().equals("decSpd"))
			speed--;
		System.out.println(speed);
	}

	public static void main(String[] args)
	{
		try
		{
			// The argument "buttons" picks the button-grid board; anything else uses the painted
			// board with one food.
			if (args.length > 0 && args[0].equals("buttons"))
				new SnekGUI(defaultR, defaultC, defaultSpeed);
			else
				new SnekGUI();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
