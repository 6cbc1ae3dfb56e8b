/*
 * Interface for animated sprites: screen draw position, an orientation flag drawn from the four
 * constants, position moves, and an end-of-animation callback.
 */
package jlhh.anim;

public interface MSprite {

    int ORIENTATION_NONE = 0;
    int ORIENTATION_FLIP_H = 1;
    int ORIENTATION_FLIP_V = 2;
    int ORIENTATION_FLIP_BOTH_H_V = 3;

    int getSpriteDrawX();
    int getSpriteDrawY();
    byte getSpriteOrientation();
    void updateSpritePosition(int deltaX, int deltaY);
    void endOfAnimation();
}
