package jlhh.anim;

import javax.microedition.lcdui.Image;

/**
 * The animations of one .anu file and the images of its image slots, as MSpriteLoader reads them.
 */
public class MSpriteData {

    /** One image per image slot; an entry may be null when its file is missing. */
    Image[] images;

    /** frameDurations[animation][frame]: ticks the frame stays on screen, at least 1. */
    int[][] frameDurations;

    /**
     * frameParts[animation][frame]: the frame's pieces, PART_SIZE values each: image slot, source
     * x, y, width, height, then the offset of the piece's top-left corner from the sprite's anchor.
     */
    short[][][] frameParts;

    /**
     * Seven shorts per piece. This matches what MSpriteLoader reads per part and what drawFrame
     * indexes as p to p + 6.
     */
    static final int PART_SIZE = 7;
}
