package snake2;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

class Contain
{
	public List<Node> nodes = new ArrayList<Node>();
	map interFace;  
	public Contain(map interFace)
	{
		this.interFace = interFace;
	}
	
	public void clean()
	{
		// Removes from the front until the list is empty.
		while(nodes.size() > 0)
		{
			nodes.remove(0);
		}
	}
	 
	 
	 /**
	  * 绘制工具
	  * @param g2d
	  */
	 public void draw(Graphics2D g2d) {
		     for (int i=0;i<nodes.size();i++) {
		    	 nodes.get(i).draw(g2d);
		     }
	 }
	 
	 /**
	  * 添加一个node节点到链表的头部
	  * @param x
	  * @param y
	  * @param color
	  */
	 public void add(int x, int y, Color color)
	 {
		 // Column x is scaled by rectangleH and row y by rectangleW; both are 20, so cell (2,3)
		 // lands at (20+40, 40+60) = (60,100).
		 // Inserts at index 0, so nodes added later are drawn first.
		 nodes.add(0,new Node(map.Startx + x * map.rectangleH,map.Starty + y * map.rectangleW, color));
	 }
}
