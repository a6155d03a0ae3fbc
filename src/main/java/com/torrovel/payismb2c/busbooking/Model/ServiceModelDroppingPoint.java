/*
 * Holds the list of dropping point wrappers; it stays null until setDropping is called.
 */
package com.torrovel.payismb2c.busbooking.Model;

import java.util.List;

public class ServiceModelDroppingPoint {
    List<Dropping> dropping;

    public List<Dropping> getDropping() {
        return dropping;
    }

    public void setDropping(List<Dropping> dropping) {
        this.dropping = dropping;
    }
}
