/*
 * Holds a single-frame explosion sprite sized to the screen. Call load to scale the image, then
 * createSprite, before positioning, showing or drawing it. The other methods pass their work to
 * the sprite.
 */
package veldeRa.resource;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import veldeRa.LoadingCanvas;
import veldeRa.MyGameCanvas;

public class Blast 
{
    MyGameCanvas GC;
    Image mBlastImage;
    Sprite mBlastSprite;
    
    public	Blast(MyGameCanvas GC)
    {
        this.GC = GC;
    }
    
    public void load()
    {
        try
        {
            // The image is 18.75% of screen width and 13.75% of screen height, e.g. 45 px wide on
            // a 240 px screen.
            int TempBlastX = (int)(GC.ScreenW * 0.1875);
            int TempBlastY = (int)(GC.ScreenH * 0.1375);
            mBlastImage = LoadingCanvas.scaleImage(Image.createImage("/res/items/blast/blast.png"), TempBlastX, TempBlastY);
            
        }
        catch(Exception e)
        {
            System.out.println("Exception in loading Blast "+e);
        }
    }
    
    public void createSprite()
    {
        // Needs load to have set mBlastImage first.
        mBlastSprite = new Sprite(mBlastImage);
    }
    
    public Sprite getSprite()
    {
        return mBlastSprite;
    }
    
    public void setVisibility(boolean value)
    {
        mBlastSprite.setVisible(value);
    }
    
    public void setPosition(int x, int y)
    {
        mBlastSprite.setPosition(x, y);
    }
   
    public void draw(Graphics g)
    {
        mBlastSprite.paint(g);
    }
}
