/**
 * Synchronize regular updates in a Displayable object. <p>
 *
 * A simple thread to call a series of objects implementing the
 * Ticker interface. Update functions should execute within
 * the time allocated per frame.
 */
class AnimationThread extends Thread {
    /**
     * Holds 20 tickers. addTicker returns false when full; callers here ignore the result.
     */
    private final Ticker[] tickers = new Ticker[20];
    private final long startDelay;
    private volatile boolean stopped = false;
    private long frameDelay = 75;

    /**
     * Construct an AnimationThread that calls update methods of
     * registered Tickers at a fixed interval.
     *
     * @param startDelay the delay before the first frame in milliseconds.
     * @param frameDelay the time per frame in milliseconds.
     */
    public AnimationThread(int startDelay, int frameDelay) {
        this.startDelay = startDelay;
        this.frameDelay = frameDelay;
    }

    /**
     * Add a Ticker to the first free slot of the tickers[] array.
     *
     * @param t a reference to the Ticker to add.
     * @return true if successful.
     */
    public boolean addTicker(Ticker t) {
        boolean success = false;

        for (int i = 0; i < tickers.length; i++) {
            if (tickers[i] == null) {
                tickers[i] = t;
                success = true;
                break;
            }
        }
        return success;
    }

    /**
     * Stop the thread after the current frame.
     */
    public void halt() {
        // This takes effect after the current frame, and a stopped thread cannot be restarted.
        stopped = true;
    }

    /**
     * Changes the length of the AnimationThread delay.
     *
     * @param d a long corresponding to the desired delay time in milliseconds.
     */
    public void setFrameDelay(long d) {
        // The new delay applies from the next frame.
        frameDelay = d;
    }

    public void run() {
        try {
            // wait for canvas to be painted...
            Thread.sleep(startDelay);
        } catch (Exception e) {
        }

        while (!stopped) {
            long startTime = System.currentTimeMillis();   // gets current time in milliseconds

            // iterate to the end of the current ticker[] listeners
            for (int i = 0; i < tickers.length; i++) {
                if (tickers[i] != null) {
                    tickers[i].update();
                }
                // This yields after every slot, including empty ones.
                Thread.yield();
            }

            // sleep for the rest of the frame
            long waitTime = frameDelay - (System.currentTimeMillis() - startTime);
            if (waitTime > 0) {
                try {
                    Thread.sleep(waitTime);
                } catch (InterruptedException e) {
                }
            }
        }
    }
}
