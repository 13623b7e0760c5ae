/*
 * Runs a three-lane dodging game: a two-part player sprite at the bottom changes lanes while cars
 * fall, coin streams drop down one lane, and a hit plays a shake sequence that costs life. Each
 * paint draws the frame and, only while a round is running, also advances the game by calling
 * checkCollision, coinCollision, checkBound, AIOfGame, lifeBarVertical and animateCoins in that
 * order. Key and touch callbacks mostly set flags (leftB, rightB, gamePauseB, gameBeginB,
 * selectedMenu) that the next paint reads. The constructor must load images, then build sprites,
 * then start the timer, and setInitials must run before a round since it creates the random
 * generator and lane coordinates. Static fields such as score, CurrentScreen, gameBeginB and
 * gameExitB are shared with other screens.
 */
package veldeRa;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import veldeRa.resource.Background;
import veldeRa.resource.Blast;
import veldeRa.resource.Car;
import veldeRa.resource.Coin;
import veldeRa.resource.GameOver;
import veldeRa.resource.Pause;
import veldeRa.resource.Player;
import veldeRa.resource.Sound;
import veldeRa.resource.SoundButton;

/**
 * All game state lives in instance fields that are changed both from paint and from the input
 * callbacks.
 */
public class MyGameCanvas extends Canvas {

    /**
     * Created once by startTimer; the null check there keeps a second call from adding another
     * timer.
     */
    Timer timerClass;
    /**
     * Set by the constructor to 15 when the screen is at most 320 tall, otherwise 0; it moves the
     * top ad line up and the bottom ad line down by that amount.
     */
    public static int AdsHeightDisplacement = 0;
    /**
     * Index 0 is the top ad and index 1 the bottom ad; selectedMenuMinMaxValue reads them once,
     * from the constructor.
     */
    public static boolean[] isAdsOn = {true, true};
    /**
     * Screen ids compared against CurrentScreen; paint draws content only for GScreen and
     * FSAScreen, so any other value leaves just the white fill.
     */
    public static int GScreen = 1, RScreen = 2, FSAScreen = 3;
    public static int CurrentScreen = GScreen;
    /**
     * Gains 10 on each car-spawn tick and 20 per coin, and is shown truncated to int.
     */
    public static double score;
    public static double MAXscore = 0;
    public static boolean gameBeginB = true;
    /**
     * Fixed from Constants rather than read from the canvas, so layout ignores the real size and
     * sizeChanged compares against these values.
     */
    public int ScreenH = Constants.CANVAS_HEIGHT;
    public int ScreenW = Constants.CANVAS_WIDTH;
    /**
     * On screens at most 240 tall these are padded (320x240 gives 365x275); they only size the
     * per-frame step of a collected coin.
     */
    public int tempScreenW;
    public int tempScreenH;
    /**
     * Row 1 is the game itself; rows 0 and MaxMenuItem + 1 are the two ad banners.
     */
    private int MaxMenuItem = 1;
    private int selectedMenu = 1;
    /**
     * False while the canvas size differs from the constants; paint then shows only a notice, and
     * key and pointer-release input is ignored.
     */
    private boolean screen_size = true;
    private Font ResultFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    /* max car count */
    private int mMaxCar = 3;
    /* max coin array */
    private int mMaxCoin = 6;
    private VeldeRaMidlet AppMidlet;
    private Background gameBackground;
    private Pause pause;
    private SoundButton sound;
    private Sound gameSound;
    private Player gamePlayerTop, gamePlayerBottom;
    /**
     * Both arrays are sized from mMaxCar and mMaxCoin at construction, so those counts must not
     * change afterwards.
     */
    private Car[] gameCar = new Car[mMaxCar];
    private Coin[] gameCoin = new Coin[mMaxCoin];
    private Blast gameBlast;
    private GameOver gameOver;
    private FullScreenAd fsa;
    /**
     * One-shot lane-change requests; checkBound applies at most one lane step and clears them.
     */
    private boolean rightB, leftB;
    boolean moveLeftB;
    boolean moveRightB;
    /* Game Timers */
    private int mGameTimer, mCarRandomNo;
    /**
     * mPlayerLife is half the life bar height: with ScreenH 320 it starts at 80 and drops by
     * mDecLifeRec (16) per hit, so five hits bring it to 0 and the sixth ends the game.
     */
    private int mCoinTimer, mNoOfCoin, mPlayerLife, mDecLifeRec;
    private int mCoinGain, mBlastCounter;
    /**
     * Frames between car-spawn attempts; starts at 20 and never drops below 8.
     */
    private int mTimerRange;
    private int mCenterPlayerX, mLeftPlayerX, mRightPlayerX;
    private int mCenterCarX, mLeftCarX, mRightCarX;
    private int mPlayerTopY, mPlayerBottomY;
    /**
     * Lane of the current coin stream; animateCoins also reads it to pick the direction in which
     * collected coins fly.
     */
    private int mCoinPositionX;
    private Random mGameRandomVar;
    private boolean gameoverB;
    private boolean gamePauseB;
    private boolean gameReadyB;
    private boolean mCoinActiveB;
    public static boolean gameExitB;
    /**
     * Wrap limits for HandleUp and HandleDown, set by selectedMenuMinMaxValue.
     */
    int selectedMenuMinValue, selectedMenuMaxValue;
    private Sprite coinGainSprite;
    private Image coinGainImage;
    private Image totalScoreImage;
    private Image imgReady;
    private Image imgPause;
    /**
     * Set when a coin is collected: coinCollision then skips that coin so it is counted once, and
     * animateCoins flies it to the counter until coinMoving hides it.
     */
    private boolean mAnimateCoin[] = new boolean[mMaxCoin];
    /**
     * Frames 0 to 3 form the driving cycle; checkCollision uses 6 and 7 during a blast.
     */
    private static int mPlayerFrameNo;
    /**
     * Background speed saved when a blast starts and restored when the blast ends.
     */
    private int mBGSpeed;
    /**
     * tempX is the x of the last press and deltaX the horizontal drag since then; its sign picks
     * the lane change on release.
     */
    private int deltaX, tempX;
    private Font gameFont;

