/*
 * Builds a two-frame button sprite from a scaled strip for the caller to position and paint. Call
 * load, then createSprite, before the other methods.
 */
package veldeRa.resource;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import veldeRa.LoadingCanvas;
import veldeRa.MyGameCanvas;

public class SoundButton 
{
    MyGameCanvas GC;
    Image soundImage;
    Sprite soundSprite;
    
    public	SoundButton(MyGameCanvas GC)
    {
        this.GC = GC;
    }
    
    public void load()
    {
        try
        {
            int TempSoundX = 2*(int)(GC.ScreenW * 0.125);
            int TempSoundY = (int)(GC.ScreenH * 0.09375);
            // The strip is a quarter of the screen wide and 9.375% of it high, so each of the two
            // frames is an eighth of the width, e.g. 30 px of 240.
            soundImage = LoadingCanvas.scaleImage(Image.createImage("/res/sound.png"), TempSoundX, TempSoundY);
            
        }
        catch(Exception e)
        {
            System.out.println("Exception loading Bomb "+e);
        }
    }
    
    public void createSprite()
    {
        soundSprite = new Sprite(Image.createImage(soundImage), soundImage.getWidth()/2, soundImage.getHeight());
    }
    
    public Sprite getSprite()
    {
        return soundSprite;
    }
    
    public void drawGameSound(Graphics g)
    {
        soundSprite.paint(g);
    }
    
    public void setPosition(int x, int y)
    {
        soundSprite.setPosition(x, y);
    }
}
