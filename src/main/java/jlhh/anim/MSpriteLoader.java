package jlhh.anim;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads an animation file (.anu). The file is read with DataInputStream, big-endian:
 *
 * <pre>
 * short imageCount
 * short animationCount
 * per animation:  short frameCount
 *   per frame:    short duration (ticks), short partCount
 *     per part:   short imageSlot, short srcX, short srcY, short width, short height,
 *                 short offsetX, short offsetY
 * </pre>
 *
 * A part's offset places its top-left corner relative to the sprite's anchor, the bottom centre
 * at its feet; mirrored frames flip the offset around the anchor.
 */
public class MSpriteLoader {

    /**
     * Loads the file at path (a resource name with its leading /) and takes each image slot
     * whole from imageLoader. Every caller passes false for clipImages and cuts the regions at
     * draw time, so no clipped images are made.
     */
    public static MSpriteData loadMSprite(String path, boolean clipImages, MSpriteImageLoader imageLoader)
            throws IOException {
        // A missing resource gives null, not an exception, so it is turned into an IOException
        // here.
        InputStream in = MSpriteLoader.class.getResourceAsStream(path);
        if (in == null) {
            throw new IOException("no animation file " + path);
        }
        DataInputStream data = new DataInputStream(in);
        try {
            MSpriteData spriteData = new MSpriteData();
            // Reads follow the file order exactly: image count, animation count, then the
            // animations.
            spriteData.images = new javax.microedition.lcdui.Image[data.readShort()];
            int animationCount = data.readShort();
            spriteData.frameDurations = new int[animationCount][];
            spriteData.frameParts = new short[animationCount][][];
            for (int a = 0; a < animationCount; a++) {
                int frameCount = data.readShort();
                spriteData.frameDurations[a] = new int[frameCount];
                spriteData.frameParts[a] = new short[frameCount][];
                for (int f = 0; f < frameCount; f++) {
                    // Durations below 1 are raised to 1, so update always moves on after at least
                    // one tick.
                    spriteData.frameDurations[a][f] = Math.max(1, data.readShort());
                    // The file gives a count of parts; it is scaled to PART_SIZE shorts per part.
                    short[] parts = new short[data.readShort() * MSpriteData.PART_SIZE];
                    for (int p = 0; p < parts.length; p++) {
                        parts[p] = data.readShort();
                    }
                    spriteData.frameParts[a][f] = parts;
                }
            }
            // Images are loaded only after the whole table is read, one call per slot with the
            // file's path.
            for (int i = 0; i < spriteData.images.length; i++) {
                spriteData.images[i] = imageLoader.loadImage(path, i, MSprite.ORIENTATION_NONE);
            }
            return spriteData;
        } finally {
            // Also closes the stream when a short file ends a read with EOFException.
            data.close();
        }
    }
}
