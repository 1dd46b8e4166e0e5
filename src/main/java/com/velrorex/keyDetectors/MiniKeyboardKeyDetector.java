package com.velrorex.keyDetectors;

/**
 * Key detector of popup mini keyboards: the nearest key wins while the finger stays within the
 * slide allowance of it, so a finger sliding over the popup always selects something.
 */
public class MiniKeyboardKeyDetector extends KeyDetector {

    private final int mSlideAllowanceSquare;

    public MiniKeyboardKeyDetector(float slideAllowance) {
        mSlideAllowanceSquare = (int) (slideAllowance * slideAllowance);
    }

    @Override
    public int getKeyIndexAndNearbyCodes(int x, int y, int[] allKeys) {
        final int touchX = x + mCorrectionX;
        final int touchY = y + mCorrectionY;
        int closestIndex = NOT_A_KEY;
        int closestDist = mSlideAllowanceSquare;
        for (int i = 0; i < mKeys.length; i++) {
            int dist = mKeys[i].squaredDistanceFrom(touchX, touchY);
            if (dist < closestDist) {
                closestIndex = i;
                closestDist = dist;
            }
        }
        if (allKeys != null && closestIndex != NOT_A_KEY) {
            java.util.Arrays.fill(allKeys, NOT_A_KEY);
            allKeys[0] = mKeys[closestIndex].codes[0];
        }
        return closestIndex;
    }
}
