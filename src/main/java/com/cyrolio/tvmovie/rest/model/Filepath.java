/*
 * Holds the URLs of one item's images, one per size variant, read from JSON through Gson's
 * SerializedName keys, and picks a variant by size. A static block sorts two size tables by width.
 * From them it builds two lookups: a width-to-height map for broadcast images, and four sizes per
 * preset group indexed by density key. getAndroidImage turns a preset and density, or a width and
 * height, into the field named for that size. getClosestAndroidImage chooses the broadcast size
 * nearest a preferred width. The object also travels through a Parcel, and getContentValues reuses
 * that Parcel order to build ContentValues keyed by the JSON names.
 */
package com.cyrolio.tvmovie.rest.model;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Every image field is a String that stays null when the JSON has no value for that variant.
 */
public class Filepath implements Parcelable {

    /**
     * Parcelable needs this static CREATOR; it rebuilds an instance through the Parcel
     * constructor, which must read fields in the order writeToParcel wrote them.
     */
    public static final Creator<Filepath> CREATOR = new Creator<Filepath>() {
        @Override
        public Filepath createFromParcel(Parcel source) {
            return new Filepath(source);
        }

        @Override
        public Filepath[] newArray(int size) {
            return new Filepath[size];
        }
    };
    /**
     * Rows are {preset group, width, height}. The static block sorts this array by width in place,
     * so the order written here decides nothing. A group may have at most four rows, one per
     * density key.
     */
    private static final int[][] BROADCAST_IMAGE_SIZES = {
            {Filepath.IMAGE_PRESET_PHONE_LANDSCAPE,315,177},
            {Filepath.IMAGE_PRESET_PHONE_LANDSCAPE,420,236},
            {Filepath.IMAGE_PRESET_PHONE_LANDSCAPE,630,354},
            {Filepath.IMAGE_PRESET_PHONE_LANDSCAPE,840,473},
            {Filepath.IMAGE_PRESET_PHONE,240,135},
            {Filepath.IMAGE_PRESET_PHONE,320,180},
            {Filepath.IMAGE_PRESET_PHONE,480,270},
            {Filepath.IMAGE_PRESET_PHONE,640,360}
    };
    /**
     * Same layout as the broadcast table. After sorting by width, the CHANNEL_LOGO group becomes
     * 66x38, 88x50, 132x74, 176x99, so DENSITY_KEY_LDPI maps to 66x38 and DENSITY_KEY_XHDPI to
     * 176x99.
     */
    private static final int[][] CHANNEL_LOGO_IMAGE_SIZES = {
            {Filepath.IMAGE_PRESET_CHANNEL_LOGO,88,50},
            {Filepath.IMAGE_PRESET_CHANNEL_LOGO,66,38},
            {Filepath.IMAGE_PRESET_CHANNEL_LOGO,132,74},
            {Filepath.IMAGE_PRESET_CHANNEL_LOGO,176,99}
    };
    /**
     * Width-to-height map of all broadcast sizes from both phone groups. SparseIntArray keeps keys
     * in ascending order, which getClosestAndroidImage relies on when it walks from the last index
     * down. Two rows with the same width would keep only the later height.
     */
    private static SparseIntArray orderedBroadcastImageSizesTable = new SparseIntArray();
    /**
     * Width-to-height map of the channel logo sizes, built the same way as the broadcast map.
     */
    private static SparseIntArray orderedChannelLogoImageSizesTable = new SparseIntArray();
    /**
     * Maps a preset group to an int[4][2] of {width, height} pairs, indexed by the DENSITY_KEY
     * constants in ascending width order.
     */
    private static SparseArray<int[][]> groupedImageSizesTable;
    static {
        // The sort must run before grouping: addOrderedImageSizes sorts the shared arrays in
        // place, and addGroupedImageSizes then fills each group's four slots in that
        // ascending-width order. With the calls swapped, density indexes would follow the written
        // order instead, e.g. logo LDPI would become 88x50.
        addOrderedImageSizes(BROADCAST_IMAGE_SIZES,orderedBroadcastImageSizesTable);
        addOrderedImageSizes(CHANNEL_LOGO_IMAGE_SIZES, orderedChannelLogoImageSizesTable);
        groupedImageSizesTable = new SparseArray<>();
        addGroupedImageSizes(BROADCAST_IMAGE_SIZES, groupedImageSizesTable);
        addGroupedImageSizes(CHANNEL_LOGO_IMAGE_SIZES, groupedImageSizesTable);
    }

