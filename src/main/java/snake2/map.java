/*
 * Plays back a recorded game from a text file on a 30×30 board. drawmap reads the file line by
 * line; each line holds one or more frames of 904 characters: 900 cell codes followed by two
 * two-digit scores. For each frame it rebuilds the shared Contain with one coloured node per
 * occupied cell, updates the score labels, repaints and sleeps SLEEPTIME ms. paint draws the board
 * through an offscreen image, and the speed buttons change SLEEPTIME while playback runs.
 */
package snake2;

import java.awt.Button;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Timer;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class map extends JFrame{
	
	public  static  final int Framex = 300;//游戏窗口的（x,y）
	public static final int Framey = 10;
	
	public static final int Startx = 20;//表示走动的面板的起始坐标点
	public static final int Starty = 40;
	
	public static final int WIDTH = 700;//表示面板的长宽
	public static final int HEIGHT = 700;
	
	public static final int rectangleW = 20;//表示一个矩形点的长宽
	public static final int rectangleH = 20;	
	
	public static final int numberW = 30;//表示横向和竖向矩形点的数目
	public static final int numberH = 30;
	
	/**
	 * paint draws everything into this buffer and then copies it to the window in one step, so a
	 * frame never appears half drawn.
	 */
	BufferedImage  offscreenImage = new BufferedImage(WIDTH,HEIGHT,BufferedImage.TYPE_3BYTE_BGR);
	/**
	 * 30 cells of 20 px each way give a 600×600 board border starting at (20,40).
	 */
	Rectangle rect = new Rectangle(Startx,Starty,numberW * rectangleW,numberH * rectangleH);
	
	/**
	 * Not final because the speed buttons change it on the event thread while drawmap reads it
	 * between frames.
	 */
	public static  int SLEEPTIME = 50;//表示停留多长时间 ms

	public static final int colum = 30;//棋盘宽度
	public static final int row = 30;
	
	
	/**
	 * Read by both paint and drawmap, so it must be set before the window becomes visible.
	 */
	static Contain snake;
	
	
	static Label scores1 = new Label("0");
	static Label scores2 = new Label("0"); 
	static Label text5 = new Label("游戏结束");  
	
	static String   FileName = new String();
	
	public void paint(Graphics g)
	{
		// Clears the buffer to white, then draws the board border, then the nodes on top.
		Graphics2D g2d = (Graphics2D) offscreenImage.getGraphics();
		g2d.setColor(Color.white);
		g2d.fillRect(0, 0, WIDTH, HEIGHT);//用白色填充整个画布
	      
	    g2d.setColor(Color.black);	            
	    g2d.drawRect(rect.x,rect.y, rect.width, rect.height);
	    
		snake.draw(g2d); 
		//先绘制到缓冲图像，再整体绘制到窗口
		g.drawImage(offscreenImage, 0, 0,  null );
		
	}
	 
	/**
	 * 绘制地图中方格
	 * @param x
	 * @param y
	 * @param c 1表示红色，2表示黑色，其他为蓝色
	 */
	public static void addNode(int x, int y,int c)
	{
		// Blue is the default for any code other than 1 or 2, e.g. c = 3.
		Color color = Color.blue;
		if(c == 1)
			color = Color.red;
		else if(c == 2)
			color = Color.black;
		
		snake.add(x, y, color);
	}
	
	/**
	 * 绘制地图
	 * @param interFace 
	 */
	public static void drawmap(map interFace)
	{
		File file = new File(FileName);//文件路径（路径+文件名）
	    BufferedReader reader = null;//用于包装InputStreamReader,提高处理性能。因为BufferedReader有缓冲的，而InputStreamReader没有。
	    String tempString = null;//暂存
	    new Timer();
		int line = 1;//行号
		try {
			reader = new BufferedReader(new FileReader(file));
		    while ((tempString = reader.readLine()) != null) {
               
            	int k = 0;
            	char[]  tmp = tempString.toCharArray();//读取一行
            	// k walks through every frame packed into the same line, 904 characters per frame.
            	while(k < tmp.length)
            	{
            		// Cleared for each frame so that only the current frame's cells are drawn.
            		snake.clean();
            		for(int i = 0;i < numberH; i ++)
                	{
            			for(int j = 0; j < numberW;j ++ )
            			{
            				// Cell codes map as '1' black, '2' blue, '3' red; any other character
            				// leaves the cell empty but still advances k.
            				if(tmp[k]== '1')
            					addNode(j, i, 2);
            				else if(tmp[k] == '2')
            					addNode(j, i, 3);
            				else if(tmp[k] == '3')
            					addNode(j, i, 1); 
            					
            				k ++;
            			}
                	}
            		
            		String temp1 = new String("");
            		String temp2 = new String("");
            		
            		// A leading '0' is dropped, so "07" shows as "7" and "00" as "0".
            		if(tmp[k]!= '0')
            			temp1 += tmp[k];
            		temp1 += tmp[k + 1];
            		if(tmp[k + 2]!= '0')
            			temp2 += tmp[k + 2];
            		temp2 += tmp[k + 3];
            		
            		k += 4;
            		scores1.setText(temp1);
            		scores2.setText(temp2);
            		
            		//repaint():repaint()实际上调用的是update()函数，target.update(p)
					//update():将调用paint()函数。
					interFace.repaint();	
					
            		// Sleeping the reading thread sets the playback speed: with SLEEPTIME 50, a
            		// line of 3 frames takes about 150 ms plus drawing time.
            		try {
            			//让当前线程休眠SLEEPTIME毫秒
						Thread.currentThread().sleep(SLEEPTIME); 
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
            		
            		
            	}
            	++line;	
            	
            }
			// The game-over label is shown only after the last line has been read.
			text5.setVisible(true);
			reader.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		} finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                		e1.printStackTrace();
                }
            }
        }
	}
	
	public static void methodup()
	{
		// Steps down by 20 while above 30, otherwise settles at 10: 50 → 30 → 10 → 10.
		if(SLEEPTIME > 30)
			SLEEPTIME -= 20;
		else
			SLEEPTIME = 10;
	}
	public static void methoddown()
	{
		// Steps up by 20 while below 130, otherwise settles at 150: 50 → 70 → … → 130 → 150.
		if(SLEEPTIME < 130)
			SLEEPTIME += 20;
		else
			SLEEPTIME = 150;
	}
	
	public static void main(String[] args)
	{
		FileName = "d:/windows7/eclipse/Project/snake2/test.txt";
		if(args.length > 0)	
		FileName = args[0];

		map x = new map();
		// Created before setVisible because paint calls snake.draw as soon as the window is shown.
		snake = new Contain(x);
		
		x.setBounds(Framex,Framey, WIDTH, HEIGHT);//设置窗体的坐标和大小
		x.setTitle("贪吃蛇   By : XYZ");//题目
		x.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);//关闭窗口
		x.setVisible(true);//可视化
		x.setResizable(false);//调整大小不能
		
		JPanel b= new JPanel(); 
		// With no layout manager, each component relies on its explicit setSize and setLocation.
		b.setLayout(null);
		
		Label text1 = new Label("赤蛇");
		Label text2 = new Label("黑蛇"); 
		Label text3 = new Label("得分:");  
		Label text4 = new Label("得分:");  
		Button speedup = new Button("加速");
		Button speeddown = new Button("减速");
		
		speedup.setVisible(true);
		speedup.setSize(30, 20);		
		speedup.setLocation(620, 290);
		speedup.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				methodup();
			}
		});
		
		speeddown.setVisible(true);
		speeddown.setSize(30, 20);		
		speeddown.setLocation(620, 310);
		speeddown.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				methoddown();
			}
		});
		
		
		
		text1.setSize(28, 20);
		text1.setLocation(630, 70);
		
		text2.setSize(28, 20);		
		text2.setLocation(630, 470);
		
		text3.setSize(30, 20);
		text3.setLocation(620, 100);  
		
		text4.setSize(30, 20);
		text4.setLocation(620, 500);  
		
		text5.setSize(50, 20);
		text5.setLocation(300, 300);
		text5.setVisible(false);
		
		scores1.setSize(20, 20);		
		scores1.setLocation(650, 100);	
		
		scores2.setSize(20, 20);
		scores2.setLocation(650, 500); 
		
		b.add(text5);
		b.add(speedup);
		b.add(speeddown);
		b.add(text1);
		b.add(text2);
		b.add(text3);
		b.add(text4);
		b.add(scores1);
		b.add(scores2);
		
		
		
		
		x.add(b);
		
		scores1.setText("0");
		scores2.setText("0");
		
		// Runs on the main thread and blocks until playback ends, while repaints and button clicks
		// are handled on the event thread.
		drawmap(x);
		
	}
	
}
