/*
 * Builds an on-screen keyboard model: a list of Key objects with pixel positions, sizes, codes,
 * labels and icons. The keys come from a layout XML read through XmlPullParser or, in one
 * constructor, from a character sequence laid out in a wrapping grid. In the XML path, the
 * Keyboard tag sets keyboard-wide defaults, each Row inherits them and each Key inherits its
 * row's, so tag order decides which values apply. Static helpers turn attribute strings into
 * pixels, flags, booleans, drawables and code arrays. The static sizeDisplay and sizeRow points
 * are shared by every instance, and a grid of nearby keys is built lazily on the first
 * getNearestKeys call.
 */
package com.velrorex.keyboardExt;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.core.content.res.ResourcesCompat;

import com.velrorex.Consts;
import com.velrorex.R;
import com.velrorex.config.IKeyboardSettings;
import com.velrorex.config.KeyboardSettings;
import com.velrorex.langs.FileLangsHelper;
import com.velrorex.langs.KbdLang;
import com.velrorex.utils.Calc;
import com.velrorex.utils.HardwareUtil;
import com.velrorex.utils.IUserKeyboardPrefs;
import com.velrorex.utils.KeysUtils;
import com.velrorex.utils.ManageLanguages;
import com.velrorex.utils.UserKeyboardPrefs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import timber.log.Timber;

/**
 * Keys stay in the order they were created, and the indices returned by getNearestKeys point into
 * getKeys().
 */
public class KeyboardExt {

    /**
     * Negative codes mark function keys; this class compares codes[0] against KEYCODE_SHIFT and
     * KEYCODE_MODE_CHANGE to find the shift key and to swap labels for icons.
     */
    public static final int
            KEYCODE_MODE_CHANGE = -2,
            KEYCODE_DELETE = -5,
            KEYCODE_SHIFT = -1,
            KEYCODE_CANCEL = -3;
    /**
     * Multiplier on the default key width giving the proximity radius: with 108 px keys the radius
     * is (int)194.4 = 194 px, stored squared as 37636 in proximityThreshold.
     */
    private static final float SEARCH_DISTANCE = 1.8f;
    private static final String
            TAG_KEY = "Key",
            TAG_ROW = "Row",
            TAG_KEYBOARD = "Keyboard";
    /**
     * The proximity grid is always 10 by 5 cells over the keyboard's width and height, so
     * GRID_SIZE is 50 and cell indices run row-major as row*10+column.
     */
    private static final int
            GRID_WIDTH = 10,
            GRID_HEIGHT = 5,
            GRID_SIZE = GRID_WIDTH * GRID_HEIGHT,
            KEYCODE_ALT = -6;
    /**
     * Bit flags: a key's own edge flags and its row's flags are OR-ed into Key.edgeFlags, and
     * isInside uses them to widen a key's touch area past its rectangle.
     */
    static final int
            EDGE_LEFT = 0x01,
            EDGE_RIGHT = 0x02,
            EDGE_TOP = 0x04,
            EDGE_BOTTOM = 0x08;

    /**
     * Shared by every instance and by Row and Key; each constructor overwrites it with the current
     * display size, which is the %p base for widths (x) and heights (y).
     */
    static Point sizeDisplay = new Point(0, 0);
    /**
     * Holds the width and height of the last Row parsed from XML, across all instances.
     */
    static Point sizeRow = new Point(0, 0);
    public int rowsDefaultHorizontalGap;
    public int keyDefaultHeight;
    private final int displayWidth;
    private final List<Key> keyboardKeys;
    private final int displayHeight;
    private Key keyShift;
    /**
     * Stays -1 until a shift key is parsed; a later shift key replaces an earlier one in both
     * keyShift and this index.
     */
    private int keyShiftIndex = -1;
    /**
     * A row whose keyboardMode is non-zero is kept only when that mode equals this value; the
     * four-argument constructor passes 0.
     */
    private final int keyboardMode;
    private int keyDefaultWidth;
    private int rowsDefaultVerticalGap;
    private int keyboardTotalHeight;
    private int keyboardTotalWidth;
    private boolean isShifted;
    /**
     * Squared pixel distance, set only by parseKeyboardAttributes. It stays 0 when the XML has no
     * Keyboard tag, and then no key passes the strict less-than test in computeNearestNeighbors.
     */
    private int proximityThreshold;
    private int cellHeight;
    private int cellWidth;
    /**
     * Maps each cell index to the indices of keys near that cell; null until the first
     * getNearestKeys call.
     */
    private int[][] gridNeighbors;
    private String keyboardType;
    private Context context;
    private IKeyboardSettings keyboardSettings;
    /**
     * Collects keys whose first code is KEYCODE_SHIFT or KEYCODE_ALT, in parse order.
     */
    private final List<Key> modifierKeys;