    //Groups
    public static final short IMAGE_PRESET_PHONE = 1;
    /**
     * The group constants appear in column 0 of the size tables and as keys of
     * groupedImageSizesTable; a value with no rows there has nothing to look up in getImageSizes.
     */
    public static final short IMAGE_PRESET_PHONE_LANDSCAPE = 2;
    public static final short IMAGE_PRESET_CHANNEL_LOGO = 3;

    //Groups offset for preferred density
    public static final short DENSITY_KEY_LDPI = 0;
    /**
     * Density keys are indexes 0 to 3 into a group's sizes, smallest width first; e.g. PHONE with
     * DENSITY_KEY_HDPI gives 480x270 (sorted phone widths are 240, 320, 480, 640).
     */
    public static final short DENSITY_KEY_MDPI = 1;
    public static final short DENSITY_KEY_HDPI = 2;
    public static final short DENSITY_KEY_XHDPI = 3;

    /**
     * Each SerializedName is the JSON key Gson reads into the field below, and the same key names
     * that field's column in getContentValues.
     */
    @SerializedName("ipad-image-variable-370")
    private String ipad_image_variable_370;

    @SerializedName("ipad-image-variable-640")
    private String ipad_image_variable_640;

    @SerializedName("android-image-88-50")
    private String android_image_88_50;

    @SerializedName("android-image-132-74")
    private String android_image_132_74;

    @SerializedName("android-image-46-22")
    private String android_image_46_22;

    @SerializedName("android-image-122-57")
    private String android_image_122_57;

    @SerializedName("android-image-176-99")
    private String android_image_176_99;

    @SerializedName("android-image-61-29")
    private String android_image_61_29;

    @SerializedName("android-image-92-43")
    private String android_image_92_43;

    @SerializedName("android-image-66-38")
    private String android_image_66_38;

    @SerializedName("android-image-630-354")
    private String android_image_630_354;

    @SerializedName("android-image-315-177")
    private String android_image_315_177;

    @SerializedName("android-image-220-124")
    private String android_image_220_124;

    @SerializedName("android-image-840-473")
    private String android_image_840_473;

    @SerializedName("android-image-420-236")
    private String android_image_420_236;

    @SerializedName("android-image-165-93")
    private String android_image_165_93;

    @SerializedName("android-image-480-270")
    private String android_image_480_270;

    @SerializedName("android-image-320-180")
    private String android_image_320_180;

    @SerializedName("android-image-110-62")
    private String android_image_110_62;

    @SerializedName("android-image-240-135")
    private String android_image_240_135;

    @SerializedName("android-image-83-47")
    private String android_image_83_47;

    @SerializedName("android-image-640-360")
    private String android_image_640_360;

    public String getAndroid_image_88_50() {
        return android_image_88_50;
    }

    public void setAndroid_image_88_50(String android_image_88_50) {
        this.android_image_88_50 = android_image_88_50;
    }

    public String getAndroid_image_132_74() {
        return android_image_132_74;
    }

    public void setAndroid_image_132_74(String android_image_132_74) {
        this.android_image_132_74 = android_image_132_74;
    }

    public String getAndroid_image_46_22() {
        return android_image_46_22;
    }

    public void setAndroid_image_46_22(String android_image_46_22) {
        this.android_image_46_22 = android_image_46_22;
    }

    public String getAndroid_image_122_57() {
        return android_image_122_57;
    }

    public void setAndroid_image_122_57(String android_image_122_57) {
        this.android_image_122_57 = android_image_122_57;
    }

    public String getAndroid_image_176_99() {
        return android_image_176_99;
    }

    public void setAndroid_image_176_99(String android_image_176_99) {
        this.android_image_176_99 = android_image_176_99;
    }

