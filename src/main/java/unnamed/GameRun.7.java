package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class GameRun {

public static boolean MissionTrack=true;
public static byte MissionID=1;
public static Role role;
    public static Player play;

public static javax.microedition.lcdui.Image head;
public static javax.microedition.lcdui.Image jineng;
public static javax.microedition.lcdui.Image jineng2;
public static javax.microedition.lcdui.Image imgarrow;
public static javax.microedition.lcdui.Image bag;




public static byte Level=-1;

static InputStream in;


    public static void playSound(){
    	
    	
        
        // Nothing is played or restarted while sound is switched off; an existing player is left
        // as it is.
        if (GameScreen.isSound){
        // closeSound only releases a player that is currently STARTED, so a player that exists but
        // is not running survives this call and is resumed in the else branch below.
        closeSound();
        	if (play==null){
        	     // Game state 2 picks a track by Level (0 gets czy.mid, any other value ywy.mid);
        	     // every other state uses 1.mid.
        	     if(GameScreen.GameState!=2){
         	    	 in="".getClass().getResourceAsStream("/1.mid");
         	        }
         	        else{
         	        	
         	        	if (Level==0){
         	        	in=("".getClass().getResourceAsStream("/czy.mid"));
         	        	
         	        	}else
         	        	in=("".getClass().getResourceAsStream("/ywy.mid"));   	
          	        }
        	  try {

        		  
                  // The stream chosen above feeds a new MIDI player. If the resource is absent the
                  // stream is null and the failure is only printed, leaving play unset.
                  play = Manager.createPlayer(in, "audio/midi");

                 // A loop count of -1 makes the track repeat until the player is stopped or
                 // closed.
                 play.setLoopCount(-1);
                 
                 // The player is realized before start so its resources are acquired first; start
                 // would otherwise have to do it implicitly.
                 play.realize();
                 if (play.getState()!=Player.STARTED){
                
                  play.start();
                 }
                 
                 
             } catch (IOException e) {
                e.printStackTrace();
             
            } catch (MediaException e) {
                e.printStackTrace();
            }
        	}
        	else{
        		
        		 // Resumes a kept player without reloading the resource, and only if it is not
        		 // already running.
        		 if (play.getState()!=Player.STARTED){
        			 try {
     					play.start();
     				} catch (MediaException e) {
     					e.printStackTrace();
     				}
            	
                }
        		
        	}
        	
        }
    }

/**
 * Releases the current player so the next playSound builds a fresh one.
 */
public static void closeSound(){
	// A null player means nothing to release; this makes the call safe to repeat.
	if (play==null) return;
	
	// Only a running player is closed; in any other state it is kept and play stays non-null.
	if (play.getState()==Player.STARTED){
		try{
		   play.close();
		   // play is cleared only after close returns, so a failed close leaves the old reference
		   // in place; the exception is swallowed.
		   play=null;
		  }catch (Exception e) {
		}
		
	}
}

/**
 * Draws the in-game HUD on a 240x320 layout: HP, portrait, skill bar with cooldown shadows, level,
 * gold and the tracked mission. The static role is drawn, not the curRole argument.
 */
protected void drawUI(Role curRole,Graphics graphics){
	
		// The portrait image doubles as the "HUD images loaded" check; nothing is drawn until it
		// exists.
		if (head==null) return;
		
		
		
		role.drawHp(graphics);
		
		
		
		drawImage(head, 0, 0, 0,0,head.getWidth(),head.getHeight(), 0,graphics);
		graphics.drawImage(imgarrow, 0, 320, Graphics.LEFT | Graphics.BOTTOM);
		// skill icons; while a skill cools down, its icon is partly covered by the shadow image
		if (Role.isCanPlayMagic[0]!=0){
			
			// Each slot takes a 19x19 cell from jineng2 at a fixed source x; slots sit 23 px
			// apart, starting 20 px right of the skill bar's left edge.
			drawImage(jineng2,240/2-jineng.getWidth()/2+20,296, 0,0,19,19, 0,graphics);
			if (Role.cool[0]<30){
				// The clip exposes the shadow only over the lower part of the icon. Its top moves
				// down by cool*20/30 and its height shrinks to match; for example, cool 15 gives a
				// 10 px offset and a 10 px tall shadow, and cool 0 covers the full 20 px.
				graphics.setClip(240/2-jineng.getWidth()/2+20-1, 296+Role.cool[0]*20/30, 20, 20-Role.cool[0]*20/30);
				graphics.drawImage(GameScreen.menuShadow, 240/2-jineng.getWidth()/2+20-1, 296,0);
			}
		}
		
		if (Role.isCanPlayMagic[1]!=0){
			drawImage(jineng2,240/2-jineng.getWidth()/2+43,296, 38,0,19,19, 0,graphics);
			if (Role.cool[1]<100){
				graphics.setClip(240/2-jineng.getWidth()/2+43-1, 296+Role.cool[1]*20/30, 20, 20-Role.cool[1]*20/30);
				graphics.drawImage(GameScreen.menuShadow, 240/2-jineng.getWidth()/2+43-1, 296,0);
			}
		}
		
		if (Role.isCanPlayMagic[2]!=0){
			drawImage(jineng2,240/2-jineng.getWidth()/2+66,296, 76,0,19,19, 0,graphics);
			if (Role.cool[2]<90){
				graphics.setClip(240/2-jineng.getWidth()/2+66-1, 296+Role.cool[2]*20/30, 20, 20-Role.cool[2]*20/30);
				graphics.drawImage(GameScreen.menuShadow, 240/2-jineng.getWidth()/2+66-1, 296,0);
			}
		}
		
		
		if (Role.isCanPlayMagic[3]!=0){
			drawImage(jineng2,240/2-jineng.getWidth()/2+89,296, 57,0,19,19, 0,graphics);
			if (Role.cool[3]<120){
				graphics.setClip(240/2-jineng.getWidth()/2+89-1, 296+Role.cool[3]*20/30, 20, 20-Role.cool[3]*20/30);
				graphics.drawImage(GameScreen.menuShadow, 240/2-jineng.getWidth()/2+89-1, 296,0);
			}
		}
		
		
		if (Role.isCanPlayMagic[4]!=0){
			drawImage(jineng2,240/2-jineng.getWidth()/2+112,296, 19,0,19,19, 0,graphics);
			if (Role.cool[4]<120){
				graphics.setClip(240/2-jineng.getWidth()/2+112-1, 296+Role.cool[4]*20/30, 20, 20-Role.cool[4]*20/30);
				graphics.drawImage(GameScreen.menuShadow, 240/2-jineng.getWidth()/2+112-1, 296,0);
			}
		}
		
		// The skill bar frame is drawn after the icons so it overlays them, bottom-aligned and
		// horizontally centered.
		drawImage(jineng,240/2-jineng.getWidth()/2,320-jineng.getHeight(),0,0,jineng.getWidth(),jineng.getHeight(),0,graphics );
		
		
 // The level digits use Role.imgNumber at x=72, y=16, with cell size 8x10.
 drawScore(graphics, Role.imgNumber, Role.lv, 64 +8, 16, 8, 10);
		// The gold width is estimated at 8 px per decimal digit. For example, gold 1234 has 4
		// digits, so the bag's right edge and the number both start at x=208.
		graphics.drawImage(bag,240-   (new  StringBuffer().append(Role.gold).toString().length())*8,0, Graphics.RIGHT|Graphics.TOP);
RoleStatusUI.drawNumber(graphics, Role.gold,240-(new  StringBuffer().append(Role.gold).toString().length())*8,5);
graphics.setFont(GameScreen.font);
		// A null current mission returns here, and since this is the last step, nothing else is
		// skipped.
		if (MissionTrack){
	if (Role.curMission==null)return;
	if (!Role.curMission.isComplete){
			// An incomplete mission is drawn in blue (0x0000FF). A complete one is drawn in black
			// with a completion tag placed four font widths from the right edge.
			graphics.setColor(0xff);
		
	}else{
			graphics.setColor(0);
			graphics.drawString("(已完成)", 240-GameScreen.fontWidth*4, 90, Graphics.TOP|Graphics.LEFT);
		}
		// The title is right-aligned to the screen edge with its bottom at y=90, and the progress
		// count goes one line below. A MissionID outside 1..26 draws neither title nor count.
		switch (MissionID){
			case 1:
				graphics.drawString("寻找纯净泉水", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;
			case 2:
				graphics.drawString("大婶的药", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;
			case 3:
				graphics.drawString("魔法书", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;
			case 4:
				graphics.drawString("魔法书", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;
			case 5:
				graphics.drawString("水怪血液", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;
			case 6:
				graphics.drawString("水怪血液", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;
			case 7:
				graphics.drawString("西克多水晶球", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;
			case 8:
				graphics.drawString("五彩水晶", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;
			case 9:
				graphics.drawString("收集精魄", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;
			case 10:
				graphics.drawString("紧急情况", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;
			case 11:
				graphics.drawString("怪物的血液", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;
			case 12:
				graphics.drawString("消灭叽哩", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;
			case 13:
				graphics.drawString("开启魔法防御法阵", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;
			case 14:
				graphics.drawString("收集能量块", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;
			case 15:
				graphics.drawString("杀死叽里的主魂", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;
			case 16:
				graphics.drawString("消灭咕噜", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;
			case 17:
				graphics.drawString("精灵之火", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;
			case 18:
				graphics.drawString("精灵之火", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;
			case 19:
				graphics.drawString("再次杀死大婶", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;
			case 20:
				graphics.drawString("消灭鼻涕大师", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;	
			case 21:
				graphics.drawString("怨气", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;	
			case 22:
				graphics.drawString("灵魂珠", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;	
			case 23:
				graphics.drawString("邪念体", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;	
			case 24:
				graphics.drawString("圣剂材料", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;	
			case 25:
				graphics.drawString("圣剂材料", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;	
			case 26:
				graphics.drawString("杀死鼻涕大师", 240, 90, Graphics.RIGHT|Graphics.BOTTOM);
				graphics.drawString(Role.curMission.number+" / "+Role.curMission.targetNumber, 240- GameScreen.fontWidth*3,90+ GameScreen.FontHeight+2, Graphics.TOP|Graphics.LEFT);
				break;													
		}

		}
			
	}

 
}
