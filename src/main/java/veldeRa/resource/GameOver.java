/*
 * Loads an image, scales it to 62.5% of screen width and about 16% of screen height, and hands it
 * out through getImage.
 */
package veldeRa.resource;

import javax.microedition.lcdui.Image;

import veldeRa.LoadingCanvas;
import veldeRa.MyGameCanvas;

public class GameOver 
{
    MyGameCanvas GC;
    Image mGameOverImage;
    
    public	GameOver(MyGameCanvas GC)
    {
        this.GC = GC;
    }
    
    public void load()
    {
        try
        {
            int TempGameOverX = (int)(GC.ScreenW * 0.625);
            int TempGameOverY = (int)(GC.ScreenH * 0.159375);
            mGameOverImage = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/gameover.png"), TempGameOverX, TempGameOverY);
            
        }
        catch(Exception e)
        {
            System.out.println("Exception loading Bomb "+e);
        }
    }
    
    /**
     * Returns null if load was not called or failed, since the exception is only printed.
     */
    public Image getImage()
    {
        return mGameOverImage;
    }
}