    /**
     * Defaults assume ten square keys per display width until a Keyboard tag overrides them: a
     * 1080 px wide display gives 108 by 108 px keys. With kbdLang NONE or skipPerm the layout
     * comes from the app assets, otherwise from the language's keyboards directory. A missing file
     * there returns early, leaving no keys and zero size.
     */
    public KeyboardExt(Context context, String keyboardType, int modeCode, KbdLang.Lang kbdLang, boolean skipPerm) {
        this.context = context;
        this.keyboardSettings = new KeyboardSettings(context);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        displayWidth = dm.widthPixels;
        displayHeight = dm.heightPixels;
        sizeDisplay.x = dm.widthPixels;
        sizeDisplay.y = dm.heightPixels;
        rowsDefaultHorizontalGap = 0;
        keyDefaultWidth = displayWidth / 10;
        rowsDefaultVerticalGap = 0;
        keyDefaultHeight = keyDefaultWidth;
        keyboardKeys = new ArrayList<>();
        modifierKeys = new ArrayList<>();
        keyboardMode = modeCode;
        this.keyboardType = keyboardType;

        InputStream inputStream;
        try {
            FileLangsHelper fileLangsHelper = new FileLangsHelper(context);
            File keyboardsDir = fileLangsHelper.getKeyboardsDir(kbdLang);

            // Landscape uses a sibling layout by replacing the last four characters, so
            // kbd_qwerty.xml becomes kbd_qwerty_land.xml; the name must end in a four-character
            // extension. Only the local parameter changes, and the keyboardType field keeps the
            // name as given.
            if (HardwareUtil.getScrOrientation(context) == Configuration.ORIENTATION_LANDSCAPE) {
                String temporaryXmlName = keyboardType;
                keyboardType = temporaryXmlName.substring(0, temporaryXmlName.length() - 4) + "_land" + ".xml";
            }
            String xmlLayoutPath = keyboardType;

            if (kbdLang == KbdLang.Lang.NONE || skipPerm) {
                inputStream = context.getAssets().open(xmlLayoutPath);
            } else {
                File file = new File(keyboardsDir, xmlLayoutPath);
                if (!file.exists()) {
                    return;
                }
                inputStream = new FileInputStream(file);
            }
            XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
            xmlPullParserFactory.setNamespaceAware(true);
            XmlPullParser xmlPullParser = xmlPullParserFactory.newPullParser();
            xmlPullParser.setInput(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            // loadKeyboard catches every exception itself, so the catches below only see failures
            // from opening the stream or setting up the parser.
            loadKeyboard(context, xmlPullParser);

            inputStream.close();
        } catch (XmlPullParserException e) {
            Timber.w("%s Can't parse XML file", Consts.LOG_TAG);
        } catch (FileNotFoundException e) {
            Timber.w("%s Can't find keyboard file", Consts.LOG_TAG);
        } catch (IOException e) {
            Timber.w("%s IOException while loading keyboard", Consts.LOG_TAG);
        }
    }

    /**
     * Loads the layout for mode 0, so every row that declares a non-zero keyboardMode is skipped.
     */
    public KeyboardExt(Context context, String keyboardType, KbdLang.Lang kbdLang, boolean skipPerm) {
        this(context, keyboardType, 0, kbdLang, skipPerm);
        this.context = context;
        this.keyboardSettings = new KeyboardSettings(context);
    }

    /**
     * Loads the XML layout first, then appends one key per character of layout after those keys,
     * flowing left to right. A new line starts when columns keys are already on the line (-1 means
     * no limit) or when the next key plus horizontalPadding would pass the display width. Total
     * width and height are then recomputed from these character keys only.
     */
    public KeyboardExt(Context context, String keyboardType, CharSequence layout, int columns, int horizontalPadding, KbdLang.Lang kbdLang, boolean skipPerm) {
        this(context, keyboardType, kbdLang, skipPerm);
        this.keyboardType = keyboardType;
        keyboardTotalWidth = 0;
        // All character keys share this one row marked as both top and bottom edge, so isInside
        // widens each of them upward and downward past its bounds.
        Row row = new Row(this);
        row.defaultHeight = keyDefaultHeight;
        row.defaultWidth = keyDefaultWidth;
        row.defaultHorizontalGap = rowsDefaultHorizontalGap;
        row.verticalGap = rowsDefaultVerticalGap;
        row.rowEdgeFlags = EDGE_TOP | EDGE_BOTTOM;
        int maxColumns = columns == -1 ? Integer.MAX_VALUE : columns;
        int rowY = 0;
        int rowX = 0;
        Key key = null;
        int column = 0;
        for (int index = 0; index < layout.length(); index++) {
            char character = layout.charAt(index);
            // The wrap test runs before each key is placed. With a 1080 px display, 108 px keys,
            // no gaps or padding and columns -1, rowX is 1080 after ten keys, and 1080+108 > 1080,
            // so the eleventh key starts a new line at y 108.
            if (column >= maxColumns
                    || rowX + keyDefaultWidth + horizontalPadding > displayWidth) {
                rowX = 0;
                rowY += rowsDefaultVerticalGap + keyDefaultHeight;
                column = 0;
            }
            key = new Key(row);
            key.x = rowX;
            key.y = rowY;
            key.width = keyDefaultWidth;
            key.height = keyDefaultHeight;
            key.gap = rowsDefaultHorizontalGap;
            key.label = String.valueOf(character);
            key.codes = new int[] { character };
            column++;
            // rowX includes the trailing gap, so keyboardTotalWidth counts the last gap of the
            // widest line.
            rowX += key.width + key.gap;
            keyboardKeys.add(key);
            if (rowX > keyboardTotalWidth) {
                keyboardTotalWidth = rowX;
            }
            // Snapshots of the label and codes as created; here they reference the same objects as
            // label and codes.
            key.labelOrg = key.label;
            key.codesOrg = key.codes;
        }
        // Height is the top of the last line plus one key height, with no vertical gap after the
        // last line; an empty layout still gets one key height.
        keyboardTotalHeight = rowY + keyDefaultHeight;
    }

    public List<Key> getKeys() {
        return keyboardKeys;
    }

    protected int getHorizontalGap() {
        return rowsDefaultHorizontalGap;
    }

    protected void setHorizontalGap(int gap) {
        rowsDefaultHorizontalGap = gap;
    }

    protected int getVerticalGap() {
        return rowsDefaultVerticalGap;
    }

    protected void setVerticalGap(int gap) {
        rowsDefaultVerticalGap = gap;
    }

    protected int getKeyHeight() {
        return keyDefaultHeight;
    }

    protected void setKeyHeight(int height) {
        keyDefaultHeight = height;
    }

    protected int getKeyWidth() {
        return keyDefaultWidth;
    }

    protected void setKeyWidth(int width) {
        keyDefaultWidth = width;
    }

    public int getHeight() {
        return keyboardTotalHeight;
    }

    public int getMinWidth() {
        return keyboardTotalWidth;
    }

    /**
     * The shift key's on flag is always set to shiftState, but the return value reports only
     * whether the keyboard-level state changed: true on the first call with true, false when the
     * same value is repeated.
     */
    public boolean setShifted(boolean shiftState) {
        if (keyShift != null) {
            keyShift.on = shiftState;
        }
        if (isShifted != shiftState) {
            isShifted = shiftState;
            return true;
        }
        return false;
    }

    public boolean isShifted() {
        return isShifted;
    }

    /**
     * Cells are ceil(width/10) by ceil(height/5) pixels, so a 1080 by 432 keyboard gives 108 by 87
     * cells. A key joins a cell's list when any of the cell's four corners is within
     * proximityThreshold squared distance of the key, so one key can sit in many cells. indices is
     * scratch space sized for every key landing in one cell, and each cell keeps a trimmed copy.
     */
    private void computeNearestNeighbors() {
        cellWidth = (getMinWidth() + GRID_WIDTH - 1) / GRID_WIDTH;
        cellHeight = (getHeight() + GRID_HEIGHT - 1) / GRID_HEIGHT;
        gridNeighbors = new int[GRID_SIZE][];
        int[] indices = new int[keyboardKeys.size()];
        final int gridWidth = GRID_WIDTH * cellWidth;
        final int gridHeight = GRID_HEIGHT * cellHeight;
        // The loops walk the cells' top-left corners. gridWidth and gridHeight are exact multiples
        // of the cell size, so they visit exactly 10 columns and 5 rows.
        for (int x = 0; x < gridWidth; x += cellWidth) {
            for (int y = 0; y < gridHeight; y += cellHeight) {
                int count = 0;
                for (int i = 0; i < keyboardKeys.size(); i++) {
                    Key key = keyboardKeys.get(i);
                    if (key.squaredDistanceFrom(x, y) < proximityThreshold ||
                            key.squaredDistanceFrom(x + cellWidth - 1, y) < proximityThreshold ||
                            key.squaredDistanceFrom(x + cellWidth - 1, y + cellHeight - 1)
                                    < proximityThreshold ||
                            key.squaredDistanceFrom(x, y + cellHeight - 1) < proximityThreshold) {
                        indices[count++] = i;
                    }
                }
                int[] cell = new int[count];
                System.arraycopy(indices, 0, cell, 0, count);
                // Row-major index: for example, the corner (216, 87) lands in row 1 and column 2,
                // which is cell 1*10+2 = 12.
                gridNeighbors[(y / cellHeight) * GRID_WIDTH + (x / cellWidth)] = cell;
            }
        }
    }

    /**
     * Returns indices into getKeys() for keys near the touch point, or an empty array outside the
     * keyboard's bounds. The grid is built on the first call and then reused, so key positions
     * changed later, for example by mirrorKeys, are not reflected in it.
     */
    public int[] getNearestKeys(int x, int y) {
        if (gridNeighbors == null) {
            computeNearestNeighbors();
        }
        if (x >= 0 && x < getMinWidth() && y >= 0 && y < getHeight()) {
            // y below the height keeps the row under 5, because 5*cellHeight is at least the
            // height; x likewise stays under 10 columns.
            int index = (y / cellHeight) * GRID_WIDTH + (x / cellWidth);
            if (index < GRID_SIZE) {
                return gridNeighbors[index];
            }
        }
        return new int[0];
    }

    private Row createRowFromXml(Resources res, XmlPullParser parser) {
        return new Row(res, this, parser, context);
    }

    /**
     * Uses the keyboard's stored context, not the context argument.
     */
    protected Key createKeyFromXml(Context context, Row parent, int x, int y,
                                   XmlPullParser parser) {
        return new Key(parent, x, y, parser, this.context);
    }

    /**
     * Parses Row and Key tags in document order. "currentX" holds the running x offset inside the
     * current row, and currentY holds the top of the next row. Any exception stops parsing and
     * keeps the keys added so far.
     */
    private void loadKeyboard(Context context, XmlPullParser parser) {
        boolean inKey = false;
        boolean inRow = false;
        int currentX = 0;
        int currentY = 0;
        Key key = null;
        Row currentRow = null;
        Resources resources = context.getResources();

        try {
            int event;
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    if (TAG_ROW.equals(name)) {
                        inRow = true;
                        // The row reads its defaults from this keyboard's current fields, so only
                        // a Keyboard tag parsed before this row has already changed them.
                        currentRow = createRowFromXml(resources, parser);

                        boolean skipRow = false;
                        // Mode filter: a row with mode 0 appears in every mode, any other row only
                        // when its mode equals keyboardMode.
                        if (currentRow.mode != 0 && currentRow.mode != keyboardMode) {
                            skipRow = true;
                        }

                        // The top-row setting keeps at most one optional top row. A row with id
                        // scrollKeys is kept only for the value Scroll keys, a row with id
                        // numberKeys only for Number keys, and any other id is unaffected.
                        String topRowType = keyboardSettings.loadTopRowType();
                        if (currentRow.id.equals("scrollKeys") && !topRowType.equals("Scroll keys")) {
                            skipRow = true;
                        }
                        if (currentRow.id.equals("numberKeys") && !topRowType.equals("Number keys")) {
                            skipRow = true;
                        }
                        if (skipRow) {
                            // skipToEndOfRow consumes the row's keys and its closing tag, so none
                            // of its keys are added and currentY does not advance. inRow is
                            // cleared because that closing tag is never seen by this loop.
                            skipToEndOfRow(parser);
                            inRow = false;
                        }
                        // Every row, kept or skipped, restarts the x cursor at 0.
                        currentX = 0;
                    } else if (TAG_KEY.equals(name)) {
                        inKey = true;
                        // The Key constructor adds its own leading gap to currentX. A Key before
                        // any Row gets a null row, its constructor throws, and parsing ends.
                        key = createKeyFromXml(context, currentRow, currentX, currentY, parser);
                        keyboardKeys.add(key);
                        // A key with neither codes nor a label throws in its constructor before
                        // this point, so codes[0] exists here.
                        if (key.codes[0] == KEYCODE_SHIFT) {
                            keyShift = key;
                            keyShiftIndex = keyboardKeys.size() - 1;
                            modifierKeys.add(key);
                        } else if (key.codes[0] == KEYCODE_ALT) {
                            modifierKeys.add(key);
                        }
                    } else if (TAG_KEYBOARD.equals(name)) {
                        parseKeyboardAttributes(resources, parser);
                    }

                } else if (event == XmlPullParser.END_TAG) {
                    // A Key's closing tag advances currentX by its gap and width. With gap 10 and
                    // width 100, the first key sits at x 10, currentX becomes 110, and the next
                    // key's x is 120. When a line passes the widest so far, the total width
                    // records it plus one more gap.
                    if (inKey) {
                        inKey = false;
                        currentX += key.gap + key.width;
                        if (currentX > keyboardTotalWidth) {
                            keyboardTotalWidth = currentX + key.gap;
                        }
                    } else if (inRow) {
                        inRow = false;
                        currentY += currentRow.verticalGap;
                        currentY += currentRow.defaultHeight;
                    }
                }
            }
        } catch (Exception e) {
            Timber.e("Parse error: %s", e);
            e.printStackTrace();
        }
        // Subtracts one default vertical gap for the gap added after the last row: four 100 px
        // rows with 5 px gaps reach currentY 420 and give a height of 415.
        keyboardTotalHeight = currentY - rowsDefaultVerticalGap;
    }

    /**
     * Reads events up to the closing Row tag or the end of the document; the Key tags inside are
     * passed over without being created.
     */
    private void skipToEndOfRow(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        int event;
        while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.END_TAG
                    && parser.getName().equals(TAG_ROW)) {
                break;
            }
        }
    }

    /**
     * Reads keyboard-wide defaults from the Keyboard tag: widths and horizontal gaps use the
     * display width as their %p base, heights and vertical gaps use the display height. A missing
     * keyHeight defaults to a tenth of the display width, not the height, so default keys stay
     * square.
     */
    private void parseKeyboardAttributes(Resources res, XmlPullParser parser) {
        keyDefaultWidth = getDimensionOrFraction(parser,
                "android", "keyWidth", displayWidth / 10, sizeDisplay.x, context);
        keyDefaultHeight = getDimensionOrFraction(parser,
                "android", "keyHeight", displayWidth / 10, sizeDisplay.y, context);
        rowsDefaultHorizontalGap = getDimensionOrFraction(parser,
                "android", "horizontalGap", 0, sizeDisplay.x, context);
        rowsDefaultVerticalGap = getDimensionOrFraction(parser,
                "android", "verticalGap", 0, sizeDisplay.y, context);
        // The proximity radius follows the default key width parsed just above and is truncated to
        // an int before squaring.
        final int pixelSize = (int) (keyDefaultWidth * SEARCH_DISTANCE);
        proximityThreshold = pixelSize * pixelSize;
    }

    /**
     * Converts an attribute string to pixels; the namespace argument is not used, and the
     * attribute is looked up by name with a null namespace. Units are found by substring but cut
     * from the end, so they must be suffixes: 12.5px gives 13 and 10%p with base 1080 gives 108. A
     * missing attribute or unrecognised text returns defValue, while a malformed number throws
     * NumberFormatException to the caller.
     */
    static int getDimensionOrFraction(final XmlPullParser attrs,
                                      final String namespace, final String attribute,
                                      final int defValue, final int base, Context context) {
        final String value = attrs.getAttributeValue(null, attribute);
        if (value != null) {
            String s = value.trim();
            // Plain numbers are read as pixels and rounded.
            if (Calc.isNumeric(s)) {
                return Math.round(Float.parseFloat(s));
            } else if (s.contains("px")) {
                s = s.substring(0, s.length() - 2);
                return Math.round(Float.parseFloat(s));
            } else if (s.contains("dip")) {
                // dip rounds after converting, while dp below rounds the number before converting,
                // so 1.5dp is converted as 2.
                s = s.substring(0, s.length() - 3);
                return Math.round(Calc.dipToPx(Float.parseFloat(s)));
            } else if (s.contains("dp")) {
                s = s.substring(0, s.length() - 2);
                return Calc.dpToPx(Math.round(Float.parseFloat(s)));
            } else if (s.contains("%p")) {
                s = s.substring(0, s.length() - 2);
                return Math.round(base * (Float.parseFloat(s) / 100));
            } else if (s.contains("@dimen/")) {
                // Drops the seven-character @dimen/ prefix to get the resource name in the app
                // package; an unknown name gives identifier 0, for which getDimension throws.
                s = s.substring(7);
                Resources r = context.getResources();
                int identifier = context.getResources().getIdentifier(s, "dimen", context.getPackageName());
                float dimension = r.getDimension(identifier);
                return Math.round(dimension);
            }
        }
        return defValue;
    }

    /**
     * Returns the raw attribute text, or defValue when it is absent; any exception from the parser
     * is logged and also gives defValue.
     */
    static String getText(final XmlPullParser attrs, final String namespace,
                          final String attribute, final String defValue) {
        try {
            String val = attrs.getAttributeValue(null, attribute);
            return val == null ? defValue : val;
        } catch (Exception e) {
            Timber.w("%s Can't obtain row parameter", Consts.LOG_TAG);
        }

        return defValue;
    }

    /**
     * Accepts true/yes and false/no in any letter case; anything else, including a missing
     * attribute, gives defValue.
     */
    static Boolean getBoolean(final XmlPullParser attrs, final String namespace,
                              final String attribute, final Boolean defValue) {
        String attr = attrs.getAttributeValue(null, attribute);
        if (attr != null) {
            if (attr.equalsIgnoreCase("true")) {
                return true;
            } else if (attr.equalsIgnoreCase("yes")) {
                return true;
            } else if (attr.equalsIgnoreCase("false")) {
                return false;
            } else if (attr.equalsIgnoreCase("no")) {
                return false;
            }
        }
        return defValue;
    }

    static Drawable getDrawable(final XmlPullParser attrs, final String namespace,
                                final String attribute, final Drawable defValue, Context context) {
        try {
            String val = attrs.getAttributeValue(null, attribute);
            if (val != null) {
                if (val.contains("@drawable/")) {
                    val = val.substring(10);
                } else {
                    return defValue;
                }
                try {
                    return ResourcesCompat.getDrawable(context.getResources(), context.getResources().getIdentifier(val, "drawable", context.getPackageName()), null);
                } catch (Exception e) {
                    Timber.e("%s Can't get drawable", Consts.LOG_TAG);
                }
            }
            return defValue;
        } catch (Exception e) {
            Timber.e("%s Can't get drawable!!", Consts.LOG_TAG);
            e.printStackTrace();
        }
        return defValue;
    }

    /**
     * Accepts one word, left or right, or a number taken as raw flag bits; combined words are not
     * split, so they give defValue.
     */
    static int getEdgeFlag(final XmlPullParser attrs, final String namespace,
                           final String attribute, final int defValue) {
        String attr = attrs.getAttributeValue(null, attribute);
        if (attr != null) {
            if (attr.equals("left")) {
                return EDGE_LEFT;
            } else if (attr.equals("right")) {
                return EDGE_RIGHT;
            } else if (Calc.isNumeric(attr)) {
                return Integer.parseInt(attr);
            }
        }
        return defValue;
    }

    /**
     * Same as getEdgeFlag but for rows, with the words top and bottom.
     */
    static int getRowEdgeFlag(final XmlPullParser attrs, final String namespace,
                              final String attribute, final int defValue) {
        String attr = attrs.getAttributeValue(null, attribute);
        if (attr != null) {
            if (attr.equals("top")) {
                return EDGE_TOP;
            } else if (attr.equals("bottom")) {
                return EDGE_BOTTOM;
            } else if (Calc.isNumeric(attr)) {
                return Integer.parseInt(attr);
            }
        }
        return defValue;
    }

    /**
     * Returns null when the attribute is missing, so the Key constructor can try other sources. A
     * single integer becomes a one-element array; otherwise the text is split on commas, and each
     * part that Calc.isInt rejects becomes -1.
     */
    static int[] getIntArr(final XmlPullParser atrs, final String namespace,
                           final String attribute) {
        final String attr = atrs.getAttributeValue(null, attribute);
        if (attr == null) {
            return null;
        }
        int[] result;
        if (Calc.isInt(attr)) {
            result = new int[]{Integer.parseInt(attr)};
        } else {
            String[] split = attr.split(",");

            if (split == null || split.length <= 0) {
                return new int[]{-1};
            }

            result = new int[split.length];
            for (int i = 0; i < split.length; i++) {
                if (Calc.isInt(split[i])) {
                    result[i] = Integer.parseInt(split[i]);
                } else {
                    result[i] = -1;
                }
            }
        }
        return result;
    }

    /**
     * Flips the layout horizontally: each key's new x is minWidth - x - width, so with minWidth
     * 1080 a key at x 10 that is 100 wide moves to 970. Calling it twice restores the positions,
     * and y is unchanged.
     */
    public void mirrorKeys() {
        List<KeyboardExt.Key> kbdKeys = getKeys();

        for (KeyboardExt.Key key : kbdKeys) {
            Timber.i("Position of key " + key.codes[0] + " is: x - " + key.x + " y - " + key.y + " width - " + key.width);
            key.x *= -1;
            key.x += getMinWidth();
            key.x -= key.width;
            Timber.i("After transformation: x - " + key.x + " y - " + key.y + " width - " + key.width);
        }
    }

    /**
     * Holds the per-row defaults each Key starts from, plus the row's edge flags, its mode filter
     * and the id that loadKeyboard checks.
     */
    public static class Row {

        public String id = "";
        public int defaultWidth;
        public int defaultHeight;
        public int defaultHorizontalGap;
        public int verticalGap;
        public int rowEdgeFlags;
        public int mode;
        private final KeyboardExt parent;

        /**
         * All numeric fields start at 0; the character-layout constructor sets them directly
         * afterwards.
         */
        public Row(KeyboardExt parent) {
            this.parent = parent;
        }

        /**
         * If a row sets no key width, it falls back to the keyboard default. Height and gaps also
         * fall back to the keyboard's values, so a Keyboard tag
         * must come before the rows for its values to apply.
         */
        public Row(Resources res, KeyboardExt parent2, XmlPullParser parser, Context context) {
            this.parent = parent2;
            // The empty-string default keeps the id comparisons in loadKeyboard working for rows
            // without an id.
            id = getText(parser, "android", "id", "");
            defaultWidth = getDimensionOrFraction(parser, "android", "keyWidth", parent2.keyDefaultWidth, sizeDisplay.x, context);
            defaultHeight = getDimensionOrFraction(parser, "android", "keyHeight", parent2.keyDefaultHeight, sizeDisplay.y, context);
            defaultHorizontalGap = getDimensionOrFraction(parser, "android", "horizontalGap", parent2.rowsDefaultHorizontalGap, sizeDisplay.x, context);
            verticalGap = getDimensionOrFraction(parser, "android", "verticalGap", parent2.rowsDefaultVerticalGap, sizeDisplay.y, context);

            // The stored height is whatever KeysUtils.calculateDefaultHeight returns for the
            // parsed value, and keys in this row inherit that result.
            defaultHeight = KeysUtils.calculateDefaultHeight(context, defaultHeight);

            rowEdgeFlags = getRowEdgeFlag(parser, "android", "rowEdgeFlags", 0);
            // keyboardMode goes through the dimension parser, so a plain number is read as the
            // mode; the keyboard-height base only matters for a %p value.
            mode = getDimensionOrFraction(parser, "android", "keyboardMode", 0, parent2.getHeight(), context);

            // Overwrites the shared static sizeRow, so it holds the most recently parsed row.
            sizeRow.x = defaultWidth;
            sizeRow.y = defaultHeight;
        }
    }

    /**
     * One key's position relative to the keyboard's top-left corner, its size, codes, label, icons
     * and press state.
     */
    public static class Key {
        /**
         * State sets returned by getCurrentDrawableState: checkable marks sticky or toggled keys,
         * and checked marks them as on.
         */
        private static final int[] KEY_STATE_NORMAL_ON = {
                android.R.attr.state_checkable,
                android.R.attr.state_checked
        };
        private static final int[] KEY_STATE_PRESSED_ON = {
                android.R.attr.state_pressed,
                android.R.attr.state_checkable,
                android.R.attr.state_checked
        };
        private static final int[] KEY_STATE_NORMAL_OFF = {
                android.R.attr.state_checkable
        };
        private static final int[] KEY_STATE_PRESSED_OFF = {
                android.R.attr.state_pressed,
                android.R.attr.state_checkable
        };
        private static final int[] KEY_STATE_NORMAL = {};
        private static final int[] KEY_STATE_PRESSED = {
                android.R.attr.state_pressed
        };
        public Row parentRow;
        private final KeyboardExt keyboard;
        int edgeFlags;
        public Drawable iconPreview;
        public int width;
        public int height;
        public int gap;
        public int[] codes;
        public CharSequence label;
        public CharSequence popupCharacters;
        public CharSequence popupCharactersOrg;
        public CharSequence text;
        public Drawable icon;
        public boolean on;
        public int x;
        public int y;
        String popupFilePath;
        boolean sticky;
        public int[] codesOrg;
        public CharSequence labelOrg;
        public boolean pressed;
        public boolean repeatable;
        public boolean modifier;
        private IUserKeyboardPrefs userKeyboardPrefs;

        /**
         * Used by the character-layout constructor; the keyboard is taken from the row, so the row
         * must have a parent.
         */
        public Key(Row parent2) {
            parentRow = parent2;
            keyboard = parent2.parent;
        }

        /**
         * Builds a key from a Key tag at the row cursor, with the row's values as defaults for
         * every attribute. The key must end up with codes, from the codes attribute or from the
         * first character of keyLabel, or this constructor throws.
         */
        public Key(Row parent2, int x2, int y2, XmlPullParser parser, Context context) {
            this(parent2);
            x = x2;
            y = y2;
            userKeyboardPrefs = new UserKeyboardPrefs(context);
            width = getDimensionOrFraction(parser, "android", "keyWidth", parent2.defaultWidth, sizeDisplay.x, context);
            // A %p height is a percent of the row's default height, not the display height, while
            // widths and gaps use the display width.
            height = getDimensionOrFraction(parser, "android", "keyHeight", parent2.defaultHeight, parent2.defaultHeight, context);
            gap = getDimensionOrFraction(parser, "android", "horizontalGap", parent2.defaultHorizontalGap, sizeDisplay.x, context);
            // x becomes the key's left edge after its own leading gap; loadKeyboard later moves
            // the row cursor by gap plus width.
            x += gap;
            // Codes come from the int-array reader first, then from CSV text, then from the
            // label's first character; an empty array counts as none.
            codes = getIntArr(parser, "android", "codes");
            if (codes == null) {
                String v = getText(parser, "android", "codes", null);
                if (v != null) codes = parseCSV(v);
            }
            if (codes != null && codes.length <= 0) codes = null;


            iconPreview = getDrawable(parser, "android", "iconPreview", null, context);
            if (iconPreview != null) iconPreview.setBounds(0, 0, iconPreview.getIntrinsicWidth(),
                    iconPreview.getIntrinsicHeight());
            // popupCharactersOrg keeps the XML value even when the shift key's popup is replaced
            // below.
            popupCharactersOrg = popupCharacters = getText(parser, "android", "popupCharacters", null);
            popupFilePath = "kbd_qwerty.xml";
            // Shift keys always get this fixed one-character popup instead of the XML value.
            if (codes != null && codes[0] == KEYCODE_SHIFT) {
                popupCharacters = "\u2022";
            }
            // Codes -101 and -100 are never repeatable, whatever the XML says; every other key
            // reads isRepeatable, with false as the default.
            if (codes != null && (codes[0] == -101 || codes[0] == -100)) {
                repeatable = false;
            } else if (codes != null) {
                repeatable = getBoolean(parser, "android", "isRepeatable", false);
            } else {
                repeatable = getBoolean(parser, "android", "isRepeatable", false);
            }

            modifier = getBoolean(parser, "android", "isModifier", false);
            sticky = getBoolean(parser, "android", "isSticky", false);
            edgeFlags = getEdgeFlag(parser, "android", "keyEdgeFlags", 0);
            // Row edge flags are OR-ed in, so keys in a top or bottom row also get the widened
            // touch area in isInside.
            edgeFlags |= parent2.rowEdgeFlags;
            icon = getDrawable(parser, "android", "keyIcon", null, context);
            if (icon != null) icon.setBounds(0, 0, icon.getIntrinsicWidth(),
                    icon.getIntrinsicHeight());
            label = getText(parser, "android", "keyLabel", null);
            text = getText(parser, "android", "keyOutputText", null);
            // The label's first character becomes the only code, so label q gives code 113.
            if (codes == null && !TextUtils.isEmpty(label)) {
                codes = new int[] { label.charAt(0)};
            }
            labelOrg = label;
            codesOrg = codes;
            // From here codes must be non-null: a key with neither codes nor a label throws a
            // NullPointerException, which ends parsing in loadKeyboard.
            if (codesOrg[0] == -1011) {
                icon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.sym_keyboard_enter, null);
            }
            // Mode-change keys swap the labels 123 and ABC for icons and always drop their label,
            // so they need a keyLabel; any other label keeps the XML icon.
            if (codes[0] == KEYCODE_MODE_CHANGE) {
                if (label.equals("123")) {
                    icon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.sym_keyboard_123, null);
                }
                else if (label.equals("ABC")) {
                    icon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.sym_keyboard_abc, null);
                }
                label = null;
                labelOrg = null;
            }
            // signs button
            if (codes[0] == -1001) {
                // Only the label ?#+ gets this icon, but the label is cleared for every key with
                // this code.
                if (label != null && label.equals("?#+")) {
                    icon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.sym_keyboard_signs, null);
                }
                label = null;
                labelOrg = null;
            }
            // settings button
            if (codes[0] == -101) {
               // The icon follows the user's chosen action key, stored separately for landscape
               // and portrait.
               setSettingsIcon(context);
            }
            // The space key (code 32) gets the arrows icon only when more than one language is
            // activated for the user and the keyboard type name does not contain num.
            if (codes[0] == 32 && !keyboard.keyboardType.contains("num")) {
                if (ManageLanguages.getLanguagesActivatedForUser(context).size() > 1) {
                    icon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_sym_keyboard_space_arrows, null);
                }
            }
        }

        /**
         * When the stored action-key code matches a case, icon and iconPreview get the same
         * drawable and both labels are cleared; any other code leaves the key as parsed. A failed
         * load is logged and leaves all four fields unchanged. userKeyboardPrefs is set only by
         * the XML constructor, so this needs a key built from XML.
         */
        public void setSettingsIcon(Context context) {
            int defaultActionKey;

            if (HardwareUtil.getScrOrientation(context) == Configuration.ORIENTATION_LANDSCAPE) {
                defaultActionKey = userKeyboardPrefs.getDefaultLandscapeActionKey();
            } else {
                defaultActionKey = userKeyboardPrefs.getDefaultActionKey();
            }

            Resources resources = context.getResources();

            switch (defaultActionKey) {
                case -100:
                    try {
                        icon = ResourcesCompat.getDrawable(resources, R.drawable.sym_keyboard_settings_container, null);
                        label = null;
                        labelOrg = null;
                        iconPreview = icon;
                    } catch (Exception e) {
                        Timber.e("%s Can't get drawable", Consts.LOG_TAG);
                    }
                    break;
                case -1005:
                    try {
                        icon = ResourcesCompat.getDrawable(resources, R.drawable.sym_keyboard_changelayout_container, null);
                        label = null;
                        labelOrg = null;
                        iconPreview = icon;
                    } catch (Exception e) {
                        Timber.e("%s Can't get drawable", Consts.LOG_TAG);
                    }
                    break;
                case -1006:
                    try {
                        icon = ResourcesCompat.getDrawable(resources, R.drawable.sym_keyboard_change_height_container, null);
                        label = null;
                        labelOrg = null;
                        iconPreview = icon;
                    } catch (Exception e) {
                        Timber.e("%s Can't get drawable", Consts.LOG_TAG);
                    }
                    break;
                case 44:
                    try {
                        icon = ResourcesCompat.getDrawable(resources, R.drawable.sym_keyboard_coma_container, null);
                        label = null;
                        labelOrg = null;
                        iconPreview = icon;
                    } catch (Exception e) {
                        Timber.e("%s Can't get drawable", Consts.LOG_TAG);
                    }
                    break;
                case 46:
                    try {
                        icon = ResourcesCompat.getDrawable(resources, R.drawable.sym_keyboard_full_stop_container, null);
                        label = null;
                        labelOrg = null;
                        iconPreview = icon;
                    } catch (Exception e) {
                        Timber.e("%s Can't get drawable", Consts.LOG_TAG);
                    }
                    break;
                case 33:
                    try {
                        icon = ResourcesCompat.getDrawable(resources, R.drawable.sym_keyboard_excamation_mark_container, null);
                        label = null;
                        labelOrg = null;
                        iconPreview = icon;
                    } catch (Exception e) {
                        Timber.e("%s Can't get drawable", Consts.LOG_TAG);
                    }
                    break;
                case 63:
                    try {
                        icon = ResourcesCompat.getDrawable(resources, R.drawable.sym_keyboard_question_mark_container, null);
                        label = null;
                        labelOrg = null;
                        iconPreview = icon;
                    } catch (Exception e) {
                        Timber.e("%s Can't get drawable", Consts.LOG_TAG);
                    }
                    break;
                case -109:
                    try {
                        icon = ResourcesCompat.getDrawable(resources, R.drawable.sym_keyboard_microphone_container, null);
                        label = null;
                        labelOrg = null;
                        iconPreview = icon;
                    } catch (Exception e) {
                        Timber.e("%s Can't get drawable", Consts.LOG_TAG);
                    }
                    break;
                case -3000:
                    try {
                        icon = ResourcesCompat.getDrawable(resources, R.drawable.sym_select_all, null);
                        label = null;
                        labelOrg = null;
                        iconPreview = icon;
                    } catch (Exception e) {
                        Timber.e("%s Can't get drawable", Consts.LOG_TAG);
                    }
                    break;
                case -3001:
                    try {
                        icon = ResourcesCompat.getDrawable(resources, R.drawable.sym_copy, null);
                        label = null;
                        labelOrg = null;
                        iconPreview = icon;
                    } catch (Exception e) {
                        Timber.e("%s Can't get drawable", Consts.LOG_TAG);
                    }
                    break;
                case -3002:
                    try {
                        icon = ResourcesCompat.getDrawable(resources, R.drawable.sym_paste, null);
                        label = null;
                        labelOrg = null;
                        iconPreview = icon;
                    } catch (Exception e) {
                        Timber.e("%s Can't get drawable", Consts.LOG_TAG);
                    }
                    break;
                case -3003:
                    try {
                        icon = ResourcesCompat.getDrawable(resources, R.drawable.sym_cut, null);
                        label = null;
                        labelOrg = null;
                        iconPreview = icon;
                    } catch (Exception e) {
                        Timber.e("%s Can't get drawable", Consts.LOG_TAG);
                    }
                    break;
            }
        }

        public int getCodesCount() {
            return codes.length;
        }

        /**
         * isGesture is not used; index must be below getCodesCount().
         */
        public int getCodeAtIndex(int index, boolean isGesture) {
            return codes[index];
        }

        /**
         * Toggles pressed rather than setting it, so onPressed and onReleased must be called in
         * pairs to keep it right.
         */
        public void onPressed() {
            pressed = !pressed;
        }

        /**
         * A sticky key also flips on at release; inside is not used.
         */
        public void onReleased(boolean inside) {
            pressed = !pressed;
            if (sticky) on = !on;
        }

        /**
         * Sizes the array by counting commas after the first character, then fills it from the
         * comma-separated tokens. Any token that is not an integer makes the whole result null,
         * and any other exception is logged and also gives null.
         */
        int[] parseCSV(String value) {
            int count = 0;
            int lastIndex = 0;
            try {
                if (value.length() > 0) {
                    count++;
                    while ((lastIndex = value.indexOf(",", lastIndex + 1)) > 0) {
                        count++;
                    }
                }
                int[] values = new int[count];
                count = 0;
                StringTokenizer st = new StringTokenizer(value, ",");
                while (st.hasMoreTokens()) {
                    try {
                        values[count++] = Integer.parseInt(st.nextToken());
                    } catch (NumberFormatException nfe) {
                        Timber.e("Error parsing key codes %s", value);
                        return null;
                    }
                }
                return values;
            } catch (Exception e) {
                Timber.e("%s Can't parse codes as CSV!", Consts.LOG_TAG);
            }

            return null;
        }

        /**
         * A touch is inside when it lies within the key's rectangle, with left and top edges
         * inclusive and right and bottom exclusive. Each edge flag opens the matching side: a
         * left-edge key at x 0 that is 100 wide also accepts x -20, and a right-edge key accepts
         * any x from its left edge on.
         */
        public boolean isInside(int x, int y) {
            boolean leftEdge = (edgeFlags & EDGE_LEFT) > 0;
            boolean rightEdge = (edgeFlags & EDGE_RIGHT) > 0;
            boolean topEdge = (edgeFlags & EDGE_TOP) > 0;
            boolean bottomEdge = (edgeFlags & EDGE_BOTTOM) > 0;
            return (x >= this.x || (leftEdge && x <= this.x + width))
                    && (x < this.x + width || (rightEdge && x >= this.x))
                    && (y >= this.y || (topEdge && y <= this.y + height))
                    && (y < this.y + height || (bottomEdge && y >= this.y));
        }

        /**
         * Returns 0 for a point inside the key. For a key at x 100, y 0, 100 by 50, the point (50,
         * 20) is nearest to (100, 20), giving 50*50 + 0*0 = 2500.
         */
        public int squaredDistanceFrom(int x, int y) {
            int xDist = 0, yDist = 0;
            // nearest point of the key to (x, y)
            if (x < this.x) {
                xDist = this.x;
            } else if (x >= this.x) {
                xDist = Math.min(x, this.x + width);
            }
            if (y < this.y) {
                yDist = this.y;
            } else {
                yDist = Math.min(y, this.y + height);
            }
            xDist -= x;
            yDist -= y;
            return xDist * xDist + yDist * yDist;
        }

        /**
         * Keys that are on report checked, including non-sticky keys such as the shift key after
         * setShifted; sticky keys that are off report only checkable; other keys report pressed or
         * nothing.
         */
        public int[] getCurrentDrawableState() {
            int[] states = KEY_STATE_NORMAL;
            if (on) {
                if (pressed) {
                    states = KEY_STATE_PRESSED_ON;
                } else {
                    states = KEY_STATE_NORMAL_ON;
                }
            } else if (sticky) {
                if (pressed) {
                    states = KEY_STATE_PRESSED_OFF;
                } else {
                    states = KEY_STATE_NORMAL_OFF;
                }
            } else {
                if (pressed) {
                    states = KEY_STATE_PRESSED;
                }
            }
            return states;
        }
    }

}
