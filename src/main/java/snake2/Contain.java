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
		for(int k = nodes.size(); k > 0; k = nodes.size())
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
		 // Column x is scaled by H and row y by W; both are 20, so cell (2,3) lands at (20+40,
		 // 40+60) = (60,100).
		 int H = map.rectangleH;
		 int W = map.rectangleW;
		 int sx = map.Startx;
		 int sy = map.Starty;
		 // Inserts at index 0, so nodes added later are drawn first.
		 nodes.add(0,new Node(sx + x * H,sy + y * W, color));
	 }
}