    public String getAndroid_image_61_29() {
        return android_image_61_29;
    }

    public void setAndroid_image_61_29(String android_image_61_29) {
        this.android_image_61_29 = android_image_61_29;
    }

    public String getAndroid_image_92_43() {
        return android_image_92_43;
    }

    public void setAndroid_image_92_43(String android_image_92_43) {
        this.android_image_92_43 = android_image_92_43;
    }

    public String getAndroid_image_66_38() {
        return android_image_66_38;
    }

    public void setAndroid_image_66_38(String android_image_66_38) {
        this.android_image_66_38 = android_image_66_38;
    }

    public String getAndroid_image_630_354() {
        return android_image_630_354;
    }

    public void setAndroid_image_630_354(String android_image_630_354) {
        this.android_image_630_354 = android_image_630_354;
    }

    public String getAndroid_image_315_177() {
        return android_image_315_177;
    }

    public void setAndroid_image_315_177(String android_image_315_177) {
        this.android_image_315_177 = android_image_315_177;
    }

    public String getIpad_image_variable_370() {
        return ipad_image_variable_370;
    }

    public void setIpad_image_variable_370(String ipad_image_variable_370) {
        this.ipad_image_variable_370 = ipad_image_variable_370;
    }

    public String getAndroid_image_220_124() {
        return android_image_220_124;
    }

    public void setAndroid_image_220_124(String android_image_220_124) {
        this.android_image_220_124 = android_image_220_124;
    }

    public String getIpad_image_variable_640() {
        return ipad_image_variable_640;
    }

    public void setIpad_image_variable_640(String ipad_image_variable_640) {
        this.ipad_image_variable_640 = ipad_image_variable_640;
    }

    public String getAndroid_image_420_236() {
        return android_image_420_236;
    }

    public void setAndroid_image_420_236(String android_image_420_236) {
        this.android_image_420_236 = android_image_420_236;
    }

    public String getAndroid_image_320_180() {
        return android_image_320_180;
    }

    public void setAndroid_image_320_180(String android_image_320_180) {
        this.android_image_320_180 = android_image_320_180;
    }

    public String getAndroid_image_165_93() {
        return android_image_165_93;
    }

    public void setAndroid_image_165_93(String android_image_165_93) {
        this.android_image_165_93 = android_image_165_93;
    }

    public String getAndroid_image_83_47() {
        return android_image_83_47;
    }

    public void setAndroid_image_83_47(String android_image_83_47) {
        this.android_image_83_47 = android_image_83_47;
    }

    public String getAndroid_image_640_360() {
        return android_image_640_360;
    }

    public void setAndroid_image_640_360(String android_image_640_360) {
        this.android_image_640_360 = android_image_640_360;
    }

    public String getAndroid_image_840_473() {
        return android_image_840_473;
    }

    public void setAndroid_image_840_473(String android_image_840_473) {
        this.android_image_840_473 = android_image_840_473;
    }

    public String getAndroid_image_110_62() {
        return android_image_110_62;
    }

    public void setAndroid_image_110_62(String android_image_110_62) {
        this.android_image_110_62 = android_image_110_62;
    }

    public String getAndroid_image_240_135() {
        return android_image_240_135;
    }

    public void setAndroid_image_240_135(String android_image_240_135) {
        this.android_image_240_135 = android_image_240_135;
    }

    public String getAndroid_image_480_270() {
        return android_image_480_270;
    }

    public void setAndroid_image_480_270(String android_image_480_270) {
        this.android_image_480_270 = android_image_480_270;
    }

