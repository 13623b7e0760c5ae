/*
 * Controls an eight-frame sprite that moves sideways. load picks one of two scaled images by
 * playerNo and fixes the step size, and createSprite cuts the image into eight frames. move shifts
 * the sprite left or right by one step per call. load and createSprite must run before the others.
 */
package veldeRa.resource;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import veldeRa.LoadingCanvas;
import veldeRa.MyGameCanvas;

public class Player
{
    MyGameCanvas GC;
    Image mPlayerImage;
    private Sprite mPlayerSprite;
    private int mMovementX;
    public Player(MyGameCanvas GC)
    {
        this.GC = GC;
    }
    public void load(int playerNo)
    {
        try
        {
            // The step is set before the image loads, so it holds even if loading fails. A ScreenW
            // of 240 gives 6 px.
            mMovementX = GC.ScreenW/40;
            // Only 1 and 2 load an image; any other playerNo leaves mPlayerImage unchanged.
            if(playerNo==1)
            {
                int TempPlayerX = 8*(int)(GC.ScreenW * 0.1375);
                int TempPlayerY = (int) (GC.ScreenH * 0.053125);
                mPlayerImage = LoadingCanvas.scaleImage(Image.createImage("/res/items/player/player"+playerNo+".png"), TempPlayerX, TempPlayerY);
            }
            if(playerNo==2)
            {
                int TempPlayerX = 8*(int)(GC.ScreenW * 0.1375);
                // Image 2 is scaled to roughly twice the height of image 1.
                int TempPlayerY = (int) (GC.ScreenH * 0.109375);
                mPlayerImage = LoadingCanvas.scaleImage(Image.createImage("/res/items/player/player"+playerNo+".png"), TempPlayerX, TempPlayerY);
            }
            
        }
        catch(Exception e)
        {
            System.out.println("Exception in loading Player "+e);
        }
    }
    
    public void createSprite()
    {
        mPlayerSprite = new Sprite(Image.createImage(mPlayerImage), mPlayerImage.getWidth()/8, mPlayerImage.getHeight());
    }
    
    public Sprite getSprite()
    {
        return  mPlayerSprite;
    }
    
    public void setPosition(int x, int y)
    {
        mPlayerSprite.setPosition(x, y);
    }
    
    public int getX()
    {
        return mPlayerSprite.getX();
    }
    
    public void  move(int sign)
    {
        // A sign of 1 moves right and -1 moves left by mMovementX; larger values multiply the
        // step.
        mPlayerSprite.move(mMovementX*sign, 0);
    }
    
    public void draw(Graphics g)
    {
        mPlayerSprite.paint(g);
    }
}
