/*
 * Tests that start the game with map.main on a recording file, then check the static fields of map
 * (scores, game-over label, snake cells, delay) and the newest map window. The frame helper builds
 * one recorded board of numberW*numberH cell characters followed by four score digits, and
 * recording writes such lines to a temporary file whose path main receives. Because map keeps its
 * state in static fields that outlive each test, resetSpeed puts SLEEPTIME back to 50 after every
 * test so the speed test starts from a known delay.
 */
package snake2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JPanel;

import org.junit.After;
import org.junit.Test;

public class mapTest
{
	@After
	public void resetSpeed()
	{
		map.SLEEPTIME = 50;
	}
	
	/**
	 * 一帧：900个方格字符再加4个得分字符，每个方格为{列,行,字符}
	 */
	static String frame(String scores, int[]... cells)
	{
		// Cells not listed stay '0'. A cell {c, r, ch} goes to index r*numberW + c, so column 3 of
		// row 1 is index numberW + 3.
		char[] board = new char[map.numberW * map.numberH];
		Arrays.fill(board, '0');
		for(int[] c : cells)
			board[c[1] * map.numberW + c[0]] = (char) c[2];
		return new String(board) + scores;
	}
	
	static String recording(String... lines) throws IOException
	{
		File file = File.createTempFile("snake2", ".txt");
		file.deleteOnExit();
		Files.write(file.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
		return file.getPath();
	}
	
	/**
	 * main所建的窗口，即最后一个map
	 */
	static map window()
	{
		// Every main call opens another map frame, and the loop keeps the last one found, which
		// the tests take to be the window from the latest call.
		map last = null;
		for(Frame f : Frame.getFrames())
			if(f instanceof map)
				last = (map) f;
		return last;
	}
	
	@Test
	public void playsRecordingToGameOver() throws IOException
	{
		// The two-digit score fields turn "0712" into "7" and "12", and the leading zero is
		// dropped.
		String first = frame("0102", new int[]{1, 1, '3'}, new int[]{2, 1, '3'}, new int[]{9, 9, '2'});
		String second = frame("1203", new int[]{2, 1, '3'}, new int[]{3, 1, '3'}, new int[]{9, 9, '2'});
		String last = frame("0712", new int[]{3, 1, '3'}, new int[]{4, 1, '3'}, new int[]{5, 20, '1'}, new int[]{6, 20, '2'});
		map.main(new String[]{recording(first + second, last)});
		
		assertEquals("7", map.scores1.getText());
		assertEquals("12", map.scores2.getText());
		assertTrue(map.text5.isVisible());
		Set<String> cells = new HashSet<String>();
		for(Node n : map.snake.nodes)
			cells.add(n.x + "," + n.y + "," + n.color.getRGB());
		// Only the last frame's four cells remain. The expected pixels put column c at 20+20c and
		// row r at 40+20r, so {3,1} lands at (80,60) and {5,20} at (120,440). '1' draws black, '2'
		// draws blue and '3' draws red.
		assertEquals(new HashSet<String>(Arrays.asList(
				"80,60," + Color.red.getRGB(), "100,60," + Color.red.getRGB(),
				"120,440," + Color.black.getRGB(), "140,440," + Color.blue.getRGB())), cells);
		assertEquals(4, map.snake.nodes.size());
	}
	
	@Test
	public void paintsOutlineAndCellsInTheirColours() throws IOException
	{
		map.main(new String[]{recording(frame("0000",
				new int[]{2, 3, '1'}, new int[]{4, 3, '2'}, new int[]{6, 3, '3'}, new int[]{8, 3, 'x'}))});
		assertEquals("0", map.scores1.getText());
		assertEquals("0", map.scores2.getText());
		
		BufferedImage image = new BufferedImage(map.WIDTH, map.HEIGHT, BufferedImage.TYPE_INT_RGB);
		window().paint(image.getGraphics());
		assertEquals(Color.black.getRGB(), image.getRGB(map.Startx, map.Starty));
		assertEquals(Color.black.getRGB(), image.getRGB(map.Startx + 600, map.Starty + 600));
		// Adding 10 samples the middle of the cell. The unrecognised 'x' cell must stay white.
		assertEquals(Color.black.getRGB(), image.getRGB(60 + 10, 100 + 10));
		assertEquals(Color.blue.getRGB(), image.getRGB(100 + 10, 100 + 10));
		assertEquals(Color.red.getRGB(), image.getRGB(140 + 10, 100 + 10));
		assertEquals(Color.white.getRGB(), image.getRGB(180 + 10, 100 + 10));
	}
	
	static Button button(String label)
	{
		JPanel panel = (JPanel) window().getContentPane().getComponent(0);
		for(Component c : panel.getComponents())
			if(c instanceof Button && label.equals(((Button) c).getLabel()))
				return (Button) c;
		throw new AssertionError(label);
	}
	
	static int press(Button b)
	{
		b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
		return map.SLEEPTIME;
	}
	
	@Test
	public void speedButtonsStepTheDelayWithinItsBounds() throws IOException
	{
		map.main(new String[]{recording(frame("0000"))});
		Button up = button("加速");
		Button down = button("减速");
		
		// Each press of the speed-up button takes 20 from the 50 start, down to a floor of 10. The
		// slow-down presses then add 20 each until the delay stops at 150.
		assertEquals(30, press(up));
		assertEquals(10, press(up));
		assertEquals(10, press(up));
		int[] climb = {30, 50, 70, 90, 110, 130, 150, 150};
		for(int expected : climb)
			assertEquals(expected, press(down));
	}
	
	@Test
	public void missingFilePrintsItsErrorAndLeavesTheWindowOpen() throws IOException
	{
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setErr(new PrintStream(printed, true));
		try
		{
			map.main(new String[]{new File(System.getProperty("java.io.tmpdir"), "snake2-missing/none.txt").getPath()});
		}
		finally
		{
			System.setErr(err);
		}
		// main reports the missing file on System.err, which is why the stream is swapped and
		// restored in finally. The game-over label stays hidden and the window stays open.
		assertTrue(printed.toString().contains("FileNotFoundException"));
		assertFalse(map.text5.isVisible());
		assertTrue(window().isVisible());
	}
}
