package com.cyrolio.tvmovie.app.adapter;

/**
 * Implementation of marker interface ListViewItem for the freemium banner
 */
public class FreemiumBannerItem implements ListViewItem {

}
