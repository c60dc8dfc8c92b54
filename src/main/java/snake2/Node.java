package snake2;

import java.awt.Color;
import java.awt.Graphics2D;

class Node
{
	int x;
	int y;
	Color color;
	
	/**
	 * 一个方格，(x,y)为其左上角的像素坐标
	 * @param x
	 * @param y
	 * @param color
	 */
	public Node(int x, int y, Color color)
	{
		this.x = x;
		this.y = y;
		this.color = color;
	}
	
	/**
	 * 用自己的颜色填充一个方格
	 * @param g2d
	 */
	public void draw(Graphics2D g2d)
	{
		g2d.setColor(color);
		// Cell size comes from the shared map dimensions, so each node fills one grid cell.
		g2d.fillRect(x, y, map.rectangleW, map.rectangleH);
	}
}
