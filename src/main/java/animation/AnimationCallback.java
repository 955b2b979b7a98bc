package animation;

/** Progress of a crop-frame animation, from 0 to 1. */
public interface AnimationCallback {
    void onAnimationStart();

    /**
     * Called with each new progress value between start and end.
     */
    void onAnimationUpdate(float progress);

    void onAnimationEnd();
}
