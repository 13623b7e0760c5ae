/*
 * Animates a five-frame sprite. load scales a strip holding five frames side by side, and
 * createSprite cuts it into equal frames. repeat steps through the frames, while move shifts the
 * sprite by deltas the caller gives. load and then createSprite must run before any other call.
 */
package veldeRa.resource;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import veldeRa.LoadingCanvas;
import veldeRa.MyGameCanvas;

public class Coin 
{
    MyGameCanvas GC;
    Image mCoinImage;
    Sprite mCoinSprite;

    public	Coin(MyGameCanvas GC)
    {
        this.GC = GC;
    }

    public void load()
    {
        try
        {
            int TempCoinX = 5*(int)(GC.ScreenW * 0.10416666666666669);
            // The height is 8.4375% of the screen, about 27 px when ScreenH is 320.
            int TempCoinY = (int) (GC.ScreenH * 0.084375);
            mCoinImage = LoadingCanvas.scaleImage(Image.createImage("/res/items/blast/coin.png"), TempCoinX, TempCoinY);

        }
        catch(Exception e)
        {
            System.out.println("Exception loading Bomb "+ e);
        }
    }

    public void createSprite()
    {
        mCoinSprite = new Sprite(mCoinImage, mCoinImage.getWidth()/5, mCoinImage.getHeight());
    }

    public void  setPosition(int x, int y)
    {
        mCoinSprite.setPosition(x, y);
    }

    public void setVisibility(boolean value)
    {
        mCoinSprite.setVisible(value);
    }

    public void move(int valueX, int valueY)
    {
        mCoinSprite.move(valueX, valueY);
    }

    public Sprite getSprite()
    {
        return mCoinSprite;
    }

    public void   repeat()
    {
        // Wraps to frame 0 after the fifth frame, so calling it each tick loops the animation.
        mCoinSprite.nextFrame();
    }

    public int getCoinX()
    {
        return mCoinSprite.getX();
    }

    public void draw(Graphics g)
    {
        mCoinSprite.paint(g);
    }

}
