/*
 * Builds a two-frame sprite from a scaled strip, which the caller positions and paints. load must
 * come before createSprite, and createSprite before the rest.
 */
package veldeRa.resource;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import veldeRa.LoadingCanvas;
import veldeRa.MyGameCanvas;

public class Pause 
{
    MyGameCanvas GC;
    Image pauseImage;
    Sprite pauseSprite;
    
    public	Pause(MyGameCanvas GC)
    {
        this.GC = GC;
    }
    
    public void load()
    {
        try
        {
            // The strip is two frames wide, e.g. 2 × 30 = 60 px on a 240 px screen, so each frame
            // is an eighth of the screen width.
            int TempPauseX = 2*(int)(GC.ScreenW * 0.125);
            int TempPauseY = (int)(GC.ScreenH * 0.09375);
            pauseImage = LoadingCanvas.scaleImage(Image.createImage("/res/pause.png"), TempPauseX, TempPauseY);
            
        }
        catch(Exception e)
        {
            System.out.println("Exception loading Bomb "+e);
        }
    }
    
    public void createSprite()
    {
        pauseSprite = new Sprite(Image.createImage(pauseImage), pauseImage.getWidth()/2, pauseImage.getHeight());
    }
    
    public Sprite getSprite()
    {
        return pauseSprite;
    }
    
    public void drawGamePause(Graphics g)
    {
        // Paints the sprite's current frame, which is frame 0 unless the caller selects another
        // through getSprite.
        pauseSprite.paint(g);
    }
    
    public void setPosition(int x, int y)
    {
        pauseSprite.setPosition(x, y);
    }
}
