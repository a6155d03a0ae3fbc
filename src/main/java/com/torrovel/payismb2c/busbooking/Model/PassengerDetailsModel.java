package com.torrovel.payismb2c.busbooking.Model;

/**
 * One passenger of a booking. PassengerDetailsActivity declares a list of these but never fills
 * it.
 */
public class PassengerDetailsModel {
}
