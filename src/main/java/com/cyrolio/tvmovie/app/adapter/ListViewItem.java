/*
 * Declares an interface with no members, so implementing it requires no methods.
 */
package com.cyrolio.tvmovie.app.adapter;

public interface ListViewItem {
}