    @Override
    public String toString() {
        return "ClassPojo [android_image_88_50 = " + android_image_88_50 + ", android_image_132_74 = " + android_image_132_74 + ", android_image_46_22 = " + android_image_46_22 + ", android_image_122_57 = " + android_image_122_57 + ", android_image_176_99 = " + android_image_176_99 + ", android_image_61_29 = " + android_image_61_29 + ", android_image_92_43 = " + android_image_92_43 + ", android_image_66_38 = " + android_image_66_38 + ", + android_image_630_354 = " + android_image_630_354 + ", + android_image_315_177 = " + android_image_315_177 + ", + ipad_image_variable_370 = " + ipad_image_variable_370 + ", + android_image_220_124 = " + android_image_220_124 + ", + ipad_image_variable_640 = " + ipad_image_variable_640 + ", + android_image_420_236 = " + android_image_420_236 + ", + android_image_320_180 = " + android_image_320_180 + ", + android_image_165_93 = " + android_image_165_93 + ", + android_image_83_47 = " + android_image_83_47 + ", + android_image_640_360 = " + android_image_640_360 + ", + android_image_840_473 = " + android_image_840_473 + ", + android_image_110_62 = " + android_image_110_62 + ", + android_image_240_135 = " + android_image_240_135 + ", + android_image_480_270 = " + android_image_480_270 + ", android_image_132_74 = " + android_image_132_74 + ", android_image_315_177 = " + android_image_315_177 + ", android_image_630_354 = " + android_image_630_354 + ", android_image_220_124 = " + android_image_220_124 + ", android_image_840_473 = " + android_image_840_473 + ", android_image_420_236 = " + android_image_420_236 + ", android_image_165_93 = " + android_image_165_93 + ", android_image_320_180 = " + android_image_320_180 + ", android_image_110_62 = " + android_image_110_62 + ", android_image_240_135 = " + android_image_240_135 + ", android_image_83_47 = " + android_image_83_47 + "]";
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is shared with the Parcel constructor and getContentValues. A new
        // field must go in at the same position in all three, or every later value shifts onto the
        // wrong field or key.
        dest.writeString(this.ipad_image_variable_370);
        dest.writeString(this.ipad_image_variable_640);
        dest.writeString(this.android_image_640_360);
        dest.writeString(this.android_image_480_270);
        dest.writeString(this.android_image_88_50);
        dest.writeString(this.android_image_46_22);
        dest.writeString(this.android_image_122_57);
        dest.writeString(this.android_image_176_99);
        dest.writeString(this.android_image_61_29);
        dest.writeString(this.android_image_92_43);
        dest.writeString(this.android_image_66_38);
        dest.writeString(this.android_image_132_74);
        dest.writeString(this.android_image_315_177);
        dest.writeString(this.android_image_630_354);
        dest.writeString(this.android_image_220_124);
        dest.writeString(this.android_image_840_473);
        dest.writeString(this.android_image_420_236);
        dest.writeString(this.android_image_165_93);
        dest.writeString(this.android_image_320_180);
        dest.writeString(this.android_image_110_62);
        dest.writeString(this.android_image_240_135);
        dest.writeString(this.android_image_83_47);
    }

