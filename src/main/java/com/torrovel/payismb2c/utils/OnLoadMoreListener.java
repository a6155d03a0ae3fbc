/*
 * Single-method callback interface: implementers receive onLoadMore() with no arguments and return
 * nothing.
 */
package com.torrovel.payismb2c.utils;

public interface OnLoadMoreListener {
    void onLoadMore();
}