    MyGameCanvas(VeldeRaMidlet appMidlet) {
        setFullScreenMode(true);
        AppMidlet = appMidlet;
        // Screens at most 320 tall get the ad displacement.
        if (ScreenH <= 320) {
            AdsHeightDisplacement = 15;
        } else {
            AdsHeightDisplacement = 0;
        }


        if (ScreenH <= 240) {
            gameFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        } else {
            gameFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
        }
        // Only screens at most 240 tall use padded sizes for the coin fly step.
        if (ScreenH <= 240) {
            tempScreenH = ScreenH + 35;
            tempScreenW = ScreenW + 45;
        } else {
            tempScreenH = ScreenH;
            tempScreenW = ScreenW;
        }

        fsa = new FullScreenAd(AppMidlet);
        gameBackground = new Background(this);
        gamePlayerTop = new Player(this);
        gamePlayerBottom = new Player(this);
        for (int i = 0; i < mMaxCar; i++) {
            gameCar[i] = new Car(this, mMaxCar);
        }
        for (int i = 0; i < mMaxCoin; i++) {
            gameCoin[i] = new Coin(this);
        }
        gameBlast = new Blast(this);
        gameOver = new GameOver(this);
        pause = new Pause(this);
        sound = new SoundButton(this);
        gameSound = new Sound();
        // Order matters: createSprite builds coinGainSprite from an image loaded in loadImage, and
        // the timer starts only after every sprite exists.
        selectedMenuMinMaxValue();
        loadImage();
        createSprite();
        startTimer();
    }

    /**
     * Row 0 stands for the top ad and row MaxMenuItem + 1 for the bottom ad. Each is selectable
     * only while its isAdsOn entry is true.
     */
    void selectedMenuMinMaxValue() {
        if (isAdsOn[0] == true) {
            selectedMenuMinValue = 0;
        } else {
            selectedMenuMinValue = 1;
        }
        if (isAdsOn[1] == true) {
            selectedMenuMaxValue = MaxMenuItem + 1;
        } else {
            selectedMenuMaxValue = MaxMenuItem;
        }
    }

    /**
     * Puts the canvas into the ready overlay for a fresh round: flags, selection, button frames,
     * lanes, life, speeds, positions and scores are all reset.
     */
    public void setInitials() {
        gameReadyB = true;
        gameBeginB = false;
        gamePauseB = false;
        gameoverB = false;
        gameExitB = false;
        rightB = false;
        leftB = false;
        selectedMenu = 1;
        pause.getSprite().setFrame(0);
        sound.getSprite().setFrame(0);
        mGameRandomVar = new Random();
        gameBackground.setCoordinates();

        // With ScreenW 240 and a 40-wide sprite the lanes are x = 100 (center), 30 (left) and 180
        // (right); cars reuse the same x values, including the center computed from the player
        // width.
        mCenterPlayerX = (ScreenW / 2) - gamePlayerTop.getSprite().getWidth() / 2;
        mLeftPlayerX = (ScreenW / 8);
        mRightPlayerX = ScreenW - ScreenW / 4;
        mCenterCarX = (ScreenW / 2) - gamePlayerTop.getSprite().getWidth() / 2;
        mLeftCarX = ScreenW / 8;
        mRightCarX = ScreenW - ScreenW / 4;
        // The full life bar is drawn at twice this value, ScreenH / 2.
        mPlayerLife = ScreenH / 4;
        mDecLifeRec = ScreenH / 20;

        for (int i = 0; i < mMaxCar; i++) {
            gameCar[i].setVisibility(false);
            gameCar[i].resetSpeed();
        }
        for (int i = 0; i < mMaxCoin; i++) {
            gameCoin[i].getSprite().setVisible(false);
            mAnimateCoin[i] = false;
        }
        gameBackground.resetSpeed();
        mCoinTimer = 1;
        mGameTimer = 0;
        mTimerRange = 20;
        // The bottom sprite's lower edge sits at ScreenH - 50 plus the displacement, just above
        // the bottom ad band, and the top sprite is stacked directly above it.
        mPlayerTopY = (ScreenH - 50 + MenuCanvas.AdsHeightDisplacement) - gamePlayerBottom.getSprite().getHeight() - gamePlayerTop.getSprite().getHeight();
        mPlayerBottomY = (ScreenH - 50 + MenuCanvas.AdsHeightDisplacement) - gamePlayerBottom.getSprite().getHeight();
        gamePlayerTop.setPosition(mCenterPlayerX, mPlayerTopY);
        gamePlayerBottom.setPosition(mCenterPlayerX, mPlayerBottomY);
        mPlayerFrameNo = 0;
        // Applies frame 0 to both sprites and advances the counter to 1.
        playerFrameAnimation();
        gameBlast.setVisibility(false);
        mCoinGain = 0;
        score = 0;
        // The coin counter sits at the left edge, just below the top ad line.
        coinGainSprite.setPosition(0, 50 - MyGameCanvas.AdsHeightDisplacement);
        pause.setPosition(0, ScreenH - pause.getSprite().getHeight());
        sound.setPosition(ScreenW - sound.getSprite().getWidth(), MenuCanvas.addImg.getHeight());
    }