    /**
     * No-arg constructor, which Gson can use; every image field starts null.
     */
    public Filepath() {
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them; a field written as
     * null comes back null.
     */
    protected Filepath(Parcel in) {
        this.ipad_image_variable_370 = in.readString();
        this.ipad_image_variable_640 = in.readString();
        this.android_image_640_360 = in.readString();
        this.android_image_480_270 = in.readString();
        this.android_image_88_50 = in.readString();
        this.android_image_46_22 = in.readString();
        this.android_image_122_57 = in.readString();
        this.android_image_176_99 = in.readString();
        this.android_image_61_29 = in.readString();
        this.android_image_92_43 = in.readString();
        this.android_image_66_38 = in.readString();
        this.android_image_132_74 = in.readString();
        this.android_image_315_177 = in.readString();
        this.android_image_630_354 = in.readString();
        this.android_image_220_124 = in.readString();
        this.android_image_840_473 = in.readString();
        this.android_image_420_236 = in.readString();
        this.android_image_165_93 = in.readString();
        this.android_image_320_180 = in.readString();
        this.android_image_110_62 = in.readString();
        this.android_image_240_135 = in.readString();
        this.android_image_83_47 = in.readString();
    }

    public ContentValues getContentValues() {
        // Writes this object into a pooled Parcel and reads it straight back, so values come out
        // in writeToParcel's order and each is put under that field's JSON key.
        final Parcel typeConverter = Parcel.obtain();
        try {
            this.writeToParcel(typeConverter, 0);
            // Rewinds to the start of the written data; without it the reads would begin after the
            // last string.
            typeConverter.setDataPosition(0);
            final ContentValues values = new ContentValues();
            values.put("ipad-image-variable-370", typeConverter.readString());
            values.put("ipad-image-variable-640", typeConverter.readString());
            values.put("android-image-640-360", typeConverter.readString());
            values.put("android-image-480-270", typeConverter.readString());
            values.put("android-image-88-50", typeConverter.readString());
            values.put("android-image-46-22", typeConverter.readString());
            values.put("android-image-122-57", typeConverter.readString());
            values.put("android-image-176-99", typeConverter.readString());
            values.put("android-image-61-29", typeConverter.readString());
            values.put("android-image-92-43", typeConverter.readString());
            values.put("android-image-66-38", typeConverter.readString());
            values.put("android-image-132-74", typeConverter.readString());
            values.put("android-image-315-177", typeConverter.readString());
            values.put("android-image-630-354", typeConverter.readString());
            values.put("android-image-220-124", typeConverter.readString());
            values.put("android-image-840-473", typeConverter.readString());
            values.put("android-image-420-236", typeConverter.readString());
            values.put("android-image-165-93", typeConverter.readString());
            values.put("android-image-320-180", typeConverter.readString());
            values.put("android-image-110-62", typeConverter.readString());
            values.put("android-image-240-135", typeConverter.readString());
            values.put("android-image-83-47", typeConverter.readString());
            return values;
        } finally {
            // Returns the Parcel to the pool even when a write, read or put throws.
            typeConverter.recycle();
        }
    }

    /**
     * Returns {width, height} for a group and density key, e.g. CHANNEL_LOGO with DENSITY_KEY_HDPI
     * gives {132, 74}. A group with no rows makes get return null and the indexing throw
     * NullPointerException. A density outside 0 to 3 throws ArrayIndexOutOfBoundsException.
     */
    public static int[] getImageSizes(short group, short density) {
        return groupedImageSizesTable.get(group)[density];
    }

    /**
     * Resolves the preset and density to a size, then returns that size's URL; e.g. PHONE with
     * DENSITY_KEY_XHDPI gives 640x360, so android_image_640_360.
     */
    public String getAndroidImage(short preset, short densityKey) {
        int[] imageSizes = Filepath.getImageSizes(preset, densityKey);
        return getAndroidImage(imageSizes[0], imageSizes[1]);
    }

    /**
     * Searches only the broadcast sizes. outSizes needs at least two slots, which receive the
     * chosen width and height. With four or more slots, slots 2 and 3 also get the preferred width
     * and the height scaled to it.
     */
    public String getClosestAndroidImage(int preferredWidth, int[] outSizes) {
        return getClosestAndroidImage(
                preferredWidth, Filepath.orderedBroadcastImageSizesTable, outSizes);
    }

    /**
     * Builds the field name from the size and switches on it, so only sizes that have a field
     * return a value. Any other pair, e.g. 100x50, gives null, as does a known size whose field is
     * null.
     */
    public String getAndroidImage(int width, int height) {
        String name = "android_image_" + width + "_" + height;
        switch (name) {
            case "ipad_image_variable_370":
                return ipad_image_variable_370;

            case "ipad_image_variable_640":
                return ipad_image_variable_640;

            case "android_image_640_360":
                return android_image_640_360;

            case "android_image_480_270":
                return android_image_480_270;

            case "android_image_88_50":
                return android_image_88_50;

            case "android_image_46_22":
                return android_image_46_22;

            case "android_image_122_57":
                return android_image_122_57;

            case "android_image_176_99":
                return android_image_176_99;

            case "android_image_61_29":
                return android_image_61_29;

            case "android_image_92_43":
                return android_image_92_43;

            case "android_image_66_38":
                return android_image_66_38;

            case "android_image_132_74":
                return android_image_132_74;

            case "android_image_315_177":
                return android_image_315_177;

            case "android_image_630_354":
                return android_image_630_354;

            case "android_image_220_124":
                return android_image_220_124;

            case "android_image_840_473":
                return android_image_840_473;

            case "android_image_420_236":
                return android_image_420_236;

            case "android_image_165_93":
                return android_image_165_93;

            case "android_image_320_180":
                return android_image_320_180;

            case "android_image_110_62":
                return android_image_110_62;

            case "android_image_240_135":
                return android_image_240_135;

            case "android_image_83_47":
                return android_image_83_47;

            default:
                return null;
        }
    }

    /**
     * Sorts the given table by width in place, which also reorders the static array the caller
     * passed, then copies each width-to-height pair into outArray. The comparator subtracts
     * widths, which stays exact for these small positive values.
     */
    private static void addOrderedImageSizes(int[][] imageSizesTable, SparseIntArray outArray) {
        Arrays.sort(imageSizesTable, new Comparator<int[]>() {
            @Override
            public int compare(int[] lhs, int[] rhs) {
                return (lhs[1] - rhs[1]);
            }
        });
        for (int[] anImageSizesTable : imageSizesTable) {
            outArray.put(anImageSizesTable[1], anImageSizesTable[2]);
        }
    }

    /**
     * Gives each group a fresh int[4][2] the first time it is seen and fills its slots in row
     * order, with counters tracking the next free slot per group. A fifth row for one group throws
     * ArrayIndexOutOfBoundsException, and a group with fewer rows keeps {0, 0} in its unused
     * slots.
     */
    private static void addGroupedImageSizes(int[][] imageSizesTable, SparseArray<int[][]> outArray) {
        SparseIntArray counters = new SparseIntArray();
        for (int[] anImageSizesTable : imageSizesTable) {
            short key = (short) anImageSizesTable[0];
            int[][] values = outArray.get(key);
            if (values == null) {
                values = new int[4][2];
                counters.put(key, 0);
                outArray.put(key, values);
            }
            int index = counters.get(key);
            values[index] = new int[]{anImageSizesTable[1], anImageSizesTable[2]};
            counters.put(key, index + 1);
        }
    }

    /**
     * Walks the width-sorted map from the widest size down and stops at the first width below
     * preferredWidth, returning the size just above it, the smallest width not below the preferred
     * one. Example with preferredWidth 500: 840, 640 and 630 are remembered, then 480 is below, so
     * 630x354 is chosen.
     */
    private String getClosestAndroidImage(
            int preferredWidth, SparseIntArray orderedImageSizesTable, int[] outBuffer) {
        int tableSize = orderedImageSizesTable.size();
        // -1 marks that no size has been chosen yet, and the loop condition ends the walk as soon
        // as one is.
        outBuffer[0] = -1;
        outBuffer[1] = 0;
        // lastWidth and lastHeight hold the most recent width that was at least preferredWidth; -1
        // means none has been seen yet.
        int lastWidth = -1;
        int lastHeight = 0;
        for (int i = (tableSize - 1); (outBuffer[0] == -1) && (i >= 0); i--) {
            int width = orderedImageSizesTable.keyAt(i);
            int height = orderedImageSizesTable.valueAt(i);
            if (width < preferredWidth) {
                // When even the widest size is below preferredWidth, nothing larger exists, so the
                // widest is taken: preferredWidth 1000 gives 840x473.
                outBuffer[0] = (lastWidth != -1) ? lastWidth : width;
                outBuffer[1] = (lastWidth != -1) ? lastHeight : height;
            } else {
                lastWidth = width;
                lastHeight = height;
            }
        }
        // For example, preferredWidth 100 ends the loop with lastWidth 240, which gives 240x135.
        if (outBuffer[0] == -1 && lastWidth != -1) {
            // every available width is at least the preferred one, so take the smallest
            outBuffer[0] = lastWidth;
            outBuffer[1] = lastHeight;
        }
        // Scales the chosen height to the preferred width with integer division: for 630x354 and
        // preferred width 500, 354 * 500 / 630 = 280.
        if (outBuffer.length > 3) {
            outBuffer[2] = preferredWidth;
            outBuffer[3] = outBuffer[1] * preferredWidth / outBuffer[0];
        }
        // The URL for the chosen size can still be null if the JSON had no value for that variant.
        return getAndroidImage(outBuffer[0], outBuffer[1]);
    }

}
