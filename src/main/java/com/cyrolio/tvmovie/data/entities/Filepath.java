/*
 * Wraps a JSON object of image URLs keyed "android-image-<width>-<height>" and chooses which key
 * to read. At class load, two fixed tables of {key, width, height} rows are turned into two
 * lookups. One is a width-sorted width→height map per table, used to pick the nearest width. The
 * other holds four width/height pairs per row key, used for fixed preset lookups. Callers pass a
 * group or preset plus an out array that receives the chosen dimensions.
 */
package com.cyrolio.tvmovie.data.entities;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.cyrolio.tvmovie.data.entities.generated.FilepathBase;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Comparator;

import org.json.JSONObject;

public class Filepath extends FilepathBase {

    public static final short IMAGE_GROUP_BROADCAST = 0x0;
    public static final short IMAGE_GROUP_CHANNEL_LOGO = 0x1;

    public static final short IMAGE_PRESET_HOT_7_LANDSCAPE = 0x1;

    public static final short IMAGE_PRESET_BROADCAST_DETAIL_PHONE_LANDSCAPE_NO_MOVIE = 0x2;

    public static final short IMAGE_PRESET_CHANNEL_LOGO_TV_LIST = 20;

    public static final short IMAGE_PRESET_CHANNEL_LOGO_CONFIG = 21;

    public static final short IMAGE_PRESET_BROADCAST_TV_LIST = 0;


    public static final short DENSITY_KEY_XHDPI = 3;
    public static final short DENSITY_KEY_HDPI = 2;
    public static final short DENSITY_KEY_MDPI = 1;
    public static final short DENSITY_KEY_LDPI = 0;

    private static final String TAG = Filepath.class.getName();

    /**
     * Each row is {key, width, height}. The first column becomes the SparseArray key in
     * groupedImageSizesTable, and the same 16:9-ish pair appears at four sizes per key.
     */
    private static final int[][] BROADCAST_IAMGE_SIZES = {
            {0, 83, 47},
            {0, 110, 62},
            {0, 165, 93},
            {0, 220, 124},

            {1, 315, 177},
            {1, 420, 236},
            {1, 630, 354},
            {1, 840, 473},

            {2, 240, 135},
            {2, 320, 180},
            {2, 480, 270},
            {2, 640, 360},
    };

    private static final int[][] CHANNEL_LOGO_IAMGE_SIZES = {
            {20, 66, 38},
            {20, 88, 50},
            {20, 132, 74},
            {20, 176, 99},

            {21, 46, 22},
            {21, 61, 29},
            {21, 92, 43},
            {21, 122, 57},
    };

    private static SparseIntArray orderedBroadcastImageSizesTable = new SparseIntArray();

    private static SparseIntArray orderedChannelLogoImageSizesTable = new SparseIntArray();


    private static SparseArray<int[][]> groupedImageSizesTable;

    static {
        // The order matters: addOrderedImageSizes sorts these arrays by width in place, so the
        // grouped tables built afterwards list each key's four pairs from narrowest to widest.
        addOrderedImageSizes(BROADCAST_IAMGE_SIZES, orderedBroadcastImageSizesTable);
        addOrderedImageSizes(CHANNEL_LOGO_IAMGE_SIZES, orderedChannelLogoImageSizesTable);

        groupedImageSizesTable = new SparseArray<int[][]>();

        addGroupedImageSizes(BROADCAST_IAMGE_SIZES, groupedImageSizesTable);
        addGroupedImageSizes(CHANNEL_LOGO_IAMGE_SIZES, groupedImageSizesTable);
    }

    public Filepath(String dataStr) {
        super(dataStr);
    }

    public Filepath(JSONObject json) {
        super(json);
    }

    /**
     * Looks up the four pairs stored under the given key and returns the pair at the index, as
     * {width, height}.
     */
    public int[] getImageSizes(short group, short preset) {
        return groupedImageSizesTable.get(group)[preset];
    }

    public String getAndroidImage(short group, short preset) {
        int[] size = getImageSizes(group, preset);

        return getAndroidImage(size[0], size[1]);
    }

    public String getLargeIpadImage() {
        return returnJsonString("ipad-image-variable-640");
    }

    /**
     * IMAGE_GROUP_BROADCAST selects the broadcast widths; any other group value selects the
     * channel logo widths.
     */
    public String getClosestAndroidImage(final int width, final short group, int[] size) {
        return getClosestAndroidImage(width, group == IMAGE_GROUP_BROADCAST ? orderedBroadcastImageSizesTable : orderedChannelLogoImageSizesTable, size);
    }

    public String getAndroidImage(final int width, final int height) {
        return returnJsonString("android-image-" + width + "-" + height);
    }

    /**
     * Because the map is keyed by width, the widths must be distinct within one table, which holds
     * for both shown tables.
     */
    private static void addOrderedImageSizes(final int[][] imageSizes, final SparseIntArray imageSizesTable) {
        Arrays.sort(imageSizes, new Comparator<int[]>() {
            @Override
            public final int compare(final int[] a, final int[] b) {
                return a[1] - b[1];
            }
        });

        for (int[] imageSize : imageSizes) {
            imageSizesTable.put(imageSize[1], imageSize[2]);
        }
    }

    /**
     * Every key gets a fixed 4x2 table, filled in row order by a per-key counter. Each key in the
     * shown tables has exactly four rows, so a fifth row for one key would index past 3.
     */
    private static void addGroupedImageSizes(final int[][] imageSizes, final SparseArray<int[][]> imageSizesTable) {
        SparseIntArray counterTable = new SparseIntArray();

        for (int[] imageSize : imageSizes) {
            short groupId = (short) imageSize[0];
            int[][] groupTable = imageSizesTable.get(groupId);
            if (groupTable == null) {
                int[] tableDimensions = {4, 2};

                groupTable = (int[][]) Array.newInstance(int.class, tableDimensions);

                counterTable.put(groupId, 0);
                imageSizesTable.put(groupId, groupTable);
            }

            int index = counterTable.get(groupId);
            groupTable[index] = new int[] {imageSize[1], imageSize[2]};
            counterTable.put(groupId, index + 1);
        }
    }

    /**
     * Scans widths from largest to smallest and remembers the last one that is at least
     * preferredWidth. At the first narrower width it takes the remembered one, or this width if
     * nothing wider existed. With broadcast widths, 300 picks 315x177, 1000 picks 840x473, and 50
     * falls through the loop to 83x47. size receives the width and height. If size has more than
     * three slots, size[2] and size[3] get the preferred width and the height scaled to it in
     * integer math, e.g. 177*300/315 = 168.
     */
    private String getClosestAndroidImage(final int preferredWidth, final SparseIntArray array, int[] size) {
        int len = array.size();
        size[0] = -1;
        size[1] = 0;
        int pos, key;
        int closestKey = -1;
        int closestHeight = 0;

        pos = len - 1;

        while ((size[0] == -1) && (pos >= 0)) {
            key = array.keyAt(pos);

            int height = array.valueAt(pos);

            if (key < preferredWidth) {
                size[0] = closestKey != -1 ? closestKey : key;
                size[1] = closestKey != -1 ? closestHeight : height;
            } else {
                closestKey = key;
                closestHeight = height;
            }

            pos--;
        }

        if (size[0] == -1) {
            size[0] = closestKey;
            size[1] = closestHeight;
        }

        if (size.length > 3) {
            size[2] = preferredWidth;
            size[3] = size[1] * preferredWidth / size[0];
        }

        return getAndroidImage(size[0], size[1]);
    }
}
