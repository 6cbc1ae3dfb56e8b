/*
 * Checks the player's frame timing, looping, end reporting and drawing on the game's own animation
 * files. The test class is itself the sprite and the image loader. It counts endOfAnimation calls,
 * gives a fixed anchor (100,200) and an orientation the draw test can switch, and hands a blank
 * Image to every slot, so no piece is skipped for a missing image. play() runs n updates and
 * records the frame after each one, so each assertion reads as a frame trace.
 */
package jlhh.anim;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

/**
 * The player's rules that Role, Enemy and Magic rely on, run on the game's own animation files.
 */
public class MSpriteAnimationPlayerTest implements MSprite, MSpriteImageLoader {

    /**
     * Number of endOfAnimation calls made by either player.
     */
    int ends;
    /**
     * Starts at 0; drawFrame mirrors only when this equals MSprite.ORIENTATION_FLIP_H.
     */
    byte orientation;
    final Vector drawn = new Vector();
    MSpriteAnimationPlayer role;
    MSpriteAnimationPlayer thunder;

    @Before
    public void load() throws Exception {
        // role keeps the int default loopOffset 0, so it wraps back to frame 0 and never reports
        // an end.
        role = new MSpriteAnimationPlayer(MSpriteLoader.loadMSprite("/zhujiao.anu", false, this), this);
        thunder = new MSpriteAnimationPlayer(MSpriteLoader.loadMSprite("/thunder.anu", false, this), this);
        // With -1, thunder holds its last frame and reports the end once.
        thunder.setLoopOffset(-1);
    }

    /** Frames seen after each of n updates. */
    private String play(MSpriteAnimationPlayer player, int n) {
        StringBuffer frames = new StringBuffer();
        for (int i = 0; i < n; i++) {
            player.update();
            frames.append(i == 0 ? "" : ",").append(player.getCurrentFrame());
        }
        return frames.toString();
    }

    @Test
    public void newAnimationStartsAtFrameZeroAndTheSameOneGoesOn() {
        role.setAnimation(3);
        play(role, 3);
        assertEquals(1, role.getCurrentFrame());
        // The same index returns early, so frame 1 stays; only a different index resets to frame
        // 0.
        role.setAnimation(3);
        assertEquals(1, role.getCurrentFrame());
        role.setAnimation(6);
        assertEquals(0, role.getCurrentFrame());
        assertEquals(13, role.getFrameCount());
    }

    @Test
    public void framesAdvanceOneAtATimeByTheirDurations() {
        role.setAnimation(6);
        role.setLoopOffset(-1);
        // attack: frame 0 lasts 2 ticks, frames 1..11 one tick, the last frame 3 ticks
        assertEquals("0,1,2,3,4,5,6,7,8,9,10,11,12,12,12", play(role, 15));
        assertEquals(0, ends);
        // The 16th update brings frame 12's count to its 3 ticks, and with loopOffset -1 that ends
        // the animation.
        play(role, 1);
        assertEquals(1, ends);
    }

    @Test
    public void playOnceHoldsTheLastFrameAndEndsOnceAfterShowingIt() {
        // These traces imply that each of thunder's three frames lasts two ticks. The sixth
        // update, the last frame's second tick, reports the end. The ended flag then makes updates
        // 7 to 9 return at once.
        assertEquals("0,1,1,2,2", play(thunder, 5));
        assertEquals(0, ends);
        assertEquals("2,2,2,2", play(thunder, 4));
        assertEquals(1, ends);
    }

    @Test
    public void loopOffsetWrapsToItsFrame() {
        thunder.setLoopOffset(1);
        // Past frame 2 the player wraps to frame 1, so only frames 1 and 2 repeat and no end is
        // reported.
        assertEquals("0,1,1,2,2,1,1,2", play(thunder, 8));
        assertEquals(0, ends);
    }

    @Test
    public void setFrameRearmsAFinishedAnimationAndClamps() {
        play(thunder, 8);
        thunder.setFrame(1);
        // setFrame clears ended, so play resumes from frame 1 and ends a second time; 99 is
        // clamped to the last frame, 2.
        assertEquals("1,2,2,2,2", play(thunder, 5));
        assertEquals(2, ends);
        thunder.setFrame(99);
        assertEquals(2, thunder.getCurrentFrame());
    }

    @Test
    public void drawsAtTheAnchorAndMirrorsForOrientationOne() {
        Graphics g = new Graphics() {
            public void drawRegion(Image src, int x, int y, int w, int h, int transform, int dx, int dy, int anchor) {
                // Only the 8 px wide piece is recorded; transform 0 is Sprite.TRANS_NONE.
                if (w == 8) {
                    drawn.addElement(dx + "," + dy + (transform == 0 ? "" : " mirrored"));
                }
            }
        };
        role.setAnimation(6);
        role.drawFrame(g);
        // Mirrored, the offset becomes -12 - 8 = -20, so that piece is drawn at x 80.
        orientation = MSprite.ORIENTATION_FLIP_H;
        role.drawFrame(g);
        // the attack's 8 px wide weapon lies 12 px right of the anchor (100,200), its top 44 px up
        assertEquals("[112,156, 80,156 mirrored]", drawn.toString());
    }

    @Test
    public void withoutDataNothingThrows() {
        MSpriteAnimationPlayer empty = new MSpriteAnimationPlayer(null, this);
        empty.setAnimation(2);
        empty.setFrame(1);
        empty.update();
        // With no data getFrameCount is 0: drawFrame returns before using g, and update, even
        // after destroy, returns before touching the sprite.
        empty.drawFrame(null);
        thunder.destroy();
        thunder.destroy();
        thunder.update();
        assertEquals(0, empty.getFrameCount() + thunder.getFrameCount() + ends);
    }

    public Image loadImage(String spriteName, int imageId, int orientationUsedInStudio) {
        return new Image();
    }

    public Image[] loadImageClip(String spriteName, int imageId, int x, int y, int w, int h) {
        return null;
    }

    public int getSpriteDrawX() {
        return 100;
    }

    public int getSpriteDrawY() {
        return 200;
    }

    public byte getSpriteOrientation() {
        return orientation;
    }

    public void updateSpritePosition(int deltaX, int deltaY) {
    }

    public void endOfAnimation() {
        ends++;
    }
}
