package com.torrovel.payismb2c.fragments;

import android.support.v4.app.Fragment;

/**
 * Recharges page. Only MainActivity.callRechargeFragment creates it, and nothing calls that.
 */
public class RechargeFragment extends Fragment {
}
