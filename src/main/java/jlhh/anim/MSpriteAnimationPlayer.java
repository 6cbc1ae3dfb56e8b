package jlhh.anim;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Plays the animations of one MSpriteData for one MSprite, one update() per game tick. With no
 * data (a file that failed to load) it plays nothing and draws nothing.
 */
public class MSpriteAnimationPlayer {

    private MSpriteData data;
    private MSprite sprite;
    private int animation;
    private int frame;
    /** Ticks the current frame has been on screen. */
    private int ticks;
    /** -1: play once and hold the last frame; k >= 0: after the last frame go on at frame k. */
    private int loopOffset;
    /** Set once a play-once animation has reported its end; setFrame or a new animation clears it. */
    private boolean ended;

    public MSpriteAnimationPlayer(MSpriteData data, MSprite sprite) {
        this.data = data;
        this.sprite = sprite;
    }

    /**
     * Starts animation i at frame 0; the animation already playing goes on undisturbed.
     */
    public void setAnimation(int i) {
        // Repeating the current index keeps the frame, the timing and a finished state, so callers
        // may set their animation every tick. A fresh player already counts as animation 0.
        if (i == animation) {
            return;
        }
        animation = i;
        frame = 0;
        ticks = 0;
        ended = false;
    }

    /**
     * Jumps to frame n (clamped to the animation) and restarts its timing and a finished animation.
     */
    public void setFrame(int n) {
        // With no frames, min gives -1 and max lifts it to 0. With 13 frames, n = 99 gives 12.
        frame = Math.max(0, Math.min(n, getFrameCount() - 1));
        ticks = 0;
        ended = false;
    }

    public void setLoopOffset(int k) {
        loopOffset = k;
    }

    /**
     * Moves on by at most one frame once the current frame has stayed its duration. Past the
     * last frame a play-once animation holds that frame and calls endOfAnimation, once.
     */
    public void update() {
        int count = getFrameCount();
        // A zero count also covers null data, so after destroy nothing below touches data or
        // sprite.
        if (count == 0 || ended) {
            return;
        }
        // Pre-increment: a frame of duration 2 shows for two updates and moves on in the second.
        if (++ticks < data.frameDurations[animation][frame]) {
            return;
        }
        ticks = 0;
        if (frame < count - 1) {
            frame++;
        } else if (loopOffset >= 0) {
            // An offset past the last frame lands on the last frame. loopOffset starts at 0, so by
            // default an animation loops from its first frame.
            frame = Math.min(loopOffset, count - 1);
        } else {
            // Set before the callback, so endOfAnimation may call setFrame or setAnimation to
            // restart play.
            ended = true;
            sprite.endOfAnimation();
        }
    }

    public int getCurrentFrame() {
        return frame;
    }

    /**
     * Frame count of the current animation; 0 without data or for an animation the file lacks.
     */
    public int getFrameCount() {
        if (data == null || animation < 0 || animation >= data.frameDurations.length) {
            return 0;
        }
        return data.frameDurations[animation].length;
    }

    public int getAnimation() {
        return animation;
    }

    /**
     * Number of animations in the data.
     */
    public int getVectorSize() {
        return data == null ? 0 : data.frameDurations.length;
    }

    /**
     * Draws the current frame at the sprite's anchor, mirrored horizontally for orientation 1.
     */
    public void drawFrame(Graphics g) {
        // This also returns after destroy, before the null sprite is read.
        if (getFrameCount() == 0) {
            return;
        }
        int x = sprite.getSpriteDrawX();
        int y = sprite.getSpriteDrawY();
        boolean mirror = sprite.getSpriteOrientation() == MSprite.ORIENTATION_FLIP_H;
        short[] parts = data.frameParts[animation][frame];
        for (int p = 0; p < parts.length; p += MSpriteData.PART_SIZE) {
            int slot = parts[p];
            // A slot past the image array, or one without an image, is skipped.
            Image image = slot < data.images.length ? data.images[slot] : null;
            if (image == null) {
                continue;
            }
            int w = parts[p + 3];
            // Mirroring flips the piece's box around the anchor. Offset 12 with width 8 becomes
            // -20, so with anchor x 100 the piece draws at 112 plain and at 80 mirrored.
            int offsetX = mirror ? -parts[p + 5] - w : parts[p + 5];
            g.drawRegion(image, parts[p + 1], parts[p + 2], w, parts[p + 4],
                    mirror ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE,
                    x + offsetX, y + parts[p + 6], Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Drops the data and the sprite; the player then plays and draws nothing.
     */
    public void destroy() {
        data = null;
        sprite = null;
    }
}
