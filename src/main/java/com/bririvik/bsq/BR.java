package com.bririvik.bsq;

/**
 * Binding variable ids of the app and its libraries, the same numbers that
 * DataBinderMapperImpl.InnerBrLookup names.
 */
public class BR {
  public static final int _all = 0;

  public static final int loadMoreState = 1;

  public static final int msg = 2;

  public static final int onClickBack = 3;

  public static final int onClickJump = 4;

  public static final int onClickListener = 5;

  public static final int onItemClickListener = 6;

  public static final int onLoginClickListener = 7;

  public static final int page = 8;

  public static final int show = 9;

  public static final int url = 10;

  public static final int viewModel = 11;
}
