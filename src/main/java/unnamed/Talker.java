/*
 * Shows dialogue lines through one shared instance. A start method loads a line and resets the
 * animation, then show is called once per frame to draw it. Drawing runs a three-state machine:
 * STAT_START opens the box, STAT_SHOW types one more character each frame and waits for the fire
 * key, and STAT_END closes the box and clears the visible flag. Start calls are ignored while a
 * line is visible.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Dialogue box
public class Talker {
	private static Talker instance;
	/**
	 * Creates the instance on the first call; the private constructor makes this the only way to
	 * get one.
	 */
	public static Talker getInstance(){
		if(instance == null){
			instance = new Talker();
		}
		return instance;
	}

	// dialogue lines
	private String[] str;
	private int str_index;
	private Image rect;

	private boolean isShowHead;
	private int headIndex;

	// dialogue style: 0 draws a box at the bottom, 1 draws the rect image at X, Y
	public static byte Style;

	// position of the style 1 box
	public static int X,Y;
	public static final int SY = 200;

	// dialogue states
	public static final int STAT_START = 0;
	public static final int STAT_SHOW  = 1;
	public static final int STAT_END = 2;

	private Talker(){
	}

	// number of characters that fit on one line
	public static int ScreenWidthNum = 0;
	// height of the text box
	public static int SH;
	
	
	public void start(String[] str){
		
		// A line already on screen is not replaced; the call returns without changing any state.
		if(instance.isVisible) return;
		isShowHead = false;
		ScreenWidthNum = Define.WIDTH / GameScreen.fontWidth;
		instance.str = str;
		ch = str[0].toCharArray();
		// One font row for each full line of characters, plus one: 25 characters at 10 per line
		// gives 3 rows.
		SH = (ch.length / ScreenWidthNum + 1) * GameScreen.FontHeight;
		str_index = 0;
		instance.offset = 0;
		instance.isVisible = true;
		instance.counter = 0;
		instance.status = STAT_START;
	}
	/**
	 * Like start(str, index) but also shows the portrait GameScreen.head[portrait].
	 */
	public void start(String[] str,int index,int portrait){
		if(instance.isVisible) return;
		headIndex=portrait;
		isShowHead = true;
		ScreenWidthNum = Define.WIDTH / GameScreen.fontWidth;
		instance.str = str;
		str_index = index;
		ch = str[str_index].toCharArray();
		// The extra 2 pixels per row last only until the first draw, which recomputes SH without
		// them.
		SH = (ch.length / ScreenWidthNum + 1) * (GameScreen.FontHeight+2);
		instance.offset = 0;
		instance.isVisible = true;
		instance.counter = 0;
		Style=1;
		instance.status = STAT_START;
		Style=0;
	}
	public void start(String[] str,int index){
		if(instance.isVisible) return;
		isShowHead = false;
		ScreenWidthNum = Define.WIDTH / GameScreen.fontWidth;
		instance.str = str;
		str_index = index;
		ch = str[str_index].toCharArray();
		SH = (ch.length / ScreenWidthNum + 1) * (GameScreen.FontHeight+2);
		instance.offset = 0;
		instance.isVisible = true;
		instance.counter = 0;
		Style=1;
		instance.status = STAT_START;
		Style=0;
	}

	/**
	 * Each call advances the animation by one step, so a line's timing follows the frame rate.
	 */
	public void show(Graphics g){
		if(instance != null)
			instance.draw(g);
	}

	private boolean isVisible = false;
	private int status = STAT_START;
	private int counter = 0;
	private int offset = 0;
	private char[] ch;

	public boolean isVisible(){
		return isVisible;
	}

	public String[] getString(){
		return str;
	}

	private void draw(Graphics g) {
		if (!isVisible)
			return;

		if (isShowHead) {
		// The portrait's bottom edge is placed at SY, the top of the box.
		g.drawImage(GameScreen.head[headIndex], 0, SY-GameScreen.head[headIndex].getHeight(), 0);
		}
		switch (Style) {
		      case 0:
			       SH = (ch.length / ScreenWidthNum + 1) * GameScreen.FontHeight;
			       switch (status) {
			             case STAT_START:
				            g.setColor(0xffffffff);
				            // counter is the current box height, which grows by 4 pixels each
				            // frame until it reaches SH.
				            g.fillRect(0, SY, Define.WIDTH, counter);
				            g.setColor(0x000000);
				            g.drawRect(0, SY, Define.WIDTH, counter);
				            counter += 4;
				            if (counter >= SH) {
					           status = STAT_SHOW;
				            }
				            break;
			         case STAT_SHOW:
				            g.setColor(0xffffffff);
				            g.fillRect(0, SY, Define.WIDTH, SH);
				            g.setColor(0x000000);
				            g.drawRect(0, SY, Define.WIDTH, SH);
				            g.setFont(GameScreen.font);
				            for (int i = 0; i < offset && i < ch.length; i++) {
				        	       // Characters wrap at ScreenWidthNum: at 10 per line, character
				        	       // 23 goes in column 3 of row 2.
				        	       g.drawChar(ch[i], i % ScreenWidthNum * GameScreen.fontWidth, SY + i / ScreenWidthNum * GameScreen.FontHeight, 0);
				            }
				            // offset runs one past the text length, so the whole line shows for a
				            // frame before the wait.
				            if (offset == str[str_index].length() + 1) {
				        	      // wait for the key only while a level is running
				        	      if (GameRun.Level != -1) {
					                     if (GameScreen.isKeyPressed(Define.MKEY_FIRE)) {
						                   offset = 0;
						                   GameRun.isPause = false;
						                   status = STAT_END;
					                      }
					             } else {
						status = STAT_END;
					}
				} else {
					offset++;
				}
				break;
			case STAT_END:
				g.setColor(0xffffffff);
				g.fillRect(0, SY, Define.WIDTH, counter);
				g.setColor(0x000000);
				g.drawRect(0, SY, Define.WIDTH, counter);
				counter -= 4;
				// The box shrinks by 4 pixels each frame, and the dialogue ends only when counter
				// is exactly zero.
				if (counter == 0) {
					isVisible = false;
				}
				break;
			}
			break;
		case 1:
			SH = (ch.length / ScreenWidthNum + 1) * GameScreen.FontHeight;

			switch (status) {
			case STAT_START:
				// Anchor 20 is TOP|LEFT, so the image's bottom edge lies at Y.
				g.drawImage(rect, X, Y - rect.getHeight(), 20);

				status = STAT_SHOW;

				break;
			case STAT_SHOW:
				g.drawImage(rect, X, Y - rect.getHeight(), 20);
				g.setColor(0xc0c0c0);
				g.setFont(GameScreen.font);
				for (int i = 0; i < offset && i < ch.length; i++) {
					g.drawChar(ch[i],
							X + 6+ i % ScreenWidthNum * GameScreen.fontWidth,
							Y - rect.getHeight()+ 6+ i / ScreenWidthNum * GameScreen.FontHeight, 0);
				}
				if (offset == str[str_index].length() + 1) {
					// wait for the key only while a level is running
					if (GameRun.Level != -1) {
						if (GameScreen.isKeyPressed(Define.MKEY_FIRE)) {
							offset = 0;
							status = STAT_END;
						}
					} else {
						status = STAT_END;
					}
				} else {
					offset++;
				}
				break;
			case STAT_END:
				// This style has no closing animation: the box and the portrait vanish in the same
				// frame.
				isShowHead=false;
				isVisible = false;
				break;
			}
			break;
		}

	}

	
}