    @Override
    protected void sizeChanged(int w, int h) {
        // The w and h arguments are not used; the check re-reads the canvas size.
        if (getWidth() == Constants.CANVAS_WIDTH && getHeight() == Constants.CANVAS_HEIGHT) {
            screen_size = true;
        } else {
            screen_size = false;
        }
    }

    private void showOrientationChange(Graphics g) {
        int W = getWidth(), H = getHeight();
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, W, H);
        g.setColor(255, 255, 255);
        g.drawString("screen orientation change", W / 2, 55, Graphics.HCENTER | Graphics.TOP);
        g.drawString("is not supported", W / 2, 75, Graphics.HCENTER | Graphics.TOP);
        g.drawString("Please switch back to", W / 2, 95, Graphics.HCENTER | Graphics.TOP);
        g.drawString("previous screen orientation", W / 2, 115, Graphics.HCENTER | Graphics.TOP);
    }

    @Override
    protected void paint(Graphics g) {
        // Clearing gameBeginB stops play while the notice shows; after the size is restored the
        // round stays stopped until something sets gameBeginB again, such as the OK or pound key.
        if (screen_size == false) {
            gameBeginB = false;
            showOrientationChange(g);
            return;
        }
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, ScreenW, ScreenH);
        // The clip keeps all later drawing inside the fixed game area even if the canvas is
        // larger.
        g.setClip(0, 0, ScreenW, ScreenH);
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, ScreenW, ScreenH);
        if (CurrentScreen == GScreen) {
            gameDrawSection(g);
        } else if (CurrentScreen == FSAScreen) {
            fsa.DrawFullScreenAd(g);
        }
    }

    /**
     * The draw order sets the layering: background, coins, players, cars over players, blast, then
     * the coin counter, overlays, text, ads and buttons.
     */
    public void gameDrawSection(Graphics g) {
        gameBackground.draw(g);
        for (int i = 0; i < mMaxCoin; i++) {
            gameCoin[i].draw(g);
        }
        gamePlayerTop.draw(g);
        gamePlayerBottom.draw(g);
        for (int i = 0; i < mMaxCar; i++) {
            gameCar[i].draw(g);
        }
        gameBlast.draw(g);
        coinGainSprite.paint(g);
        // A coin pickup advances this two-frame sprite to frame 0, so frame 0 shows for a single
        // paint and is then put back to 1 here.
        if (coinGainSprite.getFrame() == 0) {
            coinGainSprite.setFrame(1);
        }
        if (gamePauseB) {
            drawPause(g);
        }
        // The ready image stays up while mGameTimer counts 0 to 41 (42 paints); the round then
        // starts with the counter at 1, and music starts only if the sound button is on frame 0.
        if (gameReadyB) {
            drawReady(g);
            if (mGameTimer > 40) {
                gameReadyB = false;
                gameBeginB = true;
                if (sound.getSprite().getFrame() == 0) {
                    gameSound.play(Sound.BG_SOUND);
                }
                mGameTimer = 0;
            }
            mGameTimer += 1;
        }
        drawTotalScore(g);
        g.setFont(gameFont);
        g.setColor(255, 0, 0);
        g.drawString("" + mCoinGain, coinGainImage.getWidth() / 2 + gameFont.getSize() / 2,
                50 - MyGameCanvas.AdsHeightDisplacement, Graphics.HCENTER | Graphics.TOP);
        g.setColor(255, 255, 255);
        g.drawString("" + (int) score, ScreenW / 2 + gameFont.getSize() / 2,
                50 + totalScoreImage.getHeight() / 2 - gameFont.getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
        // The game advances only in this branch, so pausing, the ready overlay, game over or exit
        // all freeze movement and hide the life bar.
        if (gameBeginB && !gameoverB && !gamePauseB && !gameReadyB && !gameExitB) {
            gameBackground.repeat();
            checkCollision();
            coinCollision();
            checkBound();
            AIOfGame();
            lifeBarVertical(g);
            animateCoins();
        }
        // mGameTimer is not reset on game over, so the image shows until the counter reaches its
        // next multiple of 60, anywhere from 0 to 59 paints; then the full-screen ad is shown if
        // its image is loaded, else the exit screen.
        if (gameoverB) {
            if (mGameTimer % 60 == 0) {
                if (FullScreenAd.addImg != null) {
                    gameBeginB = false;
                    CurrentScreen = FSAScreen;
                } else {
                    mGameTimer = 0;
                    gameoverB = false;
                    gameBeginB = false;
                    gameExitB = true;
                    System.out.println("Now Game Exit True : ");
                }
            } else {
                g.drawImage(gameOver.getImage(), getWidth() / 2 - gameOver.getImage().getWidth() / 2, 
                        ScreenH / 2 - gameOver.getImage().getHeight() / 2, 0);
                mGameTimer += 1;
            }
        }
        // The exit screen is painted over the frozen game, with ads and the back button still
        // drawn on top; the pause and sound buttons are hidden from then on.
        if (gameExitB) {
            exit(g);
        }
        drawAdd(g);
        drawBack(g);
        if (gameExitB == false) {
            drawGamePause(g);
        }
    }

    public void drawReady(Graphics g) {
        g.drawImage(imgReady, ScreenW / 2, ScreenH / 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    public void drawPause(Graphics g) {
        g.drawImage(imgPause, (ScreenW / 2 - (imgPause.getWidth() / 2)), ScreenH / 2 - imgPause.getHeight() / 2,
                0);
    }

    /**
     * Drawn at y 50, just below the top ad band.
     */
    public void drawTotalScore(Graphics g) {
        g.drawImage(totalScoreImage, ScreenW / 2 - totalScoreImage.getWidth() / 2, 50,
                0);
    }

    public void gameUpdate() {
    }

    /**
     * Raises difficulty and moves cars and coins by one frame; it runs only while a round is
     * active.
     */
    public void AIOfGame() {
        /* Speed up cars and background over time */
        if (mGameTimer % 600 == 0 || mGameTimer == 100 || mGameTimer == 200) {
            if (mGameTimer % 1200 == 0) {
                for (int i = 0; i < mMaxCar; i++) {
                    gameCar[i].increaseSpeed();
                }
            }
            gameBackground.increaseSpeed();
            // Spawn interval goes 20 to 19 at frame 100, 18 at 200, then one less per 600 frames,
            // reaching the floor of 8 at frame 6000.
            if (mTimerRange > 8) {
                mTimerRange -= 1;
            }

        }
        mGameTimer += 1;
        // A randomly chosen car is placed only if it is hidden, so a busy slot skips that spawn,
        // but the 10 points are still awarded.
        if (mGameTimer % mTimerRange == 0) {

            mCarRandomNo = mGameRandomVar.nextInt(mMaxCar);
            if (gameCar[mCarRandomNo].getSprite().isVisible() != true) {
                // The cases cover 0 to 2, which matches mMaxCar of 3.
                switch (mGameRandomVar.nextInt(mMaxCar)) {
                    case 0:
                        gameCar[mCarRandomNo].setPosition(mLeftCarX);
                        break;
                    case 1:
                        gameCar[mCarRandomNo].setPosition(mCenterCarX);
                        break;
                    case 2:
                        gameCar[mCarRandomNo].setPosition(mRightCarX);
                        break;
                }
                gameCar[mCarRandomNo].getSprite().setVisible(true);
            }
            score += 10;
        }
        for (int i = 0; i < mMaxCar; i++) {
            if (gameCar[i].getSprite().isVisible()) {
                gameCar[i].move();
                // A car is hidden as soon as its bottom edge reaches ScreenH.
                if (gameCar[i].getSprite().getY() + gameCar[i].getSprite().getHeight() >= ScreenH) {
                    gameCar[i].getSprite().setVisible(false);
                }
            }
        }
        // Every 150 frames a new coin stream starts in a random lane.
        if (mGameTimer % 150 == 0) {
            mCoinActiveB = true;
            switch (mGameRandomVar.nextInt(mMaxCar)) {
                case 0:
                    mCoinPositionX = mLeftCarX;
                    break;
                case 1:
                    mCoinPositionX = mCenterCarX;
                    break;
                case 2:
                    mCoinPositionX = mRightCarX;
                    break;
            }
        }
        if (mCoinActiveB) {
            // Coins in a stream are ScreenH / 80 frames apart (4 frames for ScreenH 320); ScreenH
            // must be at least 80 or this divisor is zero.
            if (mCoinTimer % (ScreenH / 80) == 0) {
                // The wrap check runs before placement, so on the wrapping tick coin 0 can still
                // be placed and the next stream starts from index 1; a still-visible slot makes
                // the stream wait.
                if (mNoOfCoin >= mMaxCoin) {
                    mNoOfCoin = 0;
                    mCoinTimer = 0;
                    mCoinActiveB = false;
                }
                if (gameCoin[mNoOfCoin].getSprite().isVisible() != true) {
                    gameCoin[mNoOfCoin].setVisibility(true);
                    gameCoin[mNoOfCoin].setPosition(mCoinPositionX, 0);
                    mNoOfCoin += 1;
                }
            }
            mCoinTimer += 1;
        }
        for (int i = 0; i < mMaxCoin; i++) {
            if (gameCoin[i].getSprite().isVisible()) {
                // Coins fall ScreenH / 40 per frame and are hidden once their top passes the real
                // canvas height.
                if (gameCoin[i].getSprite().getY() < getHeight()) {
                    gameCoin[i].move(0, ScreenH / 40);
                } else {
                    gameCoin[i].setVisibility(false);
                }
            }
        }
        // Player animation and car and coin frames advance only on every second frame.
        if (mGameTimer % 2 == 0) {
            playerFrameAnimation();
            for (int i = 0; i < mMaxCoin; i++) {
                if (gameCoin[i].getSprite().isVisible()) {
                    gameCoin[i].repeat();
                }
            }
            for (int i = 0; i < mMaxCar; i++) {
                if (gameCar[i].getSprite().isVisible()) {
                    gameCar[i].repeat();
                }
            }
        }
    }

    /**
     * With ScreenW 240 the bar is 5 wide at x 10; the yellow fill starts at ScreenH / 4 and
     * shrinks upward as life drops, and a negative height draws no fill.
     */
    public void lifeBarVertical(Graphics g) {
        g.setColor(255, 255, 0);
        g.fillRect(ScreenW / 16 - ScreenW / 48, ScreenH / 4, ScreenW / 48, mPlayerLife * 2);
        g.setColor(255, 0, 0);
        g.drawRect(ScreenW / 16 - ScreenW / 48, ScreenH / 4, ScreenW / 48, ScreenH / 2);
        g.setColor(0, 0, 0);
    }

    /**
     * While a blast shows, the counter steps 1 to 12, one per frame, alternating background
     * offsets and player frames 6 and 7; at 12 the blast hides, the saved speed returns, and life
     * is reduced or, if already 0 or less, the game ends.
     */
    public void checkCollision() {
        if (gameBlast.getSprite().isVisible()) {
            mBlastCounter += 1;
            if (mBlastCounter == 0 || mBlastCounter == 2) {
                gameBackground.setSpeed(-ScreenH / 40, -4);
                mPlayerFrameNo = 6;
            } else if (mBlastCounter == 1 || mBlastCounter == 3) {
                gameBackground.setSpeed(ScreenH / 40, 4);
                mPlayerFrameNo = 7;
            } else if (mBlastCounter == 4 || mBlastCounter == 5) {
                mPlayerFrameNo = 7;
                gameBackground.setSpeed(-2, 0);
            } else if (mBlastCounter == 6 || mBlastCounter == 7) {
                mPlayerFrameNo = 7;
                gameBackground.setSpeed(-2, 0);
            } else if (mBlastCounter == 8 || mBlastCounter == 9) {
                mPlayerFrameNo = 6;
                gameBackground.setSpeed(2, 0);
            } else if (mBlastCounter == 10 || mBlastCounter == 11) {
                mPlayerFrameNo = 6;
                gameBackground.setSpeed(2, 0);
            } else if (mBlastCounter == 12) {
                gameBlast.getSprite().setVisible(false);
                mBlastCounter = 0;
                gameBackground.setSpeed(mBGSpeed, 0);
                mPlayerFrameNo = 0;
                if (mPlayerLife > 0) {
                    mPlayerLife -= mDecLifeRec;
                } else {
                    mPlayerFrameNo = 7;
                    gameoverB = true;
                    gameSound.stop(Sound.BG_SOUND);
                    gameBeginB = false;
                }
            }
        }
        // Only the top player sprite is tested, at pixel level; a new blast starts only when none
        // is showing, so cars touched during a shake cost no extra life.
        for (int i = 0; i < mMaxCar; i++) {
            if (gameCar[i].getSprite().isVisible()) {
                if (gameCar[i].getSprite().collidesWith(gamePlayerTop.getSprite(), true)) {
                    if (!gameBlast.getSprite().isVisible()) {
                        gameBlast.setVisibility(true);
                        gameBlast.setPosition(gameCar[i].getSprite().getX(), gameCar[i].getSprite().getY());
                        mBGSpeed = gameBackground.getSpeed();
                    }
                }
            }
        }
    }

    /**
     * Takes effect at the next playerFrameAnimation call.
     */
    public void setFrameNo(int no) {
        mPlayerFrameNo = no;
    }

    /**
     * Each visible, not yet collected coin touching the top player adds one coin, 20 points and a
     * counter flash; an exception is printed and skips the remaining coins for that frame.
     */
    public void coinCollision() {
        try {
            for (int i = 0; i < mMaxCoin; i++) {
                if (gameCoin[i] != null && gamePlayerTop != null) {
                    if (gameCoin[i].getSprite().isVisible()) {
                        if (!mAnimateCoin[i]) {
                            if (gameCoin[i].getSprite().collidesWith(gamePlayerTop.getSprite(), true) == true) {
                                mAnimateCoin[i] = true;
                                mCoinGain += 1;
                                score += 20;
                                if (coinGainSprite != null) {
                                    coinGainSprite.nextFrame();
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("Exception in Coin-Collision " + e);
        }

    }

    /**
     * The step depends on the lane of the latest coin stream, not where the coin is: with 240x320
     * it is (-2, -32) left, (-13, -32) center and (-24, -32) right, offset by the 8-pixel fall
     * AIOfGame applied earlier that frame.
     */
    public void animateCoins() {
        for (int i = 0; i < mMaxCoin; i++) {
            if (mAnimateCoin[i]) {
                if (mCoinPositionX == mLeftCarX) {
                    coinMoving(-tempScreenW / 120, -tempScreenH / 10, i);
                }
                if (mCoinPositionX == mCenterCarX) {
                    coinMoving(-tempScreenW / 18, -tempScreenH / 10, i);
                }
                if (mCoinPositionX == mRightCarX) {
                    coinMoving(-tempScreenW / 10, -tempScreenH / 10, i);
                }
            }
        }
    }

    public void coinMoving(int dirX, int dirY, int coinNo) {
        gameCoin[coinNo].move(dirX, dirY);
        // Reaching the counter line hides the coin and clears its flag, freeing the slot for a new
        // stream.
        if (gameCoin[coinNo].getSprite().getY() <= 50 - MyGameCanvas.AdsHeightDisplacement) {
            gameCoin[coinNo].getSprite().setVisible(false);
            mAnimateCoin[coinNo] = false;
        }
    }

    /**
     * Compares the exact lane x to move both sprites one lane; a request already at the outer lane
     * is dropped because the flag is cleared either way.
     */
    public void checkBound() {
        if (leftB) {
            if (gamePlayerTop.getX() == mRightPlayerX) {
                gamePlayerTop.setPosition(mCenterPlayerX, mPlayerTopY);
                gamePlayerBottom.setPosition(mCenterPlayerX, mPlayerBottomY);
            } else if (gamePlayerTop.getX() == mCenterPlayerX) {
                gamePlayerTop.setPosition(mLeftPlayerX, mPlayerTopY);
                gamePlayerBottom.setPosition(mLeftPlayerX, mPlayerBottomY);
            }
            leftB = false;
        }
        if (rightB) {
            if (gamePlayerTop.getX() == mLeftPlayerX) {
                gamePlayerTop.setPosition(mCenterPlayerX, mPlayerTopY);
                gamePlayerBottom.setPosition(mCenterPlayerX, mPlayerBottomY);
            } else if (gamePlayerTop.getX() == mCenterPlayerX) {
                gamePlayerTop.setPosition(mRightPlayerX, mPlayerTopY);
                gamePlayerBottom.setPosition(mRightPlayerX, mPlayerBottomY);
            }
            rightB = false;
        }
    }

    /**
     * Applies the current frame, then advances it: frames below 4 cycle 0, 1, 2, 3, 0; frames 6
     * and 7 wrap to 0 only in the center lane and are held otherwise.
     */
    public void playerFrameAnimation() {
        gamePlayerTop.getSprite().setFrame(mPlayerFrameNo);
        gamePlayerBottom.getSprite().setFrame(mPlayerFrameNo);
        if (gamePlayerTop.getX() == mCenterPlayerX || mPlayerFrameNo == 0 || mPlayerFrameNo < 4) {
            if (mPlayerFrameNo < 3) {
                mPlayerFrameNo += 1;
            } else {
                mPlayerFrameNo = 0;
            }
        }
    }

    /**
     * Must run before createSprite, which builds coinGainSprite from coinGainImage. An
     * IOException leaves the remaining images null.
     */
    public void loadImage() {
        try {
            coinGainImage = Image.createImage("/res/items/score/test1.png");

            // Target sizes for 240x320: score image 69 by 20 (240 x .2916666 truncates to 69),
            // pause and ready 120 by 50.
            totalScoreImage = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/score.png"),
                    (int) (ScreenW * .2916666), (int) (ScreenH * .0625));
            imgPause = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/pause.png"),
                    (int) (ScreenW * .5), (int) (ScreenH * .15625));
            imgReady = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/ready.png"),
                    (int) (ScreenW * .5), (int) (ScreenH * .15625));
        } catch (IOException ex) {
            System.out.println("Exception loadImage--MyGameCanvas " + ex);
        }
        // These loads sit outside the try, so they still run after an image failure.
        fsa.LoadImages(ScreenW, ScreenH);
        gameBackground.load();
        gamePlayerTop.load(1);
        gamePlayerBottom.load(2);
        for (int i = 0; i < mMaxCar; i++) {
            gameCar[i].load(i + 1);
        }
        for (int i = 0; i < mMaxCoin; i++) {
            gameCoin[i].load();
        }
        gameBlast.load();
        gameOver.load();
        pause.load();
        sound.load();
    }

    /**
     * Must follow loadImage, since every sprite here is built from images loaded there.
     */
    public void createSprite() {
        gamePlayerTop.createSprite();
        gamePlayerBottom.createSprite();
        for (int i = 0; i < mMaxCar; i++) {
            gameCar[i].createSprite();
        }
        for (int i = 0; i < mMaxCoin; i++) {
            gameCoin[i].createSprite();
        }
        gameBlast.createSprite();
        // Splits the counter image into two frames of half its width; frame 1 is the resting look
        // and frame 0 the pickup flash.
        coinGainSprite = new Sprite(coinGainImage, coinGainImage.getWidth() / 2, coinGainImage.getHeight());
        coinGainSprite.setFrame(1);
        pause.createSprite();
        sound.createSprite();
    }

    public void drawGamePause(Graphics g) {

        pause.drawGamePause(g);
        sound.drawGameSound(g);
    }

    /**
     * Shows the final score above the center and the replay prompt below it, over the MenuCanvas
     * end image.
     */
    public void exit(Graphics g) {
        g.setFont(ResultFont);
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, ScreenW, ScreenH);
        g.setColor(255, 255, 255);
        g.drawImage(MenuCanvas.iFScreen, ScreenW / 2, ScreenH / 2, Graphics.HCENTER | Graphics.VCENTER);
        g.drawString("Your Score is: " + (int) score, ScreenW / 2, ScreenH / 2 - ResultFont.getHeight(), Graphics.HCENTER | Graphics.TOP);
        g.drawString("Press Back to Play Again", ScreenW / 2, ScreenH / 2 + ResultFont.getHeight(), Graphics.HCENTER | Graphics.TOP);

    }

    /**
     * Marks the selected ad with a green line on its inner edge; the top image is anchored by its
     * bottom at the top ad line, the bottom image by its top at the bottom ad line; exceptions are
     * printed so the frame still finishes.
     */
    private void drawAdd(Graphics g) {
        try {
            if (selectedMenu == 0) {
                g.setColor(0, 255, 0);
                g.fillRect(0, 50 - MyGameCanvas.AdsHeightDisplacement, ScreenW, 2);
            }
            if (selectedMenu == MaxMenuItem + 1) {
                g.setColor(0, 255, 0);
                g.fillRect(0, ScreenH - 50 - 2 + MyGameCanvas.AdsHeightDisplacement, ScreenW, 2);
            }
            g.drawImage(MenuCanvas.addImg1, getWidth() / 2 - MenuCanvas.addImg1.getWidth() / 2,
                    50 - MyGameCanvas.AdsHeightDisplacement, Graphics.BOTTOM | Graphics.LEFT);
            g.drawImage(MenuCanvas.addImg, getWidth() / 2 - MenuCanvas.addImg.getWidth() / 2,
                    ScreenH - 50 + MyGameCanvas.AdsHeightDisplacement, Graphics.TOP | Graphics.LEFT);
        } catch (Exception e) {
            System.out.println("Exception drawAdd with GameCanvas : " + e);
        }
    }

    /**
     * pointerPressed tests the same bottom-right rectangle to leave for the menu.
     */
    public void drawBack(Graphics g) {
        g.drawImage(LoadingCanvas.back, ScreenW - LoadingCanvas.back.getWidth(),
                ScreenH - LoadingCanvas.back.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    public void startTimer() {
        if (timerClass == null) {
            timerClass = new Timer();
            // First run after 100 ms, then every 50 ms measured from the end of each run.
            timerClass.schedule(new GameAnimation(this), 100, 50);
        }
    }

    /**
     * Records the drag origin in the game screen; a press on the back button leaves for the menu
     * from any screen, and otherwise, while running or paused, a press on the pause button shows
     * its pressed frame.
     */
    @Override
    protected void pointerPressed(int x, int y) {
        if (CurrentScreen == FSAScreen) {
            fsa.pointerTouch(x, y);
        } else if (CurrentScreen == GScreen) {
            tempX = x;
            deltaX = 0;
        }
        if (x > ScreenW - LoadingCanvas.back.getWidth() && y > ScreenH - LoadingCanvas.back.getHeight()) {
            AppMidlet.StartMenuScreen();
            gameSound.stop(Sound.BG_SOUND);
        } else if (gameBeginB || gamePauseB) {
            calculateSelectionitem(x, y);
        }
    }

    @Override
    protected void pointerReleased(int x, int y) {
        if (screen_size == true) {
            if (CurrentScreen == GScreen || CurrentScreen == RScreen) {
                // Tap regions are tested in order: pause button, top ad strip, bottom ad strip,
                // sound button; both ad strips use the bottom ad image height.
                if (x < pause.getSprite().getWidth() + 5 && y > ScreenH - pause.getSprite().getHeight()) {
                    gamePauseB = true;
                    pause.getSprite().setFrame(0);
                    gameSound.stop(Sound.BG_SOUND);
                    gameBeginB = false;

                } else if (y < MenuCanvas.addImg.getHeight()) {
                    selectedMenu = 0;
                    openTopURL();

                } else if (y >= ScreenH - MenuCanvas.addImg.getHeight()) {
                    selectedMenu = MaxMenuItem + 1;
                    openBottomURL();

                } else if (x > sound.getSprite().getX() && x < sound.getSprite().getX() + sound.getSprite().getWidth() + 5
                        && y > MenuCanvas.addImg.getHeight() && y < MenuCanvas.addImg.getHeight() + sound.getSprite().getHeight()) {
                    sound.getSprite().nextFrame();
                    if (sound.getSprite().getFrame() == 1) {
                        gameSound.stop(Sound.BG_SOUND);
                    } else {
                        gameSound.play(Sound.BG_SOUND);
                    }
                }
                // Resuming needs a tap in a full-width band two pause images tall around the
                // center; with ScreenH 320 and a 50-tall image that is y 111 to 209.
                if (x > 0 && x < ScreenW && y > ScreenH / 2 - imgPause.getHeight()
                        && y < ScreenH / 2 + imgPause.getHeight() && gamePauseB == true) {
                    gamePauseB = false;
                    gameBeginB = true;
                    pause.getSprite().setFrame(0);
                    if (sound.getSprite().getFrame() == 0) {
                        gameSound.play(Sound.BG_SOUND);
                    }
                    selectedMenu = 1;
                }
                // A tap with no drag leaves deltaX at 0, so only a drag changes lane.
                if (deltaX > 0) {
                    rightB = true;
                } else if (deltaX < 0) {
                    leftB = true;
                }
            } else if (CurrentScreen == FSAScreen) {
                fsa.pointerAction(x, y);
            }
            repaint();
        }

    }

    /**
     * Only changes the pause button to its pressed frame; pointerReleased sets it back to frame 0.
     */
    void calculateSelectionitem(int x, int y) {
        if (x < pause.getSprite().getWidth() + 5 && y > ScreenH - pause.getSprite().getHeight()) {
            pause.getSprite().setFrame(1);
        }
    }

    /**
     * -7 leaves for the menu, -6 toggles sound (frame 1 means muted), -5 acts as OK, -4 and -3
     * request a lane step, -2 and -1 move the selection and stop music, pound resumes and star
     * pauses.
     */
    public void keyPressedMenu(int keyCode) {
        switch (keyCode) {
            case -7:
                AppMidlet.StartMenuScreen();
                gameSound.stop(Sound.BG_SOUND);
                break;
            case -6:
                sound.getSprite().nextFrame();
                if (sound.getSprite().getFrame() == 1) {
                    gameSound.stop(Sound.BG_SOUND);
                } else {
                    gameSound.play(Sound.BG_SOUND);
                }
                break;
            case -5:
                if (sound.getSprite().getFrame() == 0) {
                    gameSound.play(Sound.BG_SOUND);
                }
                HandleOkKey();
                break;
            case -4:
                rightB = true;
                break;
            case -3:
                leftB = true;
                break;
            case -2:
                HandleDown();
                gameSound.stop(Sound.BG_SOUND);
                break;
            case -1:
                HandleUp();
                gameSound.stop(Sound.BG_SOUND);
                break;
            case KEY_POUND:
                gamePauseB = false;
                gameBeginB = true;
                if (sound.getSprite().getFrame() == 0) {
                    gameSound.play(Sound.BG_SOUND);
                }
                break;
            case KEY_STAR:
                gamePauseB = true;
                gameBeginB = false;
                gameSound.stop(Sound.BG_SOUND);
                break;
            case KEY_NUM4:
                leftB = true;
                break;
            case KEY_NUM6:
                rightB = true;
                break;
        }

    }

    /**
     * Releasing 4 or 6 clears the lane request, so a press and release that both arrive before the
     * next paint's checkBound produce no move.
     */
    public void keyReleasedMenu(int key) {
        switch (key) {
            case -7:
                gameBeginB = false;
                AppMidlet.StartMenuScreen();
                break;
            case KEY_NUM4:
                leftB = false;
                break;
            case KEY_NUM6:
                rightB = false;
                break;
        }
    }

    /**
     * Any screen other than GScreen hands its keys to the full-screen ad.
     */
    @Override
    protected void keyPressed(int keyCode) {
        if (screen_size == true) {
            if (CurrentScreen == GScreen) {
                keyPressedMenu(keyCode);
            } else {
                fsa.keyPressed(keyCode);
            }
            repaint();
        }
    }

    @Override
    protected void keyReleased(int keyCode) {
        // Releases are handled only while gameBeginB is set, so they are ignored while paused or
        // during the ready overlay.
        if (screen_size == true) {
            if (gameBeginB) {
                keyReleasedMenu(keyCode);
            }
        }
    }

    /**
     * On an ad row this opens the ad, which pauses; on row 1 it unpauses and sets gameBeginB,
     * though play still waits for the ready overlay to finish.
     */
    public void HandleOkKey() {
        if (selectedMenu == 0) {
            openTopURL();
        } else if (selectedMenu == MaxMenuItem + 1) {
            openBottomURL();
        } else {
            if (gamePauseB == true) {
                gamePauseB = false;
            }
            selectedMenu = 1;
            gameBeginB = true;
        }
    }

    /**
     * With both ads on, up from row 1 selects 0 and pauses; up from 0 wraps to 2; up from 2 lands
     * on 1 and sets gameBeginB, but the earlier pause stays, so play resumes only via OK or pound.
     */
    public void HandleUp() {
        selectedMenu--;
        if (selectedMenu != MaxMenuItem) {
            gameBeginB = false;
            gamePauseB = true;
        }
        if (selectedMenu == MaxMenuItem) {
            gameBeginB = true;
        }
        if (selectedMenu < selectedMenuMinValue) {
            selectedMenu = selectedMenuMaxValue;
        }
        if (selectedMenu == 1 && !gamePauseB) {
            gamePauseB = true;
            gameSound.stop(Sound.BG_SOUND);
        }
    }

    /**
     * Mirrors HandleUp downward, wrapping from the max row to the min row; any row other than 1
     * pauses.
     */
    public void HandleDown() {
        selectedMenu++;
        if (selectedMenu != MaxMenuItem) {
            gameBeginB = false;
            gamePauseB = true;
        }
        if (selectedMenu == MaxMenuItem) {
            gameBeginB = true;
        }
        if (selectedMenu > selectedMenuMaxValue) {
            selectedMenu = selectedMenuMinValue;
        }
        if (selectedMenu == 1 && !gamePauseB) {
            gamePauseB = true;
            gameSound.stop(Sound.BG_SOUND);
        }
    }

    @Override
    protected void pointerDragged(int x, int y) {
        calculateSelectionitem(x, y);
        if (CurrentScreen == GScreen) {
            // Updated only in the game screen and measured from the last press, not the previous
            // drag event.
            deltaX = x - tempX;
        }
    }

    /**
     * Pauses and stops music before handing the bottom ad link to the platform; any exception is
     * swallowed, so the game simply stays paused.
     */
    void openBottomURL() {
        gamePauseB = true;
        gameBeginB = false;
        gameSound.stop(Sound.BG_SOUND);

        try {
            AppMidlet.platformRequest(MenuCanvas.addURL1);
        } catch (Exception ee) {
        }
    }

    /**
     * Same as openBottomURL but for the top ad link.
     */
    void openTopURL() {
        gamePauseB = true;
        gameBeginB = false;
        gameSound.stop(Sound.BG_SOUND);
        try {
            AppMidlet.platformRequest(MenuCanvas.addURL);
        } catch (Exception ee) {
        }
    }
}
