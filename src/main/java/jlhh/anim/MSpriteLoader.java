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
        InputStream in = MSpriteLoader.class.getResourceAsStream(path);
        if (in == null) {
            throw new IOException("no animation file " + path);
        }
        DataInputStream data = new DataInputStream(in);
        try {
            MSpriteData sprite = new MSpriteData();
            sprite.images = new javax.microedition.lcdui.Image[data.readShort()];
            int animationCount = data.readShort();
            sprite.frameDurations = new int[animationCount][];
            sprite.frameParts = new short[animationCount][][];
            for (int a = 0; a < animationCount; a++) {
                int frameCount = data.readShort();
                sprite.frameDurations[a] = new int[frameCount];
                sprite.frameParts[a] = new short[frameCount][];
                for (int f = 0; f < frameCount; f++) {
                    sprite.frameDurations[a][f] = Math.max(1, data.readShort());
                    short[] parts = new short[data.readShort() * MSpriteData.PART_SIZE];
                    for (int p = 0; p < parts.length; p++) {
                        parts[p] = data.readShort();
                    }
                    sprite.frameParts[a][f] = parts;
                }
            }
            for (int i = 0; i < sprite.images.length; i++) {
                sprite.images[i] = imageLoader.loadImage(path, i, 0);
            }
            return sprite;
        } finally {
            data.close();
        }
    }
}
