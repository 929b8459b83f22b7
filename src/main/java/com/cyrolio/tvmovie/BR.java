package com.cyrolio.tvmovie;

/**
 * Ids of the bindable variables used in the data-binding layouts. They match the names that
 * DataBinderMapperImpl.InnerBrLookup returns for each id, and 0 (_all) stands for every property.
 */
public class BR {
  public static final int _all = 0;

  public static final int article = 1;

  public static final int broadcast = 2;

  public static final int channels = 3;

  public static final int consentString = 4;

  public static final int contentPermissions = 5;

  public static final int hasTrailer = 6;

  public static final int i1 = 7;

  public static final int i2 = 8;

  public static final int i3 = 9;

  public static final int i4 = 10;

  public static final int i5 = 11;

  public static final int t1 = 12;

  public static final int t2 = 13;

  public static final int t3 = 14;

  public static final int t4 = 15;

  public static final int t5 = 16;
}
