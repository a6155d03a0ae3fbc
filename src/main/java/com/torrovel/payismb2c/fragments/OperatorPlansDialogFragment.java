package com.torrovel.payismb2c.fragments;

import android.support.v4.app.DialogFragment;

/**
 * Dialog of an operator's recharge plans, shown under the tag "dialog", which OperatorPagerFragment
 * looks up to dismiss it. Nothing in the app shows it.
 */
public class OperatorPlansDialogFragment extends DialogFragment {
}
