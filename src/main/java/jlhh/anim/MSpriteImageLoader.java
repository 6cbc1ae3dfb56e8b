/*
 * Interface for supplying sprite images, either as a whole image or as a cut-out region returned
 * as an array.
 */
package jlhh.anim;

import javax.microedition.lcdui.Image;

public interface MSpriteImageLoader {

    Image loadImage(String spriteName, int imageId, int orientationUsedInStudio);

    Image[] loadImageClip(String spriteName, int imageId, int x, int y, int w, int h);
}
