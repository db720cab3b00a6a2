/**
 * An object that the AnimationThread updates once per frame.
 */
interface Ticker {
    /**
     * Advance by one frame; should return within the frame's time.
     */
    public void update();
}
