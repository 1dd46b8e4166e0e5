package com.velrorex.keyDetectors;

import com.velrorex.keyboardExt.KeyboardExt;

import java.util.Arrays;

/**
 * Finds the key under a touch point and the codes of the keys near it.
 */
public class KeyDetector {

    public static final int NOT_A_KEY = -1;
    public static final int MAX_NEARBY_KEYS = 12;

    protected KeyboardExt.Key[] mKeys;
    protected int mCorrectionX;
    protected int mCorrectionY;
    protected int mProximityThresholdSquare;

    /**
     * The corrections are added to every touch point, e.g. a vertical correction moves touches
     * towards the row above.
     */
    public void setKeyboard(KeyboardExt.Key[] keys, float correctionX, float correctionY) {
        mKeys = keys;
        mCorrectionX = (int) correctionX;
        mCorrectionY = (int) correctionY;
        // Keys closer than half the average key size count as near.
        int sum = 0;
        for (KeyboardExt.Key key : keys) sum += Math.min(key.width, key.height);
        int threshold = keys.length == 0 ? 0 : sum / keys.length / 2;
        mProximityThresholdSquare = threshold * threshold;
    }

    /**
     * Returns the index of the key under the point, or NOT_A_KEY. allKeys, when given, receives
     * that key's codes followed by the first codes of the keys near the point, padded with -1.
     */
    public int getKeyIndexAndNearbyCodes(int x, int y, int[] allKeys) {
        final int touchX = x + mCorrectionX;
        final int touchY = y + mCorrectionY;
        int primaryIndex = NOT_A_KEY;
        for (int i = 0; i < mKeys.length; i++) {
            if (mKeys[i].isInside(touchX, touchY)) {
                primaryIndex = i;
                break;
            }
        }
        if (allKeys != null) {
            Arrays.fill(allKeys, NOT_A_KEY);
            int count = 0;
            if (primaryIndex != NOT_A_KEY) {
                for (int code : mKeys[primaryIndex].codes) {
                    if (count < allKeys.length) allKeys[count++] = code;
                }
            }
            for (int i = 0; i < mKeys.length && count < allKeys.length; i++) {
                if (i != primaryIndex && mKeys[i].codes[0] > 0
                        && mKeys[i].squaredDistanceFrom(touchX, touchY) < mProximityThresholdSquare) {
                    allKeys[count++] = mKeys[i].codes[0];
                }
            }
        }
        return primaryIndex;
    }
}
