/*
 * Plays looping background MIDI through the Mobile Media API. When the sound flag is on, the
 * constructor creates, realizes and prefetches the player. play and stop then start or halt it,
 * for BG_SOUND only. The flag is read on every call, so turning it off silences later play and
 * stop calls. A Sound built while the flag was off never gets a player.
 */
package veldeRa.resource;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;

import veldeRa.VeldeRaMidlet;

/**
 * Background music, active only while VeldeRaMidlet.isSoundOn equals "true" and the player
 * could be created.
 */
public class Sound
{

	public static final int BG_SOUND = 1;
	public static final int MENU_SOUND = 2;
	private javax.microedition.media.Player gameBGSound;

        public Sound()
	{
        	if(VeldeRaMidlet.isSoundOn.equals("true"))
                {
		   loadSound();
                }
	}

	public void play(int play)
	{
            if(VeldeRaMidlet.isSoundOn.equals("true") && gameBGSound != null)
            {
		// Only BG_SOUND has an effect. MENU_SOUND and any other value fall through to default.
		switch (play)
		{
			case BG_SOUND:
				playMusic();
				break;
			default:
				break;
		}
            }
	}

	public void stop(int stop)
	{
            if(VeldeRaMidlet.isSoundOn.equals("true") && gameBGSound != null)
            {
		switch (stop) {
			case BG_SOUND:
				stopMusic();
				break;
			default:
				break;
		}
            }
	}

	private void loadSound()
	{
		try
                {
			gameBGSound = Manager.createPlayer(getClass().getResourceAsStream("/res/sound/bg.mid"),"audio/midi");
                        System.out.println("Sound Loaded ");
		}
                catch (IOException ex)
                {
			ex.printStackTrace();
		}
		catch (MediaException ex)
                {
			ex.printStackTrace();
		}

		if (gameBGSound == null)
		{
			return;
		}
		// A loop count of -1 repeats the track without end.
		gameBGSound.setLoopCount(-1);

		try
                {
			// Realizing and prefetching up front acquires resources now, so start has less to do.
			// Each failure is only printed, and the later steps still run.
			gameBGSound.realize();
		}
                catch (MediaException ex)
                {
			ex.printStackTrace();
		}
		try
                {
			gameBGSound.prefetch();
		}
                catch (MediaException ex)
                {
			ex.printStackTrace();
		}
	}

	private void playMusic()
	{
		try
                {
			gameBGSound.start();
                        System.out.println("Sound is playing :");
		}
                catch (MediaException ex)
                {
			ex.printStackTrace();
		}

	}

	private void stopMusic()
	{
		try
                {
			// Stopping pauses at the current position, so a later start resumes from there instead
			// of from the beginning.
			gameBGSound.stop();
                        System.out.println("Sound Stopped :");
		}
                catch (MediaException ex)
                {
			ex.printStackTrace();
		}
	}
}
